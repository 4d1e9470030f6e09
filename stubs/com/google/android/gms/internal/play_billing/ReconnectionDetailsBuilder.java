// Stand-in for the builder of Play Billing's internal ReconnectionDetails message.
package com.google.android.gms.internal.play_billing;

public class ReconnectionDetailsBuilder {
    public void setReconnecting(boolean reconnect) {
    }

    public void setRetryCount(int retries) {
    }

    public void setElapsedMillis(long elapsed) {
    }
}
