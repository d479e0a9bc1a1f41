package unnamed;

/** Hands a tapped font of the my-fonts list back to the fragment as a copy. */
public final class ItemClickHandler implements MyFontsListAdapter.OnItemClickListener {
    public final MyFontsFragment fragment;

    public ItemClickHandler(MyFontsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FontItem2 font) {
        if (ActivityUtils.isActivityAlive(fragment.hostActivity) && fragment.isAdded() && font != null) {
            fragment.onFontItemClicked(font);
        }
    }
}
