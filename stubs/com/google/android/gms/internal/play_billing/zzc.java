// Stand-in for Play Billing's internal logger (zzm debug, zzn warning, zzo error) and its bundle helper (zzc)
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzc {
    public static void zzm(String tag, String message) {
        Log.d(tag, message);
    }

    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzo(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static Bundle zzc(Bundle bundle, String version, String sessionId, long startTime) {
        bundle.putString("playBillingLibraryVersion", version);
        bundle.putString("playBillingLibrarySessionId", sessionId);
        bundle.putLong("playBillingLibraryStartTime", startTime);
        return bundle;
    }
}
