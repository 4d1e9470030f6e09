package callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.chat.thaidating.Delete.BulkDeleteActivity;

// Confirm button of the "delete everything" dialog (enabled once DELETE is typed).
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object dialog;

    public DialogActionListener(int kind, Object target, Object dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default:
                ((AlertDialog) dialog).dismiss();
                BulkDeleteActivity activity = (BulkDeleteActivity) target;
                activity.deleteCategories(BulkDeleteActivity.CATEGORIES, 2);
        }
    }
}
