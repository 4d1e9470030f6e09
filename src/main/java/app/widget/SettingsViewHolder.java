package app.widget;

public final class SettingsViewHolder {
    public Object statusText;
    public Object frequencyGroup;
    public Object autoPlaySwitch;
    public Object dataSaverSwitch;
}
