// Stand-in for the builder of Play Billing's internal ApiCallEvent log message.
package com.google.android.gms.internal.play_billing;

public final class ApiCallEventBuilder {
    public void setEventFlags(EventFlagsBuilder flags) {
    }

    public Object buildMessage() {
        return new ApiCallEvent();
    }
}
