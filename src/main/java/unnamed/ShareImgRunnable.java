/*
 * Runnable that, when run, calls showRatingDialog on the held CloudShareImgActivity, so that call
 * can be posted to run later.
 */
package unnamed;

import com.ui.cloud_save.activity.CloudShareImgActivity;

public final class ShareImgRunnable implements Runnable {

    public final CloudShareImgActivity activity;

    public ShareImgRunnable(CloudShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CloudShareImgActivity activity = this.activity;
        activity.showRatingDialog();
    }
}
