/*
 * Shows a horizontally scrolling grid of shadow themes parsed from a bundled JSON asset and hands
 * themeResult back to the hosting activity as its result. onCreate builds the image and ad helpers
 * and reads orientation from the arguments, and onCreateView binds the views. onViewCreated then
 * requests ads when orientation is 1, fills themes from the asset and attaches the adapter.
 * returnResultAndFinish puts themeResult and orientation into an Intent with RESULT_OK and
 * finishes the activity, and both the ad-closed and ad-not-loaded callbacks call it. Teardown is
 * split: onDestroyView clears view listeners and references, while onDestroy and onDetach both
 * call releaseViews.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.google.android.gms.ads.LoadAdError;
import com.ui.activity.EditorActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ShadowThemeFragment extends BaseFragment implements View.OnClickListener, AdEventListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onAttach from the inherited baseActivity and set to null by releaseViews.
     */
    public Activity activity;

    public ImageLoader helper;
    public AdLoader dialogHelper;
    /**
     * Stays 1 only when there are no arguments; otherwise onCreate overwrites it with the
     * "orientation" argument, and Bundle.getInt yields 0 if that key is absent.
     */
    public int orientation = 1;

    public RecyclerView themeList;
    public ShadowThemeAdapter themeAdapter;

    public FrameLayout bannerAdContainer;
    public LinearLayout anchorContainer;
    /**
     * A fragment field, so it outlives any one view; onViewCreated clears and refills it before
     * handing it to the adapter.
     */
    public ArrayList<JsonListObj> themes = new ArrayList<>();
    public ImageView cancelButton, purchaseButton;

    public TextView appTitleText, progressIndicatorText;
    public ProgressBar errorProgressBar;
    public RelativeLayout errorLayout, emptyLayout;
    /**
     * Sent back under the "text_json" extra by returnResultAndFinish; this class only reads it.
     */
    public BrushStyle themeResult;

    public ShadowThemeFragment() {
    }

    /**
     * Every step checks for null before clearing, so when both onDestroy and onDetach call this,
     * the second call does nothing.
     */
    public final void releaseViews() {
        if (activity != null) {
            activity = null;
        }

        if (helper != null) {
            helper = null;
        }

        if (dialogHelper != null) {
            dialogHelper = null;
        }

        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            bannerAdContainer = null;
        }

        if (anchorContainer != null) {
            anchorContainer.removeAllViews();
            anchorContainer = null;
        }
    }

    /**
     * When ActivityUtils.isValidContext rejects the activity, no result is set and the activity is
     * not finished.
     */
    public final void returnResultAndFinish() {
        final BrushStyle result = themeResult;
        Objects.toString(result);

        if (!ActivityUtils.isValidContext(activity)) {
            return;
        }

        final Intent returnIntent = new Intent(activity, EditorActivity.class);

        // The receiver must read the theme under "text_json" and the orientation under
        // "orientation".
        returnIntent.putExtra("text_json", result);
        returnIntent.putExtra("orientation", orientation);

        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    @Override
    public final void onAdClosed() {
        // Shares its outcome with notLoadedYetGoAhead, so the result is returned whether or not an
        // interstitial was shown.
        returnResultAndFinish();
    }

    @Override
    public final void notLoadedYetGoAhead() {
        returnResultAndFinish();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // super.onAttach runs first; activity is then taken from baseActivity rather than from the
        // context argument.
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Views are told apart by id; any id without a case reaches default and does nothing.
        switch (view.getId()) {
            case R.id.btnCancel:
                activity.finish();
                break;

            case R.id.errorView:
                errorProgressBar.setVisibility(View.VISIBLE);
                break;

            case R.id.btnPurchaseScreen:
                // Opens the purchase screen only while baseActivity is valid and the fragment is
                // attached, passing a bundle with come_from set to "toolbar".
                if (ActivityUtils.isValidContext(baseActivity) && isAdded()) {
                    final String labelText = "toolbar";
                    final Bundle bundle = ListUtils.bundleOf("come_from", labelText);
                    ActivityUtils.showPurchaseScreen(baseActivity, bundle);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on onAttach having set activity, since the lifecycle attaches before onCreate;
        // the image loader gets the application context while AdLoader gets the activity itself.
        helper = new ImageLoader(activity.getApplicationContext());
        dialogHelper = new AdLoader(activity);

        BaseBundle arguments = getArguments();

        if (arguments != null) {
            orientation = arguments.getInt("orientation");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.text_shadow_theme_fragment, container, false);

        progressIndicatorText = (TextView) rootView.findViewById(R.id.txtProgressIndicator);
        appTitleText = (TextView) rootView.findViewById(R.id.txtAppTitle);
        cancelButton = (ImageView) rootView.findViewById(R.id.btnCancel);
        themeList = (RecyclerView) rootView.findViewById(R.id.listAllBg);
        purchaseButton = (ImageView) rootView.findViewById(R.id.btnPurchaseScreen);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.errorView);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyView);
        errorProgressBar = (ProgressBar) rootView.findViewById(R.id.errorProgressBar);

        TextView labelError = rootView.findViewById(R.id.labelError);
        // The error label is a format string with the app name substituted into it.
        String errorText = String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name));
        labelError.setText(errorText);

        bannerAdContainer = (FrameLayout) rootView.findViewById(R.id.bannerAdView);
        anchorContainer = (LinearLayout) rootView.findViewById(R.id.anchorView);

        appTitleText.setText("Shadow Theme");

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the same AdManager timer that onPause pauses and onResume resumes.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        // The views from onCreateView lose their listeners and references here; the two ad
        // containers are cleared later by releaseViews.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            emptyLayout = null;
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(null);
            errorLayout.removeAllViews();
            errorLayout = null;
        }

        if (errorProgressBar != null)
            errorProgressBar = null;

        if (progressIndicatorText != null) {
            progressIndicatorText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // onDestroy runs before onDetach and has already called releaseViews, so this call finds
        // the fields null.
        releaseViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        try {
            // Hides the banner once the ad-free flag is set; any exception from the preference
            // lookup is printed and swallowed so that pausing continues.
            if (AppPreferences.getInstance().isPurchasedAdFree()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        try {
            // Besides hiding the banner, the ad-free case redraws every list item through
            // notifyDataSetChanged.
            if (AppPreferences.getInstance().isPurchasedAdFree()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
                if (themeAdapter != null) {
                    themeAdapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ads are requested only when orientation is 1; the banner also needs the user not to be
        // ad-free and the activity to be valid.
        if (orientation == 1) {
            if (!AppPreferences.getInstance().isPurchasedAdFree()) {
                if (ActivityUtils.isValidContext(activity)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, activity, 1);
                }
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(3);
            }
        }

        // These views were bound in onCreateView, which runs before this method with the same root
        // view.
        cancelButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);

        try {
            // Clearing first stops a re-created view from adding the themes a second time to the
            // surviving list.
            themes.clear();

            // A read or parse error is caught below and a null response or null theme list adds
            // nothing, so in either case themes ends up empty.
            ShadowThemeResponse output = GsonHolder.getGson().fromJson(AdLogger.loadJsonFromAsset(activity, "text_shadow_theme/text_shadow_theme.json"), ShadowThemeResponse.class);
            if (output != null && output.getShadowThemes() != null) {
                themes.addAll(output.getShadowThemes());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // The adapter is built only when the list view exists, the activity is valid and the
        // fragment is attached; otherwise themeAdapter keeps its previous value, null on first
        // creation.
        if (themeList != null && ActivityUtils.isValidContext(activity) && isAdded()) {
            final boolean isTablet = getResources().getBoolean(R.bool.isTablet);

            // With HORIZONTAL orientation the span count sets the number of rows, so 12 themes
            // fill 4 columns of 3 on a phone, or 3 columns of 5 (the last holding 2) on a tablet.
            final GridLayoutManager layoutManager = (isTablet) ? new GridLayoutManager(activity, 5, RecyclerView.HORIZONTAL, false) : new GridLayoutManager(activity, 3, RecyclerView.HORIZONTAL, false);
            themeList.setLayoutManager(layoutManager);

            // The item listener receives this fragment, so item events can reach its fields and
            // methods.
            themeAdapter = new ShadowThemeAdapter(
                    activity,
                    themes,
                    isTablet,
                    new ShadowThemeItemListener(this)
            );

            themeList.setAdapter(themeAdapter);
        }

    }

    @Override
    public final void showProgressDialog() {
        // Shows the loading_ad text only while baseActivity is valid.
        if (ActivityUtils.isValidContext(baseActivity)) {
            final int resId = R.string.loading_ad;
            showProgressBar(resId);
        }
    }

    @Override
    public final void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError errorCode) {
    }

}
