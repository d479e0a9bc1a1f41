/*
 * Gson model for a paged list response. Its data object carries the total record count, whether
 * another page exists, and a list of FolderModel results. Any key absent from the JSON leaves its
 * field null, so callers must null-check each getter, including getData.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private ListData data;

    public ListData getData() {
        return data;
    }

    public void setData(ListData data) {
        this.data = data;
    }

    public class ListData {
        @Expose
        @SerializedName("total_record")
        private Integer totalRecord;

        @Expose
        @SerializedName("is_next_page")
        private Boolean isNextPage;

        @Expose
        @SerializedName("result")
        private List<FolderModel> result;

        @Expose
        @SerializedName("created_at")
        private String createdAt;

        @Expose
        @SerializedName("updated_at")
        private String updatedAt;

        public final Boolean getIsNextPage() {
            return isNextPage;
        }

        public final List<FolderModel> getResult() {
            return this.result;
        }

        public final Integer getTotalRecord() {
            return this.totalRecord;
        }
    }
}
