package unnamed;

/** Text and panel actions that the editor host forwards to the page on screen. */
public interface EditorActionListener {
    void onTextValueChanged(String text);

    void onEditConfirmed();

    void hideLoading();

    void open2();

    void showDialog();

    void dismiss2();
}
