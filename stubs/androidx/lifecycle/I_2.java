// Stand-in for gRPC-OkHttp proxy Headers (obfuscated name): a library internal that app/shared/GenericAdapter.java references; only the members it uses.
// Also stands in for Crashlytics' SettingsJsonParser (B = parse the cached settings JSON), which ProfileRepository's merged
// library code (on no user path) calls under this name.
package androidx.lifecycle;

public final class I_2 {
    public final Object spec;

    public I_2(Object spec) {
        this.spec = spec;
    }

    public app.settings.CachedSettings B(org.json.JSONObject json) {
        app.settings.CachedSettings settings = new app.settings.CachedSettings();
        settings.expiresAtMillis = json.optLong("expires_at", 0L);
        return settings;
    }
}
