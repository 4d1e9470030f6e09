/*
 * Handles three kinds of clicks, chosen by kind. Kind 0 refuses a per-category bulk delete that is
 * already running or would exceed the concurrency limit, then asks for confirmation before its
 * delete task runs. Kind 1 reads a password, reauthenticates the signed-in user with email
 * credentials and dismisses the dialog, leaving the result to a completion listener. Any other
 * kind, which the three-argument constructor sets, opens a comment options menu whose entries
 * depend on whether the viewer wrote the comment.
 */
package app.delete;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import callbacks.DeleteConfirmListener;
import callbacks.MenuItemListener;
import app.constraint.KeyedValueBase;
import tasks.DeleteTask;

import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.Posts.CommentsActivity;
import com.chat.thaidating.Posts.CommentsClass;
import com.chat.thaidating.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    /**
     * Kind 0 expects a BulkDeleteActivity, the category key and its display name; kind 1 a
     * DeleteActivity, the password field and the dialog to dismiss.
     */
    public ActionClickListener(AppCompatActivity target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        Object value = this.value;
        Object extra = this.extra;
        switch (kind) {
            case 0: {
                BulkDeleteActivity activity = (BulkDeleteActivity) target;
                String type = (String) value;
                DeleteTask task = new DeleteTask(20, activity, type);
                // A missing map entry counts as no deletion running for this category.
                Boolean inFlight = (Boolean) activity.activeDeletions.get(type);
                String typeDisplay = (String) extra;
                // At most three deletions may run at once
                String errorMsg = inFlight != null && inFlight ? "Deletion already in progress for " + typeDisplay : activity.activeOperations.get() >= 3 ? "Maximum concurrent operations reached" : null;
                // If both checks apply, the in-flight message is shown; with activeOperations at 3
                // and no entry for this category, the limit message is shown and no dialog opens.
                if (errorMsg != null) {
                    activity.showMessage(errorMsg);
                    return;
                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setTitle(KeyedValueBase.concat("Delete ", typeDisplay));
                builder.setMessage("Are you sure you want to delete all " + typeDisplay.toLowerCase() + "? This action cannot be undone.");
                // The task goes only to the confirm button's listener; cancel has no listener, so
                // the dialog just closes.
                builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(task, 7));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                break;
            }
            case 1: {
                DeleteActivity activity = (DeleteActivity) target;
                EditText passwordInput = (EditText) value;
                String password = passwordInput.getText().toString();
                // An empty password keeps the dialog open for a retry; the error appears both on
                // the field and as a message.
                if (password.isEmpty()) {
                    passwordInput.setError(activity.getString(R.string.enter_password));
                    activity.showMessage(activity.getString(R.string.enter_password));
                } else {
                    // Once a password was entered, the dialog is dismissed after either outcome
                    // below.
                    String email = activity.currentUser.getEmail();

                    // Without an email address no email credential can be built, so the delete
                    // fails at once.
                    if (!TextUtils.isEmpty(email)) {
                        Preconditions.checkNotEmpty(email);
                        Preconditions.checkNotEmpty(password);
                        AuthCredential request = EmailAuthProvider.getCredential(email, password);
                        activity.currentUser.reauthenticate(request).addOnCompleteListener(new DeleteCompleteListener(activity, 1));
                    } else {
                        activity.showMessage(activity.getString(R.string.account_delete_failed));
                    }
                    ((AlertDialog) extra).dismiss();
                }
                break;
            }
            default: {
                CommentsActivity activity = (CommentsActivity) target;
                var comment = (CommentsClass) extra;
                var commentId = (String) value;
                // While the activity is loading, clicks are ignored and no menu opens.
                if (activity.loading.get()) {
                    return;
                }
                // Any failure building or showing the menu is reported to the user instead of
                // being thrown.
                try {
                    PopupMenu popup = new PopupMenu(activity, v);
                    Menu menu = popup.getMenu();
                    popup.getMenuInflater().inflate(R.menu.comment_options, menu);
                    String commentUserId = comment.getCommentUser();
                    // A null current user id makes every comment look like someone else's, so only
                    // Report is shown.
                    boolean isOwner = activity.currentUserId != null && activity.currentUserId.equals(commentUserId);
                    menu.findItem(R.id.comment_delete).setVisible(isOwner);
                    menu.findItem(R.id.comment_report).setVisible(!isOwner);
                    popup.setOnMenuItemClickListener(new MenuItemListener(activity, commentId, comment, 9));
                    popup.show();
                } catch (Exception e) {
                    activity.showError("Unable to show options menu");
                }
            }
        }
    }

    /**
     * Sets kind 2, which onClick handles in its default branch.
     */
    public ActionClickListener(CommentsActivity activity, CommentsClass comment, String commentId) {
        this.kind = 2;
        this.target = activity;
        this.extra = comment;
        this.value = commentId;
    }
}
