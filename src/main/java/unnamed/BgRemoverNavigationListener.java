package unnamed;

/**
 * Opens the background remover from a screen that edits a cut-out.
 */
public interface BgRemoverNavigationListener {
    void OpenBgRemover();
}
