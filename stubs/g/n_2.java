package g;

import android.os.LocaleList;

/** Stand-in for AppCompatDelegate.Api24Impl (R8 name g.n_2): LocaleList.forLanguageTags. */
public final class n_2 {
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
