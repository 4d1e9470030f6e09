// Stand-in for the builder of Play Billing's internal SetupDetails message.
package com.google.android.gms.internal.play_billing;

public class SetupDetailsBuilder {
    public void setResultCode(int code) {
    }
}
