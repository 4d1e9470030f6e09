// Stand-in for Play Billing's internal consumer of a boxed response code (zzp)
package com.google.android.gms.internal.play_billing;

public class zzp {
    public Object last;

    public void zzb(Object value) {
        last = value;
    }
}
