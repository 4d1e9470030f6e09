// Stand-in for Play Billing log message builder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.play_billing;

public final class zzjg {
    public void zzn(zzis context) {
    }

    public void zzo(zzjo entry) {
    }

    public void zza(zzhx event) {
    }

    public void zzl(zzib subtype) {
    }

    public Object zze() {
        return null;
    }
}
