package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common part of every API answer: code (200 on success), message and cause. A 401 answer whose
 * token has expired sets is_token_expire and carries a new session token in its data.
 */
public class ApiResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cause")
    @Expose
    private String cause;
    @SerializedName("is_token_expire")
    @Expose
    private Boolean tokenExpire;

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCause() {
        return this.cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public boolean isTokenExpire() {
        return this.tokenExpire != null && this.tokenExpire;
    }
}
