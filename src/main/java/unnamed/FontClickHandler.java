package unnamed;

/** A style picked in the downloaded-fonts list goes back to the caller of the picker. */
public final class FontClickHandler implements FontListAdapter.OnFontClickListener {
    public final DownloadFontFragment fragment;

    public FontClickHandler(DownloadFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontSelected(Object font) {
        if (font instanceof FontItem2 && ActivityUtils.isActivityValid(fragment.activity2) && fragment.isAdded()) {
            fragment.setResultAndFinish((FontItem2) font);
        }
    }
}
