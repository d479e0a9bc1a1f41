/*
 * Wraps the Play Billing client in a lazily created shared manager that connects to the store,
 * fetches product details and purchases, acknowledges purchased but unacknowledged items, launches
 * purchase and subscription-change flows, and reports outcomes through BillingListener. init must
 * run first to set the activity, application context, listener and purchase lists; startConnection
 * then builds the client. A request made while disconnected goes to retryConnection, which posts a
 * RetryRunnable with a doubling delay. That runnable calls startConnection, and
 * onBillingSetupFinished resumes the request named by RequestType. Fields such as flowInProgress,
 * productDetailsMap and allPurchases are shared between these paths and the store callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bg.brochuremaker.R;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is public and, apart from handler, mutable. RetryRunnable reads activity directly,
 * and store callbacks, UI-thread runnables and callers all write the same flags. Only the purchase
 * and product lists are guarded, by synchronized blocks.
 */
public final class BillingManager {

    /**
     * Created on the first getInstance call and never cleared here. launchPurchaseFlow calls
     * getInstance for its subscription check, so that check acts on this shared instance.
     */
    public static BillingManager instance = null;

    /**
     * Null until startConnection builds it, which needs a live context. endConnection closes a
     * ready client and sets this back to null, so the next startConnection builds a new client
     * with a fresh purchases listener.
     */
    public BillingClient billingClient = null;
    public BillingListener listener;
    /**
     * The screen used for progress dialogs, confirmation dialogs, launching billing flows and
     * posting work to the UI thread; RetryRunnable also checks it before reconnecting.
     */
    public Activity activity;
    /**
     * Application context taken from the activity in init; besides the liveness check, it is used
     * only to build the billing client.
     */
    public Context context;
    /**
     * Reused while its owner activity is alive. showProgressDialog replaces it when the owner is
     * gone, and resetState drops the reference.
     */
    public ProgressDialog progressDialog;

    /**
     * Text set on the progress dialog whenever showProgressDialog shows or updates it.
     */
    public String loadingMessage = "Please wait...";
    /**
     * Passed into the Crashlytics error report built when an acknowledgement fails.
     */
    public String appName = "Video Effect Maker";

    /**
     * Set true when a query, connection or purchase flow starts and false on its end paths:
     * result, failure, retry exhaustion or dialog button. Nothing in this class reads it, so it is
     * state for callers.
     */
    public boolean flowInProgress = false;

    /**
     * Armed just before launchBillingFlow. The next successful purchases update clears it and
     * shows the progress dialog before processing, and a failed update clears it without showing
     * anything.
     */
    public boolean pendingRefresh = false;

    // Set once the main screen has asked the store for its in-app messages.
    public boolean inAppMessagesRequested = false;

    /**
     * Latest product details; in combined plan mode it holds the in-app results followed by the
     * subscription results. queryInventory2 returns a copy of it as a cache when its size matches
     * productDetailsMap.
     */
    public List<ProductDetails> productDetailsList = null;
    /**
     * Products the in-app query asks for; set by queryProductDetails and refilled by
     * buildInAppProductList.
     */
    public List<QueryProductDetailsParams.Product> inAppProductIds = null;
    /**
     * Products the subscription query asks for; set by queryProductDetails and refilled by
     * buildSubsProductList.
     */
    public List<QueryProductDetailsParams.Product> subsProductIds = null;

    /**
     * Compared with subsPlanTypeKey in queryInventory2. This value queries in-app products alone,
     * subsPlanType queries subscriptions alone, and currentPlanType queries in-app first and then
     * subscriptions.
     */
    public String inAppPlanType = "inapp";
    public String subsPlanType = "subs";
    public String currentPlanType = "inapp_subs";
    // The plan the screens ask for; each purchase screen sets it before querying.
    public String subsPlanTypeKey = "";

    /**
     * Sent to onPurchaseFlowLaunchingFailed when no details are cached for the requested id or no
     * offer token is found; it starts empty.
     */
    public String productErrorMessage = "";

    /**
     * In combined mode this is false while the in-app pass is pending and true once the
     * subscription pass has been started. queryInventory2 resets it before each combined run, and
     * queryProductDetailsAsync2 uses it to decide whether to clear the list and whether to chain
     * the second pass.
     */
    public Boolean subsQueried = false;

    /**
     * Title and message for showPurchaseDialog; both start empty.
     */
    public String dialogTitle = "";
    public String dialogMessage = "";

    /**
     * Maps each product id to its details; filled after a successful non-empty query and cleared
     * on a failed one. Entries with the same id overwrite each other. If the list holds four
     * entries but only three distinct ids, the map has three, the size check in queryInventory2
     * fails, and the store is queried again.
     */
    public HashMap<String, ProductDetails> productDetailsMap = new HashMap<>();

    /**
     * Single ids that buildInAppProductList and buildSubsProductList turn into query products;
     * null or empty ids are skipped.
     */
    public String inAppProductId = "";
    public String subsProductIdOne = "";
    public String subsProductIdTwo = "";
    public String subsProductIdThree = "";
    public String subsProductIdFour = "";
    public String subsProductIdFive = "";
    public String subsProductIdSix = "";
    public String subsProductIdSeven = "";
    public String subsProductIdEight = "";
    /**
     * Further subscription id lists, appended by buildSubsProductList after the single ids in the
     * order five to eight and then one to four; null or empty entries are skipped.
     */
    public ArrayList<String> subsIdListOne = new ArrayList<>();
    public ArrayList<String> subsIdListTwo = new ArrayList<>();
    public ArrayList<String> subsIdListThree = new ArrayList<>();
    public ArrayList<String> subsIdListFour = new ArrayList<>();
    public ArrayList<String> subsIdListFive = new ArrayList<>();
    public ArrayList<String> subsIdListSix = new ArrayList<>();
    public ArrayList<String> subsIdListSeven = new ArrayList<>();
    public ArrayList<String> subsIdListEight = new ArrayList<>();

    /**
     * Backoff for retryConnection; each scheduled retry doubles it. Attempts therefore wait 1000,
     * 2000 and 4000 ms, and the next call sees 8000, which is above 4000, and gives up. A
     * successful setup, resetState and resetConnectionState put it back to 1000.
     */
    public long reconnectDelayMillis = 1000L;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the manager. That thread needs a looper, or construction throws.
     */
    public final Handler handler = new Handler();

