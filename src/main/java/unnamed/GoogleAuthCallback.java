package unnamed;

/**
 * What a screen hears from GoogleSignInManager: the signed-in Google account, a failure, or that
 * Google services are missing on the device.
 */
public interface GoogleAuthCallback {
    void onGoogleAuthSignIn(SignInAccount signInAccount, GoogleSignInManager.GoogleAuthState state);

    void onErrorWithException(Exception exception, GoogleSignInManager.GoogleAuthState state, GoogleSignInManager.GoogleAuthErrorType errorType, String message, boolean cancelled);

    void onGoogleServiceNotSupport(boolean notSupported);
}
