package app.widget;

/** The views of the app settings screen. */
public final class SettingsViewHolder {
    public Object statusText;
    public Object frequencyGroup;
    public Object autoPlaySwitch;
    public Object dataSaverSwitch;
}
