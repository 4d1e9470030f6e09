package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

/** Removing a reported user's photo fields failed. */
public final class MetricsSample implements OnFailureListener {

    public final int kind;
    public final ProfileHolder holder;

    public MetricsSample(ProfileHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        holder.showMessage("Delete failed");
    }
}
