/*
 * Shows a searchable, sortable, draggable list of font families that are not already in the
 * FontConfigManager catalog. The families come from the session's font-list JSON, or from the
 * bundled ob_font_json.json asset when that JSON is empty. Every load path parses through
 * parseFontFamily, which also records the raw string in sessionJson, and then drops families whose
 * name appears in the catalog before filling allFontList (the full set) and fontList (the rows
 * given to the adapter). applyFilter reloads the list in the order stored in the
 * ob_font_search_filter preference, and sortListInDefaultOrder applies the search text.
 * generateTypeFaces then builds typefaces and refreshes the adapter and empty view, while
 * sessionChecker reloads when the session JSON has changed.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.bg.brochuremaker.R;
import com.google.gson.Gson;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener only for the clear-search button, which onViewCreated registers
 * with this fragment as its listener.
 */
public class DownloadFontFragment extends BaseProgressFragment implements View.OnClickListener {

    /**
     * Static, so when releaseResources sets it to null, every instance passes a null tag to later
     * Logger calls.
     */
    public static String TAG =
            "ObFontDownloadFragment";
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created lazily by getSearchHandler, and also eagerly in onCreate, so it uses the looper of
     * the thread that first asks for it.
     */
    public Handler searchHandler;
    /**
     * Posted 2000 ms after each search-text change unless skipSearchDelay is set; each new
     * keystroke removes the pending post first.
     */
    public Runnable searchRunnable;
    /**
     * Copied from the base class's activity field in onAttach and set to null in releaseResources;
     * the methods that touch views or finish the host go through this reference.
     */
    public Activity activity2;
    public RecyclerView recyclerView;
    public FontListAdapter fontAdapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Rows handed to the adapter in onViewCreated. The code clears and refills this same list
     * object instead of reassigning it, until releaseResources sets it to null; refreshList then
     * stops doing anything.
     */
    public ArrayList<FontFamily> fontList = new ArrayList<>();
    /**
     * Full set of families that passed the catalog exclusion, before any search filtering;
     * sortListInDefaultOrder rebuilds fontList from it.
     */
    public ArrayList<FontFamily> allFontList = new ArrayList<>();
    public ArrayList<FontFamily> unusedFontList = new ArrayList<>();
    public RelativeLayout emptyView, errorView;
    public ProgressBar errorProgress;
    public Gson gson = new Gson();
    public FontListResponse fontFamilyResponse = new FontListResponse();
    /**
     * Last JSON string given to parseFontFamily, whether it came from the session or the asset;
     * sessionChecker compares the session JSON against this value.
     */
    public String sessionJson = "";
    /**
     * Stays true until the first onViewCreated starts the initial load; sessionChecker does
     * nothing while it is true.
     */
    public boolean firstLoad = true;
    public Runnable sessionChecker;
    public Handler refreshHandler;
    public FontItem2 selectedFont = null;
    /**
     * Despite starting at 0, applyFilter and updateFilterColor store one of the three option view
     * ids here (R.id.txt_op_default and the others), not the 0 to 2 preference value.
     */
    public int sortFilter = 0;
    public CardView filterCard;
    public ImageView clearSearchButton;
    public EditText searchInput;
    public TextView sortDefaultView;
    public TextView sortAZView;
    public TextView sortZAView;
    /**
     * Stored upper-cased by the TextWatcher; the default-order filter lower-cases it again before
     * matching.
     */
    public String searchQuery = "";
    /**
     * When true, the next text change skips posting searchRunnable; the TextWatcher resets it
     * after every change, so it affects one change only.
     */
    public boolean skipSearchDelay = false;
    public AppFileManager loadingDialog;

