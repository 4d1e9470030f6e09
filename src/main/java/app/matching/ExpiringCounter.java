package app.matching;

import android.content.SharedPreferences;

/**
 * A counter stored in one long: the expiry time in seconds above the low 16 bits,
 * the count in the low 16 bits. An expired entry is reset on load.
 */
public final class ExpiringCounter {

    public int counter;
    public long expiresAt;
    public String key;
    public final SharedPreferences prefs;

    public ExpiringCounter(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    public final void load(String str) {
        if (str == null) {
            return;
        }
        String strConcat = "sw_".concat(str);
        this.key = strConcat;
        long j = this.prefs.getLong(strConcat, 0L);
        long j2 = j >>> 16;
        this.expiresAt = j2;
        this.counter = (int) (j & 65535);
        if (j2 <= 0 || ((System.currentTimeMillis() / 1000) < this.expiresAt || this.expiresAt <= 0)) {
            return;
        }
        this.counter = 0;
        this.expiresAt = 0L;
    }

    public final void save() {
        if (this.key != null) {
            this.prefs.edit().putLong(this.key, (this.expiresAt << 16) | ((long) this.counter)).apply();
        }
    }
}
