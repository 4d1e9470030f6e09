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
                ProfileActivity self0 = activity;
                if (task.isSuccessful()) {
                    self0.matched = false;
                    self0.showMessage(R.string.user_unmatched);
                    self0.updateMenu();
                } else {
                    self0.showError(task.getException());
                }
                break;
            case 1:
                ProfileActivity self1 = activity;
                if (task.isSuccessful()) {
                    self1.blocked = false;
                    self1.showMessage(R.string.user_unblocked);
                    self1.updateMenu();
                } else {
                    self1.showError(task.getException());
                }
                break;
            case 2:
                ProfileActivity self2 = activity;
                if (task.isSuccessful() && ((DocumentSnapshot) task.getResult()).exists()) {
                    self2.openChat();
                } else {
                    self2.showMessage(R.string.user_no_messages);
                }
                break;
            case 3:
                ProfileActivity self3 = activity;
                if (task.isSuccessful()) {
                    self3.hidden = false;
                    self3.showMessage(R.string.profile_visible);
                    self3.updateMenu();
                    new app.callbacks.ActivityTaskRunnable(12, self3, null).run(); // the grid and the deck reload
                } else {
                    self3.showError(task.getException());
                }
                break;
            case 4:
                ProfileActivity self4 = activity;
                if (task.isSuccessful()) {
                    self4.hidden = true;
                    self4.showMessage(R.string.profile_hidden);
                    self4.updateMenu();
                    new app.callbacks.ActivityTaskRunnable(12, self4, null).run(); // the grid and the deck reload
                } else {
                    self4.showError(task.getException());
                }
                break;
            case 6:
            case 7:
                if (task.isSuccessful()) {
                    activity.favored = kind == 6;
                    activity.showMessage(kind == 6 ? R.string.favorite_added : R.string.favorite_removed);
                    activity.updateMenu();
                } else {
                    activity.showError(task.getException());
                }
                break;
            default:
                ProfileActivity self5 = activity;
                if (task.isSuccessful()) {
                    self5.blocked = true;
                    self5.showMessage(R.string.user_blocked);
                    self5.updateMenu();
                } else {
                    self5.showError(task.getException());
                }
                break;
        }
    }
}
