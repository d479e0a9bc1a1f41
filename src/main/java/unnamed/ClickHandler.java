/*
 * Handles clicks for several screens from one listener class, choosing the behaviour by an integer
 * mode fixed at construction and casting the target object to the type that mode expects. Modes 3
 * and 4 ignore clicks that come within 500 ms of the last accepted one, using the per-instance
 * lastClickTime. Mode 4 opens the image picker when the fragment's feature check passes, and
 * otherwise shows a connection message or launches a screen. Modes 7 to 10 dismiss dialogs, toggle
 * a switch or delegate a cancel, and every other mode shows the character-limit info dialog for a
 * form adapter.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;

public final class ClickHandler implements View.OnClickListener {

    public final int mode;
    /**
     * Must be an instance of the type the mode casts it to: ItemAdapter for 3, GridUploadAdapter
     * for 4, FormFieldAdapter for unlisted modes, and so on. A mismatch throws ClassCastException
     * on click.
     */
    public final Object target;
    /**
     * Shared by modes 3 and 4. It starts at 0, so the first click passes once the device has been
     * up for more than 500 ms.
     */
    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3: {
                ItemAdapter itemAdapter = (ItemAdapter) target;
                // The test is strictly greater than 500. With the last accepted click at 10000 ms,
                // clicks at 10300 and 10500 are dropped, and one at 10501 is accepted and becomes
                // the new reference.
                if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (view != null) {
                        FolderListener folderListener = itemAdapter.folderListener;
                        if (folderListener != null) {
                            folderListener.onAddMyFolder();
                        }
                    }
                }

                break;
            }
            case 4: {
                GridUploadAdapter gridUploadAdapter = (GridUploadAdapter) target;
                if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    Object uploadListener = gridUploadAdapter.selectionListener;
                    if (uploadListener != null) {
                        // The listener is assumed to be a MyUploadsFragment; any other type throws
                        // here.
                        MyUploadsFragment myUploadsFragment = (MyUploadsFragment) uploadListener;
                        // Set before the feature check because canUseFeature is called with this
                        // same value.
                        myUploadsFragment.currentAction = ApiConstants.OperationType.ADD_OFFLINE_MY_UPLOADS;
                        AnalyticsLogger.getInstance().logEventWithSource("onAddItemClick", MyUploadsFragment.class.getSimpleName());
                        if (!PrefsStore.getInstance().canUseFeature(myUploadsFragment.currentAction)) {
                            // A refused feature splits two ways. An ad-free purchase with a
                            // session count of -1 only hides progress and, if the host is alive
                            // and the fragment attached, shows the no-connection message. Anything
                            // else opens a screen with come_from set to my_uploads.
                            if (PrefsStore.getInstance().isPurchasedAdFree() && ListUtils.currentSessionCount() == -1) {
                                myUploadsFragment.hideProgressBar_();
                                if (ActivityUtils.isActivityAlive(myUploadsFragment.hostActivity) && myUploadsFragment.isAdded()) {
                                    myUploadsFragment.showSnackBar(myUploadsFragment.hostActivity.getResources().getString(R.string.err_no_unable_to_connect));
                                }
                            } else if (ActivityUtils.isActivityAlive(myUploadsFragment.activity)) {
                                Bundle bundle = ListUtils.bundleOf("come_from", "my_uploads");
                                ActivityUtils.launchScreen(myUploadsFragment.activity, bundle);
                            }
                        } else {
                            myUploadsFragment.pickImage();
                        }
                    }
                }

                break;
            }
            case 7: {
                AlertDialog dialog = (AlertDialog) target;
                String TAG_ = CloudMyDesignFragment.TAG;
                AnalyticsLogger.getInstance().logEventWithSource("btnClose", "showRenameDesignDialog");
                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }
            case 8:
                CloudMyDesignFragment.onDownloadCancelClick((CloudMyDesignFragment) target);

                break;
            case 9: {
                SwitchCompat switchCompat = (SwitchCompat) target;
                String TAG1 = CloudMyDesignFragment.TAG;
                AnalyticsLogger.getInstance().logEventWithSource("layIsMoveDesign", "showDeleteFolderDialog");
                if (switchCompat != null) {
                    switchCompat.setChecked(!switchCompat.isChecked());
                }

                break;
            }
            case 10: {
                AlertDialog editorDialog = ((BackgroundFragment) target).dialog;
                if (editorDialog != null) {
                    editorDialog.dismiss();
                }
                // Runs whether or not a dialog was present.
                AdManager.getInstance().cancelRetryRewardedAd();

                break;
            }
            default: {
                FormFieldAdapter formFieldAdapter = (FormFieldAdapter) target;
                // Skipped when the adapter's activity is no longer alive, so no dialog is shown on
                // a finished activity.
                if (ActivityUtils.isActivityAlive(formFieldAdapter.activity)) {
                    ConfirmDialog dialog = ConfirmDialog.newInfoInstance(formFieldAdapter.activity.getString(R.string.char_limit_dialog_title), formFieldAdapter.activity.getString(R.string.char_limit_dialog_msg), formFieldAdapter.activity.getString(R.string.char_limit_dialog_ok_btn));
                    BaseDialogFragment.showDialog(dialog, formFieldAdapter.activity);
                }
                break;
            }
        }
    }

    /**
     * The argument order is target first, then mode.
     */
    public ClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
