/*
 * Chains a two-step deletion of one category on the bulk delete screen. Kind 0 runs after a
 * preceding task: on success without cancellation it marks the category active, counts one more
 * running operation and starts the subcollection delete with a kind 1 listener attached. Kind 1
 * releases that count and reports success or the failure message.
 */
package app.delete;

import android.graphics.Color;

import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CategoryDeleteListener implements OnCompleteListener {
    public final BulkDeleteActivity activity;
    public final String key;
    public final int kind;

    public CategoryDeleteListener(BulkDeleteActivity activity, String key, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onComplete(Task task) {
        String key = this.key;
        BulkDeleteActivity activity = this.activity;
        switch (kind) {
            case 0: {
                if (task.isSuccessful() && !activity.cancelled) {
                    activity.activeDeletions.put(key, true);
                    activity.activeOperations.incrementAndGet();
                    activity.updateStatus(Color.YELLOW, key, "Deleting...");
                    activity.deletionHelper.deleteSubcollection(key).addOnCompleteListener(new CategoryDeleteListener(activity, key, 1));
                } else {
                    // A task that succeeded but was stopped only by cancellation passes a null
                    // exception here.
                    activity.handleError(task.getException());
                }
                break;
            }
            default: {
                // Decremented before the result is checked, so the count stays balanced whether
                // the delete succeeded or failed.
                activity.activeOperations.decrementAndGet();
                if (task.isSuccessful()) {
                    activity.onDeleteFinished(key, "Deleted successfully", true);
                } else {
                    var ex = task.getException();
                    activity.onDeleteFinished(key, ex != null ? ex.getMessage() : "Unknown error", false);
                }
            }
        }
    }
}
