/*
 * Shows a searchable, paged list of blogs for one catalog, fetched with Volley. onViewCreated
 * wires the adapter to the shared blogs list and calls refreshList, which clears that list and
 * runs loadBlogs for page 1. loadBlogs first needs a stored session token; when there is none it
 * calls requestSessionToken, which calls loadBlogs back once a token is saved. Responses append
 * blogs not already loaded to both blogs and the adapter's allBlogs, and the search box filters
 * allBlogs into the adapter's filteredBlogs. Load-more calls from the adapter request further
 * pages, and finishLoad, stopRefreshAndLoader and removeLoadingItem tidy the spinner and
 * placeholder rows after each outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class LearnDesignFragment extends BaseFragment implements LoadMoreCallback2, ItemCheckListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Host activity captured in onAttach and cleared in onDestroy and onDetach; network callbacks
     * check it through ActivityUtils.isActivityValid before touching views.
     */
    public Activity activity;
    public RelativeLayout rootView;
    public EditText searchDesign;
    public RecyclerView listLearnDesign;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar errorProgressBar;
    public BlogAdapter adapter;
    /**
     * Backing list handed to the adapter itself, so each change here must be followed by an
     * adapter notification; it can hold null rows that onLoadMore appends, so readers skip nulls.
     */
    public ArrayList<Blog> blogs = new ArrayList<>();
    public ImageLoader helper;
    /**
     * Catalog sent in every PageRequest, read from a string resource in onCreate.
     */
    public int catalogId = 0;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ImageLoader(activity);
        // Integer.valueOf throws NumberFormatException unless the resource text is a whole number,
        // so the fragment cannot be created with a non-numeric value.
        catalogId = Integer.valueOf(getString(R.string.learn_design_cat_id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_learn_design, container, false);

        rootView = view.findViewById(R.id.rootView);
        searchDesign = view.findViewById(R.id.search_design);
        listLearnDesign = view.findViewById(R.id.list_learn_design);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        TextView labelError = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // Turns off the pull gesture, so a refresh starts from code rather than from the user
        // pulling the list.
        swipeRefresh.setEnabled(false);
        // The error label is built by formatting err_error_list with the app name.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(activity != null) {
            activity = null;
        }

        if(helper != null) {
            helper = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops view references and listeners so nothing keeps the destroyed view hierarchy; blogs
        // is cleared at the end so a recreated view starts from an empty list.
        if(rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

        if(listLearnDesign!= null) {
            listLearnDesign.setAdapter(null);
            listLearnDesign = null;
        }

        if(errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if(emptyView != null) {
            emptyView = null;
        }

        if(errorProgressBar != null) {
            errorProgressBar = null;
        }

        if(adapter != null) {
            // Unhooks the fragment from the adapter before dropping it, so later load-more calls
            // cannot reach this fragment.
            adapter.loadMoreListener = null;
            adapter = null;
        }

        if(swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if(blogs != null) {
            blogs.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(activity != null) {
            activity = null;
        }

        if(helper != null) {
            helper = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ActivityUtils.isActivityValid(activity)) {
            // Keeps the soft keyboard hidden when the screen opens, even though the search box is
            // an EditText.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            swipeRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(activity, R.color.colorStart), androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent), androidx.core.content.ContextCompat.getColor(activity, R.color.colorEnd));
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // Tapping the error view shows its progress bar and reloads from page 1.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorProgressBar.setVisibility(View.VISIBLE);
                refreshList();
            }
        });

        searchDesign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Filters on every keystroke: an empty query puts all of allBlogs back into
                // filteredBlogs, otherwise a blog stays when its title holder's text contains the
                // query, ignoring case. For example, typing "Flyer" keeps a blog titled "How to
                // design a flyer". adapter.searchText receives the upper-cased query.
                if (adapter != null && arg0 != null) {
                    String text = arg0.toString().toUpperCase();
                    adapter.searchText = text;
                    text = text.toLowerCase();
                    adapter.filteredBlogs.clear();
                    if (text.length() == 0) {
                        adapter.filteredBlogs.addAll(adapter.allBlogs);
                    } else {
                        for (Blog blog : adapter.allBlogs) {
                            if (blog != null && blog.getTitle() != null) {
                                // Matching uses the text from getTitleHolder, not the raw title;
                                // blogs whose holder text is null or empty never match.
                                TitleHolder nameHolder = adapter.getTitleHolder(blog.getTitle());
                                if (nameHolder.getTextValue() != null) {
                                    String checkStr = nameHolder.getTextValue();
                                    if (checkStr != null && !checkStr.isEmpty()) {
                                        if (checkStr.toLowerCase().contains(text)) {
                                            adapter.filteredBlogs.add(blog);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // Reports through the adapter's itemCheckListener, which is this fragment,
                    // whether the filter left anything, so onItemChecked can swap in the empty
                    // view.
                    if (adapter.filteredBlogs.size() > 0) {
                        if (adapter.itemCheckListener != null) {
                            adapter.itemCheckListener.onItemChecked(0, false);
                        }
                    } else {
                        if (adapter.itemCheckListener != null) {
                            adapter.itemCheckListener.onItemChecked(0, true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Starts from an empty list; the adapter receives this same blogs instance and is told to
        // use this fragment for item checks, clicks and load-more.
        blogs.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        listLearnDesign.setLayoutManager(layoutManager);
        adapter = new BlogAdapter(listLearnDesign, helper, blogs);
        adapter.itemCheckListener = this;
        listLearnDesign.setAdapter(adapter);
        adapter.itemClickListener = new BlogItemClickListener(this);
        adapter.loadMoreListener = this;
        // First load is always page 1 with no forced spinner; loadBlogs still shows it because the
        // list is empty.
        refreshList();
    }

    //***********************************************************
    // [ RecyclerView LoadMore Callback Start]
    //***********************************************************
    @Override
    public void onLoadMore(int itemCount, Boolean hasNextPage) {
        // Appends a null placeholder row on the UI thread, then either asks loadBlogs for the page
        // given by itemCount or, when there is no next page, posts a second runnable that removes
        // the last row. Both runnables are posted to the same view, so they run in order: with 20
        // blogs the null is added at index 20 and then removed from index 20.
        if (listLearnDesign != null) {
            listLearnDesign.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        blogs.add(null);
                        if (adapter != null) {
                            adapter.notifyItemInserted(blogs.size() - 1);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            if (hasNextPage) {
                // itemCount is passed through as the page number, with showRefresh false.
                int pageNo = itemCount;
                loadBlogs(pageNo, false);
            } else {
                listLearnDesign.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            blogs.remove(blogs.size() - 1);
                            if (adapter != null) {
                                adapter.notifyItemRemoved(blogs.size());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
    //***********************************************************
    // [ RecyclerView LoadMore Callback End]
    //***********************************************************

    //***********************************************************
    // [ ItemCheckListener Callback Start]
    //***********************************************************
    @Override
    public void onItemChecked(int index, Boolean isEmpty) {
        // Swaps between the empty view and the list; the search filter calls it with index 0, and
        // it does nothing once the views are released.
        if (emptyView != null && listLearnDesign != null) {
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
                listLearnDesign.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listLearnDesign.setVisibility(View.VISIBLE);
            }
        }
    }
    //***********************************************************
    // [ ItemCheckListener Callback End]
    //***********************************************************

    //***********************************************************
    // [ Network Request Start ]
    //***********************************************************
    public void requestSessionToken(final int pageNo, final Boolean showRefresh) {
        // Asks for a guest session token with an empty JSON body and no headers. A non-empty token
        // is stored in PrefsStore and loadBlogs is called again for the same page, which then
        // passes its token check; a missing or empty token stops the spinner and shows the error
        // view if no blogs are loaded.
        String baseUrl = ApiConstants.guestLoginUrl;
        HashMap<String, String> headers = null;
        ApiRequest<SessionTokenResponse> getSessionRequest = new ApiRequest<>(baseUrl, "{}", SessionTokenResponse.class, headers, new Response.Listener<SessionTokenResponse>() {
            @Override
            public void onResponse(SessionTokenResponse response) {
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    if (response != null && response.getResponse() != null && response.getResponse().getSessionToken() != null) {
                        String sessionToken = response.getResponse().getSessionToken();
                        if (sessionToken != null && sessionToken.length() > 0) {
                            PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                            loadBlogs(pageNo, showRefresh);
                        } else {
                            if(swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                            showErrorOrEmpty();
                        }
                    } else {
                        if(swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        showErrorOrEmpty();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errMsg = error.getMessage();

                if (ActivityUtils.isActivityValid(activity) && isAdded()) {

                    VolleyErrorLogger.getErrorMessage(error);

                    // On a failed token request the list is shown rather than the error view,
                    // finishLoad is passed hasNextPage true, and a snackbar shows the no-internet
                    // text.
                    hideErrorView();

                    if (emptyView != null && listLearnDesign != null) {
                        emptyView.setVisibility(View.GONE);
                        listLearnDesign.setVisibility(View.VISIBLE);
                    }
                    finishLoad(LearnDesignFragment.this, pageNo, true);
                    String msg = getString(R.string.err_no_internet_design);
                    ActivityUtils.showSnackBar(hostActivity, listLearnDesign, null, msg, 5);
                }
            }
        });

        // Queued only while the activity is valid and the fragment is added; the retry policy
        // allows one retry, and a backoff multiplier of 1 keeps the same timeout for it.
        if (ActivityUtils.isActivityValid(activity) && this.isAdded()) {
            getSessionRequest.setShouldCache(false);
            int timeoutMiliSeconds = ApiConstants.connectTimeoutMs.intValue();
            getSessionRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMiliSeconds, 1, 1f));
            VolleyQueue.getInstance(activity).add(getSessionRequest);
        }
    }

    public void loadBlogs(final Integer pageNo, final Boolean showRefresh) {
        try {
            // Clears any row with blog id -11 left from an earlier attempt before starting a new
            // request.
            removeLoadingItem();

            // The spinner shows for explicit refreshes and for page 1 while the list is empty;
            // refreshList clears blogs and asks for page 1, so it always qualifies.
            if (showRefresh || (pageNo == 1 && blogs.size() == 0)) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(true);
                }
            }

            String sessionToken = "";
            sessionToken = PrefsStore.getInstance().getSessionToken();
            // Without a stored token the page request is handed to requestSessionToken, which
            // calls back into loadBlogs; this call does nothing more.
            if (sessionToken == null || sessionToken.length() == 0) {
                requestSessionToken(pageNo, showRefresh);
                return;
            }

            // Requests 20 items of the given page for this catalog, with the cache flag taken from
            // the caching preference.
            PageRequest pageRequest = new PageRequest();
            pageRequest.setPlatform(1);
            pageRequest.setCatalogId(catalogId);
            pageRequest.setPage(pageNo);
            pageRequest.setItemCount(20);
            if (PrefsStore.getInstance() != null) {
                pageRequest.setIsCacheEnable(PrefsStore.getInstance() != null ? (PrefsStore.getInstance().isApiCachingEnabled() ? 1 : 0) : 1);
            } else {
                pageRequest.setIsCacheEnable(1);
            }
            String blogRequest = GsonHolder.getSpecialFloatsGson().toJson(pageRequest, PageRequest.class);

            // hasNextPage stays off while the request is in flight and is set again from the
            // response's isNextPage.
            if (adapter != null) {
                adapter.hasNextPage = false;
            }

            String baseUrl = ApiConstants.blogListUrl;
            HashMap<String, String> authorizations = new HashMap<>();
            authorizations.put("Authorization", "Bearer " + sessionToken);
            ApiRequest<BlogListResponse> getBlogListRequest = new ApiRequest<>(baseUrl, blogRequest, BlogListResponse.class, authorizations, new Response.Listener<BlogListResponse>() {
                @Override
                public void onResponse(BlogListResponse response) {
                    // Each successful response first stops the spinner, drops placeholder rows and
                    // hides the error view, even when the body turns out to be unusable.
                    stopRefreshAndLoader();
                    removeLoadingItem();
                    hideErrorView();

                    if (emptyView != null && listLearnDesign != null) {
                        emptyView.setVisibility(View.GONE);
                        listLearnDesign.setVisibility(View.VISIBLE);
                    }

                    if (ActivityUtils.isActivityValid(activity) && adapter != null) {
                        // The body is only used when data, isNextPage and code are all present;
                        // otherwise the list stays unchanged.
                        if (response != null && response.getData() != null
                                && response.getData().getIsNextPage() != null && response.getCode() != null) {

                            if (response.getData().getResult() != null
                                    && response.getData().getResult().size() > 0) {

                                adapter.isLoading = false;
                                int listSize = response.getData().getResult().size();
                                ArrayList<Blog> result = response.getData().getResult();
                                // keep only the blogs whose id is not in the list yet
                                ArrayList<Blog> filteredart = new ArrayList<>();
                                // Keeps only blogs whose id is not already in blogs; an empty list
                                // takes the whole batch without comparing. For example, with ids 5
                                // and 6 loaded, a page returning 6 and 7 adds only 7.
                                if (blogs.size() == 0) {
                                    filteredart.clear();
                                    filteredart.addAll(result);
                                } else if (result != null && result.size() != 0) {
                                    for (Blog newBlog : result) {
                                        int blogId = newBlog.getBlogId();
                                        boolean isDuplicate = false;
                                        for (Blog blog : blogs) {
                                            if (blog != null && blog.getBlogId() != null
                                                    && blog.getBlogId().intValue() == blogId) {
                                                isDuplicate = true;
                                            }
                                        }
                                        if (!isDuplicate) {
                                            filteredart.add(newBlog);
                                        }
                                    }
                                }
                                ArrayList<Blog> arrayList = new ArrayList<>(filteredart);

                                // Page 1 inserts the new blogs, mirrors them into allBlogs for
                                // search and plays the bottom-up layout animation; if nothing new
                                // remains it goes to finishLoad, which shows the error view when
                                // the list is empty.
                                if (pageNo == 1) {
                                    if (arrayList.size() > 0) {
                                        listSize = arrayList.size();
                                        blogs.addAll(arrayList);
                                        adapter.notifyItemRangeInserted(blogs.size() - arrayList.size(), arrayList.size());
                                        if (blogs != null && blogs.size() > 0) {
                                            adapter.allBlogs.addAll(arrayList);          //update filter list
                                        }
                                        //run layout animation
                                        Context context = listLearnDesign.getContext();
                                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
                                        listLearnDesign.setLayoutAnimation(controller);
                                        listLearnDesign.scheduleLayoutAnimation();

                                    } else {
                                        finishLoad(LearnDesignFragment.this, pageNo, response.getData().getIsNextPage());
                                    }
                                } else {
                                    // Later pages append without animation, and allBlogs grows
                                    // only when something new arrived, so search sees exactly the
                                    // blogs added to the list.
                                    blogs.addAll(arrayList);
                                    adapter.notifyItemRangeInserted(blogs.size() - arrayList.size(), arrayList.size());
                                    if (arrayList.size() > 0) {
                                        adapter.allBlogs.addAll(arrayList);          //update filter list
                                    }
                                }

                            } else {
                                finishLoad(LearnDesignFragment.this, pageNo, response.getData().getIsNextPage());
                            }



                            // The next load-more asks for pageNo + 1: after page 2 returns
                            // isNextPage true, nextPage becomes 3.
                            if (response.getData().getIsNextPage()) {
                                adapter.nextPage = pageNo + 1;
                                adapter.hasNextPage = true;
                            } else {
                                adapter.hasNextPage = false;
                            }
                        }

                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (ActivityUtils.isActivityValid(activity)) {

                        // ApiError responses are sorted by status code: 400 asks for a new guest
                        // token, and 401 with a non-empty error cause stores that cause as the
                        // session token and retries the same page. Only that 401 case skips the
                        // snackbar; 400, a 401 without cause and any other code also show the
                        // error message and call finishLoad with hasNextPage true.
                        if (error instanceof ApiError) {
                            ApiError apiError = (ApiError) error;
                            int errCode = CommonUtils2.getCode(apiError);
                            boolean showDefErr = true;
                            switch (errCode) {
                                case 400: {
                                    requestSessionToken(pageNo, showRefresh);
                                    break;
                                }
                                case 401: {
                                    String newSession = apiError.getErrCause();
                                    if(newSession != null && newSession.length() > 0) {     //CASE: Update new session token
                                        PrefsStore.getInstance().setSessionToken(newSession);
                                        loadBlogs(pageNo, showRefresh);
                                        showDefErr = false;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }

                            if (showDefErr) {
                                String errMsg = apiError.getMessage();
                                errMsg = error.getMessage();
                                ActivityUtils.showSnackBar(hostActivity, listLearnDesign, null, errMsg, 5);
                                finishLoad(LearnDesignFragment.this, pageNo, true);
                            }
                        } else {
                            // Other Volley errors are logged and shown as the no-internet message.
                            VolleyErrorLogger.getErrorMessage(error);

                            String errMsg = getString(R.string.err_no_internet_design);
                            ActivityUtils.showSnackBar(hostActivity, listLearnDesign, null, errMsg, 5);
                            finishLoad(LearnDesignFragment.this, pageNo, true);
                        }
                    }
                }
            });

            // Adds the api_name and request_json params and marks the response cacheable; with
            // caching off in preferences, the cached entry for this request's key is invalidated
            // instead of setting a duration.
            if (ActivityUtils.isActivityValid(activity)) {
                getBlogListRequest.addParam("api_name", baseUrl);
                getBlogListRequest.addParam("request_json", blogRequest);
                getBlogListRequest.setShouldCache(true);
                if (PrefsStore.getInstance().isApiCachingEnabled()) {
                    getBlogListRequest.setCacheDuration(172800000L);
                } else {
                    VolleyQueue.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(getBlogListRequest.getCacheKey(), false);
                }
                int timeoutMiliSeconds = ApiConstants.connectTimeoutMs.intValue();
                getBlogListRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMiliSeconds, 1, 1f));
                VolleyQueue.getInstance(activity).add(getBlogListRequest);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //***********************************************************
    // [ Network Request End ]
    //***********************************************************

    public void hideErrorView() {
        if(errorView != null && errorProgressBar != null) {
            errorView.setVisibility(View.GONE);
            errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void showErrorOrEmpty() {
        // Shows the error view only when no blogs are loaded; with any blogs present it hides it.
        if (blogs == null || blogs.size() == 0) {
            if (errorView != null && errorProgressBar != null && emptyView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            hideErrorView();
        }
    }

    /**
     * Static so request callbacks can pass the fragment explicitly. It always stops the spinner
     * and removes placeholder rows, shows the error or empty state when page 1 ended with no
     * blogs, and when more pages exist resets adapter.isLoading and posts an
     * AddLoadingFooterRunnable to the list.
     */
    public static void finishLoad(LearnDesignFragment fragment, int pageNo, boolean hasNextPage) {
        fragment.stopRefreshAndLoader();
        fragment.removeLoadingItem();

        if (pageNo == 1 && (fragment.blogs == null || fragment.blogs.size() == 0) && fragment.adapter != null) {
            ArrayList<Blog> arrayList = new ArrayList<>();
            if (arrayList.size() > 0) {
                fragment.blogs.addAll(arrayList);
                fragment.adapter.notifyItemInserted(fragment.adapter.getItemCount());
                if (fragment.blogs != null && fragment.blogs.size() > 0) {
                    fragment.adapter.allBlogs.addAll(fragment.blogs);          //update filter list
                }
            } else {
                fragment.showErrorOrEmpty();
            }
        }

        if (hasNextPage && fragment.adapter != null && fragment.listLearnDesign != null) {
            fragment.adapter.isLoading = false;
            Runnable run = new AddLoadingFooterRunnable(fragment);
            fragment.listLearnDesign.post(run);
        }
    }

    public void stopRefreshAndLoader() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // Also removes the last row when ListUtils.getFromEnd(blogs, -1) gives null; the removal
        // is wrapped so a failing notify does not escape.
        if (blogs.size() > 0 && ListUtils.getFromEnd(blogs, -1) == null && adapter != null) {
            try {
                blogs.remove(blogs.size() - 1);
                adapter.notifyItemRemoved(blogs.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void removeLoadingItem() {
        try {
            // Looks for a row with blog id -11 in the last or second-to-last position and removes
            // the first one found. For example, with 21 rows and that row last, index 20 is
            // removed; if a null row follows it, index 19 is removed instead.
            if (blogs.size() > 0 && blogs.get(blogs.size() - 1) != null && blogs.get(blogs.size() - 1).getBlogId() != null
                    && blogs.get(blogs.size() - 1).getBlogId() == -11 && adapter != null) {
                blogs.remove(blogs.size() - 1);
                int scrollPosition = blogs.size();
                adapter.notifyItemRemoved(scrollPosition);
            } else if (blogs.size() > 1 && blogs.get(blogs.size() - 2) != null && blogs.get(blogs.size() - 2).getBlogId() != null
                    && blogs.get(blogs.size() - 2).getBlogId() == -11 && adapter != null) {
                blogs.remove(blogs.size() - 2);
                int scrollPosition = blogs.size() - 1;
                adapter.notifyItemRemoved(scrollPosition);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Will refresh everything associated with LIST
     * 1. will call list to clear
     * 2. Notify adapter.
     * 3. Load list from page 1
     */
    public void refreshList() {
        // The adapter is notified right after clearing so the RecyclerView drops its old rows
        // before page 1 loads.
        blogs.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadBlogs(1, false);
    }

    //********************************************
    // [BLOCK] Start: Start open detail activity
    //********************************************
    @Override
    public void openBlog(final int blogId, final String blogTitle) {
        // Opens BaseFragmentActivity with the blog id and title in a bundle stored under "bundle"
        // and EXTRA_FRAGMENT_SIGNUP set to 13; nothing happens when the title is empty or the
        // activity is gone.
        if(ActivityUtils.isActivityValid(activity) && !blogTitle.isEmpty()) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(activity, BaseFragmentActivity.class);
            bundle.putInt("blog_id", blogId);
            bundle.putString("blog_title", blogTitle);
            intent.putExtra("bundle", bundle);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 13);
            startActivity(intent);
        }
    }
    //********************************************
    // [BLOCK] End: Start open detail activity
    //********************************************

    @Override
    public void onItemSelected(int position, String type) {
    }
}
