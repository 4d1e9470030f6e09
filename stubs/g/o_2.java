package g;

import android.os.LocaleList;

/** Stand-in for AppCompatDelegate.Api33Impl (R8 name g.o_2): the LocaleManager calls. */
public final class o_2 {
    public static LocaleList a(Object locales) {
        return LocaleList.getEmptyLocaleList();
    }

    public static void b(Object localeManager, LocaleList locales) {
    }
}
