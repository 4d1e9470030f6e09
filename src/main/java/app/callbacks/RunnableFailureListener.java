/*
 * Runs a stored Runnable when a Task fails. Kind 0 belongs to the admin check: it clears
 * AdminChecker's in-progress flag and then posts the runnable to the main thread. Every other kind
 * runs it directly.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

public final class RunnableFailureListener implements OnFailureListener {

    public final int kind;
    public final Runnable action;

    public RunnableFailureListener(Runnable action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0: {
                // The flag is cleared first so the posted non-admin runnable, or any later caller,
                // can start a new lookup.
                AdminChecker.refreshInProgress.set(false);
                AdminChecker.mainHandler.post(this.action);
                break;
            }
            case 1: {
                // Kinds 1 and above run the action directly, on whatever thread delivers the
                // failure.
                this.action.run();
                break;
            }
            default: {
                this.action.run();
            }
        }
    }
}
