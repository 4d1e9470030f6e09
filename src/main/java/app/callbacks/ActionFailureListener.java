package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.profile.ProfileRepository;

/**
 * A profile read failed: 3 (refresh) lets the uid be fetched again; 26 (first load) ends the loads waiting on it
 * with no profile.
 */
public final class ActionFailureListener implements OnFailureListener {
    public final int kind;
    public final ProfileRepository repository;
    public final String uid;

    public ActionFailureListener(int kind, ProfileRepository repository, String uid) {
        this.kind = kind;
        this.repository = repository;
        this.uid = uid;
    }

    @Override
    public void onFailure(Exception e) {
        if (kind == 3) {
            ((Set<String>) repository.requestedIds).remove(uid);
            return;
        }
        TaskCompletionSource tcs = (TaskCompletionSource) ((ConcurrentHashMap) repository.pendingRequests).remove(uid);
        if (tcs != null) tcs.trySetResult(null);
    }
}
