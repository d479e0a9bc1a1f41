/*
 * Deletes one cloud folder as a WorkManager job, sending the folder id and a designBeMoved value
 * in a Volley POST. doWork reads both from the input, calls requestDeleteFolder, and blocks on a
 * one-count latch. The success or error listener releases that latch after writing succeeded and
 * response. When the server has not confirmed the delete, the folder id is added to both the
 * pending delete list and the pending folder delete list in CloudSavePreferences, always together.
 * Certain API errors instead re-send with a refreshed token, start a foreground login, or log the
 * session out.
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
import unnamed.DeleteFolderRequest;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceRequest;
import unnamed.ErrorUtils;
import unnamed.FolderDeleteLoginListener;
import unnamed.GsonRequest;
import unnamed.InstanceRequest;
import unnamed.LoginResult;
import unnamed.NetworkUtils;
import unnamed.RequestQueueProvider;
import com.core.session.SessionManager;
import unnamed.TokenStore;
import unnamed.WorkInputData;

public class CS_MyFolderDeleteWorkManager extends Worker {
    public Context context;
    public DeviceInfoHelper deviceHelper;
    public WorkInputData inputData;
    /**
     * Defaults to "", so a missing "request" key still sends a request with an empty folder id.
     */
    public String folderId = "";
    /**
     * Passed to the server unchanged. doWork reads it from the "data" int input, falling back to 0
     * when that key is absent.
     */
    public int designBeMoved;
    /**
     * Counted down once by whichever listener fires first, or directly by doWork when there is no
     * input. doWork waits on it, and the latch makes the listener's writes visible after await
     * returns.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public boolean succeeded = false;
    public BaseResponse response;
    /**
     * Survives on this instance, so the first 400 tries a login and any further 400 for the same
     * worker logs out.
     */
    public boolean retried = false;
    public Gson gson;


    public CS_MyFolderDeleteWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        deviceHelper = new DeviceInfoHelper(context);
        this.inputData = workerParams.b;
    }

    /**
     * Queues the POST and returns at once; the outcome is delivered only through the listeners.
     * The 401 branch re-enters it with the same arguments. It rereads the stored access token each
     * time, so the resend uses the refreshed one.
     */
    public final void requestDeleteFolder(String folderId, int designBeMoved) {
        //init the request object
        DeleteFolderRequest deleteFolderRequest = new DeleteFolderRequest();
        deleteFolderRequest.setFolderIds(folderId);
        deleteFolderRequest.setDesignBeMoved(designBeMoved);

        //get the header params
        String accessToken = CloudSavePreferences.getInstance().getAccessToken();
        HashMap<String, String> headers = new HashMap<>();
        CommonUtils.putHeader("Bearer ", accessToken, headers, "Authorization");
        String url = ApiConstants.removeFolderUrl;
        String jsonData = getGson().toJson(deleteFolderRequest, DeleteFolderRequest.class);

        GsonRequest<BaseResponse> newListRequest = new GsonRequest<>(
                Request.Method.POST,
                url,
                jsonData,
                BaseResponse.class,
                headers,
                new Response.Listener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse ro) {
                        String responseLog = "deleteFolder: response : " + ro;
                        // A body whose code is not 200, or a missing body or code, queues the
                        // folder id in both pending lists. The worker still reports Success,
                        // because succeeded is set true for every parsed response.
                        if (ro != null && ro.getCode() != null) {
                            if (ro.getCode() != 200) {
                                CloudSavePreferences.getInstance().addPendingDelete(folderId);
                                CloudSavePreferences.getInstance().addPendingFolderDelete(folderId);
                            }
                        } else {
                            CloudSavePreferences.getInstance().addPendingDelete(folderId);
                            CloudSavePreferences.getInstance().addPendingFolderDelete(folderId);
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
                        // Without a connection, the folder id is queued in both lists and the
                        // worker fails.
                        if (error instanceof NoConnectionError) {
                            CloudSavePreferences.getInstance().addPendingDelete(folderId);
                            CloudSavePreferences.getInstance().addPendingFolderDelete(folderId);

                        } else if (error instanceof ApiError) {
                            // Cases below branch on the HTTP status extracted from the ApiError.
                            int code = CommonUtils.getStatusCode((ApiError) error, CommonUtils.newMessageBuilder("Status Code: "));
                            switch (code) {
                                case 400:
                                    // log in again once; a second 400 ends the session
                                    if (retried) {
                                        retried = false;
                                        releaseSession(CS_MyFolderDeleteWorkManager.this);
                                    } else {
                                        retried = true;
                                        boolean loginStarted = false;
                                        // Login is attempted only if the network is available, the
                                        // user is marked logged in, and the saved login JSON is
                                        // non-empty and parses to a LoginResult. Otherwise
                                        // loginStarted stays false and the folder id is queued in
                                        // both lists.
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
                                                        // The listener receives this worker and the folder
                                                        // id, replacing any listener already set on
                                                        // CloudLoginManager. This login runs in FOREGROUND
                                                        // mode.
                                                        CloudLoginManager.getInstance().setLoginListener(new FolderDeleteLoginListener(CS_MyFolderDeleteWorkManager.this, folderId));
                                                        CloudLoginManager.getInstance().login(cloudSaveRequest, CloudLoginManager.LoginMode.FOREGROUND);
                                                        loginStarted = true;
                                                    }
                                                }
                                            }
                                        }
                                        if (!loginStarted) {
                                            CloudSavePreferences.getInstance().addPendingDelete(folderId);
                                            CloudSavePreferences.getInstance().addPendingFolderDelete(folderId);
                                        }
                                    }
                                    break;
                                // On 401, a non-empty errCause is saved as the new access token in
                                // both the preferences and TokenStore, and the delete is sent
                                // again. An empty or null errCause queues the folder id instead.
                                case 401:
                                    String errCause = ((ApiError) error).getErrCause();
                                    if (errCause != null && !errCause.isEmpty()) {
                                        CloudSavePreferences.getInstance().setAccessToken(errCause);
                                        TokenStore.getInstance().updateToken(errCause);
                                        requestDeleteFolder(folderId, designBeMoved);
                                    } else {
                                        CloudSavePreferences.getInstance().addPendingDelete(folderId);
                                        CloudSavePreferences.getInstance().addPendingFolderDelete(folderId);
                                    }
                                    break;
                                // 404 ends the session and leaves the folder id out of both
                                // pending lists.
                                case 404:
                                    releaseSession(CS_MyFolderDeleteWorkManager.this);
                                    break;
                                default:
                                    CloudSavePreferences.getInstance().addPendingDelete(folderId);
                                    CloudSavePreferences.getInstance().addPendingFolderDelete(folderId);
                                    break;
                            }
                        } else {
                            // Other Volley failures queue the id in both lists and save the
                            // request details to ApiErrorTracker, whose tracking id is logged to
                            // Crashlytics.
                            CloudSavePreferences.getInstance().addPendingDelete(folderId);
                            CloudSavePreferences.getInstance().addPendingFolderDelete(folderId);
                            String errMsg = ErrorUtils.getErrorMessage(error, context);
                            String trackingID = ApiErrorTracker.getInstance(context).saveApiError(CS_MyFolderDeleteWorkManager.class.getSimpleName(), url, jsonData, "operation_delete_folder", errMsg, "");
                            if (FirebaseCrashlytics.getInstance() != null) {
                                CommonUtils.logToCrashlytics(trackingID, FirebaseCrashlytics.getInstance());
                            }
                        }
                        // All error branches, including the 401 resend and a started login, reach
                        // this line and report Failure. A later countDown on the already-zero
                        // latch has no effect.
                        succeeded = false;
                        latch.countDown();
                    }
                }
        );

        // Add the request to the RequestQueue.
        newListRequest.setTag("CS_MyFolderDeleteWorkManager");
        newListRequest.setShouldCache(false);
        // The connect timeout comes from ApiConstants; Volley's default retry count and backoff
        // let a timed-out POST be retried before the error listener runs.
        newListRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueProvider.getInstance(context).getRequestQueue().add(newListRequest);
    }

    /**
     * Logs the user out through SessionManager. It is called for a repeated 400 and for 404.
     */
    public static void releaseSession(CS_MyFolderDeleteWorkManager cs_folder_delete) {
        SessionManager.getInstance().logout();
    }

    /**
     * Lazily creates the Gson once and then reuses it.
     */
    public final Gson getGson() {
        if (gson == null) {
            gson = CommonUtils.createGson();
        }
        return gson;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // With null input, no request is sent. The latch is released here, so await returns
        // immediately and the worker reports Failure.
        if (inputData != null) {
            if (inputData.getString("request") != null) {
                folderId = inputData.getString("request");
            }
            // Example: input holding only "request" gives designBeMoved 0, which is still sent in
            // the body.
            designBeMoved = inputData.getInt("data", 0);
            requestDeleteFolder(folderId, designBeMoved);
        } else {
            succeeded = false;
            latch.countDown();
        }

        // block until one of the request listeners has finished
        try {
            // An InterruptedException is wrapped in a RuntimeException, so doWork throws instead
            // of returning a Result.
            latch.await();
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }

        if (response != null && response.getMessage() != null) {
            response.getMessage();
        }

        // True for any parsed response, whatever its code; false after every error.
        if (succeeded) {
            return new ListenableWorker.Result.Success();
        } else {
            return new ListenableWorker.Result.Failure();
        }
    }
}
