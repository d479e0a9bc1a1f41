/*
 * Applies emoji-compat settings to a TextView through an EmojiViewHelper built for that view.
 * loadAttributes reads the enabled flag from XML attributes and applies it. The other methods
 * forward filters and the enabled state to the helper's implementation.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A helper class to apply emoji settings to a TextView.
 */
public final class TextViewEmojiHelper {
    /**
     * Every public call below is delegated to this helper's impl.
     */
    public final EmojiViewHelper helper;
    public final TextView textView;

    public TextViewEmojiHelper(TextView textView) {
        this.textView = textView;
        this.helper = new EmojiViewHelper(textView);
    }

    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        return this.helper.impl.getFilters(inputFilterArr);
    }

    public final boolean isEnabled() {
        return this.helper.impl.isEnabled();
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        boolean z;
        // The caller's default style attribute is passed through, with 0 as the default style
        // resource.
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, R_styleable.AppCompatTextView, i, 0);
        try {
            int i2 = R_styleable.AppCompatTextView_emojiCompatEnabled;
            // A view without the attribute keeps emoji support on, since both the missing case and
            // getBoolean's default give true.
            if (obtainStyledAttributes.hasValue(i2)) {
                z = obtainStyledAttributes.getBoolean(i2, true);
            } else {
                z = true;
            }
        } finally {
            // The finally block recycles the TypedArray even if reading throws, and the flag is
            // applied only after recycling.
            obtainStyledAttributes.recycle();
        }
        applyEnabled(z);
    }

    public final void setEnabled(boolean z) {
        this.helper.impl.setEnabled(z);
    }

    /**
     * loadAttributes goes through applyEnabled rather than setEnabled, and each of the two
     * forwards to the impl method of the same name.
     */
    public final void applyEnabled(boolean z) {
        this.helper.impl.applyEnabled(z);
    }
}
