package unnamed;

import com.core.constants.ApiConstants;

/**
 * Takes the Google account chosen from the sign-in sheet and signs the user in with it through
 * SignInHelper, which reports the outcome to the screen that opened the sheet.
 */
public final class SignInDialogListener implements GoogleAuthCallback {
    public final SignInHelper.SignInAuthenticationListener host;

    public SignInDialogListener(SignInHelper.SignInAuthenticationListener host) {
        this.host = host;
    }

    @Override
    public void onGoogleAuthSignIn(SignInAccount signInAccount, GoogleSignInManager.GoogleAuthState state) {
        SignInHelper.getInstance().addListener(host);
        SignInHelper.getInstance().signIn(signInAccount);
    }

    @Override
    public void onErrorWithException(Exception exception, GoogleSignInManager.GoogleAuthState state, GoogleSignInManager.GoogleAuthErrorType errorType, String message, boolean cancelled) {
        if (!cancelled && host != null) {
            host.userSignInShowSnackBar(ApiConstants.ResultCode.FAILED);
        }
    }

    @Override
    public void onGoogleServiceNotSupport(boolean notSupported) {
        if (notSupported && host != null) {
            host.userSignInShowSnackBar(ApiConstants.ResultCode.FAILED);
        }
    }
}
