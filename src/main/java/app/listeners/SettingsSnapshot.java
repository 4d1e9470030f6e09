package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Map;

/**
 * Filtered view of a settings snapshot, keeping only the known settings keys.
 * {@code status_enabled} is read as a Boolean, every other key as a String.
 */
public final class SettingsSnapshot {

    /** Settings keys read from the snapshot. */
    public static final String[] KEYS = {
            "users", "yes", "no", "show_profile", "show_match",
            "show_gender", "show_location",
            "status_enabled", "user_status", "user_token",
            "user_city", "user_state", "user_country", "show_seen",
            "SettingsCache", "RefreshUsers", "RefreshSwipe",
            "app_settings", "last_updated",
    };

    public final Map<String, Object> values;

    public SettingsSnapshot(DocumentSnapshot snapshot) {
        // We discard nulls in the read loop, so the populated count is at
        // most KEYS.length.
        Map<String, Object> m = new HashMap<>(KEYS.length + 7);
        // A missing document yields an empty map, never null.
        if (!snapshot.exists()) {
            this.values = m;
            return;
        }
        for (String key : KEYS) {
            try {
                Object v;
                if (key.equals("status_enabled")) {
                    v = snapshot.getBoolean(key);
                    if (v == null) continue;
                } else {
                    v = snapshot.getString(key);
                    if (v == null) continue;
                }
                m.put(key, v);
            } catch (Exception ignored) {
                // Field of an unexpected type — skip it.
            }
        }
        this.values = m;
    }

    /**
     * The map is stored without a copy, so later changes by the caller show through here.
     */
    public SettingsSnapshot(HashMap<String, Object> values) {
        this.values = values;
    }

    public String getSetting(String key) {
        Object v = values.get(key);
        // status_enabled holds a Boolean, so this returns null for it even when set; read it from
        // values instead.
        return (v instanceof String) ? (String) v : null;
    }

    /**
     * A key is present only if it held a non-null value of the expected type, so status_enabled
     * set to false still counts.
     */
    public boolean hasProfileOrStatus() {
        return values.containsKey("show_profile") || values.containsKey("status_enabled");
    }
}
