/*
 * Records the feedback spinner's chosen item as text on the owning fragment, and restores the
 * spinner container's normal background once a choice is made.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bg.brochuremaker.R;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final FeedbackFragment owner;

    public SpinnerSelectionListener(FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the item's toString() so later fragment code reads a String; a null item at that
        // position would throw here.
        owner.selectedContent = (parent.getItemAtPosition(position)).toString();
        final String tag = FeedbackFragment.TAG;
        final String content = owner.selectedContent;
        if (owner.laySpinner != null) {
            owner.laySpinner.setBackgroundResource(R.drawable.bg_feedback_spinner);
        }
    }

    /**
     * Leaves the previous selection and background unchanged when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
