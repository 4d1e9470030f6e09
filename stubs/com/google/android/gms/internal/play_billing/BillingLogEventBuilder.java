// Stand-in for the builder of Play Billing's internal BillingLogEvent message.
package com.google.android.gms.internal.play_billing;

public final class BillingLogEventBuilder {
    public void setLogContext(LogContext context) {
    }

    public void setSetupEvent(SetupEvent entry) {
    }

    public void setApiCallEvent(ApiCallEvent event) {
    }

    public void setApiResultEvent(ApiResultEvent subtype) {
    }

    public Object buildMessage() {
        return null;
    }
}
