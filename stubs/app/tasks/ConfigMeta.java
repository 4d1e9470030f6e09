// Stand-in for Google Analytics' flag descriptor: its key and the default used when no value is stored.
package app.tasks;

public class ConfigMeta {
    public final String key;
    public final Object defaultValue;

    public ConfigMeta(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object resolve(Object stored) {
        return stored != null ? stored : defaultValue;
    }
}
