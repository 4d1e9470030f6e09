package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.thaidating.Settings.ApplicationSettingsActivity;

public final class PreferenceLoader {
    public static void load(ApplicationSettingsActivity activity) {
        SharedPreferences sp = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        activity.autoPlayVideos = sp.getBoolean("auto_play_videos", true);
        activity.dataSaver = sp.getBoolean("data_saver", false);
    }
}
