// Stand-in for one of Play Billing's internal log messages: an API call's result, by event type.
package com.google.android.gms.internal.play_billing;

public class ApiResultEvent {
    public static ApiResultEventBuilder newBuilder() {
        return new ApiResultEventBuilder();
    }
}
