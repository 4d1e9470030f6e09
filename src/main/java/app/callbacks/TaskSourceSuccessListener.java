package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Kind 2 completes a TaskCompletionSource when a write succeeded (AdminCheckCallback's photo-URL write). */
public final class TaskSourceSuccessListener implements OnSuccessListener<Object> {
    public final int kind;
    public final TaskCompletionSource<Object> target;

    public TaskSourceSuccessListener(int kind, TaskCompletionSource<Object> target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        target.trySetResult(null);
    }
}
