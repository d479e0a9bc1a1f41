/*
 * One listener type serves two unrelated taps, chosen by kind. target, first and second are cast
 * to different types for each kind, so a listener built with the wrong objects fails with a
 * ClassCastException only when it is clicked. Kind 2 reads and updates the upload adapter, the
 * item and its holder. Kind 4 hands everything to CloudMyDesignFragment's static handler. Any
 * other kind does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;

/**
 * Click handler whose action depends on kind. 2: a tap on an upload tile toggles it while
 * selecting, and otherwise opens its image in the editor. 4: "Done" of CloudMyDesignFragment's
 * rename dialog applies the name typed in.
 */
public final class RenameDoneListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public RenameDoneListener(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                GridUploadAdapter adapter = (GridUploadAdapter) this.target;
                MyUpload item = (MyUpload) this.first;
                GridUploadAdapter.UploadItemViewHolder holder = (GridUploadAdapter.UploadItemViewHolder) this.second;
                MyUploadsFragment fragment = adapter.selectionListener;
                // While the holder is unbound or being removed this returns NO_POSITION, and the
                // tap is dropped instead of reporting a stale position.
                int position = holder.getBindingAdapterPosition();
                if (fragment == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (adapter.selectionEnabled) {
                    // The item's flag is flipped, for example an unselected item becomes selected,
                    // shows the select icon and is reported to the fragment as (position, true).
                    boolean selected = !item.isSelected();
                    item.setSelected(selected);
                    // Selection now follows each item's own flag.
                    adapter.singleSelectMode = true;
                    if (holder.selectionIcon != null) {
                        holder.selectionIcon.setImageResource(selected ? R.drawable.ic_select_item : R.drawable.ic_unselect_item);
                    }
                    fragment.toggleItemSelection(position, selected);
                } else {
                    // The original image is preferred. A null or empty original falls back to the
                    // local WebP thumbnail, which may itself be null.
                    String path = item.getOriginalImg() != null && item.getOriginalImg().length() > 0
                            ? item.getOriginalImg() : item.getLocalWebpThumbnailImg();
                    // The path and action are set on the fragment before the permission check, so
                    // they stay set whichever branch follows.
                    fragment.currentImagePath = path;
                    fragment.currentAction = ApiConstants.OperationType.DOWNLOADING_MY_UPLOADS;
                    // Opening an upload is a paid feature; others are sent to the purchase screen.
                    if (AppPreferences.getInstance().isOperationAllowed(fragment.currentAction)) {
                        fragment.openEditorWithImage();
                    } else if (ActivityUtils.isValidContext(fragment.activity)) {
                        ActivityUtils.openPurchaseScreen(fragment.activity, ListUtils.bundleOf("come_from", "my_uploads"));
                    }
                }
                return;
            }
            case 4:
                // For this kind, first must be the dialog's EditText and second the AlertDialog
                // itself.
                CloudMyDesignFragment.onRenameDialogDone((CloudMyDesignFragment) this.target, (EditText) this.first, (AlertDialog) this.second);
                return;
            default:
                return;
        }
    }
}
