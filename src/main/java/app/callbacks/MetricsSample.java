package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

/** Removing a reported user's photo fields failed. */
public final class MetricsSample implements OnFailureListener {

    public final int kind;
    public final UserProfileHolder holder;

    public MetricsSample(UserProfileHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        holder.busy.set(false);
        holder.showMessage("Delete failed");
    }
}
