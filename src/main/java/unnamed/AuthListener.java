package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/**
 * The host's side of the font picker: sign-in, token refresh, purchase and error reporting that the
 * picker's screens hand back to the app. FontConfigManager keeps the current one.
 */
public interface AuthListener {
    boolean isPurchaseAdFree(FontConfigManager.FontAction fontAction);

    void launchPurchaseFlow(BaseActivity purchaseRequest, String sourceFileId, String vendorId, boolean fromSignInDialog);

    void onCallUserSignInAPI(boolean showProgress, Activity activity, FontConfigManager.FontAction fontAction);

    void onOpenUserSignInBottomDialog(FragmentManager fragmentManager, Activity activity, FontConfigManager.FontAction fontAction, boolean triggerApi);

    void onUserRequiredRefreshToken(String token);

    void onUserNotFound();

    void onRefreshToken(String token);

    void onGoogleSignInActivityResult(int requestCode, int resultCode, Intent data);

    void throwNonFatalFromMyFonts(String tag, String apiName, String request, String operation, String message, String extra);

    void throwFatalException(int code, String message, String url);
}
