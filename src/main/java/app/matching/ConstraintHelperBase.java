package app.matching;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** The ids of the users swiped on this device, kept in SharedPreferences so they stay out of the deck. */
public final class ConstraintHelperBase {

    public final SharedPreferences prefs;
    public final String key;
    public final Set<String> ids;

    public ConstraintHelperBase(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
        this.ids = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
    }

    public void persist() {
        prefs.edit().putStringSet(key, new HashSet<>(ids)).apply();
    }
}
