package app.menu;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.ui.misc.BlockViewHolder;

import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

/** The blocked-user row menu (kind 2): Unblock deletes users/{me}/block/{uid} and drops the row. */
public final class MenuItemHandler implements PopupMenu.OnMenuItemClickListener {
    public final BlockViewHolder holder;
    public final String uid;
    public final int kind;

    public MenuItemHandler(BlockViewHolder holder, String uid, int kind) {
        this.holder = holder;
        this.uid = uid;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.blocks_menu_unblock || holder.busy) {
            return false;
        }
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null) {
            return false;
        }
        holder.busy = true;
        FirebaseFirestore.getInstance().collection("users").document(me.getUid()).collection("block").document(uid).delete()
                .addOnSuccessListener(unused -> {
                    holder.busy = false;
                    holder.done = true;
                    holder.listener.onItemRemoved(uid);
                    Toast.makeText(holder.context, R.string.blocks_unblocked, Toast.LENGTH_SHORT).show();
                })
                .addOnFailureListener(e -> {
                    holder.busy = false;
                    Toast.makeText(holder.context, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                });
        return true;
    }
}
