/*
 * Applies or caches a SettingsSnapshot for SettingsActivity, depending on mode. Modes 0 to 3 all
 * hand the snapshot to applySettings; any other mode copies its values into the private
 * SharedPreferences file SettingsCache. The write is skipped when the snapshot is null, the
 * activity is destroyed or its context is no longer available. The file is tagged with the current
 * user id and the time of the write.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.thaidating.Settings.SettingsActivity;

import java.util.Map;

public final class SettingsCacheRunnable implements Runnable {

    public final int mode;
    public final SettingsActivity activity;
    public final SettingsSnapshot cache;

    public SettingsCacheRunnable(SettingsActivity settingsActivity, SettingsSnapshot settingsSnapshot, int i) {
        this.mode = i;
        this.activity = settingsActivity;
        this.cache = settingsSnapshot;
    }

    @Override
    public final void run() {
        SettingsSnapshot cache = this.cache;
        final SettingsActivity instance = this.activity;
        switch (this.mode) {
            case 0:
                instance.applySettings(cache);
                break;
            case 1:
                instance.applySettings(cache);
                break;
            case 2:
                instance.applySettings(cache);
                break;
            case 3:
                instance.applySettings(cache);
                break;
            default:
                if (cache != null && !instance.destroyed.get()) {
                    final Context context = instance.contextRef.get();
                    if (context != null) {
                        try {
                            SharedPreferences cachePrefs = context.getSharedPreferences("SettingsCache", Context.MODE_PRIVATE);
                            // A file with no stored user_uid also counts as another user's, so the
                            // first write clears it. Editor.clear takes effect before the puts,
                            // whatever the call order.
                            SharedPreferences.Editor cacheEditor = cachePrefs.edit();
                            // The cache holds one user's values: another user's go before these are written
                            if (!instance.userId.equals(cachePrefs.getString("user_uid", null))) cacheEditor.clear();
                            for (Map.Entry entry : cache.values.entrySet()) {
                                String key = (String) entry.getKey();
                                Object value = entry.getValue();
                                // Only Boolean and String values are cached; entries of any other
                                // type are left out.
                                if (value instanceof Boolean) {
                                    cacheEditor.putBoolean(key, ((Boolean) value).booleanValue());
                                } else if (value instanceof String) {
                                    cacheEditor.putString(key, (String) value);
                                }
                            }
                            // Wall-clock milliseconds of this write.
                            cacheEditor.putLong("last_updated", System.currentTimeMillis());
                            cacheEditor.putString("user_uid", instance.userId);
                            // apply updates memory now and writes to disk in the background, so a
                            // disk failure is not seen by this catch.
                            cacheEditor.apply();
                        } catch (Exception unused) {
                            // Caching is best effort
                        }
                    }
                }
                break;
        }
    }
}
