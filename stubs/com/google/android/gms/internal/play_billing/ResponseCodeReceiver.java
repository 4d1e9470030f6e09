// Stand-in for Play Billing's internal result receiver base: receives a response code
package com.google.android.gms.internal.play_billing;

public abstract class ResponseCodeReceiver {
    public abstract void onResponseCode(int code);
}
