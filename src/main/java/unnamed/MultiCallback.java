/*
 * One listener class serves several unrelated callers: Volley success and error callbacks, a
 * share-dialog feedback callback, a dialog button callback and an async load task. Callers pass a
 * mode plus two context objects, primary and secondary, which each callback casts to the concrete
 * types it expects. Only the Volley methods switch on mode, using 0 and 1 for errors and 2 and 12
 * for responses. The other three callbacks cast primary and secondary to fixed types whatever the
 * mode, so each instance must be registered only under the interface its arguments fit. Other
 * modes fall through both switches and do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class MultiCallback implements Response.ErrorListener, Response.Listener, ShareDialog.Builder.FeedbackCallback, DialogCallback, AsyncLoader.LoadTask {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public MultiCallback(int i, Object primary, Object secondary) {
        this.mode = i;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // unnamed.ShareDialog.Builder.FeedbackCallback
    public final void onFeedback(String str) {
        CloudShareImgActivity activity = (CloudShareImgActivity) this.primary;
        float[] fl = (float[]) this.secondary;
        // The rating arrives in the first slot of a float array, so secondary needs at least one
        // element. Nothing happens once the activity is no longer active.
        if (ActivityUtils.isActivityActive(activity)) {
            activity.is_add_rating = false;
            // The subject is "FeedBack (" plus the app name and ")"; the typed text is the body,
            // and the rating is passed along with it.
            ActivityUtils.sendFeedbackEmail(activity, StringHelpers.newBuilderFrom("FeedBack (").append(activity.getString(R.string.app_name)).append(")").toString(), str, fl[0]);
            SessionManager.getInstance().setFeedbackGiven(Boolean.TRUE);
        }
    }

    @Override // unnamed.DialogCallback
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object data) {
        SearchHomeFragment fragment = (SearchHomeFragment) this.primary;
        String queryValue = (String) this.secondary;
        String str = SearchHomeFragment.TAG;
        // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button saves the query as a
        // recent tag; the negative and neutral buttons do nothing.
        if (i == -1) {
            fragment.saveRecentTag(queryValue, true);
        }
    }

    @Override // unnamed.AsyncLoader.LoadTask
    public final Boolean load() {
        DesignListFragment fragment = (DesignListFragment) this.primary;
        ArrayList fontItemsList = (ArrayList) this.secondary;
        String str = FontSelectionState.fontPath;
        // A null or empty list skips loading and still reports TRUE.
        if (fontItemsList != null) {
            // Any Throwable, including one from a family whose font list is null, is printed and
            // ends the whole pass, leaving later items without a typeface; the result is TRUE
            // either way.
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

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Mode 0 handles the auto-save worker upload and mode 1 sign-in. The background remover's
        // mode is its library's own, and nothing here builds this listener with another mode.
        switch (this.mode) {
            case 0:
                // Mode 0: primary is the auto-save worker, and secondary is the request tag that
                // is used only in the error log.
                CloudAutoSaveDesignWorker worker = (CloudAutoSaveDesignWorker) this.primary;
                String responseTag = (String) this.secondary;
                boolean noConnection = false;
                // No connection gets no retry: after the branches it reports work status 3 through
                // notifyWorkStatus and the database, and returns without calling finishWork.
                if (volleyError instanceof NoConnectionError) {
                    noConnection = true;
                } else if (volleyError instanceof ApiError) {
                    ApiError apiError = (ApiError) volleyError;
                    Objects.toString(apiError.getCause());
                    apiError.getCode();
                    switch (apiError.getCode()) {
                        case 400:
                            // The first 400 sets the session's refreshed flag, records nextAction
                            // 1 on the worker and requests a new token with the worker as
                            // callback; any 400 while the flag is set goes to handleFailure(400).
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
                            String errCause = apiError.getErrCause();
                            // A 401 with a non-empty errCause stores it as the session token in
                            // both the app and font-picker sessions and retries the upload at
                            // once; without one it goes to handleFailure(401).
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
                            int i = worker.retryCount;
                            // Other API codes retry while retryCount is at most 3, which allows
                            // four retries. For example, at 3 the count becomes 4 and the upload
                            // runs again, and the next failure here marks status 5 and calls
                            // finishWork(true).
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
                    // Errors that are neither NoConnectionError nor ApiError use the same
                    // four-retry budget, but on exhaustion they also record a Crashlytics log
                    // before marking status 5.
                    int i2 = worker.retryCount;
                    if (i2 <= 3) {
                        worker.retryCount = i2 + 1;
                        worker.uploadSampleImages();
                    } else {
                        String errVolleyError = VolleyErrorLogger.getErrorMessage(volleyError);
                        Analytics.getInstance();
                        String designId = worker.designId;
                        boolean hasDesignId = true;
                        // A null or blank design id is logged as null.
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
                // Only the NoConnectionError branch sets this flag.
                if (noConnection) {
                    ActivityUtils.notifyWorkStatus(worker.workRequestId, 3);
                    worker.getDbHelper().updateStatus(worker.workRequestId, 3);
                    return;
                }
                return;
            case 1:
                // Mode 1: primary is the sign-in helper, and secondary is the request tag for the
                // error log.
                SignInHelper helper = (SignInHelper) this.primary;
                String responseTag2 = (String) this.secondary;
                SignInHelper signInHelper = SignInHelper.instance;
                volleyError.getLocalizedMessage();
                boolean handled = false;
                // Cleared before any checks, so a new sign-in can start whatever the error turns
                // out to be.
                SignInHelper.signInInProgress = false;
                if (volleyError instanceof ApiError) {
                    ApiError apiError2 = (ApiError) volleyError;
                    if (apiError2.getCode() != null) {
                        Integer code = apiError2.getCode();
                        // An ApiError with code 201 carries its own message. If a listener is
                        // attached, the Google sign-in is cancelled, the progress bar is hidden
                        // and the message and code go to the listener. No Crashlytics log is
                        // written for it.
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
                    // Other errors are logged to Crashlytics unless they are a NoConnectionError;
                    // an empty message is replaced by fixed text, so the log is never blank.
                    if (!(volleyError instanceof NoConnectionError) && FirebaseCrashlytics.getInstance() != null) {
                        String errVolleyError2 = VolleyErrorLogger.getErrorMessage(volleyError);
                        Analytics.getInstance();
                        if (errVolleyError2 == null || errVolleyError2.trim().length() <= 0) {
                            errVolleyError2 = "API Error Occur With Empty errorMessage";
                        }
                        String errorLog2 = Analytics.buildErrorLog("iq", "signInV3", responseTag2, errVolleyError2, null);
                        StringHelpers.recordCrash(errorLog2, FirebaseCrashlytics.getInstance());
                    }
                    // With no auth listener attached, the failure may be logged but nothing is
                    // shown.
                    if (helper.authListener != null) {
                        GoogleSignInManager.getInstance().cancelSignIn();
                        helper.authListener.authentication_HideProgressBar();
                        helper.authListener.userSignInShowSnackBar(ApiConstants.ResultCode.FAILED);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        switch (this.mode) {
            case 2:
                // Mode 2: primary is the API client, and secondary is the billing action that
                // triggered the receipt check.
                ApiClient client = (ApiClient) this.primary;
                BillingManager.ActionType actionType = (BillingManager.ActionType) this.secondary;
                ReceiptResponse receiptResponse = (ReceiptResponse) response;
                // The client is marked not busy and notified before the response is inspected, so
                // a null or empty receipt still ends the request.
                client.busy = false;
                client.onRequestDone();
                // Only a response that has a receipt saves the purchase info and calls back with
                // the original action type.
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
                // Mode 12: primary is the font upload sync, and secondary is the font item just
                // uploaded.
                FontUploadSync uploadSync = (FontUploadSync) this.primary;
                FontItem2 finalCurrentUploadItem = (FontItem2) this.secondary;
                UploadResponse uploadResponse = (UploadResponse) response;
                uploadSync.currentRequest = null;
                // If the response, its data or the item is missing, the method returns without
                // advancing currentIndex or starting another upload.
                if (uploadResponse != null && uploadResponse.getData() != null && finalCurrentUploadItem != null) {
                    Logger.v("my1", "onResponse : finalCurrentUploadItem -> " + finalCurrentUploadItem);
                    String resolvedFontURL = uploadSync.resolveInternalFontName(uploadResponse, finalCurrentUploadItem);
                    // The item's own id becomes its font id, while the remaining fields are copied
                    // from the server data.
                    finalCurrentUploadItem.setFontId(finalCurrentUploadItem.getId());
                    finalCurrentUploadItem.setUuidFont(uploadResponse.getData().getUuidFont());
                    finalCurrentUploadItem.setFontFile(uploadResponse.getData().getFontFile());
                    // The font URL is replaced only when a non-empty one was resolved; otherwise
                    // the item keeps its current URL.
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
                        // The result of clone() is inserted into the font database; a
                        // CloneNotSupportedException is printed and the flow continues.
                        uploadSync.getFontDatabase().insertFont(finalCurrentUploadItem.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    FontUploadSync.FontUploadListener fontUploadListener = uploadSync.listener;
                    if (fontUploadListener != null) {
                        // The listener is cast to MyFontsFragment, so a listener of any other type
                        // throws ClassCastException here.
                        MyFontsFragment myFontsFragment = (MyFontsFragment) fontUploadListener;
                        String str2 = MyFontsFragment.TAG;
                        Logger.v(str2, " >>> myFontsSuccessItem <<< ");
                        if (!(myFontsFragment.fontAdapter == null || myFontsFragment.fontList == null)) {
                            Logger.log(str2, StringHelpers.newBuilderFrom(" >>> myFontsSuccessItem_ <<< : currentUploadFont -> ").append(finalCurrentUploadItem.toString()).toString());
                            int findPositionById = myFontsFragment.findPositionById(finalCurrentUploadItem);
                            StringHelpers.logMessage(" >>> myFontsSuccessItem_ <<< : position -> ", findPositionById, str2);
                            // The list slot and the adapter row are updated only for a position
                            // inside the list, so a negative or out-of-range position changes
                            // nothing.
                            if (findPositionById > -1 && findPositionById < myFontsFragment.fontList.size()) {
                                myFontsFragment.fontList.set(findPositionById, finalCurrentUploadItem);
                                myFontsFragment.fontAdapter.notifyItemChanged(findPositionById, finalCurrentUploadItem);
                            }
                        }
                    }
                    Logger.v("my1", " >>> updateFontFamilyJsonForAfterUpload <<< : obUploadedFontList -> " + finalCurrentUploadItem);
                    // The font family JSON is updated on AsyncTask's shared executor, and the
                    // picker session is flagged for refresh.
                    AsyncTask.execute(new FontJsonUpdateTask(uploadSync, finalCurrentUploadItem));
                    FontPickerSession.getInstance().setRefreshRequired(true);
                    Logger.log("my1", " >>> onResponse <<< : API_CALLING_COUNT -> BEFORE  " + uploadSync.currentIndex);
                    uploadSync.currentIndex++;
                    Logger.log("my1", StringHelpers.newBuilderFrom(" >>> onResponse <<< : API_CALLING_COUNT -> AFTER ").append(uploadSync.currentIndex).toString());
                    // Uploads run one at a time. With three font files, index 2 becomes 3, which
                    // is not below 3, so the listener hears of completion and the sync is reset; a
                    // smaller index starts the next upload.
                    if (uploadSync.currentIndex < uploadSync.fontFiles.size()) {
                        uploadSync.uploadNextFont();
                        return;
                    } else {
                        Logger.log("my1", " >>> onResponse <<< : All Images are uploaded -> ");
                        FontUploadSync.FontUploadListener fontUploadListener2 = uploadSync.listener;
                        if (fontUploadListener2 != null) {
                            ((MyFontsFragment) fontUploadListener2).myFontsProcessCompleted();
                        }
                        uploadSync.reset();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
