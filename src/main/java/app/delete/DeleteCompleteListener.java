/*
 * Reacts to each stage of the re-authenticate-then-delete flow, chosen by mode. Mode 1 takes the
 * re-authentication result and, if the activity is idle and online, marks it busy, shows progress
 * and reloads the user. Mode 0 takes that reload and calls onSuccess. Any other mode takes the
 * final deletion result, clears busy and progress, and either opens the start screen or shows the
 * error.
 */
package app.delete;

import app.data.FirestoreRepository;

import android.content.Intent;
import android.view.View;


import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.R;
import com.chat.thaidating.Start.StartActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Completion steps of the sign-in, re-authentication and deletion flow.
public final class DeleteCompleteListener implements OnCompleteListener {
  public final int mode;
  public final DeleteActivity activity;

  public DeleteCompleteListener(DeleteActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void onComplete(Task task) {
    DeleteActivity activity = this.activity;
    switch (mode) {
      default:
        // busy is cleared before either outcome so that a later attempt is not blocked.
        activity.busy = false;
        activity.setLoading(false);
        if (activity.binding != null) {
          activity.binding.progressCard.setVisibility(View.GONE);
        }
        if (task.isSuccessful()) {
          activity.showMessage(R.string.account_deleted);
          Intent intent = new Intent(activity, StartActivity.class);
          // NEW_TASK with CLEAR_TASK removes the existing back stack, so pressing back does not
          // return to this screen.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          activity.startActivity(intent);
          activity.finish();
        } else {
          activity.showError(task.getException());
        }
        break;
      case 1:
        // Results that arrive after the activity is finishing or destroyed are dropped without
        // feedback.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
          if (task.isSuccessful()) {
            // The busy flag keeps a second successful re-authentication from starting a parallel
            // reload.
            if (activity.busy) {
              return;
            }
            if (FirestoreRepository.isOffline(activity)) {
              activity.showMessage("No internet connection");
              return;
            }
            activity.busy = true;
            if (activity.binding != null) {
              activity.binding.progressCard.setVisibility(View.VISIBLE);
            }
            activity.currentUser.reload().addOnCompleteListener(new DeleteCompleteListener(activity, 0));
          } else {
            activity.showMessage(activity.getString(R.string.wrong_password));
          }
        }
        break;
      case 0:
        if (task.isSuccessful()) {
          activity.onSuccess();
        } else {
          activity.showError(task.getException());
        }
        break;
    }
  }
}
