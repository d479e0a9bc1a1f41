/*
 * Routes callbacks from network requests, dialogs, a rating bar, an app-update check and an async
 * load to one of several screens, workers or helpers, held as an untyped target. Each instance is
 * built with that target and an integer kind. onDialogAction, onErrorResponse and onResponse
 * switch on the kind, while onConfirmed, onRatingChanged, onSuccess and onResult ignore it and
 * cast the target at once. Workers share state with this class through public fields such as retry
 * flags, success flags and a countdown latch that these callbacks release. A dispatcher must be
 * built with a target whose class matches the callback that will fire, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.cloud_save.worker.CloudByPassAPIWorker;
import com.core.cloud_save.worker.CloudDeleteFolderWorker;
import com.core.cloud_save.worker.CloudDeleteUploadsWorker;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.activity.BgRemovalShareImgActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;
import com.ui.editor.fragment.EditorPageFragment;

public final class MultiCallbackDispatcher implements Response.Listener, Response.ErrorListener, OnSuccessListener, ShareDialog.Builder.ConfirmListener, ShareDialog.Builder.RatingCallback, DialogCallback, AsyncLoader.Callback {

    /* Selects which callback the shared members dispatch to. */
    public final int kind;
    /**
     * Every callback casts this object to its own type, so its class must agree with both kind and
     * the interface method that fires. For example, an error callback with any kind other than 4
     * needs a CloudDeleteUploadsWorker here.
     */
    public final Object target;

    /**
     * Both values are stored without any check, so a wrong pairing only shows up when a callback
     * runs and its cast fails.
     */
    public MultiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles the confirm button of the rating dialog on the background-removal share screen. All
     * steps run only while that activity is still valid; otherwise the dialog is left open. A
     * missing store handler is caught and reported with a long toast, and the feedback-given flag
     * is set and the dialog dismissed in either case.
     */
    @Override
    public final void onConfirmed(ShareDialog shareDialog) {
        BgRemovalShareImgActivity shareActivity = (BgRemovalShareImgActivity) this.target;
        int defaultValue = BgRemovalShareImgActivity.REQUEST_CODE;
        if (ActivityUtils.isActivityValid(shareActivity)) {
            shareActivity.isRatingDialogVisible = false;
            try {
                ActivityUtils.openUrl(shareActivity, "http://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
            } catch (ActivityNotFoundException e) {
                Toast.makeText(shareActivity, R.string.err_no_app_found, 1).show();
            }
            SessionManager.getInstance().setFeedbackGiven(Boolean.TRUE);
            shareDialog.dismiss();
        }
    }

    /**
     * Writes the new rating into slot 0 of the float array held as target, so any code keeping the
     * same array reads the latest rating. An empty array would throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void onRatingChanged(float value) {
        float[] values = (float[]) this.target;
        int defaultValue = BusinessCardMainActivity.defaultIntValue;
        values[0] = value;
        values.toString();
    }

    /**
     * Receives the Play Core update info. 2 is UpdateAvailability.UPDATE_AVAILABLE, and only then
     * is the flow started with type 1, AppUpdateType.IMMEDIATE, under the handler's request code,
     * so the outcome comes back through the activity's onActivityResult. Any other availability
     * does nothing.
     */
    @Override
    public final void onSuccess(Object obj) {
        AppUpdateHandler appUpdateHandler = (AppUpdateHandler) this.target;
        AppUpdateInfo info = (AppUpdateInfo) obj;
        info.updateAvailability();
        if (info.updateAvailability() == 2) {
            try {
                appUpdateHandler.appUpdateManager.startUpdateFlowForResult(info, appUpdateHandler.activity, AppUpdateOptions.defaultOptions(1), AppUpdateHandler.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            info.updateAvailability();
        }
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int which, Object data) {
        // The which values follow DialogInterface: -1 is the positive button, -2 the negative and
        // -3 the neutral. Kinds 21, 22, 23, 24, 25 and 26 have their own cases; any other kind does nothing.
        switch (this.kind) {
            // Cancels the dialog first. Then, for the positive button on a valid activity only, it
            // opens the system details page for this app, and the activity receives the result
            // under request code 123.
            case 21:
                CloudShareImgActivity shareActivity = (CloudShareImgActivity) this.target;
                int defaultValue = CloudShareImgActivity.DEFAULT_VALUE;
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    if (which == -1 && ActivityUtils.isActivityValid(shareActivity)) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", shareActivity.getPackageName(), null));
                        shareActivity.startActivityForResult(intent, 123);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 22:
                AccountSettingsFragment accountFragment = (AccountSettingsFragment) this.target;
                // The event name is picked before the dialog closes: -1 logs DeleteAccount, -2
                // logs ContactSupport, and anything else, such as -3, logs Cancel. The source is
                // always showSignOutDialog.
                AnalyticsLogger.getInstance().logEventWithSource(which == -1 ? "DeleteAccount" : which == -2 ? "ContactSupport" : "Cancel", "showSignOutDialog");
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                if (which == -1) {
                    accountFragment.showDeleteAcInfoDialog();
                    return;
                } else if (which == -2) {
                    accountFragment.showCustomerSupportDialog();
                    return;
                } else {
                    return;
                }
            case 23:
                // The fragment's static handler receives the raw button value and alone decides
                // what each button does.
                CloudMyDesignFragment.onDeleteConfirmed((CloudMyDesignFragment) this.target, which);
                return;
            case 24:
                FolderChooserActivity folderChooser = (FolderChooserActivity) this.target;
                String tag = FolderChooserActivity.TAG;
                // Only -1 is logged as an upgrade. Every other value is logged as NotNow and just
                // closes the dialog.
                AnalyticsLogger.getInstance().logEventWithSource(which == -1 ? "btnUpgrade" : "NotNow", FolderChooserActivity.class.getSimpleName());
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                // The premium screen opens only from a still valid activity, with come_from set to
                // cloud_save and is_need_to_show_premium set to true in the bundle.
                if (which == -1 && ActivityUtils.isActivityValid(folderChooser.baseActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "cloud_save");
                    bundle.putBoolean("is_need_to_show_premium", true);
                    ActivityUtils.startPremium(folderChooser.baseActivity, bundle);
                    return;
                }
                return;
            case 25:
                EditorFragment2 editorFragment = (EditorFragment2) this.target;
                int sampleLimit = EditorFragment2.SAMPLE_LIMIT;
                // The negative button closes the dialog and goes on to export, and the positive
                // button closes it and either offers watermark removal or opens premium. The
                // neutral button leaves the dialog open and does nothing.
                if (which == -2) {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    editorFragment.showExportDialog();
                    return;
                } else if (which != -1) {
                    return;
                } else {
                    if (dialogInterface != null) {
                        dialogInterface.cancel();
                    }
                    // The removal dialog needs both an expired reward and a premium user. If
                    // either check fails, the user is sent to premium with come_from set to
                    // water_mark, but only if the activity is valid.
                    if (editorFragment.isRewardExpired() && PrefsStore.getInstance().isPremium()) {
                        editorFragment.showRemoveWatermarkDialog();
                        return;
                    } else if (ActivityUtils.isActivityValid(editorFragment.activity)) {
                        Bundle premiumBundle = ListUtils.bundleOf("come_from", "water_mark");
                        ActivityUtils.startPremium(editorFragment.activity, premiumBundle);
                        return;
                    } else {
                        return;
                    }
                }
            case 26:
                // Follows the same settings path as kind 21, but the page is started from the
                // fragment, so the result with request code 3699 reaches the fragment's
                // onActivityResult rather than the activity's.
                EditorPageFragment screenFragment = (EditorPageFragment) this.target;
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    if (which == -1 && ActivityUtils.isActivityValid(screenFragment.activity)) {
                        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        settingsIntent.setData(Uri.fromParts("package", screenFragment.activity.getPackageName(), null));
                        screenFragment.startActivityForResult(settingsIntent, 3699);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Kind 4 serves the bypass worker; every other kind is handled as the delete-uploads
        // worker.
        if (this.kind == 4) {
            CloudByPassAPIWorker byPassWorker = (CloudByPassAPIWorker) this.target;
            volleyError.getLocalizedMessage();
            // The flag is cleared before any branch so that a later run can start; the 401 path
            // below resends at most once a worker.
            CloudByPassAPIWorker.started = false;
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int code = apiError.getCode();
                // A 404 ends the work with an error. A 401 with a non-empty cause stores that
                // cause in both sessions and resends once. Any other 401 ends the work with an error.
                if (code == 400 || code == 401 || code == 404) {
                    // A 400 gets one retry. The first 400 sets cancelled and hands the worker to
                    // retryRequest. The second clears the flag and finishes with an error, so a
                    // later 400 starts the two-step cycle again.
                    if (code != 400) {
                        if (code != 404) {
                            String errCause = apiError.getErrCause();
                            if (errCause != null && errCause.length() > 0) {
                                SessionManager.getInstance().storeError(errCause);
                                FontPickerSession.getInstance().setSessionToken(errCause);
                                // started goes back to true because the resend puts a request in
                                // flight again. A second 401 with a cause finds tokenResent set
                                // and finishes with an error instead.
                                if (!byPassWorker.tokenResent) {
                                    byPassWorker.tokenResent = true;
                                    CloudByPassAPIWorker.started = true;
                                    byPassWorker.sendRequest();
                                    return;
                                }
                            }
                        }
                        // This path, the resend above and the retry below all return before the
                        // latch countdown at the end of this branch.
                        byPassWorker.finishWithError();
                        return;
                    } else if (byPassWorker.cancelled) {
                        byPassWorker.cancelled = false;
                        byPassWorker.finishWithError();
                        return;
                    } else {
                        byPassWorker.cancelled = true;
                        ActivityUtils.retryRequest(byPassWorker.context, byPassWorker);
                        return;
                    }
                }
            } else if (!(volleyError instanceof NoConnectionError) && ActivityUtils.isActivityValid(byPassWorker.context) && FirebaseCrashlytics.getInstance() != null) {
                String describe = VolleyErrorLogger.getErrorMessage(volleyError);
                StringHelpers.recordCrash(Analytics.buildErrorLog("CloudByPassAPIWorker", "byPassUser", "", "", describe), FirebaseCrashlytics.getInstance());
            }
            // Releases one count for each path that gets here: errors that are not an ApiError,
            // and ApiErrors with any other code.
            byPassWorker.doneLatch.countDown();
        } else {
            CloudDeleteUploadsWorker deleteWorker = (CloudDeleteUploadsWorker) this.target;
            if (volleyError instanceof ApiError) {
                ApiError deleteError = (ApiError) volleyError;
                int deleteCode = deleteError.getCode();
                // Uses the same codes as the bypass path but ends them differently. A 401 without
                // a cause, or any other code, clears the pending upload ids, and a 404 finishes
                // with an error.
                if (deleteCode == 400 || deleteCode == 401 || deleteCode == 404) {
                    if (deleteCode != 400) {
                        if (deleteCode != 404) {
                            String deleteErrCause = deleteError.getErrCause();
                            // With a cause, the cause is stored in both sessions and the delete is
                            // sent again. No flag is checked here, so each such 401 sends another
                            // delete.
                            if (deleteErrCause == null || deleteErrCause.length() <= 0) {
                                SessionManager.getInstance().clearUploadIds(deleteWorker.response.getUploadIds());
                            } else {
                                SessionManager.getInstance().storeError(deleteErrCause);
                                FontPickerSession.getInstance().setSessionToken(deleteErrCause);
                                deleteWorker.sendDeleteRequest();
                                return;
                            }
                        } else {
                            deleteWorker.finishWithError();
                        }
                    } else if (deleteWorker.cancelled) {
                        deleteWorker.cancelled = false;
                        deleteWorker.finishWithError();
                    } else {
                        deleteWorker.cancelled = true;
                        ActivityUtils.retryRequest(deleteWorker.context, deleteWorker);
                        return;
                    }
                } else {
                    SessionManager.getInstance().clearUploadIds(deleteWorker.response.getUploadIds());
                }
            } else {
                // Any error that is not an ApiError, NoConnectionError included, clears the upload
                // ids and is logged together with the request JSON.
                SessionManager.getInstance().clearUploadIds(deleteWorker.response.getUploadIds());
                if (FirebaseCrashlytics.getInstance() != null) {
                    String errorDescription = VolleyErrorLogger.getErrorMessage(volleyError);
                    String json = deleteWorker.requestJson;
                    StringHelpers.recordCrash(Analytics.buildErrorLog("CloudDeleteUploadsWorker", "deleteUploadedImages", json, errorDescription, null), FirebaseCrashlytics.getInstance());
                }
            }
            // Every branch above except a resend or a retry ends here, so the delete is marked
            // failed and the latch is released.
            deleteWorker.succeeded = false;
            deleteWorker.doneLatch.countDown();
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // saveJsonLength stays 0 unless the retry path finds non-blank save JSON.
        int saveJsonLength = 0;
        // Kind 3 is the autosave worker and kind 5 the folder-delete worker. Any other kind treats
        // the target as the sign-in helper handling a logout reply.
        if (this.kind == 3) {
            CloudAutoSaveDesignWorker autoSaveWorker = (CloudAutoSaveDesignWorker) this.target;
            CloudSaveResponse response = (CloudSaveResponse) obj;
            if (!(response == null || response.getData() == null)) {
                response.toString();
                String currentDesignId = autoSaveWorker.designId;
                // saveDesignData gets false when the stored JSON is null, empty or has a timestamp
                // that differs from the server's updatedAt. It gets true when those timestamps
                // match, or when the server returned a design id other than the worker's own. A
                // worker with an empty design id goes through the same timestamp check as one with
                // a matching id.
                if (currentDesignId != null && currentDesignId.length() > 0) {
                    if (response.getData().getDesignId().equals(autoSaveWorker.designId)) {
                        String storedJson = autoSaveWorker.getDbHelper().getStoredJson(autoSaveWorker.workRequestId);
                        if (storedJson == null || storedJson.length() <= 0 || !ActivityUtils.isSameTimestamp(storedJson, response.getData().getUpdatedAt())) {
                            autoSaveWorker.getDbHelper().saveDesignData(false, response.getData(), autoSaveWorker.workRequestId);
                        } else {
                            autoSaveWorker.getDbHelper().saveDesignData(true, response.getData(), autoSaveWorker.workRequestId);
                        }
                    } else {
                        autoSaveWorker.getDbHelper().saveDesignData(true, response.getData(), autoSaveWorker.workRequestId);
                    }
                } else {
                    String storedJson2 = autoSaveWorker.getDbHelper().getStoredJson(autoSaveWorker.workRequestId);
                    if (storedJson2 == null || storedJson2.length() <= 0 || !ActivityUtils.isSameTimestamp(storedJson2, response.getData().getUpdatedAt())) {
                        autoSaveWorker.getDbHelper().saveDesignData(false, response.getData(), autoSaveWorker.workRequestId);
                    } else {
                        autoSaveWorker.getDbHelper().saveDesignData(true, response.getData(), autoSaveWorker.workRequestId);
                    }
                }
                // These steps run after every save from a response with data: success is set, sync
                // state goes to -1, status 0 is written to both the status tracker and the
                // database, and sync completion is flagged before the worker finishes.
                autoSaveWorker.success = true;
                SessionManager.getInstance().setSyncState(-1);
                ActivityUtils.setSyncStatus(autoSaveWorker.workRequestId, 0);
                autoSaveWorker.getDbHelper().updateStatus(autoSaveWorker.workRequestId, 0);
                SessionManager.getInstance().setSyncCompleted(true);
                autoSaveWorker.finishWork(true);
            } else if (autoSaveWorker.retryCount > 3) {
                ActivityUtils.setSyncStatus(autoSaveWorker.workRequestId, 5);
                autoSaveWorker.getDbHelper().updateStatus(autoSaveWorker.workRequestId, 5);
                autoSaveWorker.finishWork(true);
            } else {
                autoSaveWorker.retryCount++;
                String saveJson = autoSaveWorker.saveJson;
                if (saveJson != null) {
                    saveJsonLength = saveJson.trim().length();
                }
                // The resend uses submitDesign when the worker already holds non-blank save JSON
                // and saveDesign otherwise; whitespace-only JSON counts as blank because of the
                // trim.
                if (saveJsonLength > 0) {
                    autoSaveWorker.submitDesign();
                } else {
                    autoSaveWorker.saveDesign();
                }
            }
        } else if (this.kind == 5) {
            CloudDeleteFolderWorker folderWorker = (CloudDeleteFolderWorker) this.target;
            ApiResponse apiResponse = (ApiResponse) obj;
            // Only a non-null response whose code is exactly 200 counts as success. Anything else
            // removes the folder ids from both session lists and marks failure. The latch is
            // released either way.
            if (apiResponse == null || apiResponse.getCode() == null || apiResponse.getCode().intValue() != 200) {
                SessionManager.getInstance().removeFolderIds(folderWorker.folderRequest.getFolderIds());
                SessionManager.getInstance().clearFolderIds(folderWorker.folderRequest.getFolderIds());
                folderWorker.succeeded = false;
            } else {
                folderWorker.succeeded = true;
            }
            folderWorker.doneLatch.countDown();
        } else {
            SignInHelper signInHelper = (SignInHelper) this.target;
            ApiResponse logoutResponse = (ApiResponse) obj;
            SignInHelper sharedInstance = SignInHelper.instance;
            // The signing-out flag is cleared before the reply is checked, so another logout can
            // start whether this one succeeded or failed.
            SignInHelper.signingOut = false;
            // On a null or non-200 reply the failure is logged, and the listener, if set, hides
            // its progress bar and shows the FAILED snackbar. GoogleSignInManager's signOut runs
            // only on success.
            if (logoutResponse == null || logoutResponse.getCode() == null || logoutResponse.getCode().intValue() != 200) {
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringHelpers.recordCrash(Analytics.buildErrorLog("iq", "doLogout", "{}", "response is getting null or not valid.", null), FirebaseCrashlytics.getInstance());
                }
                SignInHelper.SignInAuthenticationListener failureListener = signInHelper.listener;
                if (failureListener != null) {
                    failureListener.authentication_HideProgressBar();
                    signInHelper.listener.userSignOutShowSnackBar(ApiConstants.ResultCode.FAILED);
                    return;
                }
                return;
            }
            GoogleSignInManager.getInstance().signOut();
            SignInHelper.SignInAuthenticationListener successListener = signInHelper.listener;
            if (successListener != null) {
                successListener.authentication_HideProgressBar();
                signInHelper.listener.userSignOutShowSnackBar(ApiConstants.ResultCode.SUCCESS);
            }
        }
    }

    /**
     * After the async load, fades the font list in over 700 ms, refreshes it and scrolls to the
     * selected family. findViewHolderForAdapterPosition returns null while the changed data has
     * not yet been laid out, and then the inner scroll is skipped. It is also skipped when the
     * saved position is -1.
     */
    @Override
    public final void onResult(Object obj) {
        DesignListFragment svgFontFragment = (DesignListFragment) this.target;
        DesignListFragment.FontFamilyAdapter fontFamilyAdapter = svgFontFragment.fontFamilyAdapter;
        if (fontFamilyAdapter != null) {
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(fontFamilyAdapter.recyclerView);
            fontFamilyAdapter.notifyDataSetChanged();
            fontFamilyAdapter.recyclerView.scrollToPosition(FontSelectionState.selectedIndex);
            RecyclerView.ViewHolder viewHolder = fontFamilyAdapter.recyclerView.findViewHolderForAdapterPosition(FontSelectionState.selectedIndex);
            if (viewHolder != null && (viewHolder instanceof DesignListFragment.FontFamilyAdapter.FontFamilyHolder)) {
                DesignListFragment.FontFamilyAdapter.FontFamilyHolder fontFamilyHolder = (DesignListFragment.FontFamilyAdapter.FontFamilyHolder) viewHolder;
                int scrollPosition = FontSelectionState.scrollPosition;
                if (scrollPosition != -1) {
                    fontFamilyHolder.fontList.smoothScrollToPosition(scrollPosition);
                }
            }
        }
    }
}
