package unnamed;

/** Moves the editor's pager on to the next page, when there is one. */
public final class NextPageRunnable implements Runnable {
    public final EditorFragment editor;

    public NextPageRunnable(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        if (editor.pager != null && editor.pagerAdapter != null && editor.pager.getCurrentItem() + 1 < editor.pagerAdapter.getItemCount()) {
            editor.pager.setCurrentItem(editor.pager.getCurrentItem() + 1, true);
        }
    }
}
