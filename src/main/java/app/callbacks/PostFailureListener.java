package app.callbacks;

import android.widget.Toast;

import com.chat.thaidating.R;
import com.google.android.gms.tasks.OnFailureListener;

public final class PostFailureListener implements OnFailureListener {
    public final int kind;
    public final PostViewHolder owner;

    public PostFailureListener(PostViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                if (!owner.locked) {
                    Toast.makeText(owner.context, "Error loading post", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (!owner.locked) {
                    Toast.makeText(owner.context, "Delete failed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!owner.locked) {
                    Toast.makeText(owner.context, "Update failed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (!owner.locked) {
                    Toast.makeText(owner.context, "Update failed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!owner.locked) {
                    owner.views.userName.setText(R.string.posts_error_loading_user);
                }
                break;
            case 5:
                if (!owner.locked) {
                    Toast.makeText(owner.context, "Error loading post", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (!owner.locked) {
                    Toast.makeText(owner.context, "Error loading likes", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
