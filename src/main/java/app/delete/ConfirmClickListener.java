/*
 * Dialog button handler for the bulk delete screen that clears its loading state; kind 0 also
 * marks the screen as exiting and closes it.
 */
package app.delete;

import android.content.DialogInterface;

import com.chat.thaidating.Delete.BulkDeleteActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final BulkDeleteActivity activity;
    public final int kind;

    public ConfirmClickListener(BulkDeleteActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        BulkDeleteActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Set before finish so cancellation checks that read exiting see the exit.
                activity.exiting = true;
                activity.setLoading(false);
                activity.finish();
                break;
            }
            case 1: {
                activity.setLoading(false);
                break;
            }
            // Any kind other than 0 only clears loading, as kind 1 does.
            default:
                activity.setLoading(false);
                break;
        }
    }
}
