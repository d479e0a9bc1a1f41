package unnamed;

import android.content.DialogInterface;

import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * A cancelled testimonial sheet lets the share screen's resume prompts run again.
 */
public final class SheetCancelListener implements DialogInterface.OnCancelListener {
    public final CloudShareImgActivity activity;

    public SheetCancelListener(CloudShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.is_check_on_resume = true;
    }
}
