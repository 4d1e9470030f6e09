// Stand-in for Play Billing's internal BillingHelper: its logger (debug, warning, error) and the library's details
// put into a request bundle.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class BillingHelper {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static Bundle putLibraryInfo(Bundle bundle, String version, String sessionId, long startTime) {
        bundle.putString("playBillingLibraryVersion", version);
        bundle.putString("playBillingLibrarySessionId", sessionId);
        bundle.putLong("playBillingLibraryStartTime", startTime);
        return bundle;
    }
}
