package app.callbacks;

import com.chat.thaidating.Profile.ProfileActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.util.Map;

import app.profile.ProfileDisplayListener;

/** Live changes of the shown user's document: the cache and the screen follow them. */
public final class ProfileSnapshotListener implements EventListener<DocumentSnapshot> {
    public final ProfileActivity activity;
    public final int kind;

    public ProfileSnapshotListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null || snapshot == null || !snapshot.exists() || activity.isFinishing()) return;
        Map<String, Object> data = snapshot.getData();
        if (data == null || data.equals(activity.profileData)) return;
        activity.userStore.saveProfile(activity.profileUserId, data);
        new ProfileDisplayListener(activity, 1).onSuccess(data);
    }
}
