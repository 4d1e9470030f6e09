package app.paging;

import android.widget.Toast;

import app.profile.ProfileIdCallback;
import app.ui.misc.BlockViewHolder;

import com.chat.thaidating.R;

/** A blocked user's profile could not be opened (kind 7): say so and free the row. */
public final class PageLoader implements ProfileIdCallback {
    public final BlockViewHolder holder;
    public final int kind;

    public PageLoader(BlockViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onResult(String resolvedId) {
        holder.busy = false;
        Toast.makeText(holder.context, R.string.blocks_profile_unavailable, Toast.LENGTH_SHORT).show();
    }
}
