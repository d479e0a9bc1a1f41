package unnamed;

/** Told when a dialog shows and when it goes away. */
public interface BusinessCardListener {
    void onDialogShown();

    void onDialogDismissed(boolean exitWithAnim);
}
