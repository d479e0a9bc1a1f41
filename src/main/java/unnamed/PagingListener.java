/*
 * Callback pair that reports a paging load starting or stopping and the page number reached.
 */
package unnamed;

public interface PagingListener {
    void onLoadingChanged(boolean isLoading);

    void onPageChanged(int page);
}
