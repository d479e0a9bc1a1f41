package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.ui.activity.BgRemovalPreviewImageActivity;

/**
 * One listener shared by many screens. The mode selects the branch, and the target must be the
 * type that branch casts to, or a ClassCastException follows. Modes not listed below fall to the
 * default branch.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MaterialDatePicker.K1((MaterialDatePicker) target, view);
                break;
            case 1: {
                ObBgRemoverMainActivity activity = (ObBgRemoverMainActivity) target;
                String TAG = ObBgRemoverMainActivity.TAG;

                // The result callback runs only while the activity passes the check, but the
                // dialog is dismissed either way.
                if (RemoverActivityUtils.isActivitySafe(activity)) {
                    BgRemoverCallback callback = activity.removerCallback;
                    if (callback != null) {
                        String stringPath = BgRemoverHelper.getInstance().resultPath;
                        callback.notifyResult();
                    }
                }
                androidx.appcompat.app.g dialog = activity.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }
            case 2: {
                BgRemovalPreviewImageActivity bgRemovalPreviewImageActivity = (BgRemovalPreviewImageActivity) target;
                bgRemovalPreviewImageActivity.onCloseClick();

                break;
            }
            case 3: {
                ItemAdapter itemAdapter = (ItemAdapter) target;
                if (SystemClock.elapsedRealtime() - 0L > 500L) {
                    // A null view skips the folder callback.
                    if (view != null) {
                        FolderActionListener folderListener = itemAdapter.folderListener;
                        if (folderListener != null) {
                            folderListener.onAddMyFolder();
                        }
                    }
                }

                break;
            }
            case 4: {
                GridUploadAdapter gridUploadAdapter = (GridUploadAdapter) target;
                if (SystemClock.elapsedRealtime() - 0L > 500L) {
                    UploadListener uploadListener = gridUploadAdapter.uploadListener;
                    if (uploadListener != null) {
                        // The upload listener is assumed to be a MyUploadsFragment.
                        MyUploadsFragment myUploadsFragment = (MyUploadsFragment) uploadListener;
                        // Set before the feature check, because the check reads this field.
                        myUploadsFragment.currentAction = ApiConstants.OperationType.ADD_OFFLINE_MY_UPLOADS;
                        AnalyticsLogger.getInstance().logEventWithSource("onAddItemClick", MyUploadsFragment.class.getSimpleName());
                        // If the feature is not allowed: an ad-free purchase with a session count
                        // of -1 shows a connection error, and otherwise another screen opens
                        // marked as coming from my_uploads. If it is allowed, an image is picked.
                        if (!PrefsStore.getInstance().canUseFeature(myUploadsFragment.currentAction)) {
                            if (PrefsStore.getInstance().isPurchasedAdFree() && CommonUtils3.currentSessionCount() == -1) {
                                myUploadsFragment.hideProgressBar_();
                                if (ActivityUtils.isActivityAlive(myUploadsFragment.hostActivity) && myUploadsFragment.isAdded()) {
                                    myUploadsFragment.showSnackBar(myUploadsFragment.hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
                                }
                            } else if (ActivityUtils.isActivityAlive(myUploadsFragment.parentActivity)) {
                                Bundle bundle = CommonUtils3.bundleOf("come_from", "my_uploads");
                                ActivityUtils.launchScreen(myUploadsFragment.parentActivity, bundle);
                            }
                        } else {
                            myUploadsFragment.pickImage();
                        }
                    }
                }

                break;
            }
            case 5: {
                SelectableAdapter selectableAdapter = (SelectableAdapter) target;
                LoadingListener loadingListener = selectableAdapter.loadingListener;
                if (loadingListener != null) {
                    loadingListener.onItemSelected(selectableAdapter.selectedItem);
                }

                break;
            }
            case 6: {
                ListItemAdapter listItemAdapter = (ListItemAdapter) target;
                LoadingListener loadingListener2 = listItemAdapter.loadingListener;
                if (loadingListener2 != null) {
                    loadingListener2.onItemSelected(listItemAdapter.selectedItem);
                }

                break;
            }
            case 7: {
                // The event is logged even when the target is null; only the dismissal is skipped.
                androidx.appcompat.app.g dialog = (androidx.appcompat.app.e) target;
                String TAG_ = CloudMyDesignFragment.TAG;
                AnalyticsLogger.getInstance().logEventWithSource("btnClose", "showRenameDesignDialog");
                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }
            case 8:
                ResponseHandler.handleClick((ResponseHandler) target);

                break;
            case 9: {
                SwitchCompat switchCompat = (SwitchCompat) target;
                String TAG1 = PremiumSyncFragment.TAG;
                AnalyticsLogger.getInstance().logEventWithSource("layIsMoveDesign", "showDeleteFolderDialog");
                if (switchCompat != null) {
                    // Flips the switch to the opposite of its current state.
                    switchCompat.setChecked(!switchCompat.isChecked());
                }

                break;
            }
            case 10: {
                androidx.appcompat.app.g editorDialog = ((EditorFragment) target).dialog;
                if (editorDialog != null) {
                    editorDialog.dismiss();
                }
                // Runs whether or not a dialog was open.
                AdManager.getInstance().cancelRetryRewardedAd();

                break;
            }
            case 11: {
                EraserSettingsFragment settingsFragment = (EraserSettingsFragment) target;
                EraserListener eraserListener = settingsFragment.eraserListener;

                // Nothing happens unless both the listener and the confirm dialog exist.
                if (eraserListener != null && settingsFragment.confirmDialog != null) {
                    EraserFragment eraserFragment = (EraserFragment) eraserListener;
                    // The original bitmap is drawn back, and the edited bitmap is replaced by a
                    // mutable copy of it. The old edited bitmap is recycled first. A failure is
                    // printed, and the views are still refreshed and the dialog dismissed.
                    if (eraserFragment.originalBitmap != null) {
                        try {
                            eraserFragment.prepareCanvas();
                            eraserFragment.drawCanvas.drawBitmap(eraserFragment.originalBitmap, 0.0f, 0.0f, null);
                            Bitmap bitmap = eraserFragment.editedBitmap;
                            if (bitmap != null) {
                                bitmap.recycle();
                                eraserFragment.editedBitmap = null;
                            }
                            Bitmap bitmap2 = eraserFragment.originalBitmap;
                            eraserFragment.editedBitmap = bitmap2.copy(bitmap2.getConfig(), true);
                            eraserFragment.drawView.invalidate();
                            eraserFragment.isModified = false;
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    settingsFragment.refreshState();
                    settingsFragment.refreshViews();
                    settingsFragment.confirmDialog.dismiss();

                }
                break;
            }
            case 12: {
                CategoryFragment categoryFragment = (CategoryFragment) target;
                View view2 = categoryFragment.loadingView;
                if (view2 != null) {
                    // The loading view is shown before the reload starts.
                    view2.setVisibility(View.VISIBLE);
                }
                categoryFragment.reloadData();
                break;
            }
            default: {
                FormFieldAdapter formFieldAdapter = (FormFieldAdapter) target;
                if (ActivityUtils.isActivityAlive(formFieldAdapter.activity)) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance(formFieldAdapter.activity.getString(R.string.char_limit_dialog_title), formFieldAdapter.activity.getString(R.string.char_limit_dialog_msg), formFieldAdapter.activity.getString(R.string.char_limit_dialog_ok_btn));
                    BaseDialogFragment.showDialog(dialog, formFieldAdapter.activity);
                }
                break;
            }
        }
    }

    /**
     * The target comes first and the mode second.
     */
    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
