package unnamed;

/** A popular tag tapped in SearchHomeFragment: searches for it. */
public final class TagClickListener implements SearchTextListener {
    public final SearchHomeFragment fragment;

    public TagClickListener(SearchHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryChanged(String query) {
        fragment.onTagItemClick(0, query);
    }
}
