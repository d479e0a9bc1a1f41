// Stand-in for the Play Billing library's ProductDetails (the billing client is not served here).
// The stand-in store makes one for each product id it is asked about: the name, title and
// description are the id itself, and every product costs a plain $0.99 (a one-time offer for
// "inapp", one monthly base plan for "subs").
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {

    private static final long PRICE_MICROS = 990_000L;
    private static final String FORMATTED_PRICE = "$0.99";
    private static final String CURRENCY_CODE = "USD";

    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // Any type other than "inapp" gets one subscription offer; the real class reads its offers
        // from the store's answer for the product.
        if ("inapp".equals(productType)) {
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails();
            subscriptionOfferDetails = null;
        } else {
            oneTimePurchaseOfferDetails = null;
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId));
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Name, title and description all echo the id, whereas the real class reads them from the
     * store's listing.
     */
    public String getName() {
        return productId;
    }

    public String getTitle() {
        return productId;
    }

    public String getDescription() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {

        public String getFormattedPrice() {
            return FORMATTED_PRICE;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY_CODE;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final PricingPhases pricingPhases = new PricingPhases();

        SubscriptionOfferDetails(String basePlanId) {
            this.basePlanId = basePlanId;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        /**
         * The base plan itself, with no offer on top of it.
         */
        public String getOfferId() {
            return null;
        }

        /**
         * Built from the base plan id, whereas the real token is opaque and comes from the store.
         */
        public String getOfferToken() {
            return "offer-token:" + basePlanId;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = Collections.singletonList(new PricingPhase());

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {

        public String getFormattedPrice() {
            return FORMATTED_PRICE;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return CURRENCY_CODE;
        }

        public String getBillingPeriod() {
            return "P1M";
        }
    }
}
