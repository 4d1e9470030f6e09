/*
 * Handles the two toolbar clicks on the reported-posts screen, chosen by `mode`. Mode 0 closes the
 * activity; any other value asks for confirmation before deleting every reported post.
 */
package app.callbacks;

import android.view.View;

import com.chat.thaidating.Reports.DeleteAllListener;
import com.chat.thaidating.Reports.ReportedPostsActivity;

import androidx.appcompat.app.AlertDialog;

public final class ReportedPostsClickListener implements View.OnClickListener {

    public final int mode;
    public final ReportedPostsActivity activity;

    public ReportedPostsClickListener(ReportedPostsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReportedPostsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // No dialog opens once the activity is no longer alive, or while a delete-all is
                // already running.
                if (!activity.isAlive() || activity.deletingAll.get()) return;

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Delete All Posts");
                builder.setMessage("Delete ALL reported posts? This cannot be undone.");
                builder.setIcon(android.R.drawable.ic_dialog_alert);

                // Only the positive button acts, through DeleteAllListener; Cancel has a null
                // listener and just dismisses the dialog.
                DeleteAllListener onDeleteAll = new DeleteAllListener(activity);
                builder.setPositiveButton("DELETE ALL", onDeleteAll);
                builder.setNegativeButton("Cancel", null);
                builder.show();
                break;
            }
        }
    }
}
