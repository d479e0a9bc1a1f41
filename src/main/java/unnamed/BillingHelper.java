package unnamed;

import android.app.Activity;

/**
 * Once the billing client is ready for a purchase screen, asks the store which purchases it holds;
 * the answer goes to the screen's billing listener.
 */
public final class BillingHelper {
    private BillingHelper() {
    }

    public static void setup(Activity activity) {
        BillingManager billing = BillingManager.getInstance();
        billing.activity = activity;
        billing.queryPurchases2(false, BillingManager.ActionType.AUTO_SYNC);
    }
}
