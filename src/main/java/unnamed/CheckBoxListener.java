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
        // The returned instance is unused; the setter below is static.
        PrefsStore.getInstance();
        // Stores the box state after the click has toggled it.
        PrefsStore.setTestimonialDontShow(this.checkBox.isChecked());
    }
}
