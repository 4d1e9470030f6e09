package com.chat.thaidating.Extend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.chat.thaidating.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.listeners.FailureListener;
import app.listeners.UiTaskRunnable;

public class SubscriptionActivity extends AppCompatActivity {
    public static final String PRODUCT_ID = "premium_monthly";

    public static final class Binding {
        public TextView statusText;
        public Button buyButton;
        public View progress;
    }

    public final AtomicBoolean active = new AtomicBoolean();
    public final AtomicBoolean running = new AtomicBoolean();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Binding binding;
    public boolean purchasing;
    public boolean premium;
    public BillingClient billingClient;
    public DocumentReference userDoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        Binding views = new Binding();
        views.statusText = findViewById(R.id.subscription_status);
        views.buyButton = findViewById(R.id.subscription_buy);
        views.progress = findViewById(R.id.subscription_progress);
        binding = views;
        ((Toolbar) findViewById(R.id.subscription_toolbar)).setNavigationOnClickListener(v -> finish());
        views.buyButton.setEnabled(false);
        views.buyButton.setOnClickListener(v -> buy());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) userDoc = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        running.set(true);
        active.set(true);
        setProgressVisible(true);
        billingClient = BillingClient.newBuilder(this).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showState(R.string.subscription_unavailable, false);
                    return;
                }
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build(), (r, purchases) -> onOwned(r, purchases));
            }

            @Override
            public void onBillingServiceDisconnected() {
                running.set(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        running.set(false);
        active.set(false);
        if (billingClient != null) billingClient.endConnection();
        super.onDestroy();
    }

    private void onOwned(BillingResult result, List<Purchase> purchases) {
        boolean owned = false;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase p : purchases) {
                if (p.getProducts().contains(PRODUCT_ID) && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    owned = true;
                    handlePurchase(p, 0);
                }
            }
        }
        if (!owned) showState(R.string.subscription_inactive, true);
    }

    public void buy() {
        if (purchasing || !billingClient.isReady()) return;
        purchasing = true;
        setProgressVisible(true);
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS).build())).build();
        billingClient.queryProductDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                purchasing = false;
                setProgressVisible(false);
                Toast.makeText(this, R.string.error_purchase_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            ProductDetails product = details.get(0);
            BillingFlowParams.ProductDetailsParams.Builder item = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product);
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) item.setOfferToken(offers.get(0).getOfferToken());
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(item.build())).build());
        });
    }

    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        purchasing = false;
        setProgressVisible(false);
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) handlePurchase(p, 0);
        } else if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, R.string.error_purchase_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void handlePurchase(Purchase purchase, int attempt) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !purchase.getProducts().contains(PRODUCT_ID)) return;
        if (purchase.isAcknowledged()) {
            recordPremium(purchase);
            return;
        }
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), r -> {
            if (r.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                recordPremium(purchase);
            } else if (attempt < 3) {
                handler.postDelayed(new UiTaskRunnable(this, purchase, attempt, 3), 1000L << attempt);
            } else {
                showState(R.string.subscription_inactive, true);
                Toast.makeText(this, R.string.error_purchase_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void recordPremium(Purchase purchase) {
        if (userDoc == null) return;
        userDoc.update("user_premium", "yes", "premium_token", purchase.getPurchaseToken())
                .addOnSuccessListener(this, v -> {
                    premium = true;
                    showState(R.string.subscription_active, false);
                })
                .addOnFailureListener(this, new FailureListener(this, 10));
    }

    private void showState(int textRes, boolean canBuy) {
        if (!active.get() || binding == null) return;
        setProgressVisible(false);
        binding.statusText.setText(textRes);
        binding.buyButton.setEnabled(canBuy);
    }

    public void setProgressVisible(boolean visible) {
        if (binding != null) binding.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
