package unnamed;

/**
 * Callback for state changes
 */
public interface StateListener {
    void onFinished();

    /**
     * Both methods are abstract, so every implementer must handle finish and every state change.
     */
    void onStateChanged(int currentOpacity, boolean isAtMax);
}
