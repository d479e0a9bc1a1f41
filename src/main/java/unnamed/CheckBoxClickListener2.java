/*
 * On each click, saves whether the given check box is checked as the testimonial don't-show
 * setting in the PrefsStore singleton.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener2 implements View.OnClickListener {
    public final CheckBox checkBox;

    public CheckBoxClickListener2(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public final void onClick(View view) {
        PrefsStore.getInstance().setTestimonialDontShow(this.checkBox.isChecked());
    }
}
