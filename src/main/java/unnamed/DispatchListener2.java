/*
 * Serves as one callback object for many Android, Volley and app listener interfaces, so one
 * instance type can be registered wherever any of them is expected. It holds an owner and a mode
 * given at construction. onDialogAction and onResponse switch on the mode, and each case casts
 * owner to the type that case works on. The other callbacks ignore the mode and cast owner
 * straight to their own type. Most branches change state on the owner: dialog flags, the editor's
 * save state, or a worker's succeeded flag and doneLatch, which a waiting thread relies on being
 * counted down.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.cloud_save.worker.CloudByPassAPIWorker;
import com.core.cloud_save.worker.CloudDeleteDesignWorker;
import com.core.cloud_save.worker.CloudDeleteUploadsWorker;
import com.core.constants.ApiConstants;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.activity.BgRemovalShareImgActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;
import com.ui.editor.fragment.EditorPageFragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The caller must pair each mode or callback with an owner of the matching type; a wrong pairing
 * fails with ClassCastException at the cast.
 */
public final class DispatchListener2 implements Response.Listener, Response.ErrorListener, MyFontsFragment.SwipeListener, ShareDialog.Builder.RatingCallback, ShareDialog.Builder.DialogCancelCallback, DialogCallback, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, InputFieldAdapter.OnItemClickListener {
    /**
     * Only onDialogAction (13, 15, 16, 17, 19) and onResponse (2, 4) branch on this. Any other
     * value makes those two methods do nothing, and onActivityResult takes its default branch
     * whatever the value.
     */
    public final int mode;
    /**
     * Whatever object the selected branch acts on; it is never null-checked before being cast and
     * dereferenced.
     */
    public final Object owner;

