package unnamed;

/**
 * Told by a list's scrolling when to show the scroll-to-top button, and asked to bring a position
 * into view.
 */
public interface LoadingListener {
    void postPosition(int position);

    void setScrollTopVisible(boolean visible);
}
