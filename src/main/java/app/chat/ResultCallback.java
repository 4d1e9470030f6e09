package app.chat;

/** Result of a chat repository call, delivered on the main thread. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Exception e);
}
