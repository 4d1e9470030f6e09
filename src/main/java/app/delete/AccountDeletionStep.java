/*
 * Runs the account deletion chain as one class whose mode picks the step. Each then() call checks
 * the previous task, gives up with a failed task when the activity's cancel or stop flag is set,
 * and otherwise returns the next task. get() ignores mode: it lists the storage folder named after
 * the user's uid and deletes it recursively. Every step shares the activity's flags, repository,
 * firestore and current user, and the UserRecord carries the backup data and the documentDeleted
 * flag from one step to the next.
 */
package app.delete;

import app.callbacks.UserRecord;


import app.ui.misc.Helpers;
import app.ui.misc.TaskDispatcher;

import android.content.Context;

import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Steps of the account deletion chain: backup, storage, subcollections, main document, auth user and local cleanup.
public final class AccountDeletionStep implements Continuation, TaskSupplier {
  /**
   * Selects the branch in then(): 0 to 4 pick the numbered cases, and any other value runs the
   * backup check in the default branch.
   */
  public final int mode;
  public final DeleteActivity activity;
  public final UserRecord user;

  public AccountDeletionStep(DeleteActivity activity, UserRecord user, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.user = user;
  }

  /**
   * Passed to runWithRetry as a TaskSupplier, so each call lists the storage folder again from its
   * root.
   */
  @Override
  public Task get() {
    DeleteActivity activity0 = this.activity;
    String uid = this.user.uid;
    return activity0.storage.getReference().child(uid).listAll().continueWithTask(new DeleteFlowContinuation(activity0, 1));
  }

  @Override
  public Object then(Task previousStep) {
    switch (mode) {
      case 0:
        DeleteActivity activity2 = this.activity;
        UserRecord snap4 = this.user;
        // Modes 0 to 3 stop when either cancelRequested or stopRequested is set, while mode 4
        // checks only cancelRequested.
        if (!activity2.cancelRequested && !activity2.stopRequested) {
          if (!previousStep.isSuccessful()) {
            Exception cause1 = previousStep.getException();
            // Passes on the backup's own exception, or a generic one when the failed task carries
            // none.
            return Tasks.forException(cause1 != null ? cause1 : new Exception("Backup failed"));
          } else {
            // Starts storage deletion through runWithRetry with a count of 3. The new step's mode
            // does not matter, since get() ignores it.
            return activity2.repository.runWithRetry(new AccountDeletionStep(activity2, snap4, 6), 3);
          }
        }
        return Helpers.failedTask("Operation cancelled");
      case 1:
        DeleteActivity activity3 = this.activity;
        UserRecord snap3 = this.user;
        if (!activity3.cancelRequested && !activity3.stopRequested) {
          if (!previousStep.isSuccessful()) {
            return activity3.failStep(snap3, "Storage deletion failed", previousStep.getException());
          } else {
            // Task.whenAllComplete finishes once every delete has finished, successful or not, so
            // one failed subcollection does not stop the others. The TaskDispatcher continuation
            // then yields this step's result.
            List<Task<?>> op = new ArrayList<>();
            // Delete all subcollections before deleting main document
            for (String sub : (List<String>) DeleteActivity.SUBCOLLECTIONS) {
              op.add(activity3.repository.deleteSubcollection(sub));
            }
            // Also handle posts collection
            op.add(activity3.repository.fetchPosts(activity3.repository.modeFor("posts"), snap3.uid));
            return Tasks.whenAllComplete(op)
                .continueWith(new TaskDispatcher(5));
          }
        }
        return Helpers.failedTask("Operation cancelled");
      case 2:
        DeleteActivity activity1 = this.activity;
        UserRecord snap2 = this.user;
        if (!activity1.cancelRequested && !activity1.stopRequested) {
          if (!previousStep.isSuccessful()) {
            return activity1.failStep(snap2, "Subcollections deletion failed", previousStep.getException());
          } else {
            return activity1.firestore.collection("users").document(snap2.uid).delete();
          }
        }
        return Helpers.failedTask("Operation cancelled");
      case 3:
        DeleteActivity activity0 = this.activity;
        UserRecord snap1 = this.user;
        if (!activity0.cancelRequested && !activity0.stopRequested) {
          if (!previousStep.isSuccessful()) {
            return activity0.failStep(snap1, "Main document deletion failed", previousStep.getException());
          } else {
            // Set before the ownership check, so the record marks the document as gone even when
            // the auth delete is refused.
            snap1.documentDeleted = true;
            FirebaseUser session = activity0.currentUser;
            // Comparing uids means only a signed-in account that owns the deleted document is
            // removed. With no signed-in user the step fails instead.
            if (session != null && session.getUid().equals(snap1.uid)) {
              // Deletes the signed-in auth user that owns this account
              FirebaseUser current = activity0.currentUser;
              return current.delete();
            }
            return Helpers.failedTask("Signed-in user does not own this account");
          }
        }
        return Helpers.failedTask("Operation cancelled");
      case 4:
        DeleteActivity activity4 = this.activity;
        UserRecord snap = this.user;
        if (activity4.cancelRequested) return Helpers.failedTask("Operation cancelled");
        if (!previousStep.isSuccessful()) {
          return activity4.failStep(snap, activity4.getString(R.string.account_delete_failed), previousStep.getException());
        }
        // Cache work is skipped when the activity is finishing, destroyed or has no accountUserId,
        // but the record below is still reset.
        if (!activity4.isFinishing() && !activity4.isDestroyed() && activity4.accountUserId != null) {
          Context appCtx = activity4.getApplicationContext();
          for (String subcollection : (List<String>) DeleteActivity.SUBCOLLECTIONS) {
            CacheHelper.scheduleWarmup(appCtx, subcollection, activity4.accountUserId, activity4.warmupExecutor);
          }
          CacheHelper.clearCache(appCtx);
        }
        snap.userData = null;
        snap.documentDeleted = false;
        return Tasks.forResult(null);
      default:
        // Verifies the backup read. The previous task must hold an existing DocumentSnapshot whose
        // data map is non-null and non-empty, and that map is stored in user.userData. For
        // example, an existing document with no fields gives an empty map and fails with the
        // no-data message.
        UserRecord user = this.user;
        if (previousStep.isSuccessful() && ((DocumentSnapshot) previousStep.getResult()).exists()) {
          Map<String, Object> data = ((DocumentSnapshot) previousStep.getResult()).getData();
          user.userData = data;
          if (data != null && !data.isEmpty()) {
            return Tasks.forResult(null);
          }
          return Helpers.failedTask("Backup verification failed - no data");
        }
        return Helpers.failedTask("User document not found");
    }
  }

}
