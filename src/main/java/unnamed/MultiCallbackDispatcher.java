package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.cloud_save.worker.CloudByPassAPIWorker;
import com.core.cloud_save.worker.CloudDeleteFolderWorker;
import com.core.cloud_save.worker.CloudDeleteUploadsWorker;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.activity.BgRemovalShareImgActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;
import com.ui.editor.fragment.EditorScreenFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One object serves many callback interfaces. The constructor's kind picks the branch in the
 * members that switch on it, and target is cast to the type that branch expects. A target that
 * does not match its kind throws ClassCastException when the callback fires. Members that do not
 * read kind always cast target to one fixed type.
 */
public final class MultiCallbackDispatcher implements DoubleTransform, Response.Listener, Response.ErrorListener, SynchronizationGuard.CriticalSection, BinarySearchSeeker.SeekTimestampConverter, ViewActionPerformer, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer, OnSuccessListener, ShareDialog.Builder.DialogCallback, ShareDialog.Builder.DialogCancelCallback, DialogCallback, AsyncLoader.Callback, StickerTabAdapter.ValueCallback {

    /* Selects which callback the shared members dispatch to. */
    public final int kind;
    public final Object target;

    /**
     * Neither argument is checked here; a wrong pairing only fails when the callback runs.
     */
    public MultiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int which, Object data) {
        // The which values follow DialogInterface: -1 is the positive button, -2 the negative and
        // -3 the neutral. Kinds 21 to 26 have their own cases, and any other kind falls to the API
        // cache settings branch.
        switch (this.kind) {
            case 21:
                CloudShareImgActivity shareActivity = (CloudShareImgActivity) this.target;
                int defaultValue = CloudShareImgActivity.defaultIntValue;
                // The dialog is cancelled for every button, before the button is checked.
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                // Only the positive button opens the app details settings. Any failure to launch
                // is printed, and the dialog stays closed.
                try {
                    if (which == -1 && ActivityUtils.isActivityValid(shareActivity)) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", shareActivity.getPackageName(), null));
                        // Request code 123 is how this activity's result handler recognises the
                        // return from settings.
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
                int requestCode = AccountSettingsFragment.requestCode;
                // The event label follows the button: positive is DeleteAccount, negative is
                // ContactSupport, anything else is Cancel.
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
                ResponseHandler.handleResponse((ResponseHandler) this.target, which);
                return;
            case 24:
                FolderChooserActivity folderChooser = (FolderChooserActivity) this.target;
                String tag = FolderChooserActivity.tag;
                // Every button other than positive is logged as NotNow.
                AnalyticsLogger.getInstance().logEventWithSource(which == -1 ? "btnUpgrade" : "NotNow", FolderChooserActivity.class.getSimpleName());
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                // The premium screen opens only when the host activity is still valid. The bundle
                // marks the cloud save entry point and asks for the premium view.
                if (which == -1 && ActivityUtils.isActivityValid(folderChooser.baseActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "cloud_save");
                    bundle.putBoolean("is_need_to_show_premium", true);
                    ActivityUtils.startPremium(folderChooser.baseActivity, bundle);
                    return;
                }
                return;
            case 25:
                EditorFragment editorFragment = (EditorFragment) this.target;
                int sampleLimit = EditorFragment.SAMPLE_LIMIT;
                // Negative closes this dialog and goes straight to export. Buttons other than
                // positive and negative return without closing the dialog.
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
                    // The watermark dialog is shown only when the reward has expired and the user
                    // is premium. Otherwise the premium screen opens, tagged as coming from the
                    // watermark.
                    if (editorFragment.isRewardExpired() && PremiumManager.getInstance().isPremium()) {
                        editorFragment.showRemoveWatermarkDialog();
                        return;
                    } else if (ActivityUtils.isActivityValid(editorFragment.activity)) {
                        Bundle premiumBundle = CommonUtils3.bundleOf("come_from", "water_mark");
                        ActivityUtils.startPremium(editorFragment.activity, premiumBundle);
                        return;
                    } else {
                        return;
                    }
                }
            case 26:
                EditorScreenFragment screenFragment = (EditorScreenFragment) this.target;
                int screenDefault = EditorScreenFragment.defaultIntValue;
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    // This has the same flow as kind 21, but request code 3699 is delivered to the
                    // fragment's result handler.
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
            default:
                ApiCacheSettingsFragment cacheFragment = (ApiCacheSettingsFragment) this.target;
                int callingInterval = ApiCacheSettingsFragment.DISABLE_API_CALLING_INTERVAL;
                // Neutral only dismisses. Positive and negative both clear the Volley cache first,
                // then store the caching flag. Negative turns caching on and positive turns it
                // off.
                if (which != -3) {
                    if (which == -2 || which == -1) {
                        // When the activity is no longer valid, neither the cache nor the
                        // preference is touched.
                        if (ActivityUtils.isActivityValid(cacheFragment.baseActivity)) {
                            VolleyQueue.getInstance(cacheFragment.baseActivity.getApplicationContext()).getRequestQueue().getCache().clear();
                            boolean cachingEnabled = false;
                            if (which != -1) {
                                cachingEnabled = true;
                            }
                            PrefsStore prefsStore = PrefsStore.getInstance();
                            prefsStore.editor.putBoolean("is_api_caching_enabled", cachingEnabled);
                            prefsStore.editor.apply();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    @Override
    public final void onMenuItemSelected(int position, TabItem tabItem) {
        TextEditorFragment textEditor = (TextEditorFragment) this.target;
        int defaultValue = TextEditorFragment.defaultIntValue;
        Objects.toString(tabItem);
        // The soft keyboard is hidden for every tab except the infographic heading tab, and only
        // while an input view exists.
        if (!tabItem.getText().equalsIgnoreCase(textEditor.getString(R.string.infographic_heading)) && ActivityUtils.isActivityValid(textEditor.activity) && textEditor.inputView != null) {
            ((InputMethodManager) textEditor.activity.getSystemService("input_method")).hideSoftInputFromWindow(textEditor.inputView.getWindowToken(), 0);
        }
        if (tabItem.getFragment() != null) {
            textEditor.showFragment(tabItem.getFragment());
        }
        // Tab IDs 1 and 6 to 10 jump the font list to the tab with the same ID and then close the
        // tab content. IDs 2, 3 and 5 only retitle the panel. ID 4 closes the content and calls
        // the editor callbacks. Unknown IDs do nothing beyond showing the tab's fragment.
        switch (tabItem.getId()) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                if (textEditor.getFontSelectFragment() != null) {
                    textEditor.getFontSelectFragment().resetSelection();
                    FontSelectFragment fontSelectFragment = textEditor.getFontSelectFragment();
                    int id = tabItem.getId();
                    ArrayList<TabItem> tabItems = fontSelectFragment.tabItems;
                    if (tabItems != null && !tabItems.isEmpty()) {
                        int index = 0;
                        // The search stops at the first tab whose ID matches. When nothing
                        // matches, the list is left where resetSelection put it.
                        while (true) {
                            if (index >= fontSelectFragment.tabItems.size()) {
                                break;
                            }
                            TabItem candidate = fontSelectFragment.tabItems.get(index);
                            if (candidate != null && candidate.getId() == id) {
                                if (fontSelectFragment.recyclerView != null) {
                                    fontSelectFragment.recyclerView.scrollToPosition(index);
                                    // The 10 ms post lets the scroll reach a layout pass before
                                    // the runnable acts on that index. scrollToPosition only takes
                                    // effect at the next layout.
                                    new Handler().postDelayed(new AdapterActionRunnable(fontSelectFragment, index, 2), 10);
                                }
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                }
                textEditor.hideTabContent();
                return;
            case 2:
                if (textEditor.getFontSelectFragment() != null) {
                    textEditor.getFontSelectFragment().resetSelection();
                }
                TextView editTitle = textEditor.titleView;
                if (editTitle != null) {
                    editTitle.setText("Edit");
                    return;
                }
                return;
            case 3:
                if (textEditor.getFontSelectFragment() != null) {
                    textEditor.getFontSelectFragment().resetSelection();
                }
                TextView headingTitle = textEditor.titleView;
                if (headingTitle != null) {
                    headingTitle.setText("Heading");
                    return;
                }
                return;
            case 4:
                if (textEditor.getFontSelectFragment() != null) {
                    textEditor.getFontSelectFragment().resetSelection();
                }
                textEditor.hideTabContent();
                EditorCallbacks editorCallbacks = textEditor.editorCallbacks;
                if (editorCallbacks != null) {
                    editorCallbacks.redo();
                    return;
                }
                return;
            case 5:
                if (textEditor.getFontSelectFragment() != null) {
                    textEditor.getFontSelectFragment().resetSelection();
                }
                TextView colorTitle = textEditor.titleView;
                if (colorTitle != null) {
                    colorTitle.setText("Select Color");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRateConfirmed(ShareDialog shareDialog) {
        BgRemovalShareImgActivity shareActivity = (BgRemovalShareImgActivity) this.target;
        int defaultValue = BgRemovalShareImgActivity.defaultIntValue;
        // Nothing happens, and the dialog stays up, once the activity is no longer valid.
        if (ActivityUtils.isActivityValid(shareActivity)) {
            shareActivity.ratingPending = false;
            try {
                // When no app can open the store link, a toast is shown. The feedback is still
                // recorded as given and the dialog is dismissed.
                ActivityUtils.openUrl(shareActivity, "http://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
            } catch (ActivityNotFoundException e) {
                Toast.makeText(shareActivity, R.string.err_no_app_found, 1).show();
            }
            PrefsStore.getInstance().setFeedbackGiven(Boolean.TRUE);
            shareDialog.dismiss();
        }
    }

    @Override
    public final void onValueChanged(float value) {
        // The target is a one-element array used as a mutable holder. Only index 0 is written.
        float[] values = (float[]) this.target;
        int defaultValue = BusinessCardMainActivity.defaultIntValue;
        values[0] = value;
        values.toString();
    }

    @Override
    public final Object execute() {
        int currentKind = this.kind;
        // Kind 8 cleans up the event store and kind 9 goes to the uploader. Every other kind goes
        // to the work initializer.
        if (currentKind == 8) {
            return ((EventStore) this.target).cleanUp();
        }
        return currentKind != 9 ? WorkInitializer.a((WorkInitializer) this.target) : Uploader.i((Uploader) this.target);
    }

    @Override
    public final double transform(double value) {
        switch (this.kind) {
            case 0:
                SeekBarHelper helper = (SeekBarHelper) this.target;
                // The input is passed through clampValue with the helper's min and max before the
                // curve sees it.
                return helper.curve.transform(AdLogger.clampValue(value, helper.minValue, helper.maxValue));
            default:
                CurveParams params = (CurveParams) this.target;
                double divisor = params.divisor;
                double offset = params.offset;
                double slope = params.slope;
                double threshold = params.threshold;
                double shift = params.shift;
                double linearOffset = params.linearOffset;
                double exponent = params.exponent;
                // Power segment at or above the threshold, linear segment below it.
                if (value >= threshold * slope) {
                    return (Math.pow(value - shift, 1.0d / exponent) - offset) / divisor;
                }
                return (value - linearOffset) / slope;
        }
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.target, provider);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (this.kind == 4) {
            CloudByPassAPIWorker byPassWorker = (CloudByPassAPIWorker) this.target;
            volleyError.getLocalizedMessage();
            // The flag is cleared before any branch, so the 401 path below always finds it clear
            // and resends.
            CloudByPassAPIWorker.started = false;
            // The 400, 401 and 404 branches return before the latch countdown at the end. Any
            // other API error code, and every non-API error, reaches it.
            if (volleyError instanceof ApiError) {
                ApiError apiError = (ApiError) volleyError;
                int code = apiError.getCode();
                // A 404 ends the work with an error. A 401 with a non-empty cause stores that
                // cause in both sessions and resends. A 401 with an empty cause just returns.
                if (code == 400 || code == 401 || code == 404) {
                    if (code != 400) {
                        if (code != 404) {
                            String errCause = apiError.getErrCause();
                            if (errCause != null && errCause.length() > 0) {
                                SessionManager.getInstance().storeError(errCause);
                                FontPickerSession.getInstance().setSessionToken(errCause);
                                if (!CloudByPassAPIWorker.started) {
                                    CloudByPassAPIWorker.started = true;
                                    byPassWorker.sendRequest();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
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
                StringHelpers.recordCrash(Analytics.buildMessage("CloudByPassAPIWorker", "byPassUser", "", "", describe), FirebaseCrashlytics.getInstance());
            }
            byPassWorker.doneLatch.countDown();
        } else {
            CloudDeleteUploadsWorker deleteWorker = (CloudDeleteUploadsWorker) this.target;
            if (volleyError instanceof ApiError) {
                ApiError deleteError = (ApiError) volleyError;
                int deleteCode = deleteError.getCode();
                // The codes follow the same 400, 401 and 404 rules as the bypass worker. Any other
                // code, an empty 401 cause, and any non-API error drop the pending upload IDs from
                // the session.
                if (deleteCode == 400 || deleteCode == 401 || deleteCode == 404) {
                    if (deleteCode != 400) {
                        if (deleteCode != 404) {
                            String deleteErrCause = deleteError.getErrCause();
                            if (deleteErrCause == null || deleteErrCause.length() <= 0) {
                                SessionManager.getInstance().clearUploadIds(deleteWorker.response.getUploadIds());
                            } else {
                                SessionManager.getInstance().storeError(deleteErrCause);
                                FontPickerSession.getInstance().setSessionToken(deleteErrCause);
                                deleteWorker.sendDeleteRequest();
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
                    }
                } else {
                    SessionManager.getInstance().clearUploadIds(deleteWorker.response.getUploadIds());
                }
            } else {
                SessionManager.getInstance().clearUploadIds(deleteWorker.response.getUploadIds());
                if (FirebaseCrashlytics.getInstance() != null) {
                    String errorDescription = VolleyErrorLogger.getErrorMessage(volleyError);
                    String json = deleteWorker.requestJson;
                    StringHelpers.recordCrash(Analytics.buildMessage("CloudDeleteUploadsWorker", "deleteUploadedImages", json, errorDescription, null), FirebaseCrashlytics.getInstance());
                }
            }
            // Every branch above ends here, so the delete is marked failed and the latch is
            // released even after a resend or a retry.
            deleteWorker.succeeded = false;
            deleteWorker.doneLatch.countDown();
        }
    }

    @Override
    public final void onResponse(Object obj) {
        int saveJsonLength = 0;
        if (this.kind == 3) {
            CloudAutoSaveDesignWorker autoSaveWorker = (CloudAutoSaveDesignWorker) this.target;
            CloudSaveResponse response = (CloudSaveResponse) obj;
            // A response without data counts as a failed save and goes to the retry logic below.
            if (!(response == null || response.getData() == null)) {
                response.toString();
                String currentDesignId = autoSaveWorker.designId;
                if (currentDesignId != null && currentDesignId.length() > 0) {
                    // The first argument to saveDesignData is true when the returned design ID
                    // differs from the local one. It is also true when the stored JSON matches the
                    // server's update time. It is false when nothing is stored or the times
                    // differ.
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
                // On success the session sync state becomes -1 and the request status becomes 0,
                // both in memory and in the database, before the work finishes.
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
                    // A blank save JSON counts as missing. A design with non-blank JSON is
                    // submitted again; otherwise it is saved again from scratch.
                    saveJsonLength = saveJson.trim().length();
                }
                if (saveJsonLength > 0) {
                    autoSaveWorker.submitDesign();
                } else {
                    autoSaveWorker.saveDesign();
                }
            }
        } else if (this.kind == 5) {
            CloudDeleteFolderWorker folderWorker = (CloudDeleteFolderWorker) this.target;
            ApiResponse apiResponse = (ApiResponse) obj;
            // A null response, a missing code or any code other than 200 counts as failure. The
            // folder IDs are then dropped from the session. The latch is released in both cases.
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
            // The signing-out flag is cleared before the result is checked, so a later logout can
            // start whether this one succeeded or not.
            SignInHelper.signingOut = false;
            // Failure is reported to Crashlytics and passed to the listener as FAILED. The Google
            // account is signed out only on a 200 response, before the listener hears SUCCESS.
            if (logoutResponse == null || logoutResponse.getCode() == null || logoutResponse.getCode().intValue() != 200) {
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringHelpers.recordCrash(Analytics.buildMessage("iq", "doLogout", "{}", "response is getting null or not valid.", null), FirebaseCrashlytics.getInstance());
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

    @Override
    public final void onResult(Object obj) {
        SvgFontFragment svgFontFragment = (SvgFontFragment) this.target;
        SvgFontFragment.FontFamilyAdapter fontFamilyAdapter = svgFontFragment.familyAdapter;
        if (fontFamilyAdapter != null) {
            YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(fontFamilyAdapter.recyclerView);
            fontFamilyAdapter.notifyDataSetChanged();
            fontFamilyAdapter.recyclerView.scrollToPosition(FontSelectionState.selectedIndex);
            RecyclerView.ViewHolder viewHolder = fontFamilyAdapter.recyclerView.findViewHolderForAdapterPosition(FontSelectionState.selectedIndex);
            // The view holder is null when the selected row has not been laid out yet after the
            // scroll. In that case the inner font list is not moved.
            if (viewHolder != null && (viewHolder instanceof SvgFontFragment.FontFamilyAdapter.FontFamilyHolder)) {
                SvgFontFragment.FontFamilyAdapter.FontFamilyHolder fontFamilyHolder = (SvgFontFragment.FontFamilyAdapter.FontFamilyHolder) viewHolder;
                int scrollPosition = FontSelectionState.scrollPosition;
                // A scroll position of -1 means no inner position is stored.
                if (scrollPosition != -1) {
                    fontFamilyHolder.fontList.smoothScrollToPosition(scrollPosition);
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateHandler appUpdateHandler = (AppUpdateHandler) this.target;
        AppUpdateInfo info = (AppUpdateInfo) obj;
        info.updateAvailability();
        // In Play Core, availability 2 is UPDATE_AVAILABLE and update type 1 is the immediate
        // flow. The result comes back under updateRequestCode, and a failed launch is only
        // printed.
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
    public final boolean perform(View view, ViewActionPerformer.Action action) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view, action);
    }

    @Override
    public final void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.target, canvas);
    }

    @Override
    public final Task then(Object obj) {
        return FirebaseRemoteConfig.f((FirebaseRemoteConfig) this.target, (Void) obj);
    }

    @Override
    public final Object then(Task task) {
        return Utils.b((TaskCompletionSource) this.target, task);
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
