package unnamed;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Clicking has no effect. The handler only reads the static field.
        int position = SectionFragment.selectedPosition;
    }
}
