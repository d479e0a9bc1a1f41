package unnamed;

import android.view.View;

import com.ui.activity.PreviewImageActivity;

/**
 * Click dispatch by kind: 1 closes the preview screen (PreviewImageActivity), 4 asks
 * GridUploadAdapter's uploadHelper for its current page again (its refresh row), 6 closes
 * BackgroundFragment's unlock dialog and opens the purchase screen.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((PreviewImageActivity) target).finish();
                break;
            case 4: {
                GridUploadAdapter adapter = (GridUploadAdapter) target;
                if (adapter.uploadHelper != null) adapter.uploadHelper.onLoadMore(adapter.currentPage);
                break;
            }
            case 6: {
                BackgroundFragment fragment = (BackgroundFragment) target;
                if (fragment.dialog != null && fragment.dialog.isShowing()) fragment.dialog.dismiss();
                if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
                    ActivityUtils.openPurchaseScreen(fragment.activity, ListUtils.bundleOf("come_from", "background"));
                }
                break;
            }
            default:
                break;
        }
    }
}
