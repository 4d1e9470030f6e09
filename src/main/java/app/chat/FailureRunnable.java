package app.chat;

/** Delivers a failure to a ResultCallback. */
public final class FailureRunnable implements Runnable {
    public final ResultCallback callback;
    public final Exception error;
    public final int kind;

    public FailureRunnable(ResultCallback callback, Exception error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback != null) callback.onFailure(error);
    }
}
