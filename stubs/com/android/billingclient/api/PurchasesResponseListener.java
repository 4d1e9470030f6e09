// Stand-in for Play Billing's PurchasesResponseListener: the user's purchases (called on the main thread).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
