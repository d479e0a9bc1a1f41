/*
 * Lets the user search for stickers of one kind (graphics, shapes or text art, chosen by the
 * searchType argument) and hands the picked one back to the hosting activity as a result. onCreate
 * reads the arguments, onCreateView binds the views, and onViewCreated wires the listeners, builds
 * the tag and sticker adapters, loads suggestion words from an asset and starts the first
 * popular-tag request. Typing, voice, suggestion and tag clicks all lead through applySearchQuery
 * into searchStickers and requestStickers, which send Volley requests with the stored session
 * token and first fetch a token through requestSessionToken when none is stored. Both lists share
 * their backing ArrayList with an adapter and use a null entry at the end as a loading footer
 * during paging. Tapping a locked sticker opens a dialog offering a rewarded ad or a purchase;
 * free or unlocked stickers end in returnSelectedResult, after an interstitial ad for users who
 * have not bought ad-free.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.stream.JsonReader;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.ui.activity.EditorActivity;
import com.yalantis.ucrop.UCrop;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Acts as the listener for its own clicks, for the adapters' paging, tag, suggestion and selection
 * callbacks, and for AdManager's interstitial and rewarded ad callbacks, so all of them come back
 * to this one object and share its fields.
 */
public class EditorSearchFragment extends BaseFragment implements View.OnClickListener, LoadMoreCallback2, TagListener, ItemSelectListener, InterstitialAdHandler.AdListener, RewardedAdManager.Callback {

    public static final int NONE_VALUE = 0;

    /**
     * Copied from baseActivity in onAttach and set to null in releaseResources; most methods check
     * ActivityUtils.isActivityValid(activity) before they touch it.
     */
    public Activity activity;
    public LinearLayout rootLayout;
    public AutoCompleteTextView searchInput;
    public ImageView scrollTopButton, clearButton, voiceButton;
    public RecyclerView popularTagList, stickerList;
    public RelativeLayout searchLayout, searchResultLayout, emptyView, errorView, tagErrorView;
    public SwipeRefreshLayout stickerRefreshLayout;
    public SwipeRefreshLayout tagRefreshLayout;
    /**
     * Backing list shared with popularTagAdapter, so every change here must be followed by the
     * matching notify call. A null entry at the end is the loading footer added by onLoadMoreTag.
     */
    public ArrayList<ListItem> popularTags = new ArrayList<>();
    /**
     * Both lists are only cleared in onDestroyView.
     */
    public ArrayList<String> recentKeywords = new ArrayList<>(), savedKeywords = new ArrayList<>();
    public PopularTagAdapter popularTagAdapter;
    /**
     * Paging adapter over stickerItems; this class writes its page, isLoading and isLastPage
     * fields to steer which page is asked for next.
     */
    public GridPagingController stickerAdapter;
    /**
     * Shared with stickerAdapter; emptied by searchStickers before each new query and by
     * onDestroyView. A trailing null is the loading footer added by onLoadMore.
     */
    public ArrayList<StickerItem> stickerItems = new ArrayList<>();
    public ArrayList<TemplateItem> stickerTags = new ArrayList<>();
    public LinearLayout searchTagLayout;
    public ProgressBar tagErrorProgress, errorProgress;
    public ImageView searchButton;
    public LinearLayout micLayout;
    public AlertDialog featureDialog;
    /**
     * Set in onItemClick from the tapped item and the ad-free purchase state.
     */
    public boolean isItemFree = false;
    public String searchQuery = "";
    /**
     * Holds the id passed to onItemClick, or the crop output URI; returnSelectedResult sends it
     * back as img_path and does nothing while it is blank.
     */
    public String imagePath = "";
    /**
     * Image id of the last tapped sticker as a string; onAdClicked parses it back to an Integer to
     * mark that item free after a reward.
     */
    public String selectedItemId = "";
    /**
     * Last query sent through applySearchQuery; an equal query does not start a new request. Reset
     * to "" when a tag page loads or fails and when the clear button is pressed, so the same words
     * can be searched again.
     */
    public String lastSearch = "";
    /**
     * elapsedRealtime of the last accepted sticker tap, used for the 500 ms tap filter in
     * onItemClick.
     */
    public long lastClickTime = 0;
    /**
     * Parsed in onCreate from a string resource chosen by searchType and sent with every
     * popular-tag request.
     */
    public int subCategoryId = 0;
    /**
     * Read from the orientation argument and returned unchanged in each result intent.
     */
    public int orientation = ApiConstants.defaultPage;
    /**
     * Taken from the logo_sticker_type argument. Values other than 2 and 3 get the graphics hint,
     * dialog text and sub-category id; only the error snackbar in requestSessionToken treats 1
     * differently from other values.
     */
    public int searchType = -1; //1 Graphics 2 Shape 3 Text Art
    public DatabaseUtil purchaseHelper;
    public ProgressBar rewardProgress;
    public AdLoader adLoader;
    /**
     * Set by onUserEarnedReward and consumed by onAdClicked, which unlocks selectedItemId only
     * while this is true and then resets it.
     */
    public boolean rewardGranted = false;
    /**
     * Suggestion words loaded from the en_words.json asset in onViewCreated and given to the
     * auto-complete adapter.
     */
    public ArrayList<String> englishWords = new ArrayList<>();
    /**
     * Created once in onCreate and dismissed on every branch of the word loading in onViewCreated.
     */
    public ProgressDialog loadingDialog;
    public TextView popularTagLabel;

    // Fetches a new session token, then repeats the request of the given section (0 = tags, 1 = stickers)
    public void requestSessionToken(final int sectionType, final int page, final Boolean isSwiped, final String str) {
        // The guest login is posted with an empty JSON object and no headers, since no token
        // exists yet.
        final String url = ApiConstants.guestLoginUrl;
        ApiRequest request = new ApiRequest<>(url, "{}", SessionTokenResponse.class, null,
                new Response.Listener<SessionTokenResponse>() {
                    @Override
                    public void onResponse(SessionTokenResponse response) {
                        // The response can arrive after the activity is gone; returning here
                        // leaves all views untouched.
                        if (!ActivityUtils.isActivityValid(activity))
                            return;
                        Objects.toString(response);
                        if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
                            String sessionToken = response.getResponse().getSessionToken();
                            // Only a non-empty token is stored and used to repeat the request, so
                            // the repeated call passes the empty-token check in requestPopularTags
                            // and requestStickers instead of coming straight back here.
                            if (sessionToken != null && sessionToken.length() > 0) {
                                PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                                if (sectionType == 0) {
                                    requestPopularTags(page, isSwiped);
                                } else if (sectionType == 1) {
                                    // str carries the sticker search text, so the repeated request
                                    // searches the same words and page.
                                    requestStickers(isSwiped, page, str);
                                }
                            } else {
                                // An empty token stops the spinner of the section that asked and
                                // shows its error view; showTagError and showStickerError still
                                // keep the list visible when it already holds items.
                                if (sectionType == 0) {
                                    if (tagRefreshLayout != null)
                                        tagRefreshLayout.setRefreshing(false);
                                    showTagError();
                                } else if (sectionType == 1) {
                                    if (stickerRefreshLayout != null)
                                        stickerRefreshLayout.setRefreshing(false);
                                    showStickerError();
                                }
                            }
                        } else {
                            Objects.toString(response);
                            if (sectionType == 0) {
                                if (tagRefreshLayout != null)
                                    tagRefreshLayout.setRefreshing(false);
                                showTagError();
                            } else if (sectionType == 1) {
                                if (stickerRefreshLayout != null)
                                    stickerRefreshLayout.setRefreshing(false);
                                showStickerError();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.getMessage();
                        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
                            return;
                        }

                        VolleyErrorLogger.getErrorMessage(volleyError);
                        // Both sections restore the sticker list and run their finish routine with
                        // isSwiped true, which clears the spinner, drops loader items and posts
                        // the list's follow-up runnable.
                        if (sectionType == 0) {
                            showStickerList();
                            finishTagLoad(EditorSearchFragment.this, page, true);
                            showSnackBar(activity.getResources().getString(R.string.err_no_internet_popular_tags));
                        } else if (sectionType == 1) {
                            showStickerList();
                            finishStickerLoad(EditorSearchFragment.this, page, true);
                            // The message follows searchType: 2 shapes, 3 text art, 1 graphics,
                            // any other value the generic connection message.
                            showSnackBar(searchType == 2 ? activity.getResources().getString(R.string.err_no_internet_shapes) : searchType == 3 ? activity.getResources().getString(R.string.err_no_internet_text_arts) : searchType == 1 ? activity.getResources().getString(R.string.err_no_internet_graphics) : activity.getResources().getString(R.string.err_no_unable_to_connect));
                        }
                    }
                });
        // Checked after the request object is built and before it is queued, so nothing is sent
        // for an activity that has gone.
        if (!ActivityUtils.isActivityValid(activity))
            return;
        // Adding request to request queue
        request.setShouldCache(false);
        // The token is never served from Volley's cache. With max retries 1 and multiplier 1.0,
        // Volley makes one retry and adds timeout × 1.0 to the timeout, so the retry waits twice
        // as long as the first try.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
        VolleyQueue.getInstance(activity).addToRequestQueue(request);
    }

