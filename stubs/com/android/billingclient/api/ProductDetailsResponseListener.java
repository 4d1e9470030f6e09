/*
 * Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener: receives the products that queryProductDetailsAsync() found (on the main thread).
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
