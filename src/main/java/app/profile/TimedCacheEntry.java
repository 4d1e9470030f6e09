/*
 * Pairs cached values with their time in milliseconds; isFresh holds for under 86,400,000 ms, 24
 * hours.
 */
package app.profile;

import java.util.Map;

public final class TimedCacheEntry {
    public final Map values;
    public final long timestamp;
    public TimedCacheEntry(Map values, long timestamp) { this.values = values; this.timestamp = timestamp; }
    public final boolean isFresh(long now) { return now - timestamp < 24L * 60 * 60 * 1000; }
}
