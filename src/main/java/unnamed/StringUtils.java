package unnamed;

import android.widget.EditText;

/**
 * Text helpers for form fields.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The field's text as entered, or "" when it holds none. */
    public static String getText(EditText editText) {
        return editText == null || editText.getText() == null ? "" : editText.getText().toString();
    }
}
