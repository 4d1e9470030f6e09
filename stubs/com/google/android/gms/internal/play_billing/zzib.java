// Stand-in for Play Billing's internal log message (zzib)
package com.google.android.gms.internal.play_billing;

public class zzib {
    public static zzhz zzc() {
        return new zzhz();
    }
}
