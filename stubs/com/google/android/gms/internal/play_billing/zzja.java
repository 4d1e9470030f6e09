// Stand-in for Play Billing log flag builder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package com.google.android.gms.internal.play_billing;

public final class zzja {
    public void zza(boolean flag) {
    }
}
