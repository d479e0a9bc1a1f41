/*
 * Passes Google sign-in results to a SvgFontFragment host. A valid signed-in account goes to
 * SignInHelper with the host as its callback, an unsupported-service report goes on to the manager
 * with the host's account id, and errors are ignored.
 */
package unnamed;

public final class GoogleAuthCallback2 implements GoogleAuthCallback
{
    public final SvgFontFragment host;

    public GoogleAuthCallback2(final SvgFontFragment host) {
        this.host = host;
    }

    @Override
    public final void onErrorWithException(final Exception ex, final GoogleSignInManager.GoogleAuthState googleAuthState, final GoogleSignInManager.GoogleAuthErrorType googleAuthErrorType, final String str, final boolean arg) {
        final String s = SvgFontFragment.selectedFontPath;
    }

    @Override
    public final void onGoogleAuthSignIn(final SignInAccount signInAccount, final GoogleSignInManager.GoogleAuthState googleAuthState) {
        final String s = SvgFontFragment.selectedFontPath;
        // Goes ahead only when the account is non-null and GoogleSignInManager accepts it for the
        // host's googleAccountId. The host is registered before handleAccount, so any callback
        // made while the account is handled can reach it.
        if (signInAccount != null && GoogleSignInManager.getInstance().isAccountValid(this.host.googleAccountId)) {
            SignInHelper.getInstance().setCallback(this.host);
            SignInHelper.getInstance().handleAccount(signInAccount);
        }
    }

    @Override
    public final void onGoogleServiceNotSupport(final boolean arg) {
        final String s = SvgFontFragment.selectedFontPath;
        GoogleSignInManager.getInstance().handleServiceNotSupported(this.host.googleAccountId);
    }
}