    public DispatchListener2(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    /**
     * i is the clicked button, with -1 as DialogInterface.BUTTON_POSITIVE and -2 as
     * BUTTON_NEGATIVE; obj is not read by any branch.
     */
    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
        switch (this.mode) {
            case 13:
                CloudShareImgActivity shareActivity = (CloudShareImgActivity) this.owner;
                int i2 = CloudShareImgActivity.DEFAULT_VALUE;
                shareActivity.getClass();
                // Any button other than positive, including negative or neutral, is logged as
                // "NotNow".
                AnalyticsLogger.getInstance().logEventWithSource(i == -1 ? "Upgrade" : "NotNow", "showPurchaseDialog");
                // is_confirmation_dialog is cleared only when a dialog instance is passed in.
                if (dialogInterface != null) {
                    shareActivity.is_confirmation_dialog = false;
                    dialogInterface.dismiss();
                }
                // The premium screen opens only for the positive button on a live activity, with a
                // bundle that marks the source as "success" and asks for the premium view.
                if (i == -1 && ActivityUtils.isActivityValid(shareActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "success");
                    bundle.putBoolean("is_need_to_show_premium", true);
                    ActivityUtils.openPremiumActivity(shareActivity, bundle);
                    return;
                }
                return;
            case 15:
                CloudMyDesignFragment.onDeleteConfirmed((CloudMyDesignFragment) this.owner, i);
                return;
            case 16:
                CustomBackgroundFragment backgroundFragment = (CustomBackgroundFragment) this.owner;
                int i3 = CustomBackgroundFragment.REQUEST_CODE;
                backgroundFragment.getClass();
                if (dialogInterface != null) {
                    // The dialog is cancelled before the settings screen is launched, so it does
                    // not stay open behind the settings screen.
                    dialogInterface.cancel();
                }
                // The catch absorbs any Throwable from building or starting the intent, such as
                // having no activity that handles the settings action, and it only prints the
                // trace.
                try {
                    if (i == -1 && ActivityUtils.isActivityValid(backgroundFragment.activity) && backgroundFragment.isAdded()) {
                        // A "package" URI with this app's package name opens the system details
                        // page for this app, where the user can grant a denied permission.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", backgroundFragment.activity.getPackageName(), null));
                        backgroundFragment.startActivity(intent);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 17:
                EditorFragment2 editorFragment = (EditorFragment2) this.owner;
                // If the host activity is gone or the fragment is detached, nothing happens,
                // including for the negative button.
                if (ActivityUtils.isActivityValid(editorFragment.hostActivity) && editorFragment.isAdded()) {
                    // Negative (-2) only dismisses the dialog; positive (-1) runs the leave-editor
                    // logic below; any other code does nothing.
                    if (i != -2) {
                        if (i == -1) {
                            ArrayList<JsonListObj> arrayList = editorFragment.pageItems;
                            // Leaving counts as having unsaved work in two cases: there are more
                            // than ApiConstants.twoValue pages and ad-free is not purchased, or an
                            // editor page reports unsaved changes. The page scan stops at
                            // the first such page.
                            boolean z = arrayList != null && arrayList.size() > ApiConstants.twoValue && !AppPreferences.getInstance().isPurchasedAdFree();
                            EditorFragment2.EditorPagerAdapter editorPagerAdapter = editorFragment.pagerAdapter;
                            if (editorPagerAdapter != null && editorPagerAdapter.fragments != null && !editorPagerAdapter.fragments.isEmpty()) {
                                Iterator<Fragment> it = editorFragment.pagerAdapter.fragments.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    Fragment next = it.next();
                                    if (next != null && (next instanceof EditorPageFragment) && ((EditorPageFragment) next).stickerEdited) {
                                        z = true;
                                        break;
                                    }
                                }
                            }
                            // On this path the design is saved as JSON with previewGenerated false
                            // and showLastEditDialog false under reEditId with value 1, and then
                            // the host finishes. With no currentPageHelper, the host finishes
                            // without saving.
                            if (z) {
                                MultiPageJsonList multiPageJsonList = editorFragment.currentPageHelper;
                                if (multiPageJsonList != null) {
                                    multiPageJsonList.setPreviewGenerated(Boolean.FALSE);
                                    editorFragment.currentPageHelper.setShowLastEditDialog(false);
                                    ReEditDao paletteHelper = editorFragment.getPaletteHelper();
                                    String json = GsonHolder.getExposedGson().toJson(editorFragment.currentPageHelper, MultiPageJsonList.class);
                                    paletteHelper.saveDesign(editorFragment.reEditId, 1, json);
                                }
                                editorFragment.hostActivity.finish();
                                return;
                            }
                            // The flag is raised when the helper reports previewGenerated false,
                            // previewOriginal false, or a null or empty sample image. A null
                            // Boolean on either preview getter skips that test instead of raising
                            // the flag.
                            if (!editorFragment.showLastEditDialog) {
                                MultiPageJsonList multiPageJsonList2 = editorFragment.currentPageHelper;
                                if (multiPageJsonList2 != null) {
                                    if (multiPageJsonList2.getPreviewGenerated() != null && !editorFragment.currentPageHelper.getPreviewGenerated()) {
                                        editorFragment.showLastEditDialog = true;
                                    } else if (editorFragment.currentPageHelper.getPreviewOriginal() != null && !editorFragment.currentPageHelper.getPreviewOriginal()) {
                                        editorFragment.showLastEditDialog = true;
                                    } else if (editorFragment.currentPageHelper.getSampleImage() == null || editorFragment.currentPageHelper.getSampleImage().length() == 0) {
                                        editorFragment.showLastEditDialog = true;
                                    }
                                }
                            }
                            // For each EditorPageFragment in the adapter, the flag takes the
                            // stickerEdited value of getCurrentFragment(), not of the page being
                            // iterated. The loop stops once the flag is true.
                            if (!editorFragment.showLastEditDialog) {
                                EditorFragment2.EditorPagerAdapter editorPagerAdapter2 = editorFragment.pagerAdapter;
                                if (editorPagerAdapter2 != null && editorPagerAdapter2.fragments != null && !editorPagerAdapter2.fragments.isEmpty()) {
                                    Iterator<Fragment> it2 = editorFragment.pagerAdapter.fragments.iterator();
                                    while (true) {
                                        if (!it2.hasNext()) {
                                            break;
                                        }
                                        Fragment next2 = it2.next();
                                        if (next2 != null && (next2 instanceof EditorPageFragment)) {
                                            editorFragment.showLastEditDialog = ((EditorPageFragment) editorFragment.getCurrentFragment()).stickerEdited;
                                            if (editorFragment.showLastEditDialog) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Leaving with no pending edits: the stored design's
                            // manual_design_status decides whether the record is deleted or kept.
                            if (!editorFragment.showLastEditDialog) {
                                if (ActivityUtils.isActivityValid(editorFragment.hostActivity) && editorFragment.isAdded()) {
                                    ReEditDao paletteHelper2 = editorFragment.getPaletteHelper();
                                    int i4 = editorFragment.reEditId;
                                    paletteHelper2.getClass();
                                    Uri uri = BusinessCardContentProvider.CONTENT_URI;
                                    ContentResolver contentResolver = paletteHelper2.contentResolver;
                                    // The status defaults to 2 if the resolver or URI is null, no
                                    // row matches, or the read throws, so those cases never
                                    // delete. With several matching rows, the last row's value
                                    // wins.
                                    int i5 = 2;
                                    if (contentResolver != null && uri != null) {
                                        Cursor query = contentResolver.query(uri, null, "id = ?", new String[]{String.valueOf(i4)}, null);
                                        if (query != null) {
                                            // The inner catch logs Exception and closes the
                                            // cursor. The outer catch closes the cursor for any
                                            // other Throwable before rethrowing, so the cursor is
                                            // closed on every exit.
                                            try {
                                                try {
                                                    if (query.moveToFirst()) {
                                                        do {
                                                            i5 = query.getInt(query.getColumnIndexOrThrow("manual_design_status"));
                                                        } while (query.moveToNext());
                                                    }
                                                    if (!query.isClosed()) {
                                                        query.close();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (!query.isClosed()) {
                                                        query.close();
                                                    }
                                                }
                                            } catch (Throwable th2) {
                                                if (!query.isClosed()) {
                                                    query.close();
                                                }
                                                throw th2;
                                            }
                                        }
                                    }
                                    // Status 0 deletes the stored design. Otherwise, when
                                    // no design is being auto-saved, the design is queued for saving.
                                    // The host finishes in both cases.
                                    if (i5 == 0) {
                                        editorFragment.getPaletteHelper().deleteById(editorFragment.reEditId);
                                    } else if (SessionManager.getInstance().getAutoSaveReEditId() == -1) {
                                        ActivityUtils.openEditorForReEdit(editorFragment.reEditId, editorFragment.activityContext.getApplicationContext());
                                    }
                                    editorFragment.hostActivity.finish();
                                    return;
                                }
                                return;
                            }
                            // Pending edits keep the user in the editor. selectedFormat is set to
                            // 3 before requestPermission so that format is in place when the
                            // request runs, and is_font_tip_show is written through the shared
                            // editor and applied.
                            editorFragment.selectedFormat = 3;
                            editorFragment.requestPermission();
                            AppPreferences appPreferences = AppPreferences.getInstance();
                            appPreferences.editor.putBoolean("is_font_tip_show", true);
                            appPreferences.editor.apply();
                            return;
                        }
                    } else if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
                return;
            case 19:
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.owner;
                String str = FeedbackFragment.TAG;
                feedbackFragment.getClass();
                if (dialogInterface != null) {
                    // The dialog is cancelled before any intent is started; the same
                    // settings-screen flow as mode 16, but for the feedback fragment's activity.
                    dialogInterface.cancel();
                }
                try {
                    if (i == -1 && ActivityUtils.isActivityValid(feedbackFragment.baseActivity) && feedbackFragment.isAdded()) {
                        Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent2.setData(Uri.fromParts("package", feedbackFragment.baseActivity.getPackageName(), null));
                        feedbackFragment.startActivity(intent2);
                        return;
                    }
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Casts owner without checking mode, so this listener must be built with a DesignListFragment
     * owner.
     */
    @Override
    public final void onItemClick(FontItem fontItem) {
        DesignListFragment sectionFragment = (DesignListFragment) this.owner;
        // The selection is held in a static field shared by all instances, as the item's key
        // paired with its heading flag. refreshSelection runs after the write so it sees the new
        // value.
        FontSelectionState.selectedKey = new Pair<>(fontItem.getKey(), Boolean.valueOf(fontItem.isHeading()));
        sectionFragment.refreshSelection();
    }

    /**
     * The ActivityResult is cast but its result code and data are never read; every result,
     * including a cancelled one, leads to a new storage permission request.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            default:
                PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) this.owner;
                ActivityResult activityResultData2 = (ActivityResult) obj;
                int i2 = PhotoPickerFragment.REQUEST_CODE;
                photoPickerFragment.requestStoragePermission();
                return;
        }
    }

    /**
     * owner is a one-element float array. Writing index 0 lets whoever holds the array read the
     * latest rating after the dialog closes.
     */
    @Override
    public final void onRatingChanged(float f) {
        ((float[]) this.owner)[0] = f;
    }

    /**
     * Cancelling the dialog turns off the owner's watermarkEnabled flag.
     */
    @Override
    public final void onCancelled() {
        ((BgRemovalShareImgActivity) this.owner).watermarkEnabled = false;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Delegates to PurchaseFragment, passing the owner so the static helper can set the title
        // of the tab at position i.
        PurchaseFragment.setTabTitle((PurchaseFragment) this.owner, tab, i);
    }

    /**
     * Every path except the 401 resend ends with succeeded false and one countDown, so a thread
     * waiting on doneLatch is released by this callback or by the resent request's callback.
     */
    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        CloudDeleteDesignWorker cloudDeleteDesignWorker = (CloudDeleteDesignWorker) this.owner;
        cloudDeleteDesignWorker.getClass();
        // Only ApiError carries the HTTP-style code used below; any other VolleyError takes the
        // final else branch.
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int code = apiError.getCode();
            // A 400 toggles cancelled. For example, the first 400 sets it to true and shows the
            // retry dialog with the worker as listener. A second 400 resets it to false and calls
            // finishWithError.
            if (code == 400) {
                if (cloudDeleteDesignWorker.cancelled) {
                    cloudDeleteDesignWorker.cancelled = false;
                    cloudDeleteDesignWorker.finishWithError();
                } else {
                    cloudDeleteDesignWorker.cancelled = true;
                    ActivityUtils.showRetryDialog(cloudDeleteDesignWorker.context, cloudDeleteDesignWorker);
                }
            } else if (code == 401) {
                String errCause = apiError.getErrCause();
                if (errCause != null && errCause.length() > 0) {
                    SessionManager.getInstance().setAuthToken(errCause);
                    FontPickerSession.getInstance().setSessionToken(errCause);
                    cloudDeleteDesignWorker.sendDeleteRequest();
                    return;
                } else {
                    // A 401 without a token gives up on these designs and drops their ids from the
                    // session.
                    SessionManager.getInstance().removeDesignIds(cloudDeleteDesignWorker.designRequest.getDesignIds());
                }
            } else if (code != 404) {
                SessionManager.getInstance().removeDesignIds(cloudDeleteDesignWorker.designRequest.getDesignIds());
            } else {
                cloudDeleteDesignWorker.finishWithError();
            }
        } else {
            // Network-level errors also drop the ids. When Crashlytics is available, an error log
            // is recorded with the worker's request JSON and the Volley error message.
            SessionManager.getInstance().removeDesignIds(cloudDeleteDesignWorker.designRequest.getDesignIds());
            if (FirebaseCrashlytics.getInstance() != null) {
                String errorMessage = VolleyErrorLogger.getErrorMessage(volleyError);
                Analytics.getInstance().getClass();
                StringHelpers.recordCrash(Analytics.buildErrorLog("CloudDeleteDesignWorker", "removeDesigns", cloudDeleteDesignWorker.requestJson, errorMessage, null), FirebaseCrashlytics.getInstance());
            }
        }
        cloudDeleteDesignWorker.succeeded = false;
        cloudDeleteDesignWorker.doneLatch.countDown();
    }

    /**
     * Only modes 2 and 4 are handled; for any other mode the response is ignored and no latch is
     * counted down.
     */
    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        int i2 = 0;
        switch (this.mode) {
            case 2:
                CloudByPassAPIWorker cloudByPassAPIWorker = (CloudByPassAPIWorker) this.owner;
                UserResponse userResponse = (UserResponse) obj;
                cloudByPassAPIWorker.getClass();
                // The static started flag is cleared before the response is checked, so it is
                // reset whether the call succeeded or not.
                CloudByPassAPIWorker.started = false;
                // Success needs code 200 and a non-null bypass flag. A bypass user (1) turns
                // premium on in the session and font config and refreshes the font add buttons.
                // Any other value turns it off.
                if (userResponse != null && userResponse.getCode() != null && userResponse.getCode().intValue() == 200 && userResponse.getData() != null && userResponse.getData().getIsBypassUser() != null) {
                    if (userResponse.getData().getIsBypassUser().intValue() == 1) {
                        SessionManager.getInstance().setPremiumFlag(1);
                        FontConfigManager.getInstance().purchaseState = 1;
                        FontConfigManager.FontActionCallback callback = FontConfigManager.getInstance().callback;
                        if (callback != null) {
                            ((MyFontsFragment) callback).updateAddButtons();
                        }
                        ActivityUtils.setDimensions(-2, -2);
                    } else {
                        SessionManager.getInstance().setPremiumFlag(0);
                        FontConfigManager.getInstance().purchaseState = 0;
                    }
                    // succeeded is set only on success; a failed response leaves it at whatever
                    // value it already had.
                    cloudByPassAPIWorker.succeeded = true;
                }
                // Counted down on every response, valid or not, so the waiting thread is always
                // released.
                cloudByPassAPIWorker.doneLatch.countDown();
                return;
            case 4:
                CloudDeleteUploadsWorker cloudDeleteUploadsWorker = (CloudDeleteUploadsWorker) this.owner;
                UploadsDeleteResponse uploadsDeleteResponse = (UploadsDeleteResponse) obj;
                cloudDeleteUploadsWorker.getClass();
                // A null response or a missing or non-200 code counts as failure.
                if (uploadsDeleteResponse != null && uploadsDeleteResponse.getCode() != null && uploadsDeleteResponse.getCode().intValue() == 200) {
                    cloudDeleteUploadsWorker.succeeded = true;
                } else {
                    // The ids removed come from the worker's own response field, not from the
                    // callback argument, which may be null here.
                    SessionManager.getInstance().removeUploadIds(cloudDeleteUploadsWorker.response.getUploadIds());
                    cloudDeleteUploadsWorker.succeeded = false;
                }
                cloudDeleteUploadsWorker.doneLatch.countDown();
                return;
        }
    }
}
