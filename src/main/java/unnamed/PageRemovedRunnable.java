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
            int index = Math.min(removedIndex, editor.pagerAdapter.getItemCount() - 1);
            // The pager sends no page change when the index is the one already shown.
            if (editor.pager.getCurrentItem() == index) {
                EditorFragment.selectPage(editor, index);
            } else {
                editor.pager.setCurrentItem(index, false);
            }
        }
    }
}
