/*
 * Runs the template search screen: a typed, spoken, suggested or recent query goes through
 * performSearch, which saves it as a recent keyword and, when it differs from currentQuery, clears
 * the results and calls searchTemplates to post one page of search results. Without a stored
 * session token, searchTemplates first calls refreshSessionThenLoad, whose listener saves the
 * token and calls searchTemplates again. Results, null loading rows and placeholder rows share the
 * items list shown by AllImagesAdapter, which is given this activity as its load-more callback. A
 * second list shows fixed suggestion labels built by loadTags, and returnResult hands a string
 * back to the calling activity.
 */
package com.ui.smartview.activity;

import unnamed.ListUtils;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.stream.JsonReader;
import com.ui.activity.EditorActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityUtils;
import unnamed.AssetUtils;
import unnamed.AdManager;
import unnamed.AppListManager;
import unnamed.AllImagesAdapter;
import unnamed.AnalyticsLogger;
import unnamed.ApiRequest;
import unnamed.BaseDialogFragment;
import unnamed.ClearHistoryDialogListener;
import unnamed.ConfirmDialog;
import unnamed.CountryManager;
import unnamed.DeleteKeywordListener;
import unnamed.DialogResultHandler;
import unnamed.DispatchRunnable;
import unnamed.EmptyClickListener;
import unnamed.EnWordsResponse;
import unnamed.EnglishWordAdapter;
import unnamed.GsonHolder;
import unnamed.ImageLoader;
import unnamed.ImageLongClickListener;
import unnamed.ImagePickerHost;
import unnamed.InterstitialAdHandler;
import unnamed.JsonListObj;
import unnamed.KeyboardUtils;
import unnamed.ListItem;
import unnamed.LoadMoreCallback2;
import unnamed.LoadMoreListener;
import unnamed.PageRequest;
import unnamed.PrefsStore;
import unnamed.BaseActivity;
import unnamed.RequestListener;
import unnamed.ScrollRunnable;
import unnamed.SearchItemClickListener;
import unnamed.SearchResponse;
import unnamed.SearchTagClickListener;
import unnamed.SessionTokenResponse;
import unnamed.TagDeleteListener;
import unnamed.TagListener;
import unnamed.TaggedCallback;
import unnamed.TaggedCallback2;
import unnamed.TagsAdapter;
import unnamed.TagHistoryAdapter;
import unnamed.TemplateErrorListener;
import unnamed.TemplateResponse;
import unnamed.VolleyQueue;

public class SearchSmartViewActivity extends BaseActivity implements LoadMoreCallback2, View.OnClickListener, TagListener, InterstitialAdHandler.AdListener {

    public RecyclerView allImagesList, tagsList;
    public SwipeRefreshLayout refreshLayout, tagRefreshLayout;
    public AllImagesAdapter allImagesAdapter;
    public TagsAdapter tagsAdapter;
    public ImageView backButton, searchButton, voiceButton, clearButton, scrollTopButton, moreAppButton;
    public AutoCompleteTextView searchField;
    public ProgressDialog progressDialog;
    public RelativeLayout errorLayout, tagErrorLayout, searchResultLayout, searchLayout, emptyLayout;
    public ProgressBar errorProgress, tagErrorProgress;
    public LinearLayout searchTagLayout;
    public LinearLayout micLayout;
    public JsonListObj selectedItem;
    /**
     * Template results for AllImagesAdapter; a null entry is the loading row added by onLoadMore,
     * and an entry whose jsonId is -11 is a placeholder that removeLoadingItem takes out before
     * each request.
     */
    public ArrayList<JsonListObj> items;
    public boolean isLoading;
    /**
     * Set to this in onCreate and to null in onDestroy; many methods and the request listeners
     * check it with ActivityUtils.isValidActivity before touching views.
     */
    public SearchSmartViewActivity selfActivity;
    public ImageLoader utilHelper;
    public FrameLayout bannerAdView;
    public LinearLayout anchorLayout;
    /**
     * Last query accepted by performSearch; reloadItems and onLoadMore search with it, and while
     * it is empty reloadItems scrolls the tag list to the top.
     */
    public String currentQuery = "";
    /**
     * Purchase state read in onCreate or the last onResume; onResume compares it with PrefsStore
     * to refresh the results adapter only when the state changes.
     */
    public boolean adFree = false;
    public RecyclerView tagsHistoryList;
    public TagHistoryAdapter tagsHistoryAdapter;
    public ArrayList<String> enWords = new ArrayList<>();
    /**
     * Recent keywords shown by TagHistoryAdapter; refilled in place from PrefsStore with clear and
     * addAll rather than reassigned.
     */
    public ArrayList<String> recentKeywords = new ArrayList<>();
    /**
     * Static, so all instances share it; the editor-action listener sets it true after handling
     * the search key, and logSearchEvent and other IME actions set it back to false.
     */
    public static boolean ignoreNextEdit = false;
    public LinearLayout recentListLayout;
    public TextView clearAllLabel;
    public TextView exploreAllButton;
    public View dividerLine;

    public Handler handler;
    /**
     * Labels that loadTags copies into tags; populateSuggestions resets them.
     */
    public ArrayList<String> suggestedTags = new ArrayList<>();
    public DispatchRunnable delayedTask;
    private YoYo.YoYoString moreAppPulse;

    public SearchSmartViewActivity() {
        this.items = new ArrayList<>();
        this.tags = new ArrayList<>();
    }

    /**
     * Rows for TagsAdapter; as in items, a null entry is a loading row.
     */
    public ArrayList<ListItem> tags;

