/*
 * Gson model of a template search page: the outer data object holds the found templates under
 * sample_cards and the next-page flag; SearchResponse uses it unchanged.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of templates found by a search: data.sample_cards and data.is_next_page. */
public class SearchTemplatesResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private SearchData data;

    public SearchData getData() {
        return data;
    }

    public static class SearchData {
        @SerializedName("sample_cards")
        @Expose
        private ArrayList<JsonListObj> sampleCards;
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        public ArrayList<JsonListObj> getSampleCards() {
            return sampleCards;
        }

        /**
         * Null when the key is absent; both search handlers then skip updating the list's paging
         * state.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }
}
