package unnamed;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Clicking has no effect: the empty view only takes the click from the views below it.
    }
}
