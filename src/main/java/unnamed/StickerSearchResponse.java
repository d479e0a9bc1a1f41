package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A page of images found by a search: data.sticker_list and data.is_next_page. */
public class StickerSearchResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private StickerListResponse.StickerListData data;

    public StickerListResponse.StickerListData getData() {
        return data;
    }
}