    public List<Purchase> unusedPurchasesOne = null;
    public List<Purchase> unusedPurchasesTwo = null;
    public List<Purchase> allPurchases = null;
    public BillingResult inAppResult = null;
    public BillingResult subsResult = null;

    /**
     * Cursor over pendingAcknowledgements. processPurchases resets the count and index,
     * acknowledgeNextPurchase reads the entry at the index, and onAcknowledgeComplete advances it
     * until the index reaches count - 1.
     */
    public int pendingAckCount = 0;
    public int pendingAckIndex = 0;
    public List<Purchase> pendingAcknowledgements = null;

    /**
     * One-shot marker read by the default branch of onBillingSetupFinished. When it equals
     * QUERY_INVENTORY, it is reset to NONE and an inventory query runs; this class only resets it.
     */
    public RequestType requestType = RequestType.NONE;
    /**
     * Action tag for purchases the store pushes through the purchases listener. A subscription
     * launch stores its action here so the resulting update is reported with it. End-of-flow paths
     * put it back to AUTO_SYNC_BY_PLAYSTORE, so unprompted updates are tagged that way.
     */
    public ActionType actionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;

    /**
     * Creates the shared manager on the first call; that construction also binds handler to the
     * calling thread's looper.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    /**
     * True for the four user-started actions, and only when ApiClient.isEnabled() holds. Callers
     * use it to leave the progress dialog up instead of dismissing it when a flow ends. Example:
     * RESTORE with ApiClient disabled gives false, so the dialog is dismissed.
     */
    public static boolean isRestoreOrPurchaseAction(ActionType action) {
        return ApiClient.isEnabled() && (
                action == ActionType.RESTORE ||
                        action == ActionType.PURCHASE_IN_APP ||
                        action == ActionType.PURCHASE_SUBS ||
                        action == ActionType.PURCHASE_CONSUME
        );
    }

