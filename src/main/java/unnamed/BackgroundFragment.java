/*
 * Shows a tabbed pager for picking a background: a search page, a "Pick Your Own" page, then one
 * list page for each catalog with an id, fetched from the server for a sub-category id read from a
 * string resource. Loading goes through loadBackgrounds, which needs a stored session token.
 * Without one, fetchBackgrounds posts a guest login, and SessionResponseListener stores the new
 * token and calls loadBackgrounds again. A successful response merges non-featured catalogs into
 * the shared catalogs list, and loadData rebuilds every page from that list; failures show a
 * snackbar and the retry view through refreshEmptyState. Unless ad-free was bought, it also loads
 * banner, interstitial and rewarded ads, and the rewarded-ad callbacks unlock the selected image
 * in the current list page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click listener for the toolbar buttons and the retry view, and it is
 * handed to AdManager as the callback for rewarded-ad events.
 */
public class BackgroundFragment extends BaseFragment implements View.OnClickListener,
        ItemSelectListener, RewardedAdManager.Callback, InterstitialAdHandler.AdListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * Catalogs shown as list tabs, in the same order as their pages after the two fixed pages. It
     * only grows through the merge in loadBackgrounds, and releaseResources sets it to null.
     */
    public ArrayList<TemplateItem> catalogs = new ArrayList<>();

    /**
     * Catalog ids that AdLoader reports as free. loadData clears and refills it on every rebuild
     * and uses it to set each list page's "is_free" argument.
     */
    public ArrayList<Integer> freeCatalogIds = new ArrayList<>();


    public ImageLoader cacheHelper;
    public AdLoader  listHelper;
    public Activity activity;
    public TextView progressIndicator;
    public MyViewPager viewPager;
    public TabLayout tabLayout;
    public BackgroundPagerAdapter pagerAdapter;
    public FrameLayout bannerAdView;
    public LinearLayout anchorView;
    public ImageView purchaseButton;
    public ImageView cancelButton;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    /**
     * Every use of loadingBar checks it for null first; the rewarded-ad callbacks show and hide
     * it.
     */
    public ProgressBar errorProgressBar, loadingBar;

    /**
     * Dismissed once a reward has been applied in onAdClicked, and again in onDestroyView.
     */
    public AlertDialog dialog;

    /**
     * Parsed from a string resource in onAttach and sent as the sub-category of every catalog
     * request.
     */
    public int subCategoryId = 0;
    /**
     * Starts at 1 but is overwritten from the arguments in onCreate. It is forwarded to every
     * child page, and the banner ad loads only when it is 1.
     */
    public int orientation = 1;
    /**
     * Set by onUserEarnedReward and consumed by onAdClicked, which resets it before applying the
     * unlock, so one reward unlocks one item.
     */
    public boolean rewardEarned = false;

    /**
     * Preview size from the arguments, passed unchanged to the search, custom and list pages.
     */
    public float sampleWidth, sampleHeight;
    public ImageView searchButton;
    /**
     * Kept so onDestroyView can unregister the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    /**
     * Runs before onCreate, so activity is set here for onCreate's use. Integer.parseInt throws
     * NumberFormatException if the resource string is not a whole number. The adapter uses the
     * child fragment manager, so the pages are nested fragments of this one.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.baseActivity;
        String subCategoryIdPref = getString(R.string.bg_sub_cat_id);
        this.subCategoryId = Integer.parseInt(subCategoryIdPref);
        this.pagerAdapter = new BackgroundPagerAdapter(getChildFragmentManager());

    }

    /**
     * Both onDetach and onDestroy call releaseResources, so it runs twice in a normal teardown. On
     * the second run each reference is already null, so only the AdManager calls repeat.
     */
    @Override public void onDetach() {
        super.onDetach();
        releaseResources();

    }

    @Override public void onDestroy() {
        super.onDestroy();
        releaseResources();

    }

    /**
     * Stops AdManager's callbacks and timer and drops references to the activity, loaders,
     * catalogs and ad containers. After this, catalogs is null, which the null checks in loadData,
     * selectDefaultTab and refreshEmptyState allow for.
     */
    public final void releaseResources() {

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().removeCallbacks();
            AdManager.getInstance().cancelTimer();
        }

        if (activity != null) {
            activity = null;
        }


        if (cacheHelper != null) {
            cacheHelper = null;
        }
        if (listHelper != null) {
            listHelper = null;
        }

        if (catalogs != null) {
            if (catalogs.size() > 0) {
                catalogs.clear();
            }
            catalogs = null;
        }


        if (bannerAdView != null) {
            bannerAdView.removeAllViews();
            bannerAdView = null;
        }

        if (anchorView != null) {
            anchorView.removeAllViews();
            anchorView = null;
        }
    }

    /**
     * Depends on activity having been set in onAttach. When arguments exist but lack a key, Bundle
     * returns 0. For example, a bundle without "orientation" sets orientation to 0, not 1, and the
     * banner ad is then skipped.
     */
    @Override public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        this.cacheHelper = new ImageLoader(this.activity.getApplicationContext());
        this.listHelper = new AdLoader(this.activity);
        Bundle data = getArguments();
        if (data != null) {
            this.orientation = data.getInt("orientation");
            int logoStickerType = data.getInt("logo_sticker_type");
            this.sampleWidth = data.getFloat("sample_width");
            this.sampleHeight = data.getFloat("sample_height");
        }

    }

    /**
     * The view can be recreated while the fragment survives. onDestroyView nulls the adapter, so a
     * new one is built here before loadData uses it.
     */
    @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroupContainer,
                                       Bundle arguments) {
        // Inflate the layout for this fragment
        View view = layoutInflater.inflate(R.layout.fragment_background_main, viewGroupContainer,
                false);

        this.viewPager = view.findViewById(R.id.viewpager);
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new BackgroundPagerAdapter(getChildFragmentManager());
        }
        this.progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        this.purchaseButton = view.findViewById(R.id.btnPurchaseScreen);
        this.cancelButton = view.findViewById(R.id.btnCancel);
        this.tabLayout = view.findViewById(R.id.tabLayout);

        this.errorView =  view.findViewById(R.id.errorView);
        this.emptyView =  view.findViewById(R.id.emptyView);
        this.errorProgressBar = view.findViewById(R.id.errorProgressBar);
        // Inserts the app name into the error-list template shown on the retry view.
        String error = String.format(getString(R.string.err_error_list),
                getString(com.karumi.dexter.R.string.app_name));
        TextView dialogTv = view.findViewById(R.id.labelError);
        dialogTv.setText(error);
        this.bannerAdView =  view.findViewById(R.id.bannerAdView);
        this.anchorView = view.findViewById(R.id.anchorView);
        this.searchButton = view.findViewById(R.id.btnSearch);
        return view;
    }

    /**
     * Registers ads and the keyboard watcher only for users who have not bought ad-free. It then
     * wires the click listeners and starts a catalog load.
     */
    @Override public void onViewCreated(View view, Bundle arguments) {
        super.onViewCreated(view, arguments);
        if (!PrefsStore.getInstance().isPurchasedAdFree()) {
            if (view != null && view.getViewTreeObserver() != null) {
                // Detects the soft keyboard from layout passes, because the banner would otherwise
                // sit above the keyboard.
                view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener =
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override public void onGlobalLayout() {

                                Rect r = new Rect();
                                view.getWindowVisibleDisplayFrame(r);
                                int screenHeight = view.getRootView().getHeight();

                                // r.bottom is the position above soft keypad or device button.
                                // if keypad is shown, the r.bottom is smaller than that before.
                                int keypadHeight = screenHeight - r.bottom;
                                if (bannerAdView != null) {
                                    // Example: root height 2000 and visible bottom 1400 give
                                    // keypadHeight 600, above 2000 × 0.15 = 300, so the banner is
                                    // hidden. A gap of, say, 120 for navigation buttons stays
                                    // under the threshold and keeps the banner shown.
                                    if (keypadHeight > screenHeight * 0.15) {
                                        bannerAdView.setVisibility(View.GONE);

                                    } else {
                                        // Checks ad-free again, because a purchase made after the
                                        // listener was registered should keep the banner hidden.
                                        if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                                            if (bannerAdView != null) {
                                                bannerAdView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }
            // The adaptive banner is requested only in orientation 1 and only while the host
            // activity is valid.
            if (this.orientation == 1) {
                if (this.bannerAdView != null) {
                    if (ActivityUtils.isActivityValid(this.baseActivity)) {
                        AdManager.getInstance().loadAdaptiveBannerAd(this.bannerAdView,
                                this.baseActivity,
                                1);
                    }
                }
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(3);
            }
            // A rewarded ad is requested only if none is loaded yet, and this fragment receives
            // its callbacks.
            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this);
        }
        if (this.purchaseButton != null) {
            this.purchaseButton.setOnClickListener(this);
        }

        if (this.errorView != null) {
            this.errorView.setOnClickListener(this);
        }
        if (this.searchButton != null) {
            this.searchButton.setOnClickListener(this);
        }

        // The spinner is shown only when no catalogs are held yet. A recreated view with catalogs
        // already present reloads silently and merges any new ones.
        Boolean showProgress = catalogs == null || catalogs.size() <= 0;
        loadBackgrounds(showProgress);


    }

    /**
     * Drops every view reference and click listener so the old views can be collected while the
     * fragment instance lives on. Clearing pagerAdapter makes onCreateView build a fresh one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view has left the window by now, so the listener is removed from the window's own
        // observer.
        if (keyboardListener != null) {
            if (getActivity() != null) {
                getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
            keyboardListener = null;
        }
        // The adapter is detached before the reference is dropped, so the pager stops driving the
        // old pages.
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }

        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }
        if (this.tabLayout != null) {
            this.tabLayout.removeAllTabs();
            this.tabLayout = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.purchaseButton != null) {
            this.purchaseButton.setOnClickListener(null);
            this.purchaseButton = null;
        }
        if (this.searchButton != null) {
            this.searchButton.setOnClickListener(null);
            this.searchButton = null;
        }


        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnClickListener(null);
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }

        if (this.loadingBar != null) {
            this.loadingBar = null;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }


    }

    /**
     * Pauses the AdManager timer that onResume resumes. It also hides the banner if ad-free was
     * bought while it was shown; any Throwable from that check is printed so the lifecycle call
     * still completes.
     */
    @Override public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        try {
            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        try {
            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                if (bannerAdView != null) {
                    bannerAdView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards results only to the page currently in front, and only if it is a list, search or
     * custom page. A result that arrives while another kind of page is current is not delivered
     * anywhere.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            Fragment currentFragment = pagerAdapter.currentFragment;
            if (currentFragment != null && currentFragment instanceof BackgroundListFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment != null && currentFragment instanceof BackgroundSearchFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (currentFragment != null && currentFragment instanceof CustomBackgroundFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Network Functions

    public final void fetchBackgrounds(final int type) {
        // Posts an empty JSON object to the guest-login endpoint. On success
        // SessionResponseListener stores the token and calls loadBackgrounds(false); on failure
        // the no-internet message and the retry view are shown.
        String url = ApiConstants.guestLoginUrl;
        String JSON = "{}";
        final ApiRequest<SessionTokenResponse> tokenTask = new ApiRequest<>(url,
                JSON,
                SessionTokenResponse.class,
                null,
                new SessionResponseListener(this),
                new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        String err = error.getMessage();
                        if (ActivityUtils.isActivityValid(BackgroundFragment.this.activity)
                                && BackgroundFragment.this.isAdded()) {
                            String noInternet = BackgroundFragment.this.baseActivity.getResources()
                                    .getString(R.string.err_no_internet_backgrounds);
                            showError(noInternet);
                            refreshEmptyState(BackgroundFragment.this);
                        }
                    }
                });
        // Nothing is queued once the activity is gone or the fragment is detached, so no callback
        // runs in that case. The login request is never cached, so each call reaches the network.
        if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
            tokenTask.setShouldCache(false);
            tokenTask.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(this.activity.getApplicationContext()).addToRequestQueue(tokenTask);
        }

    }

    /**
     * Requests the catalogs for subCategoryId with the stored bearer token and merges the result
     * into catalogs. Error codes can recurse: a 401 retries with a new token and the same
     * showProgress value.
     */
    public final void loadBackgrounds(final Boolean showProgress) {
        final String url = ApiConstants.catalogBySubCategoryUrl;
        PageRequest pageRequest = new PageRequest();
        pageRequest.setSubCategoryId(subCategoryId);
        // The request body carries 1 or 0 for caching, taken from the API-caching preference.
        Integer isCacheEnabled = 1;
        if (PrefsStore.getInstance() != null) {
            isCacheEnabled = PrefsStore.getInstance().isApiCachingEnabled() ? 1 : 0;
        }
        pageRequest.setIsCacheEnable(isCacheEnabled);
        String sessionToken = PrefsStore.getInstance().getSessionToken();
        // With no token yet, the guest login runs first and calls back into this method; the
        // spinner is not shown on that path.
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchBackgrounds(1);
            return;
        }
        // Serialized with the Gson instance from GsonHolder that handles special float values.
        final String JSON = GsonHolder.getSpecialFloatsGson().toJson(pageRequest,
                PageRequest.class);
        if (showProgress) {
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);
        ApiRequest<CategoryResponse> backgroundsTask = new ApiRequest<>(url,
                JSON,
                CategoryResponse.class,
                headers,
                new Response.Listener<CategoryResponse>() {
                    // Hides the spinner before the attachment check, so it is cleared even when
                    // the result is then ignored.
                    @Override public void onResponse(CategoryResponse response) {
                        if (progressIndicator != null) {
                            progressIndicator.setVisibility(View.GONE);
                        }
                        if (ActivityUtils.isActivityValid(BackgroundFragment.this.activity)
                                && BackgroundFragment.this.isAdded()) {
                            ArrayList<TemplateItem> catalogList = new ArrayList<>();

                            boolean isLoadedSomething = false;

                            if (response.getResponse() != null
                                    && response.getResponse().getCategoryList() != null
                                    && response.getResponse().getCategoryList().size() != 0) {
                                response.getResponse().getCategoryList().size();
                                catalogList.clear();
                                for (TemplateItem ci : response.getResponse().getCategoryList()) {
                                    // Featured catalogs (isFeatured other than 0) never become
                                    // tabs.
                                    if (ci.getIsFeatured() == 0) {
                                        catalogList.add(ci);
                                    }
                                }

                            }
                            // Example: catalogs holds online ids 5 and 7 and an offline id 9, and
                            // the response brings 5, 9 and 11. Then 9 and 11 are appended and 5 is
                            // skipped, because only online entries count as already present.
                            if (catalogList != null && catalogList.size() > 0) {

                                // Append only catalogs not already present as online entries
                                ArrayList<TemplateItem> distinctCatalogList = new ArrayList<>();
                                ArrayList<TemplateItem> existingCatalogs = new ArrayList<>(catalogs);
                                for (TemplateItem newItem : catalogList) {
                                    int catalogId = newItem.getCatalogId();
                                    boolean isDuplicate = false;
                                    for (TemplateItem oldItem : existingCatalogs) {
                                        if (oldItem != null && !oldItem.isOffline()
                                                && oldItem.getCatalogId() == catalogId) {
                                            isDuplicate = true;
                                        }
                                    }
                                    if (!isDuplicate) {
                                        catalogs.add(newItem);
                                        distinctCatalogList.add(newItem);
                                    }
                                }

                                // loadData rebuilds every page from the whole catalogs list, not
                                // just the new entries. A response made only of duplicates still
                                // triggers a rebuild.
                                if (catalogs != null && catalogs.size() > 0) {
                                    loadData();
                                    isLoadedSomething = true;
                                }
                            }
                            // Reached when no non-featured catalog came back. refreshEmptyState
                            // then shows the retry view only if catalogs is still empty.
                            if (!isLoadedSomething) {
                                refreshEmptyState(BackgroundFragment.this);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // For an ApiError, 400 requests a new guest token, whose success reloads the list, and
            // also shows the error. 401 treats errCause as a replacement token, stores it and
            // retries without showing an error; if errCause is empty, nothing else happens. Any
            // other code or error type shows the no-internet message and updates the empty state.
            @Override public void onErrorResponse(VolleyError error) {
                String err = error.getMessage();
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    if (error instanceof ApiError) {
                        ApiError apiError = (ApiError) error;
                        boolean showError = false;
                        switch (CommonUtils2.getCode(apiError)) {
                            case 400:
                                fetchBackgrounds(1);
                                showError = true;
                                break;
                            case 401:
                                String newAuth = apiError.getErrCause();
                                if (!(newAuth == null || newAuth.isEmpty())) {
                                    PrefsStore.getInstance().setSessionToken(newAuth);
                                    loadBackgrounds(showProgress);
                                }
                                showError = false;
                                break;
                            default:
                                showError = true;
                                break;
                        }
                        if (showError) {
                            String noInternet = baseActivity.getResources()
                                    .getString(R.string.err_no_internet_backgrounds);
                            showError(noInternet);
                            refreshEmptyState(BackgroundFragment.this);
                        }
                    } else {
                        String noInternet = baseActivity.getResources()
                                .getString(R.string.err_no_internet_backgrounds);
                        showError(noInternet);
                        refreshEmptyState(BackgroundFragment.this);
                    }
                }

                // Runs for every error, even when the fragment is no longer added.
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(View.GONE);
                }


            }
        });
        // When caching is on, the expiry passed is 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
        // When it is off, Volley's cache entry for this request's key is soft-expired (fullExpire
        // false), so it is marked for refresh rather than removed.
        if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
            backgroundsTask.putExtra("api_name", url);
            backgroundsTask.putExtra("request_json", JSON);
            backgroundsTask.setShouldCache(true);
            if (PrefsStore.getInstance().isApiCachingEnabled()) {
                backgroundsTask.setCacheExpiry(24 * 60 * 60 * 1000);
            } else {
                VolleyQueue.getInstance(activity.getApplicationContext())
                        .getRequestQueue()
                        .getCache()
                        .invalidate(backgroundsTask.getCacheKey(), false);

            }

            // Uses the connect timeout from ApiConstants with Volley's default retry count and
            // backoff multiplier.
            backgroundsTask.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(this.activity.getApplicationContext()).addToRequestQueue(backgroundsTask);
        }
    }


    /**
     * Rebuilds the pager in a fixed order: the search page at index 0, "Pick Your Own" at 1, then
     * one list page per catalog with an id, in catalogs order. It does nothing unless the view
     * fields are alive, and any Throwable is printed and swallowed.
     */
    private void loadData() {
        try {
            if (freeCatalogIds != null && pagerAdapter != null && viewPager != null && tabLayout != null) {
                viewPager.setVisibility(View.VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }

                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                // reset drops all previous pages and tabs, so the pages added below never double
                // up across reloads.
                pagerAdapter.reset();
                freeCatalogIds.clear();
                // Copies AdLoader's static free-id list only while listHelper exists; otherwise
                // the list stays empty.
                freeCatalogIds.addAll(listHelper != null ? new ArrayList<>(AdLoader.getFreeCatalogIds()) : new ArrayList<>());

                Fragment fragment = new BackgroundSearchFragment();
                Bundle dataBundle = new Bundle();
                dataBundle.putInt("orientation", orientation);
                dataBundle.putFloat("sample_width", sampleWidth);
                dataBundle.putFloat("sample_height", sampleHeight);
                dataBundle.putInt("logo_sticker_type",
                        EditorDefaults.defaultLayer);
                fragment.setArguments(dataBundle);
                pagerAdapter.addFragment(fragment, "");

                Fragment fragment1 = new CustomBackgroundFragment();
                Bundle dataBundle1 = new Bundle();
                dataBundle1.putFloat("sample_width", this.sampleWidth);
                dataBundle1.putFloat("sample_height", this.sampleHeight);
                dataBundle1.putInt("orientation", this.orientation);
                fragment1.setArguments(dataBundle1);
                pagerAdapter.addFragment(fragment1, "Pick Your Own");
                // A custom view for tab 0 with a search icon and white text. It is installed after
                // setupWithViewPager because that call recreates the tabs.
                final LinearLayout customTabView = (LinearLayout) LayoutInflater.from(activity)
                        .inflate(R.layout.custom_tab_layout,
                                null);
                final ImageView iconImageView = customTabView.findViewById(R.id.icTabIcon);
                final TextView tabTitleTextView = customTabView.findViewById(R.id.txtTabName);
                if (iconImageView != null) {
                    iconImageView.setImageResource(R.drawable.ic_main_search);
                }
                if (tabTitleTextView != null) {
                    tabTitleTextView.setTextColor(getResources().getColor(R.color.white));
                }
                if (catalogs != null && catalogs.size() > 0) {
                    for (int i = 0; i < catalogs.size(); i++) {
                        if (catalogs.get(i) != null) {
                            if (catalogs.get(i).getCatalogId() != null) {
                                Fragment fragment2 = new BackgroundListFragment();
                                int catId = catalogs.get(i).getCatalogId();
                                boolean isFreebie = catalogs.get(i).getIsFree() != null
                                        && catalogs.get(i).getIsFree() == 1;
                                Bundle dataBundle2 = new Bundle();
                                dataBundle2.putInt("catalog_id", catId);
                                dataBundle2.putFloat("sample_width", sampleWidth);
                                dataBundle2.putFloat("sample_height", sampleHeight);
                                dataBundle2.putInt("orientation", orientation);
                                dataBundle2.putInt("logo_sticker_type",
                                        EditorDefaults.defaultLayer);
                                // Example: a catalog with isFree 0 whose id 12 is in
                                // freeCatalogIds gets is_free true. With isFree null, no purchase
                                // and an id not in the list, it gets false.
                                dataBundle2.putBoolean("is_free",
                                        isFreebie
                                                || PrefsStore.getInstance()
                                                        .isPurchasedAdFree()
                                                || (freeCatalogIds != null
                                                        && freeCatalogIds.size() > 0
                                                        && freeCatalogIds.contains((Integer) catId)));
                                fragment2.setArguments(dataBundle2);
                                pagerAdapter.addFragment(fragment2, catalogs.get(i).getName());
                            }
                        }
                    }
                }
                if (searchButton != null) {
                    searchButton.setVisibility(View.GONE);
                }
                // The change listener receives tab 0's icon and title views so it can restyle them
                // as pages change.
                viewPager.addOnPageChangeListener(new BackgroundTabChangeListener(this, iconImageView, tabTitleTextView));
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setSmoothScrollingEnabled(true);
                TabLayout.Tab tab = null;
                if (tabLayout.getTabCount() > 0) {
                    if (tabLayout.getTabAt(0) != null) {
                        tab = tabLayout.getTabAt(0);
                    }
                }
                if (tab != null) {
                    tab.setCustomView(customTabView);
                }
                // Runs after the adapter is bound, so setCurrentItem can address any page.
                this.selectDefaultTab();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel finishes the host activity. The search button doubles as a retry while the error view
     * is visible. Tapping the error view reloads with a spinner, and the purchase button opens the
     * purchase screen tagged as coming from the toolbar.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                if (ActivityUtils.isActivityValid(this.activity)) {
                    this.activity.finish();
                }
                break;
            // While the error view is visible, this button reloads instead of jumping to the
            // search page at index 0.
            case R.id.btnSearch:
                if (this.errorView != null) {
                    if (this.errorView.getVisibility() == View.VISIBLE) {
                        this.errorProgressBar.setVisibility(View.VISIBLE);
                        loadBackgrounds(true);
                        break;
                    }
                }
                if (this.viewPager != null) {
                    this.viewPager.setCurrentItem(0);
                }
                break;

            case R.id.errorView:
                if (errorProgressBar != null) {
                    this.errorProgressBar.setVisibility(View.VISIBLE);
                }
                loadBackgrounds(true);
                break;
            case R.id.btnPurchaseScreen:
                if (ActivityUtils.isActivityValid(this.baseActivity) && this.isAdded()) {
                    Bundle bundle = ListUtils.bundleOf("come_from", "toolbar");
                    ActivityUtils.openPurchaseScreen(this.baseActivity, bundle);
                }
                break;
        }
    }

    /**
     * EditorDefaults.defaultStrokeIndex chooses the start page: 0 selects the search page and
     * hides the search button, 1 selects "Pick Your Own", and any other value is taken as a
     * catalog id. Example: value 42 with catalogs whose ids are [10, 42] finds index 1 and selects
     * page 2 + 1 = 3. An id not found falls back to page 2.
     */
    public final void selectDefaultTab() {
        final int selectedGradientIndex = EditorDefaults.selectedGradientIndex;
        if (ActivityUtils.isActivityValid(this.activity) && this.isAdded()) {
            if (viewPager != null) {
                if (searchButton != null) {
                    if (EditorDefaults.defaultStrokeIndex == 0) {
                        this.viewPager.setCurrentItem(0);
                        this.searchButton.setVisibility(View.GONE);
                    } else if (EditorDefaults.defaultStrokeIndex == 1) {
                        this.viewPager.setCurrentItem(1);
                        this.searchButton.setVisibility(View.VISIBLE);
                    } else {
                        this.searchButton.setVisibility(View.VISIBLE);
                        int selectedCatalogId = EditorDefaults.defaultStrokeIndex;
                        if (ActivityUtils.isActivityValid(this.activity) && this.isAdded()) {
                            int catalogIndex = -1;
                            if (ActivityUtils.isActivityValid(this.activity) && this.isAdded()
                                    && catalogs != null && catalogs.size() > 0) {
                                for (int i = 0; i < catalogs.size(); i++) {
                                    if (catalogs.get(i) != null && catalogs.get(i).getCatalogId() != null
                                            && catalogs.get(i).getCatalogId() == selectedCatalogId) {
                                        catalogIndex = i;
                                        break;
                                    }
                                }
                            }
                            // The first two tabs are the search and "Pick Your Own" pages
                            if (viewPager != null) {
                                if (catalogIndex != -1) {
                                    viewPager.setCurrentItem(2 + catalogIndex);
                                } else {
                                    viewPager.setCurrentItem(2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the list page currently in front to crop its selected image. It is called once an ad
     * closes or when no ad was ready.
     */
    public final void refreshCurrentTab() {
        if (pagerAdapter != null) {

            Fragment currentFragment = pagerAdapter.currentFragment;
            if (currentFragment != null) {
                if (currentFragment instanceof BackgroundListFragment) {
                    ((BackgroundListFragment) currentFragment).cropSelectedImage();
                }
            }
        }
    }

    /**
     * Shows the message as a snackbar tied to the cancel button and the anchor layout.
     */
    public final void showError(String message) {
        ActivityUtils.showSnackbar(this.baseActivity, this.cancelButton, this.anchorView, message, 5);

    }


    /**
     * Acts only after a reward was earned. It stores the selected item as free in PrefsStore, sets
     * isFree 1 on the matching sticker so the list redraws it unlocked, then crops the image and
     * hides the progress views.
     */
    @Override public void onAdClicked() {
        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null) {
                Fragment currentFragment = pagerAdapter.currentFragment;
                if (currentFragment != null) {
                    if (currentFragment instanceof BackgroundListFragment) {
                        BackgroundListFragment listFragment = (BackgroundListFragment) currentFragment;
                        PrefsStore.getInstance().addStickerFreeId(listFragment.selectedItemId);
                        if (listFragment.adapter != null) {
                            // Mark the rewarded image as free in the visible list
                            for (StickerItem image : listFragment.stickers) {
                                // Integer.valueOf(...).equals compares by value and gives false
                                // when getImgId returns null.
                                if (Integer.valueOf(listFragment.selectedItemId).equals(image.getImgId())) {
                                    image.setIsFree(1);
                                    break;
                                }
                            }
                            listFragment.adapter.notifyDataSetChanged();
                        }
                        listFragment.cropSelectedImage();
                        if (loadingBar != null) {
                            this.loadingBar.setVisibility(View.GONE);
                        }
                        if (dialog != null) {
                            this.dialog.dismiss();
                        }
                    }
                }
            }

        }
    }

    /**
     * Continues the pending crop once the ad is closed.
     */
    @Override public void onAdClosed() {
        refreshCurrentTab();
    }

    @Override public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override public void onAdLoaded() {
    }

    /**
     * Hides the loading bar, then asks AdManager to show the rewarded ad, with this fragment as
     * the callback, if the activity is still valid.
     */
    @Override public void onAdDismissed() {
        if (loadingBar != null) {
            this.loadingBar.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(this.activity)) {
            AdManager.getInstance().showRewardedAd(this, this.activity);
        }
    }

    @Override public void onAdShown() {
        if (loadingBar != null) {
            this.loadingBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only raises the flag; the unlock itself happens in onAdClicked.
     */
    @Override public void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        rewardEarned = true;
    }

    /**
     * Shows a non-empty message as a short toast, only while the fragment is still added.
     */
    @Override public void onRewardStateChanged(String message) {
        if (loadingBar != null) {
            this.loadingBar.setVisibility(View.GONE);
        }

        if (ActivityUtils.isActivityValid(this.activity)
                && this.isAdded()
                && message != null) {
            if (message.length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Shows the base fragment's progress bar with the loading_ad text.
     */
    @Override public void showProgressDialog() {
        String message = this.getString(R.string.loading_ad);
        showProgressBar(message);
    }

    /**
     * With no ad ready, the user proceeds straight to cropping.
     */
    @Override public void notLoadedYetGoAhead() {
        refreshCurrentTab();
    }

    /**
     * Shows a non-empty failure message as a long toast; unlike onRewardStateChanged, it checks
     * only the activity, not isAdded.
     */
    @Override public void onAdFailedToShow(AdError error, String message) {
        if (error != null) {
            error.toString();
        }

        if (loadingBar != null) {
            this.loadingBar.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(this.activity)
                && message != null) {
            if (message.length() > 0) {
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override public void hideProgressDialog() {
        this.hideProgressBar_();
    }

    @Override public void onAdFailedToLoad2(LoadAdError loadAdError) {
        if (loadAdError != null) {
            if (loadAdError.toString() != null) {
                if (loadAdError.toString().length() > 0) {
                    loadAdError.toString();

                }
            }
        }
    }

    /**
     * Static, so request callbacks can pass the fragment in. The retry view is visible only when
     * no catalogs are held, the error spinner becomes INVISIBLE (keeping its space), and the empty
     * view is always hidden. Example: a failed refresh while 3 catalogs are loaded keeps the retry
     * view hidden and the pager in place.
     */
    public static void refreshEmptyState(BackgroundFragment fragment) {
        View emptyView;
        if (fragment.errorView != null) {
            emptyView = fragment.errorView;
            emptyView.setVisibility(fragment.catalogs == null || fragment.catalogs.size() == 0 ? View.VISIBLE
                    : View.GONE);

        }

        if (fragment.errorProgressBar != null) {
            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        }

        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.GONE);
        }


    }

    @Override public void onItemClick(int position, String menuId) {

    }

    /**
     * Opens a list page for the clicked catalog in the activity's layoutTextFragment container. It
     * is added rather than replacing the current page and put on the back stack, so Back returns
     * here. Only catalog_id and orientation are passed, not the sample size.
     */
    @Override public void onItemClick(int position, Object data) {
        TemplateItem catalogInfo = (TemplateItem) data;
        if (catalogInfo != null) {
            BackgroundListFragment fragment = new BackgroundListFragment();
            fragment.callback = null;
            Bundle dataBundle = new Bundle();
            dataBundle.putInt("catalog_id", catalogInfo.getCatalogId());
            dataBundle.putInt("orientation", orientation);
            fragment.setArguments(dataBundle);
            if (ActivityUtils.isActivityValid(this.getActivity())) {
                FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(BackgroundListFragment.class.getName());
                transaction.add(R.id.layoutTextFragment,
                        fragment,
                        BackgroundListFragment.class.getName());
                transaction.commit();
            }
        }
    }

    @Override public void onItemChecked(int position, Boolean isChecked) {

    }


    /**
     * Pages and titles are kept in two parallel lists that addFragment extends in step.
     * currentFragment follows the page in front, and onActivityResult, refreshCurrentTab and
     * onAdClicked read it.
     */
    public final class BackgroundPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public Fragment currentFragment;
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public BackgroundPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * ViewPager calls this with the page object it is showing, which is how currentFragment
         * stays current.
         */
        @Override public void setPrimaryItem(ViewGroup container, int position, Object fragment) {
            if (currentFragment != fragment) {
                currentFragment = (Fragment) fragment;
            }
            super.setPrimaryItem(container, position, fragment);
        }

        /**
         * Add a fragment to this ViewPager
         */
        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            // Titles are padded with two spaces on each side. For example, "Nature" becomes "
            // Nature  ", and the search page's empty title becomes four spaces.
            titles.add("  " + title + "  ");
        }

        /**
         * Uses the outer tabLayout, viewPager and pagerAdapter, so it must run only while the view
         * exists, which loadData checks. Setting the adapter to null and back makes ViewPager
         * rebuild from the now-empty lists.
         */
        public final void reset() {
            tabLayout.removeAllTabs();
            viewPager.removeAllViews();
            fragments.clear();
            titles.clear();

            viewPager.setAdapter(null);
            viewPager.setAdapter(pagerAdapter);
        }
    }

}
