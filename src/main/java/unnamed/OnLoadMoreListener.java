package unnamed;

/** Asked by a paged list to load the given page; isLoadMore is the list's has-next-page flag. */
public interface OnLoadMoreListener {
    void onLoadMore(int page, Boolean isLoadMore);
}
