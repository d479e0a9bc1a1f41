/*
 * Click handler that dismisses the activity's dialogRemoveWaterMark if it exists. The field is
 * read at click time, so it acts on whatever dialog the activity holds then.
 */
package unnamed;

import android.view.View;

import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * The close button of the share screen's remove-watermark dialog.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final CloudShareImgActivity activity;

    public CloseDialogListener(CloudShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.dialogRemoveWaterMark != null) {
            this.activity.dialogRemoveWaterMark.dismiss();
        }
    }
}
