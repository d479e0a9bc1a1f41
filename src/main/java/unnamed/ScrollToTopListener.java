/*
 * Links a paging list to FolderChooserActivity: positions are posted to the folder list's message
 * queue, and the bottom-to-top button is shown or hidden on request.
 */
package unnamed;

public final class ScrollToTopListener implements LoadingListener {
    public final FolderChooserActivity owner;

    public ScrollToTopListener(FolderChooserActivity folderChooserActivity) {
        this.owner = folderChooserActivity;
    }

    @Override
    public final void postPosition(int position) {
        String tag = FolderChooserActivity.TAG;
        this.owner.listAllChooseFolder.post(new FolderListPositionTask(this, position));
    }

    @Override
    public final void setScrollTopVisible(boolean visible) {
        if (visible) {
            // 0 is View.VISIBLE and 8 is View.GONE; each setVisibility is skipped when the button
            // already has that state.
            if (this.owner.btnBottomTop.getVisibility() != 0) {
                this.owner.btnBottomTop.setVisibility(0);
                return;
            }
            return;
        }
        if (this.owner.btnBottomTop.getVisibility() != 8) {
            this.owner.btnBottomTop.setVisibility(8);
        }
    }
}
