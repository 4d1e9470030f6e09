// Stand-in for the builder of Play Billing's internal LogContext message.
package com.google.android.gms.internal.play_billing;

public final class LogContextBuilder {
    public void setQuantity(int quantity) {
    }

    public void setTimestamp(long timestamp) {
    }

    public Object buildMessage() {
        return new LogContext();
    }
}
