package app.bindings;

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
