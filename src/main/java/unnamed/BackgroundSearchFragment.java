/*
 * Screen for searching background images: it first loads a paged list of popular tags, and when
 * the user picks a tag, an autocomplete suggestion, or a typed or spoken query, it loads paged
 * image results for that keyword into a staggered grid. Tags and images follow the same request
 * path: read the stored session token, fetch a guest token through refreshSessionThenFetch when it
 * is missing, send a JSON request to Volley with cache and retry settings, then merge the reply
 * into the shared lists and notify the adapters. Tapping an image either returns it at once or
 * first goes through a locked-item dialog, an interstitial or a rewarded ad. finishWithImage then
 * either crops with UCrop, when sample dimensions were passed in, or hands the path back to the
 * calling activity. The tags and stickers lists are shared by the adapters, the loading rows and
 * the static finish helpers, so each change to them is paired with a matching adapter notify call.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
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
import com.ui.BusinessCardApplication;
import com.ui.activity.EditorActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Fragment class for Image (Background & Sticker) Search Screen
 */
public class BackgroundSearchFragment extends BaseFragment implements View.OnClickListener,LoadMoreCallback2, ItemSelectListener, TagListener, InterstitialAdHandler.AdListener, RewardedAdManager.Callback {
    //region LOCAL VARIABLES
    public LinearLayout rootView,searchTagLayout;
    /**
     * popularTagsRecycler lays tags out in wrapping flexbox rows, and stickerRecyclerView holds
     * the result grid. onDestroyView sets both to null, so any callback that arrives later sees
     * null here.
     */
    public RecyclerView popularTagsRecycler,stickerRecyclerView;
    public RelativeLayout searchResultLayout,searchLayout,emptyView,errorView,tagErrorView;
    public ProgressBar errorProgressBar,tagErrorProgressBar;
    /**
     * Backing list shared with tagAdapter. Real tags sit beside null entries (loading rows added
     * by onLoadMoreTag) and entries with id -11, and the helper methods below strip both from the
     * end.
     */
    public ArrayList<ListItem> tags=new ArrayList<>();
    public ArrayList<String> recentKeywords=new ArrayList<>(),suggestionList=new ArrayList<>();
    public AutoCompleteTextView searchField;
    public PopularTagAdapter tagAdapter;
    public AdLoader adHelper;
    public SwipeRefreshLayout swipeRefresh, tagSwipeRefresh;
    /**
     * Backing list handed to ImageGridAdapter in onViewCreated, so adding or removing entries here
     * changes what the grid shows once the adapter is notified. Null entries act as loading rows.
     */
    public ArrayList<StickerItem> stickers=new ArrayList<>();
    public ArrayList<TemplateItem> stickerCache=new ArrayList<>();
    public Activity activity;
    public AlertDialog featureDialog;
    public ImageGridAdapter stickerAdapter;
    /**
     * Set in onItemClick: true when the tapped item's isFree is 1 or the user bought the ad-free
     * option.
     */
    public boolean isFree=false;
    public DatabaseHelper networkHelper;
    /**
     * searchKeyword follows the search field's text through the TextWatcher and is used by
     * refresh, load-more and the search button. imagePath is the tapped image, replaced by the
     * cropped file URI after UCrop. selectedId is the id of the last tapped image, which is saved
     * as unlocked after a reward. currentQuery is the last keyword searched by showSearchResults.
     */
    public String searchKeyword="",imagePath="",selectedId="",currentQuery="";
    public ImageView voiceButton,searchButton,scrollTopButton,clearButton;
    public LinearLayout micLayout;
    /**
     * elapsedRealtime of the last accepted image tap. onItemClick ignores taps that come within
     * 500 ms of it.
     */
    public long lastClickTime = 0;
    public ProgressBar rewardProgressBar;
    /**
     * Read from the fragment arguments. When both are nonzero, the chosen image is cropped to this
     * aspect ratio. A missing key reads as 0f, which returns the image without cropping.
     */
    public float sampleWidth, sampleHeight;
    public TextView popularTagLabel;
    /**
     * Zero, used throughout as the empty-list size and as the tag mode of refreshSessionThenFetch.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * subCategoryId is replaced in onCreate by an integer parsed from a string resource.
     * orientation is passed back to the caller with the chosen image.
     */
    public int subCategoryId=DEFAULT_INT, orientation = ApiConstants.defaultPage, logoStickerType = 4;
    /**
     * Set by onUserEarnedReward and read and reset in onAdClicked, which unlocks the selected
     * image only while it is true.
     */
    public boolean rewardEarned = false;
    /**
     * Word list read from the en_words.json asset in onViewCreated. The autocomplete adapter is
     * attached only when this list is non-empty.
     */
    public ArrayList<String> englishWords = new ArrayList<>();
    //endregion

