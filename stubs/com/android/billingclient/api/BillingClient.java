// Stand-in for Play Billing's BillingClient (public API; the real aar's internal classes would clash with the ones
// the app's billing code names). It answers unpaid: it connects and lists the products asked for (no prices: no Play Store here), finds no
// purchases, and a purchase flow ends with USER_CANCELED. Only a test's own addTestPurchase() makes a purchase.
// Listeners run on the main thread, as with the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<Purchase> PURCHASES = new ArrayList<>();
    /** The running Application the test purchases belong to: a new one (a new test) starts with none. */
    private static Object purchasesOwner;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the user owns this purchase, as if bought in the Play Store (for the running test only). */
    public static synchronized void addTestPurchase(Purchase purchase) {
        purchases().add(purchase);
    }

    private static synchronized List<Purchase> purchases() {
        Object app = FirebaseApp.getInstance().getApplicationContext();
        if (app != purchasesOwner) PURCHASES.clear();
        purchasesOwner = app;
        return PURCHASES;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener l) {
        ready = true;
        post(() -> l.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        if (ready) for (String[] p : params.products) list.add(new ProductDetails(p[0], p[1]));
        post(() -> l.onProductDetailsResponse(result(), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        if (ready) list.addAll(purchases());
        post(() -> l.onQueryPurchasesResponse(result(), list));
    }

    /** The flow opens, but nobody can pay here: it ends unpurchased. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (ready) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                    "User canceled the purchase."), null));
        }
        return result();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase p : purchases()) {
            if (p.getPurchaseToken().equals(params.purchaseToken)) {
                p.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult r = ready ? new BillingResult(code, "") : result();
        post(() -> l.onAcknowledgePurchaseResponse(r));
    }

    private BillingResult result() {
        return ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
