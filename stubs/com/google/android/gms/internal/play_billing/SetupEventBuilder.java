// Stand-in for the builder of Play Billing's internal SetupEvent message.
package com.google.android.gms.internal.play_billing;

public class SetupEventBuilder {
    public void setSetupDetails(SetupDetailsBuilder details) {
    }

    public void setElapsedMillis(long elapsed) {
    }

    public Object buildMessage() {
        return new SetupEvent();
    }
}
