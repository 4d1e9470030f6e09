package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings cache: Settings writes "RefreshUsers" there, the Users tab reads it. */
public final class PrefsHelper {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("SettingsCache", Context.MODE_PRIVATE);
    }
}
