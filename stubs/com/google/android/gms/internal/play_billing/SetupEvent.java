// Stand-in for Play Billing's internal setup log message
package com.google.android.gms.internal.play_billing;

public class SetupEvent {
    public static SetupEventBuilder newBuilder() {
        return new SetupEventBuilder();
    }
}
