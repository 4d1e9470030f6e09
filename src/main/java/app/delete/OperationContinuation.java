/*
 * Serves two roles for the bulk delete screen. As a cancellation check, kind 3 reports whether the
 * screen is exiting and other kinds whether it was cancelled. As a continuation, every kind
 * ignores the incoming task and returns a reload of the current user, so the next step in the
 * chain waits on that reload.
 */
package app.delete;

import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class OperationContinuation implements Continuation, CancellationCheck {
    public final BulkDeleteActivity activity;
    public final int kind;

    public OperationContinuation(BulkDeleteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean get() {
        switch (kind) {
            case 3 -> {
                return this.activity.exiting;
            }
            default -> {
                return this.activity.cancelled;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0 -> {
                var reloadTask = this.activity.currentUser.reload();
                return reloadTask;
            }
            case 1 -> {
                var reloadTask = this.activity.currentUser.reload();
                return reloadTask;
            }
            default -> {
                var reloadTask = this.activity.currentUser.reload();
                return reloadTask;
            }
        }
    }
}
