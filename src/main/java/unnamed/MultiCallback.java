package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.karumi.dexter.R;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Each instance serves one callback role, chosen by the interface method that gets called and,
 * where that method is shared, by mode. primary and secondary hold the captured values, and their
 * types depend on the role. A wrong pairing fails with ClassCastException at the cast.
 */
public final class MultiCallback implements Response.ErrorListener, Response.Listener, SynchronizationGuard.CriticalSection, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, Continuation, ShareDialog.Callbacks.ProgressCallback, DialogCallback, AsyncLoader.LoadTask {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    /**
     * mode is read only by invoke, onErrorResponse and onResponse. The other interface methods
     * ignore it.
     */
    public MultiCallback(int i, Object primary, Object secondary) {
        this.mode = i;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // unnamed.DialogCallback
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object data) {
        SearchHomeFragment fragment = (SearchHomeFragment) this.primary;
        String queryValue = (String) this.secondary;
        String str = SearchHomeFragment.TAG;
        // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button saves the query as a
        // recent tag. Any other button does nothing.
        if (i == -1) {
            fragment.saveRecentTag(queryValue, true);
        }
    }

    @Override // unnamed.ShareDialog.Callbacks.ProgressCallback
    public final void onFeedbackReady(String str) {
        CloudShareImgActivity activity = (CloudShareImgActivity) this.primary;
        float[] fl = (float[]) this.secondary;
        // If the activity is no longer active, nothing happens: the rating flag and the
        // feedback-given preference are left as they were.
        if (ActivityUtils.isActivityActive(activity)) {
            activity.ratingShown = false;
            // fl[0] is sent as the rating, so secondary must be a float array with at least one
            // element.
            ActivityUtils.sendFeedback(activity, StringHelpers.newBuilderFrom("FeedBack (").append(activity.getString(R.string.app_name)).append(")").toString(), str, fl[0]);
            PrefsStore.getInstance().setFeedbackGiven(Boolean.TRUE);
        }
    }

