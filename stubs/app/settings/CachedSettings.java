// Stand-in for Crashlytics' Settings (library internal merged into ProfileRepository, on no user path).
package app.settings;

public class CachedSettings {
    public long expiresAtMillis;
}
