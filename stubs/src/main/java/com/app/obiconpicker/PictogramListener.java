// Stand-in for the maker's icon picker (com.app.obiconpicker, not served here): what the picker
// tells the screen that opened it. The stand-in reports a pick, a close without a pick and an icon
// request; the other callbacks have no event in it.
package com.app.obiconpicker;

public interface PictogramListener {
    void onIconSelected(Pictogram pictogram);

    void onDismissed();

    void onFeedbackRequested(String request);

    default void onIconCleared() {
    }

    default void onHeadingsChanged() {
    }

    default void onSendFeedback() {
    }
}
