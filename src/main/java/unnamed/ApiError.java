package unnamed;

import com.android.volley.VolleyError;

/**
 * A server answer whose code is not 200: the code, the server's message and a cause (for a 401
 * with an expired token, the new session token; for a 440, the nested error code).
 */
public class ApiError extends VolleyError {
    private final Integer code;
    private final String errCause;

    public ApiError(Integer code, String message, String errCause) {
        super(message);
        this.code = code;
        this.errCause = errCause;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getErrCause() {
        return this.errCause;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + this.code + ", message=" + getMessage() + ", cause=" + this.errCause + "}";
    }
}
