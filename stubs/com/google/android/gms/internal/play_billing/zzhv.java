// Stand-in for Play Billing log event builder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.play_billing;

public final class zzhv {
    public void zzn(zzja flags) {
    }

    public Object zze() {
        return new zzhx();
    }
}
