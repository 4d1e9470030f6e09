/*
 * Stand-in for Play Billing's com.android.billingclient.api.BillingClientStateListener: receives the result of
 * startConnection() (on the main thread).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
