// Stand-in for Play Billing's PurchasesUpdatedListener: the end of a purchase flow (called on the main thread).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