    /**
     * Ends one tag-page load: stops the spinner, removes a trailing null footer and any -11 loader
     * item, switches to the error view when page 1 left the list empty, and for isSwiped posts
     * TagListRefreshRunnable to the tag list. Static and given the fragment so the listener
     * classes and the inner callbacks can share it.
     */
    public static void finishTagLoad(EditorSearchFragment fragment, int page, boolean isSwiped) {
        fragment.finishTagRefresh();
        fragment.removeTagLoadingFooter();
        // If popular tags are empty, show the error view.
        if (page == 1) {
            if (fragment.popularTags == null || fragment.popularTags.size() == 0) {
                ArrayList<ListItem> emptyArray = new ArrayList<>();
                if (emptyArray.size() > 0) {
                    fragment.popularTags.addAll(emptyArray);
                    fragment.popularTagAdapter.notifyItemInserted(fragment.popularTagAdapter.getItemCount());
                    if (fragment.stickerList != null) {
                        final Context context = fragment.stickerList.getContext();
                        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
                        fragment.stickerList.setLayoutAnimation(controller);
                        fragment.stickerList.scheduleLayoutAnimation();
                    }
                } else {
                    fragment.showTagError();
                }
            }
        }
        // post runs the runnable on a later pass of the main thread's queue, after the list
        // changes above have been applied; requestPopularTags passes hasMore here for an empty
        // first page, and the error paths pass true.
        if (isSwiped && fragment.popularTagList != null) {
            fragment.popularTagList.post(new TagListRefreshRunnable(fragment));
        }
    }

    /**
     * Same steps as finishTagLoad for the sticker list; it also hides the progress bar through
     * finishStickerRefresh.
     */
    public static void finishStickerLoad(EditorSearchFragment fragment, int page, boolean isSwiped) {
        fragment.finishStickerRefresh();
        fragment.removeStickerLoadingFooter();
        // If stickers are empty, show the error view.
        if (page == 1) {
            if (fragment.stickerItems == null || fragment.stickerItems.size() == 0) {
                ArrayList<StickerItem> emptyArray = new ArrayList<>();
                if (emptyArray.size() > 0) {
                    fragment.stickerItems.addAll(emptyArray);
                    fragment.stickerAdapter.notifyItemInserted(fragment.stickerAdapter.getItemCount());
                } else {
                    fragment.showStickerError();
                }
            }
        }
        if (isSwiped) {
            if (fragment.stickerList != null && fragment.stickerAdapter != null) {
                // isLoading is cleared only when isSwiped is true, before LoadMoreRunnable2 is
                // posted with this fragment to the sticker list.
                fragment.stickerAdapter.isLoading = false;
                fragment.stickerList.post(new LoadMoreRunnable2(fragment));
            }
        }
    }

