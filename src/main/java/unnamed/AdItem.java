package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One advertised app of the server's link list: its ad id and the link it opens. */
public class AdItem implements Serializable {
    @SerializedName("ads_id")
    @Expose
    private Integer adsId;

    @SerializedName("url")
    @Expose
    private String url;

    public Integer getAdsId() {
        return adsId;
    }

    public String getUrl() {
        return url;
    }
}
