/*
 * Stand-in for Play Billing's com.android.billingclient.api.ProductDetails: a product the stand-in BillingClient
 * lists. With no Play Store here it knows only the id and type: title and name are the id, prices are empty.
 * A subscription has one base-plan offer, so a purchase flow can be asked for (and ends unpurchased).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> offers;
    private final OneTimePurchaseOfferDetails oneTime;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            List<SubscriptionOfferDetails> list = new ArrayList<>();
            list.add(new SubscriptionOfferDetails(productId));
            this.offers = Collections.unmodifiableList(list);
            this.oneTime = null;
        } else {
            this.offers = null;
            this.oneTime = new OneTimePurchaseOfferDetails();
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return productId;
    }

    public String getName() {
        return productId;
    }

    public String getDescription() {
        return "";
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTime;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final PricingPhases pricingPhases = new PricingPhases();

        SubscriptionOfferDetails(String productId) {
            this.basePlanId = productId;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return null;
        }

        public String getOfferToken() {
            return "offer:" + basePlanId;
        }

        public List<String> getOfferTags() {
            return Collections.emptyList();
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases() {
            List<PricingPhase> phases = new ArrayList<>();
            phases.add(new PricingPhase());
            this.list = Collections.unmodifiableList(phases);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        public String getFormattedPrice() {
            return "";
        }

        public long getPriceAmountMicros() {
            return 0;
        }

        public String getPriceCurrencyCode() {
            return "";
        }

        public String getBillingPeriod() {
            return "";
        }

        public int getBillingCycleCount() {
            return 0;
        }

        public int getRecurrenceMode() {
            return 1;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "";
        }

        public long getPriceAmountMicros() {
            return 0;
        }

        public String getPriceCurrencyCode() {
            return "";
        }
    }
}
