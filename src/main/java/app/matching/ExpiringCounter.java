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
            // With no key set, save stays a no-op.
            return;
        }
        String storageKey = "sw_".concat(str);
        this.key = storageKey;
        long j = this.prefs.getLong(storageKey, 0L);
        long expiresAtSeconds = j >>> 16;
        this.expiresAt = expiresAtSeconds;
        this.counter = (int) (j & 65535);
        // The loaded value is kept when no expiry is stored or the expiry is still ahead. Only a
        // positive expiry at or before now clears it.
        if (expiresAtSeconds <= 0 || ((System.currentTimeMillis() / 1000) < this.expiresAt || this.expiresAt <= 0)) {
            return;
        }
        this.counter = 0;
        this.expiresAt = 0L;
    }

    public final void save() {
        if (this.key != null) {
            // A count above 65535 would spill into the expiry bits. For example, expiry 100 and
            // count 5 store (100 << 16) | 5 = 6553605.
            this.prefs.edit().putLong(this.key, (this.expiresAt << 16) | ((long) this.counter)).apply();
        }
    }
}
