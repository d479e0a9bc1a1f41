/*
 * One object serves as a dialog callback, a numeric transform, a Volley error listener and a
 * Dexter permission error listener. The kind passed to the constructor chooses the branch in the
 * methods that switch on it. A dialog action always dismisses a non-null dialog, and kind 23 first
 * logs an "Ok" event with source "showDeletedFolderErrDialog". The transform does not depend on
 * kind.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import java.text.SimpleDateFormat;

public final class PolymorphicHandler implements DialogCallback, DoubleTransform, Response.ErrorListener, PermissionRequestErrorListener {
    public final int kind;

    public PolymorphicHandler(int i) {
        this.kind = i;
    }

    @Override // unnamed.DialogCallback
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object data) {
        switch (this.kind) {
            case 23:
                String str = CloudMyDesignFragment.TAG;
                AnalyticsLogger.getInstance().logEventWithSource("Ok", "showDeletedFolderErrDialog");
                // The dialog may arrive null, so dismissal happens only when one is given.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            default:
                // Any kind other than 23 only dismisses, with no logging.
                SimpleDateFormat simpleDateFormat = ActivityUtils.dateFormat;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
        }
    }

    // sRGB transfer curve applied to the magnitude, keeping the sign of the input
    @Override // unnamed.DoubleTransform
    public final double apply(double d) {
        // The curve is odd-symmetric, so it works on the magnitude and restores the sign at the
        // end. For example, d = -0.5 gives abs = 0.5, which is above the threshold: 0.5^(1/2.4) ≈
        // 0.7492, minus 0.0521 gives 0.6971, divided by 0.9479 gives 0.7354, so the result is
        // -0.7354.
        double abs = d < 0.0d ? -d : d;
        // Below the 0.0031308 threshold the linear segment applies. For example, 0.001 / 0.0774 ≈
        // 0.01292, which is the same as multiplying by 12.92.
        return Math.copySign(abs >= 0.0031308049535603718d ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : abs / 0.07739938080495357d, d);
    }

    @Override // com.karumi.dexter.listener.PermissionRequestErrorListener
    public final void onError(DexterError dexterError) {
        switch (this.kind) {
            case 22:
                int i2 = CloudShareImgActivity.DEFAULT_VALUE;
                return;
            case 24:
                String str = MyUploadsFragment.TAG;
                return;
            case 25:
                int i3 = EditorFragment.SAMPLE_LIMIT;
                return;
            case 27:
                int i5 = ArtPickerFragment.DEFAULT_VALUE;
                return;
            default:
                int i6 = StickerMainFragment.DEFAULT_INDEX;
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        int i = BusinessCardMainActivity.DEFAULT_VALUE;
        volleyError.getMessage();
    }
}
