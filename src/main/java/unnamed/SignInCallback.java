/*
 * Connects a sign-in run by SignInHelper to the brand profile screen. Progress callbacks show and
 * hide the screen's progress dialog, and result codes become snackbars. A successful sign-in
 * stores the account and replays the pending font action through FontConfigManager.
 */
package unnamed;

import android.app.Activity;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.gson.Gson;
import com.ui.activity.BrandProfileActivity;

/**
 * The brand kit's side of a sign-in started for the font picker: shows and hides the progress,
 * and on success keeps the account and replays the font action that needed the sign-in.
 */
public final class SignInCallback implements SignInHelper.SignInAuthenticationListener {
    public final BrandProfileActivity host;
    public final Activity activity;
    public final boolean showProgress;
    public final FontConfigManager.FontAction fontAction;

    public SignInCallback(BrandProfileActivity host, Activity activity, boolean showProgress, FontConfigManager.FontAction fontAction) {
        this.host = host;
        this.activity = activity;
        this.showProgress = showProgress;
        this.fontAction = fontAction;
    }

    @Override
    public void APIRunning() {
        // Progress is shown only when the creator asked for it; hiding it is not gated the same
        // way.
        if (showProgress) {
            host.showProgress(null, host);
        }
    }

    @Override
    public void authentication_ShowProgressBarWithoutHide() {
        // Routed through APIRunning so the showProgress flag applies here too.
        APIRunning();
    }

    @Override
    public void authentication_HideProgressBar() {
        host.dismissProgress();
    }

    @Override
    public void showPurchaseDialog() {
        host.launchPurchaseFlow(true);
    }

    @Override
    public void userSignInShowSnackBar(ApiConstants.ResultCode resultCode) {
        // When ActivityUtils rejects the screen, nothing happens, not even the account save on
        // success.
        if (!ActivityUtils.isActivityValid(host)) {
            return;
        }
        if (resultCode == ApiConstants.ResultCode.SUCCESS) {
            SignInAccount account = GoogleSignInManager.getInstance().signInAccount;
            // Success is acted on only if GoogleSignInManager still reports the user signed in and
            // holds an account; otherwise the callback ends with no message.
            if (GoogleSignInManager.getInstance().isSignedIn(host) && account != null) {
                SessionManager.getInstance().saveSignInAccount(new Gson().toJson(account, SignInAccount.class));
                FontConfigManager.getInstance().onUserAction(fontAction);
            }
        } else if (resultCode == ApiConstants.ResultCode.ERROR_RESPONSE) {
            host.showSnackbar(host.getString(R.string.err_gda_failed));
        } else if (resultCode == ApiConstants.ResultCode.INTERNET_ERROR) {
            host.showSnackbar(host.getString(R.string.err_no_unable_to_connect));
        } else {
            // Any other code, such as FAILED or TOKEN_EXPIRED, resets the Google sign-in state
            // before the failure is shown.
            GoogleSignInManager.getInstance().resetSignIn();
            host.showSnackbar(host.getString(R.string.msg_err_sign_in_failed));
        }
    }

    @Override
    public void userSignInFailedCustomError(String message, Integer res) {
        // The res argument is ignored; the message is shown as given.
        host.showSnackbar(message);
    }

    /**
     * Sign-out and delete results are not handled by this screen.
     */
    @Override
    public void userSignOutShowSnackBar(ApiConstants.ResultCode resultCode) {
    }

    @Override
    public void userDeleteShowSnackBar(ApiConstants.ResultCode resultCode) {
    }
}
