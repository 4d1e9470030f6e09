package app.profile;

import java.util.Map;

public final class TimedCacheEntry {
    public final Map schema;
    public final long lastModified;
    public TimedCacheEntry(Map schema, long lastModified) { this.schema = schema; this.lastModified = lastModified; }
    public final boolean isFresh(long now) { return now - lastModified < 24L * 60 * 60 * 1000; }
}
