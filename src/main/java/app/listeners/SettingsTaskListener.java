/*
 * Handles completed settings tasks, choosing the handling by mode. Mode 0 handles account
 * deletion: on success it clears local prefs, runs a cleanup task, signs out and restarts at the
 * start screen in a fresh task. Mode 1 and every other mode inspect a settings snapshot result.
 * When that result is missing or empty, both fall back to a Firestore cache read chained to
 * SettingsFetchContinuation; otherwise only mode 1 acts, posting the view-filling runnable to the
 * main thread.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsActivity;
import com.chat.thaidating.Start.StartActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.Source;

import java.util.concurrent.ThreadPoolExecutor;

import app.callbacks.ActivityTaskRunnable;
import app.callbacks.SetRemovalListener;

public final class SettingsTaskListener implements OnCompleteListener 
{
    public final SettingsActivity activity;
    public final int mode;

    public SettingsTaskListener(SettingsActivity a, int m) 
    {
        this.mode = m;
        this.activity = a;
    }

    @Override
    public void onComplete(Task task) 
    {
        final SettingsActivity a = activity;
        switch (mode) 
        {
            case 0:
                if (!a.destroyed.get()) 
                {
                    if (task.isSuccessful()) 
                    {
                        // Local prefs are cleared first. The background cleanup gets the
                        // application context, which outlives this activity.
                        a.prefs.clear();
                        final Context appContext = a.getApplicationContext();
                        ((ThreadPoolExecutor) StringBuilderPool.getInstance().executor).execute(new ActivityTaskRunnable(13, a, appContext));

                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        auth.signOut();

                        // Zeroes the presence reference count before leaving the screen.
                        a.presence.refCount.set(0);
                        a.showToast(R.string.account_deleted);

                        Intent i = new Intent(a, StartActivity.class);
                        // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so
                        // Back cannot return to the settings of the deleted account.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        a.startActivity(i);
                        a.finish();
                    }
                    else
                    {
                        a.showToast(R.string.connection_error);
                    }
                }
                break;
            case 1:
                if (task.isSuccessful()
                    && task.getResult() != null
                    && !((SettingsSnapshot) task.getResult()).values.isEmpty())
                {
                    // The views are filled through SettingsRunnable mode 1 on the main handler,
                    // because that code sets switches and text views.
                    a.mainHandler.post(new SettingsRunnable(a, 1));
                }
                else 
                {
                    Task<Void> t = a.settingsRef.get(Source.CACHE)
                        .continueWithTask(new SettingsFetchContinuation(a, 0));
                    // The chained task is tracked in pendingTasks, and SetRemovalListener is
                    // attached to run when it completes.
                    a.pendingTasks.add(t);
                    t.addOnCompleteListener(new SetRemovalListener(a.pendingTasks, 1));
                }
                break;
            default:
                // Only the fallback is handled here; a non-empty snapshot needs no further action
                // in this mode.
                if (
                    !task.isSuccessful() 
                    || task.getResult() == null 
                    || ((SettingsSnapshot) task.getResult()).values.isEmpty()
                ) 
                {
                    Task<Void> t = a.settingsRef.get(Source.CACHE)
                        .continueWithTask(new SettingsFetchContinuation(a, 0));
                    a.pendingTasks.add(t);
                    t.addOnCompleteListener(new SetRemovalListener(a.pendingTasks, 1));
                }
                break;
        }
    }
}
