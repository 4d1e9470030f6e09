// Stand-in for the builder of Play Billing's internal ApiResultEvent log message.
package com.google.android.gms.internal.play_billing;

public class ApiResultEventBuilder {
    public void setEventType(int type) {
    }

    public void setReconnectionDetails(ReconnectionDetailsBuilder details) {
    }

    public Object buildMessage() {
        return new ApiResultEvent();
    }
}
