/*
 * Shows a paged grid of stickers for one catalog, fetched as JSON from a remote API through Volley
 * with a bearer session token. When no token is stored, a guest login runs first and then repeats
 * the same page request. Each response is appended to the shared stickers list that backs the
 * grid's adapter, dropping ids already shown, and the adapter's nextPage and hasMoreData fields
 * drive further pages through onLoadMore. Null entries and entries with image id -11 are temporary
 * rows that are removed before new data is added. A sticker click either opens an unlock dialog on
 * the parent sticker fragment or continues through that fragment to an ad or a gallery permission
 * check. returnSelectedSticker later hands the chosen image path back as the activity result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Serves as both the adapter's selection listener and its load-more listener. Fields are public so
 * the static finishLoad can reach them through a fragment reference.
 */
public class StickerListFragment extends BaseFragment implements ItemSelectListener, LoadMoreCallback2 {

    public static final int DEFAULT_INT = 0;

    public RecyclerView recyclerView;
    public TextView progressIndicator;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    public ImageView scrollTopButton;
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Backing list handed to the adapter when it is built. Every add or remove on it below is
     * paired with an adapter notify call at the matching position. A null entry is the placeholder
     * row that onLoadMore appends.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    public StickerAdapter2 adapter;
    /**
     * Comes from the arguments. It is sent in every page request and looked up in freeCatalogIds
     * in onResume.
     */
    public int catalogId;
    /**
     * Holds the elapsedRealtime of the last accepted sticker click and drives a 500 ms debounce.
     */
    public long lastClickTime = 0;
    public Activity activity;
    /**
     * String form of the clicked position, compared against the stored unlocked ids.
     */
    public String selectedItemId = "";
    public String selectedImagePath = "";
    /**
     * Keeps 1 only when there are no arguments. With arguments but no "orientation" key,
     * Bundle.getInt yields 0.
     */
    public int orientation = 1;
    public boolean isFree = false;
    /**
     * Set in onViewCreated to the parent's list or to a new empty list, so it is non-null from
     * then on.
     */
    public ArrayList<Integer> freeCatalogIds;
    /**
     * Chooses the error text. 2 gives shapes, 3 gives text arts and 1 gives graphics; any other
     * value gives the generic connection message.
     */
    public int logoStickerType;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Copies BaseFragment's activity reference. Every later use first goes through
        // ActivityUtils.isActivityValid.
        this.activity = baseActivity;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as 0 or false, so an absent "is_free" leaves the catalog locked for
        // non-premium users until onResume runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.catalogId = bundle.getInt("catalog_id");
            this.orientation = bundle.getInt("orientation");
            this.isFree = bundle.getBoolean("is_free");
            this.logoStickerType=bundle.getInt("logo_sticker_type");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_list, container, false);
        recyclerView = view.findViewById(R.id.listAllBg);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        scrollTopButton = view.findViewById(R.id.imgBottomTop);

        TextView labelError = view.findViewById(R.id.labelError);
        // The error label is a format string filled with the application name resource.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        return view;
    }

    @Override
    public final void onDestroy() {
        // onDestroy and onDetach clear the same references. Each step checks for null, so
        // whichever of the two runs second does nothing.
        super.onDestroy();
        //clear lists here
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.stickers != null) {
            this.stickers.clear();
        }
        // Clearing loadMoreListener stops the adapter from calling onLoadMore on a fragment that
        // is going away.
        if (adapter != null) {
            adapter.loadMoreListener = null;
            adapter = null;
        }

    }

    @Override
    public final void onDetach() {
        // Repeats the onDestroy clean-up. Each step checks for null first, so a second run does
        // nothing.
        super.onDetach();
        //clear lists here
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.stickers != null) {
            this.stickers.clear();
        }
        if (adapter != null) {
            adapter.loadMoreListener = null;
            adapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter makes the RecyclerView release its item views. The nulled view
            // fields are checked by the async callbacks before they touch any of them.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.itemSelectListener = null;
            adapter = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.removeAllViews();
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (progressIndicator != null) {
            progressIndicator = null;
        }
        if (scrollTopButton != null) {
            scrollTopButton = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reuses the free catalog list of the StickerMainFragment found by tag, sharing the same
        // list object. Every other path falls back to a new empty list, so onResume can rely on a
        // non-null value.
        if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
            Fragment frgParent = getActivity().getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
            if(frgParent != null && frgParent instanceof StickerMainFragment){
                StickerMainFragment stickerFrg=(StickerMainFragment)frgParent;
                if(stickerFrg.freeCatalogIds!=null &&  stickerFrg.freeCatalogIds.size()>0){
                    this.freeCatalogIds=stickerFrg.freeCatalogIds;
                }else{
                    this.freeCatalogIds=new ArrayList<>();
                }
            }else{
                this.freeCatalogIds=new ArrayList<>();
            }
        }else{
            this.freeCatalogIds=new ArrayList<>();
        }

        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            });
        }
        if (errorView != null) {
            // Retry tap: shows the small progress bar, empties the grid and reloads page 1.
            // Because the list is now empty, loadStickers also shows the main progress text.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (errorProgressBar != null) {
                        errorProgressBar.setVisibility(View.VISIBLE);
                    }
                    stickers.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    int page = 1;
                    Boolean showProgress = false;
                    loadStickers(page, showProgress);
                }
            });
        }

        if (recyclerView != null) {
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                // Column count: tablets always get 5 columns; phones get 3 in portrait and 5 in
                // landscape.
                Boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                GridLayoutManager gridLayoutManager = null;
                if (isTablet) {
                    if (ActivityUtils.isActivityValid(activity))
                        gridLayoutManager = new GridLayoutManager(activity, 5);
                } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (ActivityUtils.isActivityValid(activity))
                            gridLayoutManager = new GridLayoutManager(activity, 3);
                    } else {
                        if (ActivityUtils.isActivityValid(activity))
                            gridLayoutManager = new GridLayoutManager(activity, 5);
                    }
                }
                if (gridLayoutManager != null) {
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                // The adapter receives the same stickers list this fragment edits, plus an image
                // loader built on the application context.
                adapter = new StickerAdapter2(activity, recyclerView, new ImageLoader(activity.getApplicationContext()), isTablet, stickers);
                adapter.isFree=isFree;
                adapter.itemSelectListener = this;
                recyclerView.setAdapter(adapter);

                // Two separate hooks: loadMoreCallback wraps this fragment, and loadMoreListener
                // routes page requests to onLoadMore below.
                adapter.loadMoreCallback = new LoadMoreCallback(this);
                adapter.loadMoreListener = this;
            }
        }

        // The stickers field outlives the view, so a recreated view clears it first and starts
        // again from page 1 instead of adding to old rows.
        stickers.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        int page = 1;
        Boolean showProgress = false;
        loadStickers(page, showProgress);
    }

    /**
     * Gets a guest session token and, on success, re-enters loadStickers with the same page and
     * showProgress. This is the path both for a missing token and for a 400 reply.
     */
    public final void fetchSessionToken(int page, Boolean showProgress) {
        // Posts an empty JSON object with no extra headers to the guest login URL.
        ApiRequest guestLoginRequest = new ApiRequest<SessionTokenResponse>(
                ApiConstants.guestLoginUrl, "{}", SessionTokenResponse.class, null,
                new Response.Listener<SessionTokenResponse>() {
                    @Override
                    public void onResponse(SessionTokenResponse response) {
                        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                            String newToken = response.getResponse().getSessionToken();
                            // Stores the token and retries only for a non-empty token. A null or
                            // empty token ends the flow with no message and no retry.
                            if (isAdded() && newToken != null && newToken.length() > 0) {
                                PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                                loadStickers(page, showProgress);
                            }
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                            String txtError;
                            // Same message choice as in loadStickers. After the snackbar,
                            // updateEmptyState shows the retry view only if the list is still
                            // empty.
                            if (logoStickerType == 2)
                                txtError = activity.getResources().getString(R.string.err_no_internet_shapes);
                            else if (logoStickerType == 3)
                                txtError = activity.getResources().getString(R.string.err_no_internet_text_arts);
                            else if (logoStickerType == 1)
                                txtError = activity.getResources().getString(R.string.err_no_internet_graphics);
                            else
                                txtError = activity.getResources().getString(R.string.err_no_unable_to_connect);
                            showSnackBar(txtError);
                            updateEmptyState();
                        }
                    }
                });

        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            // The token reply is never cached, so every call reaches the network.
            guestLoginRequest.setShouldCache(false);
            // Uses the shared connect timeout, one retry and Volley's default backoff multiplier.
            guestLoginRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(guestLoginRequest);
        }
    }

    /**
     * Loads one page for catalogId. It first clears leftover loading rows and the progress text,
     * then either sends the request or, with no stored token, fetches one and comes back here.
     */
    public final void loadStickers(@NotNull Integer page, @NotNull Boolean showProgress) {
        removeLoadingFooter();
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        String apiName = ApiConstants.imagesByCatalogIdV2Url;

        String sessionToken = PrefsStore.getInstance().getSessionToken();
        // A null or empty stored token skips to fetchSessionToken in the final else branch.
        if (sessionToken != null && sessionToken.length() != 0) {
            PageRequest pageRequest = new PageRequest();
            pageRequest.setPage(page);
            // Asks for 40 stickers per page. The cache flag is 1 when caching is enabled in
            // preferences and 0 otherwise.
            pageRequest.setItemCount(40);
            pageRequest.setCatalogId(catalogId);
            pageRequest.setIsCacheEnable(PrefsStore.getInstance().isCacheEnabled() ? 1 : 0);
            String requestBody = GsonHolder.getGson().toJson(pageRequest, PageRequest.class);
            // The progress text shows when the caller forces it, or when page 1 is loading into an
            // empty grid, as on the first load and on retry.
            if (showProgress || (page == 1 && stickers.size() == 0)) {
                if (progressIndicator != null) {
                    progressIndicator.setVisibility(View.VISIBLE);
                }
            }
            // hasMoreData stays false while this request runs. Only a response that reports a next
            // page sets it back to true.
            if (adapter != null)
            adapter.hasMoreData = false;
            Map<String, String> headers = new HashMap<>();
            // The stored token goes in as a bearer Authorization header. A 401 reply can replace
            // it, see the error listener.
            String authToken = "Bearer " + sessionToken;
            headers.put("Authorization", authToken);

            ApiRequest stickerCatRequest = new ApiRequest<StickerListResponse>(
                    apiName, requestBody, StickerListResponse.class, headers,
                    new Response.Listener<StickerListResponse>() {
                        @Override
                        public void onResponse(StickerListResponse response) {
                            // Removes both kinds of temporary row, the null placeholder and the
                            // -11 entry, before any new items are appended.
                            clearLoadingItem();
                            removeLoadingFooter();
                            if (errorView != null && errorProgressBar != null) {
                                errorView.setVisibility(View.GONE);
                                errorProgressBar.setVisibility(View.INVISIBLE);
                            }
                            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                                // A response without data or without the next-page flag is ignored
                                // past this point. The progress text was already hidden by
                                // clearLoadingItem.
                                if (response != null && response.getData() != null && response.getData().getIsNextPage() != null) {
                                    if (response.getData() != null && response.getData().getStickerList().size() > 0) {
                                        adapter.isLoading = false;
                                        ArrayList<StickerItem> freshList = response.getData().getStickerList();
                                        ArrayList<StickerItem> resultList = new ArrayList<>();
                                        // Into an empty grid the page is taken whole. Otherwise
                                        // only items whose imgId is not already listed are kept.
                                        // For example, with ids 5 and 6 shown and a fresh page of
                                        // 6 and 7, resultList is [7].
                                        if (stickers.size() == 0) {
                                            resultList.clear();
                                            resultList.addAll(freshList);
                                        } else {
                                            //Check and add only new items
                                            if (freshList != null && freshList.size() != 0) {
                                                // Nested scan, one pass over the shown list per
                                                // fresh item. Null entries in stickers, such as a
                                                // placeholder, are skipped by the null check.
                                                for (StickerItem stickerItem : freshList) {
                                                    int currentImgId = stickerItem.getImgId();
                                                    boolean isFreshEntryExistsInList = false;
                                                    /* Check for current Item in the loaded list */
                                                    for (StickerItem oldSticker : stickers) {
                                                        // getImgId is an Integer here and is unboxed for the
                                                        // == comparison, so ids are compared by value.
                                                        if (oldSticker != null && oldSticker.getImgId() != null && oldSticker.getImgId() == currentImgId) {
                                                            isFreshEntryExistsInList = true;
                                                        }
                                                    }
                                                    if (!isFreshEntryExistsInList) {
                                                        resultList.add(stickerItem);
                                                    }
                                                }
                                            }
                                        }
                                        // For page 1, new items are appended and the from-bottom
                                        // layout animation is replayed.
                                        if (page == 1) {
                                            if (resultList.size() > 0) {
                                                int insertStart = stickers.size();
                                                stickers.addAll(resultList);
                                                adapter.notifyItemRangeInserted(insertStart, resultList.size());
                                                if (recyclerView != null) {
                                                    Context context = recyclerView.getContext();
                                                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
                                                    recyclerView.setLayoutAnimation(controller);
                                                    recyclerView.scheduleLayoutAnimation();
                                                }
                                            } else {
                                                // Page 1 returned only ids already shown, so
                                                // finishLoad decides between the empty state and a
                                                // further loading row.
                                                Boolean isLoadMoreRequired = response.getData().getIsNextPage();
                                                finishLoad(StickerListFragment.this, page, isLoadMoreRequired);
                                            }
                                        } else {
                                            // Load More
                                            int insertStart = stickers.size();
                                            // Later pages append at the current end. When every
                                            // item was a duplicate, resultList is empty and the
                                            // range insert notifies zero items.
                                            stickers.addAll(resultList);
                                            adapter.notifyItemRangeInserted(insertStart, resultList.size());
                                        }
                                    } else {
                                        // An empty sticker list from the server is handled like a
                                        // page with nothing new.
                                        Boolean isLoadMoreRequired = response.getData().getIsNextPage();
                                        finishLoad(StickerListFragment.this, page, isLoadMoreRequired);
                                    }
                                    // For example, page 2 with a next page sets adapter.nextPage
                                    // to 3 and hasMoreData to true. Without a next page,
                                    // hasMoreData stays false and paging stops.
                                    Boolean isNewDataToBeLoaded = response.getData().getIsNextPage();
                                    if (isNewDataToBeLoaded) {
                                        int currentPage = page;
                                        currentPage += 1;
                                        if (adapter != null) {
                                            adapter.nextPage = currentPage;
                                            adapter.hasMoreData = true;
                                        }
                                    } else {
                                        if (adapter != null)
                                            adapter.hasMoreData = false;
                                    }
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                    if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                        if (progressIndicator != null) {
                            progressIndicator.setVisibility(View.GONE);
                        }
                        // ApiError replies are sorted by the code that CommonUtils2.getCode
                        // extracts. Every other VolleyError takes the generic message branch
                        // below.
                        if (error instanceof ApiError) {
                            ApiError apiError = (ApiError) error;
                            Boolean shouldShowError = false;
                            int errorCode = CommonUtils2.getCode(apiError);
                            switch (errorCode) {
                                // Code 201 and any unlisted code show the message for this sticker
                                // type and call finishLoad.
                                case 201:
                                    shouldShowError = true;
                                    break;
                                case 401:
                                    //The error cause carries a fresh session token
                                    String token = apiError.getErrCause();
                                    // On 401 the error cause is saved as the new session token and
                                    // the same page is requested again. An empty cause ends the
                                    // flow silently, with no message.
                                    if (token != null && !token.isEmpty()) {
                                        PrefsStore.getInstance().setSessionToken(token);
                                        loadStickers(page, showProgress);
                                    }

                                    break;
                                case 400:
                                    // On 400 a fresh guest token is fetched, and fetchSessionToken
                                    // then repeats this page request.
                                    fetchSessionToken(page, showProgress);
                                    break;

                                default:
                                    shouldShowError = true;
                                    break;
                            }
                            if (shouldShowError) {

                                String txtError;
                                if (logoStickerType == 2)
                                    txtError = activity.getResources().getString(R.string.err_no_internet_shapes);
                                else if (logoStickerType == 3)
                                    txtError = activity.getResources().getString(R.string.err_no_internet_text_arts);
                                else if (logoStickerType == 1)
                                    txtError = activity.getResources().getString(R.string.err_no_internet_graphics);
                                else
                                    txtError = activity.getResources().getString(R.string.err_no_unable_to_connect);
                                showSnackBar(txtError);
                                // Passing true makes finishLoad post another loading item after
                                // the empty-state check, so the user can page again.
                                finishLoad(StickerListFragment.this, page, true);
                            }
                        } else {
                            // Any other VolleyError, for example a timeout or a missing
                            // connection, shows the same type-based message and calls finishLoad
                            // the same way.
                            String txtError;
                            if (logoStickerType == 2)
                                txtError = activity.getResources().getString(R.string.err_no_internet_shapes);
                            else if (logoStickerType == 3)
                                txtError = activity.getResources().getString(R.string.err_no_internet_text_arts);
                            else if (logoStickerType == 1)
                                txtError = activity.getResources().getString(R.string.err_no_internet_graphics);
                            else
                                txtError = activity.getResources().getString(R.string.err_no_unable_to_connect);
                            showSnackBar(txtError);
                            finishLoad(StickerListFragment.this, page, true);
                        }

                    }
                        }
                    });

            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                // api_name and request_json are attached as request parameters alongside the JSON
                // body.
                stickerCatRequest.putParam("api_name", apiName);
                stickerCatRequest.putParam("request_json", requestBody);
                stickerCatRequest.setShouldCache(true);
                // When caching is on, replies are kept for 24 hours. When it is off, any cached
                // entry for this key is soft-expired (fullExpire false), so Volley may deliver the
                // cached reply and then a network one. The id check in onResponse keeps that
                // second delivery from adding duplicates.
                if (PrefsStore.getInstance().isCacheEnabled()) {
                    stickerCatRequest.setCacheExpiry(TimeUnit.HOURS.toMillis(24));
                } else {
                    //If preference is not enable then remove current response from cache if any, and hit API again.
                    VolleyQueue.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(stickerCatRequest.getCacheKey(), false);
                }
                // Same timeout and single retry as the token request.
                stickerCatRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stickerCatRequest);
            }
        } else {  // no session token yet, fetch one first
            // With no token yet, the page request is deferred until fetchSessionToken succeeds.
            fetchSessionToken(page, showProgress);
        }

    }

    /**
     * Ends a load that added nothing new or that failed. It clears temporary rows, shows the empty
     * or retry state after an empty first page, and when more data is expected posts
     * AddLoadingItemTask to the grid.
     */
    public static void finishLoad(StickerListFragment fragment, int page, boolean isNewDataToBeLoaded) {
        fragment.clearLoadingItem();
        fragment.removeLoadingFooter();
        // Only a first page can switch the screen to the error view, and only when the list is
        // still null or empty.
        if (page == 1) {
            // First Load
            if (fragment.stickers == null || fragment.stickers.size() == 0) {
                ArrayList<StickerItem> bgList = new ArrayList<StickerItem>();

                if (bgList.size() > 0) {
                    fragment.stickers.addAll(bgList);
                    fragment.adapter.notifyItemInserted(fragment.adapter.getItemCount());
                } else {
                    fragment.updateEmptyState();
                }
            }
        }

        // isLoading is reset before the task is posted. The task itself runs later on the
        // RecyclerView's queue.
        if (isNewDataToBeLoaded) {
            if (fragment.recyclerView != null && fragment.adapter != null) {
                fragment.adapter.isLoading = false;
                fragment.recyclerView.post(new AddLoadingItemTask(fragment));
            }
        }
    }

    /**
     * Removes at most one entry with image id -11, checking the last slot first and then the one
     * before it. For example, with 5 items and -11 at index 3, index 3 is removed and position 3
     * is notified. Any Throwable is printed and swallowed.
     */
    public final void removeLoadingFooter() {
        try {
            // getImgId is unboxed and compared to -11 by value. The earlier null checks keep the
            // unboxing from failing on an empty slot.
            if (stickers.size() > 0 && stickers.get(stickers.size() - 1) != null && stickers.get(stickers.size() - 1).getImgId() != null && stickers.get(stickers.size() - 1).getImgId() == -11) {
                stickers.remove(stickers.size() - 1);
                adapter.notifyItemRemoved(stickers.size());
                return;
            }
            //The loading item may also sit second to last
            if (stickers.size() > 1 && stickers.get(stickers.size() - 2) != null && stickers.get(stickers.size() - 2).getImgId() != null && stickers.get(stickers.size() - 2).getImgId() == -11) {
                // After the remove, size minus 1 is the index where the -11 entry sat.
                stickers.remove(stickers.size() - 2);
                adapter.notifyItemRemoved(stickers.size() - 1);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Hides the progress text and drops a trailing null placeholder. It is called at the start of
     * every response and from finishLoad.
     */
    public final void clearLoadingItem() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        // Removes the last entry when ListUtils.getFromEnd(stickers, -1) returns null. A failure
        // in the remove or the notify is printed, not thrown.
        if (stickers.size() > 0 && ListUtils.getFromEnd(stickers, -1) == null) {
            try {
                stickers.remove(stickers.size() - 1);
                adapter.notifyItemRemoved(stickers.size());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void onItemClick(final int position, @NotNull Object item) {

    }

    @Override
    public final void onItemChecked(final int position, Boolean isChecked) {

    }

    /**
     * Adapter request for another page. It queues a null placeholder row and then either loads
     * pageToLoad or queues the removal of that row again.
     */
    @Override
    public final void onLoadMore(int pageToLoad, Boolean isNewDataToBeLoaded) {
        if (recyclerView != null) {
            // The insert is posted, because RecyclerView rejects adapter notifications made while
            // it computes a layout or a scroll. loadStickers below therefore runs before the
            // placeholder exists, and clearLoadingItem in the response removes it later.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (stickers != null) {
                            stickers.add(null);
                            adapter.notifyItemInserted(stickers.size() - 1);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });
        }
        // The page request is sent at once and without the forced progress text, because the
        // placeholder row already marks the load.
        if (isNewDataToBeLoaded) {
            loadStickers(pageToLoad, false);
        } else {
            if (recyclerView != null) {
                // Posted after the add on the same queue, so it runs second and removes the null
                // row that was just added.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (stickers != null) {
                                stickers.remove(stickers.size() - 1);
                                adapter.notifyItemRemoved(stickers.size());
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles a tap on a sticker. A repeat within 500 ms is ignored: a tap at 10,000 ms followed
     * by one at 10,300 ms drops the second. The path and id are saved, a locked sticker opens the
     * unlock dialog, and an allowed one continues through the parent fragment.
     */
    @Override
    public final void onItemClick(final int catalogPosition, @NotNull String imgFilePath) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
                lastClickTime = SystemClock.elapsedRealtime();
                this.selectedImagePath = imgFilePath;
                // The position, for example 12, becomes "12". That string is what gets looked up
                // in the stored unlocked ids.
                selectedItemId = String.valueOf(catalogPosition);

                //check for subscription
                boolean isProcess = true;
                // Free catalogs skip the lock check entirely. Otherwise the sticker proceeds only
                // if its id string is among the unlocked ids in preferences.
                if (!isFree) {
                    //Check whether this element is unlocked or not
                    String[] unloackedItems=PrefsStore.getInstance().getUnlockedItemIds();
                    ArrayList unloackedItemsAL = new ArrayList();
                    boolean isElementUnlocked=false;
                    if (unloackedItems != null && unloackedItems.length > 0) {
                        Collections.addAll(unloackedItemsAL, unloackedItems);
                        if (unloackedItemsAL.size() > 0) {
                            isElementUnlocked = unloackedItemsAL.contains(selectedItemId);
                        }
                    }
                    if(isElementUnlocked){
                        //Element is unlocked, no need to lock it again
                        isProcess=true;
                    }else {
                        //Element is still locked, so ask user to unlock it
                        isProcess = false;
                        // Locked stickers always stop in this branch. The dialog opens on the
                        // parent fragment when its activity is valid, and the method then returns
                        // without selecting anything.
                        StickerMainFragment stickerMainFragment = (StickerMainFragment) getParentFragment();
                        if (stickerMainFragment != null && ActivityUtils.isActivityValid(stickerMainFragment.activity)) {
                            try {
                                // No second dialog opens while the parent's current dialog is
                                // still showing.
                                if (stickerMainFragment.progressDialog != null && stickerMainFragment.progressDialog.isShowing()
                                        || !ActivityUtils.isActivityValid(stickerMainFragment.activity)) {
                                    return;
                                }
                                LayoutInflater inflater = LayoutInflater.from(stickerMainFragment.activity);
                                View dialogView = inflater.inflate(R.layout.dialog_common_feature_with_ads, null);

                                CardView btnWatchVideo = (CardView) dialogView.findViewById(R.id.btnWatchVideo);
                                CardView btnPurchase = (CardView) dialogView.findViewById(R.id.btnPurchase);
                                ImageView btnPurchaseDialogClose = (ImageView) dialogView.findViewById(R.id.btnPurchaseDialogClose);
                                // The dialog's retry progress bar is stored on the parent
                                // fragment, which owns the dialog and its button listeners.
                                stickerMainFragment.progressBar = (ProgressBar) dialogView.findViewById(R.id.progressRewardRetry);
                                ImageView imgDialogFeature = (ImageView) dialogView.findViewById(R.id.imgDialogFeature);
                                TextView txtDialogFeatureTerms = (TextView) dialogView.findViewById(R.id.txtTerms);
                                TextView txtDialogFeature = (TextView) dialogView.findViewById(R.id.txtDialogFeatureTitle);
                                TextView txtItemLabel = (TextView) dialogView.findViewById(R.id.txtItemLabel);

                                String itemTermsNCond = "";
                                String itemTitle = "";
                                // The parent's logoStickerType chooses the label, terms, title and
                                // icon: 2 gives shapes, 3 gives text art and any other value gives
                                // graphics. Each icon is tinted white.
                                if (stickerMainFragment.logoStickerType == 2) {
                                    txtItemLabel.setText(stickerMainFragment.getResources().getString(R.string.watchvideo_btn_text_shape));
                                    itemTermsNCond = stickerMainFragment.getString(R.string.terms_n_cond_shape);
                                    itemTitle = stickerMainFragment.getString(R.string.unlimited_shapes);
                                    imgDialogFeature.setImageResource(R.drawable.ic_editor_shape_new);
                                    imgDialogFeature.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                                } else if (stickerMainFragment.logoStickerType == 3) {
                                    txtItemLabel.setText(stickerMainFragment.getResources().getString(R.string.watchvideo_btn_text_textart));
                                    itemTermsNCond = stickerMainFragment.getString(R.string.terms_n_cond_textart);
                                    itemTitle = stickerMainFragment.getString(R.string.unlimited_text_arts);
                                    imgDialogFeature.setImageResource(R.drawable.ic_editor_text_art_new);
                                    imgDialogFeature.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                                } else {
                                    txtItemLabel.setText(stickerMainFragment.getResources().getString(R.string.watchvideo_btn_text_graphic));
                                    itemTermsNCond = stickerMainFragment.getString(R.string.terms_n_cond_graphics);
                                    itemTitle = stickerMainFragment.getString(R.string.unlimited_graphics);
                                    imgDialogFeature.setImageResource(R.drawable.ic_editor_graphics);
                                    imgDialogFeature.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                                }
                                txtDialogFeature.setText(itemTitle);
                                SpannableString spannableText = new SpannableString(itemTermsNCond);
                                // Colors the term_note phrase red inside the terms text. If the
                                // phrase is missing, indexOf returns -1 and setSpan throws, and
                                // the catch shows the plain text instead.
                                if (spannableText.length() > 0) {
                                    String txtToUnderline = stickerMainFragment.activity.getResources().getString(R.string.term_note);
                                    try {
                                        spannableText.setSpan(new ForegroundColorSpan(Color.RED), itemTermsNCond.indexOf(txtToUnderline), itemTermsNCond.indexOf(txtToUnderline) + txtToUnderline.length(), 0);
                                        txtDialogFeatureTerms.setText(spannableText);
                                    } catch (Exception ex) {
                                        txtDialogFeatureTerms.setText(itemTermsNCond);
                                        ex.printStackTrace();
                                    }
                                } else {
                                    txtDialogFeatureTerms.setText(itemTermsNCond);
                                }

                                // The dialog is stored in the parent's progressDialog field, which
                                // is the field the showing check above reads. A touch outside does
                                // not close it; only its own buttons act.
                                AlertDialog.Builder builder = new AlertDialog.Builder(stickerMainFragment.activity);
                                builder.setView(dialogView);
                                stickerMainFragment.progressDialog = builder.create();
                                stickerMainFragment.progressDialog.show();
                                if (stickerMainFragment.progressDialog.getWindow() != null) {
                                    stickerMainFragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }
                                stickerMainFragment.progressDialog.setCanceledOnTouchOutside(false);
                                btnPurchaseDialogClose.setOnClickListener(new CloseClickListener(stickerMainFragment));
                                btnPurchase.setOnClickListener(new PurchaseClickListener(stickerMainFragment));
                                btnWatchVideo.setOnClickListener(new ShareClickListener(stickerMainFragment));
                                return;
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                }
                // Reached for free catalogs or unlocked stickers. It finds StickerMainFragment by
                // tag in the activity's fragment manager, not through getParentFragment.
                if (isProcess) {
                    if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                        Fragment frg = getActivity().getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
                        if (frg != null && frg instanceof StickerMainFragment) {
                            StickerMainFragment stickerMainFragment = (StickerMainFragment) frg;
                            stickerMainFragment.pendingGalleryPick = false;
                            // Premium users go straight to the gallery permission check. Others
                            // get an interstitial ad through AdManager, with the parent fragment
                            // passed as its second argument.
                            if (PrefsStore.getInstance().isPremiumUser()) {
                                stickerMainFragment.checkGalleryPermission();
                            } else {
                                AdManager.getInstance().showInterstitialAd(stickerMainFragment.baseActivity, stickerMainFragment, 3, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the selected image path and the orientation to the caller as RESULT_OK and finishes
     * the activity. It does nothing when the activity is invalid or the path is null or blank.
     */
    public final void returnSelectedSticker() {
        if (!ActivityUtils.isActivityValid(this.activity)) {
            return;
        }
        if (this.selectedImagePath == null || this.selectedImagePath.trim().isEmpty()) {
            return;
        }

        Intent intent = new Intent(this.activity, StickerActivityPortrait.class);
        intent.putExtra("img_path", this.selectedImagePath);
        intent.putExtra("orientation", this.orientation);
        // The intent carries the data back through setResult and is not started here.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    /**
     * Recomputes whether this catalog counts as free, since premium status or the free catalog
     * list may have changed while the fragment was paused.
     */
    @Override
    public final void onResume() {
        super.onResume();
        int id= this.catalogId;

        boolean isFreeCategory=true;
        // Premium users and catalogs already marked free stay free. A non-premium user's locked
        // catalog becomes free only if catalogId is in freeCatalogIds. This method never switches
        // a free catalog back to locked.
        if(!this.isFree && !PrefsStore.getInstance().isPremiumUser()){
            //Non premium user, check whether this category is free or not
            isFreeCategory = freeCatalogIds!=null && freeCatalogIds.size()>0 && freeCatalogIds.contains(id);
        }

        // Acts only on a change. The new value is pushed to the adapter and the whole grid is
        // redrawn.
        if(isFreeCategory!=this.isFree){
            this.isFree= isFreeCategory;
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Writing the value back into the arguments lets onCreate read the updated flag
                // after the fragment is recreated.
                bundle.putBoolean("is_free", isFree);
            }
            if(adapter!=null){
                adapter.isFree=isFree;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Chooses between the retry view and the grid. With any view reference cleared it does
     * nothing. emptyView is hidden in both outcomes.
     */
    public final void updateEmptyState() {
        if (errorView == null || errorProgressBar == null || emptyView == null) {
            return;
        }
        boolean isEmptyViewHidden = true;
        if (this.stickers != null && this.stickers.size() != 0) {
            isEmptyViewHidden = false;
        }
        // An empty or null list shows the error view, whose click reloads page 1, with its small
        // progress bar kept invisible.
        if (isEmptyViewHidden) {
            errorView.setVisibility(View.VISIBLE);
            errorProgressBar.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Forwards the message to the parent's showErrorMessage. If the parent is missing or is not a
     * StickerMainFragment, the message is dropped.
     */
    public final void showSnackBar(String txtError) {
        if (ActivityUtils.isActivityValid(activity) && isAdded() && getParentFragment() != null) {
            if (getParentFragment() instanceof StickerMainFragment) {
                StickerMainFragment bgFragment = ((StickerMainFragment) getParentFragment());
                bgFragment.showErrorMessage(txtError);
            }
        }
    }
}
