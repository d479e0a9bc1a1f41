package unnamed;

/** After a page is deleted, shows the page that took its place, or the new last page. */
public final class PageRemovedRunnable implements Runnable {
    public final EditorFragment editor;
    public final int removedIndex;

    public PageRemovedRunnable(EditorFragment editor, int removedIndex) {
        this.editor = editor;
        this.removedIndex = removedIndex;
    }

    @Override
    public void run() {
        if (editor.pager != null && editor.pagerAdapter != null && editor.pagerAdapter.getItemCount() > 0) {
            editor.pager.setCurrentItem(Math.min(removedIndex, editor.pagerAdapter.getItemCount() - 1), false);
        }
    }
}
