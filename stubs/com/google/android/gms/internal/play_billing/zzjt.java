// Stand-in for the builder of Play Billing's internal message zzjv
package com.google.android.gms.internal.play_billing;

public class zzjt {
    public void zza(boolean reconnect) {
    }

    public void zzl(int retries) {
    }

    public void zzm(long elapsed) {
    }
}
