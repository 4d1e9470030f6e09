package app.delete;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import animation.MenuInflater;
import callbacks.DeleteConfirmListener;
import callbacks.MenuItemListener;
import app.constraint.KeyedValueBase;
import listeners.AlertDialogBuilder;

import auth.AuthSessionImpl;

import tasks.DeleteTask;

import requests.DeleteRequest;

import com.chat.thaidating.Delete.BulkDeleteActivity;
import com.chat.thaidating.Delete.DeleteActivity;
import com.chat.thaidating.Posts.CommentsClass;
import com.google.android.gms.common.internal.K_2;

import popup.ObjectPool;

import menu.MenuBuilder;
import menu.MenuPopup;

import comments.CommentsActivity;

import ui.ActivityBase;
import ui.DialogParams;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    public ActionClickListener(ActivityBase target, Object value, Object extra, int kind) {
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
                Boolean inFlight = (Boolean) activity.activeDeletions.get(type);
                String typeDisplay = (String) extra;
                // At most three deletions may run at once
                String errorMsg = inFlight != null && inFlight ? "Deletion already in progress for " + typeDisplay : activity.activeOperations.get() >= 3 ? "Maximum concurrent operations reached" : null;
                if (errorMsg != null) {
                    activity.showMessage(errorMsg);
                    return;
                }

                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = KeyedValueBase.concat("Delete ", typeDisplay);
                params.message = "Are you sure you want to delete all " + typeDisplay.toLowerCase() + "? This action cannot be undone.";
                builder.setPositiveButton(2131886300, new DeleteConfirmListener(task, 7));
                builder.setNegativeButton(2131886221, null);
                builder.show();
                break;
            }
            case 1: {
                DeleteActivity activity = (DeleteActivity) target;
                EditText passwordInput = (EditText) value;
                String password = passwordInput.getText().toString();
                if (password.isEmpty()) {
                    passwordInput.setError(activity.getString(2131886363));
                    activity.showMessage(activity.getString(2131886363));
                } else {
                    String uid = ((AuthSessionImpl) activity.currentUser).profile.accountId;

                    if (uid != null) {
                        K_2.e(uid);
                        K_2.e(password);
                        DeleteRequest request = new DeleteRequest(uid, password, null, null, false);
                        activity.currentUser.Q(request).addOnCompleteListener(new DeleteCompleteListener(activity, 1));
                    } else {
                        activity.showMessage(activity.getString(2131886805));
                    }
                    ((AlertDialog) extra).dismiss();
                }
                break;
            }
            default: {
                CommentsActivity activity = (CommentsActivity) target;
                var comment = (CommentsClass) extra;
                var commentId = (String) value;
                if (activity.busy || activity.locked) {
                    return;
                }
                try {
                    ObjectPool popup = new ObjectPool(activity.context, v);
                    MenuBuilder menu = (MenuBuilder) popup.menu;
                    new MenuInflater(activity.context).inflate(2131623942, menu);
                    String commentUserId = comment.getCommentUser();
                    boolean isOwner = activity.currentUser != null && activity.currentUser.equals(commentUserId);
                    menu.findItem(2131296922).setVisible(isOwner);
                    menu.findItem(2131296923).setVisible(!isOwner);
                    popup.listener = new MenuItemListener(activity, commentId, comment, 9);
                    MenuPopup helper = (MenuPopup) popup.popup;
                    if (!helper.isShowing()) {
                        if (helper.anchor == null) {
                            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                        }
                        helper.showPopup(0, 0, false, false);
                    }
                } catch (Exception e) {
                    activity.showError("Unable to show options menu");
                }
            }
        }
    }

    public ActionClickListener(CommentsActivity activity, CommentsClass comment, String commentId) {
        this.kind = 2;
        this.target = activity;
        this.extra = comment;
        this.value = commentId;
    }
}
