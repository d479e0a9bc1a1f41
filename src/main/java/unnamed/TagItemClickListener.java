/*
 * Forwards the tag, with position 0, only while the fragment's activity is valid and the fragment
 * is still added, so taps arriving after it detaches are dropped.
 */
package unnamed;

/** A popular tag tapped in BackgroundSearchFragment: searches for it. */
public final class TagItemClickListener implements SearchTextListener {
    public final BackgroundSearchFragment fragment;

    public TagItemClickListener(BackgroundSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryChanged(String query) {
        if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) fragment.onTagItemClick(0, query);
    }
}
