// Stand-in for Google Analytics' config: typed flag lookups for an app id.
package app.tasks;

public class ConfigReader {
    public ConfigSource source;

    public long getLong(String appId, ConfigMeta meta) {
        return ((Number) meta.resolve(source == null || appId == null ? null : source.lookup(appId, meta.key))).longValue();
    }

    public int getInt(String appId, ConfigMeta meta) {
        return (int) getLong(appId, meta);
    }

    public double getDouble(String appId, ConfigMeta meta) {
        return ((Number) meta.resolve(source == null || appId == null ? null : source.lookup(appId, meta.key))).doubleValue();
    }

    public boolean getBoolean(String appId, ConfigMeta meta) {
        return Boolean.TRUE.equals(meta.resolve(source == null || appId == null ? null : source.lookup(appId, meta.key)));
    }
}
