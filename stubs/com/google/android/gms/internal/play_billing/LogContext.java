// Stand-in for Play Billing's internal log context message.
package com.google.android.gms.internal.play_billing;

public final class LogContext {
    public Object asBuilder() {
        return new LogContextBuilder();
    }
}
