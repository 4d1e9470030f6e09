// Stand-in for Play Billing log event: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.play_billing;

public final class zzhx {
    public Object zzm() {
        return new zzhv();
    }

    public zzhx zzB() {
        return this;
    }
}
