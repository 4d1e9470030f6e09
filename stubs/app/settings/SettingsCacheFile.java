// Stand-in for Crashlytics' CachedSettingsIo (library internal merged into ProfileRepository, on no user path).
package app.settings;

import org.json.JSONObject;

public class SettingsCacheFile {
    public JSONObject readJson() {
        return null;
    }
}
