/*
 * Handles the two buttons of the language picker: mode 0 applies the checked language, and any
 * other mode just closes the screen. Applying looks up the checked radio button id in the shared
 * languages table. A missing entry counts as an empty tag, and a match with the current language
 * finishes without changes. Otherwise the backup service is notified and the locale is applied.
 * API 33 and later use the platform LocaleManager; older versions store and apply the request
 * through LocaleDelegate.
 */
package app.listeners;

import android.app.LocaleManager;
import android.app.backup.BackupManager;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.widget.RadioGroup;

import com.chat.thaidating.Settings.LanguageSelectionActivity;

import java.util.Locale;
import java.util.Objects;

import app.bindings.AlertSettings;
import app.delegate.LocaleDelegate;
import app.delegate.StorageExecutor;
import androidx.core.os.LocaleListCompat;

public final class LanguageOptionListener implements View.OnClickListener {
    public final int mode;
    public final LanguageSelectionActivity activity;

    public LanguageOptionListener(LanguageSelectionActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final LanguageSelectionActivity activity = this.activity;
        switch (mode) {
            case 0:
                AlertSettings alertSettings = activity.binding;
                if (alertSettings != null) {
                    // -1 means no radio button is checked, and then nothing happens.
                    int checkedRadioButtonId = ((RadioGroup) alertSettings.third).getCheckedRadioButtonId();
                    if (checkedRadioButtonId != -1) {
                        String str = (String) LanguageSelectionActivity.languages.get(checkedRadioButtonId);
                        // An id with no entry counts as the empty tag, which becomes an empty
                        // locale list on API 33 and later.
                        if (str == null) {
                            str = "";
                        }
                        // Choosing the language already in use closes the screen without writing
                        // anything.
                        if (str.equals(activity.getCurrentLanguage())) {
                            activity.finish();
                            return;
                        }
                        // Tells the backup service that app data changed, so the new choice can be
                        // included in a backup.
                        new BackupManager(activity).dataChanged();
                        int i = Build.VERSION.SDK_INT;
                        if (i >= Build.VERSION_CODES.TIRAMISU) {
                            LocaleManager localeManager = activity.getSystemService(LocaleManager.class);
                            LocaleList chosenLocales;
                            // An empty locale list hands the language choice back to the system
                            // default.
                            if (str.isEmpty()) {
                                chosenLocales = LocaleList.getEmptyLocaleList();
                            } else {
                                chosenLocales = new LocaleList(new Locale[]{new Locale(str)});
                            }
                            localeManager.setApplicationLocales(chosenLocales);
                            return;
                        }
                        LocaleListCompat locales = LocaleListCompat.forLanguageTags(str);
                        StorageExecutor storageExecutor = LocaleDelegate.storageExecutor;
                        Objects.requireNonNull(locales);
                        if (i >= Build.VERSION_CODES.TIRAMISU) {
                            Object manager = LocaleDelegate.getLocaleManager();
                            if (manager != null) {
                                ((LocaleManager) manager).setApplicationLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
                                return;
                            }
                            return;
                        }
                        // Skips all work when the same locales are already requested. Otherwise
                        // the request is stored and applied under LocaleDelegate.lock, so
                        // concurrent changes do not interleave.
                        if (locales.equals(LocaleDelegate.requestedLocales)) {
                            return;
                        }
                        synchronized (LocaleDelegate.lock) {
                            LocaleDelegate.requestedLocales = locales;
                            LocaleDelegate.applyLocales();
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                activity.finish();
                return;
        }
    }
}
