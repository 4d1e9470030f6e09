package app.cache;

import android.content.SharedPreferences;

/** The "profile_cache" preferences: pn_{uid} = name, pt_{uid} = photo URL ("__none__" when there is none). */
public final class ProfileCache {
    public static SharedPreferences prefs;
}
