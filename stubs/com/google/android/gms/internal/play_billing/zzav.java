// Stand-in for Play Billing's internal result receiver base (zzav): receives a response code
package com.google.android.gms.internal.play_billing;

public abstract class zzav {
    public abstract void zza(int code);
}
