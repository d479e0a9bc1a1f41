package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the guest login (and of a 401 with an expired token): the session token under
 * data.session_token.
 */
public class SessionResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private SessionData response;

    public SessionData getResponse() {
        return this.response;
    }

    public void setResponse(SessionData response) {
        this.response = response;
    }

    public static class SessionData implements Serializable {
        @SerializedName("session_token")
        @Expose
        private String sessionToken;

        public String getSessionToken() {
            return this.sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}
