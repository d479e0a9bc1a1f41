/*
 * Shows a screen of five tappable images. Four of them open BaseFragmentActivity with a
 * screen-specific integer extra, and the fonts image opens the shared font picker. When its view
 * is created, it loads the global FontConfigManager with the session token, purchase and premium
 * flags, upload and delete URLs and one randomly chosen ad as JSON, and registers itself as the
 * picker's listener. It then serves that picker's callbacks for purchase checks, the premium
 * screen, token refresh, sign-out, sign-in results and error reporting. onDestroy unregisters it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;

public class HowToUseFragment extends BaseFragment2 implements AuthListener {
    private ImageLoader2 imageLoader;
    private String TAG = HowToUseFragment.class.getSimpleName();
    private ImageView imgBackgroundBlend, imgStickerMask, imgStickerBlend, imgStickerAdjust, imgFonts;
    public HowToUseFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader(baseActivity);
        setToolbarTitle(getString(R.string.ob_font_title_how_to_use));

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.how_to_use_editor_main_fragment, container, false);
        imgBackgroundBlend = (ImageView) view.findViewById(R.id.imgBackgroundBlend);
        imgStickerMask = (ImageView) view.findViewById(R.id.imgStickerMask);
        imgStickerBlend = (ImageView) view.findViewById(R.id.imgStickerBlend);
        imgStickerAdjust = (ImageView) view.findViewById(R.id.imgStickerAdjust);
        imgFonts = (ImageView) view.findViewById(R.id.imgFonts);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        // Clears the listener only if it still points at this fragment, so a newer registration
        // made by another screen is left in place.
        if (fontConfigManager.fontPickerListener == this) {
            fontConfigManager.fontPickerListener = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops references to views from the destroyed layout; onCreateView looks them up again if
        // the view is rebuilt.
        if (imgBackgroundBlend != null) imgBackgroundBlend = null;
        if (imgFonts != null) imgFonts = null;
        if (imgStickerMask != null) imgStickerMask = null;
        if (imgStickerBlend != null) imgStickerBlend = null;
        if (imgStickerAdjust != null) imgStickerAdjust = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String sessionToken = PrefsStore.getInstance().getSessionToken();
        ArrayList<AdItem> adsList = AdManager.getInstance().getAdvertiseList();
        String strJsonAds = "";
        // Shuffling and taking the first element picks one ad at random; with no ads,
        // advertiseJson stays empty.
        if (adsList.size() > 0) {
            Collections.shuffle(adsList);
            AdItem adItem = adsList.get(0);
            strJsonAds = GsonHolder.getSpecialFloatsGson().toJson(adItem);
        }

        boolean isUserLoggedIn = SessionManager.getInstance().isLoggedIn();
        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        // These settings go into a singleton, so they apply to every later font picker use until
        // another screen overwrites them.
        fontConfigManager.authToken = sessionToken;
        // This fragment receives the picker's callbacks below until onDestroy unregisters it.
        fontConfigManager.fontPickerListener = this;
        fontConfigManager.hasPurchased = PrefsStore.getInstance().isPurchasedAdFree();
        fontConfigManager.isEnabled = true;
        fontConfigManager.isCacheEnabled = true;
        fontConfigManager.defaultFamilyName = "Unknown";
        fontConfigManager.isPro = PrefsStore.getInstance().isPremium();
        fontConfigManager.isSignedIn = isUserLoggedIn;
        fontConfigManager.uploadFontUrl = ApiConstants.uploadFontUrl;
        fontConfigManager.apiName = ApiConstants.uploadedFontsUrl;
        fontConfigManager.deleteUploadedFontsUrl = ApiConstants.deleteUploadedFontsUrl;
        fontConfigManager.advertiseJson = strJsonAds;
        fontConfigManager.showInterstitial = Boolean.TRUE;

        imgBackgroundBlend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each image passes its own value as the EXTRA_FRAGMENT_SIGNUP extra, and the
                // opened activity uses it to choose its content.
                openSubHowToUseFragment(18);
            }
        });

        imgStickerMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubHowToUseFragment(15);
            }
        });

        imgStickerBlend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubHowToUseFragment(16);
            }
        });

        imgStickerAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubHowToUseFragment(17);
            }
        });

        imgFonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the picker is skipped if the hosting activity is no longer valid.
                if (ActivityUtils.isActivityValid(baseActivity)) {
                    FontConfigManager.getInstance().openFontPicker(baseActivity, null);
                }
            }
        });

    }

    @Override
    public boolean isPurchaseAdFree(FontConfigManager.FontAction action) {
        // The decision for each font action comes from the stored purchase state in PrefsStore.
        return PrefsStore.getInstance().canUseFontAction(action);
    }

    @Override
    public void launchPurchaseFlow(BaseActivity request, String sourceFileId, String vendorId, boolean logNonPurchaseAnalytics) {
        // The request, file and vendor arguments are not used; the premium screen is opened only
        // while the activity is valid and the fragment is attached.
        if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "brand_kit");
            // The caller's analytics flag is forwarded as the premium screen's show-premium
            // option.
            bundle.putBoolean("is_need_to_show_premium", logNonPurchaseAnalytics);
            ActivityUtils.openPremiumScreen(baseActivity, bundle);
        }
    }

    @Override
    public void onCallUserSignInAPI(boolean forceRefresh, Activity activity, FontConfigManager.FontAction fontAction) {

    }

    @Override
    public void onOpenUserSignInBottomDialog(androidx.fragment.app.FragmentManager fragmentManager, Activity activity, FontConfigManager.FontAction fontAction, boolean enableLoginByGoogle) {

    }

    @Override
    public void onUserRequiredRefreshToken(String refreshToken) {
        // The new token goes to both the app session and the font picker session, so both send the
        // same token.
        SessionManager.getInstance().setRefreshToken(refreshToken);
        FontPickerSession.getInstance().setSessionToken(refreshToken);
    }

    @Override
    public void onUserNotFound() {
        // A user the server does not recognise is signed out of Google.
        GoogleSignInManager.getInstance().signOut();
    }

    @Override
    public void onRefreshToken(String authToken) {
        // Null or blank tokens are ignored, so a stored token is never replaced by an empty one.
        if (authToken != null && authToken.trim().length() > 0) {
            PrefsStore.getInstance().setSessionToken(authToken);
        }
    }

    @Override
    public void onGoogleSignInActivityResult(final int requestCode, final int resultCode, final Intent data) {
        GoogleSignInManager.getInstance().handleSignInResult(requestCode, resultCode, data);
    }

    public void launchHowToUseScreen(int intentStateValue) {

    }
    public void openSubHowToUseFragment(int intentStateValue) {
        if (ActivityUtils.isActivityValid(baseActivity)) {
            Intent intent = new Intent(baseActivity, BaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", intentStateValue);
            baseActivity.startActivity(intent);
        }
    }

    @Override
    public void throwNonFatalFromMyFonts(String file, String method, String msg, String eType, String ver, String device) {
        if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
            // The eType argument is not forwarded to the analytics call.
            Analytics.getInstance().logNonFatalError(file, method, msg, ver, device);
        }
    }

    @Override
    public void throwFatalException(int b, String error, String url) {
        try {
            if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
                String appName = getString(com.karumi.dexter.R.string.app_name);
                String file = "obFontCallbacks";
                String method = "onReceiveError()";
                String eType = "Failing load url";
                // The failing URL is appended to the message so the report shows which load
                // failed.
                String msg = "Error fail to load url" + " " + url;
                ActivityUtils.reportError(eType, method, file, msg, b, appName, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
