package app.power;

/** Binding of the registration name step: root and input. */
public final class WakeLockHolder {
    public final int kind;
    public final Object root;
    public final Object input;

    public WakeLockHolder(int kind, Object root, Object input) {
        this.kind = kind;
        this.root = root;
        this.input = input;
    }
}
