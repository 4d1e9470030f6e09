// Stand-in for Play Billing's internal setup log message (zzjo)
package com.google.android.gms.internal.play_billing;

public class zzjo {
    public static zzjm zzc() {
        return new zzjm();
    }
}
