/*
 * Runs one of three click actions, chosen by the integer passed at construction, against the
 * editor fragment's shared fields. Action 0 offers a rewarded ad when online, and action 1 closes
 * the fragment's dialog. Any other value confirms the export dialog: it reads selectedFormat,
 * selectedDimension and highQualityValue, which are set elsewhere on the fragment, and writes
 * exportType and defaultDimension. It then starts sharing or export, or sends a user who has not
 * bought ad-free to the purchase screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bg.brochuremaker.R;

public final class ClickActionHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 and 1 have their own cases, and any other value falls through
     * to the export branch.
     */
    public final int action ;
    public final EditorFragment fragment;

    public ClickActionHandler(EditorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Guards against a detached fragment or a finished context before touching
                // resources or the ad manager; if either check fails, the tap is ignored.
                if (ActivityUtils.isValidActivity(this.fragment.context) && this.fragment.isAdded()) {
                    if (!Logger.isOnline()) {
                        this.fragment.showSnackBar(this.fragment.context.getResources().getString(R.string.err_no_unable_to_connect));
                    } else {
                        try {
                            // When no ad is ready, showRetryRewardedAd runs instead; any Throwable
                            // from the ad manager is printed and swallowed, so the tap cannot
                            // crash the editor.
                            if (AdManager.getInstance().isRewardedAdLoaded()) {
                                AdManager.getInstance().showRewardedAd(this.fragment, this.fragment.context);
                            } else {
                                AdManager.getInstance().showRetryRewardedAd(this.fragment);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 1: {
                if (this.fragment.appDialog != null) {
                    this.fragment.appDialog.dismiss();
                }
                break;
            }
            default: {
                // Unlike action 0, this check uses hostActivity, while the purchase-screen calls
                // below check context.
                if (ActivityUtils.isValidActivity(this.fragment.hostActivity) && this.fragment.isAdded()) {
                    if (this.fragment.appDialog != null) {
                        this.fragment.appDialog.dismiss();
                    }
                    // Format 1 maps to exportType 0 and format 2 to exportType 2; format 3 has its
                    // own branch, and any other format only dismisses the dialog.
                    if (this.fragment.selectedFormat == 1) {
                        this.fragment.exportType = 0;
                        // defaultDimension changes only for dimension 1 or 2; any other value
                        // keeps the previous one.
                        if (this.fragment.selectedDimension == 1) {
                            this.fragment.defaultDimension = 1;
                        } else if (this.fragment.selectedDimension == 2) {
                            this.fragment.defaultDimension = 2;
                        }
                        // Dimension 1 always goes through checkPremiumAndPurchase, whatever the
                        // ad-free status. Other dimensions share directly for ad-free users or
                        // else open the purchase screen tagged with the source. For example,
                        // format 2 with dimension 2 and no ad-free purchase gives exportType 2,
                        // defaultDimension 2 and come_from "save_png".
                        if (this.fragment.selectedDimension == 1) {
                            this.fragment.checkPremiumAndPurchase();
                        } else if (AppPreferences.getInstance().isPurchasedAdFree()) {
                            this.fragment.prepareShare();
                        } else if (ActivityUtils.isValidActivity(this.fragment.context)) {
                            Bundle bundle = ListUtils.bundleOf("come_from", "save_jpeg");
                            ActivityUtils.openPurchaseScreen(this.fragment.context, bundle);
                        }
                    } else if (this.fragment.selectedFormat == 2) {
                        this.fragment.exportType = 2;
                        if (this.fragment.selectedDimension == 1) {
                            this.fragment.defaultDimension = 1;
                        } else if (this.fragment.selectedDimension == 2) {
                            this.fragment.defaultDimension = 2;
                        }
                        if (this.fragment.selectedDimension == 1) {
                            this.fragment.checkPremiumAndPurchase();
                        } else if (AppPreferences.getInstance().isPurchasedAdFree()) {
                            this.fragment.prepareShare();
                        } else if (ActivityUtils.isValidActivity(this.fragment.context)) {
                            Bundle bundle = ListUtils.bundleOf("come_from", "save_png");
                            ActivityUtils.openPurchaseScreen(this.fragment.context, bundle);
                        }
                    } else if (this.fragment.selectedFormat == 3) {
                        // PDF export needs the ad-free purchase whatever the dimension, and
                        // exportType is set to 1 only after that check, so for a user without it
                        // exportType keeps its earlier value.
                        if (AppPreferences.getInstance().isPurchasedAdFree()) {
                            this.fragment.exportType = 1;
                            // Quality 0 and quality 1 show different progress messages; both
                            // write every page into one PDF. Any other value dismisses the dialog
                            // and exports nothing.
                            if (this.fragment.highQualityValue == 0) {
                                this.fragment.showProgressMessage(this.fragment.getString(R.string.please_wait));
                                this.fragment.exportPages(true);
                            } else if (this.fragment.highQualityValue == 1) {
                                this.fragment.showProgressMessage(this.fragment.getString(R.string.save_pdf_msg));
                                this.fragment.exportPages(true);
                            }
                        } else if (ActivityUtils.isValidActivity(this.fragment.context)) {
                            Bundle bundle = ListUtils.bundleOf("come_from", "save_pdf");
                            ActivityUtils.openPurchaseScreen(this.fragment.context, bundle);
                        }
                    }
                    break;
                }
            }
        }
    }
}
