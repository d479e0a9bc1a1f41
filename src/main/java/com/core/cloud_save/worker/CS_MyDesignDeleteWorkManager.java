/*
 * Deletes one saved design on the server as a background WorkManager job and turns the outcome
 * into a Success or Failure result. doWork reads the design and folder ids, calls
 * requestDeleteDesign to queue a Volley POST, then blocks on a one-count latch. The success or
 * error listener records the outcome in succeeded and response, then counts the latch down.
 * Whenever the server has not confirmed the delete, the design id goes into CloudSavePreferences
 * through addPendingDelete. Some API error codes instead re-send the request with a new token,
 * start a background login, or log the session out.
 */
package com.core.cloud_save.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import com.core.constants.ApiConstants;
import unnamed.ApiError;
import unnamed.ApiErrorTracker;
import unnamed.BaseResponse;
import unnamed.CloudLoginManager;
import unnamed.CloudSavePreferences;
import unnamed.CloudSaveRequest;
import unnamed.CommonUtils;
import unnamed.DeleteDesignRequest;
import unnamed.DesignDeleteLoginListener;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceRequest;
import unnamed.ErrorUtils;
import unnamed.GsonRequest;
import unnamed.InstanceRequest;
import unnamed.LoginResult;
import unnamed.NetworkUtils;
import unnamed.RequestQueueProvider;
import com.core.session.SessionManager;
import unnamed.TokenStore;
import unnamed.WorkInputData;

public class CS_MyDesignDeleteWorkManager extends Worker {
    public final Context context;
    public final DeviceInfoHelper deviceHelper;
    public final WorkInputData inputData;
    /**
     * Both ids default to the empty string. When the input lacks a key, the request is still sent
     * with an empty design id, and with no folder id.
     */
    public String designId = "";
    public String folderId = "";
    /**
     * Whichever listener fires first releases doWork. Because of the latch's happens-before
     * guarantee, the listener's writes to succeeded and response are visible to doWork once await
     * returns. Later countDown calls on a latch already at zero do nothing.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public boolean succeeded = false;
    public BaseResponse response;
    /**
     * Set on the first 400 and kept on this instance. A second 400 seen by the same worker
     * therefore logs the session out instead of logging in again.
     */
    public boolean retried = false;
    /**
     * Created lazily by getGson and shared by request serialization and login-JSON parsing.
     */
    public Gson gson;


