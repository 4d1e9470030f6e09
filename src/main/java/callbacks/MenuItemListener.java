package callbacks;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.CommentsClass;
import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.Map;

// Items of a comment's options popup: the author deletes the comment, others report it.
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
                if (menuItem.getItemId() == 2131296922) {
                    activity.comments().document(commentId).delete()
                            .addOnSuccessListener(activity, v -> activity.loadPage(true))
                            .addOnFailureListener(activity, e -> activity.showError("Unable to delete comment"));
                    return true;
                }
                if (menuItem.getItemId() == 2131296923) {
                    // The same report document the report screen writes for a comment
                    Map<String, Object> report = new HashMap<>();
                    report.put("report_texts", comment.comment_texts);
                    report.put("report_from", activity.currentUser);
                    report.put("report_user", comment.getCommentUser());
                    report.put("report_info", "comment");
                    report.put("report_date", Timestamp.now());
                    report.put("user_name", comment.comment_name);
                    report.put("user_thumb", comment.comment_thumb);
                    report.put("comment_post", activity.postId);
                    activity.firestore.collection("reports").document("comments").collection("reports").document(commentId).set(report)
                            .addOnSuccessListener(activity, v -> Toast.makeText(activity, "Comment reported", Toast.LENGTH_SHORT).show())
                            .addOnFailureListener(activity, e -> activity.showError("Unable to report comment"));
                    return true;
                }
                return false;
            }
        }
    }
}