    /**
     * Loads one page of 40 popular tags for subCategoryId, appends the new ones to popularTags and
     * moves popularTagAdapter.page forward while the server reports more. Clearing the search box
     * first also, once the text watcher is attached, hides the results panel and shows the tag
     * panel.
     */
    public void requestPopularTags(final Integer page, final Boolean isSwiped) {
        if (searchInput != null) {
            searchInput.setText("");
        }
        // Drops a leftover -11 loader item before the new page adds rows.
        removeTagLoadingFooter();
        try {
            // The spinner shows for pull-to-refresh and for a first load into an empty list; later
            // pages rely on the null footer added by onLoadMoreTag.
            if (isSwiped || (page == 1 && popularTags.size() == 0)) {
                if (tagRefreshLayout != null)
                    tagRefreshLayout.setRefreshing(true);
            }
            final String sessionToken = PrefsStore.getInstance().getSessionToken();
            // With no token, requestSessionToken(0, …) fetches one and calls this method again
            // with the same page and isSwiped.
            if (sessionToken == null || sessionToken.length() == 0) {
                requestSessionToken(0, page, isSwiped, "");
                return;
            }
            PageRequest pageRequest = new PageRequest();
            pageRequest.setSubCategoryId(subCategoryId);
            pageRequest.setPage(page);
            pageRequest.setItemCount(40);
            pageRequest.setIsTemplate(0);
            // Sends 1 when caching is on or when PrefsStore has no instance, 0 when caching is
            // off.
            pageRequest.setIsCacheEnable(PrefsStore.getInstance() != null ? (PrefsStore.getInstance().isApiCachingEnabled() ? 1 : 0) : 1);
            pageRequest.getSubCategoryId();
            // The same JSON string is the request body and the request_json param added before
            // queueing.
            final String jsonData = GsonHolder.getGson().toJson(pageRequest, PageRequest.class);

            HashMap<String, String> headers = new HashMap<>();
            // The session token travels as a Bearer token in the Authorization header.
            headers.put("Authorization", "Bearer " + sessionToken);
            final String api_name = ApiConstants.searchTagUrl;
            ApiRequest request = new ApiRequest<>(api_name, jsonData, TagSearchResponse.class, headers,
                    new Response.Listener<TagSearchResponse>() {
                        @Override
                        public void onResponse(TagSearchResponse tagSearchResponse) {
                            Objects.toString(tagSearchResponse.getData());
                            // Clearing lastSearch lets the next applySearchQuery send a request
                            // even for text that was searched before.
                            lastSearch = "";
                            // Spinner, footer and error view are reset before the data is checked,
                            // so even a response without usable data leaves the tag view in its
                            // loaded state.
                            finishTagRefresh();
                            removeTagLoadingFooter();
                            showTagResults();
                            if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
                                return;
                            }
                            // A response missing data, hasMore or code is dropped after that
                            // cleanup, and the page number does not move.
                            if (tagSearchResponse.getData() == null || tagSearchResponse.getData().getHasMore() == null || tagSearchResponse.getCode() == null) {
                                return;
                            }
                            if (tagSearchResponse.getData().getTags() != null)
                                tagSearchResponse.getData().getTags().size();
                            if (tagSearchResponse.getData().getTags() != null && tagSearchResponse.getData().getTags().size() > 0 && popularTagAdapter != null) {
                                tagSearchResponse.getData().getTags().size();
                                // parseResponseMatchingTags drops tags whose id is already listed,
                                // so a page that overlaps earlier ones adds no duplicates.
                                ArrayList<ListItem> getResultTags = parseResponseMatchingTags(tagSearchResponse.getData().getTags());
                                int pagePosition = page;
                                // Taken before addAll so notifyItemRangeInserted gets the first
                                // new index: with 40 tags listed and 12 new ones this notifies
                                // (40, 12).
                                int insertStart = popularTags.size();
                                if (pagePosition == 1) {
                                    // A first page that yields nothing after filtering goes
                                    // through finishTagLoad, which shows the error view while the
                                    // list is empty.
                                    if (getResultTags.size() > 0) {
                                        getResultTags.size();
                                        popularTags.addAll(getResultTags);
                                        popularTagAdapter.notifyItemRangeInserted(insertStart, getResultTags.size());
                                    } else {
                                        finishTagLoad(EditorSearchFragment.this, page, tagSearchResponse.getData().getHasMore());
                                    }
                                } else {
                                    popularTags.addAll(getResultTags);
                                    popularTagAdapter.notifyItemRangeInserted(insertStart, getResultTags.size());
                                }
                            } else {
                                // No tags, or no adapter yet, ends in showTagError, which keeps
                                // the list visible if earlier pages are still listed.
                                showTagError();
                            }

                            if (popularTagAdapter != null) {
                                tagSearchResponse.getData().getHasMore();
                                popularTagAdapter.getItemCount();
                                popularTags.size();
                                // The page only moves forward when hasMore is true; otherwise it
                                // stays, so the adapter keeps asking for the same page number.
                                if (tagSearchResponse.getData().getHasMore()) {
                                    popularTagAdapter.page = page + 1;
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            lastSearch = "";
                            if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
                                return;
                            }
                            // ApiError codes choose the handling: 400 fetches a new token and
                            // repeats the request, while also showing the error at once; 401 takes
                            // the replacement token from the error cause, stores it and repeats
                            // the request, and does nothing more when that cause is empty; any
                            // other code shows the error.
                            if (volleyError instanceof ApiError) {
                                ApiError apiError = (ApiError) volleyError;
                                int error = CommonUtils2.getCode(apiError);
                                boolean isErrVisible = false;
                                switch (error) {
                                    case 400:
                                        requestSessionToken(0, page, isSwiped, "");
                                        isErrVisible = true;
                                        break;
                                    case 401:
                                        String err = apiError.getErrCause();
                                        if (err != null && err.length() > 0) {
                                            PrefsStore.getInstance().setSessionToken(err);
                                            requestPopularTags(page, isSwiped);
                                        }
                                        break;
                                    default:
                                        isErrVisible = true;
                                        break;
                                }
                                if (isErrVisible) {
                                    showSnackBar(activity.getResources().getString(R.string.err_no_internet_popular_tags));
                                    finishTagLoad(EditorSearchFragment.this, page, true);
                                }
                            } else {
                                // Errors that are not ApiError, such as timeouts or no connection,
                                // show the snackbar and reset the tag loading state.
                                showSnackBar(activity.getResources().getString(R.string.err_no_internet_popular_tags));
                                finishTagLoad(EditorSearchFragment.this, page, true);
                            }
                        }
                    });
            // Checked once more before queueing, since the listeners above reach into activity and
            // fragment state.
            if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
                return;
            }
            // Adding request to request queue
            request.addParam("api_name", api_name);
            request.addParam("request_json", jsonData);
            // With caching on, the response is kept for 86 400 000 ms, which is 24 × 60 × 60 ×
            // 1000, one day; with caching off, Volley's cache entry for this key is soft-expired,
            // so the network is asked again.
            request.setShouldCache(true);
            if (PrefsStore.getInstance().isApiCachingEnabled()) {
                request.setCacheDuration(86400000L);
            } else {
                VolleyQueue.getInstance(activity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
            VolleyQueue.getInstance(activity).addToRequestQueue(request);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Keeps only the tags that are not already in the popular tag list
    private ArrayList<ListItem> parseResponseMatchingTags(ArrayList<ListItem> responseTags) {
        // Returns a new list, so the caller can add it to popularTags and notify with its size.
        ArrayList<ListItem> cleanedArray = new ArrayList<>();
        boolean isContain;
        // With nothing listed yet, every response tag is kept, including repeats within the
        // response itself; callers only pass a non-null, non-empty list.
        if (popularTags.size() == 0) {
            cleanedArray.clear();
            cleanedArray.addAll(responseTags);
        } else {
            if (responseTags == null || responseTags.size() == 0) {
                return cleanedArray;
            }
            for (int i = 0, size = responseTags.size(); i < size; i++) {
                ListItem responseTagItem = responseTags.get(i);
                int id = responseTagItem.getId();
                isContain = false;
                // Null entries, such as the loading footer, and tags without an id are skipped.
                for (ListItem listItem : popularTags) {
                    if (listItem != null && listItem.getId() != null) {
                        // Comparing the Integer with the int unboxes it, so ids match by value;
                        // for example listed ids {5, 9} and response ids {9, 12} return only the
                        // tag with id 12.
                        if (listItem.getId() == id) {
                            isContain = true;
                        }
                    }
                }
                if (!isContain) {
                    cleanedArray.add(responseTagItem);
                }
            }
        }
        return cleanedArray;
    }

    /**
     * Requests one page of 40 stickers matching searchedCategory. StickerResponseListener and
     * FetchErrorListener receive this fragment, the query, the page and the swipe flag, so they
     * can append results or repeat the request.
     */
    public void requestStickers(final Boolean isSwiped, final Integer page, final String searchedCategory) {
        try {
            removeStickerLoadingFooter();
            // Same spinner rule as requestPopularTags: only for pull-to-refresh or a first load
            // into an empty list.
            if (isSwiped || (page == 1 && stickerItems.size() == 0)) {
                if (stickerRefreshLayout != null)
                    stickerRefreshLayout.setRefreshing(true);
            }

            final String sessionToken = PrefsStore.getInstance().getSessionToken();
            // With no token, requestSessionToken(1, …) fetches one and repeats this request with
            // the same search text.
            if (sessionToken == null || sessionToken.length() == 0) {
                requestSessionToken(1, page, isSwiped, searchedCategory);
            } else {

                CategoryItem categoryRequest = new CategoryItem();

                // Each type sends the same three sub-category ids in a different order; values
                // other than 2 and 3 use the same order as 1, and nothing is set when the fragment
                // is not added.
                if (isAdded()) {
                    if (searchType == 1) {//graphics
                        categoryRequest.setSubCategoryId("18, 11, 12");
                    } else if (searchType == 2) {//shapes
                        categoryRequest.setSubCategoryId("11, 18, 12");
                    } else if (searchType == 3) {//text_art
                        categoryRequest.setSubCategoryId("12, 18, 11");
                    } else {
                        categoryRequest.setSubCategoryId("18, 11, 12");
                    }

                }
                categoryRequest.setSearchCategory(searchedCategory);
                categoryRequest.setPage(page);
                categoryRequest.setItemCount(40);
                // The country code and platform 1 are sent with every sticker request.
                categoryRequest.setCountryCode(CountryManager.getInstance().getCountryCode());
                categoryRequest.setPlatform(1);
                categoryRequest.setIsCacheEnable(PrefsStore.getInstance() != null ? (PrefsStore.getInstance().isApiCachingEnabled() ? 1 : 0) : 1);

                String jsonData = GsonHolder.getGson().toJson(categoryRequest, CategoryItem.class);
                // isLastPage is reset before every sticker request, including later pages of the
                // same query.
                if (stickerAdapter != null)
                    stickerAdapter.isLastPage = false;

                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + sessionToken);
                final String api_name = ApiConstants.searchNormalImagesFlyerUrl;
                ApiRequest request = new ApiRequest<>(api_name, jsonData, StickerSearchResponse.class, headers,
                        new StickerResponseListener(this, searchedCategory, page),
                        new FetchErrorListener(this, page, isSwiped, searchedCategory));

                // Nothing is queued once the activity is invalid or the fragment is detached.
                if (!ActivityUtils.isActivityValid(activity) || !isAdded()) {
                    return;
                }
                request.addParam("api_name", api_name);
                request.addParam("request_json", jsonData);
                request.setShouldCache(true);

                // Sticker responses are cached for 48 hours
                if (PrefsStore.getInstance().isApiCachingEnabled()) {
                    request.setCacheDuration(172800000L);
                } else {
                    // With caching off, the stored entry for this request is soft-expired so
                    // Volley asks the network again.
                    VolleyQueue.getInstance(activity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                // One retry with a doubled timeout, as for the other requests.
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
                VolleyQueue.getInstance(activity).addToRequestQueue(request);
            }
        } catch (Throwable er) {
            er.printStackTrace();
        }
    }

    /**
     * Stops the tag spinner and, when ListUtils.getFromEnd(popularTags, -1) returns null, removes
     * the final entry; notifyItemRemoved gets the size after removal, which is that entry's old
     * index, e.g. 41 entries → remove and notify 40.
     */
    public void finishTagRefresh() {
        if (tagRefreshLayout != null)
            tagRefreshLayout.setRefreshing(false);
        if (popularTags.size() > 0 && ListUtils.getFromEnd(popularTags, -1) == null) {
            try {
                popularTags.remove(popularTags.size() - 1);
                popularTagAdapter.notifyItemRemoved(popularTags.size());
            } catch (Throwable er) {
                er.printStackTrace();
            }
        }
    }

    /**
     * Same as finishTagRefresh for the sticker list, and also hides the progress bar shown for ad
     * loading.
     */
    public void finishStickerRefresh() {
        if (stickerRefreshLayout != null)
            stickerRefreshLayout.setRefreshing(false);
        hideProgressBar_();
        if (stickerItems.size() > 0) {
            if (ListUtils.getFromEnd(stickerItems, -1) == null) {
                try {
                    stickerItems.remove(stickerItems.size() - 1);
                    stickerAdapter.notifyItemRemoved(stickerItems.size());
                } catch (Throwable er) {
                    er.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, String id) {
        if (!ActivityUtils.isActivityValid(activity) || !isAdded())
            return;
        // A tap within 500 ms of the last accepted one is ignored, e.g. a second tap after 300 ms;
        // lastClickTime only moves on accepted taps.
        long elapsedRealTime = SystemClock.elapsedRealtime();
        if (elapsedRealTime - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            StickerItem document = null;

            // Taps on the null loading footer or outside the list find no item and do nothing.
            if (stickerItems != null && stickerItems.size() > 0 && position < stickerItems.size() && stickerItems.get(position) != null) {
                document = stickerItems.get(position);
            }

            if (document != null) {
                // To check is sticker free to use or ad shown
                isItemFree = document.getIsFree() == 1 || PrefsStore.getInstance().isPurchasedAdFree();
                imagePath = id;
                selectedItemId = String.valueOf(document.getImgId());

                // Ad-free users get the result at once; others see interstitial placement 3, and
                // onAdClosed or notLoadedYetGoAhead then call returnSelectedResult.
                if (isItemFree || isItemUnlocked(selectedItemId)) {
                    if (PrefsStore.getInstance().isPurchasedAdFree()) {
                        returnSelectedResult();
                    } else {
                        if (ActivityUtils.isActivityValid(activity))
                            AdManager.getInstance().showInterstitialAd(activity, this, 3, false);
                    }
                } else {
                    if (!ActivityUtils.isActivityValid(activity)) return;
                    try {
                        // A dialog already showing means this tap is ignored, so dialogs never
                        // stack.
                        if (featureDialog != null && featureDialog.isShowing()) {
                            return;
                        }
                        if (ActivityUtils.isActivityValid(activity)) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_feature_with_ads, null);
                            CardView btnWatchVideo = view.findViewById(R.id.btnWatchVideo);
                            CardView btnPurchase = view.findViewById(R.id.btnPurchase);

                            ImageView btnPurchaseDialogClose = view.findViewById(R.id.btnPurchaseDialogClose);
                            // Kept as a field so the rewarded ad callbacks can show and hide this
                            // spinner while the dialog is open.
                            rewardProgress = view.findViewById(R.id.progressRewardRetry);
                            ImageView imgDialogFeature = view.findViewById(R.id.imgDialogFeature);
                            TextView txtTerms = view.findViewById(R.id.txtTerms);
                            TextView txtDialogFeatureTitle = view.findViewById(R.id.txtDialogFeatureTitle);
                            TextView txtItemLabel = view.findViewById(R.id.txtItemLabel);

                            String termsNCond = "";
                            String unLabeledItemText = "";

                            // Label, terms, title and icon follow searchType; values other than 2
                            // and 3 get the graphics texts and icon.
                            if (searchType == 2) {//Shapes
                                txtItemLabel.setText(getResources().getString(R.string.watchvideo_btn_text_shape));
                                termsNCond = getString(R.string.terms_n_cond_shape);
                                unLabeledItemText = getString(R.string.unlimited_shapes);
                                imgDialogFeature.setImageResource(R.drawable.ic_editor_shape_new);
                                imgDialogFeature.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                            } else if (searchType == 3) {//Text_art
                                txtItemLabel.setText(getResources().getString(R.string.watchvideo_btn_text_textart));
                                termsNCond = getString(R.string.terms_n_cond_textart);
                                unLabeledItemText = getString(R.string.unlimited_text_arts);
                                imgDialogFeature.setImageResource(R.drawable.ic_editor_text_art_new);
                                imgDialogFeature.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                            } else {
                                txtItemLabel.setText(getResources().getString(R.string.watchvideo_btn_text_graphic));
                                termsNCond = getString(R.string.terms_n_cond_graphics);
                                unLabeledItemText = getString(R.string.unlimited_graphics);
                                imgDialogFeature.setImageResource(R.drawable.ic_editor_graphics);
                                imgDialogFeature.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                            }
                            txtDialogFeatureTitle.setText(unLabeledItemText);

                            final SpannableString s = new SpannableString(termsNCond);
                            if (s.length() > 0) {
                                String txtTermNote = activity.getResources().getString(R.string.term_note);
                                try {
                                    // The term_note text inside the terms is coloured red. If it
                                    // is not found, indexOf returns -1 and setSpan throws, so the
                                    // catch shows the terms uncoloured.
                                    int noteStart = termsNCond.indexOf(txtTermNote);
                                    s.setSpan(new ForegroundColorSpan(Color.RED), noteStart, noteStart + txtTermNote.length(), 0);
                                    txtTerms.setText(s);
                                } catch (Exception e) {
                                    txtTerms.setText(termsNCond);
                                    e.printStackTrace();
                                }

                            } else {
                                txtTerms.setText(termsNCond);
                            }

                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setView(view);
                            // The dialog is shown before its window background is set to
                            // transparent, so only the inflated layout is drawn.
                            featureDialog = builder.create();
                            featureDialog.show();
                            if (featureDialog.getWindow() != null) {
                                featureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            // Outside taps do not dismiss it; the close, purchase and watch-video
                            // buttons handle it, each through a listener class that receives this
                            // fragment.
                            featureDialog.setCanceledOnTouchOutside(false);
                            btnPurchaseDialogClose.setOnClickListener(new DialogCloseClickListener(this));
                            btnPurchase.setOnClickListener(new PurchaseClickListener(this));
                            btnWatchVideo.setOnClickListener(new ConnectClickListener(this));
                        }
                    } catch (Throwable er) {
                        er.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onRewardStateChanged(String message) {
        if (rewardProgress != null)
            rewardProgress.setVisibility(View.GONE);
        // Show Toast for Ad
        if (ActivityUtils.isActivityValid(activity) && isAdded() && message != null) {
            if (message.length() > 0) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks the ids stored in PrefsStore after rewarded ads; matching is by exact string, e.g.
     * stored {"7", "42"} and itemId "42" gives true, while a null or empty store gives false.
     */
    public boolean isItemUnlocked(String itemId) {
        boolean response = false;
        // checked freeStick Ids which we used free on video ad
        String[] stickerFreeIds = PrefsStore.getInstance().getStickerFreeIds();
        if (stickerFreeIds != null && stickerFreeIds.length > 0) {
            ArrayList<String> freeStickResult = new ArrayList<>();
            Collections.addAll(freeStickResult, stickerFreeIds);
            if (freeStickResult.size() > 0) {
                response = freeStickResult.contains(itemId);
            }
        }
        return response;
    }

    public void returnSelectedResult() {
        // Returns RESULT_OK with img_path and orientation and finishes the activity; a blank
        // imagePath such as "  " sends nothing and leaves the screen open.
        if (ActivityUtils.isActivityValid(activity) && imagePath != null && !imagePath.trim().isEmpty()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("img_path", imagePath);
            returnIntent.putExtra("orientation", orientation);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ads are preloaded only for users without ad-free; placement 3 is the one onItemClick
        // shows.
        if (!PrefsStore.getInstance().isPurchasedAdFree()) {
            if (AdManager.getInstance() != null)
                AdManager.getInstance().requestNewInterstitialAd(3);
            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded())
                AdManager.getInstance().loadRewardedVideoAd(this);
        }
        if (searchType == 2) {
            if (searchInput != null)
                searchInput.setHint(getString(R.string.hint_shape_search));
        } else if (searchType == 3) {
            if (searchInput != null)
                searchInput.setHint(getString(R.string.hint_text_art_search));
        } else {
            if (searchInput != null)
                searchInput.setHint(getString(R.string.hint_graphics_search));
        }

        // Both refresh layouts were disabled in onCreateView, so these swipe listeners only fire
        // once a layout is enabled again.
        if (stickerRefreshLayout != null) {
            stickerRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                    ContextCompat.getColor(activity, R.color.colorAccent),
                    ContextCompat.getColor(activity, R.color.colorEnd));
            stickerRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A sticker refresh repeats the current searchQuery from page 1.
                    searchStickers(searchQuery);
                }
            });
        }

        if (tagRefreshLayout != null) {
            tagRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadPopularTags();
                }
            });
        }

        // Searches only with a non-empty query and calls searchStickers directly, so lastSearch is
        // not updated here.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchQuery != null && !searchQuery.isEmpty()) {
                    hideKeyboard();
                    searchStickers(searchQuery);
                }
            }
        });

        if (ActivityUtils.isActivityValid(activity) && popularTagList != null) {
            // Tags flow in wrapping rows with centred items, so short and long tags share lines.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setAlignItems(AlignItems.CENTER);
            popularTagList.setLayoutManager(layoutManager);
            if (popularTags != null) {
                popularTagAdapter = new PopularTagAdapter(popularTags);
                // The click and load-more listener classes receive this fragment and call back
                // into it.
                popularTagAdapter.tagClickListener = new SearchQueryListener(this);
                popularTagList.setAdapter(popularTagAdapter);
                popularTagAdapter.loadMoreListener = new TagLoadMoreListener(this);
            }
        }

        if (ActivityUtils.isActivityValid(activity) && isAdded() && stickerList != null) {
            // Check layout is tablet or mobile
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);

            // With HORIZONTAL orientation the span count is the number of rows: 5 on tablets, 3 on
            // phones, scrolling sideways.
            RecyclerView.LayoutManager layoutManagerPopularTag = isTablet ? new GridLayoutManager(activity, 5, GridLayoutManager.HORIZONTAL, false) :
                    new GridLayoutManager(activity, 3, GridLayoutManager.HORIZONTAL, false);
            stickerList.setLayoutManager(layoutManagerPopularTag);

            // The adapter is given stickerItems itself, which is why this class edits that list
            // and then calls the adapter's notify methods.
            stickerAdapter = new GridPagingController(activity, stickerList, new ImageLoader(activity), stickerItems, isTablet);
            stickerAdapter.itemClickListener = EditorSearchFragment.this;
            stickerList.setAdapter(stickerAdapter);
            // The popular-tag label is hidden when stickers are already listed.
            if (!stickerItems.isEmpty()) {
                popularTagLabel.setVisibility(View.GONE);
            }
            stickerAdapter.loadMoreListener = new PageLoadMoreListener(this);
            stickerAdapter.loadMoreCallback = EditorSearchFragment.this;
        }
        // The first tag load runs as a swipe on page 1, so the spinner shows and earlier tags are
        // cleared.
        reloadPopularTags();

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress shown here is hidden again by showStickerList or showStickerError
                // when the new request finishes.
                errorProgress.setVisibility(View.VISIBLE);
                searchStickers(searchQuery);
            }
        });

        if (tagErrorView != null) {
            tagErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tagErrorProgress != null) {
                        tagErrorProgress.setVisibility(View.VISIBLE);
                    }
                    reloadPopularTags();
                }
            });
        }

        // Set search input.

        if (voiceButton != null)
            voiceButton.setOnClickListener(this);
        if (clearButton != null)
            clearButton.setOnClickListener(this);
        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stickerList != null) {
                        stickerList.scrollToPosition(0);
                    }
                }
            });
        }

        // Runs before the text watcher is added below, so this clear does not toggle the panels.
        searchInput.setText("");

        // Load English words from the json file.
        ArrayList<String> en_words;
        englishWords.clear();

        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Every branch ends with a non-null word list and a dismissed loadingDialog; an empty
            // file or a parse without words leaves the suggestions off.
            String json = AssetUtils.readAssetFile(activity, "en_words.json");
            if (!json.isEmpty()) {
                JsonReader reader = new JsonReader(new StringReader(json));
                // Lenient mode lets Gson accept JSON with small syntax deviations from the asset.
                reader.setLenient(true);
                EnWordsResponse responseTagList = GsonHolder.getGson().fromJson(reader, EnWordsResponse.class);
                if (responseTagList != null && responseTagList.getEnWords() != null) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();

                    }
                    en_words = responseTagList.getEnWords();
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();

                    }
                    en_words = new ArrayList<>();
                }
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();

                }
                en_words = new ArrayList<>();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();

            }
            en_words = new ArrayList<>();
        }
        englishWords = en_words;
        if (searchInput != null && en_words != null && en_words.size() > 0) {
            if (ActivityUtils.isActivityValid(activity)) {
                EnglishWordAdapter aAdapter = new EnglishWordAdapter(activity, searchInput, englishWords);
                aAdapter.suggestionListener = EditorSearchFragment.this;
                // A threshold of 1 shows suggestions from the first typed character.
                searchInput.setThreshold(1);
                searchInput.setAdapter(aAdapter);
            }
        }

        if (searchInput != null) {
            // The field is made focusable only on a tap, then given focus and the soft keyboard.
            searchInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (searchInput != null) {
                            searchInput.setFocusableInTouchMode(true);
                            searchInput.setFocusable(true);
                            searchInput.requestFocus();
                        }
                    } catch (Exception e) {

                        e.toString();
                    }

                    if (ActivityUtils.isActivityValid(activity)) {
                        if (searchInput != null) {
                            InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            mgr.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
            });

            searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus makes the field unfocusable again, hides the keyboard, clears
                    // the text and hides the results panel; the clear also runs the text watcher
                    // with empty text.
                    if (!hasFocus) {
                        try {
                            if (searchInput != null) {
                                searchInput.setFocusableInTouchMode(false);
                                searchInput.setFocusable(false);
                                searchInput.clearFocus();
                            }
                        } catch (Exception e) {

                            e.toString();
                        }
                        hideKeyboard();
                        searchInput.getText().clear();
                        searchResultLayout.setVisibility(View.GONE);
                    }
                }
            });

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Objects.toString(s);
                    s.length();
                    // searchQuery mirrors the box on every change; the search button, the sticker
                    // refresh, the error retry and onLoadMore read it.
                    searchQuery = String.valueOf(s);
                    // Empty text drops focus, hides the keyboard and swaps the results panel back
                    // to the tag panel.
                    if (s.length() == 0) {
                        try {
                            if (searchInput != null) {
                                searchInput.setFocusableInTouchMode(false);
                                searchInput.setFocusable(false);
                                searchInput.clearFocus();
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                        hideKeyboard();
                        if (searchTagLayout != null)
                            searchTagLayout.setVisibility(View.VISIBLE);
                        if (searchResultLayout != null)
                            searchResultLayout.setVisibility(View.GONE);
                    }

                    // With text, the border switches to the selected look and the clear button
                    // replaces the mic; without text, the mic comes back.
                    if (s.length() > 0) {
                        if (searchLayout != null && voiceButton != null && clearButton != null && micLayout != null) {
                            searchLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.app_square_border_selected));
                            clearButton.setVisibility(View.VISIBLE);
                            micLayout.setVisibility(View.GONE);
                            voiceButton.setVisibility(View.GONE);
                        }
                    } else {
                        if (searchLayout != null && voiceButton != null && clearButton != null && micLayout != null) {
                            searchLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_square_border));
                            clearButton.setVisibility(View.GONE);
                            micLayout.setVisibility(View.VISIBLE);
                            voiceButton.setVisibility(View.VISIBLE);
                        }
                    }
                    String currentQuery = searchQuery;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The search key is consumed whenever the box holds text, but only a non-blank
                    // trimmed query is searched; "   " returns true with nothing else done.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH && !v.getText().toString().isEmpty()) {
                        Objects.toString(v.getText());
                        String query = searchInput.getText().toString().trim();
                        if (!query.isEmpty() && ActivityUtils.isActivityValid(activity)) {
                            applySearchQuery(query);
                            dismissSearchDropDown();
                            KeyboardUtils.hideKeyboard(activity);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the views whose click listener is this fragment; the search button set up in
        // onViewCreated uses its own listener.
        switch (v.getId()) {
            case R.id.btnSearch:
                if (searchInput != null && ActivityUtils.isActivityValid(activity)) {
                    String searchInputText = searchInput.getText().toString().trim();
                    if (!searchInputText.isEmpty() && ActivityUtils.isActivityValid(activity)) {
                        applySearchQuery(searchInputText);
                        dismissSearchDropDown();
                        searchResultLayout.setVisibility(View.VISIBLE);
                        searchTagLayout.setVisibility(View.GONE);
                        KeyboardUtils.hideKeyboard(activity);
                    }
                } else {
                    searchResultLayout.setVisibility(View.GONE);
                    searchTagLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_voice:
                try {
                    Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // Request code 3000 brings the recognized words back to onActivityResult. With
                    // no speech recognizer installed, startActivityForResult throws and the catch
                    // shows a snackbar instead.
                    startActivityForResult(speechIntent, 3000);
                } catch (Throwable er) {
                    if (isAdded()) {
                        showSnackBar(getString(R.string.speech_not_supported));
                    }
                    er.printStackTrace();
                }
                break;

            case R.id.btn_clear:
                if (searchInput != null) {
                    searchInput.setText("");
                }
                // Clearing lastSearch lets the same query be searched again after a clear.
                lastSearch = "";
                if (searchResultLayout != null && searchTagLayout != null) {
                    searchResultLayout.setVisibility(View.GONE);
                    searchTagLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Puts the query in the box with the cursor at the end and searches only when it differs from
     * lastSearch. setText runs the text watcher first, so searchQuery already equals query when
     * searchStickers(searchQuery) runs; searching "cat" twice in a row sends one request and only
     * swaps panels the second time.
     */
    public void applySearchQuery(String query) {
        if (searchResultLayout != null && searchTagLayout != null) {
            if (!query.isEmpty()) {
                if (searchInput != null) {
                    searchInput.setText(query);
                    searchInput.setSelection(searchInput.getText().toString().length());
                }
                if (!lastSearch.equals(query)) {
                    lastSearch = query;
                    hideKeyboard();
                    searchStickers(searchQuery);
                }
                searchResultLayout.setVisibility(View.VISIBLE);
                searchTagLayout.setVisibility(View.GONE);
            } else {
                searchResultLayout.setVisibility(View.GONE);
                searchTagLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().resumeTimer();
        // Rebinds every sticker row when the screen returns, e.g. after a reward or purchase
        // changed an item's state.
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null)
            AdManager.getInstance().pauseTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 69 is the crop result read through UCrop.getOutput, 1712 forwards an image path
        // from another screen, and 3000 is the speech result from the voice button.
        switch (requestCode) {
            case 69:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    Objects.toString(resultUri);
                    try {
                        if (resultUri != null && resultUri.toString().length() > 0) {
                            imagePath = resultUri.toString();
                            if (ActivityUtils.isActivityValid(activity)) {
                                if (imagePath != null && !imagePath.trim().isEmpty()) {
                                    // Both orientation branches return the same extras: img_path
                                    // with the cropped URI and the unchanged orientation.
                                    if (orientation == 1) {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("img_path", imagePath);
                                        returnIntent.putExtra("orientation", orientation);
                                        activity.setResult(Activity.RESULT_OK, returnIntent);
                                        activity.finish();
                                    } else {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("img_path", imagePath);
                                        returnIntent.putExtra("orientation", orientation);
                                        activity.setResult(Activity.RESULT_OK, returnIntent);
                                        activity.finish();
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A crop error hides the progress bar and shows the connection message.
                    if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                        hideProgressBar_();
                        showSnackBar(activity.getResources().getString(R.string.err_no_unable_to_connect));
                    }
                }
                break;

            case 1712:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The returned intent names EditorActivity and carries the img_path from
                        // the other screen's result.
                        Intent returnToEditor = new Intent(baseActivity, EditorActivity.class);
                        returnToEditor.putExtra("img_path", data.getStringExtra("img_path"));
                        activity.setResult(Activity.RESULT_OK, returnToEditor);
                        activity.finish();
                    }
                }
                break;

            case 3000:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null && result.size() > 0) {
                        // Recognizer results come ordered by confidence, so only the first phrase
                        // is searched.
                        String keywrd = result.get(0);
                        if (!keywrd.isEmpty()) {
                            if (searchInput != null) {
                                searchInput.setText(keywrd);
                                searchInput.setSelection(keywrd.length());
                                applySearchQuery(keywrd);
                                dismissSearchDropDown();
                                searchStickers(keywrd);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSuggestionClick(String value) {
        if (ActivityUtils.isActivityValid(activity)) {
            // Empty suggestions are ignored; others are searched and close the drop-down and
            // keyboard.
            if (!value.isEmpty()) {
                applySearchQuery(value);
                dismissSearchDropDown();
                KeyboardUtils.hideKeyboard(activity);
            }
        }
    }

    @Override
    public void onTagItemClick(int tagPosition, String keyword) {
        dismissSearchDropDown();
        // The drop-down always closes; a tag is only searched for a real position and a non-empty
        // keyword.
        if (tagPosition != -1 && keyword != null && !keyword.isEmpty()) {
            applySearchQuery(keyword);
        }
    }

    @Override
    public void notLoadedYetGoAhead() {
        returnSelectedResult();
    }

    @Override
    public void onAdClosed() {
        returnSelectedResult();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is taken from baseActivity after the superclass has attached.
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adjust-pan input mode keeps the layout from resizing when the keyboard opens.
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            adLoader = new AdLoader(activity);
            purchaseHelper = new DatabaseUtil(activity);
            new ImageLoader(activity);
        }
        // Without arguments, searchType stays -1 and subCategoryId stays 0.
        Bundle args = getArguments();
        if (args != null) {
            orientation = args.getInt("orientation");
            int logoStickerType = args.getInt("logo_sticker_type");
            searchType = logoStickerType; // graphics - shapes - text arts
            if (searchType == 2) {
                // Integer.parseInt throws if the chosen resource string is not a plain integer,
                // which would stop onCreate.
                subCategoryId = Integer.parseInt(getResources().getString(R.string.shape_search_sub_cat_id));
            } else if (searchType == 3) {
                subCategoryId = Integer.parseInt(getResources().getString(R.string.text_art_search_sub_cat_id));
            } else {
                subCategoryId = Integer.parseInt(getResources().getString(R.string.graphics_search_sub_cat_id));
            }
            args.getFloat("sample_width");
            args.getFloat("sample_height");
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_editor_common_search, container, false);
        rootLayout = rootView.findViewById(R.id.rootView);
        searchInput = rootView.findViewById(R.id.searchedTag);
        micLayout = rootView.findViewById(R.id.lay_mice);
        voiceButton = rootView.findViewById(R.id.btn_voice);
        clearButton = rootView.findViewById(R.id.btn_clear);
        popularTagLabel = rootView.findViewById(R.id.txtPopularTag);
        searchResultLayout = rootView.findViewById(R.id.laySearchResult);
        searchTagLayout = rootView.findViewById(R.id.laySearchTag);
        stickerRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        if (stickerRefreshLayout != null) {
            // Both swipe gestures start disabled, so refreshing only happens through code, the
            // error views or the search actions.
            stickerRefreshLayout.setEnabled(false);
        }
        tagRefreshLayout = rootView.findViewById(R.id.swipeTagRafresh);
        if (tagRefreshLayout != null) {
            tagRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                    ContextCompat.getColor(activity, R.color.colorAccent),
                    ContextCompat.getColor(activity, R.color.colorEnd));
            tagRefreshLayout.setEnabled(false);
        }
        searchLayout = rootView.findViewById(R.id.laySearch);
        searchButton = rootView.findViewById(R.id.btnSearch);
        popularTagList = rootView.findViewById(R.id.listPopularTags);
        errorView = rootView.findViewById(R.id.errorView);
        emptyView = rootView.findViewById(R.id.emptyView);
        errorProgress = rootView.findViewById(R.id.errorProgressBar);
        tagErrorProgress = rootView.findViewById(R.id.errorProgressBar2);
        tagErrorView = rootView.findViewById(R.id.tagerrorView);
        scrollTopButton = rootView.findViewById(R.id.imgBottomTop);
        // for setting app name using format textView
        TextView labelError = rootView.findViewById(R.id.labelError);
        // Both error labels get the same text: err_error_list formatted with the app name.
        String errorString = String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name));
        labelError.setText(errorString);
        TextView labelError2 = rootView.findViewById(R.id.labelError2);
        String errorString2 = String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name));
        labelError2.setText(errorString2);
        stickerList = rootView.findViewById(R.id.listStickerResult);
        return rootView;
    }

    @Override
    public void onDeleteRecentKeyword(String value) {

    }

    @Override
    public void onItemClick(int position, Object item) {

    }

    @Override
    public void onItemChecked(int position, Boolean checked) {

    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        rewardGranted = true;
    }

    @Override
    public void onAdFailedToShow(AdError adError, String message) {
        // Hides the reward spinner and shows the failure message as a long toast when one is
        // given.
        if (adError != null) {
            adError.toString();
        }
        if (rewardProgress != null)
            rewardProgress.setVisibility(View.GONE);
        // Show Toast for Ad
        if (ActivityUtils.isActivityValid(activity) && message != null && message.length() > 0) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAdShown() {
        // Shows the reward spinner while the ad is on screen.
        if (rewardProgress != null) {
            rewardProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdDismissed() {
        // When the ad is dismissed, the spinner hides and AdManager is asked to show the rewarded
        // ad with this fragment as its callback.
        if (rewardProgress != null)
            rewardProgress.setVisibility(View.GONE);
        if (ActivityUtils.isActivityValid(activity)) {
            AdManager.getInstance().showRewardedAd(EditorSearchFragment.this, activity);
        }
    }

    @Override
    public void onAdFailedToLoad2(LoadAdError adError) {
        if (adError != null) {
            if (adError.toString() != null && adError.toString().length() > 0) {
                adError.toString();
            }
        }

    }

    /**
     * Messages are only shown when the parent fragment is a StickerMainFragment; with any other
     * parent they are dropped.
     */
    public void showSnackBar(String errMessage) {
        if (!ActivityUtils.isActivityValid(activity) || !isAdded())
            return;
        Fragment parenFragment = getParentFragment();
        if (parenFragment instanceof StickerMainFragment) {
            ((StickerMainFragment) parenFragment).showErrorMessage(errMessage);
        }
    }

    @Override
    public void onDestroy() {
        // releaseResources also runs from onDetach; a second run finds the fields already null and
        // only repeats the AdManager calls.
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // searchInput is cleared before it is set to null, so its text watcher runs while the
        // other views are still set.
        searchQuery = "";
        if (searchInput != null) {
            searchInput.setText("");
            searchInput = null;
        }
        if (searchLayout != null) {
            searchLayout = null;
        }
        if (searchResultLayout != null) {
            searchResultLayout = null;
        }
        if (errorProgress != null) {
            errorProgress = null;
        }
        if (popularTagList != null) {
            // Detaching the adapters releases the lists' hold on them before the references are
            // dropped.
            popularTagList.setAdapter(null);
            popularTagList = null;
        }
        if (stickerList != null) {
            stickerList.setAdapter(null);
            stickerList = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView = null;
        }
        if (searchTagLayout != null) {
            searchTagLayout.removeAllViews();
            searchTagLayout = null;
        }

        if (popularTagAdapter != null) {
            popularTagAdapter.tagClickListener = null;
            popularTagAdapter = null;
        }

        if (stickerAdapter != null) {
            stickerAdapter.itemClickListener = null;
            stickerAdapter = null;
        }
        // Clearing the lists means a recreated view starts with no stickers, tags or keywords.
        if (stickerTags != null) {
            stickerTags.clear();
        }
        if (stickerItems != null) {
            stickerItems.clear();
        }
        if (popularTags != null) {
            popularTags.clear();
        }
        if (recentKeywords != null) {
            recentKeywords.clear();
        }
        if (savedKeywords != null) {
            savedKeywords.clear();
        }
        if (stickerRefreshLayout != null) {
            stickerRefreshLayout = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    /**
     * Clears the tags and resets paging before asking for page 1 as a swipe; with 40 tags listed
     * this notifies removal of range (0, 40). The & evaluates both sides, which is harmless since
     * both are plain checks.
     */
    public void reloadPopularTags() {
        if (popularTags != null && (popularTags.size() > 0 & popularTagAdapter != null)) {
            final int itemCount = popularTags.size();
            popularTags.clear();
            popularTagAdapter.page = 1;
            popularTagAdapter.notifyItemRangeRemoved(0, itemCount);
        }
        requestPopularTags(1, true);
    }

    /**
     * Starts a new sticker search from page 1: hides the keyboard, empties both sticker lists,
     * resets the adapter page and requests page 1 as a swipe.
     */
    public void searchStickers(final String str) {
        hideKeyboard();
        if (stickerItems != null && stickerTags != null) {
            if (stickerAdapter != null) {
                final int itemCount = stickerItems.size();
                stickerTags.clear();
                stickerItems.clear();
                if (stickerAdapter != null) {
                    stickerAdapter.notifyDataSetChanged();
                    stickerAdapter.page = 1;
                    stickerAdapter.notifyItemRangeRemoved(0, itemCount);
                }
            }
        }
        requestStickers(true, 1, str);
    }

    public void showTagResults() {
        // Changes nothing unless all three tag views exist.
        if (tagErrorView != null && tagErrorProgress != null && tagRefreshLayout != null) {
            tagErrorView.setVisibility(View.GONE);
            tagErrorProgress.setVisibility(View.INVISIBLE);
            tagRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyState() {
        // Changes nothing unless all three views exist.
        if (emptyView != null && errorView != null && errorProgress != null) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            errorProgress.setVisibility(View.INVISIBLE);
        }
    }

    public void showStickerList() {
        if (errorView != null && errorProgress != null) {
            if (stickerList != null) {
                stickerList.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                errorProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showStickerError() {
        // With stickers already listed the list stays visible, so a failed later page does not
        // hide the earlier results.
        if (stickerItems != null && stickerItems.size() != 0) {
            showStickerList();
            return;
        }
        if (errorView != null && errorProgress != null) {
            if (stickerList != null) {
                stickerList.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showTagError() {
        // With tags already listed the tag list stays visible instead of the error view.
        if (popularTags != null && popularTags.size() != 0) {
            showTagResults();
            return;
        }
        if (tagErrorView != null && tagErrorProgress != null && tagRefreshLayout != null) {
            tagErrorView.setVisibility(View.VISIBLE);
            tagErrorProgress.setVisibility(View.INVISIBLE);
            tagRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        // Shows the ad loading message while an ad is fetched.
        showProgressBar(getString(R.string.loading_ad));
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public void onAdClicked() {
        // Consumes the reward once: stores selectedItemId as unlocked, marks the matching item
        // free (Integer.valueOf makes equals compare by value), returns the result and closes the
        // dialog.
        if (rewardGranted) {
            rewardGranted = false;
            PrefsStore.getInstance().addStickerFreeId(selectedItemId);
            if (stickerAdapter != null) {
                for (StickerItem item : stickerItems) {
                    if (Integer.valueOf(selectedItemId).equals(item.getImgId())) {
                        item.setIsFree(1);
                        break;
                    }
                }
                stickerAdapter.notifyDataSetChanged();
            }
            returnSelectedResult();
            if (rewardProgress != null) {
                rewardProgress.setVisibility(View.GONE);
            }
            if (featureDialog != null) {
                featureDialog.dismiss();
            }
        }
    }

    @Override
    public void onLoadMore(final int page, Boolean add) {
        // The null footer is appended on a later queue pass of the sticker list. With add true the
        // next page is requested for a non-empty searchQuery; with add false a second post removes
        // the footer, and since posts to one view run in order it runs after the insertion.
        if (stickerList != null) {
            stickerList.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        stickerItems.add(null);
                        stickerAdapter.notifyItemInserted(stickerItems.size() - 1);
                    } catch (Throwable er) {
                        er.printStackTrace();
                    }
                }
            });
            if (add) {
                if (!searchQuery.isEmpty()) {
                    requestStickers(false, page, searchQuery);
                }
            } else {
                stickerList.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            stickerItems.remove(stickerItems.size() - 1);
                            stickerAdapter.notifyItemRemoved(stickerItems.size());
                        } catch (Throwable er) {
                            er.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onLoadMoreTag(final int page, Boolean add) {
        popularTagList.post(new Runnable() {
            @Override
            public void run() {
                try {
                    popularTags.add(null);
                    popularTagAdapter.notifyItemInserted(popularTags.size() - 1);
                } catch (Throwable er) {
                    er.printStackTrace();
                }
            }
        });
        if (add) {
            requestPopularTags(page, false);
        } else {
            popularTagList.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        popularTags.remove(popularTags.size() - 1);
                        popularTagAdapter.notifyItemRemoved(popularTags.size());
                    } catch (Throwable er) {
                        er.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Closes the suggestion drop-down when the box exists.
     */
    public void dismissSearchDropDown() { //dismiss drop-down
        if (searchInput != null) {
            searchInput.dismissDropDown();
        }
    }

    public void hideKeyboard() {
        // Hides the keyboard using the search box's window token; nothing happens once the box is
        // null.
        if (ActivityUtils.isActivityValid(activity) && searchInput != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Stops the ad timer and callbacks and drops the activity, ad loader and purchase helper; the
     * fragment's activity checks fail after this.
     */
    public void releaseResources() {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }
        if (activity != null) {
            activity = null;
        }
        if (adLoader != null) {
            adLoader = null;
        }
        if (purchaseHelper != null) {
            purchaseHelper = null;
        }
    }

    // Removes the loader item (id -11) from the end of the popular tag list
    public void removeTagLoadingFooter() {
        try {
            // Removes the -11 item when it is last, or second to last when a footer follows it.
            // With 42 entries and the loader at 40, index 40 is removed and notifyItemRemoved(41 -
            // 1) reports 40.
            if (popularTags.size() > 0 && popularTags.get(popularTags.size() - 1) != null && popularTags.get(popularTags.size() - 1).getId() != null && popularTags.get(popularTags.size() - 1).getId() == -11) {
                popularTags.remove(popularTags.size() - 1);
                popularTagAdapter.notifyItemRemoved(popularTags.size());
                return;
            }
            // in case if two items loaded.
            if (popularTags.size() > 1 && popularTags.get(popularTags.size() - 2) != null && popularTags.get(popularTags.size() - 2).getId() != null && popularTags.get(popularTags.size() - 2).getId() == -11) {
                popularTags.remove(popularTags.size() - 2);
                popularTagAdapter.notifyItemRemoved(popularTags.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    // Removes the loader item (id -11) from the end of the sticker list
    public void removeStickerLoadingFooter() {
        // Same two checks as removeTagLoadingFooter, using the image id of sticker items.
        try {
            if (stickerItems.size() > 0 && stickerItems.get(stickerItems.size() - 1) != null && stickerItems.get(stickerItems.size() - 1).getImgId() != null && stickerItems.get(stickerItems.size() - 1).getImgId() == -11) {
                stickerItems.remove(stickerItems.size() - 1);
                stickerAdapter.notifyItemRemoved(stickerItems.size());
                return;
            }
            // in case two are loaded.
            if (stickerItems.size() > 1 && stickerItems.get(stickerItems.size() - 2) != null && stickerItems.get(stickerItems.size() - 2).getImgId() != null && stickerItems.get(stickerItems.size() - 2).getImgId() == -11) {
                stickerItems.remove(stickerItems.size() - 2);
                stickerAdapter.notifyItemRemoved(stickerItems.size() - 1);
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

    }

}
