package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ignores the task's outcome, including failure.
 */
public final class TaskCompleteListener implements OnCompleteListener {

    @Override
    public final void onComplete(Task task) {
        // Nothing to do once the task completes
    }
}
