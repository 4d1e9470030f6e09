package app.settings;

/** Binding of the registration birthday step: root, day/month/year pickers and the age text. */
public final class AlertSettings {
    public final Object root;
    public final Object dayPicker;
    public final Object monthPicker;
    public final Object yearPicker;
    public final Object ageText;
    public final int kind;

    public AlertSettings(Object root, Object dayPicker, Object monthPicker, Object yearPicker, Object ageText, int kind) {
        this.root = root;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
        this.ageText = ageText;
        this.kind = kind;
    }
}
