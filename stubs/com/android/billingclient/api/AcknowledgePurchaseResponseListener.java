/*
 * Stand-in for Play Billing's com.android.billingclient.api.AcknowledgePurchaseResponseListener: receives the result of acknowledgePurchase() (on the main thread).
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
