/*
 * Holds one success callback for several unrelated asynchronous results, where `kind` picks the
 * branch and the four Object slots are cast differently in each branch. Kind 0 finishes the
 * admin-role lookup started by AdminChecker. Kind 1 forwards notification data to an activity.
 * Kind 2 checks whether a repository lookup found anything. Kind 3 checks two block documents in
 * turn. Any other kind stores an uploaded file's download URL in a user document. The caller must
 * pair each kind with slot contents of the matching types, or the casts in `onSuccess` throw
 * ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.ArrayMap;

import com.chat.thaidating.Settings.NotificationActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.chat.ChatActivityCallbacks;
import app.chat.ChatRepository;
import app.chat.StatusOnFailureListener;
import app.matching.ConsumeSuccessListener;
import app.matching.ConsumerRunnable;
import app.matching.DataRepository;
import app.matching.MessageFailureListener;
import app.onboarding.PhotoUploadFragment;
import androidx.core.util.Consumer;

public final class AdminCheckCallback implements OnSuccessListener {

    /**
     * Selects the branch in `onSuccess`; any value other than 0 to 3 falls through to the
     * photo-URL branch.
     */
    public final int kind;
    /**
     * The four slots below are untyped so one class can serve every kind; each branch casts them
     * to what it expects.
     */
    public final Object source;
    public final Object callback;
    public final Object task;
    public final Object value;

    /**
     * Sets up kind 2: the repository, the consumer for a found result, the fallback task, and the
     * collection name that is passed to the failure listener.
     */
    public AdminCheckCallback(DataRepository source, Consumer callback, Task task, String value) {
        this.kind = 2;
        this.source = source;
        this.callback = callback;
        this.task = task;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                Context ctx = (Context) this.source;
                DocumentSnapshot doc = (DocumentSnapshot) result;
                String uid = (String) this.value;
                Runnable ifAdmin = (Runnable) this.callback;
                Runnable ifNotAdmin = (Runnable) this.task;
                // Only the exact string "ADMIN" grants the role; a missing field makes getString
                // return null, so the user counts as non-admin.
                boolean isAdmin = "ADMIN".equals(doc.getString("user_power"));
                // The in-memory cache takes both true and false results, but
                // AdminChecker.isCachedAdmin trusts it only when it holds TRUE for the same uid.
                AdminChecker.cachedIsAdmin = isAdmin;
                AdminChecker.cachedUid = uid;
                SharedPreferences prefs = ctx.getSharedPreferences("admin_cache", Context.MODE_PRIVATE);
                // The result is persisted along with its uid, so a later session for a different
                // signed-in user does not reuse it.
                prefs.edit().putBoolean("is_admin", isAdmin).putString("cached_uid", uid).apply();
                // The flag is cleared before the result is posted, so a checkAdmin call made from
                // inside either runnable can start a fresh lookup instead of being turned away.
                AdminChecker.refreshInProgress.set(false);
                AdminChecker.mainHandler.post(isAdmin ? ifAdmin : ifNotAdmin);
                break;
            }
            // Kind 1 only forwards the three collections to the activity, which does all the work.
            case 1: {
                ArrayMap entries = (ArrayMap) this.value;
                NotificationActivity act = (NotificationActivity) this.source;
                HashMap profileMap = (HashMap) this.callback;
                HashSet nUserKeys = (HashSet) this.task;
                act.showNotifications(entries, profileMap, nUserKeys);
                break;
            }
            case 2: {
                boolean isNew;
                DataRepository repo = (DataRepository) this.source;
                // When the repository is no longer active, the result is dropped and neither the
                // consumer nor the fallback task runs.
                if (repo.isActive()) {
                    // A document counts when it exists, a query when it has results
                    if (!(result instanceof DocumentSnapshot)) {
                        if (result instanceof QuerySnapshot) {
                            isNew = !((QuerySnapshot) result).isEmpty();
                        } else {
                            // Any other result type counts as not found.
                            isNew = false;
                        }
                    } else {
                        isNew = ((DocumentSnapshot) result).exists();
                    }

                    Consumer cb = (Consumer) this.callback;
                    if (isNew) {
                        // A found result goes to the consumer on the main thread.
                        DataRepository.mainHandler.post(new ConsumerRunnable(cb, result, 0));
                    } else {
                        // Nothing was found, so the consumer is attached to the fallback task
                        // instead; failures of that task are reported with the collection name.
                        String collection = (String) this.value;
                        Task t = (Task) this.task;
                        ConsumeSuccessListener onSuccess = new ConsumeSuccessListener(repo, cb, 0);
                        Task chained = t.addOnSuccessListener(onSuccess);
                        chained.addOnFailureListener(new MessageFailureListener(repo, collection, 0));
                    }
                }
                break;
            }
            case 3: {
                DocumentSnapshot blockDoc = (DocumentSnapshot) result;
                ChatRepository repo = (ChatRepository) this.source;
                String myUid = (String) this.value;
                String blockedUserId = (String) this.task;
                ChatActivityCallbacks callback = (ChatActivityCallbacks) this.callback;
                // If the first document exists, the callback gets refreshState(false, true) and no
                // second lookup is made.
                if (blockDoc.exists()) {
                    callback.refreshState(false, true);
                } else {
                    // Otherwise the document named by `task` under users/{value}/block is fetched,
                    // and its outcome goes to the same callback.
                    FirebaseFirestore db = repo.firestore;
                    db.collection("users")
                            .document(myUid)
                            .collection("block")
                            .document(blockedUserId)
                            .get()
                            .addOnSuccessListener(new ResultSuccessListener(callback, 16))
                            .addOnFailureListener(new StatusOnFailureListener(callback, 0));
                }
                break;
            }
            default: {
                Uri uri = (Uri) result;
                // Default branch: the result is the uploaded file's Uri, the value slot names the
                // user-document field, the callback slot holds the user id, and the task slot
                // holds the source to complete.
                PhotoUploadFragment fragment = (PhotoUploadFragment) this.source;
                Map<String, Object> updates = new HashMap<>();
                String downloadUrl = uri.toString();
                updates.put((String) this.value, downloadUrl);
                String userId = (String) this.callback;
                TaskCompletionSource tcs = (TaskCompletionSource) this.task;
                // Writing the URL string into users/{userId} completes the TaskCompletionSource; a
                // failed update fails it through the separate failure listener.
                Task<Void> updateTask = fragment.firestore.collection("users").document(userId).update(updates)
                        .addOnSuccessListener(new TaskSourceSuccessListener(2, tcs));
                OnFailureListener failureListener = new TaskSourceFailureListener(1, tcs);
                updateTask.addOnFailureListener(failureListener);
            }
        }
    }

    /**
     * The argument order differs from the field order, with value second and callback third;
     * AdminChecker passes (context, uid, ifAdmin, ifNotAdmin, 0) to match what kind 0 reads.
     */
    public AdminCheckCallback(Object source, Object value, Object callback, Object task, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = value;
        this.callback = callback;
        this.task = task;
    }

    /**
     * Sets up kind 3; `value` is the uid whose block collection is read and `task` is the document
     * id looked up there.
     */
    public AdminCheckCallback(ChatRepository source, ChatActivityCallbacks callback, String value, String task) {
        this.kind = 3;
        this.source = source;
        this.callback = callback;
        this.value = value;
        this.task = task;
    }
}
