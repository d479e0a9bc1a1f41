package unnamed;

/** Told by a paged list's scroll listener to load the next page and to show or hide its back-to-top button. */
public interface ScrollStateListener {
    void onLoadMore(int page);

    void onVisibilityChanged(boolean visible);
}