    @Override // unnamed.AsyncLoader.LoadTask
    public final Boolean load() {
        SvgFontFragment fragment = (SvgFontFragment) this.primary;
        ArrayList fontItemsList = (ArrayList) this.secondary;
        String str = SvgFontFragment.selectedFontPath;
        if (fontItemsList != null) {
            try {
                if (fontItemsList.size() > 0) {
                    for (FontFamily fontFamily : (ArrayList<FontFamily>) fontItemsList) {
                        if (fontFamily != null) {
                            for (FontItem2 fontItem2 : fontFamily.getFontList()) {
                                fontItem2.setTypeface(fragment.loadTypeface(fontItem2.getFontUrl()));
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return Boolean.TRUE;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return ConfigFetchHandler.e((ConfigFetchHandler) this.primary, (Map) this.secondary, task);
    }

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.primary, (int[]) this.secondary, i, trackGroup, iArr);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return Uploader.d((Uploader) this.primary, (TransportContext) this.secondary);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Modes 4 to 7 pick the event. Every other mode falls to the default, where secondary must
        // be a List.
        switch (this.mode) {
            case 4:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.primary, (DeviceInfo) this.secondary, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.primary, (TrackSelectionParameters) this.secondary, (AnalyticsListener) obj);
                return;
            case 6:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.primary, (VideoSize) this.secondary, (AnalyticsListener) obj);
                return;
            case 7:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.primary, (CueGroup) this.secondary, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) this.primary, (List) this.secondary, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Mode 0 handles the auto-save worker upload, mode 1 sign-in, and every other mode the
        // background remover.
        switch (this.mode) {
            case 0:
                CloudAutoSaveDesignWorker worker = (CloudAutoSaveDesignWorker) this.primary;
                String responseTag = (String) this.secondary;
                // When there is no connection, no retry and no finishWork happen here. Only status
                // 3 is recorded, after the branches below.
                boolean noConnection = false;
                if (volleyError instanceof NoConnectionError) {
                    noConnection = true;
                } else if (volleyError instanceof ApiError) {
                    ApiError apiError = (ApiError) volleyError;
                    Objects.toString(apiError.getCause());
                    apiError.getCode();
                    switch (apiError.getCode()) {
                        case 400:
                            // The refreshed flag is set before refreshing. A second 400 after that
                            // takes the handleFailure path instead of refreshing again.
                            if (SessionManager.getInstance().isTokenRefreshed()) {
                                worker.handleFailure(400);
                                break;
                            } else {
                                SessionManager.getInstance().setTokenRefreshed(true);
                                worker.nextAction = 1;
                                ActivityUtils.refreshToken(worker.context, worker);
                                break;
                            }
                        case 401:
                            // A 401 carries the new session token in errCause. It is stored in
                            // both sessions and the upload is retried. A null or empty token fails
                            // the work with 401.
                            String errCause = apiError.getErrCause();
                            if (errCause != null && errCause.length() > 0) {
                                SessionManager.getInstance().setSessionToken(errCause);
                                FontPickerSession.getInstance().setSessionToken(errCause);
                                worker.uploadSampleImages();
                                break;
                            } else {
                                worker.handleFailure(401);
                                break;
                            }
                        case 404:
                            worker.handleFailure(404);
                            break;
                        default:
                            // Retrying continues while retryCount is 0 to 3, so there are four
                            // retries after the first attempt. At retryCount 4 the work is marked
                            // with status 5 and finished.
                            int i = worker.retryCount;
                            if (i <= 3) {
                                worker.retryCount = i + 1;
                                worker.uploadSampleImages();
                                break;
                            } else {
                                ActivityUtils.notifyWorkStatus(worker.workRequestId, 5);
                                worker.getDbHelper().updateStatus(worker.workRequestId, 5);
                                worker.finishWork(true);
                                break;
                            }
                    }
                } else {
                    // Errors that are neither ApiError nor NoConnectionError use the same retry
                    // limit. Once it is used up, they are also reported to Crashlytics before the
                    // work finishes.
                    int i2 = worker.retryCount;
                    if (i2 <= 3) {
                        worker.retryCount = i2 + 1;
                        worker.uploadSampleImages();
                    } else {
                        String errVolleyError = VolleyErrorLogger.getErrorMessage(volleyError);
                        Analytics.getInstance();
                        String designId = worker.designId;
                        boolean hasDesignId = true;
                        // A null, empty or whitespace-only design id is logged as null.
                        if (designId == null || designId.trim().length() <= 0) {
                            hasDesignId = false;
                        }
                        if (!hasDesignId) {
                            designId = null;
                        }
                        String errorLog = Analytics.buildErrorLog("CloudAutoSaveDesignWorker", "uploadImageFile", responseTag, errVolleyError, designId);
                        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                        if (firebaseCrashlytics != null) {
                            StringHelpers.recordCrash(errorLog, firebaseCrashlytics);
                        }
                        ActivityUtils.notifyWorkStatus(worker.workRequestId, 5);
                        worker.getDbHelper().updateStatus(worker.workRequestId, 5);
                        worker.finishWork(true);
                    }
                }
                // NoConnectionError only records status 3. The work is neither retried nor
                // finished by this callback.
                if (noConnection) {
                    ActivityUtils.notifyWorkStatus(worker.workRequestId, 3);
                    worker.getDbHelper().updateStatus(worker.workRequestId, 3);
                    return;
                }
                return;
            case 1:
                SignInHelper helper = (SignInHelper) this.primary;
                String responseTag2 = (String) this.secondary;
                SignInHelper signInHelper = SignInHelper.instance;
                volleyError.getLocalizedMessage();
                boolean handled = false;
                // The in-progress flag is cleared before any branching, so every error, handled or
                // not, allows a new sign-in.
                SignInHelper.signInInProgress = false;
                if (volleyError instanceof ApiError) {
                    ApiError apiError2 = (ApiError) volleyError;
                    if (apiError2.getCode() != null) {
                        Integer code = apiError2.getCode();
                        // An ApiError with code 201 is reported to the listener with the server
                        // message and code. It skips crash logging and the generic snackbar.
                        if (apiError2.getCode().intValue() == 201) {
                            handled = true;
                            String message2 = apiError2.getMessage();
                            if (helper.authListener != null) {
                                GoogleSignInManager.getInstance().cancelSignIn();
                                helper.authListener.authentication_HideProgressBar();
                                helper.authListener.userSignInFailedCustomError(message2, code);
                            }
                        }
                    }
                }
                if (!handled) {
                    // Connection errors are not sent to Crashlytics, but the user still gets the
                    // FAILED snackbar below.
                    if (!(volleyError instanceof NoConnectionError) && FirebaseCrashlytics.getInstance() != null) {
                        String errVolleyError2 = VolleyErrorLogger.getErrorMessage(volleyError);
                        Analytics.getInstance();
                        // An empty message is replaced so the logged error is never blank.
                        if (errVolleyError2 == null || errVolleyError2.trim().length() <= 0) {
                            errVolleyError2 = "API Error Occur With Empty errorMessage";
                        }
                        String errorLog2 = Analytics.buildErrorLog("iq", "signInV3", responseTag2, errVolleyError2, null);
                        StringHelpers.recordCrash(errorLog2, FirebaseCrashlytics.getInstance());
                    }
                    if (helper.authListener != null) {
                        GoogleSignInManager.getInstance().cancelSignIn();
                        helper.authListener.authentication_HideProgressBar();
                        helper.authListener.userSignInShowSnackBar(ApiConstants.ResultCode.FAILED);
                        return;
                    }
                    return;
                }
                return;
            default:
                ObBgRemoverMainActivity activity = (ObBgRemoverMainActivity) this.primary;
                String sourceImagePath = (String) this.secondary;
                // Both flags are set before branching. The 400 and 413 paths then reset
                // processing.
                activity.processing = true;
                activity.retryEnabled = true;
                if (volleyError instanceof NoConnectionError) {
                    activity.showError(activity.getResources().getString(StringResources.obBgRemoverErrorNoInternetConnectionText));
                    activity.hideProgress();
                    return;
                } else if (volleyError instanceof ApiError) {
                    ApiError apiError3 = (ApiError) volleyError;
                    int code2 = apiError3.getCode();
                    // 400 restarts processing. 401 only stores the new token (when it is non-empty
                    // and the helper exists) and returns without showing an error or hiding
                    // progress. 413 resets the state and reprocesses using the source image's
                    // width and height. Any other code shows the server message.
                    if (code2 != 400) {
                        if (code2 == 401) {
                            String errCause2 = apiError3.getErrCause();
                            AdLogger.log(ObBgRemoverMainActivity.TAG, "Token Expired, new Token received");
                            if (errCause2 != null && !errCause2.isEmpty() && BgRemoverHelper.getInstance() != null) {
                                BgRemoverHelper.getInstance().token = errCause2;
                            }
                            return;
                        } else if (code2 == 413) {
                            activity.updateProgress(0);
                            activity.resetState();
                            activity.retryEnabled = false;
                            activity.resultReady = false;
                            activity.processing = false;
                            activity.processImages(ImageSizeHelper.getWidth(sourceImagePath), ImageSizeHelper.getHeight(sourceImagePath), true);
                            return;
                        }
                    } else {
                        activity.processing = false;
                        activity.restartProcessing();
                        return;
                    }
                    activity.showError(apiError3.getMessage());
                    activity.hideProgress();
                    return;
                } else {
                    activity.showError(VolleyErrorLogger.getErrorMessage(volleyError));
                    activity.hideProgress();
                    return;
                }
        }
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        switch (this.mode) {
            case 2:
                ApiClient client = (ApiClient) this.primary;
                BillingManager.ActionType actionType = (BillingManager.ActionType) this.secondary;
                ReceiptResponse receiptResponse = (ReceiptResponse) response;
                // The client is released before the response is checked, so a null response still
                // clears busy and calls onRequestDone.
                client.busy = false;
                client.onRequestDone();
                // The validator callback is only called when a receipt is present.
                if (receiptResponse != null && receiptResponse.getReceiptResponse() != null) {
                    PrefsStore.getInstance().savePurchaseInfo(receiptResponse.getReceiptResponse());
                    ApiClient.ValidatorCallback validatorCallback = client.validatorCallback;
                    if (validatorCallback != null) {
                        validatorCallback.checkUserPaymentStatusResponse(actionType);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                FontUploadSync uploadSync = (FontUploadSync) this.primary;
                FontItem2 finalCurrentUploadItem = (FontItem2) this.secondary;
                UploadResponse uploadResponse = (UploadResponse) response;
                // A response missing data or the item returns without advancing currentIndex. The
                // remaining fonts are then not uploaded and reset is not called.
                uploadSync.currentRequest = null;
                if (uploadResponse != null && uploadResponse.getData() != null && finalCurrentUploadItem != null) {
                    Logger.v("my1", "onResponse : finalCurrentUploadItem -> " + finalCurrentUploadItem);
                    String resolvedFontURL = uploadSync.resolveInternalFontName(uploadResponse, finalCurrentUploadItem);
                    // fontId is taken from the item's own id, not from the response.
                    finalCurrentUploadItem.setFontId(finalCurrentUploadItem.getId());
                    finalCurrentUploadItem.setUuidFont(uploadResponse.getData().getUuidFont());
                    finalCurrentUploadItem.setFontFile(uploadResponse.getData().getFontFile());
                    // The existing font URL is kept when the resolved URL is null or empty.
                    if (resolvedFontURL != null && resolvedFontURL.length() > 0) {
                        Logger.log("my1", "onResponse: serverfilepath  - > " + resolvedFontURL);
                        finalCurrentUploadItem.setFontUrl(resolvedFontURL);
                    }
                    finalCurrentUploadItem.setFontName(uploadResponse.getData().getFontName());
                    finalCurrentUploadItem.setPreviewImage(uploadResponse.getData().getPreviewImage());
                    finalCurrentUploadItem.setOriginalFontName(uploadResponse.getData().getOriginalFontName());
                    finalCurrentUploadItem.setCatalogId(11022019);
                    finalCurrentUploadItem.setUpdatedAt(uploadResponse.getData().getUpdatedAt());
                    finalCurrentUploadItem.setCurrentFontStatus(1);
                    finalCurrentUploadItem.setSelectedFromMyFont(Boolean.TRUE);
                    try {
                        // If cloning fails, the font is not added to the database, but the list
                        // update and the upload sequence still go on.
                        uploadSync.getFontDatabase().insertFont(finalCurrentUploadItem.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    FontUploadSync.FontUploadListener fontUploadListener = uploadSync.listener;
                    if (fontUploadListener != null) {
                        // The listener is assumed to be MyFontsFragment. Any other listener type
                        // throws ClassCastException here.
                        MyFontsFragment myFontsFragment = (MyFontsFragment) fontUploadListener;
                        String str2 = MyFontsFragment.TAG;
                        Logger.v(str2, " >>> myFontsSuccessItem <<< ");
                        if (!(myFontsFragment.fontAdapter == null || myFontsFragment.fontList == null)) {
                            Logger.log(str2, StringHelpers.newBuilderFrom(" >>> myFontsSuccessItem_ <<< : currentUploadFont -> ").append(finalCurrentUploadItem.toString()).toString());
                            int findPositionById = myFontsFragment.findPositionById(finalCurrentUploadItem);
                            StringHelpers.logMessage(" >>> myFontsSuccessItem_ <<< : position -> ", findPositionById, str2);
                            // Only a position inside fontList is replaced. Any other value, such
                            // as -1, leaves the list and adapter untouched.
                            if (findPositionById > -1 && findPositionById < myFontsFragment.fontList.size()) {
                                myFontsFragment.fontList.set(findPositionById, finalCurrentUploadItem);
                                myFontsFragment.fontAdapter.notifyItemChanged(findPositionById, finalCurrentUploadItem);
                            }
                        }
                    }
                    Logger.v("my1", " >>> updateFontFamilyJsonForAfterUpload <<< : obUploadedFontList -> " + finalCurrentUploadItem);
                    // The font JSON update runs on AsyncTask's shared serial executor, off this
                    // callback's thread.
                    AsyncTask.execute(new FontJsonUpdateTask(uploadSync, finalCurrentUploadItem));
                    FontPickerSession.getInstance().setRefreshRequired(true);
                    Logger.log("my1", " >>> onResponse <<< : API_CALLING_COUNT -> BEFORE  " + uploadSync.currentIndex);
                    // The index advances only after a successful upload. For example, with 3 files
                    // the third success makes it 3, which is not below 3, so the listener
                    // completes and the sync is reset.
                    uploadSync.currentIndex++;
                    Logger.log("my1", StringHelpers.newBuilderFrom(" >>> onResponse <<< : API_CALLING_COUNT -> AFTER ").append(uploadSync.currentIndex).toString());
                    if (uploadSync.currentIndex < uploadSync.fontFiles.size()) {
                        uploadSync.uploadNextFont();
                        return;
                    } else {
                        Logger.log("my1", " >>> onResponse <<< : All Images are uploaded -> ");
                        FontUploadSync.FontUploadListener fontUploadListener2 = uploadSync.listener;
                        if (fontUploadListener2 != null) {
                            ((MyFontsFragment) fontUploadListener2).onMyFontsProcessCompleted();
                        }
                        uploadSync.reset();
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Every other mode is treated as a premium sync response with a String in
                // secondary.
                PremiumSyncFragment.onSyncResponse((PremiumSyncFragment) this.primary, (String) this.secondary, (PremiumResponse) response);
                return;
        }
    }
}
