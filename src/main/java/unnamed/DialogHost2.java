package unnamed;

/** Holds the editor host's dialog callback. */
public final class DialogHost2 {
    /** Implemented by the editor host: shows the error dialog that restarts the editor. */
    public interface DialogCallback {
        void showErrorDialog();
    }
}
