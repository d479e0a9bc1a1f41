package unnamed;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Offer lookup for a subscription purchase, from the product details BillingManager holds.
 */
public final class FullScreenLockFragment2 {

    private FullScreenLockFragment2() {
    }

    /**
     * Returns the offer token of productId for the plan type: 1 (OFFER_PLAN) takes an offer on top
     * of a base plan, 2 (BASE_PLAN) the base plan itself. Returns "" when there is none, and then
     * records debugReference and message.
     */
    public static String getOfferIdToken(String productId, int planType, String debugReference, String message, Activity activity) {
        ProductDetails productDetails = BillingManager.getInstance().productDetailsMap.get(productId);
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails != null ? productDetails.getSubscriptionOfferDetails() : null;
        if (offers != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                if (offer != null && (planType == 1) == (offer.getOfferId() != null)) {
                    return offer.getOfferToken();
                }
            }
        }
        StringHelpers.recordCrash(debugReference + " > " + message + "> No " + CommonUtils2.getOfferTypeName(planType)
                + " offer for " + productId, FirebaseCrashlytics.getInstance());
        return "";
    }
}
