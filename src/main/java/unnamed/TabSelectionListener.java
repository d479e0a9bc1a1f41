/*
 * Handles a tab selection for a host ToolItem. It resets the host's callbacks if they are set,
 * scrolls the host's list to the position unless it is -1, and shows the tab's fragment when the
 * tab has one; tabItem must be non-null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class TabSelectionListener implements StickerTabAdapter.ValueCallback {
    public final ToolItem host;

    public TabSelectionListener(ToolItem host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(int position, TabItem tabItem) {
        EditorCallbacks callbacks = this.host.callbacks;
        if (callbacks != null) {
            callbacks.reset();
        }

        RecyclerView recyclerView = this.host.recyclerView;
        if (recyclerView != null && position != -1) {
            recyclerView.smoothScrollToPosition(position);
        }

        if (tabItem.getFragment() != null) {
            this.host.showFragment(tabItem.getFragment());
        }

    }
}
