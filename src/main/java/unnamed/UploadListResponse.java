/*
 * Gson model of one page of the user's uploads. It holds the page's items together with the
 * next-page flag and the total count.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's uploaded images.
 */
public class UploadListResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private UploadListData data;

    public UploadListData getData() {
        return this.data;
    }

    public void setData(UploadListData data) {
        this.data = data;
    }

    /**
     * Serializable, so a page can travel in a Bundle or an Intent with its MyUpload items.
     */
    public static class UploadListData implements Serializable {
        /**
         * Boxed types stay null when the server leaves a key out, so callers must check for null
         * before they unbox.
         */
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;
        @SerializedName("result")
        @Expose
        private ArrayList<MyUpload> result;

        public Boolean getIsNextPage() {
            return this.isNextPage;
        }

        public Integer getTotalRecord() {
            return this.totalRecord;
        }

        public ArrayList<MyUpload> getResult() {
            return this.result;
        }
    }
}
