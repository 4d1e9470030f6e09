/*
 * Runs one settings-screen job chosen by mode. 0 loads settings, 1 fills the views from stored
 * values, 2 shows a connection error, 3 starts a local load unless already loaded, and 4 refreshes
 * the views. Any other mode runs a background loop that drains the update queue in batches until
 * the activity is destroyed.
 */
package app.listeners;

import android.os.Process;

import androidx.appcompat.widget.SwitchCompat;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsActivity;

import java.util.HashMap;
import java.util.concurrent.locks.LockSupport;

public final class SettingsRunnable implements Runnable 
{
    public final SettingsActivity activity;
    public final int mode;

    public SettingsRunnable(SettingsActivity a, int m)
    {
        this.mode = m;
        this.activity = a;
    }

    @Override
    public void run()
    {
        final SettingsActivity a = activity;
        switch (mode)
        {
            case 0:
                SettingsActivity.loadSettings(a);
                break;
            case 1:
                final SettingsStore db = a.prefs;
                final SwitchCompat[] s = a.switches;

                // Skips the work when the content view is gone or the activity is destroyed. The
                // settings lock is held while fields are read and views set, and
                // try-with-resources releases it.
                if (a.content == null || a.destroyed.get()) return;
                try (KeyLock ignored = a.settingsLock.acquire(0))
                {
                    a.location.city = a.getStoredString("user_city");
                    a.location.state = a.getStoredString("user_state");
                    a.location.country = a.getStoredString("user_country");
                    String genderChoice = a.getStoredString("show_gender");
                    String locationChoice = a.getStoredString("show_location");

                    if (genderChoice != null && a.genderView != null) 
                    {
                        a.genderView.setText(genderChoice);
                    }
                    if (locationChoice != null && a.locationView != null) 
                    {
                        a.locationView.setText(locationChoice);
                    }

                    // A switch is turned on only when the stored value is exactly the string yes;
                    // a missing or different value turns it off.
                    a.setSwitchChecked(s[0], "yes".equals(db.getValue("show_profile")));
                    a.setSwitchChecked(s[3], "yes".equals(db.getValue("show_seen")));
                    a.setSwitchChecked(s[2], "yes".equals(db.getValue("show_match")));

                    Object statusVal = db.getValue("status_enabled");
                    // Status defaults to enabled unless a Boolean is stored, so a missing or
                    // string value counts as online.
                    boolean statusEnabled = (statusVal instanceof Boolean b) ? b : true;
                    a.setSwitchChecked(s[1], statusEnabled);
                    a.presence.setOnlineEnabled(statusEnabled);

                    // The flags change only when every step above succeeded; an exception leaves
                    // them unchanged.
                    a.loading = false;
                    a.loaded = true;
                }
                catch (Exception ignored)
                {

                }
                break;
            case 2:
                a.showToast(R.string.connection_error);
                break;
            case 3:
                // Returns once settings are loaded, so a late local load cannot overwrite them.
                // The result goes to SettingsTaskListener's default mode, which falls back to
                // Firestore when the result is empty.
                if (a.destroyed.get() || a.loaded) return;
                a.loadLocalSettings().addOnCompleteListener(new SettingsTaskListener(a, 2));
                break;
            case 4:
                a.refreshViews();
                break;
            default:
                // Lowers this thread's priority, since the loop runs for the life of the activity.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                HashMap<String, Object> batch = new HashMap<>(16);
                // Collect queued updates and push them once five are gathered or the queue runs dry
                while (!a.destroyed.get())
                {
                    try
                    {
                        // A polled pair overwrites any earlier value for the same key in the
                        // batch. The batch is pushed once it holds five keys, or as soon as the
                        // queue is empty and the batch holds anything. For example, three queued
                        // pairs followed by an empty poll push a batch of three.
                        KeyValuePair kv = a.updateQueue.poll();
                        if (kv != null)
                        {
                            batch.put(kv.key, kv.value);
                            if (batch.size() < 5)
                            {
                                continue;
                            }
                        }
                        else if (batch.isEmpty())
                        {
                            // With nothing to send, the loop parks for about 50 ms between polls
                            // instead of spinning.
                            LockSupport.parkNanos(50000000L);
                            continue;
                        }
                        a.pushUpdates(SettingsActivity.buildUpdate(batch));
                        // Cleared only after the push returns. If the push throws, the batch is
                        // kept and sent again on a later pass.
                        batch.clear();
                    }
                    catch (Exception ignored)
                    {

                    }
                }
                break;
        }
    }
}
