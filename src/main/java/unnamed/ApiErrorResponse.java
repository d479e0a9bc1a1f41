/*
 * Holds an API error reply that Gson fills from JSON: a cause, a numeric code, a nested
 * ErrorResponse.ErrorData payload and a message. Each field has an explicit JSON key and @Expose,
 * so it is still mapped by a Gson set to handle only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiErrorResponse implements Serializable {
    @SerializedName("cause")
    @Expose
    private String cause;
    /**
     * Boxed so that a reply without a code leaves it null rather than zero.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private ErrorResponse.ErrorData data;
    @SerializedName("message")
    @Expose
    private String message;

    public String getCause() {
        return this.cause;
    }

    public Integer getCode() {
        return this.code;
    }

    public ErrorResponse.ErrorData getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(ErrorResponse.ErrorData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
