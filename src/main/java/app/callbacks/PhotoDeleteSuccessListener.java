package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

/** The photo fields of a reported user were removed. */
public final class PhotoDeleteSuccessListener implements OnSuccessListener {

    public final UserProfileHolder holder;
    public final ArrayList<String> deleted;
    public final boolean mainOnly;

    public PhotoDeleteSuccessListener(UserProfileHolder holder, ArrayList<String> deleted, boolean mainOnly) {
        this.holder = holder;
        this.deleted = deleted;
        this.mainOnly = mainOnly;
    }

    @Override
    public void onSuccess(Object result) {
        holder.busy.set(false);
        holder.showMessage("Photos deleted: " + (deleted == null ? 0 : deleted.size()));
    }
}
