/*
 * Handles a tab click in a StickerEditFragment. It calls the host callbacks' select for any tab id
 * except 13, then scrolls the tab strip to the clicked position unless that is -1. It then either
 * shows the tab's own fragment as a child or, for tabs without one, acts by tab id.
 */
package unnamed;

public final class ToolClickListener implements StickerTabAdapter.ValueCallback {
    public final StickerEditFragment host;

    public ToolClickListener(StickerEditFragment host) {
        this.host = host;
    }

    @Override
    public void onToolSelected(int position, TabItem tabItem) {
        if (tabItem.getId() != 13) {
            StickerEditFragment stickerEditFragment = this.host;
            if (stickerEditFragment.callbacks != null) {
                stickerEditFragment.callbacks.select();
            }
        }
        if (!(this.host.tabRecycler == null || position == -1)) {
            this.host.tabRecycler.smoothScrollToPosition(position);
        }
        if (tabItem.getFragment() != null) {
            // Only tabs with a fragment update currentTab, so the action tabs below leave the last
            // content tab recorded.
            this.host.currentTab = position;
            this.host.showChildFragment(tabItem.getFragment());
        } else {
            switch (tabItem.getId()) {
                // Tab 2 undoes the select just made: it calls deselect and scrolls back to
                // currentTab. For example, clicking it at position 5 with currentTab 1 scrolls to
                // 5 and then back to 1.
                case 2:
                    if (this.host.callbacks != null) {
                        this.host.callbacks.deselect();
                    }
                    if (this.host.tabRecycler != null && this.host.currentTab != -1) {
                        this.host.tabRecycler.smoothScrollToPosition(this.host.currentTab);
                        return;
                    }
                    return;
                // Ids 3, 8, 11 and 42 each open a new sub-fragment sharing the host's callbacks;
                // any other id without a fragment does nothing.
                case 3:
                    StickerRotationFragment mainFragment = new StickerRotationFragment();
                    mainFragment.callbacks = this.host.callbacks;
                    this.host.showSubFragment(mainFragment);
                    return;
                case 8:
                    StickerColorFragment colorFragment = new StickerColorFragment();
                    colorFragment.callbacks = this.host.callbacks;
                    this.host.showSubFragment(colorFragment);
                    return;
                case 11:
                    StickerAiFragment aiFragment = new StickerAiFragment();
                    aiFragment.callbacks = this.host.callbacks;
                    this.host.showSubFragment(aiFragment);
                    return;
                case 42:
                    StickerSubFragment subFragment = new StickerSubFragment();
                    subFragment.callbacks = this.host.callbacks;
                    this.host.showSubFragment(subFragment);
                    return;
                default:
                    return;
            }
        }
    }
}
