// Stand-in for Play Billing's internal service connection of BillingClientImpl
package app.billing;

public class BillingConnection {
    public ConstraintHelperBase client;
    public int retryCount;
    public DeferredCallback finished;

    public void notifySetupFinished(DeferredCallback result) {
        finished = result;
    }

    public void logSetupFailure(DeferredCallback result, com.google.android.gms.internal.play_billing.SetupFailureReason reason, String detail, boolean reconnect) {
    }

    public Long elapsedMillis(boolean reconnect) {
        return null;
    }
}
