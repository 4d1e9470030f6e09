// Stand-in for the app-locales parts of appcompat 1.6's AppCompatDelegate (absent from appcompat 1.3.1): the
// framework-sync flag, syncRequestedAndStoredLocales, and its Api33Impl LocaleManager calls, which do nothing here.
package androidx.appcompat.app;

import android.content.Context;
import android.os.LocaleList;

public final class AppCompatDelegateLocales {
    public static boolean isFrameworkSyncChecked;

    public static void syncRequestedAndStoredLocales(Context context) {
    }

    public static LocaleList localeManagerGetApplicationLocales(Object localeManager) {
        return LocaleList.getEmptyLocaleList();
    }

    public static void localeManagerSetApplicationLocales(Object localeManager, LocaleList locales) {
    }
}
