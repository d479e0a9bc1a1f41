/*
 * On a click, runs the activity's icon search with the current text of its search field. If the
 * search handler or the field is not set, the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.app.obiconpicker.ui.activity.ObIconsPickerIconsActivity;

public final class SearchClickListener implements View.OnClickListener{
    public final ObIconsPickerIconsActivity activity;

    public SearchClickListener(ObIconsPickerIconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ObIconsPickerIconsActivity activity = this.activity;
        IconSearchHandler searchHandler = activity.searchHandler;
        if (searchHandler == null) {
            return;
        }

        EditText searchEditText = activity.searchEditText;
        if (searchEditText == null) {
            return;
        }

        // The text is passed exactly as typed, with no trimming.
        searchHandler.search(searchEditText.getText().toString());
    }
}
