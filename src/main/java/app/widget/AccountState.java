package app.widget;

/** Holds the one premium/subscription state of the app. */
public final class AccountState {
    public static final ExecutorHolder instance = new ExecutorHolder();
}