    //region STICKER LOADING
    public final void loadStickers(final Boolean isReload, final Integer intPage, final String keyword){
        try {
            // activity is set to null by releaseResources in onDestroy and onDetach. This guard
            // keeps a late retry from building a request after the fragment has left.
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                // Drops a leftover -11 placeholder before a new page is requested, so the
                // placeholder does not end up in the middle of the results.
                removeStickerLoadingItem();
                // The pull-refresh spinner shows only for an explicit reload or for page 1 on an
                // empty list. Load-more pages show a null loading row instead.
                if (isReload || (intPage == 1 && stickers.size() == DEFAULT_INT)) { if (swipeRefresh != null) { swipeRefresh.setRefreshing(true);}}
                String sessionToken= PrefsStore.getInstance().getSessionToken();
                // Without a token, mode 1 asks for a guest token first. Its listener stores the
                // token and calls loadStickers again with the same reload flag, page and keyword.
                // The return stops an unauthenticated request from going out.
                if(sessionToken==null || sessionToken.length()==DEFAULT_INT){refreshSessionThenFetch(1,intPage,isReload,keyword);return;}
                CategoryItem searchRequest =new CategoryItem();
                // The search sub-category is fixed at 1 here, unlike the tag request, which uses
                // the subCategoryId field.
                searchRequest.setSubCategoryId(String.valueOf(1));
                searchRequest.setSearchCategory(keyword);
                searchRequest.setPage(intPage);
                searchRequest.setItemCount(40);
                searchRequest.setCountryCode(CountryManager.getInstance().getCountryCode());
                searchRequest.setPlatform(1);
                // Sends 1 when PrefsStore has no instance or caching is on, and 0 when caching is
                // off. For example, caching off gives 0 through the inner ternary.
                searchRequest.setIsCacheEnable(PrefsStore.getInstance()!=null?PrefsStore.getInstance().isApiCachingEnabled()?1:0:1);
                // The same JSON string is the request body and is also added below as the
                // request_json parameter, next to the URL as api_name.
                final String requestJsonStr = GsonHolder.getGson().toJson(searchRequest, CategoryItem.class);
                if (stickerAdapter != null) {stickerAdapter.isLoading = Boolean.FALSE;}
                HashMap<String, String> paramsMap = new HashMap<>();
                // The session token goes in a Bearer Authorization header.
                paramsMap.put("Authorization","Bearer " + sessionToken);
                final String url=ApiConstants.searchNormalImagesFlyerUrl;
                final ApiRequest<StickerSearchResponse> jsonRequest = new ApiRequest<>(url,requestJsonStr,
                StickerSearchResponse.class,paramsMap,new StickerSearchSuccessListener(this,keyword,intPage),new BackgroundFetchErrorListener(this,intPage,isReload,keyword));
                jsonRequest.addParam("api_name",url);
                jsonRequest.addParam("request_json",requestJsonStr);
                jsonRequest.setShouldCache(true);
                // With caching on, responses stay in the Volley cache for 172800000 ms, which is
                // 48 hours. With caching off, the entry for this request's cache key is
                // invalidated without a full expiry (false), so Volley goes back to the network
                // for fresh data.
                if(PrefsStore.getInstance().isApiCachingEnabled())jsonRequest.setCacheTtl(172800000L);else VolleyQueue.getInstance(context).getRequestQueue().getCache().invalidate(jsonRequest.getCacheKey(),false);
                // The timeout comes from ApiConstants, and the retry count and backoff multiplier
                // are Volley's defaults.
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(activity).add(jsonRequest);
            }
        } catch (Throwable e) { e.printStackTrace(); }
    }
    //endregion

    //region LOADING FINISH ACTIONS
    public static void finishStickerLoad(final BackgroundSearchFragment fragment, final int intPage, boolean isMoreData){
        // Static and given the fragment explicitly, so listener classes outside the fragment can
        // end a load. It stops the refresh spinner and progress bar, and removes a trailing null
        // row and a -11 placeholder.
        fragment.hideLoadingStickers(); fragment.removeStickerLoadingItem();
        // When page 1 ends while stickers is still empty, the local list built here holds nothing,
        // so control reaches showStickerEmpty, which hides the grid and shows errorView for a
        // tap-to-retry.
        if (intPage == 1 && (fragment.stickers == null || fragment.stickers.size() == DEFAULT_INT)) {
            final ArrayList<StickerItem> finalArray = new ArrayList<>();
            if(finalArray.size()>DEFAULT_INT){
                fragment.stickers.addAll(finalArray); fragment.stickerAdapter.notifyItemInserted(fragment.stickerAdapter.getItemCount());
            }else{ fragment.showStickerEmpty(); }
        }
        // When more pages remain, the adapter is disabled and StickerListUnlocker is posted to the
        // recycler, so it runs on the UI thread after the layout work already queued there.
        if(isMoreData && fragment.stickerRecyclerView != null && fragment.stickerAdapter!=null){ fragment.stickerAdapter.isEnabled =Boolean.FALSE; fragment.stickerRecyclerView.post(new StickerListUnlocker(fragment)); }
    }

    /**
     * Tag counterpart of finishStickerLoad. It is called by loadTags when page 1 brings nothing
     * new, on tag request errors, and from refreshSessionThenFetch on failure.
     */
    public static void finishTagLoad(final BackgroundSearchFragment fragment, final int intPage, boolean isMoreData){
        fragment.hideLoadingTags(); fragment.removeTagLoadingItem();
        // On page 1 with no tags loaded, the local list is empty, so control reaches showTagEmpty,
        // which hides tagSwipeRefresh and shows tagErrorView.
        if (intPage == 1 && (fragment.tags == null || fragment.tags.size() == DEFAULT_INT)) {
            final ArrayList<ListItem> finalArray = new ArrayList<>();
            if(finalArray.size()>DEFAULT_INT){
                fragment.tags.addAll(finalArray); fragment.tagAdapter.notifyItemInserted(fragment.tagAdapter.getItemCount());
                if(fragment.stickerRecyclerView!=null){
                    final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(fragment.stickerRecyclerView.getContext(), R.anim.layout_animation_from_bottom);
                    fragment.stickerRecyclerView.setLayoutAnimation(controller); fragment.stickerRecyclerView.scheduleLayoutAnimation();
                }
            }else{ fragment.showTagEmpty(); }
        }
        // As in the sticker variant, the loading row is posted only while popularTagsRecycler
        // exists.
        if(isMoreData && fragment.popularTagsRecycler != null){ fragment.popularTagsRecycler.post(new LoadingItemAdder(fragment)); }
    }
    //endregion

    //region TAG LOADING
    public final void loadTags(final Integer intPage, final Boolean isReload){
        // Emptying the field fires the TextWatcher with length 0, which hides the keyboard, shows
        // searchTagLayout and hides the result layout. Every tag load therefore returns the screen
        // to the tag view.
        if(searchField!=null){ searchField.setText(""); }
        removeTagLoadingItem();
        try{
            if (isReload || (intPage == 1 && tags.size() == DEFAULT_INT)) { if(tagSwipeRefresh!=null){  tagSwipeRefresh.setRefreshing(true);} }
            String sessionToken= PrefsStore.getInstance().getSessionToken();
            // Mode 0 makes the guest-token listener call loadTags again with the same page and
            // reload flag. The keyword is not used for tags.
            if(sessionToken==null || sessionToken.length()==DEFAULT_INT){refreshSessionThenFetch(DEFAULT_INT,intPage,isReload,"");return;}
            PageRequest pageRequest =new PageRequest();
            pageRequest.setSubCategoryId(subCategoryId); pageRequest.setPage(intPage); pageRequest.setItemCount(40); pageRequest.setIsTemplate(DEFAULT_INT);
            // Same cache flag rule as the image request: 1 when PrefsStore is missing or caching
            // is on.
            pageRequest.setIsCacheEnable(PrefsStore.getInstance()!=null?PrefsStore.getInstance().isApiCachingEnabled()?1:0:1);
            final String requestJsonStr= GsonHolder.getGson().toJson(pageRequest, PageRequest.class);
            HashMap<String, String> paramsMap = new HashMap<>(); paramsMap.put("Authorization","Bearer " + sessionToken);
            final String url=ApiConstants.searchTagUrl;
            final ApiRequest<TagSearchResponse> jsonRequest = new ApiRequest<>(url, requestJsonStr,TagSearchResponse.class, paramsMap,
            new Response.Listener<TagSearchResponse>() {
                @Override
                public void onResponse(TagSearchResponse response) {
                    // Resetting currentQuery lets showSearchResults search again even when the
                    // next tag tapped matches the previous query.
                    currentQuery="";
                    // The spinner, loading rows and error view are cleared before the response is
                    // checked, so even a rejected response does not leave the spinner running.
                    hideLoadingTags(); removeTagLoadingItem(); showTagList();
                    // The response is merged only when data, hasMore and code are all present.
                    // Otherwise nothing is added and the page number does not move.
                    if (ActivityUtils.isActivityValid(activity) && isAdded() && response != null && response.getData() != null && response.getData().getHasMore() != null && response.getCode() != null) {
                        final ArrayList<ListItem> theList = response.getData().getTags();
                        if (theList != null && theList.size() > 0 && tagAdapter != null) {
                            final ArrayList<ListItem> finalArray = new ArrayList<>();
                            // The first page is taken whole. Later pages are filtered against the
                            // ids already listed.
                            if (tags.size() == DEFAULT_INT) {
                                finalArray.clear(); finalArray.addAll(theList);
                            } else if (theList != null && theList.size() != DEFAULT_INT) {
                                // keep only tags that are not already listed
                                for (final ListItem item : theList) {
                                    // Example: if tags holds ids 3 and 7 and the page brings 7 and
                                    // 9, only 9 ends up in finalArray.
                                    final int itemId = item.getId();
                                    boolean doesExist = false;
                                    for (final ListItem itemExists : tags) { if (itemExists != null && itemExists.getId() != null && itemExists.getId().intValue() == itemId) { doesExist = true; } }
                                    if (!doesExist) { finalArray.add(item); }
                                }
                            }
                            final ArrayList<ListItem> finalList = new ArrayList<>(finalArray);
                            // On page 1, new items are appended. If page 1 adds nothing,
                            // finishTagLoad runs, which shows the empty state when tags is still
                            // empty. Later pages append even when nothing new arrived, which
                            // notifies a range of size 0.
                            if (intPage == 1) {
                                // The inserted range starts at the old size. Example: 40 tags plus
                                // 12 new gives notifyItemRangeInserted(40, 12).
                                if(finalList.size()>DEFAULT_INT){ finalList.size(); tags.addAll(finalList); tagAdapter.notifyItemRangeInserted(tags.size() - finalList.size(), finalList.size()); }
                                else finishTagLoad(BackgroundSearchFragment.this,intPage,response.getData().getHasMore());
                            } else { tags.addAll(finalList); tagAdapter.notifyItemRangeInserted(tags.size() - finalList.size(), finalList.size()); }
                        }
                        else{ showTagEmpty(); }
                        if(tagAdapter!=null){
                            // The page moves forward only while the server reports more data.
                            // Example: after page 2, the adapter asks for page 3 next. When
                            // hasMore is false, the page stays put.
                            if (response.getData().getHasMore()){ tagAdapter.page = intPage+1; }
                        }
                    }
                }
            },

            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    currentQuery="";
                    if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                        boolean showSnack = false;
                        if (error instanceof ApiError) {
                            final ApiError apiError = (ApiError) error ;
                            final int errorCode=CommonUtils2.getCode(apiError) ;
                            switch(errorCode){
                                // On 400, a new guest token is fetched and the same page is
                                // retried in mode 0. The error is still shown and the load
                                // finished here, with isMoreData true.
                                case 400: refreshSessionThenFetch(DEFAULT_INT,intPage,isReload,""); showSnack=true;break;
                                case 401:
                                    // On 401, errCause carries a replacement token, which is
                                    // stored before the same page is loaded again. An empty
                                    // errCause ends the handler with no message shown.
                                    String errCause = apiError.getErrCause();
                                    if (errCause != null && errCause.length()>DEFAULT_INT) {
                                        final String sessionToken = errCause;
                                        PrefsStore.getInstance().setSessionToken(sessionToken);
                                        loadTags(intPage,isReload);
                                    }
                                    break;
                                default: showSnack=true;break;
                            }
                            // Every other code, and any error that is not an ApiError (next
                            // branch), shows the tag error message and ends the load with
                            // isMoreData true, which posts the loading row through finishTagLoad.
                            if (showSnack){ showSnackBar(activity.getResources().getString(R.string.err_no_internet_popular_tags)); finishTagLoad(BackgroundSearchFragment.this,intPage,true); }
                        }
                        else { showSnackBar(activity.getResources().getString(R.string.err_no_internet_popular_tags)); finishTagLoad(BackgroundSearchFragment.this,intPage,true); }
                    }
                }
            });
            // The request is queued only if the fragment is still attached. Cached tag responses
            // live for 86400000 ms, which is 24 hours.
            if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                jsonRequest.addParam("api_name",url);
                jsonRequest.addParam("request_json",requestJsonStr);
                jsonRequest.setShouldCache(true);
                if(PrefsStore.getInstance().isApiCachingEnabled())jsonRequest.setCacheTtl(86400000L);
                else VolleyQueue.getInstance(activity).getRequestQueue().getCache().invalidate(jsonRequest.getCacheKey(),false);
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(activity).add(jsonRequest);
            }
        }catch (Throwable t){t.printStackTrace();}
    }
    //endregion

    public final void finishWithImage(){
        // Both sample dimensions must be nonzero to crop. Otherwise imagePath and orientation go
        // back to the caller as RESULT_OK and the activity finishes. Callers include onItemClick,
        // notLoadedYetGoAhead, onAdClosed and onAdClicked.
        if (sampleWidth != 0 && sampleHeight != 0) {
            try {
                // Hides the progress bar that showProgressDialog may have shown while an ad
                // loaded.
                hideProgressBar_();
                final Uri sourceUri;
                // imagePath is turned into a Uri by scheme: content URIs are parsed as they are,
                // http and https links go through ActivityUtils.resolveUrl, and anything else is
                // treated as a file path and turned into a file URI.
                if(imagePath.startsWith("content://")){sourceUri=Uri.parse(imagePath);}
                else if(imagePath.startsWith("https://")|| imagePath.startsWith("http://")){
                    sourceUri=Uri.parse(ActivityUtils.resolveUrl(imagePath));
                }
                else sourceUri=Uri.parse(FileUtils.toFileUriString(imagePath));
                Objects.toString(sourceUri);
                Objects.toString(activity.getFilesDir());
                Context context=BusinessCardApplication.context;
                if(ActivityUtils.isActivityValid(activity)){
                    String cropDirectory = BusinessCardApplication.UCROP_FOLDER;
                    String folderPath = FileUtils.getFolderPath(activity,cropDirectory);
                    // The output is a PNG in the UCrop folder, named with the current time in
                    // milliseconds so each crop gets its own file.
                    Uri destinationUri = Uri.fromFile(new File(folderPath,"U_Crop_Image_"+System.currentTimeMillis()+".png"));
                    if(sourceUri!=null && destinationUri!=null){
                        // The cropped result is capped at 1024 by 1024 pixels, and the crop starts
                        // with the sampleWidth to sampleHeight ratio. UCrop is started against the
                        // activity, not the fragment.
                        UCrop uCrop=UCrop.of(sourceUri,destinationUri).withMaxResultSize(1024, 1024);
                        applyCropOptions(uCrop).withAspectRatio(sampleWidth, sampleHeight).start(activity);
                    }
                }
            } catch (Throwable t){t.printStackTrace();}
        }
        else {
            if (orientation == 1) {
                final Intent videoFragContact = new Intent(); videoFragContact.putExtra("img_path", imagePath); videoFragContact.putExtra("orientation", orientation); activity.setResult(Activity.RESULT_OK, videoFragContact); activity.finish();
            } else {
                final Intent videoFragContact = new Intent(); videoFragContact.putExtra("img_path", imagePath); videoFragContact.putExtra("orientation", orientation);activity.setResult(Activity.RESULT_OK, videoFragContact); activity.finish();
            }
        }
    }
    public final UCrop applyCropOptions(UCrop uCrop) {
    // PNG output is lossless, so the quality of 100 does not change the result. Free-style crop
    // and the visible bottom controls let the user adjust the crop frame.
    UCrop.Options options = new UCrop.Options();
	options.setCompressionFormat(Bitmap.CompressFormat.PNG);
	options.setCompressionQuality(100);
	options.setHideBottomControls(false);
	options.setFreeStyleCropEnabled(true);
	// The toolbar, status bar and active controls use colorAccent, and toolbar icons and text use
	// color_app_font_secondary.
	options.setToolbarColor(ContextCompat.getColor(activity,R.color.colorAccent));
    options.setStatusBarColor(ContextCompat.getColor(activity,R.color.colorAccent));
    options.setActiveControlsWidgetColor(ContextCompat.getColor(activity,R.color.colorAccent));
    options.setToolbarWidgetColor(ContextCompat.getColor(activity,R.color.color_app_font_secondary));
    return uCrop.withOptions(options);
}

    /**
     * Starts a new search from page 1. It is used by the search button, the error view,
     * pull-to-refresh, showSearchResults and the voice result.
     */
    public final void searchStickers(String searchKeywords){
        hideKeyboard();
        Integer intPage = 1;
        if(stickers != null && stickerCache!=null && stickerAdapter!=null){
            // size is taken before clearing, so the removed range covers every row the adapter
            // showed.
            int size = stickers.size(); stickerCache.clear();  stickers.clear();
            // Resetting the adapter page to 1 makes later load-more calls count from the first
            // page again.
            if(stickerAdapter !=null){ stickerAdapter.notifyDataSetChanged(); stickerAdapter.page = intPage; stickerAdapter.notifyItemRangeRemoved(0, size); }
        }
        // Boolean.TRUE marks this as a reload, so loadStickers shows the refresh spinner.
        loadStickers(Boolean.TRUE,intPage,searchKeywords);
    }

    //region LOAD MORE CALLBACKS
    @Override
    public void onLoadMore(final int intPage, final Boolean isMoreData) {
        // Called by the grid's load-more handler. Adapter changes are posted because RecyclerView
        // rejects notify calls made during a scroll callback.
        if (stickerRecyclerView != null) {
            stickerRecyclerView.post(new Runnable() {
            @Override
                public void run() {
                    try{
                        // A null entry is the loading row shown at the end of the grid.
                        stickers.add(null); stickerAdapter.notifyItemInserted(stickers.size() - 1);
                    }catch (Throwable t){ t.printStackTrace(); } } });
            if (isMoreData) {
            // With an empty keyword, no request is sent and the posted null row stays in place.
            if (!searchKeyword.isEmpty()) {
            final Integer nextPage = intPage; loadStickers(false,nextPage,searchKeyword);}
            } else {
            stickerRecyclerView.post(new Runnable() {
            @Override
            public void run(){
            // Removes the null row posted just above. Both runnables go to the same recycler's
            // queue, so the add runs before this removal.
            try{ stickers.remove(stickers.size() - 1); stickerAdapter.notifyItemRemoved(stickers.size()); }catch (Throwable t){ t.printStackTrace(); } } });
            }
        }
    }

    @Override
    public void onLoadMoreTag(final int intPage, final Boolean isMoreData) {
        // Same loading-row pattern as onLoadMore, but with no keyword check. More tags are loaded
        // with isReload false, so the spinner appears only on an empty first page.
        popularTagsRecycler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    tags.add(null); tagAdapter.notifyItemInserted(tags.size() - 1);
                }catch (Throwable t){ t.printStackTrace(); } } });
        if (isMoreData) {
            loadTags(intPage, Boolean.FALSE);
        } else {
            popularTagsRecycler.post(new Runnable() {
                @Override
                public void run(){
                    try{ tags.remove(tags.size() - 1); tagAdapter.notifyItemRemoved(tags.size()); }catch (Throwable t){ t.printStackTrace(); } } });
        }
    }
    //endregion

    //region LIFECYCLE CALLBACKS
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate and sets activity, so this guard can pass. ADJUST_PAN
        // moves the window instead of resizing the layout when the keyboard opens.
        if(ActivityUtils.isActivityValid(activity) && isAdded()){
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            adHelper=new AdLoader(activity);
            networkHelper = new DatabaseHelper(activity);
        }
        // Bundle.getInt returns 0 for a missing key. So when arguments exist but lack orientation
        // or logo_sticker_type, the field defaults are replaced by 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orientation = bundle.getInt("orientation");
            logoStickerType = bundle.getInt("logo_sticker_type");
            // The resource text must be an integer, or Integer.parseInt throws here.
            subCategoryId = Integer.parseInt(getResources().getString(R.string.background_search_sub_cat_id));
            sampleWidth = bundle.getFloat("sample_width");
            sampleHeight = bundle.getFloat("sample_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view the fragment uses. The fields set here become null again in
        // onDestroyView.
        final View view = inflater.inflate(R.layout.fragment_editor_common_search, container, false);
        rootView = (LinearLayout) view.findViewById(R.id.rootView);
        searchField = (AutoCompleteTextView) view.findViewById(R.id.searchedTag); micLayout = (LinearLayout) view.findViewById(R.id.lay_mice); voiceButton = (ImageView) view.findViewById(R.id.btn_voice); clearButton = (ImageView) view.findViewById(R.id.btn_clear);
        popularTagLabel=(TextView)view.findViewById(R.id.txtPopularTag);searchResultLayout=(RelativeLayout)view.findViewById(R.id.laySearchResult);searchTagLayout=(LinearLayout)view.findViewById(R.id.laySearchTag);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is turned off on both lists. The spinners are still driven through
        // setRefreshing during loads.
        if(swipeRefresh!=null){ swipeRefresh.setEnabled(false); }
        tagSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeTagRafresh);
        if(tagSwipeRefresh!=null){
            tagSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity,R.color.colorStart), ContextCompat.getColor(activity,R.color.colorAccent), ContextCompat.getColor(activity,R.color.colorEnd));
            tagSwipeRefresh.setEnabled(false);
        }
        searchLayout=(RelativeLayout)view.findViewById(R.id.laySearch);searchButton=(ImageView)view.findViewById(R.id.btnSearch);popularTagsRecycler=(RecyclerView)view.findViewById(R.id.listPopularTags);
        errorView = (RelativeLayout) view.findViewById(R.id.errorView);emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);errorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar);
        tagErrorProgressBar = (ProgressBar) view.findViewById(R.id.errorProgressBar2);tagErrorView= (RelativeLayout) view.findViewById(R.id.tagerrorView);
        scrollTopButton=(ImageView)view.findViewById(R.id.imgBottomTop);
        // Both error labels format err_error_list with the app_name string.
        final TextView errorText = (TextView) view.findViewById(R.id.labelError); errorText.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        final TextView errorText2 = (TextView) view.findViewById(R.id.labelError2); errorText2.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
	    stickerRecyclerView=(RecyclerView)view.findViewById(R.id.listStickerResult);return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Ads are prepared only for users without the ad-free purchase. The value 3 matches the
        // one passed to showInterstitialAd in onItemClick.
        if(!PrefsStore.getInstance().isPurchasedAdFree()){
            if(AdManager.getInstance()!=null){AdManager.getInstance().requestNewInterstitialAd(3);}
            if(AdManager.getInstance()!=null && !AdManager.getInstance().isRewardedAdLoaded()){ AdManager.getInstance().loadRewardedVideoAd(this); }
        }
        if(searchField!=null){searchField.setHint(getString(R.string.hint_background_search));}
        // The arrow button jumps the grid back to the first item.
        if(scrollTopButton!=null){scrollTopButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { if(stickerRecyclerView!=null){stickerRecyclerView.scrollToPosition(0);}}});}
        if(swipeRefresh!=null){
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity,R.color.colorStart), ContextCompat.getColor(activity,R.color.colorAccent), ContextCompat.getColor(activity,R.color.colorEnd));
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    searchStickers(searchKeyword);
                }
            });
        }
        if(tagSwipeRefresh!=null){ tagSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { @Override public void onRefresh() { reloadTags(); } }); }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses searchKeyword, which the TextWatcher keeps in step with the field, and does
                // nothing while it is empty.
                if(searchKeyword!=null && !searchKeyword.isEmpty()){ hideKeyboard(); searchStickers(searchKeyword);}
            }
        });

        // Tags flow left to right, wrap onto new rows and are centered vertically in each row.
        if(ActivityUtils.isActivityValid(activity) && popularTagsRecycler!=null){
            final FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            popularTagsRecycler.setLayoutManager(flexboxLayoutManager);
            if(tags!=null){
                // Tag taps reach onTagItemClick through TagItemClickListener, and paging goes
                // through TagLoadMoreHandler. Both are built around this fragment.
                tagAdapter=new PopularTagAdapter(tags); tagAdapter.tagClickListener=new TagItemClickListener(this); popularTagsRecycler.setAdapter(tagAdapter); tagAdapter.loadMoreListener=new TagLoadMoreHandler(this);
            }
        }

        if(ActivityUtils.isActivityValid(activity) && isAdded() && stickerRecyclerView!=null){
            RecyclerView.LayoutManager layoutManager;
            // Column count: 4 on tablets, 2 on phones in portrait and 4 on phones in landscape.
            boolean isTab=getResources().getBoolean(R.bool.isTablet); RecyclerView.Adapter adapter;
            if(isTab) {
                if(ActivityUtils.isActivityValid(activity) && isAdded()){ layoutManager=new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL); }
                else {layoutManager=null;}
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if(ActivityUtils.isActivityValid(activity) && isAdded()){ layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);  }
                else {layoutManager=null;}
            } else {if(ActivityUtils.isActivityValid(activity) && isAdded()){ layoutManager=new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);}else {layoutManager=null;} }
            if(layoutManager!=null){stickerRecyclerView.setLayoutManager(layoutManager);}
            adapter = new ImageGridAdapter(activity, stickerRecyclerView, new ImageLoader(activity), stickers,isTab);
            stickerAdapter =(ImageGridAdapter)adapter; stickerAdapter.itemClickListener = this; stickerRecyclerView.setAdapter(adapter);
            // Only the label visibility depends on the if. The load-more handler and contextHelper
            // are set either way.
            if(!stickers.isEmpty())popularTagLabel.setVisibility(View.GONE); stickerAdapter.loadMoreListener=new StickerLoadMoreHandler2(this); stickerAdapter.contextHelper=this;
        }

        // Runs after both adapters exist, because loadTags and its listeners notify tagAdapter.
        reloadTags();

        if(errorView!=null){
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image error view shows its progress bar and reruns the search
                    // for the current keyword.
                    if (errorProgressBar != null) errorProgressBar.setVisibility(View.VISIBLE);
                    searchStickers(searchKeyword);
                }
            });
        }

        if(tagErrorView!=null){
            tagErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tag error view shows its progress bar and reloads tags from page
                    // 1.
                    if (tagErrorProgressBar != null) tagErrorProgressBar.setVisibility(View.VISIBLE);
                    reloadTags();
                }
            });
        }
        if( voiceButton != null ) { voiceButton.setOnClickListener(this); }
        if( clearButton != null ) { clearButton.setOnClickListener(this); }
        // Fires the TextWatcher with empty text, so the field starts unfocused and the tag layout
        // shows.
        searchField.setText("");
        englishWords.clear();
        ArrayList<String> loadedWords;
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            // The asset is read through a lenient JsonReader. An empty file, or a reply without a
            // word list, leaves an empty list, and then no autocomplete adapter is attached.
            String wordsJson = AssetUtils.readAssetFile(activity, "en_words.json");
            if (!wordsJson.isEmpty()) {
                JsonReader reader = new JsonReader(new StringReader(wordsJson));
                reader.setLenient(true);
                EnWordsResponse wordsResponse = (EnWordsResponse) GsonHolder.getGson().fromJson(reader, EnWordsResponse.class);
                if (wordsResponse != null && wordsResponse.getEnWords() != null) {
                    loadedWords = wordsResponse.getEnWords();
                } else {
                    loadedWords = new ArrayList<>();
                }
            } else {
                loadedWords = new ArrayList<>();
            }
        } else {
            loadedWords = new ArrayList<>();
        }
        englishWords = loadedWords;
        if (searchField != null && loadedWords != null && loadedWords.size() > 0 && ActivityUtils.isActivityValid(activity)) {
            EnglishWordAdapter englishWordAdapter = new EnglishWordAdapter(activity, searchField, englishWords) ;
            englishWordAdapter.suggestionListener = this;
            // Suggestions appear after the first typed character, and their clicks come back
            // through onSuggestionClick.
            searchField.setThreshold(1);
            searchField.setAdapter(englishWordAdapter);
        }
        if(searchField!=null){
            // Losing focus makes the field unfocusable, so a tap is what makes it focusable again
            // and opens the keyboard.
            searchField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (searchField != null) {
                            searchField.setFocusableInTouchMode(true);
                            searchField.setFocusable(true);
                            searchField.requestFocus();
                        }
                    }catch (Exception clear){ clear.toString(); }
                    if(ActivityUtils.isActivityValid(activity) && searchField!=null){
                        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });

            searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Clearing the text on focus loss fires the TextWatcher with length 0, which
                    // brings the tag layout back.
                    if (!hasFocus) {
                        try {
                            if (searchField != null) {
                                searchField.setFocusableInTouchMode(false);
                                searchField.setFocusable(false);
                                searchField.clearFocus();
                            }
                        }catch (Exception clear){clear.toString();}
                        hideKeyboard();
                        searchField.getText().clear();
                        searchResultLayout.setVisibility(View.GONE);
                    }
                }
            });

            searchField.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(final CharSequence sequence,final int start,final int count,final int after) { }
                @Override public void onTextChanged(final CharSequence sequence,final int start,final int before,final int count) {
                    Objects.toString(sequence);  sequence.length();
                    searchKeyword = String.valueOf(sequence);searchKeyword.trim();
                    // Empty text drops focus, hides the keyboard and shows tags instead of
                    // results.
                    if (sequence.length() == DEFAULT_INT) {
                        try {
                            if (searchField != null) {searchField.setFocusableInTouchMode(false);searchField.setFocusable(false);searchField.clearFocus();}
                        }catch (Exception e){e.toString();}
                        hideKeyboard();
                        if (searchTagLayout != null) {searchTagLayout.setVisibility(View.VISIBLE);}
                        if (searchResultLayout != null) {searchResultLayout.setVisibility(View.GONE);}
                    }
                    // Non-empty text gives the box its selected border and swaps the mic for the
                    // clear button. Empty text reverses both.
                    if (sequence.length() > DEFAULT_INT) {
                        if(searchLayout != null && voiceButton != null && clearButton != null && micLayout != null){
                            final Drawable background = ContextCompat.getDrawable(activity, R.drawable.app_square_border_selected);  searchLayout.setBackground(background);
                            clearButton.setVisibility(View.VISIBLE); micLayout.setVisibility(View.GONE); voiceButton.setVisibility(View.GONE);
                        }
                    } else {
                        if(searchLayout != null && voiceButton != null && clearButton != null && micLayout != null){
                            final Drawable background = ContextCompat.getDrawable(activity, R.drawable.search_square_border); searchLayout.setBackground(background);
                            clearButton.setVisibility(View.GONE); micLayout.setVisibility(View.VISIBLE); voiceButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                @Override public void afterTextChanged(final Editable editable) { }
            });

            searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // The keyboard's search action runs the trimmed query. It returns true only in
                    // that case, so other actions keep their default handling.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH && !view.getText().toString().isEmpty()) {
                        Objects.toString(view.getText());
                        String query = searchField.getText().toString().trim();
                        if(!query.isEmpty() && ActivityUtils.isActivityValid(activity)){ showSearchResults(query); dismissSuggestions(); KeyboardUtils.hideKeyboard(activity); }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the AdManager timer to match the fragment's visibility.
        if(AdManager.getInstance()!=null){ AdManager.getInstance().pauseTimer(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AdManager.getInstance()!=null){ AdManager.getInstance().resumeTimer(); }
        // Rebinds every row on return, so changes such as an image marked free are redrawn.
        if(stickerAdapter!=null){ stickerAdapter.notifyDataSetChanged(); }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the search state so a recreated view starts from the tag screen.
        searchKeyword="";
        // The text is cleared while the layouts are still set, so the TextWatcher it fires can
        // still update them before the fields go null.
        if(searchField!=null){ searchField.setText(""); searchField=null; }
        if(searchLayout!=null){ searchLayout=null; }
        if(searchResultLayout!=null){ searchResultLayout=null; }
        if(errorProgressBar!=null){ errorProgressBar=null; }
        // Detaching the adapters lets the recyclers drop their rows. Clearing the lists below
        // means a recreated view starts with empty data.
        if(popularTagsRecycler!=null){ popularTagsRecycler.setAdapter(null); popularTagsRecycler=null; }
        if(stickerRecyclerView!=null){ stickerRecyclerView.setAdapter(null); stickerRecyclerView=null; }
        if(emptyView!=null){ emptyView=null; }
        if(errorView!=null){ errorView=null; }
        if(searchTagLayout!=null){ searchTagLayout.removeAllViews(); searchTagLayout=null; }
        if(tagAdapter!=null){ tagAdapter.tagClickListener=null; tagAdapter=null; }
        if(stickerAdapter!=null){ stickerAdapter.itemClickListener=null; stickerAdapter=null; }
        if(stickerCache!=null){ stickerCache.clear(); }
        if(stickers!=null){ stickers.clear(); }
        if(tags!=null){ tags.clear(); }
        if(recentKeywords!=null){ recentKeywords.clear(); }
        if(suggestionList!=null){ suggestionList.clear(); }
        if(swipeRefresh!=null){ swipeRefresh=null; }
        if(rootView!=null){ rootView.removeAllViews(); rootView=null; }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources also runs in onDetach. Its null checks make the second call harmless.
        releaseResources();
    }
    //endregion

    //region NETWORK REFRESH LOGIC
    public final void refreshSessionThenFetch(final int mode,final int intPage,final Boolean isRefresh,final String keyword){
        // Mode 0 stands for tags and mode 1 for images. On success, the token is stored and the
        // matching loader runs again with the original page, reload flag and keyword. Any other
        // mode value only stores the token.
        final String url = ApiConstants.guestLoginUrl;
        final Response.Listener<SessionTokenResponse> listener=new Response.Listener<SessionTokenResponse>() {
            @Override
            public void onResponse(SessionTokenResponse response) {
                if(ActivityUtils.isActivityValid(activity)){
                    Objects.toString(response);
                    if(response!=null && response.getResponse()!=null && response.getResponse().getSessionToken()!=null){
                        final String sessionToken = response.getResponse().getSessionToken();
                        if(sessionToken!=null && sessionToken.length()>DEFAULT_INT){
                            PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                            switch(mode){
                                case 0: loadTags(intPage,isRefresh);break;
                                case 1: loadStickers(isRefresh,intPage,keyword);break;
                            }
                        }else{
                            switch(mode){
                                // An empty token, or a response without one, stops the spinner and
                                // shows the empty state for the mode that asked.
                                case 0: if(tagSwipeRefresh!=null){tagSwipeRefresh.setRefreshing(false);} showTagEmpty(); break;
                                case 1: if(swipeRefresh!=null){swipeRefresh.setRefreshing(false);}showStickerEmpty(); break;
                            }

                        }
                    }else{
                        Objects.toString(response);
                        switch(mode){
                            case 0: if(tagSwipeRefresh!=null){tagSwipeRefresh.setRefreshing(false);} showTagEmpty(); break;
                            case 1: if(swipeRefresh!=null){swipeRefresh.setRefreshing(false);}showStickerEmpty(); break;
                        }
                    }
                }
            } };
        final Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Objects.toString(error.getMessage());
                if (ActivityUtils.isActivityValid(activity) && isAdded()) { VolleyErrorLogger.getErrorMessage(error);
                switch(mode){
                // On a network error, the load for that mode is ended with isMoreData true and a
                // mode-specific no-internet message is shown.
                case 0: showStickerList(); finishTagLoad(BackgroundSearchFragment.this,intPage,true); showSnackBar(activity.getResources().getString(R.string.err_no_internet_popular_tags));break;
                case 1: showStickerList(); finishStickerLoad(BackgroundSearchFragment.this,intPage,true);showSnackBar(activity.getResources().getString(R.string.err_no_internet_backgrounds));break;
                }
            }
            }
        };
        // The guest login sends an empty JSON object with no headers.
        final ApiRequest<SessionTokenResponse> jsonRequest= new ApiRequest<>(url,"{}",SessionTokenResponse.class,null,listener,errorListener);
        if(ActivityUtils.isActivityValid(activity)){
            jsonRequest.setShouldCache(false);
            // Token requests are never cached and are retried once, not the default count.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(activity).add(jsonRequest);
        }
    }
    //endregion

    //region EVENT DELEGATES
    @Override
    public void onTagItemClick(int selectedPosition, String keyword) {
        // Suggestions are dismissed even when the tap is ignored. A position of -1 or an empty
        // keyword does nothing more.
        dismissSuggestions();
        if(selectedPosition == -1 || keyword == null || keyword.isEmpty()){return;}
        showSearchResults(keyword);
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) { }

    @Override
    public void onItemClick(int position, Object item) { }

    @Override
    public void onItemClick(int selectedPosition, String imagePath) {
        // Debounce example: taps at 1000 ms and 1300 ms are 300 ms apart, so the second is
        // ignored. A tap at 1600 ms would be accepted.
        if(ActivityUtils.isActivityValid(activity) && isAdded() && SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            // The position is checked against the list size. A null entry, such as the loading
            // row, gives null and the tap does nothing.
            final StickerItem stickerItem = stickers!=null&&stickers.size()>DEFAULT_INT&&selectedPosition<stickers.size()&&stickers.get(selectedPosition)!=null? stickers.get(selectedPosition):null;
            if(stickerItem!=null){
                final int isImageFree=stickerItem.getIsFree();
                isFree = (isImageFree == 1)||PrefsStore.getInstance().isPurchasedAdFree();
                this.imagePath=imagePath; selectedId=String.valueOf(stickerItem.getImgId());
                // Locked items are images that are neither free nor among the ids unlocked by a
                // reward. They get the feature dialog, and only one dialog shows at a time.
                if(!isFree && !isItemPurchased(selectedId)){
                    if(ActivityUtils.isActivityValid(activity)){
                        try{
                            if ((featureDialog == null || !featureDialog.isShowing()) && ActivityUtils.isActivityValid(activity)) {
                                    View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_common_feature_with_ads, null);
                                    CardView buyButton = (CardView) dialogLayout.findViewById(R.id.btnWatchVideo), goProButton = (CardView) dialogLayout.findViewById(R.id.btnPurchase); ImageView btnPurchaseDialogClose = (ImageView) dialogLayout.findViewById(R.id.btnPurchaseDialogClose);
                                    rewardProgressBar = (ProgressBar) dialogLayout.findViewById(R.id.progressRewardRetry);ImageView dialogFeatureImage = (ImageView) dialogLayout.findViewById(R.id.imgDialogFeature); TextView txtTerms = (TextView) dialogLayout.findViewById(R.id.txtTerms);
                                    TextView txtDialogFeatureTitle = dialogLayout.findViewById(R.id.txtDialogFeatureTitle); TextView txtItemLabel = dialogLayout.findViewById(R.id.txtItemLabel);
                                    txtDialogFeatureTitle.setText(getString(R.string.unlimited_backgrounds));
                                    txtItemLabel.setText(getString(R.string.watchvideo_btn_text_background));
                                    dialogFeatureImage.setImageResource(R.drawable.ic_editor_background); dialogFeatureImage.setImageTintList(ColorStateList.valueOf(Color.WHITE));
                                    String termsAndConditions = getString(R.string.terms_n_cond_bg); SpannableString termsAndConditionsFormatted = new SpannableString(termsAndConditions);
                                    if (termsAndConditionsFormatted.length() > DEFAULT_INT) { String redText = activity.getResources().getString(R.string.term_note);
                                        // Colors the term_note text red inside the terms. If it is
                                        // not found, indexOf returns -1, setSpan throws, and the
                                        // catch shows the plain text.
                                        try {int redTextPos = termsAndConditions.indexOf(redText);termsAndConditionsFormatted.setSpan(new ForegroundColorSpan(Color.RED), redTextPos, redTextPos + redText.length(), 0);txtTerms.setText(termsAndConditionsFormatted);}
                                        catch (Exception e) { txtTerms.setText(termsAndConditions);e.printStackTrace();}
                                    } else { txtTerms.setText(termsAndConditions); }
                                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);dialogBuilder.setView(dialogLayout);featureDialog = dialogBuilder.create();
                                    // The window exists only after show, so the transparent
                                    // background is set after that call.
                                    featureDialog.show();if (featureDialog.getWindow() != null) {featureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));}
                                    // The dialog stays open on outside taps. Its close, purchase
                                    // and watch-video buttons each get a listener built around
                                    // this fragment.
                                    featureDialog.setCanceledOnTouchOutside(false); btnPurchaseDialogClose.setOnClickListener(new DismissDialogClickListener(this));
                                    goProButton.setOnClickListener(new DismissClickListener(this));buyButton.setOnClickListener(new WatchVideoClickListener(this));
                            }
                        }catch(Throwable t){t.printStackTrace();}
                    }
                }else{
                    // Ad-free users get the image directly. Others see an interstitial first, and
                    // its callbacks below lead to finishWithImage.
                    if(PrefsStore.getInstance().isPurchasedAdFree()) { finishWithImage(); }
                    else{
                        if(ActivityUtils.isActivityValid(activity)) { AdManager.getInstance().showInterstitialAd(activity,BackgroundSearchFragment.this,3,true); }
                    }
                }
            }
        }
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad2(LoadAdError error) {
        if(error!=null && error.toString()!=null && error.toString().length()>DEFAULT_INT){
            error.toString();
        }
    }

    @Override
    public void showProgressDialog() {
        // Called by the ad manager around ad loading, mapped onto the base fragment's progress
        // bar.
        showProgressBar(getString(R.string.loading_ad));
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public void onAdDismissed() {
        // When the interstitial is dismissed, the rewarded ad is shown next.
        if(rewardProgressBar!=null)rewardProgressBar.setVisibility(View.GONE);
        if(ActivityUtils.isActivityValid(activity)) AdManager.getInstance().showRewardedAd(BackgroundSearchFragment.this,activity);
    }

    @Override
    public void onAdShown() {
        // Shows the reward progress bar inside the feature dialog while an ad is shown.
        if (rewardProgressBar != null) rewardProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void notLoadedYetGoAhead() {
        // Both this and onAdClosed go on to finishWithImage, so the image is returned whether or
        // not an interstitial was shown.
        finishWithImage();
    }

    @Override
    public void onAdClosed() {
        finishWithImage();
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        // Only records the reward. The unlock itself happens in onAdClicked, which checks this
        // flag.
        item.getType(); item.getAmount(); rewardEarned = true;
    }

    @Override
    public void onRewardStateChanged(final String stateDescription) {
        // Hides the reward progress bar and shows any non-empty state text as a short toast.
        if (rewardProgressBar != null) rewardProgressBar.setVisibility(View.GONE);
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            if(stateDescription!=null && stateDescription.length()>DEFAULT_INT){
                Toast.makeText(activity, stateDescription, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAdFailedToShow(AdError adError, final String unitId) {
        if(adError!=null){ adError.toString(); }
        // Hides the reward progress bar and shows a non-empty unitId as a long toast.
        if (rewardProgressBar != null) rewardProgressBar.setVisibility(View.GONE);
        if (ActivityUtils.isActivityValid(activity)) {
            if (unitId != null && unitId.length() > DEFAULT_INT) {
                Toast.makeText(activity, unitId, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onAdClicked() {
        // The flag is reset first, so a repeated call cannot unlock twice. The id is saved so
        // isItemPurchased returns true for it later. selectedId came from
        // String.valueOf(getImgId()), so Integer.valueOf turns it back into the same number for
        // the match.
        if(rewardEarned){
            rewardEarned = false; PrefsStore.getInstance().addStickerFreeId(selectedId);
            if(stickerAdapter != null){
                for(StickerItem stickerItem : stickers){ if(Integer.valueOf(selectedId).equals(stickerItem.getImgId())){stickerItem.setIsFree(1); break;} }
                stickerAdapter.notifyDataSetChanged();
            }
            // The image is returned before the dialog is dismissed and the progress bar hidden.
            finishWithImage();
            if(rewardProgressBar!=null) { rewardProgressBar.setVisibility(View.GONE); }
            if(featureDialog != null){featureDialog.dismiss();}
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is copied from the inherited context field, not from the parameter.
        activity=this.context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releasing here as well as in onDestroy leaves activity null after detach, and the
        // activity guards elsewhere check for that.
        releaseResources();
    }

    @Override public void onSuggestionClick(String suggestion) {
        // suggestion must be non-null, since isEmpty is called on it.
        if(ActivityUtils.isActivityValid(activity) && !suggestion.isEmpty()) {
            showSearchResults(suggestion);
            dismissSuggestions();
            KeyboardUtils.hideKeyboard(activity);
        }
    }

    @Override
    public void onDeleteRecentKeyword(String keyWord) { }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_voice) {
                try {
                    // If no app handles speech recognition, startActivityForResult throws, and the
                    // catch shows the speech-not-supported message. Results come back under
                    // request code 3000.
                    Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    startActivityForResult(speechRecognizerIntent, 3000);
                } catch (Throwable speechEx) {
                    if(isAdded()) {showSnackBar(getString(R.string.speech_not_supported));}
                    speechEx.printStackTrace();
                }
        } else if (id == R.id.btn_clear) {
                if( searchField != null ) searchField.setText("");
                // Resetting currentQuery lets the same keyword be searched again after clearing.
                currentQuery="";
                if(searchResultLayout != null && searchTagLayout != null) {
                    searchResultLayout.setVisibility(View.GONE);
                    searchTagLayout.setVisibility(View.VISIBLE);
                }
        } else if (id == R.id.btnSearch) {
                // The trimmed text is searched and the result layout shown. A missing field or
                // activity falls back to the tag layout.
                if(searchField != null && ActivityUtils.isActivityValid(activity)) {
                    String query = searchField.getText().toString().trim();
                    if(!query.isEmpty() && ActivityUtils.isActivityValid(activity)){
                        showSearchResults(query); dismissSuggestions(); searchResultLayout.setVisibility(View.VISIBLE); searchTagLayout.setVisibility(View.GONE); KeyboardUtils.hideKeyboard(activity);
                    }
                }else{ searchResultLayout.setVisibility(View.GONE); searchTagLayout.setVisibility(View.VISIBLE); }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case UCrop.REQUEST_CROP:
                // The crop's output URI becomes imagePath and is returned to the caller with
                // orientation, which finishes the activity.
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    Objects.toString(resultUri);
                    if (resultUri != null) {
                        try{
                            if (resultUri.toString().length() > DEFAULT_INT) {
                                imagePath = resultUri.toString();
                                if (ActivityUtils.isActivityValid(activity)) {
                                    if (imagePath != null && !imagePath.trim().isEmpty()) {
                                        if (orientation == 1) {
                                            final Intent videoFragContact = new Intent(); videoFragContact.putExtra("img_path", imagePath); videoFragContact.putExtra("orientation", orientation); activity.setResult(Activity.RESULT_OK, videoFragContact); activity.finish();
                                        } else {
                                            final Intent videoFragContact = new Intent();  videoFragContact.putExtra("img_path", imagePath); videoFragContact.putExtra("orientation", orientation);activity.setResult(Activity.RESULT_OK, videoFragContact); activity.finish();
                                        }
                                    }
                                }
                            }
                        }catch(Throwable t){t.printStackTrace();}
                    }
                } else if (resultCode == UCrop.RESULT_ERROR && ActivityUtils.isActivityValid(activity) && isAdded()) {
                    hideProgressBar_();
                    showSnackBar(activity.getResources().getString(R.string.err_no_unable_to_connect));
                }
                break;
            case 3000:
                if(resultCode == Activity.RESULT_OK && data != null){
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if(result != null && result.size()>DEFAULT_INT){
                        // The first recognized phrase becomes the query. It is put in the field
                        // with the cursor at the end, then searched.
                        String query = result.get(DEFAULT_INT);
                        if (!query.isEmpty()) {
                            if( searchField != null) {
                                if( searchField != null ) {
                                    searchField.setText(query); searchField.setSelection(searchField.getText().toString().length());
                                }
                                showSearchResults(query); dismissSuggestions(); searchStickers(query);
                            }
                        }
                    }
                }
                break;
            case 1712:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Passes the img_path from request 1712 back as this activity's result and
                    // finishes it.
                    final Intent videoFragContact = new Intent(context, EditorActivity.class);
                    videoFragContact.putExtra("img_path", data.getStringExtra("img_path"));
                    activity.setResult(Activity.RESULT_OK, videoFragContact); activity.finish();
                }
                break;
        }
    }
    //endregion

    //region HELPER METHODS
    public final void releaseResources(){
        // Nulls the activity and helpers, then cancels the AdManager timer and removes its
        // callbacks.
        if(activity!=null){ activity=null; }
        if(adHelper!=null){ adHelper=null; }
        if(networkHelper!=null){ networkHelper=null; }
        if(AdManager.getInstance()!=null){ AdManager.getInstance().cancelTimer(); AdManager.getInstance().removeCallbacks(); }
    }

    public final void dismissSuggestions() {
        if (searchField != null) {
            searchField.dismissDropDown();
        }
    }

    public final void showTagList(){
        // Shows the tag list and hides the tag error view. It needs all three views, since they
        // are nulled in onDestroyView.
        if( tagErrorView != null && tagErrorProgressBar != null && tagSwipeRefresh != null ) {
            tagErrorView.setVisibility(View.GONE); tagErrorProgressBar.setVisibility(View.INVISIBLE); tagSwipeRefresh.setVisibility(View.VISIBLE);
        }

    }

    public final void reloadTags(){
        Integer intPage = 1;
        // Clears the tags, resets the adapter page to 1 and notifies the removed range, then
        // reloads with the spinner shown. It is used at start, by pull-to-refresh and by the tag
        // error view.
        if(tags!=null && tags.size()>DEFAULT_INT && tagAdapter!=null) {final int size = tags.size();tags.clear();tagAdapter.page=intPage;tagAdapter.notifyItemRangeRemoved(0, size);}
        loadTags(intPage,true);
    }

    public final void showStickerEmpty(){
        // If images are already listed, the list stays visible. Only an empty list switches to the
        // tappable error view.
        if(stickers!=null && stickers.size()!=DEFAULT_INT){showStickerList();}
        else {
            if ( errorView!= null && errorProgressBar != null && stickerRecyclerView != null ) {
                stickerRecyclerView.setVisibility(View.GONE); errorView.setVisibility(View.VISIBLE); errorProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showTagEmpty(){
        // Same rule for tags: the error view replaces the list only when no tags are loaded.
        if(tags!=null && tags.size()!=DEFAULT_INT){showTagList();}
        else {
            if ( tagErrorView!= null && tagErrorProgressBar != null && tagSwipeRefresh != null ) {
                tagErrorView.setVisibility(View.VISIBLE); tagErrorProgressBar.setVisibility(View.INVISIBLE); tagSwipeRefresh.setVisibility(View.GONE);
            }
        }
    }

    public final void hideEmptyState(){
        if ( emptyView!= null && errorView != null && errorProgressBar != null ) {
            emptyView.setVisibility(View.GONE); errorView.setVisibility(View.GONE); errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void showStickerList(){
        if ( errorView!= null && errorProgressBar != null && stickerRecyclerView != null ) {
            stickerRecyclerView.setVisibility(View.VISIBLE); errorView.setVisibility(View.GONE); errorProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isItemPurchased(String itemId){
        // Ids unlocked by rewards are stored in PrefsStore and matched by exact string. A null or
        // empty array means nothing is unlocked.
        final String[] freeIds = PrefsStore.getInstance().getStickerFreeIds();
        if(freeIds != null && freeIds.length > 0){
            final ArrayList<String> freeIdsList = new ArrayList<>();
            Collections.addAll(freeIdsList, freeIds);
            if(freeIdsList.size() > 0){
                return freeIdsList.contains(itemId);
            }
        }
        return false;
    }

    public final void hideLoadingTags(){
        // Stops the spinner and, when ListUtils.getFromEnd(tags, -1) gives null, removes the last
        // row. The try keeps a failed notify from escaping.
        if(tagSwipeRefresh!=null){tagSwipeRefresh.setRefreshing(false);}
        if(tags.size()>DEFAULT_INT&&ListUtils.getFromEnd(tags,-1)==null){try{tags.remove(tags.size()-1); tagAdapter.notifyItemRemoved(tags.size());}catch(Throwable t){t.printStackTrace();}}
    }

    // removes the placeholder item (id -11) from the end of the tag list
    public final void removeTagLoadingItem(){
        try{
            // The entry before last is checked too, so a placeholder followed by one more row is
            // still found. Example: [a, b, -11, null] removes index 2 and notifies position 2.
            if (tags.size() > DEFAULT_INT && tags.get(tags.size() - 1) != null && tags.get(tags.size() - 1).getId() != null && tags.get(tags.size() - 1).getId() ==  -11){ tags.remove(tags.size() - 1); tagAdapter.notifyItemRemoved(tags.size());}
            else if(tags.size() > 1 && tags.get(tags.size() - 2) != null && tags.get(tags.size() - 2).getId() != null && tags.get(tags.size() - 2).getId() ==  -11){ tags.remove(tags.size() - 2); tagAdapter.notifyItemRemoved(tags.size() - 1); }
        }catch(Throwable t){t.printStackTrace();}
    }

    public final void hideLoadingStickers(){
        // Also hides the base progress bar that the ad flow may have shown, then drops a trailing
        // null loading row.
        if(swipeRefresh!=null){swipeRefresh.setRefreshing(false);}
        hideProgressBar_();
        if(stickers.size()>DEFAULT_INT&&ListUtils.getFromEnd(stickers,-1)==null){try{stickers.remove(stickers.size()-1); stickerAdapter.notifyItemRemoved(stickers.size());}catch(Throwable t){t.printStackTrace();}}
    }

    // removes the placeholder item (id -11) from the end of the sticker list
    public final void removeStickerLoadingItem(){
        try{
            // Same two-position check as for tags. Example: [x, -11] removes index 1 and notifies
            // position 1.
            if(stickers.size()> DEFAULT_INT && stickers.get(stickers.size()-1)!=null&&stickers.get(stickers.size()-1).getImgId()!=null&&stickers.get(stickers.size()-1).getImgId()== -11){stickers.remove(stickers.size()-1);stickerAdapter.notifyItemRemoved(stickers.size());}
            else if(stickers.size()> 1 && stickers.get(stickers.size()-2)!=null&&stickers.get(stickers.size()-2).getImgId()!=null&&stickers.get(stickers.size()-2).getImgId()== -11){stickers.remove(stickers.size()-2); stickerAdapter.notifyItemRemoved(stickers.size()-1);}
        }catch(Throwable t){t.printStackTrace();}
    }

    public final void hideKeyboard(){
        // The keyboard is closed using the search field's window token, so nothing happens once
        // the field has been nulled.
        if(ActivityUtils.isActivityValid(activity) && searchField!=null){
            final InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
    }

    public final void showSnackBar(final String message){
        // Messages are shown through the parent BackgroundFragment. With any other parent, the
        // message is dropped.
        if(ActivityUtils.isActivityValid(activity) && isAdded()) {
            Fragment parent = getParentFragment();
            if (parent instanceof BackgroundFragment) {
                ((BackgroundFragment) parent).showError(message);
            }
        }

    }

    /**
     * Shows results for a keyword. Putting it in the field fires the TextWatcher, which copies it
     * into searchKeyword before searchStickers reads that field.
     */
    public final void showSearchResults(final String keyword){
        if(searchResultLayout!=null && searchTagLayout!=null){
            if(!keyword.isEmpty()){
                if( searchField != null ) {
                    searchField.setText(keyword); searchField.setSelection(searchField.getText().toString().length());
                }
                // A new search runs only when the keyword differs from currentQuery. Example:
                // tapping "flowers" twice searches once, and the second tap only switches layouts.
                if(!currentQuery.equals(keyword)){
                    currentQuery=keyword;
                    hideKeyboard(); searchStickers(searchKeyword);
                }
                // The result layout is shown even when no new search was started. An empty keyword
                // shows the tag layout instead.
                searchResultLayout.setVisibility(View.VISIBLE); searchTagLayout.setVisibility(View.GONE);
            }else{ searchResultLayout.setVisibility(View.GONE); searchTagLayout.setVisibility(View.VISIBLE); }
        }
    }
    //endregion

}
