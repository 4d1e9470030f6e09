package F;

import android.content.Context;

/** Stand-in for appcompat's AppLocalesStorageHelper.readLocales (R8 name F.k_2.e): no stored locales. */
public final class k_2 {
    public static String e(Context context) {
        return "";
    }
}
