/*
 * Gson model of an API response whose "data" object carries the is_bypass_user flag; @Expose marks
 * both fields for Gson setups that handle only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    public class UserData {
        @SerializedName("is_bypass_user")
        @Expose
        private Integer isBypassUser;

        public final Integer getIsBypassUser() {
            return isBypassUser;
        }
    }

}
