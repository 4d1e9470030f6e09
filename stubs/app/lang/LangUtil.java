// Stand-in for Crashlytics' SettingsCacheBehavior checks and its StringBuilder helper (library internals merged
// into ProfileRepository, on no user path).
package app.lang;

public final class LangUtil {
    private LangUtil() {
    }

    public static boolean matches(int behavior, int flags) {
        return behavior == flags;
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder(prefix);
    }
}
