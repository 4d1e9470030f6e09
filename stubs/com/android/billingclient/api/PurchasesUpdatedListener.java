/*
 * Stand-in for Play Billing's com.android.billingclient.api.PurchasesUpdatedListener: receives the end of a purchase flow (on the main thread).
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
