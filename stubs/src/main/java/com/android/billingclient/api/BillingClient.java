// Stand-in for the Play Billing library's BillingClient (the billing client and the Play Store's
// billing service can't be had here). It is a store that answers unpaid: it connects, describes
// any product it is asked about (see ProductDetails), holds no purchase, and every purchase flow
// ends as canceled by the user, with no purchase. Answers reach the listeners on the main thread,
// as the real client's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {

    /**
     * The purchases the store holds: empty, and no main code adds to it. Only a test may fill it,
     * to play a paid user. Query "subs" answers those with an "autoRenewing" key, "inapp" the
     * others.
     */
    public static final List<Purchase> heldPurchases = new CopyOnWriteArrayList<>();

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int connectionState = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
    }

    public boolean isReady() {
        return connectionState == CONNECTED;
    }

    /**
     * 0 disconnected, 1 connecting, 2 connected, 3 closed.
     */
    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(ok());
        } else if (connectionState == CLOSED) {
            listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client was already closed and can't be reused. Please create another instance."));
        } else {
            connectionState = CONNECTED;
            mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
        }
    }

    public void endConnection() {
        connectionState = CLOSED;
    }

    /**
     * The store supports subscriptions; it knows no other feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return disconnected();
        }
        return "subscriptions".equals(feature) ? ok()
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature is not supported.");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final BillingResult billingResult = isReady() ? ok() : disconnected();
        final ArrayList<ProductDetails> details = new ArrayList<>();
        if (isReady()) {
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(new ProductDetails(product.getProductId(), product.getProductType()));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(billingResult, details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult billingResult = isReady() ? ok() : disconnected();
        final ArrayList<Purchase> purchases = new ArrayList<>();
        if (isReady()) {
            boolean subs = "subs".equals(params.getProductType());
            for (Purchase purchase : heldPurchases) {
                if (subs == purchase.getOriginalJson().contains("\"autoRenewing\"")) {
                    purchases.add(purchase);
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(billingResult, purchases));
    }

    /**
     * The flow opens nothing: the purchases listener hears that the user canceled, with no
     * purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult launchResult = isReady() ? ok() : disconnected();
        final BillingResult flowResult = isReady()
                ? result(BillingResponseCode.USER_CANCELED, "The purchase flow ended without a purchase.")
                : launchResult;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(flowResult, null));
        return launchResult;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        BillingResult billingResult = disconnected();
        if (isReady()) {
            billingResult = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
            for (Purchase purchase : heldPurchases) {
                if (params.getPurchaseToken().equals(purchase.getPurchaseToken())) {
                    billingResult = ok();
                }
            }
        }
        final BillingResult answer = billingResult;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    /**
     * The store has no message to show: the listener hears that no action is needed.
     */
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, final InAppMessageResponseListener listener) {
        if (!isReady()) {
            return disconnected();
        }
        mainHandler.post(() -> listener.onInAppMessageResponse(new InAppMessageResult(0, null)));
        return ok();
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams pendingPurchasesParams) {
            this.pendingPurchasesParams = pendingPurchasesParams;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }
}
