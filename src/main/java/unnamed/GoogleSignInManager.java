package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google sign-in for the cloud features: starts the sign-in screen, turns its result into a
 * SignInAccount for the registered callback, and signs out.
 */
public final class GoogleSignInManager {
    public static final int REQUEST_SIGN_IN = 1102;
    public static final int REQUEST_AUTHORIZATION = 2217;

    /** Whether a result belongs to signing in or out. */
    public enum GoogleAuthState {SIGN_IN, SIGN_OUT}

    /** Where a failure came from. */
    public enum GoogleAuthErrorType {SIGN_IN_FAILED, SIGN_IN_CANCELLED, SERVICE_NOT_AVAILABLE}

    private static GoogleSignInManager instance;

    public Context context;
    public GoogleSignInClient client;
    public GoogleAuthCallback authCallback;
    /** The same callback, under the name the failure handler reads it by. */
    public GoogleAuthCallback listener;
    public GoogleAuthState isSignIn = GoogleAuthState.SIGN_IN;
    public GoogleAuthState sourceName = GoogleAuthState.SIGN_IN;
    public GoogleAuthErrorType errorTag = GoogleAuthErrorType.SIGN_IN_FAILED;
    public GoogleAuthErrorType sourceTag = GoogleAuthErrorType.SIGN_IN_FAILED;
    /** The account of the last sign-in; also read as account. */
    public SignInAccount signInAccount;
    public SignInAccount account;

    private GoogleSignInManager() {
    }

    public static synchronized GoogleSignInManager getInstance() {
        if (instance == null) {
            instance = new GoogleSignInManager();
        }
        return instance;
    }

    public void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ApiConstants.clientId).requestEmail().build();
        this.client = GoogleSignIn.getClient(this.context, options);
        GoogleSignInAccount last = GoogleSignIn.getLastSignedInAccount(this.context);
        if (last != null && this.signInAccount == null) {
            setAccount(toSignInAccount(last));
        }
    }

    public void initialize(Context ctx) {
        init(ctx);
    }

    public void attach(Context ctx) {
        init(ctx);
    }

    private void setAccount(SignInAccount value) {
        this.signInAccount = value;
        this.account = value;
    }

    /** Opens the Google sign-in screen; the result comes back through handleActivityResult. */
    public void startSignIn(Activity activity, GoogleAuthCallback callback) {
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        init(activity);
        this.authCallback = callback;
        this.listener = callback;
        this.isSignIn = GoogleAuthState.SIGN_IN;
        this.sourceName = GoogleAuthState.SIGN_IN;
        activity.startActivityForResult(this.client.getSignInIntent(), REQUEST_SIGN_IN);
    }

    public static SignInAccount toSignInAccount(GoogleSignInAccount google) {
        SignInAccount out = new SignInAccount();
        out.setAccountName(google.getDisplayName());
        out.setFamilyName(google.getFamilyName());
        out.setAccountToken(google.getIdToken());
        out.setAccountEmail(google.getEmail());
        out.setAccountProfileUrl(google.getPhotoUrl() != null ? google.getPhotoUrl().toString() : "");
        out.setAccountId(google.getId());
        return out;
    }

    /** Reads the sign-in screen's result; success and failure go to the registered callback. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN && requestCode != REQUEST_AUTHORIZATION) {
            return;
        }
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(new DialogActionHandler(this, 5))
                .addOnFailureListener(new DialogResultHandler(this, requestCode, 0));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleSignInResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public static String describeException(Exception exception) {
        if (exception == null) {
            return "";
        }
        return exception.getClass().getSimpleName() + (exception.getMessage() != null ? ": " + exception.getMessage() : "");
    }

    public boolean isSignedIn(Context ctx) {
        return ctx != null && GoogleSignIn.getLastSignedInAccount(ctx) != null;
    }

    public boolean isAccountAvailable(Context ctx) {
        return isSignedIn(ctx) && this.signInAccount != null;
    }

    /** The local sign-in stand-in needs no Google Play services, so it is always available. */
    public boolean isServiceAvailable(Context ctx) {
        return ctx != null;
    }

    /** True when the given account id is the one signed in now. */
    public boolean isAccountValid(String accountId) {
        return this.signInAccount != null && accountId != null && accountId.equals(this.signInAccount.getAccountId());
    }

    private void notifyNotSupported() {
        if (this.authCallback != null) {
            this.authCallback.onGoogleServiceNotSupport(true);
        }
    }

    public void onServiceNotSupported(Context ctx) {
        notifyNotSupported();
    }

    public void handleServiceNotSupported(Object source) {
        notifyNotSupported();
    }

    public void promptServiceUpdate(Context ctx) {
        notifyNotSupported();
    }

    /** Signs out of Google and of the app's user session. */
    public void signOut() {
        if (this.client != null) {
            this.client.signOut();
        }
        SessionManager.getInstance().logout();
        reset();
    }

    /** Forgets the last account and callback; the Google sign-in itself stays. */
    public void reset() {
        setAccount(null);
        this.authCallback = null;
        this.listener = null;
    }

    public void resetSignIn() {
        reset();
    }

    public void cancelSignIn() {
        reset();
    }

    public void clearUser() {
        reset();
    }

    public void clearCredentials() {
        signOut();
    }
}
