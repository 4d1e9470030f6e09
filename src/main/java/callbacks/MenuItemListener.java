package callbacks;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.CommentsClass;
import com.chat.thaidating.R;
import com.chat.thaidating.Settings.ReportActivity;

// Items of a comment's options popup: the author deletes the comment, others report it (the report form).
public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final Object id;
    public final Object item;
    public final int kind;

    public MenuItemListener(Object target, Object id, Object item, int kind) {
        this.target = target;
        this.id = id;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            default: {
                CommentsActivity activity = (CommentsActivity) target;
                String commentId = (String) id;
                CommentsClass comment = (CommentsClass) item;
                if (menuItem.getItemId() == R.id.comment_delete) {
                    activity.comments().document(commentId).delete()
                            .addOnSuccessListener(activity, v -> activity.loadPage(true))
                            .addOnFailureListener(activity, e -> activity.showError("Unable to delete comment"));
                    return true;
                }
                if (menuItem.getItemId() == R.id.comment_report) {
                    // Through the report form, as for a post: it writes reports/comments/reports/{commentId}
                    activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("report_type", "c")
                            .putExtra("report_path", "reports/comments").putExtra("report_id", commentId)
                            .putExtra("report_user", comment.getCommentUser()).putExtra("report_text", comment.comment_texts)
                            .putExtra("report_image", "").putExtra("user_name", comment.comment_name)
                            .putExtra("user_thumb", comment.comment_thumb).putExtra("comment_post", activity.postId));
                    return true;
                }
                return false;
            }
        }
    }
}
