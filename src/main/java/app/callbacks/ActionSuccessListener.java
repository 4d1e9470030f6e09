package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.chat.thaidating.Profile.ProfileActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Map;

import app.chat.DispatchRunnable;
import app.common.FirestoreRepository;
import app.profile.ProfileIdCallback;
import app.profile.ProfileRepository;

/** requestProfile's answer: a found profile opens the profile screen, else the caller hears the uid back. */
public final class ActionSuccessListener implements OnSuccessListener<Map<String, Object>> {
    public final ProfileRepository repository;
    public final String uid;
    public final ProfileIdCallback callback;
    public final int kind;
    public final boolean own;

    public ActionSuccessListener(ProfileRepository repository, String uid, ProfileIdCallback callback, int kind, boolean own) {
        this.repository = repository;
        this.uid = uid;
        this.callback = callback;
        this.kind = kind;
        this.own = own;
    }

    @Override
    public void onSuccess(Map<String, Object> profile) {
        if (profile != null) {
            Intent intent = new Intent((Context) repository.context, ProfileActivity.class)
                    .putExtra("user_uid", uid)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((FirestoreRepository) repository.handler).post(new DispatchRunnable(14, repository, intent));
        } else if (callback != null) {
            callback.onResult(uid);
        }
    }
}
