package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An error answer whose data carries the server's own error code (a 440 answer).
 */
public class ErrorResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private ErrorData response;

    public ErrorData getResponse() {
        return this.response;
    }

    public static class ErrorData implements Serializable {
        @SerializedName("error_code")
        @Expose
        private Integer errorCode;

        public Integer getErrorCode() {
            return this.errorCode;
        }
    }
}
