package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

/**
 * Following functions helps hide and show keyboard.
 */
public final class KeyboardUtils<S> {
    public static void showKeyboardFor(View view) {
        ViewUtils.requestFocusAndShowKeyboard(view, false);
    }

    /**
     * All fields share one listener, so the keyboard hides only once focus has left every field.
     * An empty argument list does nothing.
     */
    public static void hideKeyboardOnFocusLoss(EditText... editTexts) {
        int count = editTexts.length;
        if (count == 0) return;

        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            boolean isAnyEditTextFocused = false;
            for (EditText editText : editTexts) {
                if (editText.hasFocus()) {
                    isAnyEditTextFocused = true;
                    break;
                }
            }

            if (!isAnyEditTextFocused) {
                ViewUtils.hideKeyboard(v, false);
            }
        };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(listener);
        }

        // Runs after 100 ms, acting on the first field only.
        editTexts[0].postDelayed(new DispatchRunnable(editTexts[0], 10), 100);
    }
}
