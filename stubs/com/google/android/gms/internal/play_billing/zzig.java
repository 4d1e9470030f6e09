// Stand-in for Play Billing's internal log details message (zzig)
package com.google.android.gms.internal.play_billing;

public class zzig {
    public static zzic zzc() {
        return new zzic();
    }
}
