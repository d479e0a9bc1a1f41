package unnamed;

/** Receives the chosen size of the selected item. */
public interface RatioCallback {
    void onSizeChanged(int value);
}
