/*
 * Pushes one locally stored design to the server in the background as a WorkManager worker: it
 * reads the design row through the content provider, collects the files its pages reference,
 * compresses the images, and posts a save or update request with Volley. doWork starts this chain
 * and then blocks on doneLatch. The later steps run in callbacks: CompressCallback,
 * ImageUploadCallback, FontUploadCallback, the Volley listeners and RefreshTokenCallback. They
 * share state through this worker's public fields. The run ends when releaseWorker,
 * finishWithReEdit or the success listener counts the latch down, and doWork turns success and
 * reEditId into the result.
 */
package com.core.cloud_save.worker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import unnamed.ApiError;
import unnamed.ApiErrorHelper;
import com.core.constants.ApiConstants;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CompressCallback;
import unnamed.CompressHelper;
import unnamed.DesignData;
import unnamed.DesignDbHelper;
import unnamed.DesignJson;
import unnamed.DesignRecord;
import unnamed.DesignRequest;
import unnamed.DesignResponse;
import unnamed.DesignSyncManager;
import unnamed.DeviceInfo;
import unnamed.DeviceInfoProvider;
import unnamed.ErrorMessageBuilder;
import unnamed.FileUtils;
import unnamed.FontCatalog;
import unnamed.FontModel;
import unnamed.FontNameHelper;
import unnamed.FontResponse;
import unnamed.FontUploadCallback;
import unnamed.FontUploadManager;
import unnamed.FrameImageStickerJson;
import unnamed.GsonRequest;
import unnamed.Helpers;
import unnamed.ImageCompressManager;
import unnamed.ImageStickerJson;
import unnamed.ImageUploadCallback;
import unnamed.ImageUploadManager;
import unnamed.JsonListObj;
import unnamed.PageInfo;
import unnamed.RefreshTokenCallback;
import unnamed.RefreshTokenRequest;
import unnamed.RequestMeta;
import unnamed.SessionPreferences;
import unnamed.StickerJson;
import unnamed.SyncStatusNotifier;
import unnamed.TextJson;
import unnamed.TokenManager;
import unnamed.UploadHelper;
import unnamed.UploadResource;
import unnamed.UserSession;
import unnamed.VolleySingleton;

public class CS_AutoSaveDesignWorkManager extends Worker {

    /**
     * Count of one, so only the first countDown releases doWork, whether it comes from
     * releaseWorker, finishWithReEdit or the success listener. Later countDown calls find the
     * count at zero and change nothing. success and reEditId must be settled before that first
     * countDown, because doWork reads them as soon as await returns.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    /**
     * Created empty in the constructor. Within this class it is only read, by uploadDesign, to
     * find the uploaded sample image, so whatever fills it must do so before uploadDesign builds
     * the request.
     */
    public ArrayList<UploadResource> pendingResources;
    /**
     * Holds every collected resource that is not a TEXT_FONT, sample images included. This is the
     * list that goes to compression.
     */
    public ArrayList<UploadResource> imageResources;
    /**
     * Holds the TEXT_FONT resources. loadDesignData replaces each entry with a copy marked
     * uploaded or not, and uploadFonts hands this same list to FontUploadManager.
     */
    public ArrayList<UploadResource> fontResources;
    /**
     * Holds random page keys filled in page order at index pageCount by collectUploadResources.
     * Its length is ApiConstants.pageSize, so a design can have at most that many pages before the
     * index runs past the array.
     */
    public Integer[] pageNumbers;
    public DesignRecord designRecord = null;
    /**
     * Number of pageNumbers slots in use. uploadDesign walks exactly this many pages and matches
     * them by index with jsonObjList.
     */
    public int pageCount = 0;
    /**
     * Pages of the sync json, copied in loadDesignData. uploadDesign edits them in place before
     * keying them by page number for the request.
     */
    public ArrayList<JsonListObj> jsonObjList;
    /**
     * Gson needs these TypeToken types to serialise and parse the generic maps and string list,
     * because a plain class literal loses the type arguments through erasure.
     */
    public Type pageInfoMapType = new TypeToken<HashMap<String, PageInfo>>() {}.getType();
    public Type jsonObjMapType = new TypeToken<HashMap<String, JsonListObj>>() {}.getType();
    public Type stringListType = new TypeToken<List<String>>() {}.getType();
    /**
     * Comma-separated file names appended by collectUploadResources. It starts empty and each call
     * adds to what is already there; uploadDesign sends it unchanged.
     */
    public String deletedImagesList = "";
    /**
     * Starts empty and, within this class, is only read when uploadDesign copies it into the
     * request.
     */
    public String userImagesList = "";
    /**
     * Shared by uploadDesign and both Volley listeners, and reset to zero by releaseWorker,
     * finishWithReEdit, the success branch and uploadDesign before it sends.
     */
    public int retryCount = 0;
    /**
     * Holds -1 when there is no re-edit id. finishWithReEdit stores a row id here, and doWork then
     * returns it inside the failure output data.
     */
    public int reEditId = -1;
    /**
     * Local row id of the design being synced. It is taken from the input data, or from the newest
     * auto-save row when that value is -1, and most failure paths pass it to finishWithReEdit.
     */
    public int requestId = -1;

    /** Guards against sending a second request while one is in flight. */
    public boolean requestInFlight = false;
    /** Refresh the session after a 400 only once per worker run. */
    public boolean reauthAttempted = false;

    /**
     * Resource list built during the resource-collection phase.
     */
    public ArrayList<UploadResource> resourceList;
    /**
     * Created on first use by getDesignDbHelper. Every database read and write in this class goes
     * through its contentResolver.
     */
    public DesignDbHelper designDbHelper;
    public Gson gson;
    /**
     * Input passed by whoever enqueued the work; doWork reads only the auto_save_design_request
     * key from it.
     */
    public final Data workInputData;
    public final Context context;
    /**
     * Supplies the device info for the session refresh request built after a 400.
     */
    public final DeviceInfoProvider deviceInfoProvider;

    // doWork() tracks whether the sync request succeeded/failed so the final
    // result accurately reflects the outcome.
    public boolean success = false;

    /**
     * context is assigned before getDesignDbHelper runs, because that getter builds the helper
     * from the context field. The two getters are called here only to create their lazy instances
     * early. pageNumbers is sized to ApiConstants.pageSize.
     */
    public CS_AutoSaveDesignWorkManager(Context a_context, WorkerParameters a_workerParameters) {
        super(a_context, a_workerParameters);
        this.context = a_context;
        getDesignDbHelper();
        getGson();
        deviceInfoProvider = new DeviceInfoProvider(a_context);
        workInputData = a_workerParameters.getInputData();

        pendingResources = new ArrayList();
        imageResources = new ArrayList();
        fontResources = new ArrayList();
        pageNumbers = new Integer[ApiConstants.pageSize];
        jsonObjList = new ArrayList();
        retryCount = 0;
        reEditId = -1;
    }

    /**
     * Runs on WorkManager's background thread and blocks until the asynchronous chain started by
     * loadDesignData counts doneLatch down. The request id is stored as the active sync request in
     * SessionPreferences for the whole run, and the finally block resets it to -1 whatever the
     * outcome. Status 0 is reported to SyncStatusNotifier on success and 5 otherwise. The notifier
     * is released when no status listener is attached.
     */
    @Override
    public ListenableWorker.Result doWork() {
        // Step 1: Take the request ID from the work input data (fallback to -1).
        Data inputData = workInputData;
        // When the key is missing the id stays -1, which makes loadDesignData pick the newest row
        // whose auto_design_status is 1.
        if (inputData != null) {
            requestId = inputData.getInt("auto_save_design_request", -1);
        }

        // Step 2: Mark this request as the active sync request.
        SessionPreferences.getInstance().setActiveSyncRequestId(requestId);

        // Step 3: Load and process the design data, then wait until the sync completes.
        try {
            // loadDesignData only starts the work and returns before the callbacks finish, so
            // await is what keeps the worker alive. If no path ever counts the latch down, await
            // never returns.
            loadDesignData(requestId);
            doneLatch.await();
        } catch (InterruptedException e) {
            // An interrupt clears the active id and rethrows the exception unchecked; the finally
            // block then clears the id a second time.
            SessionPreferences.getInstance().setActiveSyncRequestId(-1);
            throw new RuntimeException(e);
        } finally {
            SessionPreferences.getInstance().setActiveSyncRequestId(-1);
        }

        // Emit a result that reflects the actual outcome of the sync request.
        if (success) {
            // Reached only when the success listener in sendDesignRequest set success and nothing
            // reset it afterwards. releaseWorker and finishWithReEdit both set it to false.
            SyncStatusNotifier.getInstance().updateSyncStatus(requestId, 0, true);
            if (SyncStatusNotifier.getInstance().statusListener == null) {
                SyncStatusNotifier.getInstance().release();
            }
            return new ListenableWorker.Result.Success();
        } else {
            SyncStatusNotifier.getInstance().updateSyncStatus(requestId, 5, true);
            if (SyncStatusNotifier.getInstance().statusListener == null) {
                SyncStatusNotifier.getInstance().release();
            }
            // reEditId is still -1 after releaseWorker, so only paths that went through
            // finishWithReEdit return an id to the caller.
            if (reEditId == -1) {
                return new ListenableWorker.Result.Failure();
            } else {
                // Pass the re-edit id back with the failure.
                HashMap hashMap = new HashMap();
                // For example, finishWithReEdit(42) leads here, and the failure carries
                // auto_save_design_re_edit_id mapped to 42.
                hashMap.put("auto_save_design_re_edit_id", reEditId);
                Data outputData = new Data(hashMap);
                Data.toByteArrayInternal(outputData);
                return new ListenableWorker.Result.Failure(outputData);
            }
        }
    }

