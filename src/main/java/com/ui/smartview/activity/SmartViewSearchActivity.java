/*
 * Search screen for SmartView templates. A fixed list of default tags fills the tag list, and
 * typed, spoken, suggested or recent keywords run a paged search whose results fill a second list.
 * loadSearchPage sends each page with the stored session token as a bearer header; with no token
 * it first asks for a guest session, whose listener stores the token and calls loadSearchPage
 * again. Paging goes through the adapters' load-more callbacks, which append a null footer row
 * that stopRefreshAndRemoveLoader removes again. Recent keywords persist in SessionManager,
 * fetchItemById loads one template's JSON by id, and finishWithJson hands a JSON string back to
 * the caller and closes the screen.
 */
package com.ui.smartview.activity;

import unnamed.BaseDialogFragment;

import unnamed.VolleyQueue;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ui.activity.EditorActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.ActivityTask;
import unnamed.AdManager;
import unnamed.AnalyticsLogger;
import unnamed.AppUtils;
import unnamed.AssetUtils;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ClearRecentHandler;
import unnamed.ConfirmDialog;
import unnamed.CountryManager;
import unnamed.DeleteRecentHandler;
import unnamed.EmptyClickListener;
import unnamed.EnWordsResponse;
import unnamed.GsonRequest;
import unnamed.InterstitialAdHandler;
import unnamed.KeyboardUtils;
import unnamed.ListUtils;
import unnamed.AppListManager;
import unnamed.LoadMoreCallback2;
import unnamed.TagListener;
import unnamed.TagHistoryAdapter;
import unnamed.ResultClickHandler;
import unnamed.ResultOptionHandler;
import unnamed.ResultsLoadedTask;
import unnamed.SearchErrorHandler;
import unnamed.SearchResponseHandler;
import unnamed.SessionManager;
import unnamed.SessionTokenHandler;
import unnamed.SessionTokenResponse;
import unnamed.SmartViewJsonErrorListener;
import unnamed.SmartViewJsonListener;
import unnamed.TemplateResponse;
import unnamed.PageRequest;
import unnamed.AllImagesAdapter;
import unnamed.SearchResponse;
import unnamed.ListItem;
import unnamed.TagsAdapter;
import unnamed.JsonListObj;
import unnamed.EnglishWordAdapter;
import unnamed.TagClickHandler;
import unnamed.TagSelectHandler;

public class SmartViewSearchActivity extends BaseActivity implements LoadMoreCallback2, View.OnClickListener, TagListener, InterstitialAdHandler.AdListener {

    public RecyclerView tagsHistoryList;
    public LinearLayout recentListLayout;
    public TextView clearAllLabel;
    //ads
    public FrameLayout bannerAdView;
    public RecyclerView resultsList;
    public RecyclerView tagsList;
    public ImageView backButton;
    public ImageView moreAppButton;
    public ImageView searchButton;
    public ImageView voiceButton;
    public SwipeRefreshLayout swipeRefresh;
    public SwipeRefreshLayout swipeTagRefresh;
    public ImageView scrollToTopButton;
    public ImageView clearButton;
    //Loading error
    public RelativeLayout errorLayout;
    public TextView exploreAllButton;
    public ProgressBar errorProgress;
    public RelativeLayout tagErrorLayout;
    public ProgressBar tagErrorProgress;

    public View dividerLine;

    public RelativeLayout emptyLayout;
    public AutoCompleteTextView searchField;
    public LinearLayout searchTagLayout;
    public LinearLayout micLayout;
    public RelativeLayout searchResultLayout;

    public JsonListObj pendingItem;
    public Handler handler;
    public ActivityTask delayedTask;
    public boolean isSearchPending;

    /**
     * Backing list shared with resultsAdapter, so every change here is followed by a matching
     * notify call; a null entry is the loading footer row.
     */
    public ArrayList<JsonListObj> results = new ArrayList<>();
    /**
     * Backing list of tagsAdapter, rebuilt from defaultTags by loadTagPage; a null entry is the
     * tag list's loading row.
     */
    public ArrayList<ListItem> tagItems;

    public ArrayList<String> englishWords;
    /**
     * In-memory copy of the recent-search history, shared with tagsHistoryAdapter and reloaded
     * from SessionManager after each change.
     */
    public ArrayList<String> recentKeywords;
    /**
     * Static, so it is shared by every instance. The search key's handler sets it to true after
     * consuming an action, and logClickEvent or a non-search editor action sets it back to false.
     */
    public static boolean skipNextSearch = false;
    /**
     * Query of the results currently shown; performSearch compares against it to skip a repeated
     * search, and paging and refresh requests reuse it.
     */
    public String query;
    public ImageLoader cacheHelper;
    /**
     * Purchase state last applied to the results list; onResume rebinds the list when
     * SessionManager reports a different value.
     */
    public boolean isAdFree;
    public Gson gson;
    public TagsAdapter tagsAdapter;
    public AllImagesAdapter resultsAdapter;
    /**
     * One dialog shared by showProgressDialog and fetchItemById, created on first use and closed
     * by dismissProgressDialog.
     */
    public ProgressDialog progressDialog;
    public TagHistoryAdapter tagsHistoryAdapter;
    /**
     * Set to this in onCreate and nulled in onDestroy; most callbacks pass it to
     * AppUtils.isValidActivity before touching views.
     */
    public SmartViewSearchActivity hostActivity;
    public RelativeLayout searchLayout;
    public ArrayList<String> defaultTags;
    private YoYo.YoYoString moreAppPulse;

    /**
     * Constructor that initializes variables
     */
    public SmartViewSearchActivity() {
        String str = ApiConstants.serverUrl;
        query = "";
        isAdFree = false;
        results = new ArrayList<>();
        englishWords = new ArrayList<>();
        recentKeywords = new ArrayList<>();
        tagItems = new ArrayList<>();
        defaultTags = new ArrayList<>();
    }

