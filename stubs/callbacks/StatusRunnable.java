// Stand-in for androidx.core CallbackWithHandler failure Runnable: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package callbacks;

public final class StatusRunnable implements Runnable {
    public final int status;
    public final int kind;
    public final Object callback;

    public StatusRunnable(int status, int kind, Object callback) {
        this.status = status;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
