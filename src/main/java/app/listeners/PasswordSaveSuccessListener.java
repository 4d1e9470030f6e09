/*
 * Reacts to a successful step of PasswordActivity's password change and carries one string value.
 * Mode 0 hands that value to the activity's executor as task 8 of ActivityTaskRunnable. Any other
 * mode writes the value into the user's Firestore document through a batch with one update, then
 * chains the outcome. Success goes to ActivityCallback mode 3, and failure goes to
 * PasswordFailureListener mode 0, which shows the save-failed message.
 */
package app.listeners;

import com.chat.thaidating.Settings.PasswordActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import app.callbacks.ActivityCallback;
import app.callbacks.ActivityTaskRunnable;

public final class PasswordSaveSuccessListener implements OnSuccessListener {

    public final int mode;
    public final PasswordActivity activity;
    public final String value;

    public PasswordSaveSuccessListener(PasswordActivity passwordActivity, String str, int i) {
        this.mode = i;
        this.activity = passwordActivity;
        this.value = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                PasswordActivity passwordActivity = this.activity;
                passwordActivity.executor.execute(new ActivityTaskRunnable(8, passwordActivity, this.value));
                break;
            default:
                PasswordActivity receiver = this.activity;
                String str = this.value;
                FirebaseFirestore firebaseFirestore;
                // The Firestore instance is fetched once and cached on the activity, so later
                // saves reuse it.
                if (receiver.firestore != null) {
                    firebaseFirestore = receiver.firestore;
                } else {
                    firebaseFirestore = FirebaseFirestore.getInstance();
                    receiver.firestore = firebaseFirestore;
                }
                WriteBatch writeBatch = firebaseFirestore.batch();
                // Changes only the user_epass field of users/{userId}. A Firestore update fails if
                // that document does not exist, and the commit then takes the failure path.
                writeBatch.update(firebaseFirestore.collection("users").document(receiver.userId), "user_epass", str);
                writeBatch.commit()
                        .addOnSuccessListener(new ActivityCallback(receiver, 3))
                        .addOnFailureListener(new PasswordFailureListener(receiver, 0));
                break;
        }
    }
}
