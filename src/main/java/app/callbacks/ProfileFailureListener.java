package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

/** A reported user's profile could not be read. */
public final class ProfileFailureListener implements OnFailureListener {

    public final int kind;
    public final UserProfileHolder holder;

    public ProfileFailureListener(UserProfileHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        holder.busy.set(false);
        holder.showMessage("Failed to load profile");
    }
}
