/*
 * Gson model of the blog list answer. It adds a data object to ApiResponse, carrying the page's
 * blogs and whether another page follows.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Answer of getBlogListByUser: data.{result, is_next_page}. */
public class BlogListResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("result")
        @Expose
        private ArrayList<Blog> result;

        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        /**
         * Gson leaves this null when "result" is absent.
         */
        public ArrayList<Blog> getResult() {
            return result;
        }

        /**
         * This is a boxed Boolean and is null when the key is missing, so check it before
         * unboxing.
         */
        public Boolean getIsNextPage() {
            return isNextPage;
        }
    }
}
