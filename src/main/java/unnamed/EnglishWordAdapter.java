package unnamed;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;

/**
 * Autocomplete suggestions of a search field: the words starting with the typed text. A chosen
 * suggestion is handed to suggestionListener.onSuggestionClick.
 */
public class EnglishWordAdapter extends ArrayAdapter<String> {
    public TagListener suggestionListener;

    public EnglishWordAdapter(Activity activity, AutoCompleteTextView field, ArrayList<String> words) {
        super(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(words));
        field.setOnItemClickListener((parent, view, position, id) -> {
            Object word = parent.getItemAtPosition(position);
            if (suggestionListener != null && word != null) suggestionListener.onSuggestionClick(word.toString());
        });
    }
}
