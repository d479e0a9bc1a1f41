/*
 * Runs one authorised call to the bypass-user endpoint as a WorkManager job. doWork starts the
 * call through sendRequest, then blocks its background thread on doneLatch, and the value of
 * succeeded when the latch opens selects Success or Failure. The static started flag keeps a
 * second run from sending while one is under way. After a usable sign-in result, the account is
 * saved to the session and the request is sent again, with the same latch still closed. Every
 * other sign-in outcome ends the work through finishWithError.
 */
package com.core.cloud_save.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import unnamed.ActivityUtils;
import unnamed.GoogleSignInManager;
import unnamed.SignInAccount;
import unnamed.SignInHelper;
import unnamed.DispatchListener2;
import unnamed.MultiCallbackDispatcher;
import unnamed.VolleyQueue;
import unnamed.UserResponse;
import unnamed.ApiRequest;
import unnamed.AppPreferences;

public class CloudByPassAPIWorker extends Worker implements SignInHelper.SignInAuthenticationListener {

    public final Context context;
    public Gson gson;

    // released once the request or the sign-in flow has finished
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    /**
     * Read by doWork once the latch opens: true gives Success, false gives Failure.
     */
    public boolean succeeded = false;
    public boolean cancelled = false;
    /** Set once a 401 carrying a new token has resent the request; a second such 401 ends the work. */
    public boolean tokenResent = false;
    /**
     * Static, so every instance in the process shares it; while it is true, doWork fails at once
     * instead of sending a second request.
     */
    public static boolean started = false;

    public CloudByPassAPIWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // A null context also lands in the else branch, so the work fails without any network
            // call.
            if (!started && context != null) {
                started = true;
                sendRequest();
            } else {
                succeeded = false;
                doneLatch.countDown();
            }
        } catch (Throwable exception) {
            // Any exception while starting fails the work, and the countdown here stops the await
            // below from blocking forever.
            exception.printStackTrace();
            succeeded = false;
            doneLatch.countDown();
        }

        try {
            // Blocks the worker's background thread until the request or the sign-in flow counts
            // the latch down; returning earlier would report a result before the call finished.
            doneLatch.await();
        } catch (InterruptedException ex) {
            // An interrupt is rethrown unchecked rather than turned into a Result.
            throw new RuntimeException(ex);
        }

        if (succeeded) {
            return new Result.Success();
        } else {
            return new Result.Failure();
        }
    }

    public final void sendRequest() {

        // The preference and session singletons are set up from the application context before the
        // token is read.
        AppPreferences.getInstance().init(context.getApplicationContext());
        SessionManager.getInstance().init(context.getApplicationContext());
        SessionManager.getInstance().init(context.getApplicationContext());

        String token = SessionManager.getInstance().getToken();

        // Null, empty and whitespace-only tokens, for example "  ", all count as missing.
        if (token == null || token.trim().length() == 0) {
            SessionManager.getInstance().setLoginState(-1);
            SessionManager.getInstance().setLoginState(-1);

            // without a token the work ends as failed
            succeeded = false;
            started = false;
            doneLatch.countDown();
            return;
        }


        HashMap<String, String> map = new HashMap<>();
        // For the token "abc" the header value is "Bearer abc".
        map.put("Authorization", "Bearer " + token);

        // The body is an empty string; this method only enqueues the request and returns, leaving
        // doWork waiting on the latch.
        Request request = new ApiRequest<>(ApiConstants.byPassUserUrl, "", UserResponse.class, map, new DispatchListener2(this, 2), new MultiCallbackDispatcher(this, 4));
        // The tag lets the Volley queue cancel this worker's requests as a group.
        request.setTag("CloudByPassAPIWorker");
        // With caching off, each run reaches the server instead of reusing a stored response.
        request.setShouldCache(false);
        // Allows one retry with backoff multiplier 1.0; Volley adds the current timeout times the
        // multiplier on retry, so a timeout T gives a first attempt of T and a retry of 2T.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);

        VolleyQueue.getInstance(context).addToRequestQueue(request);
    }


    /**
     * Opens the latch without touching succeeded, so doWork returns Failure unless succeeded is
     * already true; it also resets the sign-in manager and records status -1 with code 404.
     */
    public final void finishWithError() {
        GoogleSignInManager.getInstance().reset();
        ActivityUtils.setApiStatus(-1, 404);
        doneLatch.countDown();
    }

    @Override
    public void APIRunning() {
        SignInHelper signInHelper = SignInHelper.instance;
    }

    /**
     * This callback, sign-out, custom sign-in errors and delete results all end the work through
     * finishWithError.
     */
    @Override
    public void showPurchaseDialog() {
        finishWithError();
    }

    @Override
    public void userSignInShowSnackBar(ApiConstants.ResultCode resultCode) {
        Objects.toString(resultCode);
        if (resultCode == ApiConstants.ResultCode.SUCCESS && ActivityUtils.isContextReady(context)) {
            if (GoogleSignInManager.getInstance().signInAccount != null) {
                SignInAccount googleSignInAccount = GoogleSignInManager.getInstance().signInAccount;
                SessionManager sessionManager = SessionManager.getInstance();
                if (gson == null) {
                    // serializeSpecialFloatingPointValues makes Gson write NaN and infinities
                    // instead of throwing on them.
                    gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                }
                // The account JSON is saved to the session before sendRequest reads the token
                // again.
                sessionManager.setSignInAccountJson(gson.toJson(googleSignInAccount, SignInAccount.class));
                sendRequest();
            } else {
                finishWithError();
            }
        } else {
            finishWithError();
        }
    }

    @Override
    public void userSignOutShowSnackBar(ApiConstants.ResultCode resultCode) {
        finishWithError();
    }

    @Override
    public void userSignInFailedCustomError(String message, Integer res) {
        finishWithError();
    }

    @Override
    public void userDeleteShowSnackBar(ApiConstants.ResultCode resultCode) {
        finishWithError();
    }

    @Override
    public void authentication_ShowProgressBarWithoutHide() {
        SignInHelper signInHelper = SignInHelper.instance;
    }

    @Override
    public void authentication_HideProgressBar() {
        SignInHelper signInHelper = SignInHelper.instance;
    }
}
