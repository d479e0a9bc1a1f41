/*
 * One click listener class serving three adapters, chosen by the fixed mode. Mode 0 toggles a
 * design item's selection: it swaps the select icon, flips the item's flag and reports the new
 * state with the position. Mode 2 reacts to an upload's status icon by storing the upload and
 * action on the fragment. It then asks for permission if the user is signed in, and starts the
 * Google sign-in flow if not. Every other mode passes the holder and position to the form
 * adapter's item listener. The shorter constructor sets the position to NO_POSITION.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;

/**
 * The casts depend on mode. Mode 0 needs a CloudMyDesignAdapter, a MultiPageJsonList item and an
 * ItemHolder. Mode 2 needs a GridUploadAdapter and a MyUpload item (its upload status icon). Any
 * other mode needs a FormFieldAdapter and a FormValue holder, and item is not read.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final Object holder;
    /**
     * Read by mode 0 and the default mode; NO_POSITION (-1) unless the five-argument constructor
     * is used.
     */
    public final int position;

    public SelectionClickListener(RecyclerView.Adapter r1, Object item, Object holder, int position, int mode) {
        this.mode = mode;
        this.adapter = r1;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Takes mode second, unlike the other constructor, which takes it last.
     */
    public SelectionClickListener(RecyclerView.Adapter r1, int mode, Object item, Object holder) {
        this(r1, item, holder, RecyclerView.NO_POSITION, mode);
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CloudMyDesignAdapter selectableAdapter = (CloudMyDesignAdapter) this.adapter;
                MultiPageJsonList option = (MultiPageJsonList) this.item;
                RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) this.holder;
                int i = this.position;
                selectableAdapter.getClass();
                // Nothing happens unless the adapter has a selectListener.
                if (SystemClock.elapsedRealtime() - 0 > 500L && selectableAdapter.selectListener != null) {
                    // Any handled click clears the adapter's selectionFlag, whichever way the
                    // toggle goes.
                    if (selectableAdapter.selectionFlag) {
                        selectableAdapter.selectionFlag = false;
                    }
                    // Toggle: an unselected item becomes selected with the select icon and reports
                    // true; a selected one gets the unselect icon and reports false.
                    if (!option.isSelected()) {
                        // A holder with no select icon skips only the drawable swap; the flag and
                        // callback still change.
                        ImageView imageView = ((CloudMyDesignAdapter.ItemHolder) h).selectIcon;
                        if (imageView != null) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(selectableAdapter.context, R.drawable.ic_select_item));
                        }
                        option.setSelected(true);
                        selectableAdapter.selectListener.onMyDesignSelect(i, true);
                        return;
                    }
                    ImageView imageView2 = ((CloudMyDesignAdapter.ItemHolder) h).selectIcon;
                    if (imageView2 != null) {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(selectableAdapter.context, R.drawable.ic_unselect_item));
                    }
                    option.setSelected(false);
                    selectableAdapter.selectListener.onMyDesignSelect(i, false);
                }
                return;
            }
            case 2: {
                GridUploadAdapter uploadAdapter = (GridUploadAdapter) this.adapter;
                MyUpload upload = (MyUpload) this.item;
                MyUploadsFragment fragment = uploadAdapter.selectionListener;
                // The status icon retries the upload of an item not yet on the server; an item
                // already queued (status 3) is not queued twice. Signing in comes first.
                if (fragment == null || upload == null
                        || (upload.getCurrentResStatus() != null && upload.getCurrentResStatus() == 3)) {
                    return;
                }
                // Both values are stored before branching, so they are set whether permission is
                // requested or sign-in starts.
                fragment.pendingUpload = upload;
                fragment.currentAction = ApiConstants.OperationType.UPLOADING_MY_UPLOADS;
                if (GoogleSignInManager.getInstance().isSignedIn(fragment.activity)) {
                    fragment.requestPermission();
                } else {
                    fragment.startGoogleSignInFlow();
                }
                return;
            }
            default: {
                FormFieldAdapter listItemAdapter = (FormFieldAdapter) this.adapter;
                // This mode takes the value from holder, not item.
                FormValue entry = (FormValue) this.holder;
                int i = this.position;
                FormFieldAdapter.ItemClickListener listener = listItemAdapter.itemListener;
                // Without a listener, the click is ignored.
                if (listener != null) {
                    listener.onItemClick(entry, i);
                }
                return;
            }
        }
    }
}
