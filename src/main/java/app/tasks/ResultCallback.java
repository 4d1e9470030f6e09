package app.tasks;

/** Receives the result of a background step, or null when it failed. */
public interface ResultCallback {
    void onResult(Object result);
}