    /**
     * Loads default SmartView tags from predefined list
     */
    public final void loadDefaultTags() {
        // The list is cleared rather than appended to, so repeated calls keep exactly the fourteen
        // names below, once each.
        if (defaultTags == null) {
            defaultTags = new ArrayList<>();
        } else {
            defaultTags.clear();
        }
        
        // Add the predefined tags
        defaultTags.add("List");
        defaultTags.add("Process");
        defaultTags.add("Cycle");
        defaultTags.add("Timeline");
        defaultTags.add("Relationship");
        defaultTags.add("Steps");
        defaultTags.add("Funnels");
        defaultTags.add("Comparison");
        defaultTags.add("Mindmap");
        defaultTags.add("Agenda");
        defaultTags.add("Roadmap");
        defaultTags.add("Circle");
        defaultTags.add("Table");
        defaultTags.add("Cognition");
    }

    /**
     * Logs user click events for analytics
     *
     * @param itemId    ID of clicked item
     * @param eventName Name of the tracking event
     * @param name      Name associated with the click event
     */
    public static void logClickEvent(int itemId, String eventName, String name) {
        // Resetting skipNextSearch here means any logged click clears the flag that the search key
        // sets.
        skipNextSearch = false;
        AnalyticsLogger instance = AnalyticsLogger.getInstance();
        Bundle bundle = new Bundle();
        // The name is lower-cased, so "Timeline" is logged as "timeline"; a null or empty name
        // leaves the key out. The id is sent as a string, and click_from is fixed to
        // menu_smartview.
        if (name != null && !name.isEmpty()) {
            bundle.putString("name", name.toLowerCase());
        }
        bundle.putString("id", "" + itemId);
        bundle.putString("click_from", "menu_smartview");
        instance.logEvent(eventName, bundle);
    }

    /**
     * Empties the tag list and rebuilds it from page 1. The bitwise test is nonzero only when
     * tagItems has entries and tagsAdapter exists (with no adapter it is 1 & 0 = 0), so the
     * removal notice and the nextPage reset happen only when an attached adapter holds rows.
     */
    public final void refreshTags() {
        if (tagItems != null && ((tagItems.size() > 0 ? 1 : 0) & (tagsAdapter == null ? 0 : 1)) != 0) {
            int size = tagItems.size();
            tagItems.clear();
            tagsAdapter.nextPage = 1;
            tagsAdapter.notifyItemRangeRemoved(0, size);
        }
        // loadTagPage reads neither argument and refills from defaultTags, so this always yields
        // the full default list.
        loadTagPage(1, Boolean.TRUE);
    }

    /**
     * Starts the result list over for the current query: hides the keyboard, empties results,
     * resets the adapter's page counter to 1, and requests page 1 as a refresh, which shows the
     * swipe spinner.
     */
    public final void refreshResults() {
        KeyboardUtils.hideKeyboard(hostActivity);
        // size is taken before clear so that the range-removed notice covers the rows that were
        // there.
        int size = results.size();
        results.clear();
        RecyclerView.Adapter<?> genericResultsAdapter = resultsAdapter;
        if (genericResultsAdapter != null) {
            genericResultsAdapter.notifyDataSetChanged();
            AllImagesAdapter resultsAdapter = this.resultsAdapter;
            resultsAdapter.nextPage = 1;
            resultsAdapter.notifyItemRangeRemoved(0, size);
        }
        // With an empty query, the tag list is also scrolled back to its top.
        if (tagsList != null && query.isEmpty()) {
            tagsList.smoothScrollToPosition(0);
        }
        String str = query;
        loadSearchPage(Boolean.TRUE, 1, str);
    }

