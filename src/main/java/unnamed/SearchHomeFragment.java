/*
 * Runs a search screen: autocomplete from a bundled word list, voice input, a paged list of
 * popular tags, recent searches kept in AppPreferences, and paged template results. onViewCreated
 * wires the listeners and builds both adapters, then calls reloadTags and may run a preset search
 * through performSearch. Every search term goes through searchByCategory, which sets categoryName
 * and reaches searchTemplates through reloadSamples; tags load through reloadTags and
 * loadPopularTags. Both fetchers need a session token and, lacking one, call loadSessionThenFetch,
 * which stores a token and repeats the fetch. tagList and sampleJsonList are the adapters' own
 * lists, so each change to them is followed by a notify call.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.stream.JsonReader;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Also acts as the listener for its adapters, tag rows and interstitial ads, so the override
 * methods further down are called back from those objects. The public static helpers take the
 * fragment as an argument instead of using this, so code outside an instance method can call them
 * with a fragment reference.
 */
public class SearchHomeFragment extends BaseFragment2 implements LoadMoreCallback2, View.OnClickListener, TagListener, InterstitialAdHandler.AdListener {
    public static final String TAG = SearchHomeFragment.class.getSimpleName();
    /**
     * Host activity, copied from baseActivity in onAttach and set to null in onDestroy and
     * onDetach. Callbacks check it with ActivityUtils.isValid before touching views, because
     * network replies can arrive after the fragment has gone.
     */
    Activity activity;
    /**
     * Passed to EditActivity as the orientation extra; nothing in this class changes it from
     * ApiConstants.defaultPage.
     */
    private int ori_type = ApiConstants.defaultPage;
    /**
     * The same list instance is handed to SampleImgAdapter, so it is the data the result list
     * shows. onLoadMore appends null as a loading row, and an entry with json id -11 is treated as
     * a footer. reloadSamples and onDestroyView empty the list.
     */
    ArrayList<JsonListObj> sampleJsonList = new ArrayList<>();
    RecyclerView listBgImg;
    SampleImgAdapter bgImageAdapterNEW;
    /**
     * Created in onCreate from the activity and dropped in onDestroy and onDetach. The sample
     * adapter is given its own ImageLoader, built from the application context.
     */
    private ImageLoader imageLoader;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Spinner for the tag list. Its pull gesture is disabled in onCreateView, so it only spins
     * when loadPopularTags calls setRefreshing(true). It stops in hideTagLoader or
     * stopTagRefreshing.
     */
    private SwipeRefreshLayout swipeTagRafresh;
    ImageView btnBottomTop;
    private ImageView btnClearEdtTx, btnSearchIcon, btnBack, btnVoice;
    LinearLayout layRecentList;
    private LinearLayout layMice, layMain;
    private RelativeLayout errorView;
    private ProgressBar errorProgressBar;
    private View viewRight;
    LinearLayout laySearchTag;
    AutoCompleteTextView searchTagText;
    RelativeLayout laySearchResult;
    RecyclerView listTag;
    private RecyclerView tagsHistoryRecyclerView;
    View viewLine;
    private RelativeLayout tagEerrorView;
    private ProgressBar tagErrorProgressBar;
    PopularTagAdapter tagAdapter;
    /**
     * Template that gotoEditScreen opens. While it is null, gotoEditScreen does nothing, and so do
     * the ad callbacks that lead to it.
     */
    JsonListObj selectedJsonListObj;
    private RelativeLayout laySearch;
    /**
     * Created on the first onCreateView call's successor, onCacheResponse, on the calling thread's
     * looper, and reused there to delay cached tag results by 500 ms.
     */
    private Handler cacheHandler;
    private TagHistoryAdapter tagHistoryAdapter;
    /**
     * Replaced in onViewCreated by the list parsed from en_words.json, or by an empty list, and
     * given to EnglishWordAdapter for autocomplete.
     */
    private ArrayList<String> wordList = new ArrayList<>();
    /**
     * Mirror of the stored recent searches, shared with TagHistoryAdapter. It is refilled in place
     * with clear and addAll and never reassigned, so the adapter keeps reading the same list.
     */
    ArrayList<String> recentTagsHistoryList = new ArrayList<>();
    /**
     * Shared with PopularTagAdapter as its data. Null entries are loading rows added by
     * onLoadMoreTag, and an entry with id -11 is a footer.
     */
    ArrayList<ListItem> tagList = new ArrayList<>();
    /**
     * Current search term, empty until the first search. searchByCategory reloads only when a new
     * term differs from it, and later pages, pull refresh and the session retry all reuse it.
     */
    String categoryName = "";
    private TextView labelClearAll;
    /**
     * Request code for the speech recognizer; onActivityResult reads recognition results only for
     * this code.
     */
    private final int REQUEST_SPEECH_RECOGNIZER = 3000;
    /**
     * Sub category id sent with every popular tag request. It is parsed in onAttach from a string
     * resource, and a non-numeric value would make Integer.parseInt throw there.
     */
    private int sticker_sub_cat_id = 0;
    /**
     * Ad-free state as seen at creation. onResume compares it with the stored value and redraws
     * the results when the two differ.
     */
    private boolean isPurchase = false;
    long lastTimeClicked=0;

    // Returns the tags of the given list whose id is not already in the tag list.
    public static ArrayList<ListItem> filterNewTags(SearchHomeFragment fragment, ArrayList<ListItem> tagArrayList) {
        ArrayList<ListItem> toBeAdded = new ArrayList<>();
        // With nothing shown yet, the incoming list is taken whole, without any id check.
        if (fragment.tagList.size() == 0) {
            toBeAdded.clear();
            toBeAdded.addAll(tagArrayList);
        } else if (tagArrayList != null && tagArrayList.size() != 0) {
            // Otherwise each incoming tag is kept only if no shown tag has the same id. For
            // example, with ids 1, 2 and 3 shown and ids 2 and 4 arriving, only the tag with id 4
            // is returned.
            for (ListItem tagItem : tagArrayList) {
                int ncatId = tagItem.getId();
                boolean isExist = false;
                for (ListItem item : fragment.tagList) {
                    // getId() returns a boxed Integer; comparing it with the int unboxes it, so
                    // values are compared rather than references, and null rows such as loading
                    // placeholders are skipped.
                    if (item != null && item.getId() != null && item.getId() == ncatId) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    toBeAdded.add(tagItem);
                }
            }
        }
        return toBeAdded;
    }

    /**
     * Called when a tag page brings nothing new or fails. It clears the spinner and footer, shows
     * the retry view if the first page left the list empty, and reopens loading when more pages
     * exist.
     */
    public static void onTagsLoadFinished(SearchHomeFragment fragment, int page, boolean hasMore) {
        fragment.hideTagLoader();
        fragment.removeTagLoadingFooter();
        if (page == 1) {
            ArrayList<ListItem> tagList = fragment.tagList;
            if (tagList == null || tagList.size() == 0) {
                ArrayList<ListItem> tagArrayList = new ArrayList<>();
                if (tagArrayList.size() > 0) {
                    fragment.tagList.addAll(tagArrayList);
                    fragment.tagAdapter.notifyItemInserted(fragment.tagAdapter.getItemCount());
                } else {
                    fragment.showTagError();
                }
            }
        }
        // Clearing isLoading lets the adapter ask for a page again. TagReloadRunnable is posted to
        // the list, so it runs from the UI queue after the current work instead of inside it.
        if (hasMore && fragment.listTag != null && fragment.tagAdapter != null) {
            fragment.tagAdapter.isLoading = Boolean.FALSE;
            fragment.listTag.post(new TagReloadRunnable(fragment));
        }
    }