    /**
     * Overwrites the stored pending request with an empty string instead of removing the key;
     * uploadDesign treats an empty read-back as no request. commit writes synchronously, so the
     * change is stored before the next step runs. When SessionPreferences has no instance, nothing
     * happens.
     */
    public final void clearUploadRequest() {
        if (SessionPreferences.getInstance() != null) {
            SessionPreferences preference = SessionPreferences.getInstance();
            preference.editor.putString("upload_design_request", "");
            preference.editor.commit();
        }
    }

    /**
     * Creates the helper from context on the first call and returns the same instance on every
     * later call.
     */
    public final DesignDbHelper getDesignDbHelper() {
        if (designDbHelper == null) {
            designDbHelper = new DesignDbHelper(context);
        }
        return designDbHelper;
    }

    /**
     * Builds the Gson instance with Helpers.createGson on the first call and reuses it afterwards.
     */
    public final Gson getGson() {
        return gson == null ? (gson = Helpers.createGson()) : gson;
    }

    /**
     * Posts the stored request JSON and decides in its two listeners whether to finish, retry or
     * refresh the session. operation 0 is an update carrying serverDesignId, the server's id, and
     * 1 is a new save. designId is the local row id used for database writes. Every resend goes
     * back through this method, so requestInFlight must be false before each recursive call, or
     * the guard below would drop the resend.
     */
    public final void sendDesignRequest(String designRequestJson, int designId, int operation, String serverDesignId) {
        // A call made while a request is outstanding returns without sending. The listeners clear
        // the flag before they resend or finish.
        if (requestInFlight) return;
        requestInFlight = true;
        String token = SessionPreferences.getInstance().getAuthToken();
        // With no stored token nothing is sent. The pending request is dropped and the run fails
        // with the row id as the re-edit id.
        if (token == null || token.isEmpty()) {
            requestInFlight = false;
            clearUploadRequest();
            finishWithReEdit(designId);
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        // Builds the Authorization header from the "Bearer " prefix and the token through
        // Helpers.putWithPrefix.
        Helpers.putWithPrefix("Bearer ", token, headers, "Authorization");

        String endpoint;
        // For example, operation 0 selects updateDesignUrl, 1 selects saveDesignUrl, and any other
        // value leaves the endpoint as an empty string.
        if (operation != 0) {
            endpoint = operation == 1 ? ApiConstants.saveDesignUrl : "";
        } else {
            endpoint = ApiConstants.updateDesignUrl;
        }

        Response.Listener<DesignResponse> successListener = new Response.Listener<DesignResponse>() {
            @Override
            public void onResponse(DesignResponse response) {
                "MyDesignWork: response :1 ".concat(String.valueOf(response));
                // Only a body with code 200 that also carries data counts as success. Anything
                // else, including a null response, goes to the retry branch at the end of this
                // listener.
                if (response != null && response.getCode() != null && response.getData() != null && response.getCode().intValue() == 200) {
                    retryCount = 0;
                    DesignData myDesignData = response.getData();
                    myDesignData.toString();
                    // An update answer may carry a design id other than the one sent. The equal
                    // case goes through updateDesignFromServer, and the different case writes the
                    // row directly below.
                    if (operation == 0) {
                        myDesignData.getDesignId();
                        if (myDesignData.getDesignId().equalsIgnoreCase(serverDesignId)) {
                            String updatedDateDb = getDesignDbHelper().getUpdatedTime(designId);
                            myDesignData.getUpdatedAt();
                            // The first argument to updateDesignFromServer is true only when a
                            // local updated_time exists and AppUtils.isDateGreater ranks it above
                            // the server's updatedAt. A missing or empty local time always passes
                            // false.
                            if (updatedDateDb != null && updatedDateDb.length() > 0 && AppUtils.isDateGreater(updatedDateDb, myDesignData.getUpdatedAt())) {
                                getDesignDbHelper().updateDesignFromServer(true, myDesignData, designId);
                            } else {
                                getDesignDbHelper().updateDesignFromServer(false, myDesignData, designId);
                            }
                        } else {
                            DesignDbHelper dbHelper = getDesignDbHelper();
                            int rowId = designId;
                            Objects.requireNonNull(dbHelper);
                            "updateDesign_updateDesign Updated Json Data : ".concat(String.valueOf(myDesignData));
                            // Writes the server's design id and time into the local row, sets both
                            // status columns to 0 and empties sync_json_data. A later load of that
                            // row therefore reads json_data, and the -1 lookup for
                            // auto_design_status 1 no longer finds it. When the resolver or the
                            // uri is null, no row is written, but the branch below still records
                            // success.
                            Uri contentUriDesign = BusinessCardContentProvider.g;
                            if (dbHelper.contentResolver != null && contentUriDesign != null) {
                                ContentValues designValue = new ContentValues();
                                designValue.put("design_id", myDesignData.getDesignId());
                                designValue.put("user_uuid", SessionPreferences.getInstance().getUserUuid());
                                designValue.put("auto_design_status", 0);
                                designValue.put("manual_design_status", 0);
                                designValue.put("updated_time", myDesignData.getUpdatedAt());
                                designValue.put("sync_json_data", "");
                                dbHelper.contentResolver.update(contentUriDesign, designValue, "id =?", new String[]{String.valueOf(rowId)});
                                dbHelper.contentResolver.notifyChange(BusinessCardContentProvider.g, null);
                            }
                        }
                    } else {
                        // A save (operation 1, or any other value) uses the same timestamp
                        // comparison without checking the returned id.
                        String updatedDateDb = getDesignDbHelper().getUpdatedTime(designId);
                        myDesignData.getUpdatedAt();
                        if (updatedDateDb != null && updatedDateDb.length() > 0 && AppUtils.isDateGreater(updatedDateDb, myDesignData.getUpdatedAt())) {
                            getDesignDbHelper().updateDesignFromServer(true, myDesignData, designId);
                        } else {
                            getDesignDbHelper().updateDesignFromServer(false, myDesignData, designId);
                        }
                    }
                    // Order matters here: success, reEditId and the flags are set before
                    // countDown, because doWork reads them as soon as await returns.
                    requestInFlight = false;
                    clearUploadRequest(); // success -> drop the pending request
                    success = true;
                    retryCount = 0;
                    reEditId = -1;
                    SessionPreferences.getInstance().setActiveSyncRequestId(-1);
                    doneLatch.countDown();
                } else {
                    requestInFlight = false;
                    // Non-200 answers share retryCount with the error listener. For example,
                    // starting from 0, the first three bad answers each trigger a resend and raise
                    // the count to 3, and the fourth gives up. That makes at most four attempts in
                    // total.
                    if (retryCount >= 3) {
                        clearUploadRequest();
                        finishWithReEdit(requestId);
                    } else {
                        // incrementRetryCount adds one to the count; the value it returns, the old
                        // count, is ignored here.
                        incrementRetryCount(CS_AutoSaveDesignWorkManager.this);
                        sendDesignRequest(designRequestJson, designId, operation, serverDesignId);
                    }
                }
            }
        };

        // Maps Volley failures to outcomes. A NoConnectionError ends the run. ApiError codes 400,
        // 401 and 404 each get their own handling. Any other error is resent under the same limit
        // of three as the success listener, and errors that are not ApiError are also recorded to
        // Crashlytics first.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError errorResponse) {
                errorResponse.getMessage();
                // This path does not call clearUploadRequest, so upload_design_request still holds
                // the request when the run ends with the row id as the re-edit id.
                if (errorResponse instanceof NoConnectionError) {
                    requestInFlight = false;
                    finishWithReEdit(requestId);
                } else if (errorResponse instanceof ApiError) {
                    ApiError myCustomError = (ApiError) errorResponse;
                    // Helpers.getStatusCode reads the HTTP status from the ApiError; a builder
                    // prefixed with "Status Code: " is passed in alongside.
                    int statusCode = Helpers.getStatusCode(myCustomError, Helpers.newBuilder("Status Code: "));
                    switch (statusCode) {
                        case 400:
                            // reauthAttempted allows one session refresh per worker run. The first
                            // 400 starts a refresh. A second 400 resets the flag and ends the run
                            // through handleNotFound.
                            if (reauthAttempted) {
                                reauthAttempted = false;
                                requestInFlight = false;
                                handleNotFound(CS_AutoSaveDesignWorkManager.this);
                            } else {
                                reauthAttempted = true;
                                // Refresh the session, then resend through the callback
                                boolean refreshStarted = false;
                                // A refresh needs a network connection and a stored session JSON
                                // that Gson parses into a non-null UserSession. If any of these is
                                // missing, refreshStarted stays false and the run ends with the
                                // row id as the re-edit id.
                                if (AppUtils.isNetworkAvailable(context)) {
                                    String sessionJson = SessionPreferences.getInstance().getUserSessionJson();
                                    if (sessionJson != null && !sessionJson.isEmpty()) {
                                        UserSession userSession = getGson().fromJson(sessionJson, UserSession.class);
                                        if (userSession != null) {
                                            RefreshTokenRequest refreshRequest = new RefreshTokenRequest();
                                            DeviceInfo deviceInfo = deviceInfoProvider.getDeviceInfo();
                                            RequestMeta requestMeta = new RequestMeta();
                                            // Helpers.fillRefreshTokenRequest fills the
                                            // RequestMeta and RefreshTokenRequest from the device
                                            // info provider and the parsed session, and the device
                                            // info is then attached to the request.
                                            Helpers.fillRefreshTokenRequest(deviceInfoProvider, requestMeta, 1, 1, userSession, refreshRequest, 1, requestMeta);
                                            refreshRequest.setDeviceJson(deviceInfo);
                                            // The listener is set before refreshToken runs, so
                                            // RefreshTokenCallback, which holds this worker and
                                            // the same four request arguments, is in place when
                                            // the refresh reports back. TokenManager is a
                                            // singleton, so this replaces any listener it held
                                            // before.
                                            TokenManager.getInstance().setListener(new RefreshTokenCallback(CS_AutoSaveDesignWorkManager.this, designRequestJson, designId, operation, serverDesignId));
                                            TokenManager.getInstance().refreshToken(refreshRequest, TokenManager.Mode.BACKGROUND);
                                            refreshStarted = true;
                                        }
                                    }
                                }
                                if (!refreshStarted) {
                                    requestInFlight = false;
                                    finishWithReEdit(requestId);
                                }
                            }
                            break;
                        case 401:
                            // When the 401 error carries a non-empty cause, that text is stored as
                            // the auth token in both SessionPreferences and AppPreferences, and
                            // the request is resent with it. This path does not change retryCount.
                            String errCause = myCustomError.getErrCause();
                            if (errCause != null && !errCause.isEmpty()) {
                                SessionPreferences.getInstance().setAuthToken(errCause);
                                AppPreferences.getInstance().setAuthToken(errCause);
                                requestInFlight = false;
                                sendDesignRequest(designRequestJson, designId, operation, serverDesignId);
                            } else {
                                // Without a cause the run ends through handleNotFound, which
                                // already counts the latch down. The releaseWorker call after it
                                // only resets the fields again.
                                handleNotFound(CS_AutoSaveDesignWorkManager.this);
                                requestInFlight = false;
                                clearUploadRequest();
                                releaseWorker();
                            }
                            break;
                        case 404:
                            // A 404 clears the local sync data through handleNotFound and ends the
                            // run without a re-edit id.
                            requestInFlight = false;
                            handleNotFound(CS_AutoSaveDesignWorkManager.this);
                            break;
                        default:
                            requestInFlight = false;
                            // Any other ApiError code increments retryCount directly and resends
                            // while the count is below 3, then drops the stored request and ends
                            // with the row id.
                            if (retryCount >= 3) {
                                clearUploadRequest();
                                finishWithReEdit(requestId);
                            } else {
                                retryCount = retryCount + 1;
                                sendDesignRequest(designRequestJson, designId, operation, serverDesignId);
                            }
                            break;
                    }
                } else {
                    // Errors that are neither NoConnectionError nor ApiError are reported. The
                    // endpoint and an operation tag chosen by operation, both empty for values
                    // other than 0 and 1, go into ErrorMessageBuilder together with the request
                    // JSON and the parsed message. The result is recorded through
                    // Helpers.recordError.
                    String parsed = ApiErrorHelper.getErrorMessage(errorResponse, context);
                    String endpoint_log = "";
                    String tag_endpoint_log = "";
                    if (operation != 0) {
                        if (operation != 1) {
                        } else {
                            endpoint_log = ApiConstants.saveDesignUrl;
                            tag_endpoint_log = "operation_save_user_design";
                        }
                    } else {
                        endpoint_log = ApiConstants.updateDesignUrl;
                        tag_endpoint_log = "operation_update_user_design";
                    }

                    String cs_error_message = ErrorMessageBuilder.getInstance(context).buildErrorMessage("CS_AutoSaveDesignWorkManager", endpoint_log, designRequestJson, tag_endpoint_log, parsed, "");
                    if (FirebaseCrashlytics.getInstance() != null)
                        Helpers.recordError(cs_error_message, FirebaseCrashlytics.getInstance());
                    requestInFlight = false;
                    if (retryCount >= 3) {
                        clearUploadRequest();
                        finishWithReEdit(requestId);
                    } else {
                        retryCount = retryCount + 1;
                        sendDesignRequest(designRequestJson, designId, operation, serverDesignId);
                    }
                }
            }
        };

