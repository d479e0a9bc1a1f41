/*
 * On each click, stores the checkbox's current checked state through PrefsStore as the testimonial
 * "don't show" setting.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class PreferenceToggleListener implements View.OnClickListener {


    public final CheckBox checkBox;

    public PreferenceToggleListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        PrefsStore.getInstance().setTestimonialDontShow(checkBox.isChecked());
    }
}
