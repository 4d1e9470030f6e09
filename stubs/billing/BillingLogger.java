// Stand-in for Play Billing internal transport holder: a library internal that app/shared/GenericAdapter.java references; only the members it uses.
package billing;

import com.google.android.gms.internal.play_billing.BillingLogEvent;

public final class BillingLogger {
    public Object transport;
    public boolean failed;

    public BillingLogger(int kind) {
    }

    public void log(BillingLogEvent message) {
    }
}
