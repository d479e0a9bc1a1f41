package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The uploads screen's callbacks, by kind: 0 is pull-to-refresh, which reloads the first page
 * from the server; 1 is the sign-in/upgrade dialog, whose positive button opens the purchase
 * screen.
 */
public final class MyUploadsCallback implements SwipeRefreshLayout.OnRefreshListener, DialogCallback {
    public final MyUploadsFragment fragment;
    public final int kind;

    public MyUploadsCallback(MyUploadsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        fragment.loadUploads(1, false);
    }

    @Override
    public final void onDialogAction(DialogInterface dialog, int which, Object obj) {
        // -1 is DialogInterface.BUTTON_POSITIVE.
        if (which == -1 && ActivityUtils.isValidContext(fragment.activity)) {
            Bundle bundle = ListUtils.bundleOf("come_from", "my_uploads");
            ActivityUtils.openPurchaseScreen(fragment.activity, bundle);
        }
    }
}
