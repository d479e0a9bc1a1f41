/*
 * Gson model of a subscription's owner, read from "user_id" and "email_id".
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user that a subscription belongs to on the server.
 */
public class UserDetail implements Serializable {
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The JSON key is "email_id", but the Java field is named email.
     */
    @SerializedName("email_id")
    @Expose
    private String email;

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Prints both fields, including null ones, as the text "null".
        return "UserDetail{" + "userId=" + this.userId + ", " + "email=" + this.email + "}";
    }
}
