// Stand-in for Play Billing's BillingClientStateListener: the result of startConnection() (called on the main thread).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