    public CS_MyDesignDeleteWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        deviceHelper = new DeviceInfoHelper(context);
        inputData = workerParams.b;
    }

    /**
     * Builds and queues the delete request without waiting; the result arrives only through the
     * listeners below. The 401 branch calls this method again with the same ids after storing a
     * new token. The access token is read fresh on every call, so the resend carries the new
     * value.
     */
    public final void requestDeleteDesign(String designId, String folderId) {
        //init the request object
        DeleteDesignRequest deleteDesignRequest = new DeleteDesignRequest();
        deleteDesignRequest.setDesignIds(designId);
        // The folder id is optional: null or "" leaves it out of the JSON body.
        if (folderId != null && !folderId.isEmpty()) {
            deleteDesignRequest.setFolderId(folderId);
        }

        //get the header params
        String accessToken = CloudSavePreferences.getInstance().getAccessToken();
        HashMap<String, String> headers = new HashMap<>();
        CommonUtils.putHeader("Bearer ", accessToken, headers, "Authorization");
        String url = ApiConstants.removeDesignsUrl;
        String jsonString = getGson().toJson(deleteDesignRequest, DeleteDesignRequest.class);

        GsonRequest<BaseResponse> newListRequest = new GsonRequest<>(
                Request.Method.POST,
                url,
                jsonString,
                BaseResponse.class,
                headers,
                new Response.Listener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse ro) {
                        String responseLog = "deleteQRCode: response : " + ro;
                        // A non-200 code, or a null body or code, keeps the design id queued for a
                        // later delete. Example: a body with code 500 adds the id, yet the worker
                        // still returns Success, because succeeded is set to true below for any
                        // parsed response.
                        if (ro != null && ro.getCode() != null) {
                            if (ro.getCode() != 200) {
                                CloudSavePreferences.getInstance().addPendingDelete(designId);
                            }
                        } else {
                            CloudSavePreferences.getInstance().addPendingDelete(designId);
                        }
                        response = ro;
                        succeeded = true;
                        latch.countDown();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                        // No connection: queue the id for a later attempt and let the worker fail.
                        if (error instanceof NoConnectionError) {
                            CloudSavePreferences.getInstance().addPendingDelete(designId);
                        } else if (error instanceof ApiError) {
                            // The HTTP status is taken from the ApiError. Each case below chooses
                            // between re-login, token refresh, logout or queueing.
                            int code = CommonUtils.getStatusCode((ApiError) error, CommonUtils.newMessageBuilder("Status Code: "));
                            switch (code) {
                                case 400:
                                    // log in again once; a second 400 ends the session
                                    if (retried) {
                                        retried = false;
                                        releaseSession(CS_MyDesignDeleteWorkManager.this);
                                    } else {
                                        retried = true;
                                        boolean loginStarted = false;

                                        // A new login starts only when the network is up, the
                                        // preferences report a logged-in user, and the stored
                                        // login JSON parses to a non-null LoginResult. If any
                                        // check fails, loginStarted stays false and the id is
                                        // queued instead.
                                        if (NetworkUtils.isNetworkAvailable(context)) {
                                            if (CloudSavePreferences.getInstance().isLoggedIn()) {
                                                String resultString = CloudSavePreferences.getInstance().getLoginResponseJson();
                                                if(resultString != null && !resultString.isEmpty()) {
                                                    LoginResult resultItem = getGson().fromJson(resultString, LoginResult.class);
                                                    if (resultItem != null) {
                                                        CloudSaveRequest cloudSaveRequest = new CloudSaveRequest();
                                                        DeviceRequest deviceRequest = deviceHelper.getDeviceRequest();
                                                        InstanceRequest instanceRequest = new InstanceRequest();
                                                        CommonUtils.fillInstanceRequest(deviceHelper, instanceRequest, 1, 1, resultItem, cloudSaveRequest, 1, instanceRequest);
                                                        cloudSaveRequest.setDeviceJson(deviceRequest);
                                                        // The login listener gets this worker and the design
                                                        // id, and it replaces whatever listener
                                                        // CloudLoginManager held before. This login runs in
                                                        // BACKGROUND mode.
                                                        CloudLoginManager.getInstance().setLoginListener(new DesignDeleteLoginListener(CS_MyDesignDeleteWorkManager.this, designId));
                                                        CloudLoginManager.getInstance().login(cloudSaveRequest, CloudLoginManager.LoginMode.BACKGROUND);
                                                        loginStarted = true;
                                                    }
                                                }
                                            }
                                        }
                                        if (!loginStarted) {
                                            CloudSavePreferences.getInstance().addPendingDelete(designId);
                                        }
                                    }
                                    break;
                                // A 401 with a non-empty errCause treats that text as a new access
                                // token. The token is stored in both the preferences and
                                // TokenStore, then the same delete is re-sent. Without an
                                // errCause, the id is queued.
                                case 401:
                                    String errCause = ((ApiError) error).getErrCause();
                                    if (errCause != null && !errCause.isEmpty()) {
                                        CloudSavePreferences.getInstance().setAccessToken(errCause);
                                        TokenStore.getInstance().updateToken(errCause);
                                        requestDeleteDesign(designId, folderId);
                                    } else {
                                        CloudSavePreferences.getInstance().addPendingDelete(designId);
                                    }
                                    break;
                                // 404 logs the session out and does not queue the id.
                                case 404:
                                    releaseSession(CS_MyDesignDeleteWorkManager.this);
                                    break;
                                default:
                                    CloudSavePreferences.getInstance().addPendingDelete(designId);
                                    break;
                            }
                        } else {
                            // Any other Volley error, such as a timeout or a parse failure, queues
                            // the id and records the call in ApiErrorTracker. The tracking id it
                            // returns is then sent to Crashlytics.
                            CloudSavePreferences.getInstance().addPendingDelete(designId);
                            String errMsg = ErrorUtils.getErrorMessage(error, context);
                            String trackingID = ApiErrorTracker.getInstance(context).saveApiError(CS_MyDesignDeleteWorkManager.class.getSimpleName(), url, jsonString, "operation_delete_design", errMsg, "");
                            if (FirebaseCrashlytics.getInstance() != null) {
                                CommonUtils.logToCrashlytics(trackingID, FirebaseCrashlytics.getInstance());
                            }
                        }
                        // Every error path ends here with succeeded false, including the 401
                        // resend and the login started above. Their later outcomes arrive after
                        // the latch is already released.
                        succeeded = false;
                        latch.countDown();
                    }
                }
        );

        // Add the request to the RequestQueue.
        newListRequest.setTag("CS_MyDesignDeleteWorkManager");
        newListRequest.setShouldCache(false);
        // Uses the configured connect timeout with Volley's default retry count and backoff
        // multiplier. A timed-out POST may therefore be sent again before the error listener runs.
        newListRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueProvider.getInstance(context).getRequestQueue().add(newListRequest);
    }

    /**
     * Ends the user session through SessionManager.logout. It is reached on a second 400 and on
     * any 404.
     */
    public static void releaseSession(CS_MyDesignDeleteWorkManager cs_design_delete) {
        SessionManager.getInstance().logout();
    }

    /**
     * Creates the Gson on first use; later calls return the same instance.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = CommonUtils.createGson();
        }
        return gson;
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (inputData != null) {
            // A key missing from the input leaves the "" default in place.
            if (inputData.getString("my_design_delete_design_id_request") != null) {
                designId = inputData.getString("my_design_delete_design_id_request");
            }

            if (inputData.getString("my_design_delete_folder_id_request") != null) {
                folderId = inputData.getString("my_design_delete_folder_id_request");
            }
        }

        requestDeleteDesign(designId, folderId);

        // block until one of the request listeners has finished
        try {
            // An interrupt during the wait is rethrown unchecked, so doWork ends by throwing
            // instead of returning a Result.
            latch.await();
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }

        if (response != null && response.getMessage() != null) {
            response.getMessage();
        }

        // succeeded is true for any parsed response, even one with a non-200 code, and false for
        // every error.
        if (succeeded) {
            return new ListenableWorker.Result.Success();
        } else {
            return new ListenableWorker.Result.Failure();
        }
    }
}
