/*
 * Gson model extending ApiResponse with a data object that holds the next-page flag, the total
 * count and the page's designs, read from is_next_page, total_record and my_design_list.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's cloud designs.
 */
public class MyDesignListResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private MyDesignListData data;

    public MyDesignListData getData() {
        return this.data;
    }

    public void setData(MyDesignListData data) {
        this.data = data;
    }

    /**
     * Has getters only, so Gson fills its fields; any key missing from the JSON, including the
     * list, leaves its field null.
     */
    public static class MyDesignListData implements Serializable {
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;
        @SerializedName("my_design_list")
        @Expose
        private ArrayList<DesignItemJson> myDesignList;

        public Boolean getIsNextPage() {
            return this.isNextPage;
        }

        public Integer getTotalRecord() {
            return this.totalRecord;
        }

        public ArrayList<DesignItemJson> getMyDesignList() {
            return this.myDesignList;
        }
    }
}