    /**
     * A null context is dead, and an Activity counts as alive until it is finishing or destroyed.
     * Any other non-null context, such as the application context, counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * Opens uri in a Custom Tab with a hidden URL bar and no title. Store links go to the store
     * app when it is installed and enabled. Otherwise the tab is pinned to the browser package
     * when that is installed and enabled, and left to the system's default handler if not. A dead
     * activity returns before anything is built.
     */
    public static void openCustomTab(Activity activity, Uri uri) {
        if (!ActivityUtils.isActivityAlive(activity)) return;

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.enableUrlBarHiding();
        builder.setShowTitle(false);

        CustomTabColorSchemeParams.Builder colorBuilder = new CustomTabColorSchemeParams.Builder();
        // OR-ing 0xff000000 sets the alpha byte to full, so a translucent colour resource still
        // gives an opaque toolbar; for example, 0x80112233 becomes 0xff112233.
        colorBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorStart) | 0xff000000);
        builder.setDefaultColorSchemeParams(colorBuilder.build());

        CustomTabsIntent customTabsIntent = builder.build();

        // Both the http and https store prefixes count; links to other hosts skip the store check.
        if (uri.toString().startsWith("http://play.google.com/") || uri.toString().startsWith("https://play.google.com/")) {

            boolean playStoreInstalled = false;
            PackageManager pm = activity.getPackageManager();

            // A missing package throws NameNotFoundException, which leaves the flag false; a
            // disabled package also reads as not installed.
            try {
                playStoreInstalled = pm.getApplicationInfo("com.android.vending", 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (playStoreInstalled) {
                customTabsIntent.intent.setPackage("com.android.vending");
                customTabsIntent.launchUrl(activity, uri);
                return;
            }
        }

        boolean chromeInstalled = false;
        PackageManager pm = activity.getPackageManager();
        try {
            chromeInstalled = pm.getApplicationInfo("com.android.chrome", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (chromeInstalled) {
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(activity, uri);
        } else {
            // With no package set on the intent, launchUrl leaves the choice of app to the system.
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Shows or reuses the spinner on the UI thread. Activity state is checked both before posting
     * and inside the posted runnable, because the screen can finish between the two. A showing
     * dialog only gets its message updated, and a hidden one whose owner is alive is reshown.
     * Otherwise a new non-cancelable indeterminate dialog replaces it. Any Throwable is printed
     * and swallowed.
     */
    public void showProgressDialog() {
        try {
            if (isContextAlive(activity)) {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isContextAlive(activity)) {
                                if (!activity.isDestroyed() && !activity.isFinishing()) {
                                    // If the old dialog's owner has died, it cannot be shown
                                    // again, so the else branch builds a new one for the current
                                    // activity.
                                    if (progressDialog != null && isContextAlive(progressDialog.getOwnerActivity())) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.setMessage(loadingMessage);
                                            progressDialog.setOwnerActivity(activity);
                                        } else if (progressDialog != null && !progressDialog.isShowing()) {
                                            progressDialog.setMessage(loadingMessage);
                                            progressDialog.setOwnerActivity(activity);
                                            progressDialog.show();
                                        }
                                    } else {
                                        progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                                        progressDialog.setMessage(loadingMessage);
                                        progressDialog.setOwnerActivity(activity);
                                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Dismisses on the UI thread if the dialog is showing. When the activity is already gone,
     * nothing is posted and the reference is kept; resetState sets it to null later.
     */
    public void dismissProgressDialog() {
        try {
            if (isContextAlive(activity)) {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Maps a BillingResponseCode value to readable text for listener messages and error reports.
     * Codes without a case fall to the default: 7 gives the already-owned text, while -3 gives
     * "Unknown error".
     */
    public static String getResponseMessage(int responseCode) {
        switch (responseCode) {
            case 0:
                return "Success.";
            case 1:
                return "User pressed back or canceled a dialog.";

            case -2:
                return "Requested feature is not supported by Play Store on the current device.";
            case -1:
                return "Play Store service is not connected now-potentially transient state.";

            case 2:
                return "Network connection is down.";

            case 3:
                return "Billing API version is not supported for the type requested.";
            case 4:
                return "Requested product is not available for purchase.";

            case 5:
                return "Invalid arguments provided to the API.";
            case 6:
                return "Fatal error during the API action.";

            case 7:
                return "Failure to purchase since item is already owned.";
            case 8:
                return "Failure to consume since item is not owned.";
            case 12:
                return "A network error occurred during the operation.";

            default:
                return "Unknown error";
        }
    }

    /**
     * When the client is not connected, this starts a reconnect whose setup falls into the default
     * dispatch branch, and returns false without asking the store. When connected, it returns true
     * only for an OK (0) feature response.
     */
    public boolean isSubscriptionSupported(ActionType action) {

        if (!isBillingClientConnected()) {
            retryConnection(false, RequestType.NONE, action,
                    "Flow : areSubscriptionsSupported() > isBillingClientConnected() = FALSE"
            );
            return false;
        }

        // Subscriptions feature check.
        BillingResult billingResult = billingClient.isFeatureSupported("subscriptions");
        return billingResult.getResponseCode() == 0;
    }

    /**
     * Connection state 2 is BillingClient.ConnectionState.CONNECTED; a null client counts as not
     * connected.
     */
    public boolean isBillingClientConnected() {
        return billingClient != null && (billingClient == null ? -1 : billingClient.getConnectionState()) == 2;
    }

    /**
     * True when the screens asked for the combined in-app plus subscription query.
     */
    public boolean isSubscriptionMode() {
        return subsPlanTypeKey.equals(currentPlanType);
    }

    /**
     * Rebuilds the acknowledgement queue from allPurchases, then either starts acknowledging or
     * reports at once. The report goes to onQueryPurchasesResponse with a synchronized copy of
     * allPurchases, so later edits to the shared list do not reach the receiver. Example: three
     * purchases with one purchased and unacknowledged give pendingAckCount 1 and one acknowledge
     * call, and the report comes from onAcknowledgeComplete. Throwables are printed and swallowed.
     */
    public void processPurchases(ActionType action) {
        try {
            // Clearing before filling keeps items from an earlier run out of this queue.
            if (pendingAcknowledgements == null) {
                pendingAcknowledgements = Collections.synchronizedList(new ArrayList<Purchase>());
            }
            if (pendingAcknowledgements != null) {
                synchronized (pendingAcknowledgements) {
                    pendingAcknowledgements.clear();
                }
            }
            pendingAckCount = 0;
            pendingAckIndex = 0;

            if (allPurchases != null && allPurchases.size() > 0) {
                synchronized (allPurchases) {
                    for (int i = 0; i < allPurchases.size(); i++) {
                        // A purchase needs acknowledging when getPurchaseState() returns 1 and its
                        // "acknowledged" flag is false. isAcknowledged() defaults to true, so a
                        // purchase without that key is treated as already acknowledged and skipped.
                        if (allPurchases.get(i) != null &&
                                allPurchases.get(i).getPurchaseState() == 1 &&
                                !allPurchases.get(i).isAcknowledged()) {
                            pendingAcknowledgements.add(allPurchases.get(i));
                        }
                    }
                }

                // With acknowledgements pending, the report waits for the last acknowledge
                // callback.
                pendingAckCount = pendingAcknowledgements.size();
                if (pendingAckCount > 0) {
                    acknowledgeNextPurchase(action);
                } else {
                    // For restore and purchase actions, the dialog stays up for the listener to
                    // handle.
                    if (!isRestoreOrPurchaseAction(action)) {
                        dismissProgressDialog();
                    }
                    flowInProgress = false;
                    if (listener != null) {
                        if (allPurchases == null) {
                            allPurchases = Collections.synchronizedList(new ArrayList<Purchase>());
                        }
                        synchronized (allPurchases) {
                            // The copy is taken under the lock so a concurrent addAll cannot
                            // change it halfway through.
                            List<Purchase> all = Collections.synchronizedList(new ArrayList<>(allPurchases));
                            listener.onQueryPurchasesResponse(all, action);
                        }
                    }
                    // Returning to the default tag makes later unprompted store updates report as
                    // store-driven.
                    actionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
                }
            } else {
                // An empty or null purchase list still produces a response, with an empty list.
                if (!isRestoreOrPurchaseAction(action)) {
                    dismissProgressDialog();
                }
                flowInProgress = false;
                if (listener != null) {
                    if (allPurchases == null) {
                        allPurchases = Collections.synchronizedList(new ArrayList<Purchase>());
                    }
                    synchronized (allPurchases) {
                        List<Purchase> all = Collections.synchronizedList(new ArrayList<>(allPurchases));
                        listener.onQueryPurchasesResponse(all, action);
                    }
                }
                actionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Acknowledges the purchase at pendingAckIndex, and the response listener calls
     * onAcknowledgeComplete to advance the chain, so purchases are acknowledged one at a time in
     * list order. A failed acknowledgement still advances and also records an error report in
     * Crashlytics. A disconnected client or a null entry is skipped through
     * onAcknowledgeComplete(false). An index past the end does nothing.
     */
    public void acknowledgeNextPurchase(final ActionType action) {
        if (pendingAcknowledgements != null && pendingAckIndex < pendingAcknowledgements.size()) {
            Purchase purchase;
            synchronized (pendingAcknowledgements) {
                purchase = pendingAcknowledgements.get(pendingAckIndex);
            }

            if (isBillingClientConnected() && purchase != null) {

                String purchaseToken = purchase.getPurchaseToken();

                if (purchaseToken != null) {
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    AcknowledgePurchaseResponseListener mListener = new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == 0) {
                                onAcknowledgeComplete(true, action);
                            } else {
                                onAcknowledgeComplete(false, action);
                                String errorMessage = ActivityUtils.buildErrorReport("InAppBilling", "handlePurchase()",
                                        "onAcknowledgePurchaseResponse", getResponseMessage(billingResult.getResponseCode()), billingResult.getResponseCode(),
                                        appName, "This error will come when Acknowledge Purchase is fail.");
                                if (FirebaseCrashlytics.getInstance() != null) {
                                    StringHelpers.recordCrash(errorMessage, FirebaseCrashlytics.getInstance());
                                }
                            }
                        }
                    };

                    if (isBillingClientConnected()) {
                        if (billingClient != null) {
                            billingClient.acknowledgePurchase(acknowledgeParams, mListener);
                        }
                    }

                } else {
                    // The exception leaves this method; when the call came from processPurchases,
                    // its catch prints it.
                    throw new IllegalArgumentException("Purchase token must be set");
                }
            } else {
                onAcknowledgeComplete(false, action);
            }
        }
    }

    /**
     * Moves to the next purchase until the index reaches pendingAckCount - 1, then ends the flow
     * and reports. Example: with a count of 3 the index goes 0, 1, 2, and the report follows the
     * third response. The report carries the purchase objects as first fetched.
     */
    public void onAcknowledgeComplete(boolean successful, ActionType action) {
        if (pendingAckIndex < (pendingAckCount - 1)) {
            pendingAckIndex++;
            acknowledgeNextPurchase(action);
        } else {
            if (!isRestoreOrPurchaseAction(action)) {
                dismissProgressDialog();
            }
            flowInProgress = false;
            if (listener != null) {
                if (allPurchases == null) {
                    allPurchases = StringHelpers.newSyncList();
                }
                synchronized (allPurchases) {
                    List<Purchase> all = Collections.synchronizedList(new ArrayList<>(allPurchases));
                    listener.onQueryPurchasesResponse(all, action);
                }
            }
            actionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
        }
    }

    /**
     * Merges the in-app and subscription purchase query results into allPurchases and processes
     * them. If both results are OK, the lists are joined with in-app first. If only one is OK,
     * only that list is used and the other failure is not reported. If neither is OK, the listener
     * gets onQueryPurchasesFailed with tag 1, preferring the in-app code. Example: in-app 0 and
     * subs 2 process the in-app purchases alone.
     */
    public void handleQueryResults(
            BillingResult inAppResult,
            List<Purchase> unusedPurchasesOne,
            BillingResult subsResult,
            List<Purchase> unusedPurchasesTwo,
            ActionType action) {
        if ((inAppResult != null && subsResult != null) &&
                (inAppResult.getResponseCode() == 0 &&
                        subsResult.getResponseCode() == 0)
        ) {
            if (allPurchases == null) {
                allPurchases = StringHelpers.newSyncList();
            }
            if (allPurchases != null) {
                synchronized (allPurchases) {
                    allPurchases.clear();
                    allPurchases.addAll(unusedPurchasesOne);
                    allPurchases.addAll(unusedPurchasesTwo);
                }
            }

            processPurchases(action);

        } else if (inAppResult != null &&
                (inAppResult.getResponseCode() == 0)) {
            if (allPurchases == null) {
                allPurchases = StringHelpers.newSyncList();
            }
            if (allPurchases != null) {
                synchronized (allPurchases) {
                    allPurchases.clear();
                    allPurchases.addAll(unusedPurchasesOne);
                }
            }
            processPurchases(action);
        } else if (subsResult != null && (subsResult.getResponseCode() == 0)) {
            if (allPurchases == null) {
                allPurchases = StringHelpers.newSyncList();
            }
            if (allPurchases != null) {
                synchronized (allPurchases) {
                    allPurchases.clear();
                    allPurchases.addAll(unusedPurchasesTwo);
                }
            }
            processPurchases(action);
        } else {
            // Response code 3 is BILLING_UNAVAILABLE. For a restore or purchase action where
            // either result is 3, the dialog is left up for the listener.
            boolean isRetry = isRestoreOrPurchaseAction(action) &&
                    (subsResult != null && inAppResult != null) &&
                    (inAppResult.getResponseCode() == 3 ||
                            subsResult.getResponseCode() == 3);

            if (!isRetry) {
                dismissProgressDialog();
            }
            flowInProgress = false;
            if (listener != null) {
                if (inAppResult != null) {
                    listener.onQueryPurchasesFailed(
                            inAppResult.getResponseCode(), getResponseMessage(inAppResult.getResponseCode()), 1, action);
                } else if (subsResult != null) {
                    listener.onQueryPurchasesFailed(
                            subsResult.getResponseCode(), getResponseMessage(subsResult.getResponseCode()), 1, action);
                } else {
                    // -100 is a local marker for two null results, not a library code, so the text
                    // is given directly.
                    listener.onQueryPurchasesFailed(-100, "Both result getting null !!", 1, action);
                }
            }
        }
    }

    /**
     * Clears per-screen state before init attaches a new screen. It dismisses and forgets the
     * dialog, clears both flags, restores the retry delay and drops the listener. The billing
     * client and cached product details are kept.
     */
    public void resetState() {
        dismissProgressDialog();
        progressDialog = null;
        flowInProgress = false;
        pendingRefresh = false;
        reconnectDelayMillis = 1000L;
        listener = null;
    }

    /**
     * Resets the retry delay unless a connection is in progress or up. A null client or state 0
     * (disconnected) resets it, and state 3 (closed) ends the connection and resets it. States 1
     * and 2 keep the current delay.
     */
    public void resetConnectionState() {
        boolean resetDelay = true;

        if (billingClient != null && billingClient.getConnectionState() != 0) {

            if ((billingClient == null ? -1 : billingClient.getConnectionState()) == 3) {
                endConnection();
            } else {
                resetDelay = false;
            }
        }

        if (resetDelay) {
            reconnectDelayMillis = 1000L;
        }
    }

    /**
     * Schedules a reconnect through RetryRunnable after reconnectDelayMillis and doubles the
     * delay, or gives up once the delay has passed 4000 ms. A new attempt is scheduled only for a
     * null, disconnected (0) or closed (3) client; when connecting or connected, nothing is posted
     * and the delay is unchanged. Example: starting from 1000, the calls post at 1000, 2000 and
     * 4000 ms. The fourth call, at 8000, dismisses the dialog and passes message to
     * onBillingClientRetryFailed.
     */
    public void retryConnection(
            final boolean showProgress, final RequestType requestType, final ActionType action, String message) {

        if (reconnectDelayMillis <= 4000L) {

            boolean startConnection = false;
            if (billingClient != null) {
                if (billingClient.getConnectionState() != 0) {
                    if ((billingClient == null ? -1 : billingClient.getConnectionState()) == 3) {
                        endConnection();
                        startConnection = true;
                    }
                } else {
                    startConnection = true;
                }
            } else {
                startConnection = true;
            }
            if (startConnection) {
                if (handler != null) {
                    handler.postDelayed(new RetryRunnable(this, showProgress, requestType, action), reconnectDelayMillis);
                }
                reconnectDelayMillis *= 2;
            }
        } else {
            dismissProgressDialog();
            flowInProgress = false;
            if (listener != null) {
                listener.onBillingClientRetryFailed(message, requestType, action);
            }
        }
    }

    /**
     * Answers from cache when productDetailsMap and productDetailsList are non-empty and equal in
     * size; that path returns a copy without touching flowInProgress or the dialog. Otherwise it
     * marks the flow busy and queries by subsPlanTypeKey. The query is in-app only, subscriptions
     * only, or, in combined mode, in-app first with the subscription pass chained from its
     * callback.
     */
    public void queryInventory2(
            final boolean showProgress, final ActionType action
    ) {
        if (productDetailsMap != null && productDetailsMap.size() > 0) {
            if (productDetailsList != null && productDetailsList.size() > 0 && productDetailsMap.size() == productDetailsList.size()) {
                synchronized (productDetailsList) {
                    List<ProductDetails> productDetailsList = Collections.synchronizedList(new ArrayList<>(this.productDetailsList));
                    listener.onProductDetailsResponse(productDetailsList, action);
                    return;
                }
            }
        }
        flowInProgress = true;
        if (showProgress) {
            showProgressDialog();
        }

        if (productDetailsList == null) {
            productDetailsList = StringHelpers.newSyncList();
        }

        if (subsPlanTypeKey.equals(inAppPlanType)) {
            queryProductDetailsAsync2(showProgress, "inapp", inAppProductIds, action);
        } else if (subsPlanTypeKey.equals(subsPlanType)) {
            queryProductDetailsAsync2(showProgress, "subs", subsProductIds, action);
        } else if (isSubscriptionMode()) {
            // Clearing the flag makes the first combined response replace the list and start the
            // second pass.
            subsQueried = false;
            queryProductDetailsAsync2(showProgress, "inapp", inAppProductIds, action);
        }
    }

    /**
     * Takes the in-app and subs products to describe, then queries them as queryInventory2 does,
     * by the plan settings.
     */
    public void queryProductDetails(List<QueryProductDetailsParams.Product> inAppProducts, List<QueryProductDetailsParams.Product> subsProducts) {
        // The copies are synchronized lists, which the build methods lock while refilling them; a
        // null argument makes the ArrayList constructor throw NullPointerException.
        inAppProductIds = Collections.synchronizedList(new ArrayList<>(inAppProducts));
        subsProductIds = Collections.synchronizedList(new ArrayList<>(subsProducts));
        // True shows the progress dialog, and AUTO_SYNC tags the result.
        queryInventory2(true, ActionType.AUTO_SYNC);
    }

    /**
     * Queries one product type and finishes the flow. When disconnected it retries with
     * QUERY_INVENTORY, so a successful reconnect reruns queryInventory2 and its plan choice. An
     * empty or null product list reports onProductDetailsFailed with a null result. A failed
     * response clears the list and the map, so the next queryInventory2 misses the cache.
     */
    public void queryProductDetailsAsync2(
            final boolean showProgress, final String planType, final List<QueryProductDetailsParams.Product> products,
            final ActionType action
    ) {
        if (!isBillingClientConnected()) {
            RequestType requestType1 = RequestType.QUERY_INVENTORY;
            retryConnection(showProgress, requestType1, action,
                    "Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: " + action +
                            " \n> Plan Type: " + planType + " \n> RetryComeFrom: " + requestType1
            );
            return;
        }

        if (products == null || products.size() == 0) {
            flowInProgress = false;
            if (listener != null) {
                listener.onProductDetailsFailed(null,
                        "Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: " + action +
                                " \n> Plan Type: " + planType + " \n> InAppProductList: " + inAppProductIds +
                                "\n> SubsProductList: " + subsProductIds +
                                "\n> Reason: List<QueryProductDetailsParams.Product> = NULL || 0",
                        action);
            }

            dismissProgressDialog();
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> resultList) {
                if (billingResult.getResponseCode() == 0) {
                    if (productDetailsList == null) {
                        productDetailsList = StringHelpers.newSyncList();
                    }
                    if (resultList.size() > 0) {
                        if (productDetailsList != null) {
                            // In single-type mode each response replaces the list. In combined
                            // mode only the in-app pass clears it, and the subscription pass
                            // appends; one in-app and three subscription products leave four
                            // entries.
                            if (!isSubscriptionMode() || (isSubscriptionMode() && !subsQueried)) {
                                synchronized (productDetailsList) {
                                    productDetailsList.clear();
                                }
                            }
                            synchronized (productDetailsList) {
                                productDetailsList.addAll(resultList);
                            }
                        }
                    }
                    // The second pass reuses this callback with subsQueried true, so it neither
                    // clears the list nor chains again.
                    if (isSubscriptionMode() && !subsQueried) {
                        subsQueried = true;
                        queryProductDetailsAsync2(showProgress, "subs", subsProductIds, action);
                        return;
                    }

                    dismissProgressDialog();
                    flowInProgress = false;
                    if (listener != null) {
                        if (productDetailsList != null && productDetailsList.size() != 0) {

                            // Entries are added or overwritten by product id; entries for ids
                            // absent from this result stay in the map.
                            if (productDetailsMap == null) {
                                productDetailsMap = new HashMap<>();
                            }
                            for (int i = 0; i < productDetailsList.size(); i++) {
                                ProductDetails productDetails = productDetailsList.get(i);
                                if (productDetails != null) {
                                    String productId = productDetails.getProductId();
                                    productDetailsMap.put(productId, productDetails);
                                }
                            }

                            List<ProductDetails> responseList = Collections.synchronizedList(new ArrayList<>(productDetailsList));
                            if (listener != null) {
                                listener.onProductDetailsResponse(responseList, action);
                            }
                        }
                    }
                } else {
                    // Clearing both collections here means the next queryInventory2 call goes to
                    // the store.
                    dismissProgressDialog();
                    flowInProgress = false;
                    if (productDetailsList == null) {
                        productDetailsList = StringHelpers.newSyncList();
                    }
                    synchronized (productDetailsList) {
                        productDetailsList.clear();
                    }
                    if (productDetailsMap != null && productDetailsMap.size() > 0) {
                        productDetailsMap.clear();
                    }
                    if (listener != null) {
                        listener.onProductDetailsFailed(billingResult,
                                "Flow: queryInventory() \n> queryProductDetailsAsync()\n> Action_Type: " + action +
                                        "\n> Plan Type: " + planType +
                                        "\n> BillingResult ResponseCode: " + billingResult.getResponseCode() +
                                        "\n> BillingResult DebugMessage: " + billingResult.getDebugMessage(), action);
                    }
                }
            }
        });
    }

    /**
     * Marks the flow busy, then queries in-app purchases; QueryPurchasesCallback receives the
     * result together with this manager, the dialog flag and the action. When disconnected it
     * retries with QUERY_PURCHASE, so a successful reconnect calls this method again.
     */
    public void queryPurchases2(
            final boolean showProgress, final ActionType action
    ) {
        flowInProgress = true;
        if (showProgress) {
            showProgressDialog();
        }

        if (!isBillingClientConnected()) {
            RequestType requestType1 = RequestType.QUERY_PURCHASE;
            retryConnection(showProgress, requestType1, action,
                    "Flow: queryPurchases() \n> inAppQueryPurchases()  \n> Action_Type: " + action +
                            " \n> RetryComeFrom: " + requestType1
            );
        } else {

            QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            billingClient.queryPurchasesAsync(params, new QueryPurchasesCallback(this, showProgress, action));
        }
    }

    /**
     * Builds the billing client on first use and connects it. Each call makes a new state listener
     * that captures request and action. A successful setup resets the backoff and resumes the
     * request; a disconnect or failed setup goes to retryConnection with the same request. A null
     * or dead context leaves the client unbuilt.
     */
    public void startConnection(final boolean showProgress, final RequestType request, final ActionType action) {
        flowInProgress = true;
        if (showProgress) {
            showProgressDialog();
        }

        if (billingClient == null) {
            if (isContextAlive(context)) {
                PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        // A successful update replaces allPurchases with the purchases in this
                        // update alone. They are processed under the stored actionType, so a
                        // launch's action carries through the store round trip.
                        if (billingResult.getResponseCode() == 0 &&
                                purchases != null) {
                            // pendingRefresh limits the dialog to the first update after a launch.
                            if (pendingRefresh) {
                                pendingRefresh = false;
                                showProgressDialog();
                            }

                            if (allPurchases == null) {
                                allPurchases = StringHelpers.newSyncList();
                            }
                            if (allPurchases != null) {
                                synchronized (allPurchases) {
                                    allPurchases.clear();
                                    allPurchases.addAll(purchases);
                                }
                            }

                            processPurchases(actionType);
                        } else {
                            // Code 3 is BILLING_UNAVAILABLE; for restore and purchase actions, it
                            // leaves the dialog showing.
                            boolean isRetry = isRestoreOrPurchaseAction(action) &&
                                    (billingResult.getResponseCode() == 3 ||
                                            billingResult.getResponseCode() == 3);

                            if (!isRetry) {
                                dismissProgressDialog();
                            }
                            flowInProgress = false;
                            pendingRefresh = false;
                            if (listener != null) {
                                // Tag 0 marks failures from store updates, such as a user cancel
                                // (code 1), apart from query failures, which handleQueryResults
                                // tags 1.
                                listener.onQueryPurchasesFailed(
                                        billingResult.getResponseCode(), getResponseMessage(billingResult.getResponseCode()), 0, actionType);
                            }
                            actionType = ActionType.AUTO_SYNC_BY_PLAYSTORE;
                        }
                    }
                };
                // build() throws IllegalArgumentException for a null context, a null update
                // listener or missing pending-purchases params. All three are set here.
                billingClient = BillingClient.newBuilder(context)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .setListener(purchasesUpdatedListener).build();
            }
        }
        final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                retryConnection(showProgress, request, action,
                        "Flow: establishConnection() \n> onBillingServiceDisconnected()  \n> Current ReconnectMilliseconds: " +
                                reconnectDelayMillis + "\n> Action_Type: " + action + " \n> RetryComeFrom: " + request
                );
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // The backoff restarts from 1000 ms after any successful setup.
                    reconnectDelayMillis = 1000L;

                    switch (request) {
                        case QUERY_INVENTORY: {
                            queryInventory2(showProgress, action);
                            break;
                        }
                        case QUERY_PURCHASE: {
                            queryPurchases2(showProgress, action);
                            break;
                        }
                        // Nothing here relaunches the purchase. With details cached the flow just
                        // ends; with none, it fetches them so a later launchPurchaseFlow can find
                        // them. flowInProgress is cleared before queryInventory2 sets it again.
                        case PURCHASE_FLOW_IN_APP: {
                            if (action == ActionType.PURCHASE_IN_APP) {
                                if (productDetailsMap != null && !productDetailsMap.isEmpty()) {
                                    dismissProgressDialog();
                                    flowInProgress = false;

                                } else {
                                    flowInProgress = false;
                                    queryInventory2(showProgress, action);
                                }
                            } else {
                                dismissProgressDialog();
                                flowInProgress = false;
                            }
                            break;
                        }
                        case PURCHASE_FLOW_SUBS: {
                            if (action == ActionType.PURCHASE_SUBS) {
                                if (productDetailsMap != null && productDetailsMap.size() != 0) {
                                    dismissProgressDialog();
                                    flowInProgress = false;

                                } else {
                                    flowInProgress = false;
                                    queryInventory2(showProgress, action);
                                }
                            } else {
                                dismissProgressDialog();
                                flowInProgress = false;
                            }
                            break;
                        }
                        // NONE and any other request end the flow, unless the requestType field
                        // asks for a one-shot inventory query.
                        default: {
                            if (requestType == RequestType.QUERY_INVENTORY) {
                                requestType = RequestType.NONE;
                                queryInventory2(showProgress, action);
                            } else {

                                dismissProgressDialog();
                                flowInProgress = false;
                            }
                            break;
                        }
                    }
                } else {

                    // The same request and action are carried to the next attempt so it resumes
                    // the same work.
                    retryConnection(showProgress, request, action,
                            "Flow: establishConnection() \n> onBillingSetupFinished()  \n> Action_Type: " + action +
                                    "\n> RetryComeFrom: " + request
                                    + "\n> Current ReconnectMilliseconds: " + reconnectDelayMillis
                                    + "\n> BillingResult ResponseCode: " + billingResult.getResponseCode() + "\n> BillingResult DebugMessage: " + billingResult.getDebugMessage()
                    );
                }
            }
        };

        // A ready client answers at once, so the listener runs the same dispatch as for a fresh
        // connection.
        billingClient.startConnection(billingClientStateListener);
    }

    public void endConnection() {
        // Only a ready client is torn down; otherwise billingClient is left as it is. The closed
        // client is then dropped so that no later call reuses it.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Attaches a screen. resetState runs first, so the old dialog is dismissed on the old activity
     * before the fields change. The purchase lists are replaced with fresh synchronized lists,
     * while the billing client and productDetailsMap carry over. A null activity leaves context
     * null, and startConnection then builds no client.
     */
    public void init(final Activity activity, BillingListener listener) {
        resetState();
        this.listener = listener;
        this.activity = activity;
        this.context = activity != null ? activity.getApplicationContext() : null;

        pendingAcknowledgements = StringHelpers.newSyncList();
        unusedPurchasesOne = StringHelpers.newSyncList();
        unusedPurchasesTwo = StringHelpers.newSyncList();
        allPurchases = StringHelpers.newSyncList();
    }

    /**
     * Starts a plain purchase; updatedProductId is empty, so restoredToken is not used as an old
     * purchase token.
     */
    public void startPurchaseFlow(final Activity activity,
                                  final String itemType, String productId, String restoredToken, ActionType action, int productPlanType, String debugReference) {
        launchPurchaseFlow(activity, itemType, productId, "", restoredToken, action, productPlanType, debugReference);
    }

    /**
     * Launches the store purchase sheet for a cached product. When disconnected, it retries with
     * the PURCHASE_FLOW request matching the action; that setup only makes sure details are cached
     * and does not relaunch. A subscription needs device support and an offer token for
     * paymentType 1 or 2. Any other paymentType leaves the token empty and reports
     * onPurchaseFlowLaunchingFailed. A different non-empty updatedProductId turns the launch into
     * a subscription change, with purchaseOrSubscriptionToken as the old token.
     */
    public void launchPurchaseFlow(final Activity activity, final String itemType, final String productId, final String updatedProductId, final String purchaseOrSubscriptionToken, ActionType action, int paymentType, String debugReference) {
        flowInProgress = true;
        if (!isBillingClientConnected()) {
            RequestType requestType1 = RequestType.NONE;
            if (action == ActionType.PURCHASE_IN_APP) {
                requestType1 = RequestType.PURCHASE_FLOW_IN_APP;
            } else if (action == ActionType.PURCHASE_SUBS) {
                requestType1 = RequestType.PURCHASE_FLOW_SUBS;
            }
            retryConnection(true, requestType1, action,
                    "Flow: initiatePurchaseFlow() \n> Action_Type: " + action +
                            " \n> Purchase Plan Id: " + productId +
                            " \n> PURCHASE_PLAN_TYPE: " + CommonUtils2.getOfferTypeName(paymentType) +
                            "\n> RetryComeFrom: " + requestType1
            );
            return;
        }

        if ("subs".equals(itemType)) {
            boolean subSupported = getInstance().isSubscriptionSupported(action);
            if (!subSupported) {
                flowInProgress = false;
                if (listener != null) {
                    listener.onPurchaseFlowLaunchingFailed("Subscriptions are not supported on your device yet. Sorry!", action);
                }
                return;
            }
        }
        // Details come only from the map filled by an earlier product query; an empty id or an
        // empty map reports failure below.
        ProductDetails productDetails = productId != null && !productId.isEmpty() && productDetailsMap != null && productDetailsMap.size() > 0
                ? productDetailsMap.get(productId) : null;
        if (productDetails != null) {
            productDetails.toString();

            if ("subs".equals(itemType)) {
                String offerToken = "";

                switch (paymentType) {

                    case 1: {
                        offerToken = FullScreenLockFragment2.getOfferIdToken(productId, paymentType, debugReference,
                                "initiatePurchaseFlow() \n > > ItemType: " + itemType +
                                        "\n> Purchase Plan Type: " + CommonUtils2.getOfferTypeName(paymentType) +
                                        "\n> Action_Type: " + action +
                                        " \n> Purchase Plan Id: " + productId +
                                        " \n", this.activity);

                        break;
                    }

                    case 2: {
                        offerToken = FullScreenLockFragment2.getOfferIdToken(productId, paymentType, debugReference,
                                "initiatePurchaseFlow() \n > > ItemType: " + itemType +
                                        "\n> Purchase Plan Type: " + CommonUtils2.getOfferTypeName(paymentType) +
                                        "\n> Action_Type: " + action +
                                        " \n> Purchase Plan Id: " + productId +
                                        " \n", this.activity);

                        break;
                    }
                }
                if (!offerToken.isEmpty()) {
                    // The token from getOfferIdToken is the offer the flow uses.
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());

                    BillingFlowParams billingFlowParams;
                    if (updatedProductId.isEmpty() || updatedProductId.equals(productId)) {

                        billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                    } else {

                        // Replacement mode 1 is WITH_TIME_PRORATION in the library's
                        // SubscriptionReplacementMode.
                        int replacementMode = 1;
                        billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                                .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                        .setOldPurchaseToken(purchaseOrSubscriptionToken)
                                        .setSubscriptionReplacementMode(replacementMode).build())
                                .build();
                    }
                    if (isContextAlive(activity)) {
                        // These two fields let the purchases listener show the dialog and tag the
                        // result with this action.
                        pendingRefresh = true;
                        actionType = action;
                        billingClient.launchBillingFlow(activity, billingFlowParams);
                    } else {
                        flowInProgress = false;
                    }

                } else {
                    flowInProgress = false;
                    if (listener != null) {
                        listener.onPurchaseFlowLaunchingFailed(productErrorMessage, action);
                    }
                }

            } else {

                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                if (isContextAlive(activity)) {
                    pendingRefresh = true;
                    billingClient.launchBillingFlow(activity, billingFlowParams);
                } else {
                    flowInProgress = false;
                }
            }
        } else {
            flowInProgress = false;
            if (listener != null) {
                listener.onPurchaseFlowLaunchingFailed(productErrorMessage, action);
            }
        }
    }

    /**
     * Rebuilds inAppProductIds from inAppProductId. The list must already exist
     * (queryProductDetails creates it), and a null or empty id leaves its previous contents
     * untouched.
     */
    public void buildInAppProductList() {
        ArrayList<QueryProductDetailsParams.Product> inAppList = new ArrayList<>();
        if (inAppProductId != null && !inAppProductId.isEmpty()) {
            inAppList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(inAppProductId).setProductType("inapp").build());
        }

        if (inAppProductIds != null && inAppList.size() > 0) {
            synchronized (inAppProductIds) {
                inAppProductIds.clear();
                inAppProductIds.addAll(inAppList);
            }
        }
    }

    /**
     * Rebuilds subsProductIds from the single ids and then the id lists, keeping any duplicates.
     * If no id is found, or subsProductIds is still null, the previous list stays as it was.
     */
    public void buildSubsProductList() {

        ArrayList<QueryProductDetailsParams.Product> subsList = new ArrayList<>();

        if (subsProductIdOne != null && !subsProductIdOne.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdOne).setProductType("subs").build());
        }

        if (subsProductIdTwo != null && !subsProductIdTwo.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdTwo).setProductType("subs").build());
        }

        if (subsProductIdThree != null && !subsProductIdThree.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdThree).setProductType("subs").build());
        }

        if (subsProductIdFour != null && !subsProductIdFour.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdFour).setProductType("subs").build());
        }

        if (subsProductIdFive != null && !subsProductIdFive.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdFive).setProductType("subs").build());
        }

        if (subsProductIdSix != null && !subsProductIdSix.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdSix).setProductType("subs").build());
        }

        if (subsProductIdSeven != null && !subsProductIdSeven.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdSeven).setProductType("subs").build());
        }

        if (subsProductIdEight != null && !subsProductIdEight.isEmpty()) {
            subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductIdEight).setProductType("subs").build());
        }

        // Lists five to eight are appended before lists one to four, which fixes the order of
        // products in the query.
        if (subsIdListFive != null && !subsIdListFive.isEmpty()) {
            for (String id : subsIdListFive) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsIdListSix != null && !subsIdListSix.isEmpty()) {
            for (String id : subsIdListSix) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsIdListSeven != null && !subsIdListSeven.isEmpty()) {
            for (String id : subsIdListSeven) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsIdListEight != null && !subsIdListEight.isEmpty()) {
            for (String id : subsIdListEight) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsIdListOne != null && !subsIdListOne.isEmpty()) {
            for (String id : subsIdListOne) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsIdListTwo != null && !subsIdListTwo.isEmpty()) {
            for (String id : subsIdListTwo) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsIdListThree != null && !subsIdListThree.isEmpty()) {
            for (String id : subsIdListThree) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsIdListFour != null && !subsIdListFour.isEmpty()) {
            for (String id : subsIdListFour) {
                if (id != null && !id.isEmpty()) {
                    subsList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("subs").build());
                }
            }
        }

        if (subsProductIds != null && subsList.size() > 0) {
            synchronized (subsProductIds) {
                subsProductIds.clear();
                subsProductIds.addAll(subsList);
            }
        }
    }

    /**
     * Shows a confirmation dialog built from dialogTitle and dialogMessage. On OK it takes the
     * first non-empty product id of the purchase. An auto-renewing purchase then opens the store's
     * subscription page for that id and this package, and any other opens the order history. A
     * failure to open shows a toast, and other buttons dismiss the dialog. flowInProgress is
     * cleared after any button.
     */
    public void showPurchaseDialog(final Purchase purchase) {

        flowInProgress = true;
        BaseDialogFragment confirmDialog = ConfirmDialog.create(
                dialogTitle,
                dialogMessage,
                "OK",
                "CANCEL"
        );
        confirmDialog.callback = new DialogCallback() {
            @Override
            public void onDialogAction(DialogInterface dialog, int which, Object data) {
                if (which == DialogInterface.BUTTON_POSITIVE) {

                    String id = "";
                    if (purchase != null) {
                        purchase.getProducts();
                        if (purchase.getProducts().size() > 0) {
                            for (String pid : purchase.getProducts()) {
                                if (pid != null && !pid.isEmpty()) {
                                    id = pid;
                                    break;
                                }
                            }
                        }
                    }

                    if (purchase != null && !id.isEmpty() && isContextAlive(activity)) {

                        if (purchase.isAutoRenewing()) {
                            try {
                                ActivityUtils.openUrl(activity, "https://play.google.com/store/account/subscriptions?sku=" + id + "&package=" + activity.getPackageName());

                            } catch (Throwable t) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            try {
                                ActivityUtils.openUrl(activity, "https://play.google.com/store/account/orderhistory");

                            } catch (Throwable t) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    dialog.dismiss();
                }
                flowInProgress = false;
            }
        };
        if (isContextAlive(activity)) {
            BaseDialogFragment.showDialog(confirmDialog, activity);
        }
    }

    /**
     * Shows a dialog whose positive button opens the store's subscription management page; the
     * negative label is empty. flowInProgress is set while the dialog is up and cleared when a
     * button is pressed or the activity is dead. Only ActivityNotFoundException is turned into a
     * toast here.
     */
    public void showMultiPaymentDialog() {
        if (!ActivityUtils.isActivityAlive(activity)) {
            flowInProgress = false;
            return;
        }
        flowInProgress = true;
        BaseDialogFragment confirmDialog = ConfirmDialog.create(activity.getString(R.string.multi_payment_dialog_title),
                activity.getString(R.string.multi_payment_dialog_msg),
                activity.getString(R.string.btn_manage_subs),
                "");
        confirmDialog.callback = new DialogCallback() {
            @Override
            public void onDialogAction(DialogInterface dialog, int which, Object data) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        ActivityUtils.openUrl(activity, "https://play.google.com/store/account/subscriptions");
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                dialog.dismiss();
                flowInProgress = false;
            }
        };
        if (ActivityUtils.isActivityAlive(activity)) {
            BaseDialogFragment.showDialog(confirmDialog, activity);
        }
    }

    /**
     * Tells onBillingSetupFinished which request to resume once a reconnect succeeds.
     */
    public enum RequestType {
        QUERY_INVENTORY,
        QUERY_PURCHASE,
        NONE, PURCHASE_FLOW_IN_APP, PURCHASE_FLOW_SUBS
    }

    /**
     * Records why a request was made; it travels through retries and comes back in every listener
     * callback, so the receiver can react by cause.
     */
    public enum ActionType {
        INITIAL_SYNC,
        AUTO_SYNC_BY_PLAYSTORE,
        AUTO_SYNC, RESTORE, PURCHASE_IN_APP, PURCHASE_SUBS, PURCHASE_CONSUME, CANCEL_FROM_RETRY
    }

    /**
     * Receives the end of each flow. The lists passed to it are new synchronized copies, so the
     * receiver can keep them. In onQueryPurchasesFailed, requestTag is 1 for query failures and 0
     * for purchase updates from the store.
     */
    public interface BillingListener {
        void onBillingClientRetryFailed(String debugMessage, RequestType request, ActionType action);

        void onProductDetailsFailed(BillingResult billingResult, String debugMessage, ActionType action);

        void onProductDetailsResponse(List<ProductDetails> productDetailsList, ActionType action);


        void onQueryPurchasesFailed(int responseCode, String debugMessage, int requestTag, ActionType action);

        void onQueryPurchasesResponse(List<Purchase> purchaseList, ActionType action);

        void onPurchaseFlowLaunchingFailed(String debugMessage, ActionType action);
    }
}
