// Stand-in for Play Billing's internal consumer of a boxed response code
package com.google.android.gms.internal.play_billing;

public class ResponseCodeSink {
    public Object last;

    public void acceptResult(Object value) {
        last = value;
    }
}
