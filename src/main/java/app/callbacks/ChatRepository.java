package app.callbacks;

import android.content.DialogInterface;

import java.util.Date;

/** "Set to Now" of the admin post timestamp editor: the post's date becomes the current time. */
public final class ChatRepository implements DialogInterface.OnClickListener {

    public final int kind;
    public final PostViewHolder holder;

    public ChatRepository(PostViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.setPostDate(new Date());
    }
}
