/*
 * When the dialog's action fires, opens the builder's store URL with a VIEW intent, shows a short
 * toast if no app can handle it, notifies the optional redirect listener and dismisses the dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class PlayStoreRedirectListener implements ShareDialog.Builder.DialogCallback {

    public final ShareDialog dialog;

    public PlayStoreRedirectListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public final void onAction(ShareDialog shareDialog) {
        // Uses the dialog it was built with, not the one passed to onAction.
        Context context = this.dialog.context;
        Uri uri = Uri.parse(this.dialog.builder.storeUrl);
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException unused) {
            // A duration of 0 is Toast.LENGTH_SHORT; the listener call and the dismissal below
            // still run after the toast.
            Toast.makeText(context, "Couldn't find PlayStore on this device", 0).show();
        }
        ShareDialog.Builder.RedirectListener listener = this.dialog.builder.redirectListener;
        if (listener != null) {
            listener.onRedirect();
        }
        this.dialog.dismiss();
    }

}
