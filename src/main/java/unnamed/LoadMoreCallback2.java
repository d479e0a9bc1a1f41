package unnamed;

/** Asked by a paged list's adapter for the next page. */
public interface LoadMoreCallback2 {
    void onLoadMore(int page, Boolean more);
}
