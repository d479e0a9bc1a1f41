/*
 * One shared client holds the screen, context, callbacks and flags for purchase calls to the user
 * API. verifyReceipt and checkPaymentStatus each decline to start while another call is busy
 * unless forced. Each one marks busy, optionally shows progress, and queues a Volley request with
 * a JSON body and a bearer session token. Answers end in onRequestDone or handleAction, which hide
 * progress and report to the listener. Callers set activity or context and callback before a call;
 * reset clears them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Asks the user API about the signed-in user's purchases: verifies a store receipt and checks the
 * payment status. Receipt answers are handled by MultiCallback, failures by ActionCallback. Nothing here grants a purchase: only what the server
 * verified is stored.
 */
public class ApiClient {
    /** What the purchase screen hears about a verification. */
    public interface ValidatorCallback {
        void checkUserPaymentStatusResponse(BillingManager.ActionType actionType);

        void onError(BillingManager.ActionType actionType);

        void showProgressBarForBillingValidator();

        void hideProgressBarForBillingValidator();

        void showPurchaseDialog();

        void verifyReceiptResponse(BillingManager.ActionType actionType);

        void onSignIn();

        void onSignOut();
    }

    /**
     * These three names and getInstance all give the same object, so state set through one is seen
     * by all.
     */
    public static final ApiClient instance = new ApiClient();
    public static final ApiClient sharedInstance = instance;
    public static final ApiClient DEFAULT_CLIENT = instance;

    public Activity activity;
    public Context context;
    public ValidatorCallback callback;
    /**
     * Copied from callback when each call starts and preferred by listener(). The answer therefore
     * goes to the screen that started the call, even if callback is replaced meanwhile.
     */
    public ValidatorCallback validatorCallback;
    public boolean isActive;
    /**
     * busy decides whether a new unforced call may start; isVerifying is set only by
     * verifyReceipt.
     */
    public boolean busy;
    public boolean isVerifying;
    /**
     * Filled from a payment-status answer and preferred over the stored uuid when a receipt is
     * verified.
     */
    public String userId;
    private final Gson gson = new Gson();

    public ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /** Verification needs a signed-in user. */
    public static boolean isEnabled() {
        return SessionManager.getInstance().isUserSignedIn();
    }

    public Gson getGson() {
        return this.gson;
    }

    /**
     * userId is not cleared here, so a later verification still sends it.
     */
    public void reset() {
        this.activity = null;
        this.context = null;
        this.callback = null;
        this.validatorCallback = null;
        this.isActive = false;
        this.busy = false;
        this.isVerifying = false;
    }

    private ValidatorCallback listener() {
        return this.validatorCallback != null ? this.validatorCallback : this.callback;
    }

    private Context ctx() {
        // With neither set, both request methods return without doing anything.
        return this.context != null ? this.context : this.activity;
    }

    private HashMap<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        // Built for each request, so a refreshed session token is used by the next call.
        headers.put("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
        return headers;
    }

    /** Sends the stored store purchase to the server for verification. */
    public void verifyReceipt(boolean showProgress, boolean force, BillingManager.ActionType actionType) {
        // For example, with busy true and force false the call returns silently, and no callback
        // is invoked.
        if (ctx() == null || (this.busy && !force)) {
            return;
        }
        this.validatorCallback = this.callback;
        this.busy = true;
        if (showProgress && listener() != null) {
            listener().showProgressBarForBillingValidator();
        }
        this.isVerifying = true;
        JsonObject body = new JsonObject();
        body.addProperty("user_id", this.userId != null ? this.userId : SessionManager.getInstance().getUserUuid());
        body.addProperty("purchase_detail", SessionManager.getInstance().getPurchasedDetail());
        ApiRequest<ReceiptResponse> request = new ApiRequest<>(ApiConstants.verifyReceiptUrl, body.toString(), ReceiptResponse.class, headers(),
                new MultiCallback(2, this, actionType), new ActionCallback(2, this, actionType));
        request.setShouldCache(false);
        // One retry; the backoff multiplier of 1.0 gives the retry the same timeout as the first
        // try.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        VolleyQueue.getInstance(ctx()).add(request);
    }

    /** Asks the server whether the signed-in user has an active purchase. */
    public void checkPaymentStatus(boolean showProgress, boolean force, BillingManager.ActionType actionType) {
        if (ctx() == null || (this.busy && !force)) {
            return;
        }
        this.validatorCallback = this.callback;
        this.busy = true;
        if (showProgress && listener() != null) {
            listener().showProgressBarForBillingValidator();
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_id", SessionManager.getInstance().getUserUuid());
        ApiRequest<SubscriptionDetail> request = new ApiRequest<>(ApiConstants.checkPaymentStatusUrl, body.toString(), SubscriptionDetail.class, headers(),
                response -> {
                    this.busy = false;
                    // Progress is hidden and busy cleared before the listener hears, so
                    // checkUserPaymentStatusResponse may start another call at once.
                    onRequestDone();
                    if (response != null && response.getActiveUserDetail() != null) {
                        // Replaced only when the answer carries active user details; otherwise the
                        // previous userId stays.
                        this.userId = response.getActiveUserDetail().getUserId();
                    }
                    if (listener() != null) {
                        listener().checkUserPaymentStatusResponse(actionType);
                    }
                }, new ActionCallback(2, this, actionType));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        VolleyQueue.getInstance(ctx()).add(request);
    }

    /** Goes on with a subscription the server knows: its receipt is verified again. */
    public void processSubscription(boolean force, BillingManager.ActionType actionType) {
        // Runs without a progress bar.
        verifyReceipt(false, force, actionType);
    }

    /** Runs the last check again. */
    public void reload() {
        // Forced, so it goes ahead even while another call is busy, and it reports as RESTORE.
        checkPaymentStatus(true, true, BillingManager.ActionType.RESTORE);
    }

    public void onRequestDone() {
        this.isVerifying = false;
        if (listener() != null) {
            listener().hideProgressBarForBillingValidator();
        }
        // This is where busy is cleared.
        hideProgress();
    }

    public void hideProgress() {
        this.busy = false;
    }

    /** Tells the screen that the action could not be verified. */
    public void handleAction(BillingManager.ActionType actionType) {
        this.isVerifying = false;
        if (listener() != null) {
            listener().hideProgressBarForBillingValidator();
        }
        // The progress bar is hidden before onError, so the screen's error handling starts with it
        // gone.
        if (listener() != null) {
            listener().onError(actionType);
        }
    }

    public void showError(String message) {
        // Shown on context when set, otherwise on activity.
        ActivityUtils.showToast(ctx(), message);
    }
}
