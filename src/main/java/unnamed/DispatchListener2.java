package unnamed;

import com.bumptech.glide.Priority;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.core.cloud_save.worker.CloudByPassAPIWorker;
import com.core.cloud_save.worker.CloudDeleteDesignWorker;
import com.core.cloud_save.worker.CloudDeleteUploadsWorker;
import com.core.constants.ApiConstants;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.activity.BgRemovalShareImgActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;
import com.ui.editor.fragment.EditorFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One listener type serves many callback interfaces. In the switching methods, mode picks the
 * branch, and owner is the object that branch works on. Each branch casts owner to its own type,
 * so pairing a mode with the wrong owner throws ClassCastException when the callback fires.
 * Methods without a switch cast owner whatever the mode.
 */
public final class DispatchListener2 implements ab0, ContentReceiver, Response.Listener, Response.ErrorListener, VideoFrameReleaseHelper.DisplayHelper.Listener, AnalyticsEventLogger, Deferred.DeferredHandler, SuccessContinuation, MyFontsFragment.SwipeListener, RateDialog.Callbacks.RatingCallback, RateDialog.Callbacks.DialogCancelCallback, DialogCallback, ProgressCallback, TabLayoutMediator.TabConfigurationStrategy, ResultCallbacks.ResultListener, InputFieldAdapter.OnItemClickListener {
    public final int mode;
    public final Object owner;

