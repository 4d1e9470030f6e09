/*
 * Runnable with four jobs on the metrics screen, chosen by kind: show the latest pending sample in
 * the memory, storage and CPU texts, mark the UI ready, run the cache purge, or show the purge
 * error. The purge (kind 2) posts its outcome through the activity's handler, either as
 * MultiTaskRunnable kind 0 or as this class with kind 3. The display and error kinds do nothing
 * until kind 1 has set uiReady, and they bail out once the activity is finishing or its binding is
 * null.
 */
package app.listeners;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SystemMetricsActivity;

import app.delete.CacheHelper;

public final class MetricsUpdateTask implements Runnable{
    public final int kind;
    public final SystemMetricsActivity activity;
    public MetricsUpdateTask(final SystemMetricsActivity activity,final int kind)
    {
        this.kind=kind;
        this.activity=activity;
    }
    @Override
    public void run() {
        switch (kind)
        {
            case 0:
            {
                // getAndSet(null) takes the sample and clears the slot atomically, so each sample
                // is shown at most once. A sample taken while the UI is not ready is dropped, not
                // put back.
                final MetricsSample result = activity.pendingSample.getAndSet(null);
                if (result!=null && !activity.isFinishing() && activity.binding!=null) {
                    if (!activity.uiReady.get()) {
                        return;
                    }
                    final MetricsDetails mem = result.details;
                    final float cpuUsagePercent = result.cpuPercent;
                    final long timestamp = result.timestamp;
                    // A second check made just before any view is touched.
                    if (activity.isFinishing() || activity.binding == null || !activity.uiReady.get()) {
                        return;
                    }
                    try {
                        // Above 85 percent the memory line gets the "(!high!)" mark and red text;
                        // at exactly 85 it stays black.
                        final boolean isHigh = mem.memoryPercent > 85.0f;
                        // One builder per thread is reused for all three lines and cleared with
                        // setLength(0) before each.
                        final java.lang.ThreadLocal<java.lang.StringBuilder> builderCache = SystemMetricsActivity.textBuilder;
                        java.lang.StringBuilder sb = builderCache.get();
                        if (sb == null) {
                            sb = new java.lang.StringBuilder(128);
                            builderCache.set(sb);
                        }
                        sb.setLength(0);
                        sb.append(activity.memoryLabel);
                        sb.append(mem.memoryUsed);
                        sb.append(' ');
                        final String[] units = SystemMetricsActivity.unitLabels;
                        sb.append(units[2]);
                        if (isHigh) {
                            sb.append("(!high!)");
                        }
                        sb.append(" (");
                        sb.append(SystemMetricsActivity.formatNumber(mem.memoryPercent));
                        sb.append("%");
                        sb.append(")");
                        ((TextView) activity.binding.memoryText).setText(sb);
                        int color;
                        if (isHigh) {
                            color = Color.RED;
                        } else {
                            color = Color.BLACK;
                        }
                        ((TextView) activity.binding.memoryText).setTextColor(color);
                        sb.setLength(0);
                        // Storage sizes above 1000 switch to units[3] and divide the used amount
                        // by 1000. For example, storageSize 64000 with storageUsed 12500 shows
                        // formatNumber(12.5f) with units[3], while storageSize 800 shows
                        // storageUsed unchanged with units[2].
                        final boolean largeUnit = mem.storageSize > 1000L;
                        float amount;
                        if (largeUnit) {
                            amount = mem.storageUsed / 1000.0f;
                        } else {
                            amount = mem.storageUsed;
                        }
                        sb.append(activity.storageLabel);
                        sb.append(SystemMetricsActivity.formatNumber(amount));
                        sb.append(' ');
                        String str;
                        if (largeUnit) {
                            str = units[3];
                        } else {
                            str = units[2];
                        }
                        sb.append(str);
                        sb.append(" (");
                        sb.append(SystemMetricsActivity.formatNumber(mem.storagePercent));
                        sb.append("%");
                        sb.append(")");
                        ((TextView) activity.binding.storageText).setText(sb);
                        sb.setLength(0);
                        final StringBuilder append = sb.append(activity.cpuLabel).append(SystemMetricsActivity.formatNumber(cpuUsagePercent)).append("%");
                        ((TextView) activity.binding.cpuText).setText(append);
                        // History and timing are updated only after all three texts are set; an
                        // exception in any step is swallowed and skips the rest.
                        activity.updateHistory(mem, cpuUsagePercent);
                        activity.updateTiming(timestamp);
                    } catch (final java.lang.Exception ex) {
                    }
                }
                break;
            }
            case 1:
            {
                // Opens the gate that kinds 0 and 3 and MultiTaskRunnable kind 0 check before
                // doing anything.
                activity.uiReady.set(true);
                break;
            }
            case 2:
            {
                final Handler handler = activity.handler;
                // CacheHelper.clearCache runs outside the try, so only an exception from
                // purgeCache leads to the error snackbar (kind 3). Otherwise purgeCache's boolean
                // picks the success or failure message in MultiTaskRunnable kind 0.
                CacheHelper.clearCache(activity);
                boolean purged;
                try{
                    purged=activity.purgeCache(activity.purgeTarget);
                }catch (final Exception ex){
                    handler.post(new MetricsUpdateTask(activity,3));
                    return;
                }
                handler.post(new MultiTaskRunnable(activity,purged,0));
                break;
            }
            default:
            {
                // Error snackbar; its OK action is ViewClickListener kind 0, which adds nothing to
                // the snackbar's own dismissal.
                if(activity.isFinishing() || activity.binding==null || !activity.uiReady.get()){return;}
                try{
                    View mainView = (CoordinatorLayout)activity.binding.rootLayout;
                    com.google.android.material.snackbar.Snackbar snack=com.google.android.material.snackbar.Snackbar.make(mainView,mainView.getResources().getText(R.string.metrics_purge_cache_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
                    snack.setAction(android.R.string.ok, new ViewClickListener(0));
                    snack.show();
                }catch (final Exception ex){

                }
                break;
            }
        }
    }
}
