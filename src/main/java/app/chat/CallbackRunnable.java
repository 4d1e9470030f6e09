package app.chat;

/** Delivers a success (no value) to a ResultCallback. */
public final class CallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public CallbackRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback != null) callback.onSuccess(null);
    }
}
