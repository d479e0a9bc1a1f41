package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ui.cloud_save.activity.CloudShareImgActivity;

/**
 * The back key on CloudShareImgActivity's rating dialog (kind 1) closes it like "Not now": the
 * dialog goes, and the rating may be asked again later.
 */
public final class IndexedKeyListener implements DialogInterface.OnKeyListener {
    public final CloudShareImgActivity activity;
    public final int kind;

    public IndexedKeyListener(CloudShareImgActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.activity.is_add_rating = false;
            dialog.dismiss();
        }
        return true;
    }
}
