// Stand-in for Play Billing's internal log-event message (a protobuf message)
package com.google.android.gms.internal.play_billing;

public class BillingLogEvent {
    public static BillingLogEventBuilder newBuilder() {
        return new BillingLogEventBuilder();
    }
}
