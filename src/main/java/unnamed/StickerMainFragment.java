/*
 * Shows a tabbed sticker catalog picker and can also return a cropped gallery image to the hosting
 * activity. loadCatalogs requests the catalog list for the sub-category picked by logoStickerType,
 * merges the non-featured catalogs into the catalogs field, and rebuilds the pager as one search
 * tab followed by one StickerListFragment tab per catalog. When no session token is stored, or the
 * server answers 400, fetchSessionToken runs a guest login and then calls loadCatalogs again; a
 * 401 that carries a new token retries at once. The isLoading flag lets only one catalog request
 * run at a time, and the response and error callbacks clear it. A gallery pick sets
 * pendingGalleryPick and then goes through an interstitial ad unless the ad-free purchase is
 * active; the ad's close callbacks reach checkGalleryPermission, which uses that flag to choose
 * between opening the image picker and returning the selected sticker.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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

import androidx.annotation.NonNull;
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
import com.karumi.dexter.Dexter;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;
import com.ui.view.MyViewPager;
import com.yalantis.ucrop.UCrop;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StickerMainFragment extends BaseFragment implements
        ItemSelectListener,
        View.OnClickListener, RewardedAdManager.Callback, InterstitialAdHandler.AdListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Copied from the inherited context in onAttach and cleared in releaseResources, so code that
     * runs after destruction must go through ActivityUtils.isActivityValid first.
     */
    public Activity activity;
    public StickerMainFragment.TabPagerAdapter pagerAdapter;
    /**
     * Holds every catalog merged in by addCatalogs, in the order the tabs are built; page 0 is the
     * search tab, so the catalog at index i sits on page i + 1 when every entry has an id.
     */
    public ArrayList<TemplateItem> catalogs = new ArrayList<>();
    /**
     * Filled again on each successful load from AdLoader.getFreeCatalogIds; it is one of the three
     * ways a catalog tab is marked free.
     */
    public ArrayList<Integer> freeCatalogIds = new ArrayList<>();
    /**
     * Read from the "orientation" argument; the adaptive banner is only requested when it is 1.
     */
    public int orientation = 1;
    public MyViewPager viewPager;
    public TextView progressIndicator;
    public ImageView cancelButton;

    public TabLayout tabLayout;
    public ImageView searchButton;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    public FrameLayout bannerAdView;
    public LinearLayout anchorView;
    public ImageView galleryButton;
    public ImageView purchaseButton;
    public TextView appTitle;

    public String lastQuery;
    public androidx.fragment.app.DialogFragment loadingDialog;
    public AdLoader stickerStore;
    /**
     * Read from the "logo_sticker_type" argument: 2 picks the shapes sub-category and title, 3
     * picks text art, and any other value picks graphics.
     */
    public int logoStickerType;

    /**
     * Created in openImagePicker, or built again in onActivityResult if the fragment lost it, so
     * the picker result can still be handled.
     */
    public ActivityRequestHelper imagePicker;
    /**
     * Set by onUserEarnedReward and read once by onAdClicked, which resets it before unlocking the
     * selected sticker.
     */
    public boolean rewardGranted = false;
    /**
     * Guards loadCatalogs against starting a second request while one is in flight; every network
     * callback clears it before doing anything else.
     */
    public boolean isLoading = false;
    public androidx.appcompat.app.AlertDialog progressDialog;

    public ProgressBar progressBar;
    /**
     * Records that the gallery button started the current ad flow, so checkGalleryPermission opens
     * the picker instead of returning a sticker; it is reset as soon as it is read.
     */
    public boolean pendingGalleryPick = false;
    /**
     * From the "sticker_replace" argument; when true, a rebuilt pager goes back to the tab stored
     * in EditorDefaults instead of the first catalog tab.
     */
    public boolean replaceSticker = false;
    /**
     * Kept so onDestroyView can unregister the keyboard-height listener that onViewCreated adds.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    /**
     * Receives the result of the image picker started by openImagePicker or handled in
     * onActivityResult; each path first checks that the activity is still valid and the fragment
     * is still added.
     */
    public ImagePickListener imagePickListener = new ImagePickListener() {
        @Override
        public final void onImagesPicked(@NonNull List<PickedImage> list) {
            try {
                if (ActivityUtils.isActivityValid(StickerMainFragment.this.context) && StickerMainFragment.this.isAdded()) {
                    // A null or empty list, or a null first entry, counts as a failed pick: the
                    // progress bar is hidden and the pick-failure message is shown.
                    if (list == null || list.size() <= 0 || list.get(0) == null) {
                        StickerMainFragment.this.hideProgressBar_();
                        StickerMainFragment.this.showErrorMessage(StickerMainFragment.this.context.getResources().getString(R.string.err_failed_to_pick_img));
                    } else {
                        list.size();
                        PickedImage pickedImage = list.get(0);
                        // Only the first picked image is used; it and the full list go to a
                        // DeferredAction that runs on the UI thread, since this callback may
                        // arrive on another thread.
                        StickerMainFragment.this.context.runOnUiThread(new DeferredAction(StickerMainFragment.this, 10, pickedImage, list));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError() {
            // The launch failed or no picked image could be copied; this may run off the UI thread.
            final Activity host = StickerMainFragment.this.context;
            // The snapshot of the host is checked before posting, and the lambda uses that same
            // snapshot, so the runnable never reads the field again.
            if (ActivityUtils.isActivityValid(host) && StickerMainFragment.this.isAdded()) {
                host.runOnUiThread(() -> {
                    StickerMainFragment.this.hideProgressBar_();
                    StickerMainFragment.this.showErrorMessage(host.getString(R.string.err_failed_to_pick_img));
                });
            }
        }
    };

    public StickerMainFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_main,container,false);

        viewPager = view.findViewById(R.id.viewpager);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        cancelButton = view.findViewById(R.id.btnCancel);
        tabLayout = view.findViewById(R.id.tabLayout);
        searchButton = view.findViewById(R.id.btnSearch);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        bannerAdView = view.findViewById(R.id.bannerAdView);
        anchorView = view.findViewById(R.id.anchorView);
        galleryButton = view.findViewById(R.id.btnGallery);
        purchaseButton = view.findViewById(R.id.btnPurchaseScreen);
        appTitle = view.findViewById(R.id.txtAppTitle);
        TextView errorTxtView = view.findViewById(R.id.labelError);
        // The error label text is built by formatting err_error_list with the app name string.
        String errorText =String.format(getString(R.string.err_error_list),
                getString(com.karumi.dexter.R.string.app_name));
        errorTxtView.setText(errorText);

        return view;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = this.context;
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stickerStore = new AdLoader(activity);

        Bundle bundle = getArguments();
        if (bundle != null) {
            orientation = bundle.getInt("orientation");
            logoStickerType = bundle.getInt("logo_sticker_type");
            replaceSticker = bundle.getBoolean("sticker_replace");
        }
    }

    /**
     * Applies uCrop options to the given builder: PNG output at quality 100, free-style cropping
     * with the bottom controls shown, and toolbar, status bar and active-control colours from the
     * accent colour; it returns the configured builder.
     */
    public final UCrop withCropOptions(UCrop crop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        return crop.withOptions(options);
    }

    /**
     * Does nothing while isLoading is true. Otherwise it marks a load in progress and posts the
     * catalog request with the stored session token. On success it rebuilds the tabs; on failure
     * it either refreshes the token or shows the error layout. The argument only decides whether
     * progressIndicator is shown.
     */
    public final void loadCatalogs(Boolean isShowProgressIndicator) {
        if (!isLoading) {
            isLoading = true;
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                String url = ApiConstants.catalogBySubCategoryUrl;
                PageRequest pageRequest = new PageRequest();
                // Each sub-category id is read from a string resource and parsed as an int; type 2
                // picks shapes, 3 picks text art, and anything else picks graphics.
                switch (logoStickerType) {
                    case 2:
                        pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.shapes_sub_cat_id)));
                        break;
                    case 3:
                        pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.text_art_sub_cat_id)));
                        break;
                    default:
                        pageRequest.setSubCategoryId(Integer.parseInt(getString(R.string.graphics_sub_cat_id)));
                }
                // Sends 1 when API caching is enabled or when no PrefsStore instance exists, and 0
                // when caching is turned off.
                pageRequest.setIsCacheEnable(PrefsStore.getInstance() != null ? PrefsStore.getInstance().isApiCachingEnabled() ? 1 : 0 : 1);

                String token = PrefsStore.getInstance().getSessionToken();
                // Without a token no catalog request is sent. fetchSessionToken is called instead
                // and, once it stores a token, calls loadCatalogs(false) again; isLoading stays
                // true until that token request answers.
                if (token != null && token.length() != 0) {
                    String requestJson = GsonHolder.getSpecialFloatsGson().toJson(pageRequest, PageRequest.class);

                    if (isShowProgressIndicator && progressIndicator != null) {
                        progressIndicator.setVisibility(View.VISIBLE);
                    }

                    Map<String, String> customHeaders = new HashMap<>();
                    // The catalog endpoint is authorised with the session token as a bearer
                    // header; fetchSessionToken sends no headers.
                    customHeaders.put("Authorization", "Bearer " + token);

                    ApiRequest<CategoryResponse> request = new ApiRequest<>(url, requestJson, CategoryResponse.class, customHeaders, new Response.Listener<CategoryResponse>() {

                        @Override
                        public void onResponse(CategoryResponse response) {

                            // isLoading is cleared before the validity check, so a later call can
                            // load again even if this response is thrown away because the fragment
                            // has gone.
                            isLoading = false;
                            if (progressIndicator != null) {
                                progressIndicator.setVisibility(View.GONE);
                            }
                            if (ActivityUtils.isActivityValid(activity) && isAdded()) {

                                ArrayList<TemplateItem> tempList1 = new ArrayList<>();

                                // Only catalogs whose isFeatured value is 0 are kept; a missing
                                // response or an empty list leaves tempList1 empty, and the error
                                // layout is then shown.
                                if (response.getResponse() != null
                                        && response.getResponse().getCategoryList() != null
                                        && response.getResponse().getCategoryList().size() != 0) {
                                    int size = response.getResponse().getCategoryList().size();

                                    tempList1.clear();
                                    for (TemplateItem item1 : response.getResponse().getCategoryList()) {
                                        if (item1.getIsFeatured() == 0) {
                                            tempList1.add(item1);
                                        }

                                    }

                                }
                                boolean isResultAvailable = false;

                                if (tempList1.size() > 0) {

                                    // New catalogs are appended to the catalogs field, not swapped
                                    // in, so entries from earlier loads stay and the tabs below
                                    // are built from the whole merged list.
                                    addCatalogs(tempList1);

                                    if (catalogs != null && catalogs.size() > 0) {
                                        isResultAvailable = true;

                                        try {

                                            if (pagerAdapter != null
                                                    && viewPager != null
                                                    && tabLayout != null
                                                    && catalogs != null) {
                                                viewPager.setVisibility(View.VISIBLE);

                                                if (errorView != null) {
                                                    errorView.setVisibility(View.GONE);
                                                }

                                                if (emptyView != null) {
                                                    emptyView.setVisibility(View.GONE);
                                                }
                                                // Clears the old tabs, pages and adapter lists
                                                // before rebuilding, so repeated loads do not stack
                                                // duplicate pages.
                                                pagerAdapter.clearTabs();

                                                freeCatalogIds.clear();
                                                freeCatalogIds.addAll(stickerStore != null ? AdLoader.getFreeCatalogIds() : new ArrayList<>());

                                                // The search page is always added first and gets an
                                                // empty title, so page 0 is search and catalog pages
                                                // start at 1.
                                                Fragment fragment1 = new EditorSearchFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("orientation", 1);
                                                bundle.putInt("logo_sticker_type", logoStickerType);
                                                fragment1.setArguments(bundle);

                                                // The search tab gets an inflated custom view with
                                                // the search icon and white text; it is attached to
                                                // tab 0 after setupWithViewPager has created the
                                                // tabs.
                                                View v = LayoutInflater.from(activity).inflate(R.layout.custom_tab_layout, null);
                                                ImageView imgView = v.findViewById(R.id.icTabIcon);
                                                TextView txtView = v.findViewById(R.id.txtTabName);
                                                if (imgView != null) {
                                                    imgView.setImageResource(R.drawable.ic_main_search);
                                                }
                                                if (txtView != null) {
                                                    txtView.setTextColor(getResources().getColor(R.color.white));
                                                }

                                                pagerAdapter.addFragment(fragment1, "");
                                                if (catalogs != null && catalogs.size() > 0) {

                                                    for (int i = 0; i < catalogs.size(); i++) {
                                                        // Entries that are null or have no catalog id get no
                                                        // page.
                                                        if (catalogs.get(i) != null
                                                                && catalogs.get(i).getCatalogId() != null) {
                                                            Fragment fragment = new StickerListFragment();
                                                            int catalogId = catalogs.get(i).getCatalogId();
                                                            boolean isFree = (catalogs.get(i).getIsFree() != null && catalogs.get(i).getIsFree() == 1);

                                                            Bundle bundle1 = new Bundle();
                                                            bundle1.putInt("catalog_id",catalogId);
                                                            bundle1.putInt("orientation", 1);
                                                            // A tab is free if the catalog's isFree is 1, the
                                                            // ad-free purchase is active, or its id is in
                                                            // freeCatalogIds; for example isFree null, no
                                                            // purchase and id 42 listed as free gives true.
                                                            bundle1.putBoolean("is_free", isFree
                                                                    || PrefsStore.getInstance().isPurchasedAdFree()
                                                                    || freeCatalogIds != null && freeCatalogIds.size() > 0 && freeCatalogIds.contains(catalogId));
                                                            bundle1.putInt("logo_sticker_type", logoStickerType);
                                                            fragment.setArguments(bundle1);

                                                            pagerAdapter.addFragment(fragment, catalogs.get(i).getName());
                                                        }
                                                    }
                                                }

                                                final TextView finalTxtView = txtView;
                                                final ImageView finalImgView = imgView;
                                                // The listener gets the search tab's icon and text
                                                // views so it can change them when the page changes.
                                                viewPager.addOnPageChangeListener(new TabChangeListener(StickerMainFragment.this, finalImgView, finalTxtView));

                                                // The adapter is set only after all pages are added;
                                                // setupWithViewPager then builds one tab per page
                                                // from getPageTitle, which is why tab 0 can be given
                                                // its custom view only after this.
                                                viewPager.setAdapter(pagerAdapter);
                                                tabLayout.setupWithViewPager(viewPager);
                                                tabLayout.setSmoothScrollingEnabled(true);

                                                TabLayout.Tab tab = null;
                                                if (tabLayout.getTabCount() > 0 && tabLayout.getTabAt(0) != null) {
                                                    tab = tabLayout.getTabAt(0);
                                                }

                                                if (tab != null) {
                                                    tab.setCustomView(v);
                                                }

                                                // In replace mode the tab from the saved
                                                // EditorDefaults slot is selected again; otherwise
                                                // page 1, the first catalog, is selected.
                                                if (replaceSticker) {
                                                    restoreTabSelection();
                                                } else {
                                                    viewPager.setCurrentItem(1);
                                                }
                                            }

                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Covers both an empty filtered list and a failure inside the tab
                                // rebuild, since the flag is set before the try block but only if
                                // catalogs has entries.
                                if (!isResultAvailable) {
                                    showErrorLayout(StickerMainFragment.this);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Like the success path, this clears isLoading and hides the indicator
                            // before checking that the fragment is still usable.
                            isLoading = false;
                            if (progressIndicator != null) {
                                progressIndicator.setVisibility(View.GONE);
                            }
                            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                                if (error instanceof ApiError) {
                                    ApiError apiError = (ApiError) error;
                                    boolean isServerError = true;
                                    // A 400 starts a token refresh but still falls through to the
                                    // error message and layout. A 401 expects a new token in the
                                    // error cause, stores it and retries with the same indicator
                                    // setting; if that cause is empty nothing is shown.
                                    switch (CommonUtils2.getCode(apiError)) {
                                        case HttpURLConnection.HTTP_BAD_REQUEST:
                                            fetchSessionToken();
                                            break;
                                        case HttpURLConnection.HTTP_UNAUTHORIZED:
                                            isServerError = false;
                                            String sessionToken = apiError.getErrCause();
                                            if (sessionToken != null && sessionToken.length() > 0) {
                                                PrefsStore.getInstance()
                                                        .setSessionToken(sessionToken);
                                                loadCatalogs(isShowProgressIndicator);
                                            }
                                            break;
                                    }

                                    if (isServerError) {
                                        // Picks the no-connection message by sticker type (2
                                        // shapes, 3 text art, 1 graphics); any other value,
                                        // including the default 0, gets the generic
                                        // unable-to-connect message.
                                        String message = logoStickerType == 2 ?
                                                activity.getResources().getString(R.string.err_no_internet_shapes)
                                                : logoStickerType == 3 ?
                                                activity.getResources().getString(R.string.err_no_internet_text_arts)
                                                : logoStickerType == 1 ?
                                                        activity.getResources().getString(R.string.err_no_internet_graphics)
                                                        : activity.getResources().getString(R.string.err_no_unable_to_connect);
                                        showErrorMessage(message);

                                        showErrorLayout(StickerMainFragment.this);
                                    }
                                } else {
                                    String message = logoStickerType == 2 ?
                                            activity.getResources().getString(R.string.err_no_internet_shapes)
                                            : logoStickerType == 3 ?
                                            activity.getResources().getString(R.string.err_no_internet_text_arts)
                                            : logoStickerType == 1 ?
                                                    activity.getResources().getString(R.string.err_no_internet_graphics)
                                                    : activity.getResources().getString(R.string.err_no_unable_to_connect);
                                    showErrorMessage(message);

                                    showErrorLayout(StickerMainFragment.this);
                                }
                            }
                        }
                    });

                    // The endpoint and request body are attached as tracker parameters on the
                    // request.
                    request.addTrackerParam("api_name", url);
                    request.addTrackerParam("request_json", requestJson);
                    // With caching enabled the response is kept for 86,400,000 ms, which is 24
                    // hours.
                    request.setShouldCache(true);
                    if (PrefsStore.getInstance().isApiCachingEnabled()) {
                        request.setCacheExpiry(86400000L);
                    } else {
                        // With caching disabled, the stored entry for this request's cache key is
                        // soft-expired (fullExpire false), so Volley goes back to the network for
                        // it.
                        VolleyQueue.getInstance(activity)
                                .getRequestQueue()
                                .getCache()
                                .invalidate(request.getCacheKey(), false);
                    }
                    // Uses the shared connect timeout with one retry and a backoff multiplier of
                    // 1.0, so the retry waits just as long as the first try.
                    request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0F));
                    // The queue is reached through the application context, while the listeners
                    // above still check activity and isAdded before touching the UI.
                    VolleyQueue.getInstance(this.activity.getApplicationContext())
                            .addToRequestQueue(request);
                } else {
                    fetchSessionToken();
                }
            }
        }
    }

    /**
     * Appends each incoming catalog whose id is not already held by a non-offline entry. It
     * compares only against a snapshot taken before the loop, so two entries with the same id in
     * one batch are both kept, and an offline entry never blocks a match.
     */
    private void addCatalogs(ArrayList<TemplateItem> items) {
        if (items.size() > 0) {
            ArrayList<TemplateItem> tempList = new ArrayList<>();


            ArrayList<TemplateItem> catalogs = new ArrayList<>(this.catalogs);

            int beforeSize = this.catalogs.size();
            for (TemplateItem catalog : items) {
                boolean flag = false;

                int catalogId = catalog.getCatalogId();

                // Entries marked offline are skipped here, so a network catalog with the same id
                // as an offline one is still added.
                for (TemplateItem item : catalogs) {
                    if (item != null && !item.isOffline()) {
                        if (item.getCatalogId() == catalogId) {
                            flag = true;
                            break;
                        }
                    }
                }

                if (!flag) {
                    this.catalogs.add(catalog);
                    tempList.add(catalog);
                }
            }

        }
    }

    /**
     * Runs a guest login with an empty JSON object as the body. On success it stores the returned
     * token and calls loadCatalogs(false), so the retry does not show progressIndicator. On
     * failure it shows the sticker-type error message and the error layout. Both callbacks clear
     * isLoading.
     */
    public final void fetchSessionToken() {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            String url = ApiConstants.guestLoginUrl;

            ApiRequest<SessionTokenResponse> request = new ApiRequest<>(url, "{}", SessionTokenResponse.class, null, new Response.Listener<SessionTokenResponse>() {
                @Override
                public void onResponse(SessionTokenResponse response) {
                    isLoading = false;
                    if (ActivityUtils.isActivityValid(activity)&& isAdded()) {
                        // Only a non-empty token is stored and followed by a reload; an empty one
                        // leaves the screen as it is.
                        String token = response.getResponse().getSessionToken();
                        if (token != null && token.length() > 0) {
                            PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                            loadCatalogs(false);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    isLoading = false;
                    if (ActivityUtils.isActivityValid(activity)&& isAdded()) {
                        String message = logoStickerType == 2 ?
                                activity.getResources().getString(R.string.err_no_internet_shapes)
                                : logoStickerType == 3 ?
                                activity.getResources().getString(R.string.err_no_internet_text_arts)
                                : logoStickerType == 1 ?
                                activity.getResources().getString(R.string.err_no_internet_graphics)
                                : activity.getResources().getString(R.string.err_no_unable_to_connect);
                        showErrorMessage(message);

                        showErrorLayout(StickerMainFragment.this);
                    }
                }
            });

            // Token responses are never cached, so each call asks the login endpoint again.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0F));
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Saves which pager page is selected into the EditorDefaults field that belongs to the sticker
     * type, as a catalog id or 0 for the search page. For example, position 3 stores
     * catalogs.get(2)'s id; restoreTabSelection reads the value back.
     */
    public static void saveSelectedCatalog(StickerMainFragment fragment, int position) {
        if (ActivityUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            if (position <= 0) {
                switch (fragment.logoStickerType) {
                    case 2:
                        EditorDefaults.defaultBlurIndex = 0;
                        break;
                    case 3:
                        EditorDefaults.defaultShadowIndex = 0;
                        break;
                    default:
                        EditorDefaults.defaultOpacityIndex = 0;
                        break;
                }
            } else {
                int defPos = position - 1;
                // The saved value is left as it was when position - 1 falls outside catalogs or
                // the entry has no id.
                if (fragment.catalogs != null && defPos < fragment.catalogs.size() && fragment.catalogs.get(defPos) != null && fragment.catalogs.get(defPos).getCatalogId() != null) {
                    switch (fragment.logoStickerType) {
                        case 2:
                            EditorDefaults.defaultBlurIndex = fragment.catalogs.get(defPos).getCatalogId();
                            break;
                        case 3:
                            EditorDefaults.defaultShadowIndex = fragment.catalogs.get(defPos).getCatalogId();
                            break;
                        default:
                            EditorDefaults.defaultOpacityIndex = fragment.catalogs.get(defPos).getCatalogId();
                            break;
                    }
                }
            }
        }
        int selectedGradIndex2 = EditorDefaults.selectedGradientIndex;
    }

    @Override
    public final void onItemClick(int position, final String value) {

    }

    @Override
    public final void onItemClick(int position, Object data) {
        TemplateItem item = (TemplateItem) data;
        if (item != null) {
            int catalogId = item.getCatalogId();
            Fragment fragment = new StickerListFragment();

            Bundle bundle1 = new Bundle();
            bundle1.putInt("catalog_id",catalogId);
            bundle1.putInt("orientation", 1);
            bundle1.putInt("logo_sticker_type", logoStickerType);
            fragment.setArguments(bundle1);

            if (ActivityUtils.isActivityValid(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(StickerListFragment.class.getName());
                    fragmentTransaction.add(R.id.layoutTextFragment,
                            fragment, StickerListFragment.class
                                    .getName());
                    fragmentTransaction.commit();
                }
            }
        }
    }

    @Override
    public final void onItemChecked(int position, Boolean clicked) {

    }

    @Override
    public final void showProgressDialog() {
        showProgressBar(getString(R.string.loading_ad));
    }

    @Override
    public final void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public final void notLoadedYetGoAhead() {

        checkGalleryPermission();
    }

    @Override
    public final void onAdClosed() {
        checkGalleryPermission();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btnSearch:
                if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
                    // The small spinner on the error view is shown during the retry;
                    // showErrorLayout hides it again if the retry fails.
                    errorProgressBar.setVisibility(View.VISIBLE);
                    loadCatalogs(true);
                } else if (viewPager != null) {
                    this.viewPager.setCurrentItem(0);
                }
                break;
            case R.id.btnCancel:
                if (ActivityUtils.isActivityValid(activity))
                    activity.finish();
                break;
            case R.id.btnPurchaseScreen:
                if (ActivityUtils.isActivityValid(context) && isAdded()) {
                    Bundle bundle = ListUtils.bundleOf("come_from", "toolbar");
                    ActivityUtils.openPurchaseScreen(context, bundle);
                }
                break;
            case R.id.errorView:
                errorProgressBar.setVisibility(View.VISIBLE);
                loadCatalogs(true);
                break;
            case R.id.btnGallery:
                // The flag has to be set before the ad is shown, because the close callback reads
                // it to decide whether to open the picker.
                pendingGalleryPick = true;
                if (PrefsStore.getInstance().isPurchasedAdFree()) {
                    checkGalleryPermission();
                } else {
                    AdManager.getInstance().showInterstitialAd(context, this, 3, true);
                }
                break;
        }
    }

    /**
     * Stops the ad manager's timer and callbacks, drops the activity and AdLoader references,
     * empties catalogs, and detaches the gallery button and ad containers. It is called from both
     * onDestroy and onDetach, and the null checks let the second call pass through.
     */
    public final void releaseResources() {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }
        if (activity != null) {
            activity = null;
        }
        if (stickerStore != null)
            stickerStore = null;

        // Emptying catalogs means the next onViewCreated on a new instance of the view loads with
        // progressIndicator shown, since it sees no catalogs.
        if (catalogs != null
                && catalogs.size() > 0) {
            catalogs.clear();
        }
        if (galleryButton != null) {
            galleryButton.setOnClickListener(null);
            galleryButton = null;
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

    @Override
    public final void onPause() {
        super.onPause();

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public final void onResume() {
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

    @Override
    public final void onViewCreated(@NonNull final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        }

        try {
            if (!PrefsStore.getInstance().isPurchasedAdFree()) {

                if (v != null && v.getViewTreeObserver() != null) {
                    // Hide the banner while the soft keyboard is open
                    keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            v.getWindowVisibleDisplayFrame(r);
                            int screenHeight = v.getRootView().getHeight();

                            // The keyboard height is the root view height minus the bottom of the
                            // visible frame; for example 2000 px and a visible bottom of 1400 give
                            // 600, which is above 15% (300), so the banner hides.
                            int keypadHeight = screenHeight - r.bottom;
                            if (bannerAdView != null) {
                                if (keypadHeight > screenHeight * 0.15) {
                                    bannerAdView.setVisibility(View.GONE);
                                } else {
                                    // The purchase is checked again because it can change while
                                    // this listener stays registered.
                                    if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                                        if (bannerAdView != null) {
                                            bannerAdView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }
                        }
                    };
                    v.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
                }

                // The adaptive banner only loads in orientation 1 and only when the host activity
                // is still valid.
                if (orientation == 1
                        && bannerAdView != null
                        && ActivityUtils.isActivityValid(context)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, context, 1);
                }

                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(3);
                }

                // A rewarded ad is only requested when none is loaded yet, with this fragment as
                // its callback.
                if (AdManager.getInstance() != null
                        && !AdManager.getInstance().isRewardedAdLoaded()) {
                    AdManager.getInstance().loadRewardedVideoAd(StickerMainFragment.this);
                }
            }


            if (galleryButton != null) {
                galleryButton.setOnClickListener(this);
            }

            if (purchaseButton != null) {
                purchaseButton.setOnClickListener(this);
            }

            if (cancelButton != null) {
                cancelButton.setOnClickListener(this);
            }

            if (errorView != null) {
                errorView.setOnClickListener(this);
            }

            if (searchButton != null) {
                searchButton.setOnClickListener(this);
            }

            if(logoStickerType==2){
                appTitle.setText(getString(R.string.shape));
            }else if(logoStickerType==3){
                appTitle.setText(getString(R.string.text_art));
            }else{
                appTitle.setText(getString(R.string.graphics));
            }

            // When catalogs survive from earlier, the reload is silent; a first load with an empty
            // list shows progressIndicator.
            if (catalogs != null
                    && catalogs.size() > 0) {
                loadCatalogs(false);
            } else {
                loadCatalogs(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdFailedToLoad2(LoadAdError i) {
        if (i != null && i.toString() != null && i.toString().length() > 0) {
            i.toString();
        }
    }

    @Override
    public final void onAdShown() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToShow(AdError adError, String errorMsg) {
        if (adError != null) {
            adError.toString();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (errorMsg != null && errorMsg.length() > 0) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onAdDismissed() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    @Override
    public final void onAdClicked() {
        if (rewardGranted) {
            rewardGranted = false;
            if (pagerAdapter != null) {
                Fragment current = pagerAdapter.currentFragment;
                if (current != null && current instanceof StickerListFragment) {
                    StickerListFragment listFragment = (StickerListFragment) current;
                    PrefsStore.getInstance().addStickerFreeId(listFragment.selectedItemId);
                    if (listFragment.adapter != null) {
                        for (StickerItem image : listFragment.stickers) {
                            // Image ids are compared as strings because selectedItemId is stored
                            // in that form; only the first match is changed.
                            if (image != null && String.valueOf(image.getImgId()).equals(listFragment.selectedItemId)) {
                                image.setIsFree(1);
                                break;
                            }
                        }
                        listFragment.adapter.notifyDataSetChanged();
                    }
                    listFragment.returnSelectedSticker();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

        rewardItem.getType();
        rewardItem.getAmount();

        rewardGranted = true;
    }

    @Override
    public final void onRewardStateChanged(String errMsg) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(activity) && isAdded() && errMsg != null && errMsg.length() > 0) {
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the path back as the activity result, with "img_path" and orientation 1, and closes
     * the activity. A null or blank path does nothing, so the activity stays open.
     */
    public final void returnImagePath(String imagePath) {
        if (ActivityUtils.isActivityValid(activity)) {
            if (imagePath != null && !imagePath.trim().isEmpty()) {
                Intent intent = new Intent(activity, StickerActivityPortrait.class);
                intent.putExtra("img_path", imagePath);
                intent.putExtra("orientation", 1);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Shows the wait progress and starts a new picker request with this fragment as its host. The
     * result arrives either in onActivityResult or in imagePickListener, and both paths hide the
     * progress when they fail.
     */
    public final void openImagePicker() {
        if (ActivityUtils.isActivityValid(context) && isAdded()) {

            showProgressBar(R.string.please_wait);
            imagePicker = new ActivityRequestHelper(this);
            imagePicker.listener = imagePickListener;
            imagePicker.setFolderName(context.getResources().getString(com.karumi.dexter.R.string.app_name));
            imagePicker.readExternalStoragePermission = false;
            imagePicker.useDocumentUI = false;
            imagePicker.startRequest();
        }
    }

    /**
     * Reads pendingGalleryPick once and resets it. On Android 13 and later the picker opens with
     * no storage permission request. Older versions request read access, plus write access below
     * Android 10, through Dexter. Without the flag, the current catalog tab returns its selected
     * sticker.
     */
    public final void checkGalleryPermission() {
        if (pendingGalleryPick) {
            pendingGalleryPick = false;
            if (ActivityUtils.isActivityValid(context) && isAdded()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    openImagePicker();
                } else {
                    ArrayList<String> permissions = new ArrayList<>();

                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    Dexter.withContext(context)
                            .withPermissions(permissions)
                            .withListener(new GalleryPermissionListener(this))
                            .withErrorListener(new PolymorphicHandler(28))
                            .onSameThread().check();
                }
            }
        } else {
            if (pagerAdapter != null
                    && pagerAdapter.currentFragment != null
                    && pagerAdapter.currentFragment instanceof StickerListFragment) {
                ((StickerListFragment) pagerAdapter.currentFragment).returnSelectedSticker();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            if (pagerAdapter.currentFragment != null
                    && pagerAdapter.currentFragment instanceof EditorSearchFragment) {
                pagerAdapter.currentFragment.onActivityResult(requestCode, resultCode, data);
            }
            switch (requestCode) {
                case 3111: {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        if (imagePicker == null
                                && ActivityUtils.isActivityValid(activity)) {
                            imagePicker = new ActivityRequestHelper(activity);
                            imagePicker.listener = imagePickListener;
                        }
                        if (imagePicker != null) {
                            imagePicker.handleActivityResult(data);
                        }
                    } else {
                        // A cancelled or empty picker result only hides the progress bar and shows
                        // no message.
                        hideProgressBar_();
                    }
                    break;
                }
                case UCrop.REQUEST_CROP: {
                    if (resultCode == Activity.RESULT_OK) {
                        final Uri resultUri = UCrop.getOutput(data);
                        Objects.toString(resultUri);

                        if (resultUri != null) {
                            try {
                                // The output URI's string form is passed on as the image path; a
                                // null or empty URI is ignored.
                                if (resultUri.toString().length() > 0) {
                                    returnImagePath(resultUri.toString());
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        if (ActivityUtils.isActivityValid(activity)
                                && isAdded()) {
                            hideProgressBar_();
                            showErrorMessage(activity.getResources().getString(R.string.err_no_unable_to_connect));
                        }

                    }
                    break;
                }
            }
        }
    }

    public final void showErrorMessage(String message) {
        // Shows the message as a snackbar near the cancel button, with anchorView as the anchor
        // view.
        ActivityUtils.showSnackbar(context, cancelButton, anchorView, message, 5);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {

            // The view has left the window by now, so the listener is removed from the window's own
            // observer.
            if (keyboardListener != null) {
                if (getActivity() != null) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
                }
                keyboardListener = null;
            }

            // The adapter is removed from the pager before the references are dropped, so the
            // pager lets go of its pages.
            if (viewPager != null) {
                viewPager.removeAllViews();
                viewPager.setAdapter(null);
                viewPager = null;
            }

            if (pagerAdapter != null) {
                pagerAdapter = null;
            }

            if (imagePicker != null) {
                imagePicker = null;
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if (tabLayout != null) {
                tabLayout.removeAllTabs();
                tabLayout = null;
            }

            if (cancelButton != null) {
                cancelButton.setOnClickListener(null);
                cancelButton = null;
            }

            if (searchButton != null) {
                searchButton.setOnClickListener(null);
                searchButton = null;
            }

            if (errorView != null) {
                errorView.setOnClickListener(null);
                errorView.removeAllViews();
                errorView = null;
            }

            if (errorProgressBar != null) {
                errorProgressBar = null;
            }

            if (purchaseButton != null) {
                purchaseButton.setOnClickListener(null);
                purchaseButton = null;
            }

            if (progressIndicator != null) {
                progressIndicator = null;
            }
            if (appTitle != null) {
                appTitle = null;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            if (progressBar != null) {
                progressBar = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so network callbacks can call it with the fragment. It shows the error view, makes
     * its spinner invisible, and hides the empty view and pager; retry paths turn the spinner on
     * before calling loadCatalogs.
     */
    public static void showErrorLayout(StickerMainFragment fragment) {
        if (fragment.errorView != null) {
            fragment.errorView.setVisibility(View.VISIBLE);
        }
        if (fragment.errorProgressBar != null) {
            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        }
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.GONE);
        }

        if (fragment.viewPager != null) {
            fragment.viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first catalog with the given id and selects page index + 1, since page 0 is
     * search; for example id 57 at index 2 selects page 3. An unknown id selects page 1.
     */
    public final void selectCatalogTab(int catalogId) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            int selectedPos = -1;
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                if (catalogs != null && catalogs.size() > 0) {
                    for (int i = 0; i < catalogs.size(); i++) {
                        if (catalogs.get(i) != null && catalogs.get(i).getCatalogId() != null) {
                            if (catalogs.get(i).getCatalogId() == catalogId) {
                                selectedPos = i;
                                break;
                            }
                        }
                    }
                }
            }
            if (viewPager != null) {
                if (selectedPos != -1) {
                    viewPager.setCurrentItem(selectedPos + 1);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * Reads the saved value for the current sticker type. A value of 0 selects the search page,
     * hides the search button and shows the purchase button. Any other value is treated as a
     * catalog id: the buttons swap and selectCatalogTab picks its page.
     */
    public final void restoreTabSelection() {
        if (ActivityUtils.isActivityValid(activity) && isAdded() && viewPager != null) {
            int defOpacityIndex = EditorDefaults.defaultOpacityIndex;
            int defBlurIndex = EditorDefaults.defaultBlurIndex;
            int defShadowIndex = EditorDefaults.defaultShadowIndex;
            switch (logoStickerType) {
                case 2:
                    if (defBlurIndex == 0) {
                        if (searchButton != null) {
                            searchButton.setVisibility(View.GONE);
                        }
                        if (purchaseButton != null) {
                            purchaseButton.setVisibility(View.VISIBLE);
                        }
                        viewPager.setCurrentItem(0);
                    } else {
                        if (searchButton != null) {
                            searchButton.setVisibility(View.VISIBLE);
                        }
                        if (purchaseButton != null) {
                            purchaseButton.setVisibility(View.GONE);
                        }
                        selectCatalogTab(defBlurIndex);
                    }
                    break;
                case 3:
                    if (defShadowIndex == 0) {
                        if (searchButton != null) {
                            searchButton.setVisibility(View.GONE);
                        }
                        if (purchaseButton != null) {
                            purchaseButton.setVisibility(View.VISIBLE);
                        }
                        viewPager.setCurrentItem(0);
                    } else {
                        if (searchButton != null) {
                            searchButton.setVisibility(View.VISIBLE);
                        }
                        if (purchaseButton != null) {
                            purchaseButton.setVisibility(View.GONE);
                        }
                        selectCatalogTab(defShadowIndex);
                    }
                    break;
                default:
                    if (defOpacityIndex == 0) {
                        if (searchButton != null) {
                            searchButton.setVisibility(View.GONE);
                        }
                        if (purchaseButton != null) {
                            purchaseButton.setVisibility(View.VISIBLE);
                        }

                        viewPager.setCurrentItem(0);
                    } else {
                        if (searchButton != null) {
                            searchButton.setVisibility(View.VISIBLE);
                        }
                        if (purchaseButton != null) {
                            purchaseButton.setVisibility(View.GONE);
                        }
                        selectCatalogTab(defOpacityIndex);
                    }
                    break;
            }
        }
    }

    /**
     * Pairs two parallel lists, pages and titles, which addFragment keeps the same length. It also
     * remembers the page the pager last made primary, which the reward, gallery and
     * activity-result code reads.
     */
    public final class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();
        public Fragment currentFragment;

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public final void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            // Each title is padded with two spaces on each side; the search page's empty title
            // becomes four spaces.
            this.titles.add("  " + title + "  ");
        }

        @Override
        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {

            if (currentFragment != object) {
                currentFragment = ((Fragment) object);
            }

            super.setPrimaryItem(container, position, object);
        }

        /**
         * Uses the outer tabLayout, viewPager and pagerAdapter, so it must only run while they are
         * non-null, as loadCatalogs checks. Setting the adapter to null and back makes the pager
         * drop the pages it held.
         */
        public final void clearTabs() {
            tabLayout.removeAllTabs();
            viewPager.removeAllViews();
            fragments.clear();
            titles.clear();
            viewPager.setAdapter(null);
            viewPager.setAdapter(pagerAdapter);
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }
    }

}
