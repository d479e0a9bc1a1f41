/*
 * Media scan completion callback that ignores the scanned path and URI and only reads
 * CloudShareImgActivity.DEFAULT_VALUE into a local.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ui.cloud_save.activity.CloudShareImgActivity;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        int requestCode = CloudShareImgActivity.DEFAULT_VALUE;
    }
}
