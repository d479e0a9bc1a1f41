package unnamed;

/** Redraws the editor's font panel once the typefaces are loaded, and scrolls to the current font. */
public final class FontLoadCallback implements AsyncLoader.Callback {
    public final FontPickerFragment fragment;

    public FontLoadCallback(FontPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        if (fragment.fontAdapter != null && fragment.isAdded()) {
            fragment.fontAdapter.notifyDataSetChanged();
            fragment.selectCurrentFont(true);
        }
    }
}
