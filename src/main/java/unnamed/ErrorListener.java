package unnamed;

/**
 * Told when editing starts, when an error is to be shown, and when the user asks for support.
 */
public interface ErrorListener {
    void onEditingStarted();

    void onError(String message);

    void onSupportRequest(int count, String path);
}
