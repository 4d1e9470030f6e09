/*
 * Stand-in for Play Billing's com.android.billingclient.api.BillingClient (the library's internal names that the
 * first commit uses clash with the real aar). It answers unpaid: it connects and lists the products asked for
 * (no prices: there is no Play Store here), finds no purchases, and a purchase flow ends unpurchased
 * (USER_CANCELED). Only a test's own call, addTestPurchase(), makes a purchase exist.
 * Listeners are called on the main thread, as the real library calls them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    /** The purchases that tests added, for every client of the process. Guarded by itself. */
    private static final List<Purchase> PURCHASES = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private volatile int state = ConnectionState.DISCONNECTED;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: makes the given purchase exist, as if the user had bought it in the Play Store. */
    public static void addTestPurchase(Purchase purchase) {
        synchronized (PURCHASES) {
            PURCHASES.add(purchase);
        }
    }

    /** For tests only: forgets the purchases that tests added. */
    public static void clearTestPurchases() {
        synchronized (PURCHASES) {
            PURCHASES.clear();
        }
    }

    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return state;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        if (state == ConnectionState.CLOSED) {
            post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Billing client was already closed")));
            return;
        }
        state = ConnectionState.CONNECTED;
        post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener l) {
        if (!isReady()) {
            post(() -> l.onProductDetailsResponse(disconnected(), new ArrayList<ProductDetails>()));
            return;
        }
        final List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            list.add(new ProductDetails(p.getProductId(), p.getProductType()));
        }
        post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        queryPurchasesAsync(params.getProductType(), l);
    }

    public void queryPurchasesAsync(final String productType, final PurchasesResponseListener l) {
        if (!isReady()) {
            post(() -> l.onQueryPurchasesResponse(disconnected(), Collections.<Purchase>emptyList()));
            return;
        }
        final List<Purchase> list;
        synchronized (PURCHASES) {
            list = new ArrayList<>(PURCHASES);
        }
        post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), list));
    }

    /** The flow starts, and the user cannot pay here: it ends with USER_CANCELED and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return disconnected();
        post(() -> {
            if (listener != null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."),
                        null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener l) {
        if (!isReady()) {
            post(() -> l.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        boolean found = false;
        synchronized (PURCHASES) {
            for (int i = 0; i < PURCHASES.size(); i++) {
                if (PURCHASES.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                    PURCHASES.set(i, PURCHASES.get(i).acknowledged());
                    found = true;
                }
            }
        }
        final BillingResult r = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        post(() -> l.onAcknowledgePurchaseResponse(r));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            return new BillingClient(context, listener);
        }
    }
}
