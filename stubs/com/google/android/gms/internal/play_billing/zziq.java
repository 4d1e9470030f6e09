// Stand-in for Play Billing log context builder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.play_billing;

public final class zziq {
    public void zzm(int quantity) {
    }

    public void zzo(long timestamp) {
    }

    public Object zze() {
        return new zzis();
    }
}
