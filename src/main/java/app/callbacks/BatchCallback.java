package app.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.matching.DataRepository;

/** Merged success listener of writes (batches, updates) of several screens, by kind. */
public final class BatchCallback implements OnSuccessListener {

    public final int kind;
    public final Object target;
    public final Object value;

    public BatchCallback(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 8: { // presence: a status was written; bit 8 remembers that the online time is stored
                app.listeners.PresenceManager presence = (app.listeners.PresenceManager) target;
                presence.lastChangeMillis = System.currentTimeMillis();
                presence.setFlag(8, "online".equals(value));
                break;
            }
            case 9: { // cards: a batch was committed, run its follow-up
                DataRepository repo = (DataRepository) target;
                Runnable action = (Runnable) value;
                if (action != null && repo.state.get() != 3) {
                    action.run();
                }
                break;
            }
            case 14: { // chat: the message is written, run its follow-up (ChatSendTask)
                Runnable action = (Runnable) value;
                if (action != null) action.run();
                break;
            }
            case 2: { // admin post editor: the post's date was stored
                PostViewHolder holder = (PostViewHolder) target;
                if (!holder.locked) {
                    Toast.makeText(holder.context, "Post timestamp updated", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: { // reported users: the profile was read again
                UserProfileHolder holder = (UserProfileHolder) target;
                holder.busy.set(false);
                holder.showProfile((DocumentSnapshot) result);
                break;
            }
            case 18: { // profile: users/{uid} was read; cache it (or remember it is missing), answer the loads waiting
                app.profile.ProfileRepository repo = (app.profile.ProfileRepository) target;
                String uid = (String) value;
                com.google.firebase.firestore.DocumentSnapshot doc = (com.google.firebase.firestore.DocumentSnapshot) result;
                java.util.Map<String, Object> data = doc.exists() ? doc.getData() : null;
                if (data != null) {
                    repo.saveProfile(uid, data);
                } else {
                    ((java.util.Set<String>) repo.missingIds).add(uid);
                }
                ((java.util.Set<String>) repo.requestedIds).remove(uid);
                com.google.android.gms.tasks.TaskCompletionSource tcs = (com.google.android.gms.tasks.TaskCompletionSource)
                        ((java.util.concurrent.ConcurrentHashMap) repo.pendingRequests).remove(uid);
                if (tcs != null) tcs.trySetResult(data);
                break;
            }
            default:
                break;
        }
    }
}
