/*
 * Runnable for the application settings screen, chosen by kind. Kinds 0 and 1 set progressShown,
 * and kind 0 also shows the status text. Kind 2 loads the stored time update frequency and the
 * other preferences, then queues kind 3 on the UI thread, which refreshes the views once a binding
 * exists.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.chat.thaidating.Settings.ApplicationSettingsActivity;

import app.widget.SettingsViewHolder;

public final class SettingsUpdateTask implements Runnable{
    public final int kind;
    public final ApplicationSettingsActivity activity;
    public SettingsUpdateTask(final ApplicationSettingsActivity activity,final int kind)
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
                // progressShown is set only when the activity is not finishing; showing the status
                // text also needs a binding.
                if (activity.isFinishing()) {return;}
                activity.progressShown = true;
                if (activity.isFinishing() || activity.binding == null) {return;}
                final SettingsViewHolder settingsViewHolder = activity.binding;
                ((TextView)settingsViewHolder.statusText).setVisibility(View.VISIBLE);
                break;
            }
            case 1:
            {
                activity.progressShown = true;
                 break;
            }
            case 2:
            {
                // A missing preference falls back to "balanced". runOnUiThread runs kind 3 at once
                // when already on the UI thread, otherwise it posts it.
                final SharedPreferences sharedPref = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
                activity.timeUpdateFrequency = sharedPref.getString("time_update_frequency", "balanced");
                PreferenceLoader.load(activity);
                activity.runOnUiThread(new SettingsUpdateTask(activity,3));
                break;
            }
            default:
            {
                if (activity.binding != null) {activity.updateViews();}
                break;
            }
        }
    }
}
