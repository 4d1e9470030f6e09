/*
 * Second step of a two-stage cache-purge confirmation. Kind 0 opens a follow-up dialog whose
 * Continue button is another instance with kind 1. Any other kind hands a MetricsUpdateTask of
 * kind 2 to the activity's executor, so the purge runs there and not in the click handler.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SystemMetricsActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener{
    public final int kind;
    public final SystemMetricsActivity activity;
    public DialogButtonListener(final SystemMetricsActivity activity,final int kind)
    {
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind)
        {
            case 0:{
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle(R.string.metrics_purge_cache_ask_again_title);
                dialogBuilder.setMessage(R.string.metrics_purge_cache_ask_again);
                dialogBuilder.setPositiveButton(R.string.continue_, new DialogButtonListener(activity,1));
                dialogBuilder.setNegativeButton(R.string.cancel, null);
                dialogBuilder.show();
                break;
            }
            default:{
                // Kind 2 clears the caches and runs the purge, then reports the outcome through
                // the activity's handler.
                final MetricsUpdateTask metricsUpdateTask = new MetricsUpdateTask(activity, 2);
                activity.executor.execute(metricsUpdateTask);
                break;
            }
        }
    }
}
