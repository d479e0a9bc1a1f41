/*
 * On each click, stores whether the check box is now checked as the testimonial "don't show"
 * preference.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxListener implements View.OnClickListener {

    public final CheckBox checkBox;

    public CheckBoxListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        // A check box toggles before click listeners run, so this reads the new state.
        PrefsStore.getInstance().setTestimonialDontShow(this.checkBox.isChecked());
    }
}
