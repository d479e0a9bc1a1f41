/*
 * Shows a vertical, paged list of sample templates fetched from the server and opens the edit
 * screen for a selected template. onViewCreated builds the adapter over the shared items list and
 * calls reloadFirstPage, which clears the list and calls fetchPage. fetchPage first makes sure a
 * session token exists (fetchSessionToken gets one and calls fetchPage again), then posts a
 * PageRequest and appends the results, with ad entries placed by appendAdAtPosition, to items.
 * onLoadMore, registered as the adapter's loadMoreCallback, requests later pages and adds a null
 * loading row. updateEmptyState and showErrorMessage handle empty or failed loads, and
 * releaseResources drops references when the fragment is destroyed or detached.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Priority;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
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
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class SampleImgListFragment extends BaseFragment implements LoadMoreCallback2 {
    public static final int ZERO = 0;

    public Activity activity;
    public RecyclerView recyclerView;
    public SampleImgAdapter adapter;
    public ImageLoader imageLoader;
    public ImageView scrollTopButton;
    /**
     * The adapter renders this same list instance. Null entries are loading rows, entries with
     * json id -22 are ad slots and entries with -11 are placeholders that removeProgressItems
     * drops. Each change here must be followed by the matching adapter notify call.
     */
    public ArrayList<JsonListObj> items = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Template used by gotoEditScreen(); that method does nothing while this is null.
     */
    public JsonListObj template;
    /**
     * JSON taken from the bg_image_res argument and parsed as ImageListData when the last page is
     * reached or page 1 comes back empty.
     */
    public String bgImageRes;
    public int subCategoryId;
    public int catalogId;
    public RelativeLayout errorView;
    public RelativeLayout rootView;
    public ProgressBar errorProgressBar;
    /**
     * Number of -22 ad entries inserted so far. appendAdAtPosition resets it on a first page and
     * uses it to compute the next ad slot on later pages.
     */
    public int adCount = ZERO;
    /**
     * Index of the first ad slot in a first page; with 1 the first ad follows the first template.
     */
    public int pageOffset = ZERO;
    /**
     * Set once the last page is reached, so the end-of-list block in the fetchPage response runs
     * once per load. reloadFirstPage clears it.
     */
    public boolean usingLocalData;
    /**
     * Purchase state as of onCreate or the last onResume; onResume compares against it to detect a
     * change.
     */
    public boolean cacheEnabled;

    public SampleImgListFragment() {
        String serverUrl = ApiConstants.serverUrl;
        pageOffset = 1;
        usingLocalData = false;
        cacheEnabled = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        String subCategoryIdS = getString(R.string.sticker_sub_cat_id);
        // Integer.valueOf throws NumberFormatException if the resource string is not a whole
        // number, so attaching fails in that case.
        subCategoryId = Integer.valueOf(subCategoryIdS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cacheEnabled = PrefsStore.getInstance().isPurchased();
        Bundle bundle = getArguments();
        if (bundle != null) {
            bgImageRes = bundle.getString("bg_image_res");
            int orientation = bundle.getInt("orientation", ApiConstants.defaultPage);
            catalogId = bundle.getInt("catalog_id");
            int isFeatured = bundle.getInt("is_featured");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_img_list, container, false);
        rootView = view.findViewById(R.id.rootView);
        recyclerView = view.findViewById(R.id.listAllImgByCat);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        // The pull gesture is disabled, but fetchPage and stopRefreshing still toggle the refresh
        // indicator as a loading spinner.
        swipeRefresh.setEnabled(false);
        scrollTopButton = view.findViewById(R.id.btnBottomTop);

        errorView = view.findViewById(R.id.errorView);
        TextView labelError = view.findViewById(R.id.labelError);
        // err_error_list is a format string whose placeholder is filled with the app name.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, R.color.colorStart),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.colorEnd)
        );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(ZERO);
            }
        });

        // The progress bar shown here is hidden again by the fetchPage response handler or by
        // updateEmptyState.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorProgressBar.setVisibility(View.VISIBLE);
                reloadFirstPage();
            }
        });

        // Cleared before the adapter is built so a recreated view starts from an empty list.
        this.items.clear();
        final LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same items list, not a copy held here, so later adds and removes on
        // items change what it shows.
        adapter = new SampleImgAdapter(activity, recyclerView, new ImageLoader(activity.getApplicationContext()), items);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new ItemClickListener2(SampleImgListFragment.this);
        adapter.loadMoreListener = new SampleImgLoadMoreListener(this);
        adapter.loadMoreCallback = this;

        // Initial load of page 1; the adapter must already be set, because the response handler
        // calls its notify methods.
        reloadFirstPage();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only a change since the last snapshot triggers a full redraw; the entries already in
        // items stay as they are.
        PrefsStore.getInstance().isPurchased();
        if (PrefsStore.getInstance().isPurchased() != cacheEnabled) {
            cacheEnabled = PrefsStore.getInstance().isPurchased();
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both list changes are posted to the RecyclerView, so they run after this method returns, in
     * posting order. With a next page, a null loading row is appended and fetchPage runs at once;
     * stopRefreshing, called from its response handler, removes a trailing entry when
     * ListUtils.getFromEnd(items, -1) returns null. Without a next page, the second posted
     * runnable removes the last entry, which is the null row just added. Failures in the
     * runnables, such as removing from an empty list, are printed and ignored.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onLoadMore(final int nextPage, final Boolean hasNextPage) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    items.add(null);
                    adapter.notifyItemInserted(items.size() - 1);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        });

        if (hasNextPage) {
            fetchPage(nextPage, false);
        } else {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Clearing items before the fetch makes appendAdAtPosition take its first-page path, which
     * resets adCount and places ads from pageOffset. Resetting usingLocalData lets the end-of-list
     * block run again. The adapter is null before onViewCreated, hence the check.
     */
    public final void reloadFirstPage() {
        this.items.clear();
        usingLocalData = false;
        if (adapter != null)
            adapter.notifyDataSetChanged();
        fetchPage(1,false);
    }

    public final void gotoEditScreen() {
        if (this.template != null) {

            String strCustomTemplate = this.template.getPagesSequence();
            ArrayList<String> customImgTemplate = new ArrayList<>();
            // The page sequence string is split on commas, so "3,1,2" gives ["3", "1", "2"]; a
            // null or empty string leaves the list empty.
            if (strCustomTemplate != null && !strCustomTemplate.isEmpty()) {
                String multiImgCustom[] = strCustomTemplate.split(",");
                customImgTemplate = new ArrayList<>(Arrays.asList(multiImgCustom));
            }
            String multipleImages = this.template.getMultipleImages();
            // An offline template (isOffline == 1) is sent whole as JSON with json id 0. An online
            // one sends its json id and an empty JSON string, so the edit screen has to load it by
            // id.
            if (this.template.getIsOffline() == 1) {
                String strTemplateObj = GsonHolder.getSpecialFloatsGson().toJson(this.template, JsonListObj.class);
                gotoEditScreen(1, 0, strTemplateObj,this.template.getSampleImg(),
                        this.template.getWidth(), this.template.getHeight(), multipleImages, customImgTemplate, this.template.getIsFree());
            } else {
                gotoEditScreen(0, this.template.getJsonId(), "",this.template.getSampleImg(),
                        this.template.getWidth(), this.template.getHeight(), multipleImages,customImgTemplate, this.template.getIsFree());
            }
        }
    }

    /**
     * Does nothing once the activity is no longer alive, and any failure to start the screen is
     * printed and swallowed. Orientation is always ApiConstants.defaultPage.
     */
    public final void gotoEditScreen(int isOffline, int jsonId,String strTemplateObj,String sampleImg,float width,float height,String multiImgJsonObj,ArrayList<String> customTemplate,int isFree) {
        Objects.toString(customTemplate);
        try {
            if (ActivityUtils.isAlive(activity)) {
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("orientation", ApiConstants.defaultPage);
                intent.putExtra("json_obj",strTemplateObj);
                intent.putExtra("is_offline",isOffline);
                intent.putExtra("json_id",jsonId);
                intent.putExtra("sample_img",sampleImg);
                intent.putExtra("sample_width",width);
                intent.putExtra("sample_height",height);
                intent.putExtra("multiple_images_obj",multiImgJsonObj);
                intent.putExtra("multiple_img_sequence",customTemplate);
                intent.putExtra("is_free_template",isFree);

                startActivity(intent);
            }
        }catch (Throwable ex){
            ex.printStackTrace();
        }
    }


    /**
     * Posts "{}" to the guest login URL with no caching and one retry, and only while the activity
     * is alive and the fragment is added. On success with a non-empty token it stores the token
     * and calls fetchPage with the same arguments, which then finds the token and sends the page
     * request. On a network error it treats the page as the last one and shows the no-internet
     * message.
     */
    public final void fetchSessionToken(final int page, final Boolean forReload) {
        String url = ApiConstants.guestLoginUrl;

        Response.Listener<SessionTokenResponse> responseListener = new Response.Listener<SessionTokenResponse>() {
            @Override
            public void onResponse(SessionTokenResponse response) {
                // A response without a token returns here without storing anything or calling
                // fetchPage.
                if (!(ActivityUtils.isAlive(activity) && isAdded()
                        && response != null
                        && response.getResponse() != null
                        && response.getResponse().getSessionToken() != null)) return;

                String sessionToken = response.getResponse().getSessionToken();
                if (sessionToken == null || sessionToken.length() <= ZERO) return;

                PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                fetchPage(page, forReload);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                String strErr = response.getMessage();
                // The callback can arrive after the fragment is gone, so UI updates are skipped in
                // that case.
                if (!(ActivityUtils.isAlive(activity) && isAdded())) return;
                updateEmptyState(SampleImgListFragment.this, page, true);
                showErrorMessage(SampleImgListFragment.this, getString(R.string.err_no_internet_templates));
            }
        };

        ApiRequest<SessionTokenResponse> request = new ApiRequest<>(url, "{}", SessionTokenResponse.class, null, responseListener, errorListener);


        if (ActivityUtils.isAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            // In Volley's DefaultRetryPolicy these arguments are the timeout in ms, at most 1
            // retry and a backoff multiplier of 1.0, so the retry keeps the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
            VolleyQueue.getInstance(activity).addToRequestQueue(request);
        }
    }

    /**
     * Loads one page of templates and appends them to items. Without a stored session token it
     * defers to fetchSessionToken and returns, and that path calls back into this method.
     * Otherwise it sends a PageRequest (page size 10, catalog and sub-category ids, last sync time
     * "0", cache flag) with the token as a Bearer header. The response handler updates items and
     * the adapter's paging state. The error handler retries through a new token on 401 and 400 and
     * otherwise shows the empty or error state.
     */
    public final void fetchPage(final Integer page, final Boolean forRefresh) {
        // Drops a -11 placeholder left over from an earlier load before anything is added.
        removeProgressItems();
        final String sessionToken = PrefsStore.getInstance().getSessionToken();
        if (sessionToken == null || sessionToken.length() == 0) {
            fetchSessionToken(page, forRefresh);
            return;
        }

        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(page);
        pageRequest.setCatalogId(catalogId);
        int pageSize = 10;
        pageRequest.setItemCount((int) pageSize);
        pageRequest.setSubCategoryId(subCategoryId);
        pageRequest.setLastSyncTime("0");
        // Defaults to 1 if PrefsStore has no instance; otherwise 1 or 0 follows isCacheEnabled.
        int cacheEnable = 1;
        if (PrefsStore.getInstance() != null) {
            if (PrefsStore.getInstance().isCacheEnabled())
                cacheEnable = 1;
            else
                cacheEnable = 0;
        }
        pageRequest.setIsCacheEnable(cacheEnable);
        final String finalApiName = ApiConstants.sampleDataWebpUrl;
        final String pageRequestJson = GsonHolder.getSpecialFloatsGson().toJson(pageRequest, PageRequest.class);

        // The spinner shows for an explicit refresh or for the first load into an empty list, not
        // for later pages, which use the null loading row.
        if (forRefresh || (page == 1 && items.size() == 0)) {
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(true);
        }

        if (adapter != null) {
            // Cleared before sending; only a response whose isNextPage is true sets it back to
            // true.
            adapter.hasNextPage = false;
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + sessionToken);

        Response.Listener<SampleImgResponse> responseListener = new Response.Listener<SampleImgResponse>() {
            @Override
            public void onResponse(SampleImgResponse response) {
                // The spinner and loading rows are cleared before the checks below, so they go
                // away even when the response is then ignored.
                SampleImgListFragment.this.stopRefreshing();
                removeProgressItems();
                if (errorView != null && errorProgressBar != null) {
                    errorView.setVisibility(View.GONE);
                    errorProgressBar.setVisibility(View.INVISIBLE);
                }
                if (!(ActivityUtils.isAlive(activity) && isAdded()
                        && response != null
                        && response.getData() != null
                        && response.getData().getIsNextPage() != null)) return;
                if (response.getData() != null &&
                        response.getData().getData() != null &&
                        response.getData().getData().size() > 0) {
                    adapter.isLoading = false;
                    int recSize = response.getData().getData().size();

                    ArrayList<JsonListObj> resData = response.getData().getData();
                   // A first page (items empty) gets ad entries inserted. A later page gets
                   // duplicates by json id dropped and ads added at their slots, and its images
                   // are preloaded.
                   resData = appendAdAtPosition(resData);
                    // resData can be empty here only when items already held entries and every
                    // returned id was a duplicate.
                    if (page == 1) {
                        if (resData.size() > 0) {
                            int newLoad = resData.size();
                            items.addAll(resData);
                            // Inserts at the end: with items empty and a first page of 10 plus 2
                            // ads, newLoad is 12 and the range starts at 0.
                            adapter.notifyItemRangeInserted(items.size() - newLoad, newLoad);
                            if (recyclerView != null){
                                LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_from_bottom);
                                recyclerView.setLayoutAnimation(controller);
                                recyclerView.scheduleLayoutAnimation();
                            }

                        } else {
                            SampleImgListFragment.updateEmptyState(SampleImgListFragment.this, page, response.getData().getIsNextPage());
                        }
                    } else {
                        // For example, with 12 entries shown and 10 new ones, the inserted range
                        // starts at 12 with count 10.
                        items.addAll(resData);
                        adapter.notifyItemRangeInserted(items.size() - resData.size(), resData.size());
                    }
                } else {
                    SampleImgListFragment.updateEmptyState(SampleImgListFragment.this, page, response.getData().getIsNextPage());
                }

                // Update the paging state of the adapter
                if (adapter != null) {
                    // A response for page 2 with isNextPage true sets nextPage to 3 for the next
                    // onLoadMore.
                    if (response.getData().getIsNextPage()) {
                        adapter.nextPage = page + 1;
                        adapter.hasNextPage = true;
                    } else {
                        adapter.hasNextPage = false;
                        SampleImgListFragment.this.stopRefreshing();
                        removeProgressItems();

                        // Runs once per load, since usingLocalData is set to true just below
                        // whichever way this block goes.
                        if (!SampleImgListFragment.this.usingLocalData) {
                            ArrayList<JsonListObj> localList = new ArrayList<>();

                            ImageListData imageListData = GsonHolder.getSpecialFloatsGson().fromJson(bgImageRes, ImageListData.class);
                            if (imageListData != null && imageListData.getImageList() != null) {
                                int bgListSize = imageListData.getImageList().size();
                            }

                            if (localList.size() > 0) {
                                items.addAll(localList);
                                adapter.notifyItemInserted(adapter.getItemCount());
                                SampleImgListFragment.this.usingLocalData = true;
                            }
                        }
                        SampleImgListFragment.this.usingLocalData = true;
                    }
                }
            }

        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!(ActivityUtils.isAlive(activity) && isAdded()))
                    return;
                if (error instanceof ApiError) {
                    boolean showErrMessage=true;
                    ApiError apiError = (ApiError) error;
                    // The status code comes from CommonUtils2.getCode; codes other than 401 and
                    // 400 fall straight through to the message and empty state.
                    int errCode = CommonUtils2.getCode(apiError);
                    switch (errCode) {
                        // errCause is stored as the new token and the page is retried with no
                        // message. An empty errCause shows the message and empty state below.
                        case 401:
                            String freshSessionToken = apiError.getErrCause();
                            if (freshSessionToken != null && freshSessionToken.length() > 0) {
                                PrefsStore.getInstance().setSessionToken(freshSessionToken);
                                fetchPage(page, forRefresh);
                                showErrMessage=false;
                            }
                            break;
                        // A 400 requests a new token and retries the page, and because
                        // showErrMessage stays true, the message and empty state are shown while
                        // that retry runs.
                        case 400:
                            fetchSessionToken(page, forRefresh);
                            break;
                    }
                    if (showErrMessage){
                        String errMsg = apiError.getMessage();
                        showErrorMessage(SampleImgListFragment.this, error.getMessage());
                        updateEmptyState(SampleImgListFragment.this, page, true);
                    }
                } else {
                    // For errors other than ApiError, such as timeouts or no connection, the error
                    // is logged and the generic no-internet message is shown.
                    VolleyErrorLogger.getErrorMessage(error);
                    showErrorMessage(SampleImgListFragment.this, getString(R.string.err_no_internet_templates));
                    updateEmptyState(SampleImgListFragment.this, page, true);
                }
            }
        };

        ApiRequest<SampleImgResponse> request = new ApiRequest<>(finalApiName, pageRequestJson, SampleImgResponse.class, headers, responseListener, errorListener);
        if (ActivityUtils.isAlive(activity)) {
            // The api name and request JSON are also added as request parameters alongside the
            // JSON body.
            request.addParam("api_name", finalApiName);
            request.addParam("request_json", pageRequestJson);
            request.setShouldCache(true);
            // With caching on, the response is cached for 86400000 ms, which is 24 hours.
            // Otherwise the stored entry for this request's key is invalidated with fullExpire
            // false, which in Volley marks it for refresh instead of deleting it.
            if (PrefsStore.getInstance().isCacheEnabled()) {
                request.setCacheDuration(86400000L);
            } else {
                VolleyQueue.getInstance(activity).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            }
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
            VolleyQueue.getInstance(activity).addToRequestQueue(request);
        }

    }

    /**
     * Removes at most one -11 placeholder, checking the last position, then the second to last,
     * for when a null loading row follows it. Example: [A, P, null] with P at index 1 removes
     * index 1, leaving size 2, and notifies removal at 2 - 1 = 1. Null entries and null ids are
     * skipped by the checks, and any failure is printed and ignored.
     */
    public final void removeProgressItems() {
        try {
            if (this.items.size() > 0 && items.get(items.size() - 1) != null && items.get(items.size() - 1).getJsonId() != null && items.get(items.size() - 1).getJsonId() == -11) {
                this.items.remove(this.items.size() - 1);
                adapter.notifyItemRemoved(this.items.size());
                return;
            }
            if (this.items.size() > 1 && items.get(items.size() - 2) != null && items.get(items.size() - 2).getJsonId() != null && items.get(items.size() - 2).getJsonId() == -11) {
                this.items.remove(this.items.size() - 2);
                adapter.notifyItemRemoved(this.items.size() - 1);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the spinner and removes one trailing null loading row; it is called from both the
     * response handler and updateEmptyState, and a second call finds nothing left to remove.
     */
    public final void stopRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (this.items.size() > 0 && ListUtils.getFromEnd(items, -1) == null)
            try {
                this.items.remove(this.items.size() - 1);
                adapter.notifyItemRemoved(this.items.size());
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
    }

    /**
     * Returns the entries to append to items, with ad entries inserted. When items is empty (a
     * first page), the page is copied, returned unchanged for purchased users and otherwise given
     * ads. When items is not empty (a later page), templates whose json id is already shown are
     * dropped, an ad goes in when the next slot is reached, and each new template's image is
     * requested at IMMEDIATE priority.
     */
    private ArrayList<JsonListObj> appendAdAtPosition(ArrayList<JsonListObj> dataList) {
        ArrayList<JsonListObj> resultList = new ArrayList<>();
        if (this.items.size() == 0) {
            adCount = ZERO;
            resultList.clear();
            resultList.addAll(dataList);
            if (PrefsStore.getInstance().isPurchased()) {
                return resultList;
            }
            // insert an entry with id -22 at every 6th position
            if (pageOffset < resultList.size()) {
                // Each insert shifts later items, so ads land at pageOffset and then every 6
                // indexes. With pageOffset 1 and 10 templates: insert at 1 (size 11), then at 7
                // (size 12); 13 is not below 12, so the loop stops with adCount 2.
                for (int i = pageOffset; i < resultList.size(); i += 6) {
                    JsonListObj ad = new JsonListObj(-22);
                    resultList.add(i, ad);
                    adCount++;
                }
            } else if (resultList.size() > 0) {
                // This branch covers a single-template page, since pageOffset is 1 here. The <=
                // bound allows an append at index 1, giving [template, ad].
                pageOffset = 1;
                for (int i = pageOffset; i <= resultList.size(); i += 6) {
                    JsonListObj ad = new JsonListObj(-22);
                    resultList.add(i, ad);
                    adCount++;
                }
            }

        } else {
            // An empty or null later page yields an empty list, which the caller treats as an
            // empty result.
            if (dataList == null || dataList.size() == 0) return resultList;
            for (JsonListObj data : dataList) {
                // check not already added
                int id = data.getJsonId();
                boolean alreadyAdded = false;
                for (JsonListObj item : items) {
                    if (item != null && item.getJsonId() != null && item.getJsonId() == id) {
                        alreadyAdded = true;
                        break;
                    }
                }

                if (!alreadyAdded) {
                    // position where the next -22 entry belongs
                    int adInsertPosition = (pageOffset + 5) + ((adCount - 1) + ((adCount - 1) * 5));
                    // The slot is 6 + 6 * (adCount - 1). After a first page of 10 with ads at 1
                    // and 7, items holds 12 entries and adCount is 2, so the slot is 12. The first
                    // new template sees 12 - 1 + 0 = 11, no match. The second sees 12 - 1 + 1 =
                    // 12, so an ad is added before it and ends at overall index 13, keeping the 1,
                    // 7, 13 spacing.
                    if (items != null) {
                        int newItemStartPosition = items.size() - 1 + resultList.size();
                        if (newItemStartPosition == adInsertPosition) {
                            JsonListObj adData = new JsonListObj(-22);
                            resultList.add(adData);
                            adCount++;
                        }
                    }
                    resultList.add(data);
                    // fetch image
                    String imageUrl = data.getSampleImg();
                    // Created on first use from the activity, so this needs activity to still be
                    // set.
                    if (imageLoader == null) {
                        imageLoader = new ImageLoader(activity);
                    }

                    imageLoader.load(imageUrl,
                            new ImageLoadSuccessListener(),
                            new ImageLoadErrorListener(),
                            Priority.IMMEDIATE);
                }
            }
        }
        return resultList;
    }

    /**
     * Static helper that takes the fragment as context. It stops the spinner and removes loading
     * rows. On page 1 with nothing shown, it shows the tappable error view. When isLast is true it
     * clears the adapter's loading flag and posts ScrollToTopRunnable. Error paths always pass
     * isLast true.
     */
    public static void updateEmptyState(SampleImgListFragment context, int page, boolean isLast) {
        context.stopRefreshing();
        context.removeProgressItems();
        if (page == 1 && (context.items == null || context.items.size() == 0)) {  // show error if first page
            ArrayList<JsonListObj> localList = new ArrayList<JsonListObj>();
            ImageListData imageListData = GsonHolder.getSpecialFloatsGson().fromJson(context.bgImageRes, ImageListData.class);
            if (imageListData != null && imageListData.getImageList() != null) {
                int bgListSize = imageListData.getImageList().size();
            }

            if (localList.size() > 0) {
                context.items.addAll(localList);
                context.adapter.notifyItemInserted(context.adapter.getItemCount());
                context.usingLocalData = true;
            } else if (context.items == null || context.items.size() == 0) {
                // The error view is only touched when both views still exist, so a call after
                // onDestroyView changes nothing here.
                if (context.errorView != null && context.errorProgressBar != null) {
                    context.errorView.setVisibility(View.VISIBLE);
                    context.errorProgressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                if (context.errorView != null && context.errorProgressBar != null) {
                    context.errorView.setVisibility(View.GONE);
                    context.errorProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        }
        // context.adapter must not be null here; releaseResources sets it to null.
        if (isLast) {
            context.adapter.isLoading = false;
            if (context.recyclerView != null)
                context.recyclerView.post(new ScrollToTopRunnable(context));
        }
    }

    /**
     * The message is shown only when the host activity is alive and is a BusinessCardMainActivity;
     * otherwise it is dropped. Any failure is printed and ignored.
     */
    public static void showErrorMessage(SampleImgListFragment context, String message) {
        try {
            if (ActivityUtils.isAlive(context.activity) && context.activity instanceof BusinessCardMainActivity)
                ((BusinessCardMainActivity) context.activity).showMessage(message, 5);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called from both onDestroy and onDetach, so it can run twice; the null checks keep the
     * second run harmless. The adapter's listeners are cleared before the reference is dropped, so
     * the adapter no longer points back to this fragment.
     */
    public final void releaseResources() {
        if (adapter != null) {
            adapter.itemClickListener = null;
            adapter.loadMoreCallback = null;
            adapter = null;
        }
        if (activity != null) activity = null;
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (bgImageRes != null) {
            bgImageRes = null;
        }
    }

    /**
     * Detaches the adapter and clears view listeners and references so the fragment does not keep
     * the destroyed view tree. items is cleared, and onViewCreated clears it again for a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }
        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(null);
            scrollTopButton = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar != null) {
            errorProgressBar = null;
        }
        if (template != null) {
            template = null;
        }
        if (items != null) {
            items.clear();
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
