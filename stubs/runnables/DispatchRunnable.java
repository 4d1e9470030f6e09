// Stand-in for androidx.core CallbackWithHandler success Runnable: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package runnables;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object value;

    public DispatchRunnable(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
