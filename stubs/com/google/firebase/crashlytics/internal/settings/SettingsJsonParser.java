// Stand-in for Crashlytics' SettingsJsonParser: parses the cached settings JSON (only its expiry is read here).
package com.google.firebase.crashlytics.internal.settings;

public final class SettingsJsonParser {
    public app.settings.CachedSettings parseSettingsJson(org.json.JSONObject json) {
        app.settings.CachedSettings settings = new app.settings.CachedSettings();
        settings.expiresAtMillis = json.optLong("expires_at", 0L);
        return settings;
    }
}
