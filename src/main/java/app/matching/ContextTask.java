/*
 * Runs one of several context-bound jobs, chosen by kind: showing the match celebration, syncing
 * app locales with the framework LocaleManager once, re-syncing requested and stored locales,
 * writing the ART profile, or installing the security provider. Kind 3 builds a single-worker
 * executor that runs a new ContextTask of kind 4, so the profile is written off the caller's
 * thread. Kind 0 casts the context to Activity, so it must be created with an Activity.
 */
package app.matching;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegateLocales;
import androidx.appcompat.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;
import androidx.profileinstaller.ProfileInstaller;

import com.chat.thaidating.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.security.ProviderInstallCallback;
import com.google.android.gms.security.ProviderInstallTask;

import app.delegate.LocaleDelegate;
import app.widget.ViewAnimHelper;

import checks.NullChecks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextTask implements Runnable {

    public final int kind;

    public final Context context;

    public ContextTask(Context context, int i) {
        kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        final Context context = this.context;
        switch (kind) {
            case 0 -> {
                ViewAnimHelper.showCelebration((Activity) context, context.getString(R.string.posts_match),
                        context.getString(R.string.posts_match_text));
            }
            case 1 -> {
                // The framework locale migration only runs on API 33 (TIRAMISU) and above. On
                // lower levels, kind 1 only sets isFrameworkSyncChecked.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of AppLocalesMetadataHolderService marks whether the sync
                    // has already happened. Once it is enabled, later runs skip straight to
                    // setting the flag.
                    if (context.getPackageManager()
                            .getComponentEnabledSetting(
                                    componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListCompat locales;
                        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                            Object appLocales = LocaleDelegate.getLocaleManager();
                            if (appLocales != null) {
                                LocaleList localeList = AppCompatDelegateLocales.localeManagerGetApplicationLocales(appLocales);
                                locales = LocaleListCompat.wrap(localeList);
                            } else {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            locales = LocaleDelegate.requestedLocales;
                            if (locales == null) {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // Stored tags from AppLocalesStorageHelper are copied into the system
                        // LocaleManager only when the framework reports no app locales. Locales
                        // the framework already holds are never overwritten.
                        if (locales.isEmpty()) {
                            String tags = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                AppCompatDelegateLocales.localeManagerSetApplicationLocales(systemService, LocaleList.forLanguageTags(tags));
                            }
                        }
                        // Enabling the component afterwards records that the sync is done.
                        // DONT_KILL_APP keeps the running process alive through the state change.
                        context.getPackageManager().setComponentEnabledSetting(
                                componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path through kind 1: SDKs below 33, components that were already
                // enabled, and components that were just enabled.
                AppCompatDelegateLocales.isFrameworkSyncChecked = true;
            }
            case 2 -> AppCompatDelegateLocales.syncRequestedAndStoredLocales(context);
            // The pool has zero core threads, at most one worker, an unbounded queue and a 0 ms
            // keep-alive, so the worker ends as soon as the queue is empty.
            case 3 -> new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>())
                    .execute(new ContextTask(context, 4));
            // Runnable::run as the executor makes ProfileInstaller run its callbacks inline on
            // this worker thread. EMPTY_DIAGNOSTICS drops its diagnostic reports.
            case 4 -> ProfileInstaller.writeProfile(context, Runnable::run,
                    ProfileInstaller.EMPTY_DIAGNOSTICS, false);
            // Any other kind installs the security provider asynchronously. checkMainThread throws
            // unless this runs on the UI thread, so a task of this kind must be run on the main
            // looper.
            default -> {
                NullChecks.checkParameter(context, "$context");
                ProviderInstallCallback callback = new ProviderInstallCallback(27);
                Preconditions.checkMainThread("Must be called on the UI thread");
                new ProviderInstallTask(context, callback).execute();
            }
        }
    }
}
