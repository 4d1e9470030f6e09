// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: the result of acknowledgePurchase() (called on the main thread).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
