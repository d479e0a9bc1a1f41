/*
 * Gson target for one page of uploaded fonts. Beyond what ApiResponse holds, it adds only the data
 * object, which carries the page's FontItem2 entries, the total record count and whether another
 * page follows.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the user's uploaded fonts. */
public class MyFontsResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private MyFontsData data;

    public MyFontsData getData() {
        return this.data;
    }

    public static class MyFontsData implements Serializable {
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;
        @SerializedName("result")
        @Expose
        private ArrayList<FontItem2> result;

        /**
         * This is a boxed Boolean, so it is null when the server omits is_next_page, and callers
         * must check for null before unboxing it.
         */
        public Boolean getIsNextPage() {
            return this.isNextPage;
        }

        public Integer getTotalRecord() {
            return this.totalRecord;
        }

        /**
         * Returns the stored list itself, not a copy, and null when result is absent from the
         * JSON.
         */
        public ArrayList<FontItem2> getResult() {
            return this.result;
        }
    }
}
