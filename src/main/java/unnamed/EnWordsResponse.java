package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The search screens' autocomplete words, read from the asset en_words.json ({"en_words": [...]}). */
public class EnWordsResponse {
    @SerializedName("en_words")
    @Expose
    private ArrayList<String> enWords;

    public ArrayList<String> getEnWords() {
        return enWords;
    }
}
