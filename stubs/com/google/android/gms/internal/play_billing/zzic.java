// Stand-in for the builder of Play Billing's internal message zzig
package com.google.android.gms.internal.play_billing;

public class zzic {
    public void zzo(int code) {
    }
}
