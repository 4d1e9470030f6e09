/*
 * Turns a Firestore settings fetch into screen state. Mode 0 handles a cache read. A successful
 * document holding show_profile or status_enabled is applied, cached, saved and reported loaded;
 * anything else chains a server read with a mode 1 continuation. Mode 1 applies any successful
 * server document or shows a connection error, and reports loaded in both cases.
 */
package app.listeners;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Applies the settings document fetched from Firestore.
 * A cache result without the expected fields is retried against the server.
 */
public final class SettingsFetchContinuation implements Continuation
{
    public final SettingsActivity activity;
    public final int mode; // 0 = CACHE result, 1 = SERVER result

    public SettingsFetchContinuation(SettingsActivity a, int currentMode) 
    {
        this.mode = currentMode;
        this.activity = a;
    }

    @Override
    public Object then(Task t) 
    {
        if (mode == 0)
        {
            // The result is read only from a successful task, because getResult on a failed task
            // throws.
            DocumentSnapshot doc = t.isSuccessful() ? (DocumentSnapshot) t.getResult() : null;

            // Ensure data is present before calling it a success
            boolean dataExists = t.isSuccessful() && doc != null && doc.exists() && (doc.contains("show_profile") || doc.contains("status_enabled"));

            if (dataExists) {
                // When the activity is destroyed, the updates are skipped. The cached result still
                // counts as found, so no server read follows.
                if (!activity.destroyed.get())
                {
                    SettingsSnapshot snapshot = new SettingsSnapshot(doc);
                    activity.applySettings(snapshot);
                    activity.applyStatus(snapshot);
                    activity.applyLocation(snapshot);
                    ((ThreadPoolExecutor) StringBuilderPool.getInstance().executor).execute(new SettingsCacheRunnable(activity, snapshot, 4));
                    activity.saveSettings(snapshot);
                    activity.onSettingsLoaded();
                }
                // Returns a finished task because mode 0 is chained with continueWithTask, which
                // expects a task from this method.
                return Tasks.forResult(null);
            }

            // CACHE empty or incomplete -> TRY SERVER
            return activity.settingsRef.get(Source.SERVER).continueWith(new SettingsFetchContinuation(activity, 1));
        }

        if (!activity.destroyed.get()) 
        {
            DocumentSnapshot serverDoc = t.isSuccessful() ? (DocumentSnapshot) t.getResult() : null;
            // Unlike the cache path, a server document does not need to contain any particular
            // field.
            if (t.isSuccessful() && serverDoc != null)
            {
                SettingsSnapshot snapshot = new SettingsSnapshot(serverDoc);
                activity.applySettings(snapshot);
                activity.applyStatus(snapshot);
                activity.applyLocation(snapshot);
                ((ThreadPoolExecutor) StringBuilderPool.getInstance().executor).execute(new SettingsCacheRunnable(activity, snapshot, 4));
                activity.saveSettings(snapshot);
            }
            else 
            {
                activity.showToast(R.string.connection_error);
            }

            // Called after both success and failure, as long as the activity is not destroyed.
            activity.onSettingsLoaded();
        }

        return null;
    }
}
