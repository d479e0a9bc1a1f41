package unnamed;

/** Shows the page that was just inserted after page index in the editor's pager. */
public final class ScrollToPageRunnable implements Runnable {
    public final EditorFragment editor;
    public final int index;

    public ScrollToPageRunnable(EditorFragment editor, int index) {
        this.editor = editor;
        this.index = index;
    }

    @Override
    public final void run() {
        if (editor.pager != null && editor.pagerAdapter != null && index + 1 < editor.pagerAdapter.getItemCount()) {
            editor.pager.setCurrentItem(index + 1, true);
        }
    }
}