    /**
     * Logs an analytics event whose id is the value as text, whose name is lower-cased and left
     * out when null or empty, and whose click_from is always menu_smartview. For example (0,
     * "smartview_recent_tag_click", "Timeline") sends id "0" and name "timeline".
     */
    public static void logSearchEvent(int value, String eventName, String name) {
        ignoreNextEdit = false;
        Bundle bundle = new Bundle();
        if (name != null && !name.isEmpty()) bundle.putString("name", name.toLowerCase());
        bundle.putString("id", "" + value);
        bundle.putString("click_from", "menu_smartview");

        AnalyticsLogger.getInstance().logEvent(eventName, bundle);
    }

    /**
     * Empties the tag list, tells the adapter about the removed range and resets its page to 1
     * before loadTags rebuilds the rows, so the adapter's count matches tags at each step. Called
     * on pull-to-refresh, on a tap on the tag error view and at the end of onCreate.
     */
    public final void reloadTags() {
        if (tags != null && tags.size() > 0 & tagsAdapter != null) {
            int oldLength = tags.size();
            tags.clear();
            tagsAdapter.nextPage = 1;
            tagsAdapter.notifyItemRangeRemoved(0, oldLength);
        }
        loadTags(1, true);
    }

    /**
     * Starts a first-page search for currentQuery from an empty list: results are cleared, the
     * adapter's page is reset to 1, and searchTemplates runs with isFresh true so the refresh
     * spinner shows.
     */
    public final void reloadItems() {
        KeyboardUtils.hideKeyboard(selfActivity);
        int oldLength = items.size();
        items.clear();
        if (allImagesAdapter != null) {
            allImagesAdapter.notifyDataSetChanged();
            allImagesAdapter.nextPage = 1;
            allImagesAdapter.notifyItemRangeRemoved(0, oldLength);
        }
        if (tagsList != null && currentQuery.isEmpty()) {
            tagsList.smoothScrollToPosition(0);
        }

        searchTemplates(true, 1, currentQuery);
    }

    /**
     * Any result other than RESULT_OK, a cancelled voice prompt included, clears non-empty search
     * text, and the TextWatcher then switches back to the tag layout.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            if (searchField != null && !searchField.getText().toString().isEmpty()) {
                searchField.setText("");
            }
        }

        // accepting voice result
        if (requestCode == 3000 && resultCode == RESULT_OK && null != data) {
            // Request code 3000 is the one the voice button uses; only the first entry of the
            // recognizer's list is searched, through performSearch like typed text.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                String voiceResult = result.get(0);
                if (!voiceResult.isEmpty()) {
                    if (searchField != null) {
                        searchField.setText(voiceResult);
                        searchField.setSelection(searchField.getText().toString().length());
                        performSearch(voiceResult);
                        dismissSuggestions();
                    }
                }
            }
        }
    }

    /**
     * Ends the screen with RESULT_OK and the given string under EXTRA_SVG_SMART_VIEW_JSON,
     * delivered through setResult to the activity that started this one; onAdClosed and
     * notLoadedYetGoAhead pass null.
     */
    public final void returnResult(String sourceImageFile) {
        if (ActivityUtils.isValidActivity(selfActivity)) {
            Intent i = new Intent(selfActivity, EditorActivity.class);
            setResult(Activity.RESULT_OK, i.putExtra("EXTRA_SVG_SMART_VIEW_JSON", sourceImageFile));
            finish();
        }
    }

