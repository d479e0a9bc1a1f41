/*
 * Static helpers that show the soft keyboard for a view and hide it, either directly or once focus
 * leaves a group of text fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

/**
 * Following functions helps hide and show keyboard.
 */
public final class KeyboardUtils<S> {
    public static void showKeyboardFor(View view) {
        ViewUtils.requestFocusAndShowKeyboard(view);
    }

    public static void hideKeyboardOnFocusLoss(EditText... editTexts) {
        int count = editTexts.length;
        // An empty group installs nothing, which also avoids reading editTexts[0] below.
        if (count == 0) return;

        // One listener is shared by every field. When any field's focus changes and no field in
        // the group still holds focus, the keyboard is hidden using the view that changed.
        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            boolean isAnyEditTextFocused = false;
            for (EditText editText : editTexts) {
                if (editText.hasFocus()) {
                    isAnyEditTextFocused = true;
                    break;
                }
            }

            if (!isAnyEditTextFocused) {
                hideKeyboard(v);
            }
        };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(listener);
        }

        editTexts[0].postDelayed(new DispatchRunnable(editTexts[0], 10), 100);
    }

    /** Hides the soft keyboard from the activity's focused view (or its window). */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        // Needs a non-null view, whose window token tells the input method service which window to
        // close the keyboard for; flags are 0.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
