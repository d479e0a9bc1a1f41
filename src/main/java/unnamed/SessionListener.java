package unnamed;

/**
 * Told when a page of a server list has been loaded, and whether it was the last page.
 */
public interface SessionListener {
    void onLoadComplete(boolean isLastPagenated);
}
