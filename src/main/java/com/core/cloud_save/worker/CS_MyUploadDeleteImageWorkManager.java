/*
 * Deletes one uploaded image on the server from a WorkManager job and reports Success or Failure.
 * doWork takes the upload id from the input, calls requestDeleteUploads to queue a Volley POST,
 * and waits on a one-count latch. The success or error listener writes succeeded and response
 * before releasing that latch. An upload the server did not confirm as deleted is remembered
 * through CloudSavePreferences.addPendingUploadDelete. Some API errors instead lead to a token
 * refresh and resend, a foreground login, or a logout.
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
import unnamed.DeleteUploadRequest;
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
import unnamed.UploadDeleteLoginListener;
import unnamed.WorkInputData;

public class CS_MyUploadDeleteImageWorkManager extends Worker {
    public final Context context;
    public final DeviceInfoHelper deviceHelper;
    public final WorkInputData inputData;
    /**
     * Stays "" when the input has no "my_uploads_delete_request" key, and the request is sent with
     * that empty id.
     */
    public String uploadId = "";
    /**
     * The first listener to fire counts it down, and doWork resumes from await. The latch also
     * makes the listener's writes to succeeded and response visible to doWork.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public boolean succeeded = false;
    public BaseResponse response;
    /**
     * Marks that a 400 already triggered a login on this worker. The next 400 then logs the
     * session out instead.
     */
    public boolean retried = false;
    public Gson gson;


    public CS_MyUploadDeleteImageWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        deviceHelper = new DeviceInfoHelper(context);
        inputData = workerParams.b;
    }

    /**
     * Queues the delete POST and returns without waiting. The 401 branch calls it again with the
     * same upload id, and the access token is read from preferences on each call, so the resend
     * carries the refreshed token.
     */
    public final void requestDeleteUploads(String uploadId) {
        //init the request object
        DeleteUploadRequest deleteUploadRequest = new DeleteUploadRequest();
        deleteUploadRequest.setUploadIds(uploadId);

        //get the header params
        String accessToken = CloudSavePreferences.getInstance().getAccessToken();
        HashMap<String, String> headers = new HashMap<>();
        CommonUtils.putHeader("Bearer ", accessToken, headers, "Authorization");
        String url = ApiConstants.deleteUploadedImagesUrl;
        String jsonString = getGson().toJson(deleteUploadRequest, DeleteUploadRequest.class);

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
                        // A non-200 code, or a null body or code, puts the upload id in the
                        // pending upload delete list. Example: code 403 in the body queues the id,
                        // but succeeded is still set true, so the worker returns Success.
                        if (ro != null && ro.getCode() != null) {
                            if (ro.getCode() != 200) {
                                CloudSavePreferences.getInstance().addPendingUploadDelete(uploadId);
                            }
                        } else {
                            CloudSavePreferences.getInstance().addPendingUploadDelete(uploadId);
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
                        // When there is no connection, the upload id is queued and the worker
                        // fails.
                        if (error instanceof NoConnectionError) {
                            CloudSavePreferences.getInstance().addPendingUploadDelete(uploadId);
                        } else if (error instanceof ApiError) {
                            // The status code from the ApiError selects one of the cases below.
                            int code = CommonUtils.getStatusCode((ApiError) error, CommonUtils.newMessageBuilder("Status Code: "));
                            switch (code) {
                                case 400:
                                    // log in again once; a second 400 ends the session
                                    if (retried) {
                                        retried = false;
                                        releaseSession(CS_MyUploadDeleteImageWorkManager.this);
                                    } else {
                                        retried = true;
                                        boolean loginStarted = false;

                                        // Login is started only if the network is up, the user is
                                        // flagged logged in, and the stored login JSON is
                                        // non-empty and parses to a LoginResult. In any other case
                                        // the upload id is queued.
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
                                                        // The new listener holds this worker and the upload
                                                        // id and replaces any earlier CloudLoginManager
                                                        // listener. The login uses FOREGROUND mode.
                                                        CloudLoginManager.getInstance().setLoginListener(new UploadDeleteLoginListener(CS_MyUploadDeleteImageWorkManager.this, uploadId));
                                                        CloudLoginManager.getInstance().login(cloudSaveRequest, CloudLoginManager.LoginMode.FOREGROUND);
                                                        loginStarted = true;
                                                    }
                                                }
                                            }
                                        }
                                        if (!loginStarted) {
                                            CloudSavePreferences.getInstance().addPendingUploadDelete(uploadId);
                                        }
                                    }
                                    break;
                                // On 401, a non-empty errCause is taken as the new access token,
                                // saved in the preferences and TokenStore, and the same delete is
                                // re-sent. Otherwise the upload id is queued.
                                case 401:
                                    String errCause = ((ApiError) error).getErrCause();
                                    if (errCause != null && !errCause.isEmpty()) {
                                        CloudSavePreferences.getInstance().setAccessToken(errCause);
                                        TokenStore.getInstance().updateToken(errCause);
                                        requestDeleteUploads(uploadId);
                                    } else {
                                        CloudSavePreferences.getInstance().addPendingUploadDelete(uploadId);
                                    }
                                    break;
                                // 404 logs the user out without queueing the upload id.
                                case 404:
                                    releaseSession(CS_MyUploadDeleteImageWorkManager.this);
                                    break;
                                default:
                                    CloudSavePreferences.getInstance().addPendingUploadDelete(uploadId);
                                    break;
                            }
                        } else {
                            // Remaining Volley errors queue the upload id and record the call
                            // under the operation name below. The returned tracking id is
                            // forwarded to Crashlytics.
                            CloudSavePreferences.getInstance().addPendingUploadDelete(uploadId);
                            String errMsg = ErrorUtils.getErrorMessage(error, context);
                            String trackingID = ApiErrorTracker.getInstance(context).saveApiError(CS_MyUploadDeleteImageWorkManager.class.getSimpleName(), url, jsonString, "operation_delete_image_from_uploads", errMsg, "");
                            if (FirebaseCrashlytics.getInstance() != null) {
                                CommonUtils.logToCrashlytics(trackingID, FirebaseCrashlytics.getInstance());
                            }
                        }
                        // Every error path sets Failure here, even when a resend or a login was
                        // started above. Their results arrive after the latch is already at zero.
                        succeeded = false;
                        latch.countDown();
                    }
                }
        );

        // Add the request to the RequestQueue.
        newListRequest.setTag("CS_MyUploadDeleteImageWorkManager");
        newListRequest.setShouldCache(false);
        // Volley's default retry count and backoff apply on top of the configured connect timeout.
        // A timed-out POST may be re-sent before any listener runs.
        newListRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueProvider.getInstance(context).getRequestQueue().add(newListRequest);
    }

    /**
     * Logs out through SessionManager, after a repeated 400 or a 404.
     */
    public static void releaseSession(CS_MyUploadDeleteImageWorkManager cs_delete_upload) {
        SessionManager.getInstance().logout();
    }

    /**
     * Builds the Gson on first call and returns the cached one afterwards.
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
            if (inputData.getString("my_uploads_delete_request") != null) {
                uploadId = inputData.getString("my_uploads_delete_request");
            }
        }

        requestDeleteUploads(uploadId);

        // block until one of the request listeners has finished
        try {
            latch.await();
        } catch (InterruptedException ex) {
            // Interruption during the wait surfaces as an unchecked exception rather than a
            // Result.
            throw new RuntimeException(ex);
        }

        if (response != null && response.getMessage() != null) {
            response.getMessage();
        }

        // Success follows any parsed response regardless of its code, and Failure follows any
        // error.
        if (succeeded) {
            return new ListenableWorker.Result.Success();
        } else {
            return new ListenableWorker.Result.Failure();
        }
    }
}