    /**
     * Shows the results error layout only when there are no results, with its progress bar hidden
     * until a tap retries; with results on screen it hides the layout, so a failed next page
     * leaves the list visible.
     */
    public final void showError() {
        if (items == null || items.size() == 0) {
            if (errorLayout != null && errorProgress != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.INVISIBLE);
            }
        } else {
            hideError();
        }
    }

    public final void hideError() {
        if (errorLayout != null && errorProgress != null) {
            errorLayout.setVisibility(View.GONE);
            errorProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void notLoadedYetGoAhead() {
        returnResult(null);
    }

    /**
     * Requests a guest session for loadTemplateById when no token is stored; the template id
     * arrives as source and goes to DialogResultHandler with 3. Caching is off so every call
     * reaches the server, and the request is queued only while selfActivity is set.
     */
    public final void requestSession(int source) {
        try {
            ApiRequest request = new ApiRequest<>(ApiConstants.guestLoginUrl, "{}", SessionTokenResponse.class, null, new DialogResultHandler(this, source, 3), new RequestListener(this));

            if (selfActivity != null) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(this.getApplicationContext()).add(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps between the tag error layout and the tag list: an empty tags list hides the list and
     * shows the error layout, a non-empty one does the reverse. Nothing changes unless all three
     * views exist.
     */
    public final void updateTagErrorView() {
        if (tags == null || tags.size() == 0) {
            if (tagErrorLayout != null && tagErrorProgress != null && tagRefreshLayout != null) {
                tagErrorLayout.setVisibility(View.VISIBLE);
                tagErrorProgress.setVisibility(View.INVISIBLE);
                tagRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (tagErrorLayout != null && tagErrorProgress != null && tagRefreshLayout != null) {
                tagErrorLayout.setVisibility(View.GONE);
                tagErrorProgress.setVisibility(View.INVISIBLE);
                tagRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the given text in a snackbar through ActivityUtils.showSnackbar, with backButton and
     * anchorLayout as its views.
     */
    public final void showMessage(String searchQuery) {
        ActivityUtils.showSnackbar(this, backButton, anchorLayout, searchQuery, 5);
    }

    /**
     * Moves the keyword to the front of the stored history or, with isDelete true, only removes
     * it, then stores the list comma-joined under smart_view_recent_history_list and reloads
     * recentKeywords from PrefsStore. Saving "f" onto [a,b,c,d,e] drops e and gives [f,a,b,c,d];
     * saving "c" removes it from the middle, leaves four, and gives [c,a,b,d,e].
     */
    public final void saveRecentKeyword(String searchQuery, boolean isDelete) {
        if (recentKeywords != null && tagsHistoryList != null) {
            PrefsStore prefsStore = PrefsStore.getInstance();
            ArrayList<String> keywords = prefsStore.getRecentHistoryList();
            // Removing first keeps each keyword once and lets a repeated search move to the front.
            keywords.remove(searchQuery);
            if (!isDelete) {
                // A list holding five or more entries loses its last entry before the insert.
                if (keywords.size() >= 5) {
                    keywords.remove(keywords.size() - 1);
                }
                keywords.add(0, searchQuery);
            }

            // save
            String allKeywords = TextUtils.join(",", keywords);
            prefsStore.editor.putString("smart_view_recent_history_list", allKeywords);
            prefsStore.editor.apply();

            // Update UI
            recentKeywords.clear();
            recentKeywords.addAll(PrefsStore.getInstance().getRecentHistoryList());
            if (tagsHistoryAdapter != null) {
                tagsHistoryAdapter.notifyDataSetChanged();
            }
            // The recent section and its divider are shown only while history exists.
            if (recentKeywords.size() > 0) {
                recentListLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                recentListLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void hideProgressDialog() {
        dismissDialog();
    }

    /**
     * Undoes a failed results request: stopLoading removes the trailing null loading row and stops
     * the spinner, removeLoadingItem removes a -11 placeholder, and a first page with no results
     * shows the error layout. With stopLoadMore true the adapter's isLoading flag is cleared and
     * ScrollRunnable is posted to the list.
     */
    public final void handleLoadError(int nextPage, boolean stopLoadMore) {
        stopLoading();
        removeLoadingItem();
        if (nextPage == 1) {
            if (items == null || items.size() == 0) {
                ArrayList<JsonListObj> list = new ArrayList<>();
                if (list.size() > 0) {
                    items.addAll(list);
                    allImagesAdapter.notifyItemInserted(allImagesAdapter.getItemCount());
                } else {
                    showError();
                }
            }
        }
        if (stopLoadMore) {
            if (allImagesList != null) {
                if (allImagesAdapter != null) {
                    allImagesAdapter.isLoading = false;
                    allImagesList.post(new ScrollRunnable(this));
                }
            }
        }
    }

    /**
     * Closes the autocomplete dropdown after a submitted search so it does not cover the results.
     */
    public final void dismissSuggestions() {
        if (searchField != null) {
            searchField.dismissDropDown();
        }
    }

    /**
     * Clears tags and refills it with one ListItem per suggestion label, so repeated calls add no
     * duplicates; suggestedTags is refilled first when null or empty. After populateSuggestions
     * the list holds fourteen rows, and the adapter, once it exists, is refreshed as a whole.
     */
    public final void loadTags(Integer nextPage, Boolean isFresh) {
        tags.clear(); // Clear existing tags

        // Ensure suggestedTags is initialized
        if (suggestedTags == null || suggestedTags.isEmpty()) {
            populateSuggestions(); // Fill suggestedTags with the default tags
        }

        // Add suggested tags to the tags list
        for (String suggestedTag : suggestedTags) {
            tags.add(new ListItem(suggestedTag)); // Add suggested tags without pagination
        }

        if (tagsAdapter != null) {
            tagsAdapter.notifyDataSetChanged(); // Notify adapter of data changes
        }
    }

    /**
     * Posts one page of search results for userRequest. Any placeholder row is removed first, and
     * the spinner shows for a fresh load or for page 1 on an empty list. With a stored token the
     * request carries it as a Bearer header; without one, refreshSessionThenLoad fetches a token
     * and its listener calls this method again with the same page and refresh flag.
     */
    public final void searchTemplates(Boolean isFresh, Integer nextPage, String userRequest) {
        removeLoadingItem();
        // Reads as isFresh || (nextPage == 1 && items is empty), because && binds tighter than ||.
        if (isFresh || nextPage == 1 && items.size() == 0) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        String token = PrefsStore.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {
            PageRequest request = new PageRequest();
            request.setPage(nextPage);
            // The sub-category id comes from a string resource and must parse as an integer, or
            // Integer.valueOf throws.
            request.setSubCategoryId(Integer.valueOf(getString(R.string.smart_view_search_sub_cat_id)));
            request.setSearchCategory(userRequest);
            // Ten results per page.
            request.setItemCount(10);
            request.setCountryCode(CountryManager.getInstance().getCountryCode());
            request.setPlatform(1);
            if (PrefsStore.getInstance() != null) {
                // Sends 1 when PrefsStore has caching enabled and 0 otherwise.
                request.setIsCacheEnable(PrefsStore.getInstance() != null ? PrefsStore.getInstance().isCacheEnabled() ? 1 : 0 : 1);
            } else {
                request.setIsCacheEnable(1);
            }
            String requestString = GsonHolder.getGson().toJson(request, PageRequest.class);
            if (allImagesAdapter != null) {
                allImagesAdapter.hasNextPage = false;
            }

            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + token);
            String url = ApiConstants.searchCardsUrl;
            // As in refreshSessionThenLoad, the fifth constructor argument receives the parsed
            // response and the sixth the error; both get nextPage, and the error handler also gets
            // isFresh.
            ApiRequest apiRequest = new ApiRequest<>(url, requestString, SearchResponse.class, headerParams, new TaggedCallback2(this, 8, request, nextPage), new TaggedCallback(this, 3, nextPage, isFresh));
            if (ActivityUtils.isValidActivity(selfActivity)) {
                apiRequest.addParam("api_name", url);
                apiRequest.addParam("request_json", requestString);

                apiRequest.setShouldCache(true);
                // With caching on, a response stays fresh for 24 * 60 * 60 * 1000 = 86,400,000 ms,
                // one day; otherwise the stored entry for this key is invalidated without full
                // expiry, so Volley fetches it again from the network.
                if (PrefsStore.getInstance().isCacheEnabled()) apiRequest.setCacheTtl(24 * 60 * 60 * 1000L);
                else {
                    Cache cache = VolleyQueue.getInstance(selfActivity).getRequestQueue().getCache();
                    cache.invalidate(apiRequest.getCacheKey(), false);
                }
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(selfActivity.getApplicationContext()).add(apiRequest);
            }
        } else {
            // No token yet: nextPage is passed as type, which both session listeners use as their
            // page.
            refreshSessionThenLoad(1, nextPage, isFresh);
        }
    }

    /**
     * Requests a guest session token with an empty body and no caching. SearchResponseListener
     * stores the token and resumes the search at page type with isFresh; SearchErrorListener
     * removes loading rows and shows a connection message.
     */
    public final void refreshSessionThenLoad(int source, int type, Boolean isFresh) {

        String requestString = "";

        ApiRequest request = new ApiRequest<>(ApiConstants.guestLoginUrl, requestString, SessionTokenResponse.class, null, new SearchResponseListener(this, type, isFresh), new SearchErrorListener(this, type));

        if (ActivityUtils.isValidActivity(selfActivity)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(selfActivity).add(request);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (ActivityUtils.isValidActivity(selfActivity)) {
                    selfActivity.finish();
                }
                break;
            // Explore All closes the screen like Back, with no result data set.
            case R.id.btnExploreAll:
                if (ActivityUtils.isValidActivity(selfActivity)) {
                    selfActivity.finish();
                }
                break;

            case R.id.btn_clear:
                // Acts only while the clear button is visible, which the TextWatcher ties to
                // non-empty text; emptying the field also fires that watcher.
                if (clearButton != null && clearButton.getVisibility() == View.VISIBLE) {
                    if (searchField != null) {
                        searchField.setText("");
                    }
                    if (searchResultLayout != null && searchTagLayout != null) {
                        searchResultLayout.setVisibility(View.GONE);
                        searchTagLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_voice:
                // Without a speech recognizer, startActivityForResult throws, which is caught and
                // reported in a snackbar; a result comes back to onActivityResult with code 3000.
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    startActivityForResult(intent, 3000);
                } catch (Throwable ex) {
                    showMessage(getString(R.string.speech_not_supported));
                    ex.printStackTrace();
                }
                break;
            case R.id.btnMoreApp:
                if (ActivityUtils.isValidActivity(selfActivity)) {
                    AppListManager.getInstance().showMoreApps(selfActivity);
                }
                break;
            case R.id.btnSearch:
                if (ActivityUtils.isValidActivity(selfActivity) && searchField != null) {
                    if (ActivityUtils.isValidActivity(selfActivity)) {
                        // Trims the typed text; a blank query shows the tag layout instead of
                        // searching.
                        String key = searchField.getText().toString().trim();
                        if (!key.isEmpty() && ActivityUtils.isValidActivity(selfActivity)) {
                            performSearch(key);
                            dismissSuggestions();
                            searchResultLayout.setVisibility(View.VISIBLE);
                            searchTagLayout.setVisibility(View.GONE);
                            KeyboardUtils.hideKeyboard(selfActivity);
                        } else {
                            searchResultLayout.setVisibility(View.GONE);
                            searchTagLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.labelClearAll:
                try {
                    if (ActivityUtils.isValidActivity(selfActivity)) {

                        // Clearing all history waits for a confirmation dialog whose answer goes
                        // to ClearHistoryDialogListener.
                        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.delete_all_recent_title), getString(R.string.delete_all_recent_message), getString(R.string.delete_all_recent_yes), getString(R.string.delete_all_recent_no));
                        dialog.themeResId = R.style.Delete_MaterialDialog;
                        dialog.callback = new ClearHistoryDialogListener(this);
                        BaseDialogFragment.showDialog(dialog, selfActivity);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fetches the data for one template by id while a non-cancelable please-wait dialog shows;
     * that dialog is created once and shared with showProgressDialog. The request is not cached,
     * and without a token requestSession is called with the id instead.
     */
    public final void loadTemplateById(int id) {
        try {
            if (ActivityUtils.isValidActivity(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String token = PrefsStore.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {
            PageRequest request = new PageRequest();
            request.setJsonId(id);
            request.setIsCacheEnable(PrefsStore.getInstance().isCacheEnabled() ? 1 : 0);
            String requestString = GsonHolder.getGson().toJson(request, PageRequest.class);
            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("Authorization", "Bearer " + token);
            ApiRequest apiRequest = new ApiRequest<>(ApiConstants.jsonDataUrl, requestString, TemplateResponse.class, headerParams, new RequestListener(this), new TemplateErrorListener(this, id, 0));
            if (ActivityUtils.isValidActivity(this)) {
                apiRequest.setShouldCache(false);
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(this).add(apiRequest);
            }
        } else {
            requestSession(id);
        }
    }

    /**
     * Stops the pulse animation, detaches both adapters and clears their click listeners, drops
     * view references, empties items and tags, and cancels the AdManager timer. selfActivity
     * becomes null, so the isValidActivity checks in listeners that answer later are given null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (moreAppPulse != null) {
            moreAppPulse.stop();
            moreAppPulse = null;
        }

        if (allImagesList != null) {
            allImagesList.setAdapter(null);
            allImagesList = null;
        }
        if (tagsList != null) {
            tagsList.setAdapter(null);
            tagsList = null;
        }
        if (allImagesAdapter != null) {
            allImagesAdapter.itemClickListener = null;
            allImagesAdapter = null;
        }
        if (tagsAdapter != null) {
            tagsAdapter.tagClickListener = null;
            tagsAdapter = null;
        }
        if (refreshLayout != null) {
            refreshLayout = null;
        }
        if (scrollTopButton != null) {
            scrollTopButton = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (moreAppButton != null) {
            moreAppButton.setOnClickListener(null);
            moreAppButton = null;
        }
        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout = null;
        }
        if (errorProgress != null) {
            errorProgress = null;
        }
        if (searchField != null) {
            searchField = null;
        }

        // apply for tag
        if (searchTagLayout != null) {
            searchTagLayout.removeAllViews();
            searchTagLayout = null;
        }
        if (searchResultLayout != null) {
            searchResultLayout.removeAllViews();
            searchResultLayout = null;
        }

        if (selectedItem != null) {
            selectedItem = null;
        }
        if (items != null) {
            items.clear();
        }

        if (tags != null) {
            tags.clear();
        }

        if (bannerAdView != null) {
            bannerAdView.removeAllViews();
            bannerAdView = null;
        }
        if (anchorLayout != null) {
            anchorLayout.removeAllViews();
            anchorLayout = null;
        }
        if (selfActivity != null) {
            selfActivity = null;
        }
        if (utilHelper != null) {
            utilHelper = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    /**
     * Wires the screen in order: views are looked up, listeners attached, recent history and the
     * word list loaded, both lists given adapters, and reloadTags called last. That last call must
     * follow the tag adapter setup, which clears tags before creating TagsAdapter; run earlier,
     * its rows would be wiped.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_view_search);
        selfActivity = this;

        // ADJUST_PAN pans the window to keep the focused field in view instead of resizing the
        // layout when the keyboard opens.
        if (ActivityUtils.isValidActivity(this))
            selfActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        backButton = findViewById(R.id.btnBack);
        searchField = findViewById(R.id.searchedTag);
        searchButton = findViewById(R.id.btnSearch);
        voiceButton = findViewById(R.id.btn_voice);
        clearButton = findViewById(R.id.btn_clear);
        micLayout = findViewById(R.id.lay_mice);
        searchLayout = findViewById(R.id.laySearch);

        // Search Tab LayoutOne
        LinearLayout layMain = findViewById(R.id.layMain);

        tagsHistoryList = findViewById(R.id.tagsHistoryRecyclerView);
        recentListLayout = findViewById(R.id.layRecentList);
        // for Clear All
        clearAllLabel = findViewById(R.id.labelClearAll);

        // Search Tab LayoutTwo
        allImagesList = findViewById(R.id.listAllImgByCat);

        // add swipe refresh for search results
        refreshLayout = findViewById(R.id.swipeRefresh);

        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(selfActivity, R.color.colorStart), ContextCompat.getColor(selfActivity, R.color.colorAccent), ContextCompat.getColor(selfActivity, R.color.colorEnd));
            // Swipe gestures are turned off, but setRefreshing still shows the spinner when code
            // calls it.
            refreshLayout.setEnabled(false);
        }

        // add swipe refresh for tag search
        tagRefreshLayout = findViewById(R.id.swipeTagRafresh);

        if (tagRefreshLayout != null) {
            tagRefreshLayout.setColorSchemeColors(ContextCompat.getColor(selfActivity, R.color.colorStart), ContextCompat.getColor(selfActivity, R.color.colorAccent), ContextCompat.getColor(selfActivity, R.color.colorEnd));
            tagRefreshLayout.setEnabled(false);
        }

        scrollTopButton = findViewById(R.id.btnBottomTop);
        // Tag Layout Here
        searchTagLayout = findViewById(R.id.laySearchTag);
        searchResultLayout = findViewById(R.id.laySearchResult);
        tagsList = findViewById(R.id.listTag);
        // more apps
        moreAppButton = findViewById(R.id.btnMoreApp);
        bannerAdView = findViewById(R.id.bannerAdView);
        anchorLayout = findViewById(R.id.anchorView);
        emptyLayout = findViewById(R.id.emptyView);
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(new EmptyClickListener());
        }
        exploreAllButton = findViewById(R.id.btnExploreAll);

        // -----Error View and Empty Views-----
        // For Images View
        errorLayout = findViewById(R.id.errorView);
        TextView errorMessage = findViewById(R.id.labelError);
        errorProgress = findViewById(R.id.errorProgressBar);
        dividerLine = findViewById(R.id.viewLine);
        if (errorMessage != null) {
            // Fills the placeholder in the error text with the app name.
            errorMessage.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        }

        // For Tags View
        tagErrorLayout = findViewById(R.id.tagerrorView);
        TextView errorMessage2 = findViewById(R.id.labelError2);
        tagErrorProgress = findViewById(R.id.errorProgressBar2);
        if (errorMessage2 != null) {
            errorMessage2.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        }

        Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        utilHelper = new ImageLoader(selfActivity);
        // Read again in onResume to notice a purchase made while the screen was away.
        adFree = PrefsStore.getInstance().isPurchased();

        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(selfActivity, R.color.colorStart), ContextCompat.getColor(selfActivity, R.color.colorAccent), ContextCompat.getColor(selfActivity, R.color.colorEnd));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadItems();
                }
            });
        }

        if (tagRefreshLayout != null) {
            tagRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadTags();
                }
            });
        }

        if (backButton != null) backButton.setOnClickListener(this);
        if (moreAppButton != null) moreAppButton.setOnClickListener(this);
        if (searchButton != null) searchButton.setOnClickListener(this);
        if (voiceButton != null) voiceButton.setOnClickListener(this);
        if (clearButton != null) clearButton.setOnClickListener(this);
        if (clearAllLabel != null) clearAllLabel.setOnClickListener(this);
        if (exploreAllButton != null) exploreAllButton.setOnClickListener(this);

        // Populate suggestions
        populateSuggestions();

        try {
            if (moreAppButton != null) {
                // Pulses the more-apps button until onDestroy stops it. Any failure here is only
                // logged.
                moreAppPulse = YoYo.with(Techniques.Pulse)
                        .duration(700)
                        .repeat(YoYo.INFINITE)
                        .playOn(moreAppButton);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // If User Is Not Upgraded
        if (!PrefsStore.getInstance().isPurchased()) {
            // AD INITION
            if (bannerAdView != null && ActivityUtils.isValidActivity(selfActivity))
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, selfActivity, 1);
            if (AdManager.getInstance() != null) AdManager.getInstance().requestNewInterstitialAd(3);
        }

        if (searchField != null) {
            searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action submits; a trimmed-empty query is consumed
                    // without searching, and ignoreNextEdit records that the search key was
                    // handled.
                    if ((actionId == EditorInfo.IME_ACTION_SEARCH) && !v.getText().toString().isEmpty()) {
                        String query = v.getText().toString().trim();
                        if (!query.isEmpty() && ActivityUtils.isValidActivity(selfActivity)) {
                            performSearch(query);
                            dismissSuggestions();
                            KeyboardUtils.hideKeyboard(selfActivity);
                            ignoreNextEdit = true;
                            return true;
                        } else {
                            ignoreNextEdit = true;
                            return true;
                        }
                    } else {
                        ignoreNextEdit = false;
                    }
                    return false;
                }
            });
            // For Text Change
            searchField.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-empty text highlights the search box and shows the clear button in place
                    // of the mic; empty text swaps them back.
                    if (s.length() > 0) {
                        if (ActivityUtils.isValidActivity(selfActivity)) {
                            if (selfActivity != null) {
                                if (searchLayout != null && voiceButton != null && clearButton != null && micLayout != null) {
                                    searchLayout.setBackground(ContextCompat.getDrawable(selfActivity, R.drawable.app_square_border_selected));
                                    clearButton.setVisibility(View.VISIBLE);
                                    micLayout.setVisibility(View.GONE);
                                    voiceButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        if (ActivityUtils.isValidActivity(selfActivity)) {
                            if (selfActivity != null) {
                                if (searchLayout != null && voiceButton != null && clearButton != null && micLayout != null) {
                                    searchLayout.setBackground(ContextCompat.getDrawable(selfActivity, R.drawable.search_square_border));
                                    clearButton.setVisibility(View.GONE);
                                    micLayout.setVisibility(View.VISIBLE);
                                    voiceButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // Whitespace-only text counts as empty and returns to the tag layout with the
                    // keyboard hidden.
                    if (searchField.getText().toString().trim().length() == 0) {
                        // Hide Keyboard
                        KeyboardUtils.hideKeyboard(selfActivity);
                        // Show Layout 1
                        if (searchTagLayout != null) {
                            searchTagLayout.setVisibility(View.VISIBLE);
                        }
                        // Hide Layout 2
                        if (searchResultLayout != null) {
                            searchResultLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allImagesList != null) {
                        allImagesList.scrollToPosition(0);
                    }
                }
            });
        }

        if (errorLayout != null) {
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the progress bar on the error layout while the retry runs; showError
                    // hides it again if the retry ends with no results.
                    if (errorProgress != null) {
                        errorProgress.setVisibility(View.VISIBLE);
                    }
                    reloadItems();
                }
            });
        }

        if (tagErrorLayout != null) {
            tagErrorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagErrorProgress != null) {
                        tagErrorProgress.setVisibility(View.VISIBLE);
                    }
                    reloadTags();
                }
            });
        }

        // Loads the history saved by saveRecentKeyword so the recent section and divider show only
        // when entries exist.
        if (recentKeywords != null) {
            recentKeywords.clear();
            recentKeywords.addAll(PrefsStore.getInstance().getRecentHistoryList());

            // Update UI
            if (recentListLayout != null) {
                if (recentKeywords.size() > 0) {
                    recentListLayout.setVisibility(View.VISIBLE);
                } else {
                    recentListLayout.setVisibility(View.GONE);
                }
            }
        }

        if (recentKeywords != null) {
            if (recentKeywords.isEmpty()) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
            }
        }

        // Load English Words
        enWords.clear();
        if (ActivityUtils.isValidActivity(selfActivity)) {
            // Reads the autocomplete words from the bundled en_words.json; each branch dismisses
            // the progress dialog and leaves enWords empty when the file is empty or yields no
            // word list.
            String getFromJsonFile = AssetUtils.readAssetFile(selfActivity, "en_words.json");
            if (!getFromJsonFile.isEmpty()) {
                JsonReader reader = new JsonReader(new StringReader(getFromJsonFile));
                reader.setLenient(true); // Set lenient parsing for malformed JSON
                EnWordsResponse enWordsResponse = GsonHolder.getGson().fromJson(reader, EnWordsResponse.class);
                if (enWordsResponse != null && enWordsResponse.getEnWords() != null) {
                    dismissDialog();
                    enWords = enWordsResponse.getEnWords();
                } else {
                    dismissDialog();
                    enWords = new ArrayList<>();
                }
            } else {
                dismissDialog();
                enWords = new ArrayList<>();
            }
        } else {
            dismissDialog();
            enWords = new ArrayList<>();
        }

        // Setup autocomplete suggestions
        if (searchField != null && enWords != null && enWords.size() > 0 && ActivityUtils.isValidActivity(selfActivity)) {
            EnglishWordAdapter adapter = new EnglishWordAdapter(selfActivity, searchField, enWords);
            // The adapter reports picked words to this activity.
            adapter.suggestionListener = this;
            searchField.setThreshold(1); // Show suggestions after 1 character
            searchField.setAdapter(adapter);
        }

        if (ActivityUtils.isValidActivity(selfActivity)) {
            if (tagsList != null) {
                // Cleared before the adapter is created; reloadTags at the end of onCreate fills
                // it.
                tags.clear();
                LinearLayoutManager tagsListManager = new LinearLayoutManager(selfActivity);
                tagsListManager.setOrientation(RecyclerView.VERTICAL);
                tagsList.setLayoutManager(tagsListManager);
                tagsAdapter = new TagsAdapter(tagsList, tags);
                tagsList.setAdapter(tagsAdapter);
                // Tag taps, deletions and load-more requests all come back to this activity
                // through these hooks.
                tagsAdapter.tagClickListener = new SearchTagClickListener(this);
                tagsAdapter.tagDeleteListener = new TagDeleteListener(this);
                tagsAdapter.loadMoreCallback = this;
            }
        }

        if (ActivityUtils.isValidActivity(selfActivity)) {
            if (allImagesList != null) {
                items.clear();
                LinearLayoutManager manager = new LinearLayoutManager(selfActivity);
                allImagesList.setLayoutManager(manager);
                // The results adapter gets its own ImageLoader on the application context, apart
                // from utilHelper.
                allImagesAdapter = new AllImagesAdapter(selfActivity, allImagesList, new ImageLoader(selfActivity.getApplicationContext()), items);
                allImagesList.setAdapter(allImagesAdapter);
                allImagesAdapter.itemClickListener = new SearchItemClickListener(this);
                allImagesAdapter.imageLongClickListener = new ImageLongClickListener(this);
                allImagesAdapter.loadMoreCallback = this;
            }
        }

        if (tagsHistoryList != null) {
            if (recentKeywords != null && recentKeywords.size() > 0) {
                recentListLayout.setVisibility(View.VISIBLE);
                tagsHistoryList.setVisibility(View.VISIBLE);
            }
        }

        // RecyclerView:for Keywords
        if (tagsHistoryList != null) {
            // Recent keywords flow left to right and wrap onto new rows, chip style, instead of
            // one column.
            FlexboxLayoutManager tagLayoutManager = new FlexboxLayoutManager(selfActivity);
            tagLayoutManager.setFlexDirection(FlexDirection.ROW);
            tagLayoutManager.setFlexWrap(FlexWrap.WRAP);
            tagsHistoryList.setLayoutManager(tagLayoutManager);
            tagsHistoryAdapter = new TagHistoryAdapter(tagsHistoryList, recentKeywords);
            tagsHistoryAdapter.tagListener = this;
            tagsHistoryList.setAdapter(tagsHistoryAdapter);
        }

        reloadTags();

        handler = new Handler();
        delayedTask = new DispatchRunnable(this, 16);
    }

    /**
     * Pauses the ad manager's timer while the screen is hidden; onResume restarts it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) AdManager.getInstance().pauseTimer();
    }

    /**
     * Re-reads the purchase state each time the screen returns: a purchased user loses the banner
     * and the more-apps button, and a change since the adFree snapshot redraws every result row.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) AdManager.getInstance().resumeTimer();
        if (PrefsStore.getInstance().isPurchased()) {
            if (bannerAdView != null) bannerAdView.setVisibility(View.GONE);
            if (moreAppButton != null) moreAppButton.setVisibility(View.INVISIBLE);
        } else {
            if (moreAppButton != null) moreAppButton.setVisibility(View.VISIBLE);
        }

        PrefsStore.getInstance().isPurchased();
        if (PrefsStore.getInstance().isPurchased() != adFree) {
            adFree = PrefsStore.getInstance().isPurchased();

            if (allImagesAdapter != null) allImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Stops the results spinner and, when ListUtils.getFromEnd(items, -1) returns null, removes
     * the last row, the loading row added by onLoadMore. notifyItemRemoved(items.size()) then
     * names the old last index: with four rows the null at index 3 goes and position 3 is
     * reported.
     */
    public final void stopLoading() {
        // stop refreshing list
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // stop loading progress
        if (items != null && allImagesAdapter != null) {
            if (items.size() > 0 && ListUtils.getFromEnd(items, -1) == null) {
                try {
                    items.remove(items.size() - 1);
                    allImagesAdapter.notifyItemRemoved(items.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes one placeholder row with jsonId -11 when it is last or second last, checking last
     * first. With five rows and the placeholder at index 3, it is removed and position 3, the new
     * size minus one, is reported; a placeholder higher up stays.
     */
    public final void removeLoadingItem() {
        try {
            // if last item
            if (items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null && items.get(items.size() - 1).getJsonId() == -11) {
                items.remove(items.size() - 1);
                allImagesAdapter.notifyItemRemoved(items.size());
                // if second last item
            } else if (items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() != null && items.get(items.size() - 2).getJsonId() == -11) {
                items.remove(items.size() - 2);
                allImagesAdapter.notifyItemRemoved(items.size() - 1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a null loading row onto the list, then fetches page nextPage for currentQuery when
     * isFresh is true. When isFresh is false a second post removes the last row; posts on one view
     * run in order, so the row just added is the one removed.
     */
    @Override
    public final void onLoadMore(int nextPage, Boolean isFresh) {
        if (allImagesList != null && allImagesAdapter != null) {
            // method to get loading item
            allImagesList.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        items.add(null); // to show loading
                        allImagesAdapter.notifyItemInserted(items.size() - 1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (isFresh) {
            searchTemplates(false, nextPage, currentQuery);
        } else {
            if (allImagesList != null && allImagesAdapter != null) {
                allImagesList.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            items.remove(items.size() - 1);
                            allImagesAdapter.notifyItemRemoved(items.size());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Searches for the tapped recent keyword unless the id is -1 or the title is empty, logging it
     * as a recent-tag click.
     */
    @Override
    public final void onTagItemClick(int subCategoryId, String navTitle) {
        dismissSuggestions();
        if (subCategoryId != -1 && navTitle != null && !navTitle.isEmpty()) {
            logSearchEvent(0, "smartview_recent_tag_click", navTitle);
            performSearch(navTitle);
        }
    }

    /**
     * Searches for the picked autocomplete word, logs it as a suggestion click, then closes the
     * dropdown and keyboard.
     */
    @Override
    public final void onSuggestionClick(String suggestion) {
        if (ActivityUtils.isValidActivity(selfActivity) && (!suggestion.isEmpty())) {
            logSearchEvent(0, "smartview_suggestion_tag_click", suggestion);
            performSearch(suggestion);
            dismissSuggestions();
            KeyboardUtils.hideKeyboard(selfActivity);
        }
    }

    @Override
    public final void onLoadMoreTag(int nextPage, Boolean isFresh) {
        // Same pattern as onLoadMore, for the tag list. loadTags rebuilds the whole list at once,
        // so no loading row is added for a fresh load.
        if (!isFresh && tagsList != null && tagsAdapter != null) {
            // method to get loading item
            tagsList.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        tags.add(null); // to show loading
                        tagsAdapter.notifyItemInserted(tags.size() - 1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // A fresh request rebuilds the tags from the suggestion labels; otherwise the loading row
        // posted above is taken out again by a later post on the same queue.
        if (isFresh) {
            loadTags(nextPage, false);
        } else {
            if (tagsList != null && tagsAdapter != null) {
                tagsList.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            tags.remove(tags.size() - 1);
                            tagsAdapter.notifyItemRemoved(tags.size());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks for confirmation before deleting one recent keyword; DeleteKeywordListener gets the
     * answer together with the keyword.
     */
    @Override
    public final void onDeleteRecentKeyword(String recentKeyword) {
        try {
            if (ActivityUtils.isValidActivity(selfActivity)) {
                ConfirmDialog tagDeleteDialog = ConfirmDialog.newInstance(getString(R.string.delete_recent_tag_dialog_title), getString(R.string.delete_recent_tag_dialog_msg), getString(R.string.delete_recent_tag_text_delete), getString(R.string.delete_recent_tag_text_cancel));
                tagDeleteDialog.themeResId = R.style.Delete_MaterialDialog;
                tagDeleteDialog.callback = new DeleteKeywordListener(this, recentKeyword);
                BaseDialogFragment.showDialog(tagDeleteDialog, selfActivity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets suggestedTags to the same fourteen fixed labels on every call, so calling it twice
     * leaves no duplicates.
     */
    public final void populateSuggestions() {
        if (suggestedTags == null) {
            suggestedTags = new ArrayList<>();
        }
        suggestedTags.clear();
        suggestedTags.add("List");
        suggestedTags.add("Process");
        suggestedTags.add("Cycle");
        suggestedTags.add("Timeline");
        suggestedTags.add("Relationship");
        suggestedTags.add("Steps");
        suggestedTags.add("Funnels");
        suggestedTags.add("Comparison");
        suggestedTags.add("Mindmap");
        suggestedTags.add("Agenda");
        suggestedTags.add("Roadmap");
        suggestedTags.add("Circle");
        suggestedTags.add("Table");
        suggestedTags.add("Cognition");
    }

    /**
     * Every query source ends here. The query is written into the field, which fires the
     * TextWatcher, and results reload only when it differs from currentQuery: submitting
     * "Timeline" twice fetches once, yet both times shows the result layout and moves "Timeline"
     * to the front of the history. An empty query just shows the tag layout, and nothing happens
     * until both layouts exist.
     */
    public final void performSearch(String userRequest) {
        if (searchResultLayout != null && searchTagLayout != null) {
            if (!userRequest.isEmpty()) {
                if (searchField != null) {
                    searchField.setText(userRequest);
                    searchField.setSelection(searchField.getText().length());
                }
                if (!currentQuery.equals(userRequest)) {
                    currentQuery = userRequest;
                    KeyboardUtils.hideKeyboard(selfActivity);
                    reloadItems();
                }
                searchResultLayout.setVisibility(View.VISIBLE);
                searchTagLayout.setVisibility(View.GONE);

                saveRecentKeyword(userRequest, false);
            } else {
                searchResultLayout.setVisibility(View.GONE);
                searchTagLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closing the interstitial ends the screen with a null result, as notLoadedYetGoAhead does.
     */
    @Override
    public final void onAdClosed() {
        returnResult(null);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    /**
     * Shows the loading-ad message in the shared progress dialog: creates it on first use, shows
     * it again if hidden, or only updates the text if it is already visible. Failures are only
     * logged.
     */
    @Override
    public final void showProgressDialog() {
        String message = getString(R.string.loading_ad);
        try {
            if (ActivityUtils.isValidActivity(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(message);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(message);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(message);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden; hideProgressDialog and
     * the word-list loading in onCreate both call it.
     */
    public final void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