    public DispatchListener2(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. Any other button
        // counts as not positive.
        switch (this.mode) {
            case 13:
                CloudShareImgActivity shareActivity = (CloudShareImgActivity) this.owner;
                int i2 = CloudShareImgActivity.defaultIntValue;
                shareActivity.getClass();
                // Every button other than positive, neutral included, is logged as NotNow.
                AnalyticsLogger.getInstance().logEventWithSource(i == -1 ? "Upgrade" : "NotNow", "showPurchaseDialog");
                // dialogActive is cleared only when a dialog instance is passed in.
                if (dialogInterface != null) {
                    shareActivity.dialogActive = false;
                    dialogInterface.dismiss();
                }
                // The premium screen opens only for the positive button, and only while the
                // activity is still valid.
                if (i == -1 && ActivityUtils.isActivityValid(shareActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("come_from", "success");
                    bundle.putBoolean("is_need_to_show_premium", true);
                    ActivityUtils.openPremiumActivity(shareActivity, bundle);
                    return;
                }
                return;
            case 14:
                SignInFragment signInFragment = (SignInFragment) this.owner;
                // Logging is skipped once the fragment has left its activity.
                if (ActivityUtils.isActivityValid(signInFragment.activity) && signInFragment.isAdded()) {
                    AnalyticsLogger.getInstance().logEventWithSource("OK", "signInErrorDialog");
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
                // The dialog is cancelled first, whichever button was pressed.
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                // Opens the system details page for this app's own package. Any failure to start
                // it is printed and swallowed instead of escaping the callback.
                try {
                    if (i == -1 && ActivityUtils.isActivityValid(backgroundFragment.activity) && backgroundFragment.isAdded()) {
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
                MultiPageEditorFragment editorFragment = (MultiPageEditorFragment) this.owner;
                if (ActivityUtils.isActivityValid(editorFragment.hostActivity) && editorFragment.isAdded()) {
                    // Negative only dismisses. Any button other than -1 and -2 does nothing.
                    if (i != -2) {
                        if (i == -1) {
                            ArrayList<JsonListObj> arrayList = editorFragment.pageItems;
                            // Leaving counts as having unsaved work in two cases: there are more
                            // than ApiConstants.twoValue pages and ad-free is not purchased, or an
                            // EditorFragment page reports unsaved changes. The page scan stops at
                            // the first such page.
                            boolean z = arrayList != null && arrayList.size() > ApiConstants.twoValue && !AppPreferences.getInstance().isPurchasedAdFree();
                            MultiPageEditorFragment.EditorPagerAdapter editorPagerAdapter = editorFragment.pagerAdapter;
                            if (editorPagerAdapter != null && editorPagerAdapter.fragments != null && !editorPagerAdapter.fragments.isEmpty()) {
                                Iterator<Fragment> it = editorFragment.pagerAdapter.fragments.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    Fragment next = it.next();
                                    if (next != null && (next instanceof EditorFragment) && ((EditorFragment) next).hasUnsavedChanges()) {
                                        z = true;
                                        break;
                                    }
                                }
                            }
                            // Unsaved work is written back under reEditId with previewGenerated
                            // false and the last-edit dialog switched off. The host then finishes
                            // without asking.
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
                            // Otherwise the last-edit dialog is needed if the preview was not
                            // generated, the original preview is false, or the sample image is
                            // null or empty. A null preview flag counts as not set.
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
                            if (!editorFragment.showLastEditDialog) {
                                MultiPageEditorFragment.EditorPagerAdapter editorPagerAdapter2 = editorFragment.pagerAdapter;
                                if (editorPagerAdapter2 != null && editorPagerAdapter2.fragments != null && !editorPagerAdapter2.fragments.isEmpty()) {
                                    Iterator<Fragment> it2 = editorFragment.pagerAdapter.fragments.iterator();
                                    while (true) {
                                        if (!it2.hasNext()) {
                                            break;
                                        }
                                        Fragment next2 = it2.next();
                                        if (next2 != null && (next2 instanceof EditorFragment)) {
                                            editorFragment.showLastEditDialog = ((EditorFragment) editorFragment.getCurrentFragment()).hasEdits;
                                            if (editorFragment.showLastEditDialog) {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // No dialog is needed, so the stored design's manual_design_status is
                            // read before leaving.
                            if (!editorFragment.showLastEditDialog) {
                                if (ActivityUtils.isActivityValid(editorFragment.hostActivity) && editorFragment.isAdded()) {
                                    ReEditDao paletteHelper2 = editorFragment.getPaletteHelper();
                                    int i4 = editorFragment.reEditId;
                                    paletteHelper2.getClass();
                                    Uri uri = BusinessCardContentProvider.CONTENT_URI;
                                    ContentResolver contentResolver = paletteHelper2.contentResolver;
                                    // This default stays when the resolver or URI is null or no
                                    // row matches. With several rows, the last one wins.
                                    int i5 = 2;
                                    if (contentResolver != null && uri != null) {
                                        Cursor query = contentResolver.query(uri, null, "id = ?", new String[]{String.valueOf(i4)}, null);
                                        if (query != null) {
                                            // The cursor is closed on success, on Exception and on
                                            // any other Throwable, which is rethrown. The isClosed
                                            // check prevents a second close.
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
                            // The dialog is needed, so format 3 is set before requestPermission
                            // and the font tip is marked as shown.
                            editorFragment.defaultFormat = 3;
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
            default:
                // onConfirm gets true only for the positive button. A null listener is skipped,
                // but the dialog is still dismissed.
                EditorListener editorListener = (EditorListener) this.owner;
                SimpleDateFormat simpleDateFormat = ActivityUtils.dateFormat;
                if (editorListener != null) {
                    editorListener.onConfirm(i == -1);
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onItemClick(FontItem fontItem) {
        // Stores the clicked font as a shared selection of key and heading flag, then refreshes
        // the list.
        SectionFragment sectionFragment = (SectionFragment) this.owner;
        int i = SectionFragment.defaultIntValue;
        sectionFragment.getClass();
        FontSelectionState.selection = new Pair<>(fontItem.getKey(), Boolean.valueOf(fontItem.isHeading()));
        sectionFragment.refreshList();
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 18:
                EditorFragment editorFragment = (EditorFragment) this.owner;
                ActivityResultData activityResultData = (ActivityResultData) obj;
                int i = EditorFragment.EDIT_REQUEST_CODE;
                editorFragment.getClass();
                // Acts only on RESULT_OK with data while the selected sticker is a
                // DrawableSticker. Anything else is ignored.
                if (activityResultData != null && activityResultData.resultCode == -1 && activityResultData.data != null && editorFragment.stickerView != null && editorFragment.stickerView.getCurrentSticker() != null && (editorFragment.stickerView.getCurrentSticker() instanceof DrawableSticker)) {
                    try {
                        // Works on the result of clone(). The old template JSON is kept for
                        // Logger.logUpdate.
                        TemplateData clone = editorFragment.stickerView.getCurrentSticker().getInfographicJson().clone();
                        TemplateJson svgJson = clone.getTemplateJson();
                        TemplateData templateData = null;
                        // A missing or malformed EXTRA_SVG_SMART_VIEW_JSON leaves templateData
                        // null, so the clone is applied with its template unchanged.
                        try {
                            String stringExtra = activityResultData.data.getStringExtra("EXTRA_SVG_SMART_VIEW_JSON");
                            templateData = GsonHolder.getSpecialFloatsGson().fromJson(stringExtra, TemplateData.class);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        if (templateData != null) {
                            clone.setTemplateJson(templateData.getTemplateJson());
                            Logger.logUpdate(clone, svgJson);
                        }
                        editorFragment.applyInfographic(clone, true);
                        return;
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // Storage permission is requested whatever the result holds.
                PhotoPickerFragment photoPickerFragment = (PhotoPickerFragment) this.owner;
                ActivityResultData activityResultData2 = (ActivityResultData) obj;
                int i2 = PhotoPickerFragment.REQUEST_CODE;
                photoPickerFragment.requestStoragePermission();
                return;
        }
    }

    /**
     * owner is a float array used as a mutable box. Each update overwrites slot 0, so a reader
     * sees only the latest value.
     */
    @Override
    public final void onProgress(float f) {
        ((float[]) this.owner)[0] = f;
    }

    /**
     * Cancelling turns off the watermark on the share activity.
     */
    @Override
    public final void onCancelled() {
        ((BgRemovalShareImgActivity) this.owner).watermarkEnabled = false;
    }

    /**
     * Maps d through the helper's mapper, then passes the result to Log2.clamp with minValue and
     * maxValue as bounds.
     */
    @Override
    public final double f(double d) {
        SeekBarHelper seekBarHelper = (SeekBarHelper) this.owner;
        return Log2.clamp(seekBarHelper.mapper.f(d), seekBarHelper.minValue, seekBarHelper.maxValue);
    }

    /**
     * Repackages the platform content info for the view held in owner. Returns false when the
     * read-grant request fails.
     */
    public final boolean receiveContent(PlatformContentInfo platformContentInfo, int i, Bundle bundle) {
        View view = (View) this.owner;
        // Bit 1 of the flags asks for a read grant on the content URI. InputContentInfo exists
        // only from API 25, so older devices go straight to building the clip.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                platformContentInfo.info.requestPermission();
            } catch (Exception e) {
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) platformContentInfo.info.getInputContentInfo();
            // The caller's bundle is copied, not changed, before the InputContentInfo is added
            // under the androidx key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The link URI becomes the only clip item, and the content URI is set on the builder
        // separately.
        ClipData clipData = new ClipData(platformContentInfo.info.getDescription(), new ClipData.Item(platformContentInfo.info.getLinkUri()));
        h00.a builder = new h00.a(clipData, 2);
        Uri contentUri = platformContentInfo.info.getContentUri();
        builder.a.a(contentUri);
        builder.a.setExtras(bundle);
        // A null result from bp3.o is taken to mean all content was consumed. Any other result
        // returns false.
        if (bp3.o(view, builder.a.build()) == null) {
            return true;
        }
        return false;
    }

    /**
     * Mode 7 goes to the native-component proxy. Every other mode treats owner as a
     * CrashlyticsRemoteConfigListener.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        switch (this.mode) {
            case 7:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.owner, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.owner, provider);
                return;
        }
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public final void logEvent(String str, Bundle bundle) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.owner, str, bundle);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        PurchaseFragment.setTabTitle((PurchaseFragment) this.owner, tab, i);
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.owner, display);
    }

    /**
     * Every path ends with succeeded false and one countDown, so a thread waiting on doneLatch is
     * released whatever the error.
     */
    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        CloudDeleteDesignWorker cloudDeleteDesignWorker = (CloudDeleteDesignWorker) this.owner;
        cloudDeleteDesignWorker.getClass();
        if (volleyError instanceof ApiError) {
            ApiError apiError = (ApiError) volleyError;
            int code = apiError.getCode();
            // A 400 toggles cancelled. The first one shows a retry dialog. A second one in a row
            // resets the flag and finishes with error.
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
                } else {
                    SessionManager.getInstance().removeDesignIds(cloudDeleteDesignWorker.designRequest.getDesignIds());
                }
            } else if (code != 404) {
                SessionManager.getInstance().removeDesignIds(cloudDeleteDesignWorker.designRequest.getDesignIds());
            } else {
                cloudDeleteDesignWorker.finishWithError();
            }
        } else {
            // Non-API errors drop the IDs and are recorded to Crashlytics along with the request
            // JSON.
            SessionManager.getInstance().removeDesignIds(cloudDeleteDesignWorker.designRequest.getDesignIds());
            if (FirebaseCrashlytics.getInstance() != null) {
                String errorMessage = VolleyErrorLogger.getErrorMessage(volleyError);
                Analytics.getInstance().getClass();
                StringHelpers.recordCrash(Analytics.buildErrorMessage("CloudDeleteDesignWorker", "removeDesigns", cloudDeleteDesignWorker.requestJson, errorMessage, null), FirebaseCrashlytics.getInstance());
            }
        }
        cloudDeleteDesignWorker.succeeded = false;
        cloudDeleteDesignWorker.doneLatch.countDown();
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        int i2 = 0;
        switch (this.mode) {
            case 2:
                CloudByPassAPIWorker cloudByPassAPIWorker = (CloudByPassAPIWorker) this.owner;
                UserResponse userResponse = (UserResponse) obj;
                cloudByPassAPIWorker.getClass();
                // The static started flag is cleared first, so another run can begin even when the
                // response is unusable.
                CloudByPassAPIWorker.started = false;
                // Success needs code 200 and a non-null premium status. Premium 1 turns premium on
                // in the session and font config and refreshes the font add buttons. Any other
                // value turns it off.
                if (userResponse != null && userResponse.getCode() != null && userResponse.getCode().intValue() == 200 && userResponse.getData() != null && userResponse.getData().getPremiumStatus() != null) {
                    if (userResponse.getData().getPremiumStatus().intValue() == 1) {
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
                    cloudByPassAPIWorker.succeeded = true;
                }
                // The latch is released on every response. When the check fails, succeeded is left
                // unchanged.
                cloudByPassAPIWorker.doneLatch.countDown();
                return;
            case 4:
                CloudDeleteUploadsWorker cloudDeleteUploadsWorker = (CloudDeleteUploadsWorker) this.owner;
                UploadsDeleteResponse uploadsDeleteResponse = (UploadsDeleteResponse) obj;
                cloudDeleteUploadsWorker.getClass();
                // Any code other than 200, or a null response, drops the pending upload IDs and
                // marks failure.
                if (uploadsDeleteResponse != null && uploadsDeleteResponse.getCode() != null && uploadsDeleteResponse.getCode().intValue() == 200) {
                    cloudDeleteUploadsWorker.succeeded = true;
                } else {
                    SessionManager.getInstance().removeUploadIds(cloudDeleteUploadsWorker.uploadRequest.getUploadIds());
                    cloudDeleteUploadsWorker.succeeded = false;
                }
                cloudDeleteUploadsWorker.doneLatch.countDown();
                return;
            case 20:
                CategoryFragment categoryFragment = (CategoryFragment) this.owner;
                CategoryResponse categoryResponse = (CategoryResponse) obj;
                int i6 = CategoryFragment.defaultIntValue;
                // Progress is hidden before the validity check, so it goes away even if the
                // fragment has left.
                categoryFragment.hideProgress();
                if (ActivityUtils.isActivityValid(categoryFragment.activity) && categoryFragment.isAdded()) {
                    // A missing or empty category list leaves the stored catalog and the UI
                    // untouched.
                    if (categoryResponse != null && categoryResponse.getData() != null && categoryResponse.getData().getCategoryList() != null && categoryResponse.getData().getCategoryList().size() > 0) {
                        categoryResponse.getData().getCategoryList().size();
                        ArrayList<Category> arrayList = new ArrayList<>();
                        // Only categories whose isFeatured is 1 are kept.
                        for (Category category : categoryResponse.getData().getCategoryList()) {
                            if (category.getIsFeatured().intValue() == 1) {
                                arrayList.add(category);
                            }
                        }
                        CategoryListPayload categoryListPayload = new CategoryListPayload();
                        categoryListPayload.setSubCategoryList(arrayList);
                        // The featured list is saved as a subcategory list before loadCategoryUi
                        // runs.
                        String json = GsonHolder.getSpecialFloatsGson().toJson(categoryListPayload, CategoryListPayload.class);
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        appPreferences.editor.putString("catelog_with_featured_sync", json);
                        appPreferences.editor.apply();
                        categoryFragment.loadCategoryUi();
                        return;
                    }
                    return;
                }
                return;
            default:
                SubCategoryWorker subCategoryWorker = (SubCategoryWorker) this.owner;
                CatalogResponse catalogResponse = (CatalogResponse) obj;
                // This needs a context and a non-empty subcategory list. Otherwise nothing is
                // stored or loaded.
                if (subCategoryWorker.context != null && catalogResponse != null && catalogResponse.getData() != null && catalogResponse.getData().getSubCategoryList() != null && catalogResponse.getData().getSubCategoryList().size() > 0) {
                    AppPreferences appPreferences2 = AppPreferences.getInstance();
                    String json2 = subCategoryWorker.gson.toJson(catalogResponse.getData());
                    appPreferences2.editor.putString("catelog_with_featured_sync", json2);
                    appPreferences2.editor.apply();
                    // Sample images are preloaded once per subcategory pass. The first two passes
                    // use IMMEDIATE priority and later passes use LOW, and each pass loads every
                    // sample card. For example, 5 subcategories and 3 cards give 6 IMMEDIATE and 9
                    // LOW loads.
                    for (int i7 = 0; i7 < catalogResponse.getData().getSubCategoryList().size(); i7++) {
                        if (i7 < 2) {
                            if (catalogResponse.getData().getSampleCards().get(i7) != null && catalogResponse.getData().getSampleCards().size() > 0) {
                                for (int i8 = 0; i8 < catalogResponse.getData().getSampleCards().size(); i8++) {
                                    if (catalogResponse.getData().getSampleCards().get(i8).getSampleImg() != null && !catalogResponse.getData().getSampleCards().get(i8).getSampleImg().isEmpty()) {
                                        String sampleImg = catalogResponse.getData().getSampleCards().get(i8).getSampleImg();
                                        // The image loader is created on first use and reused
                                        // afterwards.
                                        if (subCategoryWorker.imageLoader == null) {
                                            subCategoryWorker.imageLoader = new ImageLoader(subCategoryWorker.context);
                                        }
                                        subCategoryWorker.imageLoader.load(sampleImg, new ImmediateSuccessListener(), new ImmediateErrorListener(), Priority.IMMEDIATE);
                                    }
                                }
                            }
                        } else if (catalogResponse.getData().getSampleCards() != null && catalogResponse.getData().getSampleCards().size() > 0) {
                            for (int i9 = 0; i9 < catalogResponse.getData().getSampleCards().size(); i9++) {
                                if (catalogResponse.getData().getSampleCards().get(i9).getSampleImg() != null && !catalogResponse.getData().getSampleCards().get(i9).getSampleImg().isEmpty()) {
                                    String sampleImg2 = catalogResponse.getData().getSampleCards().get(i9).getSampleImg();
                                    if (subCategoryWorker.imageLoader == null) {
                                        subCategoryWorker.imageLoader = new ImageLoader(subCategoryWorker.context);
                                    }
                                    subCategoryWorker.imageLoader.load(sampleImg2, new LowSuccessListener(), new LowErrorListener(), Priority.LOW);
                                }
                            }
                        }
                    }
                    if (!subCategoryWorker.gson.toJson(catalogResponse.getData()).equalsIgnoreCase(AppPreferences.getInstance().prefs.getString("catelog_with_featured_sync", ""))) {
                        if (catalogResponse.getData() != null && catalogResponse.getData().getSubCategoryList() != null && catalogResponse.getData().getSubCategoryList().size() > 0) {
                            while (i2 < catalogResponse.getData().getSubCategoryList().size()) {
                                Category category2 = catalogResponse.getData().getSubCategoryList().get(i2);
                                int i10 = i2;
                                while (i10 > 5) {
                                    i10 -= 5;
                                    i10++;
                                }
                                category2.setGradient_id(i10);
                                i2++;
                            }
                        }
                        AppPreferences appPreferences3 = AppPreferences.getInstance();
                        String json3 = subCategoryWorker.gson.toJson(catalogResponse);
                        appPreferences3.editor.putString("catelog_with_featured_sync", json3);
                        appPreferences3.editor.apply();
                    }
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.owner, (ConfigContainer) obj);
    }
}
