/*
 * Maps a paged list answer for Gson: on top of ApiResponse it holds a data object with
 * sticker_list, is_next_page and total_record. StickerSearchResponse reuses StickerListData, so
 * both kinds of answer are read the same way.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of a catalog's images (stickers or backgrounds): data.sticker_list and data.is_next_page. */
public class StickerListResponse extends ApiResponse {
    /**
     * Null when the answer has no data key; the listeners check for that before reading the page.
     */
    @SerializedName("data")
    @Expose
    private StickerListData data;

    public StickerListData getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class StickerListData {
        @SerializedName("sticker_list")
        @Expose
        private ArrayList<StickerItem> stickerList;
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;
        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        public ArrayList<StickerItem> getStickerList() {
            return stickerList;
        }

        public Boolean getIsNextPage() {
            return isNextPage;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }
    }
}
