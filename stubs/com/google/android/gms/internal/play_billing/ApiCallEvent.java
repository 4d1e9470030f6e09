// Stand-in for one of Play Billing's internal log messages: an API call's event, with its flags.
package com.google.android.gms.internal.play_billing;

public final class ApiCallEvent {
    public Object asBuilder() {
        return new ApiCallEventBuilder();
    }

    public ApiCallEvent getFlags() {
        return this;
    }
}
