/*
 * Each click saves the checkbox's checked state as the testimonial "don't show" preference,
 * reading isChecked after the click has toggled it.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final CheckBox checkBox;

    public CheckBoxClickListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        AppPreferences.getInstance().setTestimonialDontShow(checkBox.isChecked());
    }
}
