/*
 * Runs notification-screen work chosen by mode. Modes 0 to 3 forward to the activity's handlers
 * for loaded settings, a generic error, saved settings and a view refresh. Any other mode is a
 * worker loop that drains the activity's update queue into a map keyed by setting, so a later
 * value for a key replaces an earlier one, and submits the map as one update. The loop runs until
 * the activity's destroyed flag is set.
 */
package app.listeners;


import com.chat.thaidating.R;
import com.chat.thaidating.Settings.NotificationActivity;

import java.util.HashMap;
import java.util.concurrent.locks.LockSupport;

public final class NotificationRunnable implements Runnable {
    public final int mode;
    public final NotificationActivity activity;

    public NotificationRunnable(NotificationActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        NotificationActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                NotificationActivity.onSettingsLoaded(activity);
                return;
            case 1:
                activity.showError(R.string.something_went_wrong);
                return;
            case 2:
                NotificationActivity.onSettingsSaved(activity);
                return;
            case 3:
                activity.updateViews();
                return;
            default:
                // The loop below blocks, so this mode needs its own thread; that thread's priority
                // is lowered to background.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                HashMap hashMap = new HashMap(10);
                // Drain queued updates and submit them in batches of five, or earlier once the queue is empty
                while (!activity.destroyed.get()) {
                    // An exception in one pass is caught and ignored, so the loop keeps running.
                    // If submitUpdates throws, the map is not cleared and its entries go out with
                    // the next batch.
                    try {
                        KeyedValue update = activity.updateQueue.poll();
                        if (update != null) {
                            hashMap.put(update.key, update.value);
                            // A batch is sent as soon as it holds five distinct keys. For example,
                            // six queued updates to only two keys never reach five, so they are
                            // sent together when the queue runs dry.
                            if (hashMap.size() < 5) {
                                continue;
                            }
                            activity.submitUpdates(NotificationActivity.toUpdate(hashMap));
                        } else {
                            // With an empty queue and nothing pending, the thread parks for 50 ms
                            // before polling again instead of spinning.
                            if (hashMap.isEmpty()) {
                                LockSupport.parkNanos(50000000L);
                                continue;
                            }
                            activity.submitUpdates(NotificationActivity.toUpdate(hashMap));
                        }
                        hashMap.clear();
                    } catch (Exception ignored) {
                    }
                }
                return;
        }
    }
}