    /**
     * LifeCycle method
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate in the fragment lifecycle, so activity2 is already set
        // when it is passed here.
        loadingDialog = new AppFileManager(activity2);
        getSearchHandler();
        FontConfigManager.getInstance();
        refreshHandler = new Handler();
        // Posted from setUserVisibleHint. It reloads only after the first load has happened, when
        // the session JSON is non-empty and differs from the last string parsed.
        sessionChecker = new Runnable() {
            @Override
            public void run() {
                if (firstLoad == false) {
                    String _prefs_json = FontPickerSession.getInstance().getFontListJson();
                    if (_prefs_json != null && !_prefs_json.isEmpty()) {
                        // Once releaseResources sets sessionJson to null, this test fails and the
                        // checker stops triggering reloads.
                        if (sessionJson != null && sessionJson.equals(_prefs_json) == false) {
                            sessionJson = _prefs_json;
                            // refreshList still checks the is_refresh_list preference and fontList
                            // before doing any work.
                            refreshList();
                        }
                    }
                }
            }
        };
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                if (searchQuery != null && !searchQuery.isEmpty() && emptyView != null) {
                    // nothing further is done once typing has paused
                }
            }
        };
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // `activity` is the base class field; getAllDownloadedFamilies and the asset loaders keep
        // using it, while view work goes through activity2.
        activity2 = activity;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only when the fragment becomes visible. The null checks cover calls made before
        // onCreate has built the handler and runnable.
        if (isVisibleToUser) {
            if (refreshHandler != null && sessionChecker != null) {
                // Posted instead of run directly, so the check runs on the handler's looper after
                // the current work finishes.
                refreshHandler.post(sessionChecker);
            }
        }
    }

    /**
     * LifeCycle Method
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_download_fragment, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh_searchTag);
        recyclerView = (RecyclerView) view.findViewById(R.id.listDownloadFont);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);
        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);
        errorProgress = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        clearSearchButton = (ImageView) view.findViewById(R.id.btnClearSearch);
        filterCard = (CardView) view.findViewById(R.id.layFilterList);
        searchInput = (EditText) view.findViewById(R.id.searchIP);
        TextView errorLabel = (TextView) view.findViewById(R.id.labelError);
        // Inserts the app name string into the error text resource.
        errorLabel.setText(String.format(getString(R.string.ob_font_err_error_list), getString(R.string.app_name)));
        if (swipeRefresh != null) {
            // Turns off the pull gesture; the load methods still start and stop the spinner
            // through setRefreshing.
            swipeRefresh.setEnabled(false);
        }
        return view;
    }

    /***
     * When a view is created this event happens
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity2, R.color.obFontColorStart),
                ContextCompat.getColor(activity2, R.color.colorAccent),
                ContextCompat.getColor(activity2, R.color.obFontColorEnd));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllDownloadedFamilies();
            }
        });

        // Tapping the error view shows its progress bar and repeats the full load.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorProgress.setVisibility(View.VISIBLE);
                getAllDownloadedFamilies();
            }
        });

        if (clearSearchButton != null) {
            clearSearchButton.setOnClickListener(this);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        fontAdapter = new FontListAdapter(activity2, fontList);
        // The touch callback wraps the adapter; the helper attached below runs drags on the list.
        ItemTouchCallback callback = new ItemTouchCallback(fontAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        fontAdapter.fontClickListener = new FontClickHandler(this);
        // A long press on a row hands its holder to the ItemTouchHelper to start a drag.
        fontAdapter.longClickListener = holder -> itemTouchHelper.startDrag(holder);

        if (recyclerView != null) {
            recyclerView.setAdapter(fontAdapter);
        }

        // The initial load happens once per fragment instance. When the view is recreated later,
        // this branch is skipped and the data comes from applyFilter below and refreshList in
        // onResume.
        if (firstLoad) {
            firstLoad = false;
            getAllDownloadedFamilies();
        }
        // Runs on every view creation. The default order needs a non-empty allFontList, so on the
        // first pass only the A-Z and Z-A orders reload here.
        applyFilter();

        if (searchInput != null && searchQuery != null) {
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty query shows the clear button and marks the adapter as searching.
                    // Clearing the text also puts the list back in place of the empty view.
                    if (s.length() > 0) {
                        if (clearSearchButton != null) {
                            clearSearchButton.setVisibility(View.VISIBLE);
                        }
                        if (fontAdapter != null) {
                            fontAdapter.searchActive = true;
                        }
                    } else {
                        if (fontAdapter != null) {
                            fontAdapter.searchActive = false;
                        }
                        if (clearSearchButton != null) {
                            clearSearchButton.setVisibility(View.GONE);
                        }
                        if (emptyView != null && recyclerView != null) {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Example: typing "Sans Bold" stores "SANS BOLD", which sortListInDefaultOrder
                    // turns back into "sans bold" for matching.
                    searchQuery = s.toString().toUpperCase();
                    // Re-filters on every keystroke instead of waiting for the delayed runnable.
                    applyFilter();

                    // Debounce: drop any pending post and, unless skipped, schedule a new one 2000
                    // ms out, so only a pause of that length lets it run.
                    getSearchHandler().removeCallbacks(searchRunnable);
                    if (!skipSearchDelay) {
                        getSearchHandler().postDelayed(searchRunnable, 2000);
                    }
                    // Reset after every change so a single skip never carries over to the next
                    // keystroke.
                    skipSearchDelay = false;
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
        }

        if (filterCard != null) {
            filterCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup and its views are inflated again on every tap, so the option text
                    // colours start from the layout each time.
                    if (activity2 != null && ActivityUtils.isActivityValid(activity2)) {
                        hideKeyboard(DownloadFontFragment.this);
                        LayoutInflater inflater2 = (LayoutInflater) activity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View customView = inflater2.inflate(R.layout.ob_font_popup_filter_window, null);

                        CardView popupCardView = (CardView) customView.findViewById(R.id.lay_popup_card_view);
                        popupCardView.setCardElevation(5);
                        sortDefaultView = (TextView) customView.findViewById(R.id.txt_op_default);
                        sortAZView = (TextView) customView.findViewById(R.id.txt_op_sort_AZ);
                        sortZAView = (TextView) customView.findViewById(R.id.txt_op_sort_ZA);

                        // Colours the option that matches the view id currently stored in
                        // sortFilter.
                        updateFilterColor(sortFilter);

                        // Focusable, so the popup takes input focus from the search field while it
                        // is open.
                        final PopupWindow popup = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        // Any Throwable from setElevation is logged, and the popup is still shown.
                        try {
                            popup.setElevation(20);
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }

                        int[] locations = new int[2];
                        filterCard.getLocationInWindow(locations);
                        int popUpX = locations[0];
                        int popUpY = locations[1];
                        // Placed at the filter card's window position moved 160 pixels left. For
                        // example, a card at x=900 puts the popup at x=740, same y.
                        popup.showAtLocation(filterCard, Gravity.NO_GRAVITY, popUpX - 160, popUpY);

                        if (sortDefaultView != null) {
                            sortDefaultView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The default option sorts at once and then stores 0 in the
                                    // session. 0, 1 and 2 match the three cases applyFilter
                                    // checks.
                                    sortListInDefaultOrder();
                                    updateFilterColor(R.id.txt_op_default);
                                    if (popup != null) {
                                        popup.dismiss();
                                    }
                                    FontPickerSession.getInstance().setSearchFilter(0);
                                }
                            });
                        }

                        if (sortAZView != null) {
                            sortAZView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Emptied first, so the reload starts from a clean full
                                        // list before the ascending callback receives fresh
                                        // families.
                                        allFontList.clear();
                                        getSessionFontList(new SortAscendingCallback(DownloadFontFragment.this));
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    updateFilterColor(R.id.txt_op_sort_AZ);
                                    if (popup != null) {
                                        popup.dismiss();
                                    }
                                    FontPickerSession.getInstance().setSearchFilter(1);
                                }
                            });
                        }

                        if (sortZAView != null) {
                            sortZAView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Same reload as the A-Z option, but with the descending
                                        // callback and stored value 2.
                                        allFontList.clear();
                                        getSessionFontList(new SortDescendingCallback(DownloadFontFragment.this));
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    updateFilterColor(R.id.txt_op_sort_ZA);
                                    if (popup != null) {
                                        popup.dismiss();
                                    }
                                    FontPickerSession.getInstance().setSearchFilter(2);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void onDestroyView() {
        // Drops view references and listeners only. The data lists survive, so a recreated view
        // gets a new adapter over the same fontList.
        super.onDestroyView();
        Logger.verbose(TAG, "onDestroyView: ");

        if (recyclerView != null) {
            // The adapter is detached from the RecyclerView before both references are dropped.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (fontAdapter != null) {
            // The click handler was built with this fragment, so clearing the listeners stops the
            // old adapter from referring back to it.
            fontAdapter.longClickListener = null;
            fontAdapter.fontClickListener = null;
            fontAdapter = null;
        }

        if (itemTouchHelper != null) {
            itemTouchHelper = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgress != null) {
            errorProgress = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.verbose(TAG, "onDestroy: ");
        // Called from both onDestroy and onDetach. Every step tests for null first, so the second
        // call finds nothing left to clear.
        releaseResources();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger.verbose(TAG, "onDetach: ");
        releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, subject to the is_refresh_list preference and to fontList still
        // existing.
        refreshList();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause: Call.");
    }

    /**
     * Release all resources from this reference
     **/
    public final void releaseResources() {
        // After this runs, fontList and sessionJson are null, so refreshList and sessionChecker no
        // longer reload anything; allFontList is left as it is.
        if (activity2 != null) {
            activity2 = null;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // TAG is static, so this clears the tag for every instance of the class.
        if (TAG != null) {
            TAG = null;
        }
        if (firstLoad == true) {
            firstLoad = false;
        }
        if (sessionJson != null) {
            sessionJson = null;
        }
        if (fontList != null) {
            fontList.clear();
            fontList = null;
        }
        if (unusedFontList != null) {
            unusedFontList.clear();
            unusedFontList = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (fontFamilyResponse != null) {
            fontFamilyResponse = null;
        }
        // Pending checks are removed before the handler is dropped, so a posted sessionChecker
        // cannot run after release.
        if (refreshHandler != null && sessionChecker != null) {
            refreshHandler.removeCallbacks(sessionChecker);
            refreshHandler = null;
            sessionChecker = null;
        }
        if (searchHandler != null && searchRunnable != null) {
            // Cancels a debounce that is still pending before the handler and runnable are
            // dropped.
            searchHandler.removeCallbacks(searchRunnable);
            searchHandler = null;
            searchRunnable = null;
        }
        if (clearSearchButton != null) {
            clearSearchButton = null;
        }
        if (filterCard != null) {
            filterCard = null;
        }
        if (searchInput != null) {
            searchInput = null;
        }
    }

    /**
     * Clear Search Text
     **/
    public final void clearSearch() {
        // setText("") fires the TextWatcher, which already resets searchQuery and re-runs
        // applyFilter; the assignments below repeat that reset directly.
        if (searchInput != null) {
            // Does nothing when the field is already empty.
            if (!searchInput.getText().toString().isEmpty()) {
                searchInput.setText("");
                searchQuery = "";
                if (emptyView != null && recyclerView != null) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (fontAdapter != null) {
                    fontAdapter.searchActive = false;
                }
            }
        }
    }

    /**
     * Generate Type Faces
     **/
    public final void generateTypeFaces(final ArrayList<FontFamily> fonts) {
        Logger.debug(TAG, "generateTypeFaces: Start");
        // The loader iterates this copy, so later clears and refills of fontList do not disturb
        // it, while the FontFamily objects themselves are shared with the adapter's rows.
        final ArrayList<FontFamily> snapshot = new ArrayList<>(fonts);
        AsyncLoader.LoaderBuilder<Boolean> builder = new AsyncLoader.LoaderBuilder<>();
        builder.task = new AsyncLoader.LoadTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // One try covers the whole loop, so a Throwable from setTypeface stops the
                // remaining entries. Failures inside getTypeface are caught there and give the
                // default typeface.
                try {
                    for (int position = 0; position < snapshot.size(); position++) {
                        if (snapshot.get(position) != null) {
                            snapshot.get(position).setTypeface(getTypeface(DownloadFontFragment.this, snapshot.get(position)));
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // The task returns true whether or not an entry failed, so the callback cannot
                // tell a partial pass from a full one.
                return true;
            }
        };
        builder.callback = new AsyncLoader.Callback() {
            @Override
            public void onResult(Object result) {
                Boolean isDone = (Boolean) result;
                Logger.debug(TAG, "Result was: " + isDone);
                // Views are touched only while the host activity is still valid. The empty view is
                // updated here, after the typefaces, not when the list is filled.
                if (ActivityUtils.isActivityValid(activity2)) {
                    if (fontAdapter != null) {
                        fontAdapter.notifyDataSetChanged();
                    }
                    toggleEmptyView();
                }
            }
        };
        builder.build().execute();
        Logger.debug(TAG, "generateTypeFaces: End");
    }

    /**
     * Hide Keyboard
     **/
    public static void hideKeyboard(final DownloadFontFragment fragment) {
        // Does nothing when the activity is no longer valid or the search field has already been
        // released.
        if (ActivityUtils.isActivityValid(fragment.activity2) && fragment.searchInput != null) {
            InputMethodManager imm = (InputMethodManager) fragment.activity2
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        }
    }

    /**
     * Sort List in Default Order
     **/
    public final void sortListInDefaultOrder() {
        Logger.debug(TAG, "sortListInDefaultOrder: ");
        try {
            // Proceeds only when allFontList already holds families, so the default order cannot
            // load data into an empty fragment by itself.
            if (allFontList != null && !allFontList.isEmpty()) {
                allFontList.clear();
                // The callback runs at once when the session JSON is present, and only after the
                // asset has loaded otherwise.
                getSessionFontList(new FontListCallback() {
                    @Override
                    public void onSuccess(ArrayList<FontFamily> fonts) {
                        if (!fonts.isEmpty()) {
                            allFontList.addAll(fonts);
                        }
                        if (fontList != null) {
                            fontList.clear();
                            final ArrayList<FontFamily> duplicate = new ArrayList<>();
                            // An empty or null query skips filtering and shows every family, as
                            // handled in the else branch below.
                            if (searchQuery != null && !searchQuery.equals("")) {
                                final String query = searchQuery.toLowerCase();
                                String[] querySplit = null;
                                // A query with spaces is split into words. For example, "sans
                                // bold" gives ["sans", "bold"], and a family named "Open Sans"
                                // matches on "sans".
                                if (searchQuery.contains(" ")) {
                                    querySplit = query.split(" ");
                                }
                                if (searchQuery.isEmpty()) {
                                    fontList.addAll(allFontList);
                                } else {
                                    for (FontFamily obf : allFontList) {
                                        if (obf != null) {
                                            if (querySplit != null && querySplit.length > 0) {
                                                for (String str : querySplit) {
                                                    // Empty pieces from repeated spaces are skipped, and
                                                    // each piece is trimmed before the contains check.
                                                    if (!str.isEmpty()) {
                                                        if (obf.getName().toLowerCase().contains(str.trim())) {
                                                            duplicate.add(obf);
                                                            // Stops at the first matching word, so each family
                                                            // is collected at most once.
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Single-word query: the family's lower-cased name
                                                // must contain the whole query.
                                                if (obf.getName() != null && !obf.getName().isEmpty()) {
                                                    if (query != null && !query.isEmpty()) {
                                                        if (obf.getName().toLowerCase().contains(query)) {
                                                            duplicate.add(obf);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Moves phrase matches to the front. With "sans bold", "Sans
                                    // Bold Pro" contains the whole phrase and goes first, while
                                    // "Open Sans" stays in duplicate; i-- keeps the index on the
                                    // element that shifted into place.
                                    if (querySplit != null && duplicate.size() > 0) {
                                        for (int i = 0; i < duplicate.size(); i++) {
                                            if (duplicate.get(i) != null && duplicate.get(i).getName().toLowerCase().contains(query)) {
                                                fontList.add(duplicate.get(i));
                                                duplicate.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                    // Word-only matches follow the phrase matches, in their
                                    // original order.
                                    if (duplicate.size() > 0) {
                                        fontList.addAll(duplicate);
                                    }
                                }
                                if (fontAdapter != null) {
                                    fontAdapter.notifyDataSetChanged();
                                }
                                // Unlike toggleEmptyView, this also hides or shows the
                                // RecyclerView so that only one of the two is visible.
                                if (!fontList.isEmpty()) {
                                    if (emptyView != null && recyclerView != null) {
                                        emptyView.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (emptyView != null && recyclerView != null) {
                                        emptyView.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                fontList.addAll(allFontList);
                                if (fontAdapter != null) {
                                    fontAdapter.notifyDataSetChanged();
                                }
                            }
                            // The typeface pass uses the list just built, and its callback updates
                            // the empty view again.
                            generateTypeFaces(fontList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed asset load hides the list and shows the empty view.
                        Logger.debug(TAG, "onFailure: ");
                        if (emptyView != null && recyclerView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Apply Filter
     **/
    public final void applyFilter() {
        // Reads the stored sort choice. A value other than 0, 1 or 2 leaves sortFilter unchanged
        // and reloads nothing. For example, 1 stores R.id.txt_op_sort_AZ and reloads through
        // SortAscendingCallback.
        if (FontPickerSession.getInstance().preferences.getInt("ob_font_search_filter", 0) == 0) {
            sortFilter = R.id.txt_op_default;
            sortListInDefaultOrder();
        } else if (FontPickerSession.getInstance().preferences.getInt("ob_font_search_filter", 0) == 1) {
            sortFilter = R.id.txt_op_sort_AZ;
            try {
                allFontList.clear();
                getSessionFontList(new SortAscendingCallback(this));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (FontPickerSession.getInstance().preferences.getInt("ob_font_search_filter", 0) == 2) {
            sortFilter = R.id.txt_op_sort_ZA;
            try {
                allFontList.clear();
                getSessionFontList(new SortDescendingCallback(this));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Recolours only when the popup's option views exist; otherwise updateFilterColor returns
        // before touching anything.
        updateFilterColor(sortFilter);
    }

    /**
     * Update Filter Color
     **/
    public final void updateFilterColor(int filterIndex) {
        // Returns before storing sortFilter when any option view is missing, so only the
        // popup-open path records the id here.
        if (sortDefaultView == null || sortAZView == null || sortZAView == null) return;
        sortFilter = filterIndex;
        // Only the chosen option is set to black; the other two keep the colours they already
        // have.
        if (filterIndex == R.id.txt_op_default) {
            sortDefaultView.setTextColor(Color.BLACK);
        } else if (filterIndex == R.id.txt_op_sort_AZ) {
            sortAZView.setTextColor(Color.BLACK);
        } else if (filterIndex == R.id.txt_op_sort_ZA) {
            sortZAView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Get All Downloaded Families
     **/
    public final void getAllDownloadedFamilies() {
        // Gated on the base `activity` field, which is not cleared by releaseResources.
        if (ActivityUtils.isActivityValid(activity) == false) return;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        // The session JSON wins when it is non-empty; otherwise the bundled asset is loaded
        // instead.
        if (!FontPickerSession.getInstance().getFontListJson().isEmpty()) {
            Logger.debug(TAG, "getAllDownloadedFamilies: 1");
            setAllDownloadedFamilies(parseFontFamily(FontPickerSession.getInstance().getFontListJson()));
        } else {
            Logger.debug(TAG, "getAllDownloadedFamilies: 2");
            JsonLoader.loadAsset(activity, "ob_font_json.json", new JsonLoader.Callback() {
                @Override
                public void onSuccess(String content) {
                    setAllDownloadedFamilies(parseFontFamily(content));
                }

                @Override
                public void onFailure(Exception exception) {
                    // On asset failure the empty view is updated, the spinner is stopped, and the
                    // refresh-required flag is cleared, just as after a successful set.
                    toggleEmptyView();
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    FontPickerSession.getInstance().setRefreshRequired(false);
                }
            });
        }
    }

    /**
     * set All Downloaded Families
     **/
    public final void setAllDownloadedFamilies(FontListResponse result) {
        Logger.debug(TAG, "setAllDownloadedFamilies: ");
        // The FontConfigManager JSON is parsed here without changing sessionJson. Families from
        // result are only added when this data has at least one family; otherwise fontList and
        // allFontList stay empty and the empty view is shown after the typeface pass.
        FontListResponse main_session_data = FontConfigManager.getInstance().parseCatalog(FontConfigManager.getInstance().sessionJson);
        if (result != null && result.getData() != null
                && result.getData().getFontFamily() != null
                && !result.getData().getFontFamily().isEmpty() && fontList != null) {
            // The old row count is taken before clearing, so the removal notice covers it. For
            // example, 12 rows gives notifyItemRangeRemoved(0, 12).
            int size = fontList.size();
            if (allFontList != null) {
                fontList.clear();
                allFontList.clear();
            }

            if (fontAdapter != null) {
                fontAdapter.notifyItemRangeRemoved(0, size);
            }

            if (main_session_data != null && main_session_data.getData() != null
                    && main_session_data.getData().getFontFamily() != null
                    && !main_session_data.getData().getFontFamily().isEmpty()) {
                // Skips families whose exact name is in the catalog. For example, with catalog {A}
                // and result {A, B}, only B is added to both lists.
                for (int i = 0; i < ListUtils.fontFamilyCount(result); i++) {
                    if (!containsFamilyName(main_session_data, ListUtils.getFontFamilyItem(result, i))) {
                        if (fontList != null && allFontList != null) {
                            fontList.add(ListUtils.getFontFamilyItem(result, i));
                            allFontList.add(ListUtils.getFontFamilyItem(result, i));
                        }
                    }
                }
            }
            // Typefaces are built in the background for the families the adapter shows. The swipe
            // spinner below stops before that work finishes.
            generateTypeFaces(fontList);
        } else {
            toggleEmptyView();
        }
        // Runs on both branches, so the spinner stops even though the typeface pass may still be
        // running.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        FontPickerSession.getInstance().setRefreshRequired(false);
    }

    /**
     * Refresh Font List
     **/
    public final void refreshList() {
        // Runs only when the is_refresh_list preference is true (true when unset) and fontList has
        // not been released.
        if (FontPickerSession.getInstance().preferences.getBoolean("is_refresh_list", true) && fontList != null) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }
            if (!FontPickerSession.getInstance().getFontListJson().isEmpty()) {
                updateAllDownloadedFamilies(parseFontFamily(FontPickerSession.getInstance().getFontListJson()));
            } else {
                JsonLoader.loadAsset(activity, "ob_font_json.json", new JsonLoader.Callback() {
                    @Override
                    public void onSuccess(String content) {
                        updateAllDownloadedFamilies(parseFontFamily(content));
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        toggleEmptyView();
                        // Even after an asset failure, applyFilter is run, which tries the load
                        // again through getSessionFontList for the stored order.
                        applyFilter();
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        FontPickerSession.getInstance().setRefreshRequired(false);
                    }
                });
            }
        }
    }

    /**
     * Get Session Font List
     **/
    public final void getSessionFontList(final FontListCallback callback) {
        Logger.debug(TAG, "getSessionFontList: ");

        // The callback must be non-null on this path, because it is called without a check.
        if (!FontPickerSession.getInstance().getFontListJson().isEmpty()) {
            // Parsing also updates sessionJson as a side effect, so sort reloads move
            // sessionChecker's baseline too.
            callback.onSuccess(filterNewFamilies(parseFontFamily(FontPickerSession.getInstance().getFontListJson())));
        } else {
            JsonLoader.loadAsset(activity, "ob_font_json.json", new JsonLoader.Callback() {
                @Override
                public void onSuccess(String content) {
                    ArrayList<FontFamily> newList = filterNewFamilies(parseFontFamily(content));
                    if (callback != null) {
                        callback.onSuccess(newList);
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        }
    }

    /**
     * Filter New Families
     **/
    public final ArrayList<FontFamily> filterNewFamilies(FontListResponse result) {
        // Builds a new list by the same catalog exclusion as setAllDownloadedFamilies, without
        // touching fontList or allFontList.
        ArrayList<FontFamily> list = new ArrayList<>();
        FontListResponse main_session_data = FontConfigManager.getInstance().parseCatalog(FontConfigManager.getInstance().sessionJson);
        if (result != null && result.getData() != null
                && result.getData().getFontFamily() != null
                && !result.getData().getFontFamily().isEmpty()) {
            int size = list.size();
            list.clear();
            if (fontAdapter != null) {
                fontAdapter.notifyItemRangeRemoved(0, size);
            }

            // An absent or empty catalog adds nothing, so the callbacks then receive an empty
            // list.
            if (main_session_data != null && main_session_data.getData() != null
                    && main_session_data.getData().getFontFamily() != null
                    && !main_session_data.getData().getFontFamily().isEmpty()) {
                for (int i = 0; i < ListUtils.fontFamilyCount(result); i++) {
                    if (!containsFamilyName(main_session_data, ListUtils.getFontFamilyItem(result, i))) {
                        list.add(ListUtils.getFontFamilyItem(result, i));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Update All Downloaded Families
     **/
    public final void updateAllDownloadedFamilies(FontListResponse result) {
        Logger.debug(TAG, "updateAllDownloadedFamilies: ");
        // Same rebuild as setAllDownloadedFamilies, but fontList is used without a null check,
        // which holds because refreshList checks it first.
        FontListResponse main_session_data = FontConfigManager.getInstance().parseCatalog(FontConfigManager.getInstance().sessionJson);
        if (result != null && result.getData() != null
                && result.getData().getFontFamily() != null
                && !result.getData().getFontFamily().isEmpty()) {
            int size = fontList.size();
            if (allFontList != null) {
                fontList.clear();
                allFontList.clear();
            }

            if (fontAdapter != null) {
                fontAdapter.notifyItemRangeRemoved(0, size);
            }

            if (main_session_data != null && main_session_data.getData() != null
                    && main_session_data.getData().getFontFamily() != null
                    && !main_session_data.getData().getFontFamily().isEmpty()) {
                for (int i = 0; i < ListUtils.fontFamilyCount(result); i++) {
                    if (!containsFamilyName(main_session_data, ListUtils.getFontFamilyItem(result, i))) {
                        if (fontList != null && allFontList != null) {
                            fontList.add(ListUtils.getFontFamilyItem(result, i));
                            allFontList.add(ListUtils.getFontFamilyItem(result, i));
                        }
                    }
                }
            }
            generateTypeFaces(fontList);
        } else {
            toggleEmptyView();
        }
        // Re-applies the stored order after the rebuild. With the default order, this refills
        // fontList again from the JSON and re-applies the current search text.
        applyFilter();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        FontPickerSession.getInstance().setRefreshRequired(false);
    }

    /**
     * parse Family
     **/
    public final FontListResponse parseFontFamily(final String jsonString) {
        // Every parse, even of asset content, becomes the value sessionChecker compares against.
        sessionJson = jsonString;
        return FontConfigManager.getInstance().getGson().fromJson(jsonString, FontListResponse.class);
    }


    /**
     * Linear, exact and case-sensitive name match, so "Arvo" does not match "arvo". The family's
     * name must be non-null.
     */
    private static boolean containsFamilyName(FontListResponse data, FontFamily family) {
        for (int j = 0; j < ListUtils.fontFamilyCount(data); j++) {
            if (family.getName().equals(ListUtils.getFontFamilyItem(data, j).getName())) {
                return true;
            }
        }
        return false;
    }

    public static Typeface getTypeface(DownloadFontFragment fragment, FontFamily font) {
        Typeface face;
        try {
            // Only the first entry of the family's font list is used. A missing list or a null
            // first entry gives the default typeface.
            if (font.getFontList() == null || font.getFontList().isEmpty() || font.getFontList().get(0) == null) {
                Logger.debug(TAG, "getTypeFace: 4");
                face = Typeface.DEFAULT;
            } else if (font.getIsOffline() == 1) {
                face = Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager(fragment.activity2),
                        font.getFontList().get(0).getFontUrl());
            } else {
                Logger.debug(TAG, "getTypeFace: 3");
                face = Typeface.createFromFile(font.getFontList().get(0).getFontUrl().replace("file://", ""));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure to load falls back to the default typeface, so callers always receive a
            // non-null result.
            face = Typeface.DEFAULT;
        }
        return face;
    }

    /**
     * Toggle Empty View
     **/
    public final void toggleEmptyView() {
        // Changes only the empty view; the RecyclerView's visibility is left as it is.
        if (emptyView != null) {
            if (fontList == null || fontList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set Result Data
     **/
    public final void setResultAndFinish(final FontItem2 fontObf) {
        // Needs a non-null font and activity2 still set, that is, before releaseResources has run.
        Logger.debug(TAG, "setResultForDataPass: " + fontObf.toString());
        Intent data = new Intent();
        data.putExtra("OB_FONT", fontObf);
        data.putExtra("FONT_PATH", fontObf.getFontUrl());
        data.putExtra("FONT_IS_FROM_MY_FONT", fontObf.getSelectedFromMyFont());
        boolean isNeededToUpload = fontObf.isNeedToUpload();
        Logger.debug(TAG, "setResultForDataPass : isNeedToUpload -> " + isNeededToUpload);
        data.putExtra("FONT_IS_NEEDED_TO_UPLOAD", isNeededToUpload);
        // A null catalog id becomes -1 under this key, while FONT_FAMILY_ID below receives the raw
        // value.
        data.putExtra("SELECTED_FONT_CATALOG_ID", fontObf.getCatalogId() != null ? fontObf.getCatalogId() : -1);
        data.putExtra("FONT_FAMILY_ID", fontObf.getCatalogId());
        // Returns the extras to the host activity with result code 31122018 and closes it.
        activity2.setResult(31122018, data);
        activity2.finish();
    }

    /**
     * Get Search Handler
     **/
    public final Handler getSearchHandler() {
        // Creates the handler on first use, tied to the calling thread's looper, and returns the
        // same one afterwards.
        if (searchHandler == null) {
            searchHandler = new Handler();
        }
        return searchHandler;
    }

    /**
     * On Click
     **/
    @Override
    public final void onClick(View view) {
        // Only the clear-search button is handled; clicks from other views are ignored.
        if (view.getId() == R.id.btnClearSearch) {
            clearSearch();
        }
    }

    /**
     * Result of getSessionFontList: onSuccess receives families already filtered against the
     * catalog, and onFailure follows a failed asset load.
     */
    public interface FontListCallback {

        void onSuccess(ArrayList<FontFamily> familyList);

        void onFailure();
    }

}
