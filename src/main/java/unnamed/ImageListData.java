package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A list of templates kept as JSON in the app ("image_list"), read when the server has no more. */
public class ImageListData {
    @SerializedName("image_list")
    @Expose
    private ArrayList<JsonListObj> imageList;

    public ArrayList<JsonListObj> getImageList() {
        return imageList;
    }
}
