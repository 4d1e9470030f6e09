// Stand-in for Play Billing's internal reconnection details message
package com.google.android.gms.internal.play_billing;

public class ReconnectionDetails {
    public static ReconnectionDetailsBuilder newBuilder() {
        return new ReconnectionDetailsBuilder();
    }
}
