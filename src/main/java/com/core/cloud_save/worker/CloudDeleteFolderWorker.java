/*
 * Sends one folder-removal request as a WorkManager job, using JSON passed in the work's input
 * data under "WorkRequest". doWork requires a non-blank string and a context, and parses the
 * string as a DeleteFolderRequest so bad JSON fails early. It then posts the raw JSON with a
 * bearer token and waits on doneLatch. When the latch opens, succeeded selects Success or Failure.
 * A sign-in success resends the same JSON; other sign-in callbacks end the work as failed.
 */
package com.core.cloud_save.worker;

import android.content.Context;

import androidx.work.Data;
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
import unnamed.ApiResponse;
import unnamed.SignInHelper;
import unnamed.MultiCallbackDispatcher;
import unnamed.DialogActionHandler;
import unnamed.VolleyQueue;
import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.DeleteFolderRequest;

public class CloudDeleteFolderWorker extends Worker implements SignInHelper.SignInAuthenticationListener {

    public final Context context;

    public Gson gson;

    // released once the request or the sign-in flow has finished
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    /**
     * Read by doWork after the latch opens: true gives Success, false gives Failure.
     */
    public boolean succeeded = false;
    public boolean cancelled = false;
    public String requestJson = "";
    /**
     * Result of parsing requestJson; the request body sent is the raw requestJson string.
     */
    public DeleteFolderRequest folderRequest;
    /**
     * Captured once from WorkerParameters in the constructor.
     */
    public final Data inputData;

    public CloudDeleteFolderWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
        this.inputData = params.getInputData();
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // A missing "WorkRequest" key yields null, which fails the blank check below just like
            // an empty string.
            requestJson = inputData != null ? inputData.getString("WorkRequest") : "";

            // Without a context or with a blank request, the throw below fails the work before
            // anything is sent.
            if (context != null && requestJson != null && requestJson.trim().length() > 0) {
                AppPreferences.getInstance().init(context.getApplicationContext());
                SessionManager.getInstance().init(context.getApplicationContext());
                SessionManager.getInstance().init(context.getApplicationContext());

                if (gson == null) {
                    // serializeSpecialFloatingPointValues makes Gson write NaN and infinities
                    // instead of throwing on them.
                    gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                }


                // Malformed JSON makes fromJson throw; the catch below then fails the work without
                // a network call.
                folderRequest = gson.fromJson(requestJson, DeleteFolderRequest.class);
                sendDeleteRequest();

            } else {
                throw new Exception("Request is Empty");
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
            // Counting down here stops the await below from blocking forever when no request was
            // sent.
            succeeded = false;
            doneLatch.countDown();
        }

        try {
            // Blocks the background thread until the request or a sign-in callback opens the
            // latch.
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


    public final void sendDeleteRequest() {
        // The token is not checked; a null token is sent as "Bearer null" because Java string
        // concatenation turns null into "null".
        String token = SessionManager.getInstance().getToken();

        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + token);


        String finalRequestJson = requestJson;
        Request request = new ApiRequest<>(ApiConstants.removeFolderUrl,
                finalRequestJson, ApiResponse.class, map,
                new MultiCallbackDispatcher(this, 5),
                new DialogActionHandler(this, 3));
        request.setTag("CloudDeleteFolderWorker");
        // With caching off, each run reaches the server instead of reusing a stored response.
        request.setShouldCache(false);
        // Allows one retry; with multiplier 1.0, Volley adds the current timeout on retry, so T
        // becomes 2T.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f);
        request.setRetryPolicy(retryPolicy);

        VolleyQueue.getInstance(context).addToRequestQueue(request);
    }


    /**
     * Opens the latch but leaves succeeded as it is, so the result is Failure unless succeeded is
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
                    gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                }
                sessionManager.setSignInAccountJson(gson.toJson(googleSignInAccount, SignInAccount.class));
                sendDeleteRequest();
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
