package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

public final class LikesCountClickListener implements DialogInterface.OnClickListener {
    public final PostViewHolder owner;
    public final EditText input;
    public final int count;

    public LikesCountClickListener(PostViewHolder owner, EditText input, int count) {
        this.owner = owner;
        this.input = input;
        this.count = count;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int likeCount = count;
        PostViewHolder postViewHolder = owner;
        String newCountStr = input.getText().toString().trim();
        if (!postViewHolder.locked) {
            try {
                int newCount = Integer.parseInt(newCountStr);
                if (newCount < 0) {
                    Toast.makeText(postViewHolder.context, "Count cannot be negative", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    postViewHolder.setLikeCount(likeCount, newCount);
                    return;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(postViewHolder.context, "Invalid number", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
