// Stand-in for Play Billing log context: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.play_billing;

public final class zzis {
    public Object zzm() {
        return new zziq();
    }
}
