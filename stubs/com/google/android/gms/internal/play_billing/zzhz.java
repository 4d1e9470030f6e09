// Stand-in for the builder of Play Billing's internal log message zzib
package com.google.android.gms.internal.play_billing;

public class zzhz {
    public void zzo(int type) {
    }

    public void zzn(zzjt details) {
    }

    public Object zze() {
        return new zzib();
    }
}
