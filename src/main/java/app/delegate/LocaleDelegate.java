package app.delegate;

import java.util.Locale;

import androidx.core.os.LocaleListCompat;

public final class LocaleDelegate {
    public static final StorageExecutor storageExecutor = new StorageExecutor();
    public static final Object lock = new Object();
    public static LocaleListCompat requestedLocales = LocaleListCompat.getEmptyLocaleList();

    public static Object getLocaleManager() {
        return null;
    }

    public static void applyLocales() {
        Locale locale = requestedLocales.isEmpty() ? Locale.getDefault() : requestedLocales.get(0);
        Locale.setDefault(locale);
    }
}
