package app.util;

import app.delete.RetryTask;

import com.google.android.gms.tasks.TaskCompletionSource;

// Runs a delayed retry on the handler and hands its outcome to the waiting task.
public final class RetryPoster implements Runnable {
    public final int kind;
    public final Object target;
    public final Object source;

    public RetryPoster(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                TaskCompletionSource<Object> tcs = (TaskCompletionSource<Object>) source;
                ((RetryTask) target).get().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        tcs.trySetResult(task.getResult());
                    } else {
                        tcs.trySetException(task.getException() != null ? task.getException() : new Exception("Retry failed"));
                    }
                });
            }
        }
    }
}
