// Stand-in for appcompat 1.6's AppLocalesStorageHelper (absent from appcompat 1.3.1): no locales are stored here.
package androidx.appcompat.app;

import android.content.Context;

public final class AppLocalesStorageHelper {
    public static String readLocales(Context context) {
        return "";
    }
}
