package unnamed;

/** Moves the editor's pager back to the previous page, when there is one. */
public final class PreviousPageRunnable implements Runnable {
    public final EditorFragment editor;

    public PreviousPageRunnable(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        if (editor.pager != null && editor.pager.getCurrentItem() > 0) {
            editor.pager.setCurrentItem(editor.pager.getCurrentItem() - 1, true);
        }
    }
}
