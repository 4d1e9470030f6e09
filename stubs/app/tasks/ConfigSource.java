// Stand-in for Google Analytics' config source: a stored value per app id and key.
package app.tasks;

public interface ConfigSource {
    String lookup(String appId, String key);
}
