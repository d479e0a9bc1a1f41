/*
 * Routes taps on the folder screen to the FolderChooserActivity it holds, reading and setting
 * several of its fields. Adding a folder checks, in order: login, network, whether PrefsStore
 * allows CREATING_FOLDER, then an ad-free purchase paired with a session count of -1, and it falls
 * through to the purchase dialog. Selecting a folder stores its id as destinationFolderId and
 * enables the move card once that id is non-blank.
 */
package unnamed;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;

/**
 * The folder screen's rows: add, pick, rename and delete a folder; the other callbacks are empty.
 */
public final class MyFolderCallback implements FolderListener {
    public final FolderChooserActivity fragment;

    public MyFolderCallback(FolderChooserActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddDesignToFolder(int position) {

    }

    @Override
    public void onAddMyFolder() {
        // Logged and the progress bar hidden before any check, so this happens even when the user
        // is sent to log in.
        AnalyticsLogger.getInstance().logEventWithSource("onAddFolderClick", FolderChooserActivity.class.getSimpleName());
        fragment.hideDefaultProgressBar();
        if (!SessionManager.getInstance().isLoggedIn()) {
            fragment.showLoginDialog();
            return;
        }

        if (!AppUtils.isNetworkAvailable(fragment.activity)) {
            if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded())
                fragment.showSnackBar(fragment.activity.getResources().getString(R.string.err_no_unable_to_connect));
            return;
        }

        // When the feature is allowed, a new folder is created and no purchase dialog is shown.
        if (PrefsStore.getInstance().canUseFeature(ApiConstants.OperationType.CREATING_FOLDER)) {
            fragment.createFolder(false);
            return;
        }

        if (PrefsStore.getInstance().isPurchasedAdFree()) {
            // Ad-free purchasers whose session count is -1 see the connection error instead of the
            // purchase dialog; other ad-free purchasers still get the purchase dialog.
            if (ListUtils.currentSessionCount() == -1) {
                if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded())
                    fragment.showSnackBar(fragment.activity.getResources().getString(R.string.err_no_unable_to_connect));
                return;
            }
        }

        fragment.showPurchaseDialog();
    }

    @Override
    public void onDeleteFolder(int position) {
        fragment.deleteFolder(position);
    }

    /** Picks the folder, then asks for its new name. */
    @Override
    public void onRenameFolder(int position) {
        onMyFolderSelect(position, Boolean.TRUE);
        // The order matters: the select step runs first, so destinationFolderId is set before the
        // name dialog opens.
        fragment.createFolder(true);
    }

    @Override
    public void onMyFolderClick(int position) {

    }

    @Override
    public void onMyFolderSelect(int position, Boolean isChecked) {
        // Does nothing when the activity is not valid or the screen is not added.
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded()) return;

        AnalyticsLogger.getInstance().logEventWithSource("onItemClickDelete", FolderChooserActivity.class.getSimpleName());

        FolderChooserActivity.handleFolderDelete(fragment, position);
        if (fragment.adapterMyFolderObj != null
                && fragment.adapterPosition > -1) {
            // Position 0 never counts, nor does an index past the end or a missing or blank id; in
            // those cases destinationFolderId becomes null. Example: position 0 gives null even
            // when that folder has a valid id.
            fragment.destinationFolderId = (fragment.myFolderArrayList != null && position > 0 && position < fragment.myFolderArrayList.size()
                    && fragment.myFolderArrayList.get(position) != null
                    && fragment.myFolderArrayList.get(position).getFolderId() != null
                    && fragment.myFolderArrayList.get(position).getFolderId().trim().length() > 0) ? fragment.myFolderArrayList.get(position).getFolderId() : null;

            // The move card is only enabled and recolored here; when the id is null it is left in
            // whatever state it already had.
            if (fragment.cardViewMoveDesign != null && fragment.destinationFolderId != null && fragment.destinationFolderId.trim().length() > 0) {
                fragment.cardViewMoveDesign.setEnabled(true);
                fragment.cardViewMoveDesign.setCardBackgroundColor(fragment.activity.getResources().getColor(R.color.white));
            }
        }
    }
}
