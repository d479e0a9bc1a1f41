/*
 * Gson model of one page of a template list: the outer data object holds the page's templates and
 * whether another page follows.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of sample templates: data.data and data.is_next_page. */
public class SampleImgResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private SampleImgData data;

    public SampleImgData getData() {
        return data;
    }

    public static class SampleImgData {
        @SerializedName("data")
        @Expose
        private ArrayList<JsonListObj> data;
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        public ArrayList<JsonListObj> getData() {
            return data;
        }

        /**
         * Boxed, so an answer without is_next_page gives null rather than false; check it before
         * unboxing.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }
    }
}