    /**
     * Hides the template error view and its spinner. The session request's error path calls it for
     * tag loads as well as template loads.
     */
    public static void hideErrorView(SearchHomeFragment fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    // Returns the templates of the given list whose json id is not already in the sample list.
    public static ArrayList<JsonListObj> filterNewSamples(SearchHomeFragment fragment, ArrayList<JsonListObj> jsonList) {
        ArrayList<JsonListObj> toBeAdded = new ArrayList<>();
        // Same rule as filterNewTags, keyed on json id: an empty result list takes the whole
        // incoming list.
        if (fragment.sampleJsonList.size() == 0) {
            toBeAdded.clear();
            toBeAdded.addAll(jsonList);
        } else if (jsonList != null && jsonList.size() != 0) {
            for (JsonListObj jsonItem : jsonList) {
                int jsonId = jsonItem.getJsonId();
                boolean isExist = false;
                for (JsonListObj item : fragment.sampleJsonList) {
                    if (item != null && item.getJsonId() != null && item.getJsonId() == jsonId) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    toBeAdded.add(jsonItem);
                }
            }
        }
        return toBeAdded;
    }

    /**
     * Template counterpart of onTagsLoadFinished. It clears the spinner and footer, shows
     * errorView when the first page leaves nothing listed, and reopens loading through
     * SampleReloadRunnable when hasMore is true.
     */
    public static void onSamplesLoadFinished(SearchHomeFragment fragment, int page, boolean hasMore) {
        fragment.hideSampleLoader();
        fragment.removeSampleLoadingFooter();
        if (page == 1) {
            ArrayList<JsonListObj> sampleJsonList = fragment.sampleJsonList;
            if (sampleJsonList == null || sampleJsonList.size() == 0) {
                ArrayList<JsonListObj> JsonListTamp = new ArrayList<>();
                JsonListTamp.toString();
                if (JsonListTamp.size() > 0) {
                    fragment.sampleJsonList.addAll(JsonListTamp);
                    fragment.bgImageAdapterNEW.notifyItemInserted(fragment.bgImageAdapterNEW.getItemCount());
                } else {
                    fragment.showSampleError();
                }
            }
        }
        if (hasMore) {
            if (fragment.listBgImg != null && fragment.bgImageAdapterNEW != null) {
                fragment.bgImageAdapterNEW.isLoading = Boolean.FALSE;
                fragment.listBgImg.post(new SampleReloadRunnable(fragment));
            }
        }
    }

    /**
     * Stops only the tag spinner; it is used when the session request returns no token.
     */
    public static void stopTagRefreshing(SearchHomeFragment fragment) {
        if (fragment.swipeTagRafresh != null) {
            fragment.swipeTagRafresh.setRefreshing(false);
        }
    }

    /**
     * Template counterpart of stopTagRefreshing, used on the same no-token path.
     */
    public static void stopSampleRefreshing(SearchHomeFragment fragment) {
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Look of the search bar while it holds text: selected border and clear button shown, mic
     * hidden. It does nothing unless all four views were found and the fragment is attached.
     */
    public static void showSearchActiveState(SearchHomeFragment fragment) {
        if (ActivityUtils.isValid(fragment.activity) && fragment.isAdded()) {
            final Activity activity1 = fragment.activity;
            if (activity1 != null) {
                if (fragment.laySearch != null && fragment.btnVoice != null && fragment.btnClearEdtTx != null && fragment.layMice != null) {
                    fragment.laySearch.setBackground(ContextCompat.getDrawable(activity1, R.drawable.app_square_border_selected));
                    fragment.btnClearEdtTx.setVisibility(View.VISIBLE);
                    fragment.layMice.setVisibility(View.GONE);
                    fragment.btnVoice.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Look of the empty search bar: plain border and mic shown, clear button hidden.
     * clearSearchServerTemplatesList tests the clear button's visibility, so these two states also
     * decide whether that method acts.
     */
    public static void showSearchIdleState(SearchHomeFragment fragment) {
        if (ActivityUtils.isValid(fragment.activity) && fragment.isAdded()) {
            final Activity activity1 = fragment.activity;
            if (activity1 != null) {
                if (fragment.laySearch != null && fragment.btnVoice != null && fragment.btnClearEdtTx != null && fragment.layMice != null) {
                    fragment.laySearch.setBackground(ContextCompat.getDrawable(activity1, R.drawable.search_square_border));
                    fragment.btnClearEdtTx.setVisibility(View.GONE);
                    fragment.layMice.setVisibility(View.VISIBLE);
                    fragment.btnVoice.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        sticker_sub_cat_id = Integer.parseInt(getString(R.string.sticker_sub_cat_id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        imageLoader = new ImageLoader(activity);
        isPurchase = AppPreferences.getInstance().isPurchasedAdFree();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layView = inflater.inflate(R.layout.fragment_search_home, container, false);
        searchTagText = layView.findViewById(R.id.searchedTag);
        btnSearchIcon = layView.findViewById(R.id.btnSearch);
        btnVoice = layView.findViewById(R.id.btn_voice);
        btnClearEdtTx = layView.findViewById(R.id.btn_clear);
        layMice = layView.findViewById(R.id.lay_mice);
        laySearch = layView.findViewById(R.id.laySearch);
        layMain = layView.findViewById(R.id.layMain);
        tagsHistoryRecyclerView = layView.findViewById(R.id.tagsHistoryRecyclerView);
        layRecentList = layView.findViewById(R.id.layRecentList);
        labelClearAll = layView.findViewById(R.id.labelClearAll);
        listBgImg = layView.findViewById(R.id.listAllImgByCat);
        swipeRefresh = layView.findViewById(R.id.swipeRefresh);
        swipeTagRafresh = layView.findViewById(R.id.swipeTagRafresh);
        btnBottomTop = layView.findViewById(R.id.btnBottomTop);
        btnBack = layView.findViewById(R.id.btnBack);
        laySearchTag = layView.findViewById(R.id.laySearchTag);
        laySearchResult = layView.findViewById(R.id.laySearchResult);
        listTag = layView.findViewById(R.id.listTag);

        errorView = layView.findViewById(R.id.errorView);
        errorProgressBar = layView.findViewById(R.id.errorProgressBar);
        viewLine = layView.findViewById(R.id.viewLine);
        tagEerrorView = layView.findViewById(R.id.tagerrorView);
        tagErrorProgressBar = layView.findViewById(R.id.errorProgressBar2);
        TextView labelTagErrorView = layView.findViewById(R.id.labelError2);
        TextView labelErrorView = layView.findViewById(R.id.labelError);
        if (labelErrorView != null) {
            // Both error labels use the err_error_list format, with the app name filled in as its
            // argument.
            labelErrorView.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        }
        if (labelTagErrorView != null) {
            labelTagErrorView.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        }
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                    ContextCompat.getColor(activity, R.color.colorAccent),
                    ContextCompat.getColor(activity, R.color.colorEnd));
            // Disabling the layout blocks only the pull gesture. setRefreshing still shows the
            // spinner, and that is how the loaders signal progress.
            swipeRefresh.setEnabled(false);
        }
        if (swipeTagRafresh != null) {
            swipeTagRafresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                    ContextCompat.getColor(activity, R.color.colorAccent),
                    ContextCompat.getColor(activity, R.color.colorEnd));
            swipeTagRafresh.setEnabled(false);
        }
        return layView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (ActivityUtils.isValid(baseActivity) && isAdded()) {
            if (swipeRefresh != null) {
                swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorStart),
                        ContextCompat.getColor(activity, R.color.colorAccent),
                        ContextCompat.getColor(activity, R.color.colorEnd));
                // On a pull, restarts the template results from page 1 for the current
                // categoryName; onCreateView has disabled the gesture.
                swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        String str_searchTag = categoryName;
                        reloadSamples();
                    }
                });
            }
            if (swipeTagRafresh != null) {
                // Same for the tag list: a pull reloads tags from page 1.
                swipeTagRafresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        String str_searchTag = categoryName;
                        reloadTags();
                    }
                });
            }
            if (btnBack != null) {
                btnBack.setOnClickListener(this);
            }
            if (btnSearchIcon != null) {
                btnSearchIcon.setOnClickListener(this);
            }
            if (btnVoice != null) {
                btnVoice.setOnClickListener(this);
            }
            if (btnClearEdtTx != null) {
                btnClearEdtTx.setOnClickListener(this);
            }
            if (labelClearAll != null) {
                labelClearAll.setOnClickListener(this);
            }
            // Preloads an interstitial so one can be ready when a template is tapped; ad-free
            // users skip this.
            if (!AppPreferences.getInstance().isPurchasedAdFree()) {
                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(1);
                }
            }
            if (searchTagText != null) {
                // Handles the keyboard's search key. It returns true, consuming the key, whenever
                // the raw text is non-empty, even if trimming leaves nothing to search; for
                // example "  " is consumed but starts no search.
                searchTagText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        if (ActivityUtils.isValid(activity) && isAdded()) {
                            if (i == EditorInfo.IME_ACTION_SEARCH) {

                                if (!textView.getText().toString().isEmpty()) {
                                    String str_searchTag = textView.getText().toString().trim();

                                    if (!str_searchTag.isEmpty()) {
                                        searchByCategory(str_searchTag);
                                        dismissTagDropDown();
                                        KeyboardUtils.hideKeyboard(activity);
                                    }
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }

                        return false;
                    }
                });
                searchTagText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Switches the bar between its active and idle looks on every edit. Typing
                        // the first letter shows the clear button, and deleting the last one
                        // brings the mic back.
                        if (charSequence.length() > 0) {
                            showSearchActiveState(SearchHomeFragment.this);
                        } else {
                            showSearchIdleState(SearchHomeFragment.this);
                        }

                        // Once the trimmed text is empty, the tag panel replaces the results.
                        // categoryName keeps the old term, so searching that same term again shows
                        // the old results without a new request.
                        if (searchTagText.getText().toString().trim().length() == 0) {
                            KeyboardUtils.hideKeyboard(activity);
                            if (laySearchTag != null) {
                                laySearchTag.setVisibility(View.VISIBLE);
                            }
                            if (laySearchResult != null) {
                                laySearchResult.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            if (btnBottomTop != null) {
                // Jumps the template list straight back to its first row.
                btnBottomTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listBgImg != null) {
                            listBgImg.scrollToPosition(0);
                        }
                    }
                });
            }

            if (errorView != null) {
                // Tapping the template error view shows its spinner and restarts the current
                // search from page 1. showSampleError or hideErrorView later set the spinner back
                // to invisible.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (errorProgressBar != null) {
                            errorProgressBar.setVisibility(View.VISIBLE);
                        }
                        reloadSamples();
                    }
                });
            }
            if (tagEerrorView != null) {
                // Tag retry: shows the tag spinner and reloads tags from page 1. hideTagError sets
                // the spinner back to invisible once a reply arrives.
                tagEerrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tagErrorProgressBar != null) {
                            tagErrorProgressBar.setVisibility(View.VISIBLE);
                        }
                        reloadTags();
                    }
                });
            }
            // Loads the stored recent searches into the shared list before TagHistoryAdapter is
            // created further down. Their section is shown only when there is at least one.
            if (recentTagsHistoryList != null) {
                recentTagsHistoryList.clear();
                recentTagsHistoryList.addAll(AppPreferences.getInstance().getRecentHistoryList());
                recentTagsHistoryList.size();
                if (layRecentList != null) {
                    if (recentTagsHistoryList.size() > 0) {
                        layRecentList.setVisibility(View.VISIBLE);
                    } else {
                        layRecentList.setVisibility(View.GONE);
                    }
                }
            }
            // The divider under the recent section follows the same empty or non-empty rule.
            if (recentTagsHistoryList != null) {
                if (recentTagsHistoryList.isEmpty()) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
            // Builds the autocomplete vocabulary from the en_words.json asset. Every branch ends
            // in hideProgressBar and leaves enWords non-null, so an unreadable or empty asset just
            // yields no suggestions.
            wordList.clear();
            ArrayList<String> enWords;
            if (ActivityUtils.isValid(activity) && isAdded()) {
                String loadAlignmentDataJsonString = AssetUtils.readAssetFile(activity, "en_words.json");
                if (!loadAlignmentDataJsonString.isEmpty()) {
                    JsonReader js = new JsonReader(new StringReader(loadAlignmentDataJsonString));
                    // Lenient mode lets Gson accept JSON that strict parsing would refuse.
                    js.setLenient(true);
                    EnWordsResponse response1 = GsonHolder.getGson().fromJson(js, EnWordsResponse.class);
                    if (response1 != null && response1.getEnWords() != null) {
                        hideProgressBar();
                        enWords = response1.getEnWords();
                    } else {
                        hideProgressBar();
                        enWords = new ArrayList<>();
                    }
                } else {
                    hideProgressBar();
                    enWords = new ArrayList<>();
                }
            } else {
                hideProgressBar();
                enWords = new ArrayList<>();
            }
            // wordList now refers to the parsed list itself, and that list is what
            // EnglishWordAdapter receives.
            wordList = enWords;
            if (searchTagText != null) {
                // The adapter is attached only when there is at least one word, so an empty
                // vocabulary leaves the field without a dropdown.
                if (enWords != null && enWords.size() > 0) {
                    if (ActivityUtils.isValid(activity) && isAdded()) {

                        final Activity activity1 = activity;
                        EnglishWordAdapter arrayAdapter = new EnglishWordAdapter(activity1, searchTagText, wordList);
                        arrayAdapter.suggestionListener = this;
                        searchTagText.setThreshold(1);// minimum number of characters needed to be entered to get autocomplete suggestion
                        searchTagText.setAdapter(arrayAdapter);
                    }
                }
            }
            if (ActivityUtils.isValid(activity) && isAdded()) {
                if (listTag != null) {
                    // tagList is emptied before the adapter is built on it, so a recreated view
                    // starts with no tags. Clicks, load-more requests and tag events go to helper
                    // listeners and to this fragment.
                    tagList.clear();
                    final Activity activity1 = activity;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity1);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    listTag.setLayoutManager(layoutManager);
                    tagAdapter = new PopularTagAdapter(tagList);
                    listTag.setAdapter(tagAdapter);
                    tagAdapter.tagClickListener = new TagClickListener(SearchHomeFragment.this);
                    tagAdapter.loadMoreListener = new TagActionListener(SearchHomeFragment.this);
                    tagAdapter.tagListener = this;
                }
            }

            if (ActivityUtils.isValid(activity) && isAdded()) {
                if (listBgImg != null) {
                    // Same for the template list. loadMoreCallback is this fragment, which
                    // implements onLoadMore below.
                    sampleJsonList.clear();
                    final Activity activity1 = activity;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity1);
                    listBgImg.setLayoutManager(layoutManager);

                    bgImageAdapterNEW = new SampleImgAdapter(activity1, listBgImg, new ImageLoader(activity1.getApplicationContext()), sampleJsonList);
                    listBgImg.setAdapter(bgImageAdapterNEW);
                    bgImageAdapterNEW.itemClickListener = new SampleClickListener(SearchHomeFragment.this);
                    bgImageAdapterNEW.loadMoreListener = new SampleLoadMoreListener(SearchHomeFragment.this);
                    bgImageAdapterNEW.loadMoreCallback = SearchHomeFragment.this;
                }
            }
            int size = recentTagsHistoryList.size();
            // Shows the history list once stored searches exist. When there are none, its
            // visibility stays as inflated.
            if (tagsHistoryRecyclerView != null) {
                if (recentTagsHistoryList != null && recentTagsHistoryList.size() > 0) {
                    layRecentList.setVisibility(View.VISIBLE);
                    tagsHistoryRecyclerView.setVisibility(View.VISIBLE);
                }
            }
            if (tagsHistoryRecyclerView != null) {
                // A row-direction flexbox with wrapping lays the recent search chips out left to
                // right and starts a new line when one is full.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                tagsHistoryRecyclerView.setLayoutManager(flexboxLayoutManager);
                tagHistoryAdapter = new TagHistoryAdapter(tagsHistoryRecyclerView, recentTagsHistoryList);
                tagHistoryAdapter.tagListener = SearchHomeFragment.this;
                tagsHistoryRecyclerView.setAdapter(tagHistoryAdapter);
            }


            // Starts the first tag page. Because it is a reset, the tag spinner turns on first.
            reloadTags();
            boolean isListDataSet = tagList.isEmpty();
            // When hosted in BusinessCardMainActivity, makes sure the search fragment is current,
            // then passes the preset SearchArgs tag to whichever fragment is current.
            // performSearch ignores a null or empty tag, so arriving without a preset leaves the
            // tag panel showing.
            if (baseActivity instanceof BusinessCardMainActivity) {
                BusinessCardMainActivity businessCardHomeActivity = (BusinessCardMainActivity) baseActivity;
                if (businessCardHomeActivity != null) {
                    if (ActivityUtils.isValid(businessCardHomeActivity)) {
                        if (!(businessCardHomeActivity.currentFragment instanceof SearchHomeFragment)) {
                            businessCardHomeActivity.openSearchFragment();
                        }
                        Fragment fragment = businessCardHomeActivity.currentFragment;
                        if (fragment instanceof SearchHomeFragment) {
                            ((SearchHomeFragment) fragment).performSearch(SearchArgs.getInstance().searchTag);
                        }
                    }
                }
            }
        }
    }

    /**
     * setText on an AutoCompleteTextView starts filtering and can open the suggestion list, so
     * each programmatic search closes it afterwards.
     */
    public final void dismissTagDropDown() {
        if (searchTagText != null) {
            searchTagText.dismissDropDown();
        }
    }

    /**
     * Gets a guest session token, then repeats the fetch that needed it with the same page and
     * reset flag: webServiceType 0 calls loadPopularTags and 1 calls searchTemplates. The template
     * retry uses categoryName at reply time. Without a usable token, the matching spinner stops
     * and its error view appears. On a network error, the matching load-finished helper runs with
     * hasMore true and a snackbar explains.
     */
    public final void loadSessionThenFetch(final int webServiceType, final int page, final Boolean isResetting) {
        GsonRequest<SessionResponse> sessionRequest = new GsonRequest<>(
                ApiConstants.guestLoginUrl,
                "",
                SessionResponse.class,
                null,
                new Response.Listener<SessionResponse>() {
                    @Override
                    public void onResponse(SessionResponse response) {
                        if (ActivityUtils.isValid(activity) && isAdded()) {
                            if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
                                String sessionToken = response.getResponse().getSessionToken();
                                // A token that is present but empty is treated the same as no
                                // token.
                                if (sessionToken == null || sessionToken.length() <= 0) {
                                    switch (webServiceType) {
                                        case 0://For tags
                                            stopTagRefreshing(SearchHomeFragment.this);
                                            showTagError();
                                            break;
                                        case 1://For samples
                                            stopSampleRefreshing(SearchHomeFragment.this);
                                            showSampleError();
                                            break;
                                    }
                                } else {
                                    // The token is stored first, so the repeated call finds it and
                                    // goes straight to its request instead of coming back here.
                                    AppPreferences.getInstance().setSessionToken(response.getResponse().getSessionToken());
                                    switch (webServiceType) {
                                        case 0://For tags
                                            loadPopularTags(page, isResetting);
                                            break;
                                        case 1://For samples
                                            searchTemplates(isResetting, page, categoryName);
                                            break;
                                    }
                                }
                            } else {
                                switch (webServiceType) {
                                    case 0://For tags
                                        stopTagRefreshing(SearchHomeFragment.this);
                                        showTagError();
                                        break;
                                    case 1://For samples
                                        stopSampleRefreshing(SearchHomeFragment.this);
                                        showSampleError();
                                        break;
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (ActivityUtils.isValid(activity) && isAdded()) {
                            VolleyErrorLogger.getErrorMessage(error);
                            switch (webServiceType) {
                                case 0://For tags
                                    hideErrorView(SearchHomeFragment.this);
                                    // Passing hasMore true clears the adapter's isLoading flag and
                                    // posts the reload runnable, so scrolling can ask again once
                                    // the network returns.
                                    onTagsLoadFinished(SearchHomeFragment.this, page, true);
                                    showSnackBar(getString(R.string.err_no_internet_popular_tags));
                                    break;
                                case 1://For samples
                                    hideErrorView(SearchHomeFragment.this);
                                    onSamplesLoadFinished(SearchHomeFragment.this, page, true);
                                    showSnackBar(getString(R.string.err_no_internet_templates));

                                    break;
                            }
                        }
                    }
                }
        );
        if (ActivityUtils.isValid(activity) && isAdded()) {
            // A session reply is never taken from Volley's cache. The timeout comes from
            // ApiConstants, and retries and backoff use Volley's defaults.
            sessionRequest.setShouldCache(false);
            sessionRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.connectTimeoutMs.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyQueue.getInstance(activity).add(sessionRequest);
        }
    }

    /**
     * Requests one page of popular tags, ten per page, for sticker_sub_cat_id. Replies are
     * deduplicated by id and appended to tagList, and the adapter's page and hasMore are set from
     * the reply so that the next onLoadMoreTag asks for the following page. A missing token goes
     * through loadSessionThenFetch.
     */
    public final void loadPopularTags(final Integer page, final Boolean isResetting) {
        removeTagLoadingFooter();

        try {
            // The spinner is shown for a reset, or for a first page while nothing is listed; later
            // pages rely on the loading row instead.
            if (isResetting || (page == 1 && tagList.size() == 0)) {
                if (swipeTagRafresh != null) {
                    swipeTagRafresh.setRefreshing(true);
                }
            }

            String sessionToken = AppPreferences.getInstance().getSessionToken();
            if (sessionToken == null || sessionToken.length() == 0) {
                loadSessionThenFetch(0, page, isResetting);
            } else {
                PageRequest request = new PageRequest();
                request.setSubCategoryId(sticker_sub_cat_id);
                request.setPage(page);
                request.setIsTemplate(1);
                request.setItemCount(10);
                // The cache flag is 1 if there are no preferences; otherwise it is 1 or 0
                // following isApiCachingEnabled.
                request.setIsCacheEnable(AppPreferences.getInstance() != null ? (AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0) : 1);
                if (tagAdapter != null) {
                    // hasMore stays false while this request is in flight and is set again from
                    // the reply.
                    tagAdapter.hasMore = Boolean.FALSE;
                }
                String requestJson = GsonHolder.getGson().toJson(request, PageRequest.class);

                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("Authorization", "Bearer " + sessionToken);


                String url = ApiConstants.searchTagAltUrl;
                final GsonRequest<TagSearchResponse> gsonRequest = new GsonRequest<TagSearchResponse>(
                        url,
                        requestJson,
                        TagSearchResponse.class,
                        headersMap,
                        new Response.Listener<TagSearchResponse>() {
                            @Override
                            public void onResponse(TagSearchResponse response) {
                                // The spinner, loading row and error view are cleared before the
                                // checks, so even a reply that fails them leaves no spinner
                                // behind.
                                hideTagLoader();
                                removeTagLoadingFooter();
                                hideTagError();
                                if (ActivityUtils.isValid(activity) && isAdded() && tagAdapter != null) {
                                    // Nothing is added unless the data, its hasMore and the code
                                    // are all present.
                                    if (response.getData() != null && response.getData().getHasMore() != null && response.getCode() != null) {
                                        if (response.getData().getTags() != null && response.getData().getTags().size() > 0) {
                                            tagAdapter.isLoading = Boolean.FALSE;
                                            // Skip tags that are already shown.
                                            ArrayList<ListItem> toBeAdded = new ArrayList<>(filterNewTags(SearchHomeFragment.this, response.getData().getTags()));
                                            // On page 1, a reply with only known tags is handled
                                            // as an empty first page through onTagsLoadFinished.
                                            if (page == 1) {
                                                if (toBeAdded.size() > 0) {
                                                    tagList.addAll(toBeAdded);
                                                    // New rows start at the old size. With 20 tags shown
                                                    // and 10 new ones, the size becomes 30 and the
                                                    // insert is reported at position 20 for 10 rows.
                                                    tagAdapter.notifyItemRangeInserted(tagList.size() - toBeAdded.size(), toBeAdded.size());
                                                } else {
                                                    onTagsLoadFinished(SearchHomeFragment.this, page, response.getData().getHasMore());
                                                }
                                            } else {
                                                tagList.addAll(toBeAdded);
                                                tagAdapter.notifyItemRangeInserted(tagList.size() - toBeAdded.size(), toBeAdded.size());
                                            }
                                        } else {
                                            onTagsLoadFinished(SearchHomeFragment.this, page, response.getData().getHasMore());
                                        }
                                        if (tagAdapter != null) {
                                            // The next page is stored only while the server
                                            // reports more. For example, page 2 with hasMore true
                                            // sets the adapter to ask for page 3 next; otherwise
                                            // hasMore stays false and load-more stops.
                                            if (response.getData().getHasMore()) {
                                                tagAdapter.page = page + 1;
                                                tagAdapter.hasMore = Boolean.TRUE;
                                            } else {
                                                tagAdapter.hasMore = Boolean.FALSE;
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (ActivityUtils.isValid(activity) && isAdded()) {
                                    // ApiError codes choose the recovery. Code 400 fetches a fresh
                                    // session and retries, 401 takes errCause as the new token and
                                    // retries at once without a message, and any other code only
                                    // reports. For 400 and the other codes, the message is shown
                                    // and onTagsLoadFinished reopens loading. A 401 with an empty
                                    // errCause does nothing further.
                                    if (error instanceof ApiError) {
                                        boolean useServer2 = false;
                                        ApiError apiError = (ApiError) error;
                                        switch (apiError.getCode()) {
                                            case 400:
                                                loadSessionThenFetch(0, page, isResetting);
                                                useServer2 = true;
                                                break;
                                            case 401:
                                                String errCause = apiError.getErrCause();
                                                if (errCause != null && errCause.length() > 0) {
                                                    AppPreferences.getInstance().setSessionToken(errCause);
                                                    loadPopularTags(page, isResetting);
                                                }
                                                break;
                                            default:
                                                useServer2 = true;
                                                break;
                                        }
                                        if (useServer2) {
                                            showSnackBar(error.getMessage());
                                            onTagsLoadFinished(SearchHomeFragment.this, page, true);
                                        }
                                    } else {
                                        // Any other Volley error gets the generic no-connection
                                        // message for tags.
                                        showSnackBar(getString(R.string.err_no_internet_popular_tags));
                                        onTagsLoadFinished(SearchHomeFragment.this, page, true);
                                    }
                                }
                            }

                        }
                );
                if (ActivityUtils.isValid(activity) && isAdded()) {
                    gsonRequest.addParam("api_name", url);
                    gsonRequest.addParam("request_json", requestJson);
                    // With caching on, the reply is cached for 24 hours, 24 × 3,600,000 =
                    // 86,400,000 ms. With caching off, the stored entry for this cache key is
                    // soft-expired, since false is passed for full expiry, so Volley treats it as
                    // needing a refresh.
                    gsonRequest.setShouldCache(true);
                    if (AppPreferences.getInstance().isApiCachingEnabled()) {
                        gsonRequest.setCacheDuration(24 * DateUtils.HOUR_IN_MILLIS);
                    } else {

                        VolleyQueue.getInstance(activity).getRequestQueue().getCache().invalidate(gsonRequest.getCacheKey(), false);
                    }
                    gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                            ApiConstants.connectTimeoutMs.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleyQueue.getInstance(activity).add(gsonRequest);
                }

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of templates, ten per page, matching searchTemplate under the search sub
     * category, with the country code and platform 1. SearchSuccessListener and
     * SearchErrorListener receive this fragment, the page, and the request or reset flag to handle
     * the reply. A missing token goes through loadSessionThenFetch with type 1.
     */
    public final void searchTemplates(final Boolean isResetList, final Integer page, final String searchTemplate) {
        try {
            removeSampleLoadingFooter();
            // The spinner appears for a reset, or for a first page with nothing listed yet.
            if (isResetList || (page == 1 && sampleJsonList.size() == 0)) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }

            String sessionToken = AppPreferences.getInstance().getSessionToken();


            if (sessionToken == null || sessionToken.length() == 0) {
                loadSessionThenFetch(1, page, isResetList);
            } else {

                PageRequest request = new PageRequest();
                request.setPage(page);
                // Integer.valueOf throws if the search_sub_cat_id string is not a number; the
                // catch below then swallows it and no request is sent.
                request.setSubCategoryId(Integer.valueOf(getString(R.string.search_sub_cat_id)));
                request.setSearchCategory(searchTemplate);
                request.setItemCount(10);
                request.setCountryCode(CountryManager.getInstance().getCountryCode());
                request.setPlatform(1);

                if (AppPreferences.getInstance() != null) {
                    // Both branches give 1 when preferences are missing; otherwise the flag is 1
                    // with caching on and 0 with it off.
                    request.setIsCacheEnable(AppPreferences.getInstance() != null ? (AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0) : 1);
                } else {
                    request.setIsCacheEnable(1);
                }

                String requestJson = GsonHolder.getGson().toJson(request, PageRequest.class);

                if (bgImageAdapterNEW != null) {
                    // hasNextPage stays false while this page is loading.
                    bgImageAdapterNEW.hasNextPage = Boolean.FALSE;
                }
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("Authorization", "Bearer " + sessionToken);

                String url = ApiConstants.searchCardsUrl;
                final GsonRequest<SearchTemplatesResponse> gsonRequest = new GsonRequest<SearchTemplatesResponse>(
                        url,
                        requestJson,
                        SearchTemplatesResponse.class,
                        headersMap,
                        new SearchSuccessListener(this, request, page),
                        new SearchErrorListener(this, page, isResetList));
                if (ActivityUtils.isValid(activity) && isAdded()) {
                    gsonRequest.addParam("api_name", url);
                    gsonRequest.addParam("request_json", requestJson);
                    // Same cache rule as the tag request: 24 hours when caching is enabled, and
                    // soft expiry of the stored entry when it is not.
                    gsonRequest.setShouldCache(true);
                    if (AppPreferences.getInstance().isApiCachingEnabled()) {
                        gsonRequest.setCacheDuration(24 * DateUtils.HOUR_IN_MILLIS);
                    } else {

                        VolleyQueue.getInstance(activity).getRequestQueue().getCache().invalidate(gsonRequest.getCacheKey(), false);
                    }
                    gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                            ApiConstants.connectTimeoutMs.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleyQueue.getInstance(activity.getApplicationContext()).add(gsonRequest);
                }

            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the term in the field with the cursor at the end, and reloads results only when the
     * term differs from categoryName. Either way, the results panel replaces the tag panel and the
     * term moves to the front of the recent list. Searching "party" twice therefore sends one
     * request, and the second call only moves "party" to the front again. Empty text shows the tag
     * panel.
     */
    public final void searchByCategory(String searchText) {

        if (laySearchResult != null && laySearchTag != null) {
            if (!searchText.isEmpty()) {
                if (searchTagText != null) {
                    // setText also fires the TextWatcher, which switches the bar to its active
                    // look.
                    searchTagText.setText(searchText);
                    searchTagText.setSelection(searchTagText.getText().length());
                }
                if (!categoryName.equals(searchText)) {
                    categoryName = searchText;
                    KeyboardUtils.hideKeyboard(activity);
                    reloadSamples();
                }
                laySearchResult.setVisibility(View.VISIBLE);
                laySearchTag.setVisibility(View.GONE);
                saveRecentTag(searchText, false);
            } else {
                laySearchResult.setVisibility(View.GONE);
                laySearchTag.setVisibility(View.VISIBLE);
            }
        }
    }


    // Removes the loading footer (id -11) from the end of the tag list.
    public final void removeTagLoadingFooter() {
        // The footer is looked for at the last position, then at the one before it, since a null
        // loading row may follow it. For [a, b, footer, null], the footer at index 2 is removed,
        // the size drops to 3, and the removal is reported at 3 - 1 = 2.
        try {
            if (tagList.size() > 0) {
                if (tagList.get(tagList.size() - 1) != null) {
                    if (tagList.get(tagList.size() - 1).getId() != null) {
                        if (tagList.get(tagList.size() - 1).getId() == -11) {
                            tagList.remove(tagList.size() - 1);
                            // After the last entry is removed, the new size equals the removed
                            // index.
                            tagAdapter.notifyItemRemoved(tagList.size());
                            return;
                        }
                    }
                }
            }
            if (tagList.size() > 1) {
                if (tagList.get(tagList.size() - 2) != null) {
                    if (tagList.get(tagList.size() - 2).getId() != null) {
                        if (tagList.get(tagList.size() - 2).getId() == -11) {
                            tagList.remove(tagList.size() - 2);
                            tagAdapter.notifyItemRemoved(tagList.size() - 1);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Removes the loading footer (json id -11) from the end of the sample list.
    public final void removeSampleLoadingFooter() {
        // Same search as removeTagLoadingFooter, run on the template list and matching json id -11
        // at the last or next-to-last position.
        try {
            if (sampleJsonList.size() > 0) {
                if (sampleJsonList.get(sampleJsonList.size() - 1) != null) {
                    if (sampleJsonList.get(sampleJsonList.size() - 1).getJsonId() != null) {
                        if (sampleJsonList.get(sampleJsonList.size() - 1).getJsonId() == -11) {
                            sampleJsonList.remove(sampleJsonList.size() - 1);
                            bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size());
                            return;
                        }
                    }
                }
            }
            if (sampleJsonList.size() > 1) {
                if (sampleJsonList.get(sampleJsonList.size() - 2) != null) {
                    if (sampleJsonList.get(sampleJsonList.size() - 2).getJsonId() != null) {
                        if (sampleJsonList.get(sampleJsonList.size() - 2).getJsonId() == -11) {
                            sampleJsonList.remove(sampleJsonList.size() - 2);
                            bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size() - 1);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the tag spinner and drops a trailing null loading row added by onLoadMoreTag. After
     * the removal, the new size is the removed row's index, and that is what notifyItemRemoved
     * gets.
     */
    public final void hideTagLoader() {
        if (swipeTagRafresh != null) {
            swipeTagRafresh.setRefreshing(false);
        }
        if (tagList.size() > 0) {
            if (ListUtils.getFromEnd(tagList, -1) == null) {
                try {
                    tagList.remove(tagList.size() - 1);
                    tagAdapter.notifyItemRemoved(tagList.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Template counterpart of hideTagLoader; it also checks the list and the adapter for null.
     */
    public final void hideSampleLoader() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (sampleJsonList != null && bgImageAdapterNEW != null) {
            if (sampleJsonList.size() > 0) {
                if (ListUtils.getFromEnd(sampleJsonList, -1) == null) {
                    try {
                        sampleJsonList.remove(sampleJsonList.size() - 1);
                        bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Brings the tag list back and hides the retry view; showTagError hides the list while the
     * retry view is up.
     */
    public final void hideTagError() {
        if (tagEerrorView != null && tagErrorProgressBar != null && swipeTagRafresh != null) {
            tagEerrorView.setVisibility(View.GONE);
            tagErrorProgressBar.setVisibility(View.INVISIBLE);
            swipeTagRafresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties tagList, sets the adapter back to page 1, and asks for page 1 as a reset. With an
     * empty list, the adapter's page is left as it was.
     */
    public final void reloadTags() {
        if (tagList != null) {
            if (tagList.size() > 0 & tagAdapter != null) {
                int size = tagList.size();
                tagList.clear();
                tagAdapter.page = 1;
                tagAdapter.notifyItemRangeRemoved(0, size);
            }
        }
        loadPopularTags(1, true);

    }

    /**
     * Empties the template results, sets the adapter back to page 1, and asks for page 1 of
     * categoryName as a reset. The tag list scrolls to its top only when no term is set.
     */
    public final void reloadSamples() {
        KeyboardUtils.hideKeyboard(activity);
        int size = sampleJsonList.size();
        sampleJsonList.clear();
        if (bgImageAdapterNEW != null) {
            bgImageAdapterNEW.notifyDataSetChanged();
            bgImageAdapterNEW.nextPage = 1;
            bgImageAdapterNEW.notifyItemRangeRemoved(0, size);
        }
        if (listTag != null) {
            if(categoryName.isEmpty()){
                listTag.smoothScrollToPosition(0);
            }
        }
        searchTemplates(true, 1, categoryName);
    }

    /**
     * The error view appears only while no templates are listed; otherwise results from earlier
     * pages stay and the view is hidden.
     */
    public final void showSampleError() {

        if (sampleJsonList == null || sampleJsonList.size() == 0) {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            if (errorView != null && errorProgressBar != null) {
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * With no tags listed, the retry view replaces the tag list; with tags listed, hideTagError
     * keeps the list in view.
     */
    public final void showTagError() {

        if (tagList == null || tagList.size() == 0) {
            if (tagEerrorView != null && tagErrorProgressBar != null && swipeTagRafresh != null) {
                tagEerrorView.setVisibility(View.VISIBLE);
                tagErrorProgressBar.setVisibility(View.INVISIBLE);
                swipeTagRafresh.setVisibility(View.GONE);
            }
        } else {
            hideTagError();
        }

    }

    /**
     * Moves tag to the front of the stored recent searches, or with shouldNotAdd only removes it,
     * then reloads the shared list and the section's visibility from preferences. At most five are
     * kept. Saving f into [a, b, c, d, e] drops e and gives [f, a, b, c, d]; saving c gives [c, a,
     * b, d, e] with nothing dropped, since the old c is removed first. Nothing is stored unless
     * the history view exists.
     */
    public final void saveRecentTag(String tag, boolean shouldNotAdd) {
        if (recentTagsHistoryList != null) {
            if (tagsHistoryRecyclerView != null) {
                AppPreferences preferences = AppPreferences.getInstance();
                ArrayList<String> historyList = preferences.getRecentHistoryList();
                historyList.remove(tag);
                if (!shouldNotAdd) {
                    // Keep at most five recent tags, newest first.
                    if (historyList.size() >= 5) {
                        historyList.remove(historyList.size() - 1);
                    }
                    historyList.add(0, tag);
                }
                // The list is stored as one comma-joined string under "smart_view_recent_history_list".
                String historyText = TextUtils.join(",", historyList);
                preferences.editor.putString("smart_view_recent_history_list", historyText);
                preferences.editor.apply();
                // The shared list is refilled rather than replaced, so TagHistoryAdapter, which
                // holds the same list, sees the new entries after notifyDataSetChanged.
                recentTagsHistoryList.clear();
                recentTagsHistoryList.addAll(AppPreferences.getInstance().getRecentHistoryList());
                recentTagsHistoryList.size();
                if (tagHistoryAdapter != null) {
                    tagHistoryAdapter.notifyDataSetChanged();
                }

                if (recentTagsHistoryList.size() > 0) {
                    layRecentList.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                } else {
                    layRecentList.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Acts only when the clear button is visible, which the TextWatcher ties to the field holding
     * text. Clearing the field fires the watcher, which restores the idle look and the tag panel.
     * The return value tells the caller whether anything was cleared.
     */
    public boolean clearSearchServerTemplatesList() {
        if (btnClearEdtTx != null) {
            if (btnClearEdtTx.getVisibility() == View.VISIBLE) {
                if (searchTagText != null) {
                    searchTagText.setText("");
                }

                if (laySearchResult != null && laySearchTag != null) {
                    laySearchResult.setVisibility(View.GONE);
                    laySearchTag.setVisibility(View.VISIBLE);
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            if (searchTagText != null && !searchTagText.getText().toString().isEmpty()) {
                searchTagText.setText("");
            }
        }
        if (requestCode == REQUEST_SPEECH_RECOGNIZER && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && result.size() > 0) {
                String text = result.get(0);

                if (!text.isEmpty()) {
                    if (searchTagText != null) {
                        searchTagText.setText(text);
                        searchTagText.setSelection(searchTagText.getText().toString().length());
                        searchByCategory(text);
                        dismissTagDropDown();

                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        hideToolbar();
        AppPreferences.getInstance().isPurchasedAdFree();
        if (AppPreferences.getInstance().isPurchasedAdFree() != isPurchase) {
            isPurchase = AppPreferences.getInstance().isPurchasedAdFree();
            if (bgImageAdapterNEW != null) {
                bgImageAdapterNEW.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listBgImg != null) {
            listBgImg.setAdapter(null);
            listBgImg = null;
        }
        if (listTag != null) {
            listTag.setAdapter(null);
            listTag = null;
        }
        if (bgImageAdapterNEW != null) {
            bgImageAdapterNEW.itemClickListener = null;
            bgImageAdapterNEW = null;
        }
        if (tagAdapter != null) {
            tagAdapter.tagClickListener = null;
            tagAdapter = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh = null;
        }
        if (btnBottomTop != null) {
            btnBottomTop = null;
        }
        if (btnBack != null) {
            btnBack.setOnClickListener(null);
            btnBack = null;
        }

        if (errorView != null) {
            errorView.removeAllViews();
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (searchTagText != null) {
            searchTagText = null;
        }
        if (laySearchTag != null) {
            laySearchTag.removeAllViews();
            laySearchTag = null;
        }
        if (laySearchResult != null) {
            laySearchResult.removeAllViews();
            laySearchResult = null;
        }
        if (selectedJsonListObj != null) {
            selectedJsonListObj = null;
        }
        if (sampleJsonList != null) {
            // Clearing the lists means a view created again starts empty, matching the clear calls
            // in onViewCreated.
            sampleJsonList.clear();
        }
        if (tagList != null) {
            tagList.clear();
        }
        if (viewRight != null) {
            viewRight = null;
        }
    }

    @Override
    public void onClick(View objView) {
        switch (objView.getId()) {
            case R.id.btnMoreApp:
                if (ActivityUtils.isValid(activity) && isAdded()) {
                    AppListManager.getInstance().showMoreApps(activity);
                }
                break;
            case R.id.btn_voice:
                try {
                    // startActivityForResult throws when no app can handle the recognition intent,
                    // and the catch turns that into the speech-not-supported message.
                    Intent speechintent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    speechintent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    startActivityForResult(speechintent, REQUEST_SPEECH_RECOGNIZER);
                } catch (Throwable e) {
                    showSnackBar(getString(R.string.speech_not_supported));
                    e.printStackTrace();
                }
                break;
            case R.id.btnSearch:
                if (ActivityUtils.isValid(activity) && isAdded()) {
                    if (searchTagText != null) {
                        String str_searchTag = searchTagText.getText().toString().trim();

                        if (!str_searchTag.isEmpty()) {
                            searchByCategory(str_searchTag);
                            dismissTagDropDown();
                            laySearchResult.setVisibility(View.VISIBLE);
                            laySearchTag.setVisibility(View.GONE);
                            KeyboardUtils.hideKeyboard(activity);
                        } else {
                            // Empty or blank text shows the tag panel instead of results.
                            laySearchResult.setVisibility(View.GONE);
                            laySearchTag.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.btnBack:
                if (ActivityUtils.isValid(activity) && isAdded()) {
                    activity.finish();
                }
                break;
            case R.id.btn_clear:
                clearSearchServerTemplatesList();
                break;
            case R.id.labelClearAll:
                ConfirmDialog confirmDialog =
                        ConfirmDialog.newInstance(getString(R.string.delete_all_recent_title),
                                getString(R.string.delete_all_recent_message), getString(R.string.delete_all_recent_yes),
                                getString(R.string.delete_all_recent_no));
                confirmDialog.themeResId = R.style.Delete_MaterialDialog;
                confirmDialog.callback = new ClearAllCallback(this);
                if (ActivityUtils.isValid(baseActivity)) {
                    BaseDialogFragment.showDialog(confirmDialog, baseActivity);
                }
                break;
        }
    }

    @Override
    public void onDeleteRecentKeyword(String tag) {
        try {
            if (ActivityUtils.isValid(activity) && isAdded()) {
                ConfirmDialog confirmDialog =
                        ConfirmDialog.newInstance(activity.getResources().getString(R.string.delete_recent_tag_dialog_title),
                                activity.getResources().getString(R.string.delete_recent_tag_dialog_msg),
                                activity.getResources().getString(R.string.delete_recent_tag_text_delete),
                                activity.getResources().getString(R.string.delete_recent_tag_text_cancel));
                confirmDialog.themeResId = R.style.Delete_MaterialDialog;
                confirmDialog.callback = new DialogCallbacks(15, this, tag);
                BaseDialogFragment.showDialog(confirmDialog, activity);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends selectedJsonListObj to the editor. Its pagesSequence is split on commas, so "3,1,2"
     * becomes ["3", "1", "2"], and a null or empty value gives an empty list. Offline templates
     * travel whole as TemplateJson JSON with json id 0; others send only their json id and an
     * empty JSON string.
     */
    public void gotoEditScreen() {
        if (selectedJsonListObj != null) {
            ArrayList<String> list = new ArrayList<>();
            String imageSeq = selectedJsonListObj.getPagesSequence();
            if (imageSeq != null && !imageSeq.isEmpty()) {
                list = new ArrayList<String>(Arrays.asList(imageSeq.split(",")));
            }
            String multi_img_list = selectedJsonListObj.getMultipleImages();

            if(selectedJsonListObj.getIsOffline()==1){
                gotoEditScreen(1, 0, GsonHolder.getGson().toJson(selectedJsonListObj, TemplateJson.class), selectedJsonListObj.getSampleImg(),
                        selectedJsonListObj.getWidth(), selectedJsonListObj.getHeight(), multi_img_list, list,selectedJsonListObj.getIsFree());
            }else{
                gotoEditScreen(0, selectedJsonListObj.getJsonId(), "", selectedJsonListObj.getSampleImg(),
                        selectedJsonListObj.getWidth(), selectedJsonListObj.getHeight(), multi_img_list, list,selectedJsonListObj.getIsFree());
            }
        }
    }

    /**
     * Same extras as the nine-argument version below, without is_free_template.
     */
    public void gotoEditScreen(int is_offline, int jsonId, String jsonObj, String sampleImg,
                               float sampleWidth, float sampleHeight, String multipleImg, ArrayList<String> imageSequence) {
        try {
            if (ActivityUtils.isValid(activity) && isAdded()) {
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("orientation", ori_type);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", is_offline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                intent.putExtra("multiple_images_obj", multipleImg);
                intent.putExtra("multiple_img_sequence", imageSequence);
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the EditActivity intent from the given values plus ori_type. Nothing starts unless
     * the host is valid and the fragment attached, and any launch exception is printed and
     * swallowed.
     */
    public void gotoEditScreen(int is_offline, int jsonId, String jsonObj, String sampleImg,
                               float sampleWidth, float sampleHeight, String multipleImagesObj, ArrayList<String> imageSequence,int isFree) {
        try {
            if (ActivityUtils.isValid(activity) && isAdded()) {
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("orientation", ori_type);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", is_offline);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);
                intent.putExtra("multiple_images_obj", multipleImagesObj);
                intent.putExtra("multiple_img_sequence", imageSequence);
                intent.putExtra("is_free_template",isFree);

                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
/**
 * Applies a cached tag reply 500 ms later on the handler's thread, then handles it like a network
 * reply: deduplicate, append, and set the next page. A null reply is ignored.
 */
public void onCacheResponse(final Integer page, final TagSearchResponse response) {

        if (cacheHandler == null) {
            // new Handler() binds to the looper of the calling thread, so this must be called on a
            // thread that has one.
            cacheHandler = new Handler();
        }
        cacheHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTagLoader();
                removeTagLoadingFooter();
                hideTagError();
                if (ActivityUtils.isValid(activity) && isAdded()) {
                    if (response != null && response.getData() != null && response.getData().getHasMore() != null && response.getCode() != null) {
                        if (response.getData().getTags() != null && response.getData().getTags().size() > 0) {
                            tagAdapter.isLoading = Boolean.FALSE;
                            // Skip tags that are already shown.
                            ArrayList<ListItem> toBeAdded = new ArrayList<>(filterNewTags(SearchHomeFragment.this, response.getData().getTags()));
                            if (page == 1) {
                                if (toBeAdded.size() > 0) {
                                    tagList.addAll(toBeAdded);
                                    tagAdapter.notifyItemRangeInserted(tagList.size() - toBeAdded.size(), toBeAdded.size());
                                } else {
                                    onTagsLoadFinished(SearchHomeFragment.this, page, response.getData().getHasMore());
                                }
                            } else {
                                tagList.addAll(toBeAdded);
                                tagAdapter.notifyItemRangeInserted(tagList.size() - toBeAdded.size(), toBeAdded.size());
                            }
                        } else {
                            onTagsLoadFinished(SearchHomeFragment.this, page, response.getData().getHasMore());
                        }
                        if (tagAdapter != null) {
                            if (response.getData().getHasMore()) {
                                tagAdapter.page = page + 1;
                                tagAdapter.hasMore = Boolean.TRUE;
                            } else {
                                tagAdapter.hasMore = Boolean.FALSE;
                            }


                        }
                    }

                }
            }
        }, 500);
    }
    @Override
    public void onLoadMore(final int nextPage, Boolean isReset) {
        if (listBgImg != null && bgImageAdapterNEW != null) {
            listBgImg.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        sampleJsonList.add(null);
                        bgImageAdapterNEW.notifyItemInserted(sampleJsonList.size() - 1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (isReset) {
            searchTemplates(false, nextPage, categoryName);
        } else {
            if (listBgImg != null && bgImageAdapterNEW != null) {
                listBgImg.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sampleJsonList.remove(sampleJsonList.size() - 1);
                            bgImageAdapterNEW.notifyItemRemoved(sampleJsonList.size());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onLoadMoreTag(final int nextPage, Boolean isReset) {
        if (listTag != null && tagAdapter != null) {
            listTag.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        tagList.add(null);
                        tagAdapter.notifyItemInserted(tagList.size() - 1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (isReset) {
            loadPopularTags(nextPage, false);
        } else {
            if (listTag != null && tagAdapter != null) {
                listTag.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            tagList.remove(tagList.size() - 1);
                            tagAdapter.notifyItemRemoved(tagList.size());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }

    /**
     * Entry point for a preset search from outside: fills the field and runs the same path as a
     * typed search. A null or empty tag, or a detached fragment, changes nothing.
     */
    public void performSearch(String searchTag) {
        if (ActivityUtils.isValid(baseActivity) && isAdded()) {
            if (searchTag != null) {
                if (!searchTag.isEmpty()) {
                    searchTagText.setText(searchTag);
                    searchByCategory(searchTag);
                    dismissTagDropDown();
                    KeyboardUtils.hideKeyboard(activity);
                }
            }
        }
    }

    @Override
    public void showProgressDialog() {
        showProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    /**
     * Method to hide progress dialog.
     */
    @Override
    public void hideProgressDialog() {
        hideProgressBar();
    }

    /**
     * If no ad is ready, the editor opens at once so the tap still leads somewhere.
     */
    @Override
    public void notLoadedYetGoAhead() {
        gotoEditScreen();
    }

    /**
     * Snackbars are shown only by BusinessCardMainActivity; under any other host the message is
     * dropped.
     */
    public void showSnackBar(String msg) {
        try {
            if (ActivityUtils.isValid(baseActivity)) {
                if (baseActivity instanceof BusinessCardMainActivity) {
                    ((BusinessCardMainActivity) baseActivity).showSnackBar(msg, 5);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

    }

    @Override
    public void onAdClosed() {
        gotoEditScreen();
    }

    @Override
    public void onTagItemClick(int position, String tag) {
        dismissTagDropDown();
        if (position != -1) {
            if (tag != null) {
                if (!tag.isEmpty()) {
                    searchByCategory(tag);
                }
            }
        }
    }


    @Override
    public void onSuggestionClick(String text) {
        if (ActivityUtils.isValid(activity) && isAdded()) {

            if (text != null) {
                if (!text.isEmpty()) {
                    searchByCategory(text);
                    dismissTagDropDown();
                    KeyboardUtils.hideKeyboard(activity);
                }
            }
        }
    }

    /**
     * Ad-free users go straight to the editor. Others see an interstitial with this fragment as
     * listener, and the editor opens later from onAdClosed or notLoadedYetGoAhead. With the host
     * invalid or the fragment detached, nothing happens.
     */
    public void showItemClickAd() {
        if (AppPreferences.getInstance().isPurchasedAdFree()) {
            gotoEditScreen();
        } else {
            if (ActivityUtils.isValid(baseActivity) && isAdded()) {
                AdManager.getInstance().showInterstitialAd(baseActivity, SearchHomeFragment.this, 1, true);
            }
        }
    }
}
