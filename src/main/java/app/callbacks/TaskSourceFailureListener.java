package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Kind 1 fails a TaskCompletionSource with the exception (PhotoUploadFragment's upload, AdminCheckCallback's
 * photo-URL write). */
public final class TaskSourceFailureListener implements OnFailureListener {
    public final int kind;
    public final TaskCompletionSource<?> target;

    public TaskSourceFailureListener(int kind, TaskCompletionSource<?> target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        target.trySetException(e);
    }
}
