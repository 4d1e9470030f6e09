package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.chat.thaidating.R;
import com.chat.thaidating.Settings.SettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.ResetPromptListener;

/**
 * Click handler for the settings screen (mode 0) or its back button (any other mode).
 * Clicks within 300 ms of the previous one are ignored.
 */
public final class SettingsClickListener implements View.OnClickListener
{
    public final SettingsActivity activity;
    public final int itemId;

    public SettingsClickListener(SettingsActivity activity, int itemId)
    {
        this.itemId = itemId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (itemId != 0)
        {
            activity.finish();
            return;
        }

        final SettingsActivity a = activity;
        final AtomicBoolean destroyed = a.destroyed;
        if (destroyed.get() || a.loading || System.currentTimeMillis() - a.lastClickTime < 300L)
        {
            return;
        }

        final SwitchCompat[] switches = a.switches;
        final boolean[] opts = a.busy;
        final int id = view.getId();

        if (id == R.id.view_profile_switch_id && !opts[2])
        {
            a.toggleSetting(switches[0], "show_profile", R.string.online_status, R.string.online_status_desc, 2);
        }
        else if (id == R.id.see_me_switch_id && !opts[5])
        {
            a.toggleSetting(switches[3], "show_seen", R.string.allow_seen_detials, R.string.seen_notification, 5);
        }
        else if (id == R.id.status_switch_id && !opts[3])
        {
            boolean next = switches[1].isChecked();
            
            if (!destroyed.get())
            {
                opts[3] = true;
                
                a.presence.setOnline(next);
                a.setBooleanSetting(next, "status_enabled");
                a.cacheSetting("status_enabled", String.valueOf(next));
                
                String val = String.valueOf(next);
                FileCache cache = a.fileCache;
                if (cache != null) {
                    try { cache.put(a.userId, "status_enabled", val); } catch (Exception ignored) {}
                }

                ((ThreadPoolExecutor) StringBuilderPool.getInstance().executor).execute(new TaskReporter(a, next, "status_enabled", 4));
                
                a.pendingUpdates.put("status_enabled", next);
                a.settingsStore.write(String.valueOf(next), "status_enabled");
                
                KeyValuePair kv = new KeyValuePair(next, "status_enabled");
                a.updateQueue.offer(kv);
                a.updateUserField("user_status", next ? "online" : "offline");
                
                if (!a.toastsMuted.get())
                {
                    a.showToast(next ? R.string.now_online_message : R.string.now_offline_message);
                }
                
                opts[3] = false;
            }
        }
        else if (id == R.id.allow_show_pic_switch_id && !opts[4])
        {
            a.toggleSetting(switches[2], "show_match", R.string.lock_profile, R.string.lock_profile_desc, 4);
        }
        else if (id == R.id.show_my_gender_id && !opts[0])
        {
            a.showChoiceDialog(a.getResources().getStringArray(R.array.gender_choice), a.genderView, "show_gender", R.string.show_my_gender_desc, 0);
        }
        else if (id == R.id.show_location_id && !opts[1])
        {
            LocationInfo li = a.location;
            String city = (li.city == null) ? "Unknown" : (String) li.city;
            String state = (li.state == null) ? "Unknown" : (String) li.state;
            String country = (li.country == null) ? "Unknown" : (String) li.country;
            a.showChoiceDialog(new String[] {"Anywhere", city, state, country}, a.locationView, "show_location", R.string.show_my_location, 1);
        }
        else if (id == R.id.delete_account_id)
        {
            if (!a.isFinishing() && !a.isDestroyed())
            {
                AlertDialogBuilder ab = new AlertDialogBuilder(a);
                ab.setMessage(R.string.settings_activity_reset_account_message);
                ab.setPositiveButton(R.string.settings_activity_reset_text, new ResetPromptListener(a, 5));
                ab.setNegativeButton(R.string.cancel_text, null);
                ab.show();
            }
        }
        else if (a.routesReady.get())
        {
            Class<?> cl = (Class<?>) a.routes.get(id);
            if (cl != null)
            {
                try 
                {
                    Intent i = new Intent(a, cl);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    a.startActivity(i);
                }
                catch (Exception ignored)
                {
                    
                }
            }
        }
        a.lastClickTime = System.currentTimeMillis();
    }
}
