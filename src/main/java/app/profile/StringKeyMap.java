/*
 * Maps strings to objects in an open-addressing hash table with linear probing. Both arrays have a
 * power-of-two length, so mask selects a slot. put doubles the table when size reaches threshold,
 * 75% of capacity. No method ever clears a slot, so get can stop probing at the first empty one.
 */
package app.profile;

public final class StringKeyMap {
    // Stored in place of a null value so that a taken slot never looks empty
    public static final Object NULL_SENTINEL = new Object();
    public String[] keys;
    public Object[] values;
    public int size;
    public int mask;
    public int threshold;

    public StringKeyMap(int capacity) {
        capacity = Math.max(capacity, 16);
        // Rounds up to a power of two: 16 stays 16, while 17 or 20 become 32.
        capacity = Integer.highestOneBit(capacity - 1) << 1;
        keys = new String[capacity];
        values = new Object[capacity];
        mask = capacity - 1;
        // For 16 slots the threshold is 12; growing before an insert keeps at least a quarter of
        // the slots empty, which ends every probe loop.
        threshold = (int) (capacity * 0.75f);
    }

    // Linear probing; returns true when a new key was added
    public static boolean insertSlot(String[] keys, Object[] values, int mask, String key, Object value) {
        int hash = key.hashCode();
        // Folds the high bits into the low ones, because the mask uses only the low bits.
        hash ^= hash >>> 16;
        for (int i = hash & mask; ; i = (i + 1) & mask) {
            String existing = keys[i];
            if (existing == null) {
                keys[i] = key;
                values[i] = value;
                return true;
            }
            if (key.equals(existing)) {
                values[i] = value;
                return false;
            }
        }
    }

    public final Object get(String key) {
        if (key == null) return null;
        int hash = key.hashCode();
        hash ^= hash >>> 16;
        for (int i = hash & mask; ; i = (i + 1) & mask) {
            String existing = keys[i];
            // An empty slot ends the chain, so the key is absent; a stored sentinel is returned as
            // null.
            if (existing == null) return null;
            if (key.equals(existing)) {
                Object val = values[i];
                return val == NULL_SENTINEL ? null : val;
            }
        }
    }

    public final void put(String key, ProfileToken value) {
        if (key == null) return;
        if (size >= threshold) {
            int newCap = keys.length * 2;
            String[] newKeys = new String[newCap];
            Object[] newVals = new Object[newCap];
            int newMask = newCap - 1;
            for (int i = 0, len = keys.length; i < len; i++) {
                String k = keys[i];
                if (k != null) {
                    // Values move across unchanged, sentinels included; size stays valid because
                    // every key is still distinct.
                    insertSlot(newKeys, newVals, newMask, k, values[i]);
                }
            }
            keys = newKeys;
            values = newVals;
            mask = newMask;
            threshold = (int) (newCap * 0.75f);
        }
        // size grows only when insertSlot fills a new slot, not when it replaces a value.
        if (insertSlot(keys, values, mask, key, value == null ? NULL_SENTINEL : value)) {
            size++;
        }
    }
}
