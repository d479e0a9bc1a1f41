/*
 * Keeps one process-wide sign-in client. A screen registers itself as the single listener, then
 * calls signIn with the Google account; signIn posts a JSON body to the user API through Volley
 * and reports progress and a result code back to that listener. Static flags block a second
 * sign-in or sign-out while one is in flight. On success the returned session token and the
 * serialized account are written to SessionManager, while a successful signOut answer is handled
 * by MultiCallbackDispatcher.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Signs the app's user in to (and out of) the user API with the account that Google sign-in
 * returned, keeps the account and session token in SessionManager, and tells the registered
 * listener how it went.
 */
public final class SignInHelper {

    /** What a screen or worker hears about sign-in and sign-out. */
    public interface SignInAuthenticationListener {
        void APIRunning();

        void showPurchaseDialog();

        void userSignInShowSnackBar(ApiConstants.ResultCode resultCode);

        void userSignOutShowSnackBar(ApiConstants.ResultCode resultCode);

        void userSignInFailedCustomError(String message, Integer res);

        void userDeleteShowSnackBar(ApiConstants.ResultCode resultCode);

        void authentication_ShowProgressBarWithoutHide();

        void authentication_HideProgressBar();
    }

    /**
     * Created lazily by getInstance; the two flags below are static, so they are shared however
     * the helper is reached.
     */
    public static SignInHelper instance;
    public static boolean signInInProgress;
    public static boolean signingOut;

    /**
     * Only one listener is kept, and each registration replaces the previous one. The field is
     * read when the request completes, so a screen registered after the call still gets the
     * answer.
     */
    public SignInAuthenticationListener listener;
    /** The same listener, under the name some callers read it by. */
    public SignInAuthenticationListener authListener;
    private final Gson gson = new Gson();

    private SignInHelper() {
    }

    public static synchronized SignInHelper getInstance() {
        if (instance == null) {
            instance = new SignInHelper();
        }
        return instance;
    }

    public void setListener(Object target) {
        // Objects that do not implement the listener interface clear both fields to null, and
        // results are then dropped.
        SignInAuthenticationListener l = target instanceof SignInAuthenticationListener ? (SignInAuthenticationListener) target : null;
        this.listener = l;
        this.authListener = l;
    }

    /**
     * Every registration name below leads to setListener.
     */
    public void addListener(Object target) {
        setListener(target);
    }

    public void setCallback(Object target) {
        setListener(target);
    }

    public void setAuthCallback(Object target) {
        setListener(target);
    }

    public void handleAccount(SignInAccount account) {
        signIn(account);
    }

    /** Sends the Google account to the user API; a 200 answer signs the user in. */
    public void signIn(SignInAccount account) {
        // A null account, or a Volley queue with no context yet, fails at once with FAILED and
        // sends nothing.
        if (account == null || VolleyQueue.context == null) {
            if (this.listener != null) {
                this.listener.userSignInShowSnackBar(ApiConstants.ResultCode.FAILED);
            }
            return;
        }
        // A second call while a request is pending only gets APIRunning; no duplicate request is
        // queued.
        if (signInInProgress) {
            if (this.listener != null) {
                this.listener.APIRunning();
            }
            return;
        }
        signInInProgress = true;
        if (this.listener != null) {
            this.listener.authentication_ShowProgressBarWithoutHide();
        }
        JsonObject body = new JsonObject();
        body.addProperty("client_id", ApiConstants.clientId);
        body.addProperty("id_token", account.getAccountToken());
        body.addProperty("server_auth_code", account.getServerAuthCode());
        body.addProperty("email", account.getAccountEmail());
        body.addProperty("name", account.getAccountName());
        body.addProperty("user_id", account.getAccountId());
        HashMap<String, String> headers = new HashMap<>();
        // The request carries the session token stored before sign-in; a successful answer
        // replaces it.
        headers.put("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
        ApiRequest<SessionResponse> request = new ApiRequest<>(ApiConstants.userSignInUrl, body.toString(), SessionResponse.class, headers,
                response -> {
                    signInInProgress = false;
                    // A reply counts as success only when the nested session token is present;
                    // anything less reports ERROR_RESPONSE.
                    if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
                        SessionManager.getInstance().setSessionToken(response.getResponse().getSessionToken());
                        SessionManager.getInstance().saveSignInAccount(this.gson.toJson(account, SignInAccount.class));
                        // The refreshed flag is reset together with the new token.
                        SessionManager.getInstance().setTokenRefreshed(false);
                        notifySignIn(ApiConstants.ResultCode.SUCCESS);
                    } else {
                        notifySignIn(ApiConstants.ResultCode.ERROR_RESPONSE);
                    }
                },
                error -> {
                    signInInProgress = false;
                    if (this.listener != null) {
                        this.listener.authentication_HideProgressBar();
                    }
                    if (error instanceof NoConnectionError) {
                        notifySignIn(ApiConstants.ResultCode.INTERNET_ERROR);
                    } else if (error instanceof ApiError && ((ApiError) error).getCode() != null && ((ApiError) error).getCode() == 401) {
                        String cause = ((ApiError) error).getErrCause();
                        if (cause != null && !cause.isEmpty()) {
                            SessionManager.getInstance().setSessionToken(cause);
                        }
                        notifySignIn(ApiConstants.ResultCode.TOKEN_EXPIRED);
                    } else if (this.listener != null) {
                        // Other failures pass the error's own message with res 0; the progress bar
                        // was already hidden above.
                        this.listener.userSignInFailedCustomError(error.getMessage(), 0);
                    }
                });
        request.setShouldCache(false);
        // One retry is allowed. With Volley's DefaultRetryPolicy, a backoff multiplier of 1.0
        // doubles the timeout for that retry, so a 10000 ms timeout becomes 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        VolleyQueue.getInstance(VolleyQueue.context).add(request);
    }

    /**
     * Without a listener the result is lost; with one, progress is hidden before the result code
     * is delivered.
     */
    private void notifySignIn(ApiConstants.ResultCode resultCode) {
        if (this.listener != null) {
            this.listener.authentication_HideProgressBar();
            this.listener.userSignInShowSnackBar(resultCode);
        }
    }

    /** Logs the user out on the server; the answer is handled by MultiCallbackDispatcher. */
    public void signOut() {
        // Ignored while a sign-out is pending or before Volley has a context, without telling the
        // listener.
        if (signingOut || VolleyQueue.context == null) {
            return;
        }
        signingOut = true;
        if (this.listener != null) {
            this.listener.authentication_ShowProgressBarWithoutHide();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
        ApiRequest<ApiResponse> request = new ApiRequest<>(ApiConstants.logoutUrl, "{}", ApiResponse.class, headers,
                new MultiCallbackDispatcher(this, 7), error -> {
                    // Only the error path clears signingOut here; the success path is left to the
                    // MultiCallbackDispatcher built with kind 7.
                    signingOut = false;
                    if (this.listener != null) {
                        this.listener.authentication_HideProgressBar();
                        // A connection failure reports INTERNET_ERROR; every other error reports
                        // FAILED.
                        this.listener.userSignOutShowSnackBar(error instanceof NoConnectionError ? ApiConstants.ResultCode.INTERNET_ERROR : ApiConstants.ResultCode.FAILED);
                    }
                });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        VolleyQueue.getInstance(VolleyQueue.context).add(request);
    }
}
