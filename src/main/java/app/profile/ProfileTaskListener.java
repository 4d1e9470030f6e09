/*
 * Reports the outcome of profile actions sent to Firestore, chosen by kind. Kinds 0, 1, 3, 4, 6
 * and 7 finish unmatch, unblock, unhide, hide, add favourite and remove favourite; any kind not
 * listed, such as 5, finishes a block. Each success sets the matching flag on the activity, shows
 * a message and refreshes the menu. Each failure shows the task's exception and leaves the flags
 * unchanged. Kind 2 comes from the chat click's block_stranger lookup.
 */
package app.profile;

import com.chat.thaidating.Profile.ProfileActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public final class ProfileTaskListener implements OnCompleteListener {
    public final ProfileActivity activity;
    public final int kind;
    public ProfileTaskListener(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                if (task.isSuccessful()) {
                    activity.matched = false;
                    activity.showMessage(R.string.user_unmatched);
                    activity.updateMenu();
                } else {
                    activity.showError(task.getException());
                }
                break;
            case 1:
                if (task.isSuccessful()) {
                    activity.blocked = false;
                    activity.showMessage(R.string.user_unblocked);
                    activity.updateMenu();
                } else {
                    activity.showError(task.getException());
                }
                break;
            case 2:
                // Kind 2 opens the chat only when the lookup succeeded and the chat document
                // exists; a failed lookup gets the same no-messages message as a missing chat.
                if (task.isSuccessful() && ((DocumentSnapshot) task.getResult()).exists()) {
                    activity.openChat();
                } else {
                    activity.showMessage(R.string.user_no_messages);
                }
                break;
            case 3:
                if (task.isSuccessful()) {
                    activity.hidden = false;
                    activity.showMessage(R.string.profile_visible);
                    activity.updateMenu();
                    // Hiding and unhiding also run ActivityTaskRunnable kind 12 at once on this
                    // thread.
                    new app.callbacks.ActivityTaskRunnable(12, activity, null).run(); // the grid and the deck reload
                } else {
                    activity.showError(task.getException());
                }
                break;
            case 4:
                if (task.isSuccessful()) {
                    activity.hidden = true;
                    activity.showMessage(R.string.profile_hidden);
                    activity.updateMenu();
                    new app.callbacks.ActivityTaskRunnable(12, activity, null).run(); // the grid and the deck reload
                } else {
                    activity.showError(task.getException());
                }
                break;
            case 6:
            case 7:
                if (task.isSuccessful()) {
                    // One branch serves both kinds: 6 sets favored and 7 clears it.
                    activity.favored = kind == 6;
                    activity.showMessage(kind == 6 ? R.string.favorite_added : R.string.favorite_removed);
                    activity.updateMenu();
                } else {
                    activity.showError(task.getException());
                }
                break;
            default:
                if (task.isSuccessful()) {
                    activity.blocked = true;
                    activity.showMessage(R.string.user_blocked);
                    activity.updateMenu();
                } else {
                    activity.showError(task.getException());
                }
                break;
        }
    }
}
