package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Set;

import app.profile.ProfileRepository;

/** A profile refresh failed: the uid may be fetched again. */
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
        ((Set<String>) repository.requestedIds).remove(uid);
    }
}
