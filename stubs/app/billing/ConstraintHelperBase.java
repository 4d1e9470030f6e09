// Stand-in for Play Billing's BillingClientImpl internals
package app.billing;

import android.content.Context;

public class ConstraintHelperBase {
    public final Object lock = new Object();
    public int connectionState;
    public com.google.android.gms.internal.play_billing.InAppBillingService service;
    public String clientVersion;
    public String clientSessionId;
    public long clientStartTime;
    public Context context;
    public boolean subscriptionsSupported;
    public int inAppApiLevel;
    public boolean supportsApiLevel26, supportsApiLevel24, supportsApiLevel21, supportsApiLevel20, supportsApiLevel19,
            supportsApiLevel17, supportsApiLevel16, supportsApiLevel15, supportsApiLevel14, supportsApiLevel9, supportsApiLevel6;
    public Object eventLogger;

    public void setState(int state) {
        connectionState = state;
    }

    public void recordSetupFailure(int retries, DeferredCallback result, com.google.android.gms.internal.play_billing.SetupFailureReason reason) {
    }

    public static void onBillingSupportChecked(ConstraintHelperBase client, int code) {
    }

    public void recordEvent(com.google.android.gms.internal.play_billing.ApiResultEvent event) {
    }
}
