/*
 * Gathers many unrelated callbacks into one object: the id chosen at construction picks the branch
 * that runs and the type the stored target is cast to. Dialog button presses, Volley error and
 * success responses, Play services task successes, swipe refreshes, share-dialog confirmations and
 * async load results all arrive here and are forwarded to the matching screen, worker or manager.
 * onResult, onConfirmed and onRefresh ignore the id and always cast the target to one fixed type,
 * so whoever builds the handler must pair id and target correctly.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bg.brochuremaker.R;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.cloud_save.worker.CloudDeleteDesignWorker;
import com.core.cloud_save.worker.CloudDeleteFolderWorker;
import com.core.session.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.activity.BrandProfileActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import java.text.SimpleDateFormat;

public final class DialogActionHandler implements Response.ErrorListener, Response.Listener, OnSuccessListener, DialogCallback, SwipeRefreshLayout.OnRefreshListener, ShareDialog.Builder.ConfirmListener, AsyncLoader.Callback {
    /**
     * Selects the branch in onDialogAction, onErrorResponse, onSuccess and onResponse; the other
     * three callbacks never read it.
     */
    public final int id;
    /**
     * The object each branch acts on. Its runtime type must match what the branch for the current
     * id expects, or the cast throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
        int i2;
        int i3 = this.id;
        boolean z = false;
        // The button argument is compared with -1, which DialogInterface defines as
        // BUTTON_POSITIVE. Ids 6, 19, 21 and 23 to 27 have their own branches; every other id
        // falls to the default, which treats target as a BusinessCardListener.
        switch (i3) {
            case 6:
                ApiClient apiClient3 = (ApiClient) this.target;
                ApiClient defaultClient = ApiClient.DEFAULT_CLIENT;
                // The button is not checked here, so any dialog action reloads the client.
                apiClient3.reload();
                return;
            case 19:
                BrandProfileActivity brandProfileActivity = (BrandProfileActivity) this.target;
                String i4 = BrandProfileActivity.TAG;
                brandProfileActivity.getClass();
                // The dialog is cancelled first, so it closes whichever button was pressed, even
                // when the settings page is not opened.
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                // Any Throwable from building or starting the intent is printed and swallowed, so
                // a device with no settings screen for the action stays on the current screen.
                try {
                    // Open the app's system settings page
                    if (i == -1 && ActivityUtils.isActive(brandProfileActivity)) {
                        Intent intent = new Intent("android." + "settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI names this app, which tells the app-details settings
                        // action which app's page to show.
                        Uri fromParts = Uri.fromParts("package", brandProfileActivity.getPackageName(), null);
                        intent.setData(fromParts);
                        brandProfileActivity.startActivity(intent);
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 21:
                AccountSettingsFragment accountSettingsFragment2 = (AccountSettingsFragment) this.target;
                accountSettingsFragment2.getClass();
                // i2 is 1 for the positive button and 0 otherwise. It picks the analytics label
                // before the early return, so a cancel is logged as Cancel before the method
                // returns.
                if (i == -1) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                AnalyticsLogger.getInstance().logEventWithSource(i2 != 0 ? "SignOut" : "Cancel", "showSignOutDialog");
                if (i2 == 0) {
                    return;
                }
                // The fragment must be added and its activity active; otherwise nothing happens
                // and the dialog is not dismissed here.
                if (ActivityUtils.isActive(accountSettingsFragment2.baseActivity) && accountSettingsFragment2.isAdded()) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    // Offline, only a snack bar is shown and no sign-out call is made.
                    if (!Logger.isOnline()) {
                        accountSettingsFragment2.showSnackBar(accountSettingsFragment2.baseActivity.getResources().getString(R.string.err_no_unable_to_connect));
                        return;
                    }
                    // The fragment is registered as the shared helper's auth callback before any
                    // sign-out call is made.
                    SignInHelper signInHelper = SignInHelper.getInstance();
                    signInHelper.setAuthCallback(accountSettingsFragment2);
                    SignInHelper signInHelper2 = SignInHelper.getInstance();
                    // While the static sign-in flag is set, sign-out is skipped and the auth
                    // listener, if one exists, gets APIRunning instead.
                    if (!SignInHelper.signInInProgress) {
                        signInHelper2.signOut();
                        return;
                    }
                    SignInHelper.SignInAuthenticationListener signInAuthenticationListener2 = signInHelper2.authListener;
                    if (signInAuthenticationListener2 != null) {
                        signInAuthenticationListener2.APIRunning();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 23:
                MyUploadsFragment myUploadsFragment2 = (MyUploadsFragment) this.target;
                String str = MyUploadsFragment.TAG;
                myUploadsFragment2.getClass();
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    // Same settings-page flow as id 19, but the fragment must also be added, and
                    // the intent is started through the fragment with the package name taken from
                    // its activity field.
                    if (i == -1 && ActivityUtils.isActive(myUploadsFragment2.activity) && myUploadsFragment2.isAdded()) {
                        Intent intent2 = new Intent("android." + "settings.APPLICATION_DETAILS_SETTINGS");
                        Uri fromParts2 = Uri.fromParts("package", myUploadsFragment2.activity.getPackageName(), null);
                        intent2.setData(fromParts2);
                        myUploadsFragment2.startActivity(intent2);
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            case 24:
                PurchaseFragment purchaseFragment = (PurchaseFragment) this.target;
                String str2 = PurchaseFragment.TAG;
                purchaseFragment.getClass();
                // Only the positive button continues; any other button returns without logging or
                // dismissing.
                if (i != -1) {
                    return;
                }
                AnalyticsLogger.getInstance().logEventWithSource("btnUpgrade", "showPurchaseDialog");
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                if (ActivityUtils.isActive(purchaseFragment.baseActivity)) {
                    // The bundle records cloud_save as come_from and sets is_need_to_show_premium
                    // to true for the purchase screen opened with it.
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "cloud_save");
                    bundle.putBoolean("is_need_to_show_premium", true);
                    ActivityUtils.openPurchase(purchaseFragment.baseActivity, bundle);
                    return;
                }
                return;
            case 25:
                EditorFragment editorFragment = (EditorFragment) this.target;
                int i6 = EditorFragment.SAMPLE_LIMIT;
                editorFragment.getClass();
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    // Same check as id 19, against the fragment's hostActivity.
                    if (i == -1 && ActivityUtils.isActive(editorFragment.hostActivity)) {
                        Intent intent3 = new Intent("android." + "settings.APPLICATION_DETAILS_SETTINGS");
                        Uri fromParts3 = Uri.fromParts("package", editorFragment.hostActivity.getPackageName(), null);
                        intent3.setData(fromParts3);
                        // Unlike ids 19, 23, 26 and 27, this starts the settings page for a result
                        // with request code 123, so the result is delivered back to the fragment's
                        // onActivityResult.
                        editorFragment.startActivityForResult(intent3, 123);
                    }
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
            // Ids 26 and 27 repeat the id 23 flow for two other fragments, each checking its own
            // activity field and isAdded before launching.
            case 26:
                ArtPickerFragment artPickerFragment = (ArtPickerFragment) this.target;
                int i7 = ArtPickerFragment.DEFAULT_VALUE;
                artPickerFragment.getClass();
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    if (i == -1 && ActivityUtils.isActive(artPickerFragment.activity) && artPickerFragment.isAdded()) {
                        Intent intent4 = new Intent("android." + "settings.APPLICATION_DETAILS_SETTINGS");
                        Uri fromParts4 = Uri.fromParts("package", artPickerFragment.activity.getPackageName(), null);
                        intent4.setData(fromParts4);
                        artPickerFragment.startActivity(intent4);
                    }
                    return;
                } catch (Throwable th4) {
                    th4.printStackTrace();
                    return;
                }
            case 27:
                StickerMainFragment stickerMainFragment3 = (StickerMainFragment) this.target;
                int i8 = StickerMainFragment.DEFAULT_INDEX;
                stickerMainFragment3.getClass();
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    if (i == -1 && ActivityUtils.isActive(stickerMainFragment3.activity) && stickerMainFragment3.isAdded()) {
                        Intent intent5 = new Intent("android." + "settings.APPLICATION_DETAILS_SETTINGS");
                        Uri fromParts5 = Uri.fromParts("package", stickerMainFragment3.activity.getPackageName(), null);
                        intent5.setData(fromParts5);
                        stickerMainFragment3.startActivity(intent5);
                    }
                    return;
                } catch (Throwable th5) {
                    th5.printStackTrace();
                    return;
                }
            default:
                // The listener, when set, is told true for the positive button and false for any
                // other. The dialog is then dismissed whether or not a listener exists.
                BusinessCardListener businessCardListener = (BusinessCardListener) this.target;
                SimpleDateFormat simpleDateFormat = ActivityUtils.DATE_FORMAT;
                if (businessCardListener != null) {
                    if (i == -1) {
                        z = true;
                    }
                    businessCardListener.onDialogDismissed(z);
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        // Ignores the id and the result object: target must be a DesignListFragment. Its font
        // adapter, if set, is told all data changed before updateData(true) runs.
        DesignListFragment svgFontFragment = (DesignListFragment) this.target;
        RecyclerView.Adapter adapter = svgFontFragment.fontFamilyAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        svgFontFragment.updateData(true);
    }

    @Override
    public final void onConfirmed(ShareDialog shareDialog) {
        // Ignores the id; target must be a CloudShareImgActivity.
        CloudShareImgActivity cloudShareImgActivity = (CloudShareImgActivity) this.target;
        int i = CloudShareImgActivity.DEFAULT_VALUE;
        cloudShareImgActivity.getClass();
        try {
            if (ActivityUtils.isActive(cloudShareImgActivity)) {
                // The store listing URL is built from this app's package name. Feedback is marked
                // as given and the dialog is dismissed only after the URL has been opened without
                // an exception.
                ActivityUtils.openUrl(cloudShareImgActivity, "http://play.google.com/store/apps/details?id=" + cloudShareImgActivity.getPackageName());
                SessionManager.getInstance().setFeedbackGiven(Boolean.TRUE);
                shareDialog.dismiss();
            }
        } catch (ActivityNotFoundException unused) {
            // When no app can handle the URL, a long toast reports it and the dialog stays open.
            Toast.makeText(cloudShareImgActivity, R.string.err_no_app_found, 1).show();
        } finally {
            // is_add_rating is cleared on every path, including the failure path, because it runs
            // in finally.
            cloudShareImgActivity.is_add_rating = false;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Ignores the id; every swipe refresh calls refreshMyFonts on the MyFontsFragment target.
        MyFontsFragment myFontsFragment = (MyFontsFragment) this.target;
        String str = MyFontsFragment.TAG;
        myFontsFragment.refreshMyFonts();
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        // Id 1 handles errors for CloudAutoSaveDesignWorker; every other id treats target as a
        // CloudDeleteFolderWorker.
        int i = id;
        switch (i) {
            case 1:
                CloudAutoSaveDesignWorker cloudAutoSaveDesignWorker = (CloudAutoSaveDesignWorker) this.target;
                cloudAutoSaveDesignWorker.getClass();
                // A NoConnectionError records status 3 through ActivityUtils and in the worker's
                // database, then stops without a retry.
                if (error instanceof NoConnectionError) {
                    ActivityUtils.updateStatus(cloudAutoSaveDesignWorker.workRequestId, 3);
                    cloudAutoSaveDesignWorker.getDbHelper().updateStatus(cloudAutoSaveDesignWorker.workRequestId, 3);
                    return;
                } else if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;
                    int errorCode = apiError.getCode();
                    // ApiError codes split four ways: 400 depends on login state, 401 may store
                    // the error cause and resend, 404 goes to handleFailure, and any other code
                    // resends with a retry cap.
                    if (errorCode != 400) {
                        if (errorCode != 401) {
                            if (errorCode != 404) {
                                int retryCount3 = cloudAutoSaveDesignWorker.retryCount;
                                // Retry cap: a failure that finds retryCount above 3 records
                                // status 5 in both places and finishes the work with true.
                                // Starting from 0, failures at counts 0, 1, 2 and 3 each increment
                                // and resend, and the fifth failure, finding 4, ends the work.
                                if (retryCount3 > 3) {
                                    ActivityUtils.updateStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                                    cloudAutoSaveDesignWorker.getDbHelper().updateStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                                    cloudAutoSaveDesignWorker.finishWork(true);
                                    return;
                                }
                                cloudAutoSaveDesignWorker.retryCount = retryCount3 + 1;
                                String saveJson = cloudAutoSaveDesignWorker.saveJson;
                                // A non-blank saveJson resends through submitDesign; a null or
                                // blank one goes through saveDesign instead.
                                if (saveJson != null && saveJson.trim().length() > 0) {
                                    cloudAutoSaveDesignWorker.submitDesign();
                                    return;
                                } else {
                                    cloudAutoSaveDesignWorker.saveDesign();
                                    return;
                                }
                            }
                            cloudAutoSaveDesignWorker.handleFailure(404);
                            return;
                        }
                        // On 401, a non-empty error cause is stored as the session error in
                        // SessionManager and as the session token in FontPickerSession, and the
                        // request is sent again. This resend does not increment retryCount. An
                        // empty or null cause ends with handleFailure(401).
                        String errCause4 = apiError.getErrCause();
                        if (errCause4 != null && errCause4.length() > 0) {
                            SessionManager.getInstance().setSessionError(errCause4);
                            FontPickerSession.getInstance().setSessionToken(errCause4);
                            String saveJson = cloudAutoSaveDesignWorker.saveJson;
                            if (saveJson != null && saveJson.trim().length() > 0) {
                                cloudAutoSaveDesignWorker.submitDesign();
                                return;
                            } else {
                                cloudAutoSaveDesignWorker.saveDesign();
                                return;
                            }
                        }
                        cloudAutoSaveDesignWorker.handleFailure(401);
                        return;
                    } else if (SessionManager.getInstance().isLoggedIn()) {
                        cloudAutoSaveDesignWorker.handleFailure(400);
                        return;
                    } else {
                        SessionManager.getInstance().setAuthRequired(true);
                        cloudAutoSaveDesignWorker.nextAction = 3;
                        ActivityUtils.launchAuthFlow(cloudAutoSaveDesignWorker.context, cloudAutoSaveDesignWorker);
                        return;
                    }
                } else {
                    // Any error that is neither a lost connection nor an ApiError is reported to
                    // Crashlytics, when an instance is available. It then follows the same capped
                    // retry as a generic ApiError code.
                    String a = VolleyErrorLogger.getErrorMessage(error);
                    Analytics analytics = Analytics.getInstance();
                    String apiName;
                    // useEditEndpoint picks the API name written into the report: updateDesign or
                    // saveDesign.
                    if (cloudAutoSaveDesignWorker.useEditEndpoint) {
                        apiName = "updateDesign";
                    } else {
                        apiName = "saveDesign";
                    }
                    String str = cloudAutoSaveDesignWorker.saveJson;
                    String designId = cloudAutoSaveDesignWorker.designId;
                    // A null or blank designId goes into the report as null rather than as the
                    // blank text.
                    String reportDesignId = designId != null && designId.trim().length() > 0 ? cloudAutoSaveDesignWorker.designId : null;
                    analytics.getClass();
                    String buildReport = Analytics.buildErrorLog("CloudAutoSaveDesignWorker", apiName, str, a, reportDesignId);
                    if (FirebaseCrashlytics.getInstance() != null) {
                        StringHelpers.recordCrash(buildReport, FirebaseCrashlytics.getInstance());
                    }
                    int retryCount4 = cloudAutoSaveDesignWorker.retryCount;
                    if (retryCount4 > 3) {
                        ActivityUtils.updateStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                        cloudAutoSaveDesignWorker.getDbHelper().updateStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                        cloudAutoSaveDesignWorker.finishWork(true);
                        return;
                    }
                    cloudAutoSaveDesignWorker.retryCount = retryCount4 + 1;
                    String saveJson = cloudAutoSaveDesignWorker.saveJson;
                    if (saveJson != null && saveJson.trim().length() > 0) {
                        cloudAutoSaveDesignWorker.submitDesign();
                        return;
                    } else {
                        cloudAutoSaveDesignWorker.saveDesign();
                        return;
                    }
                }
            default:
                CloudDeleteFolderWorker cloudDeleteFolderWorker = (CloudDeleteFolderWorker) this.target;
                cloudDeleteFolderWorker.getClass();
                if (error instanceof ApiError) {
                    ApiError apiError2 = (ApiError) error;
                    int code = apiError2.getCode();
                    // Code 400 alternates on the cancelled flag. The first 400 sets it and
                    // launches the auth flow; the next 400 clears it and calls finishWithError.
                    if (code != 400) {
                        if (code != 401) {
                            if (code != 404) {
                                // Any code other than 400, 401 and 404 removes the requested
                                // folder ids from the session, the same as a non-ApiError does.
                                SessionManager.getInstance().removeFolders(cloudDeleteFolderWorker.folderRequest.getFolderIds());
                            } else {
                                // 404 calls finishWithError and leaves the session's folders
                                // untouched.
                                cloudDeleteFolderWorker.finishWithError();
                            }
                        } else {
                            String errCause2 = apiError2.getErrCause();
                            // Stores the cause and resends the delete. The resent request's own
                            // callback sets the result flag and releases the latch.
                            if (errCause2 != null && errCause2.length() > 0) {
                                SessionManager.getInstance().setSessionError(errCause2);
                                FontPickerSession.getInstance().setSessionToken(errCause2);
                                cloudDeleteFolderWorker.sendDeleteRequest();
                                return;
                            } else {
                                // A 401 with no usable error cause removes the folder ids from the
                                // session instead of resending.
                                SessionManager.getInstance().removeFolders(cloudDeleteFolderWorker.folderRequest.getFolderIds());
                            }
                        }
                    } else if (cloudDeleteFolderWorker.cancelled) {
                        cloudDeleteFolderWorker.cancelled = false;
                        cloudDeleteFolderWorker.finishWithError();
                    } else {
                        cloudDeleteFolderWorker.cancelled = true;
                        ActivityUtils.launchAuthFlow(cloudDeleteFolderWorker.context, cloudDeleteFolderWorker);
                    }
                } else {
                    // A non-ApiError removes the folder ids from the session and, when Crashlytics
                    // is available, records a report with an empty design id.
                    SessionManager.getInstance().removeFolders(cloudDeleteFolderWorker.folderRequest.getFolderIds());
                    if (FirebaseCrashlytics.getInstance() != null) {
                        String a2 = VolleyErrorLogger.getErrorMessage(error);
                        Analytics analytics2 = Analytics.getInstance();
                        String str2 = cloudDeleteFolderWorker.requestJson;
                        analytics2.getClass();
                        StringHelpers.recordCrash(Analytics.buildErrorLog("CloudDeleteFolderWorker", "removeDesignFolder", str2, a2, ""), FirebaseCrashlytics.getInstance());
                    }
                }
                // Reached on every path above except the resend, so a thread waiting on doneLatch
                // is released by this callback or by the resent request's callback.
                cloudDeleteFolderWorker.succeeded = false;
                cloudDeleteFolderWorker.doneLatch.countDown();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Id 5 handles a Google sign-in account for GoogleSignInManager; every other id treats the
        // result as an AppUpdateInfo for AppUpdateHandler.
        int i = this.id;
        Object obj2 = this.target;
        switch (i) {
            case 5:
                GoogleSignInManager googleSignInManager = (GoogleSignInManager) obj2;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                // Account details are built only when the account is non-null and a callback is
                // registered. A null account with a callback goes to onErrorWithException with a
                // null exception; with no callback, nothing is reported.
                if (googleSignInAccount != null && googleSignInManager.authCallback != null) {
                    SignInAccount accountDetails = new SignInAccount();
                    accountDetails.setAccountName(googleSignInAccount.getDisplayName());
                    accountDetails.setFamilyName(googleSignInAccount.getFamilyName());
                    accountDetails.setAccountToken(googleSignInAccount.getIdToken());
                    accountDetails.setAccountEmail(googleSignInAccount.getEmail());
                    // A missing photo URL is stored as an empty string, so setAccountProfileUrl is
                    // never passed null here.
                    String str = "";
                    if (googleSignInAccount.getPhotoUrl() != null) {
                        str = googleSignInAccount.getPhotoUrl().toString();
                    }
                    accountDetails.setAccountProfileUrl(str);
                    accountDetails.setAccountId(googleSignInAccount.getId());
                    // The details are stored on the manager before the callback runs, so
                    // signInAccount is already set if the callback reads it.
                    googleSignInManager.signInAccount = accountDetails;
                    googleSignInManager.authCallback.onGoogleAuthSignIn(accountDetails, googleSignInManager.isSignIn);
                    return;
                }
                GoogleAuthCallback googleAuthCallback = googleSignInManager.authCallback;
                if (googleAuthCallback != null) {
                    googleAuthCallback.onErrorWithException(null, googleSignInManager.isSignIn, googleSignInManager.errorTag, "From GoogleDrive SignIn > onSuccess() callback googleSignInAccount object getting null.", false);
                    return;
                }
                return;
            default:
                AppUpdateHandler appUpdateHandler = (AppUpdateHandler) obj2;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                appUpdateHandler.getClass();
                // Only availability 3, which Play Core's UpdateAvailability defines as
                // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, restarts the update flow; other values
                // are ignored.
                if (appUpdateInfo.updateAvailability() == 3) {
                    try {
                        // defaultOptions(1) requests the IMMEDIATE update type, and the handler's
                        // updateRequestCode tags the result. A SendIntentException is printed and
                        // swallowed.
                        appUpdateHandler.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateHandler.activity, AppUpdateOptions.defaultOptions(1), AppUpdateHandler.updateRequestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    appUpdateInfo.updateAvailability();
                    return;
                }
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        // Id 2 completes a CloudDeleteDesignWorker and id 4 a FolderRemover; every other id
        // forwards the response to CloudMyDesignFragment.onDuplicateDesignSuccess.
        int i2 = id;
        Object obj2 = this.target;
        switch (i2) {
            case 2:
                CloudDeleteDesignWorker cloudDeleteDesignWorker = (CloudDeleteDesignWorker) obj2;
                ApiResponse apiResponse = (ApiResponse) obj;
                cloudDeleteDesignWorker.getClass();
                // Success needs a non-null response whose code is exactly 200. A null response, a
                // null code or any other code removes the design ids from the session and marks
                // failure. The latch is counted down on both paths, so a waiting thread is
                // released.
                if (apiResponse != null && apiResponse.getCode() != null && apiResponse.getCode().intValue() == 200) {
                    cloudDeleteDesignWorker.succeeded = true;
                } else {
                    SessionManager.getInstance().removeDesigns(cloudDeleteDesignWorker.designRequest.getDesignIds());
                    cloudDeleteDesignWorker.succeeded = false;
                }
                cloudDeleteDesignWorker.doneLatch.countDown();
                return;
            case 4:
                FolderRemover folderRemover = (FolderRemover) obj2;
                ApiResponse apiResponse2 = (ApiResponse) obj;
                folderRemover.getClass();
                // Both sync flags are set before the response is checked. A null response or null
                // message still sets them, but then skips the callback and finish.
                SessionManager.getInstance().setFoldersSynced(true);
                SessionManager.getInstance().setDesignsSynced(true);
                if (apiResponse2 != null && apiResponse2.getMessage() != null) {
                    apiResponse2.getMessage();
                    FolderRemover.FolderRemoveCallback folderRemoveCallback = folderRemover.callback;
                    if (folderRemoveCallback != null) {
                        // onSuccess and then onComplete run only when a callback is registered;
                        // finish runs whenever a message is present.
                        folderRemoveCallback.onSuccess();
                        folderRemover.callback.onComplete();
                    }
                    folderRemover.finish();
                    return;
                }
                return;
            default:
                CloudMyDesignFragment.onDuplicateDesignSuccess((CloudMyDesignFragment) obj2, (CloudSaveResponse) obj);
                return;
        }
    }

    /**
     * Takes the target first and the id second. Nothing checks that the two belong together.
     */
    public DialogActionHandler(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }
}