        // The body is the stored request JSON, and GsonRequest parses the answer into
        // DesignResponse. Volley's DefaultRetryPolicy allows one extra network attempt with a
        // backoff multiplier of 1.0, on top of retryCount. The tag lets the request queue find or
        // cancel these requests by tag. Caching is off, so a cached answer is never used.
        GsonRequest<DesignResponse> request = new GsonRequest<>(Request.Method.POST, endpoint, designRequestJson, DesignResponse.class, headers, successListener, errorListener);
        request.setTag("CS_AutoSaveDesignWorkManager");
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(request);
    }



    /**
     * Reads one design row, collects the files its pages reference, marks each font as already
     * online or needing upload, and starts image compression. Each branch that cannot continue
     * calls releaseWorker, so those runs end without a re-edit id. The method returns once
     * compression has started; what follows runs from CompressCallback, which holds this worker
     * and the list of images being compressed.
     */
    public final void loadDesignData(int designId) {
        // A design id of -1 falls back to the most recently edited design row
        // with auto_design_status = 1.
        if (designId == -1) {
            DesignDbHelper dbHelper = getDesignDbHelper();
            Objects.requireNonNull(dbHelper);
            Uri contentUriDesign = BusinessCardContentProvider.g;
            int autoSaveDesignStatus = 1;
            if (dbHelper.contentResolver != null && contentUriDesign != null) {
                // The sort string ends in LIMIT 1, so only the newest matching row by updated_time
                // comes back. Its id becomes both designId and requestId, so later failure paths
                // report the row actually being synced.
                Cursor cursor = dbHelper.contentResolver.query(contentUriDesign, null, "auto_design_status = ?", new String[]{String.valueOf(autoSaveDesignStatus)}, "updated_time DESC LIMIT 1");
                try {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            designId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            requestId = designId;
                        } else {
                            // No row with auto_design_status 1 leaves the id at -1, which ends the
                            // run at the final else of this method.
                            designId = -1;
                        }
                        cursor.close();
                    } else {
                        designId = -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    designId = -1;
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            } else {
                designId = -1;
            }
        }

        if (designId != -1) {
            DesignRecord designRecord1;
            DesignDbHelper dbHelper = getDesignDbHelper();
            Objects.requireNonNull(dbHelper);
            Uri contentUriDesign = BusinessCardContentProvider.g;
            designRecord1 = new DesignRecord();
            if (dbHelper.contentResolver != null && contentUriDesign != null) {
                // Fills a DesignRecord column by column. Any exception, such as a missing column
                // or a null parse result, is printed and swallowed, leaving the record with
                // whatever was set before it. A missing row leaves the record without sync json,
                // and the run is then released below.
                Cursor cursor = dbHelper.contentResolver.query(contentUriDesign, null, "id = ?", new String[]{String.valueOf(designId)}, null);
                try {
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            designRecord1.setDesignId(cursor.getString(cursor.getColumnIndexOrThrow("design_id")));
                            designRecord1.setFolderId(cursor.getString(cursor.getColumnIndexOrThrow("folder_id")));
                            designRecord1.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("user_uuid")));
                            designRecord1.setAutoSaveDesignStatus(cursor.getInt(cursor.getColumnIndexOrThrow("auto_design_status")));
                            designRecord1.setManualDesignStatus(cursor.getInt(cursor.getColumnIndexOrThrow("manual_design_status")));
                            designRecord1.setDesignName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                            designRecord1.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("created_time")));
                            designRecord1.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                            designRecord1.setDeletedImagesList(cursor.getString(cursor.getColumnIndexOrThrow("design_images")));
                            designRecord1.getDeletedImagesList();
                            String jsonObject = cursor.getString(cursor.getColumnIndexOrThrow("sync_json_data"));
                            DesignJson jsonObjectRes;
                            // sync_json_data is used when it is non-empty; otherwise json_data is
                            // parsed. The row id is then stored on the parsed json as its re-edit
                            // id.
                            if (jsonObject != null && jsonObject.length() > 0) {
                                jsonObjectRes = dbHelper.getGson().fromJson(jsonObject, DesignJson.class);
                            } else {
                                String jsonData = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
                                jsonObjectRes = dbHelper.getGson().fromJson(jsonData, DesignJson.class);
                            }
                            jsonObjectRes.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                            // Despite its name, this local holds the numeric export type. For
                            // example, 1 maps to "pdf", 2 to "png", and 0 or any other value to
                            // "jpg".
                            int pageCount = jsonObjectRes.getExportType();
                            designRecord1.setExportType(pageCount == 1 ? "pdf" : pageCount == 2 ? "png" : "jpg");
                            designRecord1.setSyncJsonData(jsonObjectRes);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }

            designRecord = new DesignRecord(designRecord1);
            // For rows whose auto_design_status is -1, the numeric export type inside the sync
            // json is derived again from the sample image's file name: a name containing ".pdf"
            // gives 1, ".jpeg" gives 0, and anything else gives 2. Only the sync json changes; the
            // export type string read from the cursor above stays as it was.
            if (designRecord.getAutoSaveDesignStatus() != null && designRecord.getAutoSaveDesignStatus().intValue() == -1) {
                if (designRecord != null && designRecord.getSyncJsonData() != null && designRecord.getSyncJsonData().getSampleImage() != null && designRecord.getSyncJsonData().getSampleImage().length() > 0) {
                    if (FileUtils.getFileName(designRecord.getSyncJsonData().getSampleImage()).contains(".pdf")) {
                        designRecord.getSyncJsonData().setExportType(1);
                    } else if (FileUtils.getFileName(designRecord.getSyncJsonData().getSampleImage()).contains(".jpeg")) {
                        designRecord.getSyncJsonData().setExportType(0);
                    } else {
                        designRecord.getSyncJsonData().setExportType(2);
                    }
                }
            }
            // jsonObjList is emptied before it is refilled, so pages left from an earlier call on
            // this worker do not remain.
            if (jsonObjList == null) {
                jsonObjList = new ArrayList();
            }
            if (jsonObjList.size() > 0) {
                jsonObjList.clear();
            }
            if (designRecord != null) {
                Helpers.newBuilder("startToUploadDesign : dbData -> ").append(designRecord).toString();
                String userId = SessionPreferences.getInstance().getUserUuid();
                // A record without a uuid takes the signed-in user's uuid from SessionPreferences,
                // when one is stored.
                if ((designRecord.getUuid() == null || designRecord.getUuid().isEmpty()) && userId != null && !userId.isEmpty()) {
                    designRecord.setUuid(userId);
                }
                if (designRecord.getSyncJsonData() != null && designRecord.getSyncJsonData().getJsonListObjArrayList() != null && designRecord.getSyncJsonData().getJsonListObjArrayList().size() > 0) {
                    jsonObjList.addAll(designRecord.getSyncJsonData().getJsonListObjArrayList());
                    // Creating the collector allocates pageNumbers if it is null and replaces
                    // resourceList with a new empty list.
                    UploadResourceCollector collector = new UploadResourceCollector();

                    DesignDbHelper jsonDbHelper = getDesignDbHelper();
                    Objects.requireNonNull(jsonDbHelper);
                    Uri contentDesignJson = BusinessCardContentProvider.g;
                    DesignJson jsonDataAuto = null;
                    if (jsonDbHelper.contentResolver != null && contentDesignJson != null) {
                        // json_data is still read here, but resources and page keys are collected
                        // from the sync json below, as jsonObjList is, so page i matches in both.
                        Cursor cursor = jsonDbHelper.contentResolver.query(contentDesignJson, null, "id = ?", new String[]{String.valueOf(designId)}, "updated_time DESC");
                        try {
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        jsonDataAuto = jsonDbHelper.getGson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), DesignJson.class);
                                        jsonDataAuto.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                                    } while (cursor.moveToNext());
                                } else {
                                    jsonDataAuto = null;
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    }

                    // Besides returning the resources, this call sets pageNumbers and pageCount
                    // for every page and appends to deletedImagesList from the record's
                    // design_images value. The returned list is copied before it is split by type.
                    ArrayList<UploadResource> resourceList1 = collector.collectUploadResources(designId, designRecord.getSyncJsonData(), designRecord.getDeletedImagesList());
                    ArrayList<UploadResource> imageResources1 = new ArrayList(resourceList1);
                    if (imageResources1.size() > 0) {
                        if (imageResources == null) {
                            imageResources = new ArrayList();
                        }
                        if (fontResources == null) {
                            fontResources = new ArrayList();
                        }
                        for (UploadResource resource : imageResources1) {
                            if (resource != null) {
                                // Null entries are dropped. Only TEXT_FONT goes to fontResources;
                                // every other type, including SAMPLE_IMAGE, goes to imageResources
                                // and therefore through compression.
                                if (resource.getResourceType() == UploadResource.ResourceType.TEXT_FONT) {
                                    fontResources.add(resource);
                                } else {
                                    imageResources.add(resource);
                                }
                            }
                        }

                        if (fontResources != null && fontResources.size() > 0) {
                            ArrayList<UploadResource> needToUploadFontsFile = fontResources;
                            ArrayList<UploadResource> needToUploadList = new ArrayList(needToUploadFontsFile);
                            // The known fonts come from the font list JSON stored in
                            // AppPreferences. When that JSON is missing, Gson returns null and
                            // customFontList stays empty, so every font is marked as not uploaded.
                            String fontsJson = AppPreferences.getInstance().getFontListJson();
                            FontResponse availableFontsModel = getGson().fromJson(fontsJson, FontResponse.class);
                            ArrayList<FontModel> fontCataList = new ArrayList();
                            List<FontModel> customFontList = new ArrayList();

                            if (availableFontsModel != null && availableFontsModel.getData() != null && availableFontsModel.getData().getFontFamily() != null && Helpers.getFontFamilySize(availableFontsModel) > 0) {
                                Iterator it = Helpers.getFontFamilyIterator(availableFontsModel);
                                while (true) {
                                    if (it.hasNext()) {
                                        FontCatalog fontCatalog = (FontCatalog) it.next();
                                        // Only the first catalog whose id equals 11022019 is used.
                                        // The loop stops there even when that catalog has no
                                        // fonts.
                                        if (fontCatalog != null && fontCatalog.getCatalogId() != null && fontCatalog.getCatalogId().intValue() == 11022019) {
                                            if (fontCatalog.getFontList() != null && fontCatalog.getFontList().size() > 0) {
                                                fontCatalog.getFontList().size();
                                                customFontList.addAll(fontCatalog.getFontList());
                                            }
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }

                            if (customFontList.size() > 0) {
                                customFontList.size();
                            }
                            fontResources.size();

                            for (int k = 0; k < fontResources.size(); k++) {
                                UploadResource fontItem = fontResources.get(k);
                                if (fontItem != null && fontItem.getResourcePath() != null && fontItem.getResourcePath().length() > 0) {
                                    // FontNameHelper derives the name to compare from the resource
                                    // path. That name is checked against each catalog font's file
                                    // name and original name, and the search stops at the first
                                    // hit.
                                    String font_name = FontNameHelper.getFontName(fontItem.getResourcePath());
                                    FontModel localFontItem = null;
                                    String fontUrlTemp;
                                    if (customFontList.size() > 0) {
                                        Iterator it = customFontList.iterator();
                                        while (true) {
                                            if (it.hasNext()) {
                                                FontModel localFont = (FontModel) it.next();
                                                if (localFont != null && font_name != null && (font_name.equals(localFont.getFontFile()) || font_name.equals(localFont.getOriginalFontName()))) {
                                                    localFontItem = new FontModel();
                                                    // A match whose font file or URL is null keeps no
                                                    // status, which below counts as not uploaded.
                                                    // Otherwise a null status is stored as 0.
                                                    if (localFont.getFontFile() != null && localFont.getFontUrl() != null) {
                                                        localFontItem.setFontFile(localFont.getFontFile());
                                                        localFontItem.setFontUrl(localFont.getFontUrl());
                                                        if (localFont.getCurrentFontStatus() != null) {
                                                            localFontItem.setCurrentFontStatus(localFont.getCurrentFontStatus());
                                                        } else {
                                                            localFontItem.setCurrentFontStatus(0);
                                                        }
                                                    }
                                                    // The matched entry's font name is set to the
                                                    // original resource path, so the path assigned to
                                                    // the clone further down is unchanged.
                                                    localFontItem.setFontName(fontItem.getResourcePath());
                                                    break;
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                    }

                                    UploadResource fontItemClone = new UploadResource(fontItem);
                                    if (localFontItem != null) {
                                        if (localFontItem.getCurrentFontStatus() != null) {
                                            // Status 0, 2, 3 or 4, or no status at all, leaves
                                            // fontUrlTemp null. Any other status uses the catalog
                                            // URL. For example, status 1 with a non-empty URL
                                            // gives an uploaded clone whose upload file is that
                                            // URL, while status 2 gives an unuploaded clone
                                            // whatever the URL is.
                                            if (localFontItem.getCurrentFontStatus().intValue() == 0 || localFontItem.getCurrentFontStatus().intValue() == 2 || localFontItem.getCurrentFontStatus().intValue() == 3 || localFontItem.getCurrentFontStatus().intValue() == 4) {
                                                "needToUploadFilesList: font is offline ".concat(String.valueOf(localFontItem));
                                                fontUrlTemp = null;
                                            } else {
                                                fontUrlTemp = localFontItem.getFontUrl();
                                                "needToUploadFilesList: font is online ".concat(String.valueOf(localFontItem));
                                            }
                                        } else {
                                            fontUrlTemp = null;
                                        }
                                        if (fontUrlTemp != null && fontUrlTemp.length() > 0) {
                                            fontItemClone.setResourcePath(localFontItem.getFontName());
                                            fontItemClone.setUploadResourceFile(fontUrlTemp);
                                            fontItemClone.setUploaded(true);
                                        } else {
                                            fontItemClone.setUploaded(false);
                                        }
                                    } else {
                                        fontItemClone.setUploaded(false);
                                    }
                                    // Clones replace entries at the same index k. needToUploadList
                                    // began as a copy of fontResources and only set is used on it,
                                    // so the size check below always passes and fontResources ends
                                    // up holding the clones. Entries with an empty path keep the
                                    // original object.
                                    needToUploadList.set(k, fontItemClone);
                                }
                            }

                            if (fontResources.size() == needToUploadList.size()) {
                                fontResources.clear();
                                fontResources.addAll(needToUploadList);
                            }
                        }

                        fontResources.size();
                        imageResources.size();

                        if (imageResources != null && imageResources.size() > 0) {
                            // Local compression of the static-resource images
                            ArrayList<UploadResource> imageUploadList = imageResources;
                            ArrayList<UploadResource> compressedList = new ArrayList();

                            // Compression needs a network connection. Only resources with a
                            // non-empty path are passed on, and compressedList keeps them in the
                            // same order as imageFilesList, so index i in one list matches index i
                            // in the other.
                            if (imageUploadList != null && imageUploadList.size() > 0 && AppUtils.isNetworkAvailable(context)) {
                                List<File> imageFilesList = new ArrayList();
                                for (UploadResource resource : imageUploadList) {
                                    if (resource != null && resource.getResourcePath() != null && !resource.getResourcePath().isEmpty()) {
                                        "compressUsrResources: listItem : ".concat(String.valueOf(resource)).concat("\n");
                                        compressedList.add(resource);
                                        imageFilesList.add(FileUtils.getFile(resource.getResourcePath()));
                                    }
                                }

                                // ImageCompressManager is a singleton. Before startCompress runs,
                                // its context, mode, listener, input and output lists, task and
                                // counter are all set again here, and its CompressHelper is
                                // created if it is absent.
                                ImageCompressManager imageCompressor = ImageCompressManager.getInstance();
                                imageCompressor.context = context;

                                if (imageCompressor.compressHelper == null) {
                                    imageCompressor.compressHelper = new CompressHelper(imageCompressor.context);
                                }
                                imageCompressor.context = context;
                                imageCompressor.compressMode = 1;
                                ImageCompressManager compressManager = ImageCompressManager.getInstance();
                                // CompressCallback receives this worker and compressedList;
                                // resetListener is called before the new listener is installed.
                                CompressCallback compressCallback = new CompressCallback(CS_AutoSaveDesignWorkManager.this, compressedList);
                                compressManager.resetListener();
                                compressManager.listener = compressCallback;

                                ImageCompressManager imgCompress = ImageCompressManager.getInstance();
                                if (imgCompress.inputFiles != null) {
                                    imgCompress.inputFiles.clear();
                                } else {
                                    imgCompress.inputFiles = new ArrayList();
                                }
                                if (imgCompress.outputFiles != null) {
                                    imgCompress.outputFiles.clear();
                                } else {
                                    imgCompress.outputFiles = new ArrayList();
                                }

                                // An earlier compression task that is still active is disposed
                                // before the new one starts.
                                if (imgCompress.compressTask != null && !imgCompress.compressTask.isDisposed()) {
                                    imgCompress.compressTask.dispose();
                                }

                                imgCompress.processedCount = 0;
                                if (imageFilesList.size() > 0) {
                                    imgCompress.inputFiles.addAll(imageFilesList);
                                    "startCompressImageProgress: imageFilesList : ".concat(String.valueOf(imageFilesList));
                                    if (imgCompress.listener != null) {
                                        CompressCallback callback = (CompressCallback) imgCompress.listener;
                                    }

                                    imgCompress.startCompress();
                                } else {
                                    // With no usable file, the worker held by the CompressCallback
                                    // set above is released, which ends the run without a request.
                                    if (imgCompress.listener != null) {
                                        ((CompressCallback) imgCompress.listener).worker.releaseWorker();
                                        Objects.requireNonNull((CompressCallback) imgCompress.listener);
                                    }
                                }

                            } else {
                                // Without a network connection the run ends here, before any
                                // compression.
                                releaseWorker();
                            }

                        } else {
                            // Reached when no image resources were collected, even if fonts were,
                            // so the run ends without sending a request.
                            releaseWorker();
                        }
                    } else {
                        // No uploadable resource in any page ends the run here.
                        releaseWorker();
                    }
                } else {
                    // A record with no sync json or no pages ends the run here.
                    releaseWorker();
                }
            } else {
                releaseWorker();
            }
        } else {
            // No row id, whether given or found, ends the run without a re-edit id.
            releaseWorker();
        }
    }

    /**
     * Turns the loaded pages into a DesignRequest, stores its JSON under upload_design_request,
     * reads it back and sends that through sendDesignRequest. It relies on loadDesignData having
     * set designRecord, jsonObjList, pageNumbers and pageCount, and on pendingResources holding
     * the uploaded sample image if there is one. Without a record or pages, the worker is
     * released.
     */
    public final void uploadDesign() {
        jsonObjList.size();
        "uploadDesignRequest: final finalJsonObjList :  ".concat(String.valueOf(jsonObjList));
        if (designRecord != null && jsonObjList != null && jsonObjList.size() > 0) {
            if (jsonObjList != null) {
                for (int i = 0; i < jsonObjList.size(); i++) {
                    JsonListObj jsonListObj = null;

                    try {
                        // Each page is cloned, and after editing the clone replaces the original
                        // in jsonObjList. If cloning fails the worker is released, and the loop
                        // goes on to the next page.
                        jsonListObj = jsonObjList.get(i).clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                        releaseWorker();
                    }

                    if (jsonListObj != null) {
                        // Reset the sample image preview mode
                        if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) {
                            jsonListObj.getSampleImg();

                            // A sample image that FileUtils.isUrl accepts has its preview flag
                            // turned off. In either case only its file name is kept.
                            if (FileUtils.isUrl(jsonListObj.getSampleImg())) {
                                jsonListObj.setPreviewOriginall(false);
                            }
                            String sampleImagePath = FileUtils.getFileName(jsonListObj.getSampleImg());
                            jsonListObj.setSampleImg(sampleImagePath);
                        }

                        // Reset the font and own-font parameters
                        if (jsonListObj.getTextJson() != null && jsonListObj.getTextJson().size() > 0) {
                            ArrayList<TextJson> textJson = jsonListObj.getTextJson();

                            for (int j = 0; j < textJson.size(); j++) {
                                boolean isUpdateTextJson = false;
                                TextJson textJsonObj = textJson.get(j);

                                if (textJsonObj != null && textJsonObj.getFontName() != null && textJsonObj.getFontName().length() > 0) {
                                    isUpdateTextJson = true;

                                    // A font name without a path separator is treated as the
                                    // user's own font and keeps just its file name. A name with a
                                    // separator becomes "fonts/" followed by its file name. Every
                                    // non-empty font name ends with the need-to-upload flag false.
                                    if (!textJsonObj.getFontName().contains(File.separator)) {
                                        // own font
                                        textJsonObj.getFontName();

                                        String fontPath = FileUtils.getFileName(textJsonObj.getFontName());
                                        textJsonObj.setFontName(fontPath);
                                        textJsonObj.setIsSelectedFromMyFont(true);

                                    } else {
                                        String fontResourceFormat = "fonts/";
                                        String fontPath = FileUtils.getFileName(textJsonObj.getFontName());
                                        fontResourceFormat.concat(fontPath);
                                        textJsonObj.setFontName(("fonts/" + fontPath));
                                        textJsonObj.setIsSelectedFromMyFont(false);
                                    }

                                    textJsonObj.setIsNeedToUploadMyFont(false);
                                }

                                if (isUpdateTextJson) {
                                    textJson.set(j, textJsonObj);
                                }
                            }
                        }

                        "updateFontFindInFinaleJson : jsonListObj -> ".concat(String.valueOf(jsonListObj));
                        jsonObjList.set(i, jsonListObj);
                    }
                }
            }

            // The uuid fallback is repeated here in case designRecord changed after loading.
            String userId = SessionPreferences.getInstance().getUserUuid();
            if ((designRecord.getUuid() == null || designRecord.getUuid().isEmpty()) && userId != null && !userId.isEmpty()) {
                designRecord.setUuid(userId);
            }

            DesignRequest mDesignRequestObj = new DesignRequest();
            // The design id is set only when the record already has a server id; this decides
            // below between update and save.
            if (designRecord.getDesignId() != null && designRecord.getDesignId().length() > 0) {
                designRecord.getDesignId();
                mDesignRequestObj.setDesignId(designRecord.getDesignId());
                "createDesignRequest : uploadDesignRequest -> ".concat(String.valueOf(mDesignRequestObj));
            }

            int totalPages = pageNumbers.length;


            HashMap<String, PageInfo> multiPage = new HashMap();

            HashMap<String, JsonListObj> hashMapJson = new HashMap();
            int seqSize = pageNumbers.length;

            String pageSequence = "";

            // Walks pageCount pages in order. For example, pageNumbers 512, 77 and 9031 with three
            // pages give json_data keys "512", "77" and "9031", a page sequence of "512,77,9031",
            // and a multiPage map holding only page 512's PageInfo.
            for (int i = 0; i < pageCount; i++) {
                "createDesignRequest : pageNoList[pageNo] -> ".concat(String.valueOf(pageNumbers[i]));
                hashMapJson.put("" + pageNumbers[i], jsonObjList.get(i));

                if (i == 0) {
                    // The first page's height, width and shortened sample image name form the only
                    // PageInfo the request carries.
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setHeight(jsonObjList.get(i).getHeight());
                    pageInfo.setWidth(jsonObjList.get(i).getWidth());
                    pageInfo.setSampleImageName(jsonObjList.get(i).getSampleImg());
                    "createDesignRequest : multiPage -> ".concat(String.valueOf(pageInfo));

                    multiPage.put("" + pageNumbers[i], pageInfo); // set first page information
                }

                int nextPage = i + 1;
                int totalPageNo = pageNumbers[i];
                if (nextPage == 1) {
                    pageSequence = pageSequence.concat("" + totalPageNo);
                } else {
                    pageSequence = pageSequence.concat("," + totalPageNo);
                }
            }

            String str1 = getGson().toJson(multiPage, pageInfoMapType);
            String str2 = getGson().toJson(multiPage, pageInfoMapType);

            // A missing design name defaults to "Untitled Design", and a missing export type
            // defaults to "jpg".
            if (designRecord.getDesignName() != null && designRecord.getDesignName().length() > 0) {
                mDesignRequestObj.setDesignName(designRecord.getDesignName());
            } else {
                mDesignRequestObj.setDesignName("Untitled Design");
            }

            if (designRecord.getExportType() != null && !designRecord.getExportType().isEmpty()) {
                mDesignRequestObj.setExportType(designRecord.getExportType());
            } else {
                mDesignRequestObj.setExportType("jpg");
            }

            // json_data is the page-number-keyed map serialised as a string with the map type
            // token, and the encryption flag is sent as 0.
            mDesignRequestObj.setJson_data(getGson().toJson(hashMapJson, jsonObjMapType));
            mDesignRequestObj.setIsJsonEncryptionEnable(0); // false

            String sampleImage = "";
            // The request's sample image is the upload file of the first SAMPLE_IMAGE entry in
            // pendingResources, or an empty string when there is none.
            if (pendingResources != null && pendingResources.size() > 0) {
                for (UploadResource jsonObject : pendingResources) {
                    if (jsonObject != null && jsonObject.getResourceType() == UploadResource.ResourceType.SAMPLE_IMAGE) {
                        sampleImage = jsonObject.getUploadResourceFile();
                        break;
                    }
                }
            }
            mDesignRequestObj.setSampleImg(sampleImage);
            mDesignRequestObj.setMultipleImages(multiPage);
            mDesignRequestObj.setPageSequence(pageSequence);
            mDesignRequestObj.setUserImages(userImagesList);
            mDesignRequestObj.setDeletedImagesList(deletedImagesList);

            // Persist the pending request
            SessionPreferences sessionPreferences = SessionPreferences.getInstance();
            // The request is written to preferences first, and the body sent is the read-back
            // string. The success path and several failure paths in sendDesignRequest clear it
            // again; a lost connection leaves it stored.
            String s = getGson().toJson(mDesignRequestObj);
            if (s != null)
                sessionPreferences.editor.putString("upload_design_request", s);
            sessionPreferences.editor.commit();
            String sRequest = SessionPreferences.getInstance().preferences.getString("upload_design_request", "");
            DesignRequest designRequest = getGson().fromJson(sRequest, DesignRequest.class);
            "---------------------------------------uploadDesignRequest : -> ".concat(String.valueOf(designRequest));

            if (sRequest != null && !sRequest.isEmpty()) {
                retryCount = 0;
                // A record with a server design id is sent as an update (operation 0) with the id
                // parsed from the read-back request; otherwise it goes out as a new save
                // (operation 1) with an empty server id. retryCount is reset first, so the send
                // gets the full retry budget.
                if (designRecord.getDesignId() != null && designRecord.getDesignId().length() > 0) {
                    sendDesignRequest(sRequest, requestId, 0, designRequest.getDesignId());
                } else {
                    "uploadDesignRequest : designRequest -> ".concat(String.valueOf(designRequest));
                    sendDesignRequest(sRequest, requestId, 1, "");
                }
            } else {
                // An empty read-back rebuilds and stores the whole request again while retryCount
                // is below 3, then ends with the row id as the re-edit id.
                if (retryCount >= 3) {
                    finishWithReEdit(requestId);
                } else {
                    retryCount = retryCount + 1;
                    uploadDesign();
                }
            }


        } else {
            releaseWorker();
        }
    }

    /**
     * Shared ending for a repeated 400, a 401 without a cause, and a 404. It clears
     * DesignSyncManager's data and the stored request, reports 404 for request id -1 to
     * SyncStatusNotifier, and releases the worker, so doWork returns a failure without a re-edit
     * id.
     */
    public static void handleNotFound(CS_AutoSaveDesignWorkManager a_autoSaveDesignWorkManager) {
        Objects.requireNonNull(a_autoSaveDesignWorkManager);
        DesignSyncManager.getInstance().clearData();
        a_autoSaveDesignWorkManager.clearUploadRequest();
        SyncStatusNotifier.getInstance().updateSyncStatus(-1, 404, false);
        a_autoSaveDesignWorkManager.releaseWorker();
    }

    /**
     * Post-increment, so the count is returned before one is added. For example, a stored 2
     * returns 2 and leaves 3.
     */
    public static int incrementRetryCount(CS_AutoSaveDesignWorkManager a_autoSaveDesignWorkManager) {
        return a_autoSaveDesignWorkManager.retryCount++;
    }

    /**
     * Hands a resource list to the shared ImageUploadManager. It sets the manager's context and
     * calls init, creates an UploadHelper if absent, gives it a new DeviceInfoProvider, zeroes
     * uploadedCount and installs an ImageUploadCallback for this worker and list. The resources
     * are appended to uploadList, which is not cleared here, and startUpload is called only when
     * the manager is not already uploading.
     */
    public static void uploadImages(CS_AutoSaveDesignWorkManager a_worker, ArrayList a_resource) {
        Objects.requireNonNull(a_worker);
        ImageUploadManager fileUploader = ImageUploadManager.getInstance();
        fileUploader.context = a_worker.context;
        fileUploader.init();

        if (fileUploader.uploadHelper == null) {
            fileUploader.uploadHelper = new UploadHelper(fileUploader.context);
        }
        fileUploader.deviceInfoProvider = new DeviceInfoProvider(fileUploader.context);
        fileUploader.uploadedCount = 0;

        ImageUploadManager.getInstance().resetListener();
        ImageUploadManager.getInstance().listener = new ImageUploadCallback(a_worker, a_resource);

        ImageUploadManager uploader = ImageUploadManager.getInstance();
        if (uploader.uploadList == null) {
            uploader.uploadList = new ArrayList();
        }
        uploader.uploadList.addAll(a_resource);

        uploader.uploadList.size();
        if (!uploader.isUploading) {
            uploader.startUpload();
        }
    }

    /**
     * Sets up FontUploadManager the same way with a FontUploadCallback for the worker. It queues
     * the worker's fontResources field rather than a passed list. Without a network connection it
     * releases the worker instead.
     */
    public static void uploadFonts(CS_AutoSaveDesignWorkManager a_worker) {
        if (AppUtils.isNetworkAvailable(a_worker.context)) {
            FontUploadManager fontUploadManager = FontUploadManager.getInstance();
            fontUploadManager.context = fontUploadManager.context = a_worker.context;
            fontUploadManager.init();

            fontUploadManager.deviceInfoProvider = new DeviceInfoProvider(fontUploadManager.context);
            fontUploadManager.uploadedCount = 0;

            FontUploadManager uploader = FontUploadManager.getInstance();
            FontUploadCallback fontUploadCallback = new FontUploadCallback(a_worker);
            uploader.resetListener();
            uploader.listener = fontUploadCallback;

            FontUploadManager fontUploader = FontUploadManager.getInstance();
            // Appends to the manager's existing uploadList; startUpload is called only when no
            // upload is running.
            ArrayList<UploadResource> fontResources1 = a_worker.fontResources;

            if (fontUploader.uploadList == null) {
                fontUploader.uploadList = new ArrayList();

            }
            fontUploader.uploadList.addAll(fontResources1);
            fontUploader.uploadList.size();

            if (!fontUploader.isUploading) {
                fontUploader.startUpload();
            }

        } else {
            a_worker.releaseWorker();
        }
    }

    /**
     * Ends the run as a failure without a re-edit id. It resets the retry state and success,
     * clears the active id, then counts the latch down. When the latch is already at zero, only
     * the field resets take effect.
     */
    public final void releaseWorker() {
        retryCount = 0;
        reEditId = -1;
        success = false;
        SessionPreferences.getInstance().setActiveSyncRequestId(-1);
        doneLatch.countDown();
    }

    /**
     * Works like releaseWorker, but stores designId in reEditId before counting down. For example,
     * finishWithReEdit(17) makes doWork report status 5 and return auto_save_design_re_edit_id
     * mapped to 17.
     */
    public final void finishWithReEdit(int designId) {
        retryCount = 0;
        reEditId = designId;
        success = false;
        SessionPreferences.getInstance().setActiveSyncRequestId(-1);
        doneLatch.countDown();
    }

    /**
     * Inner class with no state of its own: it writes straight into the worker's pageNumbers,
     * pageCount, resourceList and deletedImagesList, and parses with the worker's Gson.
     */
    public class UploadResourceCollector {
        public UploadResourceCollector() {
            if (pageNumbers == null) {
                pageNumbers = new Integer[ApiConstants.pageSize];
            }
            resourceList = new ArrayList();
        }

        /**
         * Walks every page of dbData, gives each page a random number and gathers the files that
         * need uploading. The reEditId parameter is the local row id stamped on each
         * UploadResource, and it shadows the field. Nothing is collected when dbData is null or
         * reEditId is -1, but the deleted-image comparison at the end still runs.
         */
        public ArrayList<UploadResource> collectUploadResources(int reEditId, DesignJson dbData, String designImagesList) {
            ArrayList<String> absoluteImgPath = new ArrayList();

            if (dbData != null && reEditId != -1) {
                ArrayList<JsonListObj> jsonListObjArrayList = dbData.getJsonListObjArrayList();
                if (jsonListObjArrayList != null && jsonListObjArrayList.size() > 0) {
                    boolean isFirstPage = false;

                    for (JsonListObj jsonListObj : jsonListObjArrayList) {
                        // Each page draws a number from 0 to 999999 and stores it at
                        // pageNumbers[pageCount]. That number tags every resource of the page and
                        // becomes the page's key in the upload request.
                        int min = 0;
                        Random random = new Random();
                        int max = 1000000;
                        int n = random.nextInt(max) + min;
                        pageNumbers[pageCount] = n;
                        pageCount++;

                        // Step: 1 Get Sample image for page one
                        if (jsonListObj.getSampleImg() != null && jsonListObj.getSampleImg().length() > 0) {

                            String sampleImagePath = jsonListObj.getSampleImg();
                            boolean isUploadable = isUploadableResource(sampleImagePath);

                            // Only the first uploadable sample image in page order is collected,
                            // whichever page it is on.
                            if (isUploadable && !isFirstPage) {
                                resourceList.add(new UploadResource(n, "", sampleImagePath, "", reEditId, UploadResource.ResourceType.SAMPLE_IMAGE));
                                isFirstPage = true; // collect sample image
                            }
                        }

                        // Step: 2 Get Background image for each page
                        // from background image
                        if (jsonListObj.getBackgroundJson() != null && jsonListObj.getBackgroundJson().getBackgroundImage() != null && jsonListObj.getBackgroundJson().getBackgroundImage().length() > 0) {

                            String bgPath = jsonListObj.getBackgroundJson().getBackgroundImage();
                            boolean isUploadable = isUploadableResource(bgPath);

                            // An uploadable path becomes a resource. A path that is not uploadable
                            // but that FileUtils.isBundleUrl accepts has its file name recorded in
                            // absoluteImgPath, which the deleted-image check treats as images
                            // still in use. The same pattern repeats for every image kind below.
                            if (isUploadable) {
                                resourceList.add(new UploadResource(n, "", bgPath, "", reEditId, UploadResource.ResourceType.BACKGROUND_IMAGE));

                            } else {
                                // bundle background url
                                if (FileUtils.isBundleUrl(bgPath)) {
                                    absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(bgPath));

                                    int lastIndex = absoluteImgPath.size() - 1;
                                    String filePath = absoluteImgPath.get(lastIndex);
                                }
                            }
                        }

                        // Frame Image Sticker
                        if (jsonListObj.getFrameImageStickerJson() != null && jsonListObj.getFrameImageStickerJson().size() > 0) {
                            // Every frame sticker on the page is checked; null stickers and empty
                            // paths are skipped.
                            ArrayList<FrameImageStickerJson> frameImageStickerArrayList = jsonListObj.getFrameImageStickerJson();
                            for (FrameImageStickerJson frameImageStickerObj : frameImageStickerArrayList) {
                                if (frameImageStickerObj != null && frameImageStickerObj.getStickerImage() != null && frameImageStickerObj.getStickerImage().length() > 0) {

                                    String frameImageStickerPath = frameImageStickerObj.getStickerImage();
                                    boolean isUploadable = isUploadableResource(frameImageStickerPath);

                                    if (isUploadable) {
                                        resourceList.add(new UploadResource(n, "", frameImageStickerPath, "", reEditId, UploadResource.ResourceType.FRAME_STICKER_IMAGE));

                                    } else {
                                        // bundle frame image sticker url
                                        if (FileUtils.isBundleUrl(frameImageStickerPath)) {
                                            absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(frameImageStickerPath));


                                            int lastIndex = absoluteImgPath.size() - 1;
                                            String filePath = absoluteImgPath.get(lastIndex);
                                        }
                                    }
                                }
                            }
                        }

                        // Frame Image
                        if (jsonListObj.getFrameJson() != null && jsonListObj.getFrameJson().getFrameImage() != null && jsonListObj.getFrameJson().getFrameImage().length() > 0) {
                            String frameImagePath = jsonListObj.getFrameJson().getFrameImage();
                            boolean isUploadable = isUploadableResource(frameImagePath);

                            if (isUploadable) {
                                resourceList.add(new UploadResource(n, "", frameImagePath, "", reEditId, UploadResource.ResourceType.FRAME_IMAGE));

                            } else {
                                // bundle frame image url
                                if (FileUtils.isBundleUrl(frameImagePath)) {
                                    absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(frameImagePath));


                                    int lastIndex = absoluteImgPath.size() - 1;
                                    String filePath = absoluteImgPath.get(lastIndex);
                                }
                            }
                        }

                        // Sticker & Mask
                        if (jsonListObj.getStickerJson() != null && jsonListObj.getStickerJson().size() > 0) {
                            ArrayList<StickerJson> stickerArrayList = jsonListObj.getStickerJson();
                            // Each sticker contributes up to two resources, its image and its
                            // mask, checked separately.
                            for (StickerJson stickerObj : stickerArrayList) {

                                // sticker
                                if (stickerObj != null && stickerObj.getStickerImage() != null && stickerObj.getStickerImage().length() > 0) {
                                    String stickerPath = stickerObj.getStickerImage();
                                    boolean isUploadable = isUploadableResource(stickerPath);

                                    if (isUploadable) {
                                        resourceList.add(new UploadResource(n, "", stickerPath, "", reEditId, UploadResource.ResourceType.STICKER_IMAGE));

                                    } else {
                                        // bundle sticker url
                                        if (FileUtils.isBundleUrl(stickerPath)) {
                                            absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(stickerPath));


                                            int lastIndex = absoluteImgPath.size() - 1;
                                            String filePath = absoluteImgPath.get(lastIndex);
                                        }
                                    }
                                }

                                // sticker mask
                                if (stickerObj != null && stickerObj.getMaskImage() != null && stickerObj.getMaskImage().length() > 0) {
                                    String maskPath = stickerObj.getMaskImage();
                                    boolean isUploadable = isUploadableResource(maskPath);

                                    if (isUploadable) {
                                        resourceList.add(new UploadResource(n, "", maskPath, "", reEditId, UploadResource.ResourceType.STICKER_MASK_IMAGE));
                                    } else {
                                        if (FileUtils.isBundleUrl(maskPath)) {
                                            absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(maskPath));


                                            int lastIndex = absoluteImgPath.size() - 1;
                                            String filePath = absoluteImgPath.get(lastIndex);
                                        }
                                    }
                                }
                            }
                        }

                        // Image Sticker
                        if (jsonListObj.getImageStickerJson() != null && jsonListObj.getImageStickerJson().size() > 0) {
                            ArrayList<ImageStickerJson> imageStickerArrayList = jsonListObj.getImageStickerJson();
                            for (ImageStickerJson imageStickerObj : imageStickerArrayList) {
                                // image sticker image
                                if (imageStickerObj != null && imageStickerObj.getImageStickerImage() != null && imageStickerObj.getImageStickerImage().length() > 0) {
                                    String imageStickerPath = imageStickerObj.getImageStickerImage();
                                    boolean isUploadable = isUploadableResource(imageStickerPath);

                                    if (isUploadable) {
                                        resourceList.add(new UploadResource(n, "", imageStickerPath, "", reEditId, UploadResource.ResourceType.IMAGE_STICKER_IMAGE));

                                    } else {
                                        if (FileUtils.isBundleUrl(imageStickerPath)) {
                                            absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(imageStickerPath));


                                            int lastIndex = absoluteImgPath.size() - 1;
                                            String filePath = absoluteImgPath.get(lastIndex);
                                        }
                                    }
                                }
                            }
                        }

                        // Custom Font
                        // Editor Text
                        if (jsonListObj.getTextJson() != null && jsonListObj.getTextJson().size() > 0) {
                            ArrayList<TextJson> textArrayList = jsonListObj.getTextJson();
                            for (TextJson textObj : textArrayList) {
                                if (textObj != null) {

                                    // text texture
                                    if (textObj.getTextureImage() != null && textObj.getTextureImage().length() > 0 && !FileUtils.isDefaultResource(textObj.getTextureImage())) {
                                        String textureImagePath = textObj.getTextureImage();
                                        boolean isUploadable = isUploadableResource(textureImagePath);

                                        if (isUploadable) {
                                            resourceList.add(new UploadResource(n, "", textureImagePath, "", reEditId, UploadResource.ResourceType.TEXT_TEXTURE_IMAGE));
                                        } else {
                                            // bundle texture image url
                                            if (FileUtils.isBundleUrl(textureImagePath)) {
                                                absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(textureImagePath));


                                                int lastIndex = absoluteImgPath.size() - 1;
                                                String filePath = absoluteImgPath.get(lastIndex);
                                            }
                                        }
                                    }

                                    // text background image
                                    if (textObj.getBgImage() != null && textObj.getBgImage().length() > 0) {
                                        String backgroundImagePath = textObj.getBgImage();
                                        boolean isUploadable = isUploadableResource(backgroundImagePath);

                                        if (isUploadable) {
                                            resourceList.add(new UploadResource(n, "", backgroundImagePath, "", reEditId, UploadResource.ResourceType.BACKGROUND_TEXTURE_IMAGE));

                                        } else {
                                            // bundle background image url
                                            if (FileUtils.isBundleUrl(backgroundImagePath)) {
                                                absoluteImgPath.add(absoluteImgPath.size(), FileUtils.getFileName(backgroundImagePath));


                                                int lastIndex = absoluteImgPath.size() - 1;
                                                String filePath = absoluteImgPath.get(lastIndex);
                                            }
                                        }
                                    }

                                    // custom font
                                    if (textObj.getFontName() != null && textObj.getFontName().length() > 0) {
                                        // A font becomes a TEXT_FONT resource only if
                                        // FileUtils.isUrl accepts its name, its extension is TTF
                                        // or OTF in any letter case, and what remains after
                                        // removing its file name contains 22071995 or 11022019.
                                        // For example, X.otf under a folder named 11022019
                                        // qualifies, while the same file under any other folder
                                        // does not.
                                        if (FileUtils.isUrl(textObj.getFontName())) {

                                            String fontFileExt_3;
                                            boolean isValidFontFile = false;
                                            String fontName = textObj.getFontName();
                                            if (fontName == null || fontName.isEmpty()) {
                                                fontFileExt_3 = "";
                                            } else {
                                                fontFileExt_3 = FileUtils.getExtension(fontName);
                                            }
                                            if (fontFileExt_3.equalsIgnoreCase("TTF") || fontFileExt_3.equalsIgnoreCase("OTF")) {
                                                isValidFontFile = true;
                                            }

                                            if (isValidFontFile) {
                                                // font folder must contain a custom font catalog id
                                                String prevFontName = FileUtils.getFileName(textObj.getFontName());
                                                String resFontName = textObj.getFontName().replace(prevFontName, "");

                                                if (resFontName.contains(String.valueOf(22071995)) || resFontName.contains(String.valueOf(11022019))) {
                                                    "getUploadResourceList: getSelectedFromMyFont : ".concat(String.valueOf(textObj.isSelectedFromMyFont()));
                                                    "getUploadResourceList: isNeedToUploadMyFont : ".concat(String.valueOf(textObj.isNeedToUploadMyFont()));
                                                    textObj.getFontName();

                                                    resourceList.add(new UploadResource(n, "", textObj.getFontName(), "", reEditId, UploadResource.ResourceType.TEXT_FONT));

                                                    continue;
                                                }
                                            }
                                        }
                                    }

                                    textObj.toString();
                                }
                            }
                        }
                    }
                }
            }

            resourceList.size();
            "getUploadResourceList: resourceList - > ".concat(String.valueOf(resourceList));


            ArrayList<String> previousUserImageList = new ArrayList();
            // design_images is parsed as a JSON list of strings. Each non-empty entry not found in
            // absoluteImgPath is appended to deletedImagesList, separated by commas. For example,
            // a stored list of a.png and b.png with absoluteImgPath holding b.png, and an empty
            // deletedImagesList, yields "a.png". With an empty absoluteImgPath both are listed as
            // "a.png,b.png".
            if (designImagesList != null && designImagesList.length() > 0) {
                previousUserImageList = getGson().fromJson(designImagesList, stringListType);
            }

            if (previousUserImageList != null && previousUserImageList.size() > 0) {
                if (absoluteImgPath.size() == 0) {
                    for (int i = 0; i < previousUserImageList.size(); i++) {
                        if (previousUserImageList.get(i) != null && previousUserImageList.get(i).length() > 0 && !absoluteImgPath.contains(previousUserImageList.get(i))) {
                            if (deletedImagesList.length() == 0) {
                                deletedImagesList = deletedImagesList.concat("" + previousUserImageList.get(i));
                            } else {
                                deletedImagesList = deletedImagesList.concat("," + previousUserImageList.get(i));
                            }
                        }
                    }
                } else {
                    "getUploadResourceList: old user resource list - > ".concat(String.valueOf(previousUserImageList));
                    "getUploadResourceList: latest user resource list - > ".concat(String.valueOf(absoluteImgPath));
                    for (int i = 0; i < previousUserImageList.size(); i++) {
                        if (previousUserImageList.get(i) != null && previousUserImageList.get(i).length() > 0 && !absoluteImgPath.contains(previousUserImageList.get(i))) {
                            if (deletedImagesList.length() == 0) {
                                deletedImagesList = deletedImagesList.concat("" + previousUserImageList.get(i));
                            } else {
                                deletedImagesList = deletedImagesList.concat("," + previousUserImageList.get(i));
                            }
                        }
                    }
                }
            }

            // Returns the worker's resourceList field itself; loadDesignData copies it before
            // splitting.
            return resourceList;
        }

        /**
         * True only when FileUtils.isUrl accepts the path, FileUtils.isBundleUrl rejects it and
         * FileUtils.isImageFile accepts it. When it is false for a bundle URL, the callers record
         * that file name in absoluteImgPath instead.
         */
        public final boolean isUploadableResource(String a_imagePath) {
            boolean isUploadable = false;
            // bundle url not need to upload
            boolean isUrl = FileUtils.isUrl(a_imagePath);
            boolean isBundleUrl = FileUtils.isBundleUrl(a_imagePath);
            boolean isImageFile = FileUtils.isImageFile(a_imagePath);

            if (isUrl && !isBundleUrl && isImageFile) {
                isUploadable = true;
            }
            return isUploadable;
        }
    }
}
