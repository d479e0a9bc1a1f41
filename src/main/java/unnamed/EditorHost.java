package unnamed;

/** The editor host's own events: loading done, bottom bar shown, page added. */
public interface EditorHost {
    void onLoadingFinished();

    void showBottomBar();

    void pageAdded();
}
