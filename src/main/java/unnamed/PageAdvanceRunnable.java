/*
 * Moves the editor's pager one page forward when run.
 */
package unnamed;

public final class PageAdvanceRunnable implements Runnable {
    public final EditorFragment owner;

    public PageAdvanceRunnable(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        EditorFragment owner = this.owner;
        int nextIndex = owner.currentPageIndex + 1;
        // The index advances even when the pager does not move: with 3 pages at index 2 it becomes
        // 3 and stays beyond the last page.
        owner.currentPageIndex = nextIndex;
        if(owner.pager != null && owner.pagerAdapter != null && nextIndex < owner.pagerAdapter.getItemCount()) {
            EditorFragment fragment = this.owner;
            fragment.pager.setCurrentItem(fragment.currentPageIndex);
        }
    }
}
