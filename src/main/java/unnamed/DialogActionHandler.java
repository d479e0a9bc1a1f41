package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.cloud_save.worker.CloudDeleteDesignWorker;
import com.core.cloud_save.worker.CloudDeleteFolderWorker;
import com.core.session.SessionManager;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.optimumbrew.obcolorpicker.ui.view.ObColorPickerGradientSeekBar;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.activity.BrandProfileActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * Single callback object for many unrelated listener interfaces. Methods that switch on id pick a
 * branch by it, and every branch casts target to the type that branch expects. A mismatched id and
 * target therefore throws ClassCastException. Methods without a switch ignore id.
 */
public final class DialogActionHandler implements DoubleOperator, Response.ErrorListener, Response.Listener, OnSuccessListener, DialogCallback, SynchronizationGuard.CriticalSection, TrackSelectionUtil.AdaptiveTrackSelectionFactory, CanvasCompat.CanvasOperation, BreadcrumbSource, Continuation, ObColorPickerGradientSeekBar.ColorChangeListener, SwipeRefreshLayout.OnRefreshListener, ShareDialog.Builder.ConfirmListener, AsyncLoader.Callback {
    public final int kind;
    public final DesignHostFragment owner;
    public final int id;
    public final Object target;

    public DialogActionHandler(DesignHostFragment designHostFragment, int i) {
        this.kind = i;
        this.owner = designHostFragment;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
        int i2;
        // id picks the dialog's owner. -1 for i is DialogInterface.BUTTON_POSITIVE.
        int i3 = this.id;
        boolean z = false;
        switch (i3) {
            case 6:
                ApiClient apiClient3 = (ApiClient) this.target;
                ApiClient defaultClient = ApiClient.DEFAULT_CLIENT;
                // Reloads whichever button was pressed.
                apiClient3.reload();
                return;
            case 19:
                BrandProfileActivity brandProfileActivity = (BrandProfileActivity) this.target;
                int i4 = BrandProfileActivity.REQUEST_CODE;
                brandProfileActivity.getClass();
                // The dialog is cancelled for either button. The settings page opens only on the
                // positive button, and any Throwable is printed and swallowed.
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                try {
                    // Open the app's system settings page
                    if (i == -1 && ActivityUtils.isActive(brandProfileActivity)) {
                        Intent intent = new Intent("android." + "settings.APPLICATION_DETAILS_SETTINGS");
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
                int i5 = AccountSettingsFragment.REQUEST_CODE;
                accountSettingsFragment2.getClass();
                // Both choices are logged before the cancel path returns.
                if (i == -1) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                AnalyticsLogger.getInstance().logEventWithSource(i2 != 0 ? "SignOut" : "Cancel", "showSignOutDialog");
                if (i2 == 0) {
                    return;
                }
                // Nothing happens, not even dismissing the dialog, once the host activity is
                // inactive or the fragment is detached.
                if (ActivityUtils.isActive(accountSettingsFragment2.baseActivity) && accountSettingsFragment2.isAdded()) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    if (!NetworkUtils.isConnected()) {
                        accountSettingsFragment2.showSnackBar(accountSettingsFragment2.baseActivity.getResources().getString(R.string.err_no_unable_to_connect));
                        return;
                    }
                    SignInHelper signInHelper = SignInHelper.getInstance();
                    signInHelper.setAuthCallback(accountSettingsFragment2);
                    SignInHelper signInHelper2 = SignInHelper.getInstance();
                    // While a sign-in is running, sign-out is skipped and the listener is told an
                    // API call is in progress instead.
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
                // Only the positive button opens the purchase screen, and the event is logged only
                // then.
                if (i != -1) {
                    return;
                }
                AnalyticsLogger.getInstance().logEventWithSource("btnUpgrade", "showPurchaseDialog");
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                if (ActivityUtils.isActive(purchaseFragment.baseActivity)) {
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
                    if (i == -1 && ActivityUtils.isActive(editorFragment.hostActivity)) {
                        Intent intent3 = new Intent("android." + "settings.APPLICATION_DETAILS_SETTINGS");
                        Uri fromParts3 = Uri.fromParts("package", editorFragment.hostActivity.getPackageName(), null);
                        intent3.setData(fromParts3);
                        // Uses startActivityForResult with request code 123, so the fragment gets
                        // a result when the user returns from settings, unlike the sibling cases.
                        editorFragment.startActivityForResult(intent3, 123);
                    }
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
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
                // A null listener is allowed; the dialog is still dismissed. The listener gets
                // true only for the positive button and is called before dismissal.
                BusinessCardListener businessCardListener = (BusinessCardListener) this.target;
                SimpleDateFormat simpleDateFormat = ActivityUtils.DATE_FORMAT;
                if (businessCardListener != null) {
                    if (i == -1) {
                        z = true;
                    }
                    businessCardListener.onConfirmed(z);
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onColorChanged(int position, int color) {
        ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.target;
        ColorPickerDialog.SelectedColor selectedColor = colorPickerDialog.selectedColor;
        if (selectedColor != null) {
            selectedColor.position = position;
        }
        // Alpha is dropped, so the stored color is always opaque: 0x80FF0000 becomes 0xFFFF0000,
        // and toHexString then yields the eight digits "ffff0000".
        int rgb = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
        colorPickerDialog.colorHex = HexColorUtils.toColorString(Integer.toHexString(rgb));
        colorPickerDialog.red = Color.red(rgb);
        colorPickerDialog.green = Color.green(rgb);
        colorPickerDialog.blue = Color.blue(rgb);
        ColorPickerDialog.SelectedColor currentSelection = colorPickerDialog.selectedColor;
        if (currentSelection != null) {
            currentSelection.color = rgb;
            currentSelection.colorView.setBackground(colorPickerDialog.createSwatchDrawable(colorPickerDialog.swatchStyle, rgb));
        }
        // currentColors must be refreshed after the swatch update above, because the preset match
        // below compares against it.
        colorPickerDialog.currentColors = colorPickerDialog.getCurrentColors();
        ColorPreset selectedPreset;
        ColorPresetAdapter presetAdapter;
        // A preset stays selected only while its color list equals currentColors exactly. When
        // they differ, the preset is deselected.
        if (colorPickerDialog.selectedPresetPosition != -1 && (selectedPreset = colorPickerDialog.selectedPreset) != null && !Arrays.equals(selectedPreset.getColorList(), colorPickerDialog.currentColors) && (presetAdapter = colorPickerDialog.presetAdapter) != null) {
            // The picked color no longer matches the selected preset, so clear its selection
            int previousPosition = colorPickerDialog.selectedPresetPosition;
            // The holder is null when the row is off screen. Only the adapter's selectedPosition
            // is reset then, and the row picks that up when it is rebound.
            ColorPresetAdapter.PresetViewHolder holder = (ColorPresetAdapter.PresetViewHolder) presetAdapter.recyclerView.findViewHolderForAdapterPosition(previousPosition);
            presetAdapter.selectedPosition = -1;
            if (holder != null) {
                holder.selectionMark.setVisibility(8);
                holder.borderView.setBackgroundResource(ColorPickerDrawables.ob_color_picker_selectborder_transperant);
            }
            colorPickerDialog.selectedPreset = null;
            colorPickerDialog.selectedPresetPosition = -1;
        } else {
            // This branch also runs when the selected preset still matches, which re-selects the
            // same index. The index from the adapter is used directly on presets, so the two lists
            // must stay in the same order.
            int presetIndex = colorPickerDialog.presetAdapter.indexOf(colorPickerDialog.currentColors);
            if (presetIndex >= 0) {
                ArrayList<ColorPreset> presets = colorPickerDialog.presets;
                if (presets != null && presets.size() > 0) {
                    colorPickerDialog.selectedPreset = colorPickerDialog.presets.get(presetIndex);
                    colorPickerDialog.selectedPresetPosition = presetIndex;
                    colorPickerDialog.presetAdapter.notifyDataSetChanged();
                }
            }
        }
        // The flag stays false while the text fields are written and is set back to true only at
        // the end, so no return may be added between the two lines.
        colorPickerDialog.textWatcherEnabled = false;
        colorPickerDialog.refreshPreview();
        String colorHex = colorPickerDialog.colorHex;
        String hexDigits = "";
        if (colorHex != null) {
            hexDigits = colorHex.replace("#", "").trim();
        }
        TextView txtHex = colorPickerDialog.txtHex;
        if (txtHex != null) {
            txtHex.setText(HexColorUtils.formatHex(hexDigits));
        }
        TextView txtRed = colorPickerDialog.txtRed;
        if (txtRed != null && colorPickerDialog.txtGreen != null && colorPickerDialog.txtBlue != null) {
            txtRed.setText(String.valueOf(colorPickerDialog.red));
            colorPickerDialog.txtGreen.setText(String.valueOf(colorPickerDialog.green));
            colorPickerDialog.txtBlue.setText(String.valueOf(colorPickerDialog.blue));
        }
        EditText activeEditText = colorPickerDialog.activeEditText;
        if (activeEditText != null) {
            // Keeps the cursor at the end of the newly set text.
            activeEditText.setSelection(activeEditText.getText().length());
        }
        colorPickerDialog.textWatcherEnabled = true;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Pull-to-refresh reloads the user's fonts.
        MyFontsFragment myFontsFragment = (MyFontsFragment) this.target;
        String str = MyFontsFragment.TAG;
        myFontsFragment.refreshMyFonts();
    }

    @Override
    public final void onResult(Object obj) {
        SvgFontFragment svgFontFragment = (SvgFontFragment) this.target;
        // Rebinds every family row before updating the selected font.
        RecyclerView.Adapter adapter = svgFontFragment.familyAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        svgFontFragment.updateSelectedFont(true);
    }

    @Override
    public final void onConfirmed(ShareDialog shareDialog) {
        CloudShareImgActivity cloudShareImgActivity = (CloudShareImgActivity) this.target;
        int i = CloudShareImgActivity.defaultIntValue;
        cloudShareImgActivity.getClass();
        // Feedback is marked given only when openUrl returns without throwing. If the activity is
        // inactive, the dialog stays open.
        try {
            if (ActivityUtils.isActive(cloudShareImgActivity)) {
                ActivityUtils.openUrl(cloudShareImgActivity, "http://play.google.com/store/apps/details?id=" + cloudShareImgActivity.getPackageName());
                PrefsStore.getInstance().setFeedbackGiven(Boolean.TRUE);
                shareDialog.dismiss();
            }
        } catch (ActivityNotFoundException unused) {
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(cloudShareImgActivity, R.string.err_no_app_found, 1).show();
        } finally {
            // Runs on every outcome, so ratingShown is cleared even when no store app handles the
            // link.
            cloudShareImgActivity.ratingShown = false;
        }
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) this.target, breadcrumbHandler);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        NavigationView.a((NavigationView) this.target, canvas);
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Piecewise curve: at or above threshold it returns (slope*d + offset)^exponent, below it
     * linearSlope*d. With threshold 0.5, slope 2, offset 1, exponent 2, d = 1 gives (2+1)^2 = 9,
     * and d = 0.25 gives linearSlope*0.25. A negative base with a non-integer exponent makes
     * Math.pow return NaN.
     */
    @Override
    public final double applyAsDouble(double d) {
        PowerCurve powerCurve = (PowerCurve) this.target;
        r21.e(powerCurve, "$function");
        if (d >= powerCurve.threshold) {
            return Math.pow(powerCurve.slope * d + powerCurve.offset, powerCurve.exponent);
        }
        return powerCurve.linearSlope * d;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        int i = id;
        switch (i) {
            case 1:
                CloudAutoSaveDesignWorker cloudAutoSaveDesignWorker = (CloudAutoSaveDesignWorker) this.target;
                cloudAutoSaveDesignWorker.getClass();
                // With no connection, status 3 is written to both stores and the worker returns.
                // It neither retries nor calls finishWork.
                if (error instanceof NoConnectionError) {
                    ActivityUtils.updateStatus(cloudAutoSaveDesignWorker.workRequestId, 3);
                    cloudAutoSaveDesignWorker.getDbHelper().updateStatus(cloudAutoSaveDesignWorker.workRequestId, 3);
                    return;
                } else if (error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;
                    int errorCode = ApiErrorUtils.getStatusCode(apiError);
                    if (errorCode != 400) {
                        if (errorCode != 401) {
                            if (errorCode != 404) {
                                int retryCount3 = cloudAutoSaveDesignWorker.retryCount;
                                // Bounded retry: starting from a count of 0, four retries are made
                                // and the fifth failure writes status 5 and finishes. This bound
                                // is shared with the generic error path below.
                                if (retryCount3 > 3) {
                                    ActivityUtils.updateStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                                    cloudAutoSaveDesignWorker.getDbHelper().updateStatus(cloudAutoSaveDesignWorker.workRequestId, 5);
                                    cloudAutoSaveDesignWorker.finishWork(true);
                                    return;
                                }
                                cloudAutoSaveDesignWorker.retryCount = retryCount3 + 1;
                                String saveJson = cloudAutoSaveDesignWorker.saveJson;
                                // A non-blank saveJson is resubmitted as is; otherwise saveDesign
                                // runs first.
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
                        String errCause4 = apiError.getErrCause();
                        // A 401 that carries a cause stores it in both sessions and resubmits.
                        // This resubmission does not touch retryCount, so it is not bounded by the
                        // limit above.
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
                    String a = VolleyErrorLogger.getErrorMessage(error);
                    Analytics analytics = Analytics.getInstance();
                    String apiName;
                    // Reports the endpoint actually used; the design id is included only when
                    // non-blank, otherwise null.
                    if (cloudAutoSaveDesignWorker.useEditEndpoint) {
                        apiName = "updateDesign";
                    } else {
                        apiName = "saveDesign";
                    }
                    String str = cloudAutoSaveDesignWorker.saveJson;
                    String designId = cloudAutoSaveDesignWorker.designId;
                    String reportDesignId = designId != null && designId.trim().length() > 0 ? cloudAutoSaveDesignWorker.designId : null;
                    analytics.getClass();
                    String buildReport = Analytics.buildReport("CloudAutoSaveDesignWorker", apiName, str, a, reportDesignId);
                    // The failure is reported before the retry check, so every attempt that fails
                    // this way is reported.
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
                // Unlike the branch above, this reads getCode rather than getStatusCode.
                if (error instanceof ApiError) {
                    ApiError apiError2 = (ApiError) error;
                    int code = apiError2.getCode();
                    if (code != 400) {
                        if (code != 401) {
                            if (code != 404) {
                                // Any code other than 400, 401 and 404 drops the folders from the
                                // local session.
                                SessionManager.getInstance().removeFolders(cloudDeleteFolderWorker.folderRequest.getFolderIds());
                            } else {
                                cloudDeleteFolderWorker.finishWithError();
                            }
                        } else {
                            String errCause2 = apiError2.getErrCause();
                            // Stores the cause and resends the delete. The failure flag and latch
                            // below are still applied to this callback.
                            if (errCause2 != null && errCause2.length() > 0) {
                                SessionManager.getInstance().setSessionError(errCause2);
                                FontPickerSession.getInstance().setSessionToken(errCause2);
                                cloudDeleteFolderWorker.sendDeleteRequest();
                            } else {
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
                    // Any non-API error also drops the folders locally. Crashlytics gets a report
                    // only when its instance is non-null.
                    SessionManager.getInstance().removeFolders(cloudDeleteFolderWorker.folderRequest.getFolderIds());
                    if (FirebaseCrashlytics.getInstance() != null) {
                        String a2 = VolleyErrorLogger.getErrorMessage(error);
                        Analytics analytics2 = Analytics.getInstance();
                        String str2 = cloudDeleteFolderWorker.requestJson;
                        analytics2.getClass();
                        StringHelpers.recordCrash(Analytics.buildReport("CloudDeleteFolderWorker", "removeDesignFolder", str2, a2, ""), FirebaseCrashlytics.getInstance());
                    }
                }
                // Reached on every path above, so a thread waiting on doneLatch is always released
                // by this callback.
                cloudDeleteFolderWorker.succeeded = false;
                cloudDeleteFolderWorker.doneLatch.countDown();
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = this.id;
        Object obj2 = this.target;
        switch (i) {
            case 5:
                GoogleSignInManager googleSignInManager = (GoogleSignInManager) obj2;
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                // A null account and a missing callback are handled separately. With no callback,
                // nothing is reported.
                if (googleSignInAccount != null && googleSignInManager.authCallback != null) {
                    SignInAccount accountDetails = new SignInAccount();
                    accountDetails.setAccountName(googleSignInAccount.getDisplayName());
                    accountDetails.setFamilyName(googleSignInAccount.getFamilyName());
                    accountDetails.setAccountToken(googleSignInAccount.getIdToken());
                    accountDetails.setAccountEmail(googleSignInAccount.getEmail());
                    // The profile URL is never null; without a photo an empty string is stored.
                    String str = "";
                    if (googleSignInAccount.getPhotoUrl() != null) {
                        str = googleSignInAccount.getPhotoUrl().toString();
                    }
                    accountDetails.setAccountProfileUrl(str);
                    accountDetails.setAccountId(googleSignInAccount.getId());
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
                // 3 is UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS. This resumes an
                // update already underway as an immediate flow (AppUpdateType 1).
                if (appUpdateInfo.updateAvailability() == 3) {
                    try {
                        appUpdateHandler.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateHandler.updateRequestCode, AppUpdateOptions.defaultOptions(1), AppUpdateHandler.UPDATE_REQUEST_CODE);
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
        int i2 = id;
        Object obj2 = this.target;
        switch (i2) {
            case 2:
                CloudDeleteDesignWorker cloudDeleteDesignWorker = (CloudDeleteDesignWorker) obj2;
                ApiResponse apiResponse = (ApiResponse) obj;
                cloudDeleteDesignWorker.getClass();
                // Success requires a code of exactly 200. A null response or code, or any other
                // value, removes the designs locally and marks failure.
                if (apiResponse != null && apiResponse.getCode() != null && apiResponse.getCode().intValue() == 200) {
                    cloudDeleteDesignWorker.succeeded = true;
                } else {
                    SessionManager.getInstance().removeDesigns(cloudDeleteDesignWorker.designRequest.getDesignIds());
                    cloudDeleteDesignWorker.succeeded = false;
                }
                // Counted down on both outcomes so the waiting worker never blocks.
                cloudDeleteDesignWorker.doneLatch.countDown();
                return;
            case 4:
                FolderRemover folderRemover = (FolderRemover) obj2;
                ApiResponse apiResponse2 = (ApiResponse) obj;
                int i3 = FolderRemover.REMOVE_CODE;
                folderRemover.getClass();
                // The sync flags are set before the response is checked, so they stay set even
                // when no message arrives. Only then are the callback and finish skipped.
                SessionManager.getInstance().setFoldersSynced(true);
                SessionManager.getInstance().setDesignsSynced(true);
                if (apiResponse2 != null && apiResponse2.getMessage() != null) {
                    apiResponse2.getMessage();
                    FolderRemover.FolderRemoveCallback folderRemoveCallback = folderRemover.callback;
                    if (folderRemoveCallback != null) {
                        folderRemoveCallback.onRemoved();
                        folderRemover.callback.onComplete();
                    }
                    folderRemover.finish();
                    return;
                }
                return;
            case 15:
                ObBgRemoverMainActivity obBgRemoverMainActivity = (ObBgRemoverMainActivity) obj2;
                TokenResponse tokenResponse = (TokenResponse) obj;
                String str2 = ObBgRemoverMainActivity.TAG;
                obBgRemoverMainActivity.getClass();
                // The token is stored only when present and non-empty. The reload still runs if
                // the helper instance is null.
                if (tokenResponse != null && tokenResponse.getResponseData() != null && tokenResponse.getResponseData().getHeaderToken() != null && !tokenResponse.getResponseData().getHeaderToken().isEmpty()) {
                    if (BgRemoverHelper.getInstance() != null) {
                        BgRemoverHelper.getInstance().headerToken = tokenResponse.getResponseData().getHeaderToken();
                    }
                    obBgRemoverMainActivity.reloadAfterToken();
                    return;
                }
                return;
            default:
                ResponseHandler.handleResponse((ResponseHandler) obj2, (CloudSaveResponse) obj);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        int i = this.id;
        Object obj = this.target;
        // id selects the delegate. Any id other than 11, 12 or 13 goes to FirebaseRemoteConfig.i
        // with target as the config.
        switch (i) {
            case 11:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) obj, task);
            case 12:
                return Utils.c((CountDownLatch) obj, task);
            case 13:
                return FirebaseRemoteConfig.h((Task) obj, task);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) obj, task);
        }
    }

    /**
     * id must match a branch of whichever callback this object is registered for, and target must
     * have that branch's type.
     */
    public DialogActionHandler(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }
}
