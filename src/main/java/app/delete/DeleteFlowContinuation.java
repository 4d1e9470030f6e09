/*
 * Serves three roles, chosen by mode and by the interface called. As a CancellationCheck it
 * reports cancelRequested for mode 2 and stopRequested for any other mode. As an
 * ActivityResultCallback it turns a Google sign-in result into a Firebase credential and
 * re-authenticates the current user, handing the result to DeleteCompleteListener mode 1. As a
 * Continuation it deletes the files in a storage folder listing and descends into each subfolder
 * with a new instance of itself.
 */
package app.delete;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui.misc.TaskDispatcher;

import com.chat.thaidating.Delete.DeleteActivity;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

// Handles the sign-in result, reports the cancel flags and deletes storage folders recursively.
public final class DeleteFlowContinuation implements ActivityResultCallback, Continuation, CancellationCheck {
  public final int mode;
  public final DeleteActivity activity;

  public DeleteFlowContinuation(DeleteActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public boolean get() {
    switch (mode) {
      case 2:
        return activity.cancelRequested;
      default:
        return activity.stopRequested;
    }
  }

  @Override
  // Exchanges the Google sign-in result for a credential and signs in with it
  public void onActivityResult(Object result) {
    ActivityResult activityResult = (ActivityResult) result;
    DeleteActivity activity = this.activity;
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      // A cancelled sign-in, or one without data, is ignored silently.
      if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
        try {
          SignInClient signInClient = Identity.getSignInClient(activity);
          SignInCredential credential = (SignInCredential) signInClient.getSignInCredentialFromIntent(activityResult.getData());
          // Only the Google ID token is used; the access token argument is null.
          AuthCredential request = GoogleAuthProvider.getCredential(credential.getGoogleIdToken(), null);
          activity.currentUser.reauthenticate(request).addOnCompleteListener(new DeleteCompleteListener(activity, 1));
        } catch (ApiException e) {
          activity.showMessage("Google sign-in failed");
        }
      }
    }
  }

  @Override
  public Object then(Task previousStep) {
    DeleteActivity activity = this.activity;
    if (!previousStep.isSuccessful()) {
      // A failed listing yields a successful null result, so a folder that cannot be listed does
      // not fail the storage step.
      return Tasks.forResult(null);
    } else {
      List<Task<?>> op = new ArrayList<>();
      ListResult folderListing = (ListResult) previousStep.getResult();
      // Delete the files of this folder and descend into its subfolders
      for (StorageReference storedFile : folderListing.getItems()) {
        op.add(storedFile.delete());
      }
      // For example, a folder with files a and b and a subfolder p holding c adds delete(a),
      // delete(b) and a listAll(p) task whose continuation deletes c.
      for (StorageReference subfolder : folderListing.getPrefixes()) {
        op.add(subfolder.listAll().continueWithTask(new DeleteFlowContinuation(activity, 1)));
      }
      // whenAllComplete waits for every delete and nested listing, whether they fail or not,
      // before TaskDispatcher produces the result.
      return Tasks.whenAllComplete(op)
          .continueWith(new TaskDispatcher(5));
    }
  }

}