    /**
     * Handles when there are no search results
     */
    public final void handleNoResults() {
        // The error view appears only when results is null or empty. Its progress bar stays hidden
        // until a click on the view, wired in onCreate, shows it again and calls refreshResults.
        if (results == null || results.size() == 0) {
            if (errorLayout != null && errorProgress != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    /**
     * Handles empty tag results
     */
    public final void handleTagsEmpty() {
        // Swaps the tag list and its error view: with no tags the error view replaces
        // swipeTagRefresh, otherwise the list comes back. All three views must exist, or nothing
        // changes.
        if (tagItems == null || tagItems.size() == 0) {
            if (tagErrorLayout != null && tagErrorProgress != null && swipeTagRefresh != null) {
                tagErrorLayout.setVisibility(View.VISIBLE);
                tagErrorProgress.setVisibility(View.GONE);
                swipeTagRefresh.setVisibility(View.GONE);
            }
        } else if (tagErrorLayout != null && tagErrorProgress != null && swipeTagRefresh != null) {
            tagErrorLayout.setVisibility(View.GONE);
            tagErrorProgress.setVisibility(View.GONE);
            swipeTagRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a snackbar with the given message
     *
     * @param message Message to show in snackbar
     */
    public final void showSnackbar(String message) {
        // Anchored on errorLayout, so nothing shows before onCreate finds it or after onDestroy
        // nulls it.
        if (errorLayout != null) {
            Snackbar.make(errorLayout, message, 0).show();
        }
    }

    /**
     * Moves tag to the front of the persisted recent history, or with forceDelete only removes it,
     * then reloads recentKeywords and toggles the recent section. Removing first keeps entries
     * unique, and the list is held to five. Saving f onto [a,b,c,d,e] drops e and gives
     * [f,a,b,c,d], while re-saving c gives [c,a,b,d,e].
     */
    public final void saveRecentKeyword(String tag, boolean forceDelete) {
        if (recentKeywords != null && tagsHistoryList != null) {
            SessionManager prefs = SessionManager.getInstance();
            ArrayList<String> modifiableList = prefs.getSmartViewRecentHistory();
            modifiableList.remove(tag);

            if (!forceDelete) {
                if (modifiableList.size() >= 5) {
                    modifiableList.remove(modifiableList.size() - 1);
                }
                modifiableList.add(0, tag);
            }

            // Stored as one comma-joined string under the smart_view_recent_history_list key, then
            // read back through SessionManager so recentKeywords matches what
            // getSmartViewRecentHistory returns.
            String joined = TextUtils.join(",", modifiableList);
            prefs.editor.putString("smart_view_recent_history_list", joined);
            prefs.editor.apply();
            recentKeywords.clear();
            recentKeywords.addAll(SessionManager.getInstance().getSmartViewRecentHistory());
            recentKeywords.size();
            RecyclerView.Adapter<?> adapter = tagsHistoryAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The recent section and its divider show only while at least one keyword remains;
            // deleting the last one hides both.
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
        dismissProgressDialog();
    }

    /**
     * Finishes a page load: stops the spinner, drops the null footer and any placeholder row, and
     * on page 1 with nothing loaded shows the error view. With z set, it also clears the adapter's
     * loading flag and posts ResultsLoadedTask on the list.
     */
    public final void onSearchResultsLoaded(int i, boolean z) {
        stopRefreshAndRemoveLoader();
        removeLoadingItems();
        if (i == 1 && (results == null || results.size() == 0)) {
            // arrayList starts empty and nothing is added before the size test, so this path
            // always reaches handleNoResults.
            ArrayList<JsonListObj> arrayList = new ArrayList<>();
            arrayList.toString();
            if (arrayList.size() > 0) {
                results.addAll(arrayList);
                AllImagesAdapter resultsAdapter = this.resultsAdapter;
                resultsAdapter.notifyItemInserted(resultsAdapter.getItemCount());
            } else {
                handleNoResults();
            }
        }
        if (z && resultsList != null && resultsAdapter != null) {
            resultsAdapter.isLoading = Boolean.FALSE;
            resultsList.post(new ResultsLoadedTask(this));
        }
    }

    public final void dismissSuggestions() {
        AutoCompleteTextView autoCompleteTextView = searchField;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.dismissDropDown();
        }
    }

    @Override
    public final void notLoadedYetGoAhead() {
        finishWithJson(null);
    }

    /**
     * Requests a new session token; its handler goes on with the given id
     *
     * @param jsonId Id of the item to fetch
     */
    public final void fetchPublicResults(final int jsonId) {
        try {
            // Posts an empty JSON object to the guest login URL. SessionTokenHandler receives the
            // token together with jsonId, and failures go to SmartViewJsonListener. The request is
            // queued only while hostActivity is set, uncached, with one retry at the configured
            // timeout.
            GsonRequest<SessionTokenResponse> request = new GsonRequest<>(ApiConstants.guestLoginUrl, "{}",
                    SessionTokenResponse.class, null, new SessionTokenHandler(this, jsonId), new SmartViewJsonListener(this));
            if (hostActivity != null) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, 1.0f));
                VolleyQueue.getInstance(getApplicationContext()).addToRequestQueue(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Any result other than RESULT_OK (-1), such as a cancelled voice prompt, clears text
        // still left in the search field.
        if (i2 != -1) {
            EditText editText = searchField;
            if (editText == null || editText.getText().toString().isEmpty()) {
                Objects.toString(searchField);
            } else {
                searchField.setText("");
            }
        }
        // Request code 3000 matches the speech prompt started in onClick. The first recognized
        // phrase is placed in the field, the cursor moves to its end, and the phrase is searched.
        if (i == 3000 && i2 == -1 && intent != null) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                String str = stringArrayListExtra.get(0);
                if (!str.isEmpty() && searchField != null) {
                    searchField.setText(str);
                    EditText editText2 = searchField;
                    editText2.setSelection(editText2.getText().toString().length());
                    performSearch(str);
                    dismissSuggestions();
                }
            }
        }
    }

    @Override
    public final void onAdClosed() {
        finishWithJson(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (AppUtils.isValidActivity(hostActivity)) {
                    hostActivity.finish();
                }
                break;
            // Explore All closes the screen, just like Back.
            case R.id.btnExploreAll:
                if (AppUtils.isValidActivity(hostActivity)) {
                    hostActivity.finish();
                }
                break;
            case R.id.btnMoreApp:
                if (AppUtils.isValidActivity(hostActivity)) {
                    AppListManager.getInstance().showMoreApps(hostActivity);
                }
                break;
            case R.id.btnSearch:
                // A blank trimmed field switches back to the tag layout instead of searching.
                if (AppUtils.isValidActivity(hostActivity) && searchField != null && AppUtils.isValidActivity(hostActivity)) {
                    String trim = searchField.getText().toString().trim();
                    if (!trim.isEmpty() && AppUtils.isValidActivity(hostActivity)) {
                        performSearch(trim);
                        dismissSuggestions();
                        searchResultLayout.setVisibility(View.VISIBLE);
                        searchTagLayout.setVisibility(View.GONE);
                        KeyboardUtils.hideKeyboard(hostActivity);
                    } else {
                        searchResultLayout.setVisibility(View.GONE);
                        searchTagLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btn_clear:
                // Acts only while the clear button is visible, which the TextWatcher in onCreate
                // allows only while the field holds text.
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
                try {
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    // If no activity handles the speech intent, startActivityForResult throws, and
                    // a snackbar reports it instead.
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    startActivityForResult(intent, 3000);
                } catch (Throwable th) {
                    showSnackbar(getString(R.string.speech_not_supported));
                    th.printStackTrace();
                }
                break;
            case R.id.labelClearAll:
                // Asks for confirmation before clearing all recent keywords; ClearRecentHandler
                // receives the dialog's answer.
                try {
                    if (AppUtils.isValidActivity(hostActivity)) {
                        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.delete_all_recent_title),
                                getString(R.string.delete_all_recent_message),
                                getString(R.string.delete_all_recent_yes),
                                getString(R.string.delete_all_recent_no));
                        confirmDialog.themeResId = R.style.Delete_MaterialDialog;
                        confirmDialog.callback = new ClearRecentHandler(this);
                        BaseDialogFragment.showDialog(confirmDialog, hostActivity);
                    }
                } catch (Throwable th3) {
                    th3.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_smartview_search);
        // Set first because the color lookups, loaders and adapters below use it as their Context.
        hostActivity = this;

        backButton = findViewById(R.id.btnBack);
        searchField = findViewById(R.id.searchedTag);
        searchButton = findViewById(R.id.btnSearch);
        voiceButton = findViewById(R.id.btn_voice);
        clearButton = findViewById(R.id.btn_clear);
        micLayout = findViewById(R.id.lay_mice);
        searchLayout = findViewById(R.id.laySearch);
        LinearLayout layout = findViewById(R.id.layMain);
        tagsHistoryList = findViewById(R.id.tagsHistoryRecyclerView);
        recentListLayout = findViewById(R.id.layRecentList);
        clearAllLabel = findViewById(R.id.labelClearAll);
        resultsList = findViewById(R.id.listAllImgByCat);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(hostActivity, R.color.colorStart),
                    ContextCompat.getColor(hostActivity, R.color.colorAccent),
                    ContextCompat.getColor(hostActivity, R.color.colorEnd));
            // The pull gesture is disabled, but the spinner is still driven from code through
            // setRefreshing.
            swipeRefresh.setEnabled(false);
        }
        swipeTagRefresh = findViewById(R.id.swipeTagRafresh);
        if (swipeTagRefresh != null) {
            swipeTagRefresh.setColorSchemeColors(
                    ContextCompat.getColor(hostActivity, R.color.colorStart),
                    ContextCompat.getColor(hostActivity, R.color.colorAccent),
                    ContextCompat.getColor(hostActivity, R.color.colorEnd));
            swipeTagRefresh.setEnabled(false);
        }
        scrollToTopButton = findViewById(R.id.btnBottomTop);
        searchTagLayout = findViewById(R.id.laySearchTag);
        searchResultLayout = findViewById(R.id.laySearchResult);
        tagsList = findViewById(R.id.listTag);
        moreAppButton = findViewById(R.id.btnMoreApp);
        bannerAdView = findViewById(R.id.bannerAdView);
        emptyLayout = findViewById(R.id.emptyView);
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(new EmptyClickListener());
        }
        exploreAllButton = findViewById(R.id.btnExploreAll);
        errorLayout = findViewById(R.id.errorView);
        TextView textView = findViewById(R.id.labelError);
        errorProgress = findViewById(R.id.errorProgressBar);
        dividerLine = findViewById(R.id.viewLine);
        if (textView != null) {
            textView.setText(String.format(getString(R.string.err_error_list),
                    getString(com.karumi.dexter.R.string.app_name)));
        }
        tagErrorLayout = findViewById(R.id.tagerrorView);
        TextView textView2 = findViewById(R.id.labelError1);
        tagErrorProgress = findViewById(R.id.errorProgressBar);
        if (textView2 != null) {
            textView2.setText(String.format(getString(R.string.err_error_list),
                    getString(com.karumi.dexter.R.string.app_name)));
        }
        Integer.parseInt(getString(R.string.sticker_sub_cat_id));
        gson = new Gson();
        SmartViewSearchActivity host = hostActivity;
        cacheHelper = new ImageLoader(host);
        // Seeds isAdFree with the stored purchase state so that onResume can detect a later
        // change.
        isAdFree = SessionManager.getInstance().isPurchased();
        // The keyboard height is the gap between the root view's height and the bottom of the
        // visible frame. With a height of 2000 and a visible bottom of 1200, the gap is 800, above
        // the 300 threshold, so the banner hides; once the keyboard closes, the banner returns
        // unless ads were purchased.
        final View rootView = getWindow().getDecorView().getRootView();
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    int height = rootView.getRootView().getHeight();
                    int i = height - rect.bottom;
                    boolean z = skipNextSearch;
                    // Hide the banner while the keyboard takes more than 15% of the screen
                    if (((double) i) > ((double) height) * 0.15d) {
                        if (bannerAdView != null) {
                            bannerAdView.setVisibility(View.GONE);
                        }
                    } else if (!SessionManager.getInstance().isPurchased() && bannerAdView != null) {
                        bannerAdView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(hostActivity, R.color.colorStart),
                    ContextCompat.getColor(hostActivity, R.color.colorAccent),
                    ContextCompat.getColor(hostActivity, R.color.colorEnd));
            // Refresh listeners are attached although the gesture is disabled; they reload through
            // refreshResults and refreshTags.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    boolean z = skipNextSearch;
                    String str = query;
                    refreshResults();
                }
            });
        }
        if (swipeTagRefresh != null) {
            swipeTagRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    boolean z = skipNextSearch;
                    String str = query;
                    refreshTags();
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (moreAppButton != null) {
            moreAppButton.setOnClickListener(this);
        }
        if (searchButton != null) {
            searchButton.setOnClickListener(this);
        }
        if (voiceButton != null) {
            voiceButton.setOnClickListener(this);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(this);
        }
        if (clearAllLabel != null) {
            clearAllLabel.setOnClickListener(this);
        }
        if (exploreAllButton != null) {
            exploreAllButton.setOnClickListener(this);
        }
        loadDefaultTags();
        try {
            if (moreAppButton != null) {
                // Pulses the more-apps button endlessly (repeat -1); onDestroy stops it through
                // moreAppPulse.
                moreAppPulse = YoYo.with(Techniques.Pulse).duration(700L).repeat(-1).playOn(moreAppButton);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // Only users without a purchase get the adaptive banner and an interstitial request.
        if (!SessionManager.getInstance().isPurchased()) {
            if (bannerAdView != null && AppUtils.isValidActivity(hostActivity))
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, hostActivity, 1);
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(3);
            }
        }

        if (searchField != null) {
            searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Only action id 3 (IME_ACTION_SEARCH) with text is handled; other actions
                    // return false so default keyboard handling runs. Returning true consumes the
                    // action, even when the trimmed text turns out blank.
                    if (i != 3 || textView.getText().toString().isEmpty()) {
                        skipNextSearch = false;
                        return false;
                    }
                    boolean z = skipNextSearch;
                    Objects.toString(textView.getText());
                    String trim = textView.getText().toString().trim();
                    if (trim.isEmpty() || !AppUtils.isValidActivity(SmartViewSearchActivity.this.hostActivity)) {
                        skipNextSearch = true;
                        return true;
                    }
                    SmartViewSearchActivity.this.performSearch(trim);
                    SmartViewSearchActivity.this.dismissSuggestions();
                    KeyboardUtils.hideKeyboard(SmartViewSearchActivity.this.hostActivity);
                    skipNextSearch = true;
                    return true;
                }
            });
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Non-empty text switches the box to its selected border, shows the clear
                    // button and hides the mic; empty text reverses this. All four views must
                    // exist for either change.
                    if (charSequence.length() > 0) {
                        if (AppUtils.isValidActivity(hostActivity)) {
                            SmartViewSearchActivity host = hostActivity;
                            if (host != null) {
                                RelativeLayout relativeLayout = searchLayout;
                                if (relativeLayout != null && voiceButton != null && clearButton != null && micLayout != null) {
                                    relativeLayout.setBackground(ContextCompat.getDrawable(host, R.drawable.app_square_border_selected));
                                    clearButton.setVisibility(View.VISIBLE);
                                    micLayout.setVisibility(View.GONE);
                                    voiceButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (AppUtils.isValidActivity(hostActivity)) {
                        SmartViewSearchActivity host = hostActivity;
                        if (host != null) {
                            RelativeLayout relativeLayout = searchLayout;
                            if (relativeLayout != null && voiceButton != null && clearButton != null && micLayout != null) {
                                relativeLayout.setBackground(ContextCompat.getDrawable(host, R.drawable.search_square_border));
                                clearButton.setVisibility(View.GONE);
                                micLayout.setVisibility(View.VISIBLE);
                                voiceButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This check uses trimmed text, so a field holding only spaces shows the clear
                    // button above yet still returns to the tag layout here.
                    if (searchField.getText().toString().trim().length() == 0) {
                        KeyboardUtils.hideKeyboard(hostActivity);
                        if (searchTagLayout != null) {
                            searchTagLayout.setVisibility(View.VISIBLE);
                        }
                        if (searchResultLayout != null) {
                            searchResultLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                }
            });
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (resultsList != null) {
                        resultsList.scrollToPosition(0);
                    }
                }
            });
        }
        // Tapping an error view shows its progress bar and retries the matching list.
        if (errorLayout != null) {
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (errorProgress != null) {
                        errorProgress.setVisibility(View.VISIBLE);
                    }
                    refreshResults();
                }
            });
        }
        if (tagErrorLayout != null) {
            tagErrorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (tagErrorProgress != null) {
                        tagErrorProgress.setVisibility(View.VISIBLE);
                    }
                    refreshTags();
                }
            });
        }
        // The section and divider show only when the stored history has entries.
        if (recentKeywords != null) {
            recentKeywords.clear();
            recentKeywords.addAll(SessionManager.getInstance().getSmartViewRecentHistory());
            recentKeywords.size();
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
        englishWords.clear();
        ArrayList<String> arrayList = new ArrayList<>();
        if (AppUtils.isValidActivity(hostActivity)) {
            // Suggestion words come from the en_words.json asset, parsed leniently. An empty
            // string from readAssetFile, a null parse or a missing word list leaves englishWords
            // empty, and no suggestion adapter is set; every branch dismisses the progress dialog.
            String wordsJson = AssetUtils.readAssetFile(hostActivity, "en_words.json");
            if (!wordsJson.isEmpty()) {
                JsonReader jsonReader = new JsonReader(new StringReader(wordsJson));
                jsonReader.setLenient(true);
                EnWordsResponse enWords = getGson().fromJson(jsonReader, EnWordsResponse.class);
                if (enWords == null || enWords.getEnWords() == null) {
                    dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                    arrayList = enWords.getEnWords();
                }
            } else {
                dismissProgressDialog();
            }
        } else {
            dismissProgressDialog();
        }
        englishWords = arrayList;
        ArrayList<String> arrayList2 = englishWords;
        if (searchField != null && arrayList2 != null && arrayList2.size() > 0 && AppUtils.isValidActivity(hostActivity)) {
            EnglishWordAdapter suggestionAdapter = new EnglishWordAdapter(hostActivity, searchField, englishWords);
            suggestionAdapter.suggestionListener = this;
            // Threshold 1 shows suggestions from the first typed character; picks come back
            // through onSuggestionClick.
            searchField.setThreshold(1);
            searchField.setAdapter(suggestionAdapter);
        }
        if (AppUtils.isValidActivity(hostActivity) && tagsList != null) {
            ArrayList<ListItem> tagItems = this.tagItems;
            if (tagItems != null) {
                tagItems.clear();
            }
            SmartViewSearchActivity host1 = hostActivity;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host1);
            // 1 is LinearLayoutManager.VERTICAL.
            linearLayoutManager.setOrientation(1);
            tagsList.setLayoutManager(linearLayoutManager);
            // tagsAdapter holds the same tagItems list, so loadTagPage refills it in place and
            // only needs notifyDataSetChanged.
            tagsAdapter = new TagsAdapter(tagsList, tagItems);
            tagsList.setAdapter(tagsAdapter);
            tagsAdapter.tagClickListener = new TagClickHandler(this);
            tagsAdapter.tagDeleteListener = new TagSelectHandler(this);
            tagsAdapter.loadMoreCallback = this;
        }
        if (AppUtils.isValidActivity(hostActivity) && resultsList != null) {
            results.clear();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
            resultsList.setLayoutManager(linearLayoutManager);
            // resultsAdapter wraps the results list itself; the activity edits results and reports
            // each change to the adapter.
            resultsAdapter = new AllImagesAdapter(hostActivity, resultsList,
                    new ImageLoader(hostActivity.getApplicationContext()), results);
            resultsList.setAdapter(resultsAdapter);
            resultsAdapter.itemClickListener = new ResultClickHandler(this);
            resultsAdapter.imageLongClickListener = new ResultOptionHandler(this);
            resultsAdapter.loadMoreCallback = this;

        }
        recentKeywords.size();
        if (tagsHistoryList != null) {
            ArrayList<String> arrayList3 = recentKeywords;
            if (arrayList3 != null && arrayList3.size() > 0) {
                recentListLayout.setVisibility(View.VISIBLE);
                tagsHistoryList.setVisibility(View.VISIBLE);
            }
        }
        if (tagsHistoryList != null) {

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(hostActivity);
            // Row direction with wrapping, so recent keywords run left to right and wrap onto new
            // lines.
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);

            tagsHistoryList.setLayoutManager(flexboxLayoutManager);

            tagsHistoryAdapter = new TagHistoryAdapter(tagsHistoryList, recentKeywords);
            tagsHistoryAdapter.tagListener = this;
            tagsHistoryList.setAdapter(tagsHistoryAdapter);
        }
        // Fills the tag list from defaultTags now that tagsAdapter is attached.
        refreshTags();
        handler = new Handler();
        delayedTask = new ActivityTask(this, 17);
    }

    @Override
    public final void onDeleteRecentKeyword(String str) {
        try {
            if (AppUtils.isValidActivity(hostActivity)) {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.delete_recent_tag_dialog_title),
                        getString(R.string.delete_recent_tag_dialog_msg),
                        getString(R.string.delete_recent_tag_text_delete),
                        getString(R.string.delete_recent_tag_text_cancel));
                confirmDialog.themeResId = R.style.Delete_MaterialDialog;
                confirmDialog.callback = new DeleteRecentHandler(this, str);
                BaseDialogFragment.showDialog(confirmDialog, hostActivity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (moreAppPulse != null) {
            moreAppPulse.stop();
            moreAppPulse = null;
        }
        RecyclerView recyclerView = this.resultsList;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.resultsList = null;
        }
        RecyclerView recyclerView2 = this.tagsList;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
            this.tagsList = null;
        }
        AllImagesAdapter instaResultAdapter = this.resultsAdapter;
        if (instaResultAdapter != null) {
            instaResultAdapter.itemClickListener = null;
            this.resultsAdapter = null;
        }
        TagsAdapter tagsForResultAdapter = this.tagsAdapter;
        if (tagsForResultAdapter != null) {
            tagsForResultAdapter.tagClickListener = null;
            this.tagsAdapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh = null;
        }
        if (scrollToTopButton != null) {
            scrollToTopButton = null;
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
        if (searchTagLayout != null) {
            searchTagLayout.removeAllViews();
            searchTagLayout = null;
        }
        if (searchResultLayout != null) {
            searchResultLayout.removeAllViews();
            searchResultLayout = null;
        }
        if (pendingItem != null) {
            pendingItem = null;
        }
        ArrayList<JsonListObj> arrayList = results;
        if (arrayList != null) {
            arrayList.clear();
        }
        ArrayList<ListItem> arrayList2 = tagItems;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        if (bannerAdView != null) {
            bannerAdView = null;
        }
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (cacheHelper != null) {
            cacheHelper = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public final void onLoadMore(final int i, Boolean bool) {
        if (resultsList != null && resultsAdapter != null) {
            resultsList.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        results.add(null);
                        AllImagesAdapter resultsAdapter = SmartViewSearchActivity.this.resultsAdapter;
                        resultsAdapter.notifyItemInserted(results.size() - 1);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        }
        if (bool) {
            String str = query;
            loadSearchPage(Boolean.FALSE, Integer.valueOf(i), str);
        } else if (resultsList != null && resultsAdapter != null) {
            resultsList.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        results.remove(results.size() - 1);
                        AllImagesAdapter resultsAdapter = SmartViewSearchActivity.this.resultsAdapter;
                        resultsAdapter.notifyItemRemoved(results.size());
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same footer handling as onLoadMore, for the tag list. A page request goes to loadTagPage,
     * which rebuilds the whole list at once, so no loading row is added for it.
     */
    @Override
    public final void onLoadMoreTag(final int i, Boolean bool) {
        if (!bool && tagsList != null && tagsAdapter != null) {
            tagsList.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        tagItems.add(null);
                        TagsAdapter tagsForResultAdapter = tagsAdapter;
                        tagsForResultAdapter.notifyItemInserted(tagItems.size() - 1);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        }
        // With bool false, the row added above is removed by a second post that runs after it, so
        // the list ends unchanged.
        if (bool) {
            loadTagPage(i, Boolean.FALSE);
        } else if (tagsList != null && tagsAdapter != null) {
            tagsList.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        tagItems.remove(tagItems.size() - 1);
                        TagsAdapter tagsForResultAdapter = tagsAdapter;
                        tagsForResultAdapter.notifyItemRemoved(tagItems.size());
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The AdManager timer is paused while the screen is in the background and resumed in
        // onResume.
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
        // Purchasers lose the banner and the more-apps button.
        if (SessionManager.getInstance().isPurchased()) {
            FrameLayout frameLayout = this.bannerAdView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            ImageView imageView = this.moreAppButton;
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            ImageView imageView2 = this.moreAppButton;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
        }
        SessionManager.getInstance().isPurchased();
        // When the purchase state differs from isAdFree, for example false before and true now,
        // the flag is updated and every result row is rebound.
        if (SessionManager.getInstance().isPurchased() != isAdFree) {
            isAdFree = SessionManager.getInstance().isPurchased();
            RecyclerView.Adapter<?> adapter = resultsAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuggestionClick(String str) {
        // Logs the picked suggestion with id 0, then searches it and closes the dropdown and
        // keyboard.
        if (AppUtils.isValidActivity(hostActivity) && !str.isEmpty()) {
            logClickEvent(0, "smartview_suggestion_tag_click", str);
            performSearch(str);
            dismissSuggestions();
            KeyboardUtils.hideKeyboard(hostActivity);
        }
    }

    @Override
    public final void onTagItemClick(int i, String str) {
        dismissSuggestions();
        // A position of -1 or an empty tag is ignored; the dropdown is closed either way.
        if (i != -1 && str != null && !str.isEmpty()) {
            logClickEvent(0, "smartview_recent_tag_click", str);
            performSearch(str);
        }
    }

    /**
     * Neither argument is read. The tag list is always rebuilt in full from defaultTags, which are
     * reloaded if empty, so paging and refresh both give the same fourteen tags.
     */
    public final void loadTagPage(Integer number, Boolean bool) {
        tagItems.clear();
        if (defaultTags == null || defaultTags.isEmpty()) {
            loadDefaultTags();
        }
        for (String tagName : defaultTags) {
            ListItem tagItem = new ListItem(tagName);
            tagItems.add(tagItem);
        }
        if (tagsAdapter != null) {
            tagsAdapter.notifyDataSetChanged();
        }
    }

    public final void fetchSessionToken(final int i, final int i2, final Boolean bool) {
        // Asks for a guest session with an empty body. SessionResponseListener gets page i2 and
        // bool and calls loadSearchPage again once the token is stored; SearchErrorHandler
        // receives failures, and i is not read. Queued only while hostActivity passes
        // isValidActivity, uncached, with one retry.
        GsonRequest<SessionTokenResponse> request = new GsonRequest<>(ApiConstants.guestLoginUrl, "",
                SessionTokenResponse.class, null,
                new SessionResponseListener(this, i2, bool),
                new SearchErrorHandler(this, 1, i2, bool));
        if (AppUtils.isValidActivity(hostActivity)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, 1.0f));
            VolleyQueue.getInstance(hostActivity).addToRequestQueue(request);
        }
    }

    @Override
    public final void showProgressDialog() {
        String str = getString(R.string.loading_ad);
        try {
            if (AppUtils.isValidActivity(this)) {
                Dialog dialog = this.progressDialog;
                if (dialog == null) {
                    this.progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    this.progressDialog.setMessage(str);
                    this.progressDialog.setProgressStyle(0);
                    this.progressDialog.setIndeterminate(true);
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.show();
                } else if (!dialog.isShowing()) {
                    this.progressDialog.setMessage(str);
                    this.progressDialog.show();
                } else if (this.progressDialog.isShowing()) {
                    this.progressDialog.setMessage(str);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final Gson getGson() {
        // Rebuilt lazily because onDestroy nulls the field.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Loads one template's JSON by id and shows the wait dialog first, leaving it open. With no
     * session token, the request goes through fetchPublicResults, whose handler gets the same id.
     * Otherwise the id and cache flag are posted with a bearer header to the JSON data URL, and
     * the answer goes to SmartViewJsonListener.
     */
    public final void fetchItemById(final int i) {
        try {
            if (AppUtils.isValidActivity(this)) {
                Dialog dialog = progressDialog;
                if (dialog == null) {
                    this.progressDialog = new ProgressDialog(this,
                            R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(0);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!dialog.isShowing()) {
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        final String userToken = SessionManager.getInstance().getSessionToken();
        if (userToken == null || userToken.length() == 0) {
            fetchPublicResults(i);
            return;
        }
        PageRequest smartViewRequest = new PageRequest();
        smartViewRequest.setJsonId(i);
        // The cache flag is sent as an int, 1 or 0.
        smartViewRequest.setIsCacheEnable(SessionManager.getInstance().isCacheEnabled() ? 1 : 0);
        String jsonRequest = getGson().toJson(smartViewRequest, PageRequest.class);
        Map<String, String> customHeaders = new HashMap<>();
        customHeaders.put("Authorization", "Bearer " + userToken);
        final String endpoint = ApiConstants.jsonDataUrl;
        GsonRequest<TemplateResponse> request = new GsonRequest<>(endpoint, jsonRequest,
                TemplateResponse.class, customHeaders,
                new SmartViewJsonListener(this), new SmartViewJsonErrorListener(this, i));
        if (AppUtils.isValidActivity(this)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, 1.0f));
            VolleyQueue.getInstance(this).addToRequestQueue(request);
        }
    }

    public final void finishWithJson(String jsonString) {
        // Returns RESULT_OK with the JSON under EXTRA_SVG_SMART_VIEW_JSON, which may be null as it
        // is from onAdClosed, then closes the screen.
        if (AppUtils.isValidActivity(hostActivity)) {
            setResult(-1, new Intent(hostActivity, EditorActivity.class)
                    .putExtra("EXTRA_SVG_SMART_VIEW_JSON", jsonString));
            finish();
        }
    }

    /**
     * Performs search operation with the given query
     *
     * @param searchQuery Search query to execute
     */
    public final void performSearch(String searchQuery) {
        // Does nothing unless both layouts exist. The field is set to the query, with the cursor
        // moved to its end.
        if (searchResultLayout != null && searchTagLayout != null) {
            if (!searchQuery.isEmpty()) {
                if (searchField != null) {
                    searchField.setText(searchQuery);
                    searchField.setSelection(searchField.getText().length());
                }

                // Only a new query reloads results. Searching "List" while "List" is shown skips
                // the request but still shows the results layout and moves "List" to the front of
                // the recent history.
                if (!query.equals(searchQuery)) {
                    query = searchQuery;
                    KeyboardUtils.hideKeyboard(hostActivity);
                    refreshResults();
                }

                searchResultLayout.setVisibility(View.VISIBLE);
                searchTagLayout.setVisibility(View.GONE);
                saveRecentKeyword(searchQuery, false);
            } else {
                searchResultLayout.setVisibility(View.GONE);
                searchTagLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Loads a search page with the given query
     *
     * @param isRefresh    Whether the page is being refreshed
     * @param pageNumber   Page number to load
     * @param searchString Search string to use
     */
    public final void loadSearchPage(Boolean isRefresh, Integer pageNumber, String searchString) {
        // Placeholder rows are removed before a new page is requested.
        removeLoadingItems();

        // The spinner shows on a refresh or on a first page with nothing listed; isRefresh is
        // unboxed, so it must not be null.
        if (isRefresh || (pageNumber == 1 && results.size() == 0)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
        }

        String sessionToken = SessionManager.getInstance().getSessionToken();
        // Without a token, a guest session is fetched first, and its listener calls this method
        // again with the same page and refresh flag.
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchSessionToken(1, pageNumber, isRefresh);
            return;
        }

        PageRequest body = new PageRequest();
        body.setPage(pageNumber);
        // The sub-category id comes from a string resource and must parse as an integer; each page
        // asks for 10 items.
        body.setSubCategoryId(Integer.valueOf(getString(R.string.smart_view_search_sub_cat_id)));
        body.setSearchCategory(searchString);
        body.setItemCount(Integer.valueOf(10));
        body.setCountryCode(CountryManager.getInstance().getCountryCode());
        body.setPlatform(1);
        if (SessionManager.getInstance() != null) {
            // The cache flag falls back to 1 only when SessionManager has no instance.
            body.setIsCacheEnable(SessionManager.getInstance() != null ? (SessionManager.getInstance().isCacheEnabled() ? 1 : 0) : 1);
        } else {
            body.setIsCacheEnable(1);
        }

        String jsonString = getGson().toJson(body, PageRequest.class);
        if (resultsAdapter != null) {
            // The adapter's loading flag is cleared as soon as the request body is built.
            resultsAdapter.isLoading = false;
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);
        final String url = ApiConstants.searchCardsUrl;
        // SearchResponseHandler gets the request body and page number; SearchErrorHandler gets the
        // page number and refresh flag.
        GsonRequest<SearchResponse> request = new GsonRequest<>(url, jsonString,
                SearchResponse.class, headers,
                new SearchResponseHandler(this, 7, body, pageNumber),
                new SearchErrorHandler(this, 2, pageNumber, isRefresh));
        if (AppUtils.isValidActivity(hostActivity)) {
            request.putRequestInfo("api_name", url);
            request.putRequestInfo("request_json", jsonString);
            request.setShouldCache(true);
            // With caching on, responses are kept for 86400000 ms (24 hours). With it off, the
            // entry for this cache key is soft-expired, so Volley refreshes it from the network.
            if (SessionManager.getInstance().isCacheEnabled()) {
                request.setCacheExpiry(86400000L);
            } else {
                VolleyQueue.getInstance(hostActivity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }

            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, 1.0f));
            VolleyQueue.getInstance(hostActivity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Hides the error view
     */
    public final void hideErrorView() {
        if (errorLayout != null && errorProgress != null) {
            errorLayout.setVisibility(View.GONE);
            errorProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Removes placeholder items (json id -11) from the end of the results list
     */
    public final void removeLoadingItems() {
        try {
            // Checks the last row, then the one before it, which covers a null footer sitting
            // after the placeholder. For [A, B, P, null] with P's id -11, P is removed at index 2
            // and index 2 is notified. Each candidate is null-checked first, so a null footer is
            // skipped rather than dereferenced; at most one row goes per call.
            if (results.size() > 0 && results.get(results.size() - 1) != null
                    && results.get(results.size() - 1).getJsonId() != null
                    && results.get(results.size() - 1).getJsonId() == -11) {
                results.remove(results.size() - 1);
                resultsAdapter.notifyItemRemoved(results.size());
            } else if (results.size() > 1 && results.get(results.size() - 2) != null
                    && results.get(results.size() - 2).getJsonId() != null
                    && results.get(results.size() - 2).getJsonId() == -11) {
                results.remove(results.size() - 2);
                resultsAdapter.notifyItemRemoved(results.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Stops refresh and removes any loader items
     */
    public final void stopRefreshAndRemoveLoader() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        // Removes one footer row when the entry that ListUtils.getFromEnd(results, -1) returns is
        // null, and notifies its former index.
        if (results != null && resultsAdapter != null && results.size() > 0
                && ListUtils.getFromEnd(results, -1) == null) {
            try {
                results.remove(results.size() - 1);
                resultsAdapter.notifyItemRemoved(results.size());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Dismisses the progress dialog if showing
     */
    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
