/*
 * Click handler for the metrics screen. Kind 0 opens the first cache-purge confirmation, whose Yes
 * button leads to DialogButtonListener kind 0 and its second prompt; any other kind closes the
 * activity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SystemMetricsActivity;

public final class MetricsClickListener implements View.OnClickListener{
    public final int kind;
    public final SystemMetricsActivity activity;
    public MetricsClickListener(final SystemMetricsActivity activity,final int kind) {
        this.kind=kind;
        this.activity=activity;
    }
    @Override
    public void onClick(final View v) {
        switch (this.kind){
            case 0:
            {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setTitle(R.string.metrics_purge_cache);
                dialogBuilder.setMessage(R.string.metrics_purge_cache_ask);
                dialogBuilder.setPositiveButton(R.string.yes, new DialogButtonListener(activity, 0));
                // A null listener on Cancel just dismisses the dialog with nothing else done.
                dialogBuilder.setNegativeButton(R.string.cancel, null);
                dialogBuilder.show();
                break;
            }
            default:
            {
                activity.finish();
                break;
            }
        }
    }
}
