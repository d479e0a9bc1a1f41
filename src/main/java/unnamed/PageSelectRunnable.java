package unnamed;

/** Moves the editor's pager to the page chosen in the page sheet. */
public final class PageSelectRunnable implements Runnable {
    public final EditorFragment editor;
    public final int index;

    public PageSelectRunnable(EditorFragment editor, int index) {
        this.editor = editor;
        this.index = index;
    }

    @Override
    public void run() {
        if (editor.pager != null && editor.pagerAdapter != null && index < editor.pagerAdapter.getItemCount()) {
            editor.pager.setCurrentItem(index, false);
        }
    }
}
