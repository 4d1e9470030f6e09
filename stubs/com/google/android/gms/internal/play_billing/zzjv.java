// Stand-in for Play Billing's internal reconnection details message
package com.google.android.gms.internal.play_billing;

public class zzjv {
    public static zzjt zzc() {
        return new zzjt();
    }
}
