// Stand-in for Play Billing's internal log details of a billing setup.
package com.google.android.gms.internal.play_billing;

public class SetupDetails {
    public static SetupDetailsBuilder newBuilder() {
        return new SetupDetailsBuilder();
    }
}
