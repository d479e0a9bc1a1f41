/*
 * Gson model that carries client details under the JSON keys app_id, is_debug, is_human and
 * platform, each exposed to Gson. Every value, the two is_ flags included, is kept as a String, so
 * the text passes through exactly as given and any parsing is up to the callers of the getters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientInfo implements Serializable {



    @Expose
    @SerializedName("app_id")
    private String applicationId;

    @Expose
    @SerializedName("is_debug")
    private String isDebug;

    @Expose
    @SerializedName("is_human")
    private String isHuman;

    @Expose
    @SerializedName("platform")
    private String userPlatform;

    public String getApplicationId() {
        return applicationId;
    }

    public String getIsDebug() {
        return isDebug;
    }

    public String getIsHuman() {
        return isHuman;
    }

    public String getUserPlatform() {
        return userPlatform;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setIsDebug(String isDebug) {
        this.isDebug = isDebug;
    }

    public void setIsHuman(String isHuman) {
        this.isHuman = isHuman;
    }

    public void setUserPlatform(String userPlatform) {
        this.userPlatform = userPlatform;
    }
}
