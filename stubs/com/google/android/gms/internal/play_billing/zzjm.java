// Stand-in for the builder of Play Billing's internal message zzjo
package com.google.android.gms.internal.play_billing;

public class zzjm {
    public void zza(zzic details) {
    }

    public void zzl(long elapsed) {
    }

    public Object zze() {
        return new zzjo();
    }
}
