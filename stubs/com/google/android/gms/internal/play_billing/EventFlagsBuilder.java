// Stand-in for the builder of the flags of Play Billing's internal ApiCallEvent.
package com.google.android.gms.internal.play_billing;

public final class EventFlagsBuilder {
    public void setFlagValue(boolean flag) {
    }
}
