package app.tasks;

public interface ResultCallback {
    void onResult(Object result);
}
