/*
 * On tap, dismisses the remove-watermark dialog if one exists, calls cancelRetryRewardedAd on the
 * AdManager, and opens the pro screen with water_mark as come_from.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ui.cloud_save.activity.CloudShareImgActivity;

public final class WaterMarkClickListener implements View.OnClickListener {
    public final CloudShareImgActivity activity;

    public WaterMarkClickListener(CloudShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int screenMode = CloudShareImgActivity.DEFAULT_VALUE;
        // The dialog field may be null when no dialog was created, so dismissal is skipped in that
        // case and the pro screen still opens.
        androidx.appcompat.app.AlertDialog dialog = this.activity.dialogRemoveWaterMark;
        if (dialog != null) {
            dialog.dismiss();
        }
        AdManager.getInstance().cancelRetryRewardedAd();
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "water_mark");
        ActivityUtils.openProScreen(this.activity, bundle);
    }
}
