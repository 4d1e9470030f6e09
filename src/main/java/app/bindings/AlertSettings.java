package app.bindings;

/** The views of the language screen: first = root CoordinatorLayout, second = Apply button, third = RadioGroup, fourth = Toolbar. */
public final class AlertSettings {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AlertSettings(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
