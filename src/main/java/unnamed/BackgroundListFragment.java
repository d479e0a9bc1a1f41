/*
 * Shows one catalog's backgrounds as a paged staggered grid loaded from a server API, and routes a
 * tapped background either to an ad or refresh step on the parent BackgroundFragment or to an
 * unlock dialog. onViewCreated wires the BackgroundAdapter to the shared stickers list and calls
 * loadPage(1). As the user scrolls, the adapter calls onLoadMore, which appends a null placeholder
 * row and requests the next page. Responses remove placeholder rows, drop items whose image id is
 * already listed, and append the rest. When the session token is missing or rejected, a
 * guest-login request runs first and the page load is retried. A chosen image is later cropped
 * with UCrop, and the crop result is handed back to the host activity.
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
import android.net.Uri;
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.editor.background.BackgroundActivityPortrait;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Receives tap callbacks from the adapter as an ItemSelectListener and paging callbacks as a
 * LoadMoreCallback2. The adapter keeps a back-reference to this fragment in listFragment, which
 * onDestroyView clears.
 */
public class BackgroundListFragment extends BaseFragment implements ItemSelectListener,
        LoadMoreCallback2 {
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a matching adapter notify call. Besides real items it can hold a null entry (the load-more
     * placeholder added in onLoadMore) and entries whose image id is -11, which
     * removeTrailingLoader strips.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    public BackgroundAdapter adapter;
    public RecyclerView recyclerView;
    public Activity activity;
    public EditorCallbacks callback;
    public ImageView bottomTopImage;
    /**
     * Catalog whose images are requested; it is read from the "catalog_id" argument and is also
     * checked against freeCatalogIds in onResume.
     */
    public int catalogId;
    /**
     * Set from the "is_free" argument and possibly raised in onResume. When true, every tap skips
     * the unlock dialog, and the flag is copied to the adapter.
     */
    public boolean isFree = false;
    /**
     * Used as the crop aspect ratio in cropSelectedImage. If either value is 0, no crop screen is
     * opened.
     */
    public float sampleWidth, sampleHeight;
    public RelativeLayout errorView;
    public RelativeLayout emptyView;
    public ProgressBar progressBar;
    public TextView progressIndicator;
    public StickerItem selectedSticker;
    /**
     * Starts as the selected item's compressed image URL or path, and is replaced by the cropped
     * file's URI string in onActivityResult.
     */
    public String imagePath = "";
    /**
     * The adapter position of the last accepted tap as a string, not the image id. isUnlockedItem
     * compares this string against the stored free ids.
     */
    public String selectedItemId = "";
    /**
     * Assigned in onViewCreated, either the same list object owned by StickerMainFragment or a new
     * empty list.
     */
    public ArrayList<Integer> freeCatalogIds;
    /**
     * Time of the last accepted tap, measured with the elapsedRealtime clock.
     */
    private long lastClickTime = 0;


    @Override
    public final void onItemClick(int _index, Object _object) {
        // Ignores taps within 500 ms of the last accepted one. For example, after a tap accepted
        // at 1000 ms, a tap at 1400 ms (gap 400) is dropped, and one at 1600 ms (gap 600) goes
        // through. Dropped taps do not move lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (_object != null) {
            selectedSticker = (StickerItem) _object;
            // The selection is recorded before the free check, so a later crop or unlock flow
            // works on this item.
            imagePath = selectedSticker.getCompressedImg();
            selectedItemId = String.valueOf(_index);

            // Free catalogs and individually unlocked positions skip the unlock dialog.
            if (isFree || isUnlockedItem(selectedItemId)) {

                if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    // The BackgroundFragment is looked up by its class-name tag in the activity's
                    // fragment manager. If it is missing or of another type, the tap has no
                    // further effect.
                    Fragment tmpFragment = getActivity().getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
                    if (tmpFragment != null && tmpFragment instanceof BackgroundFragment) {
                        BackgroundFragment bgFragment = (BackgroundFragment) tmpFragment;

                        // Ad-free buyers go straight to refreshCurrentTab. Everyone else gets an
                        // interstitial with the parent fragment as the listener and request code
                        // 3.
                        if (PrefsStore.getInstance().isPurchasedAdFree()) {
                            bgFragment.refreshCurrentTab();
                        } else {
                            if (!ActivityUtils.isActivityValid(bgFragment.context)) {
                                return;
                            }
                            AdManager adManager = AdManager.getInstance();
                            adManager.showInterstitialAd(bgFragment.context, bgFragment, 3, true);
                        }
                    }
                }
            } else {
                // A locked item opens the unlock dialog on the parent fragment. This assumes the
                // parent is a BackgroundFragment, and the cast is not checked.
                BackgroundFragment bgFragment = ((BackgroundFragment) getParentFragment());
                if (bgFragment != null) {
                    try {
                        if (ActivityUtils.isActivityValid(bgFragment.activity) && bgFragment.isAdded()) {
                            // Only one unlock dialog at a time. A tap while the parent's dialog is
                            // showing does nothing.
                            if (bgFragment.dialog == null || !bgFragment.dialog.isShowing()) {

                                int btnWatchVideoId = R.id.btnWatchVideo;
                                int btnPurchaseId = R.id.btnPurchase;
                                int homeUnlockDialogViewId = R.layout.dialog_common_feature_with_ads;
                                int btnPurchaseDialogCloseId = R.id.btnPurchaseDialogClose;
                                int progressRewardRetryId = R.id.progressRewardRetry;
                                int imgDialogFeatureId = R.id.imgDialogFeature;

                                int txtTermsId = R.id.txtTerms;
                                int txtBgFeatureUnlockId = R.id.txtDialogFeatureTitle;
                                int txtItemLabelId = R.id.txtItemLabel;

                                LayoutInflater mInflater = LayoutInflater.from(bgFragment.activity);
                                View mView = mInflater.inflate(homeUnlockDialogViewId, null);


                                CardView btnWatchVideo = mView.findViewById(btnWatchVideoId);
                                CardView btnPurchase = mView.findViewById(btnPurchaseId);
                                ImageView btnPurchaseDialogClose = mView.findViewById(btnPurchaseDialogCloseId);
                                // The progress view is stored on the parent fragment, so handlers
                                // that receive bgFragment can reach it after this method returns.
                                bgFragment.loadingBar = mView.findViewById(progressRewardRetryId);
                                ImageView imgDialogFeature = mView.findViewById(imgDialogFeatureId);

                                TextView txtTerms = (TextView) mView.findViewById(txtTermsId);
                                TextView txtBgFeatureUnlock = (TextView) mView.findViewById(txtBgFeatureUnlockId);
                                TextView txtItemLabel = (TextView) mView.findViewById(txtItemLabelId);

                                txtBgFeatureUnlock.setText(bgFragment.getString(R.string.unlimited_backgrounds));
                                txtItemLabel.setText(bgFragment.getString(R.string.watchvideo_btn_text_background));

                                imgDialogFeature.setImageResource(R.drawable.ic_editor_background);
                                imgDialogFeature.setImageTintList(ColorStateList.valueOf(Color.WHITE));

                                String termsMsg = bgFragment.getString(R.string.terms_n_cond_bg);
                                SpannableString SpannedText = new SpannableString(termsMsg);

                                // Colors the term_note substring red inside the terms text. For
                                // example, with terms "Note: ads apply" and term_note "Note:", the
                                // span covers indices 0 to 5.
                                if (SpannedText.length() > 0) {
                                    String termStart = bgFragment.activity.getResources().getString(R.string.term_note);
                                    try {
                                        // If term_note is not in the text, indexOf returns -1 and
                                        // setSpan throws. The catch then shows the plain,
                                        // uncolored text instead.
                                        SpannedText.setSpan(new ForegroundColorSpan(Color.RED), termsMsg.indexOf(termStart), termsMsg.indexOf(termStart) + termStart.length(), 0);
                                        txtTerms.setText(SpannedText);
                                    } catch (Exception e) {
                                        txtTerms.setText(termsMsg);
                                        e.printStackTrace();
                                    }
                                } else {
                                    txtTerms.setText(termsMsg);
                                }


                                AlertDialog.Builder mBuilder = new AlertDialog.Builder(bgFragment.activity);
                                mBuilder.setView(mView);
                                // The dialog is stored on the parent fragment. The showing check
                                // above depends on this field.
                                bgFragment.dialog = mBuilder.create();

                                if (bgFragment.dialog != null) {
                                    bgFragment.dialog.show();

                                    // The window background is made transparent after show(), so
                                    // the inflated layout's own rounded card shape is what appears
                                    // on screen.
                                    if (bgFragment.dialog.getWindow() != null) {
                                        bgFragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    }

                                    // Touches outside the dialog do not close it; only the close
                                    // button's handler is wired for that.
                                    bgFragment.dialog.setCanceledOnTouchOutside(false);

                                    if (btnPurchaseDialogClose != null) {
                                        // Each button gets a listener bound to the parent fragment
                                        // with a numeric code. Close uses 10, and both purchase
                                        // and watch-video use 6.
                                        btnPurchaseDialogClose.setOnClickListener(new ClickHandler(bgFragment, 10));
                                    }

                                    if (btnPurchase != null) {
                                        btnPurchase.setOnClickListener(new DialogClickListener2(bgFragment, 6));
                                    }

                                    if (btnWatchVideo != null) {
                                        btnWatchVideo.setOnClickListener(new ClickHandler2(bgFragment, 6));
                                    }

                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public final void onLoadMore(final int _index, final Boolean loadAds) {

        if (recyclerView != null) {
            // The null placeholder is added in a posted Runnable, so it reaches the list after the
            // synchronous loadPage call below has run its own removeTrailingLoader.
            recyclerView.post(new Runnable() {
                public void run() {
                    try {

                        if (stickers != null) {
                            stickers.add(null);
                            adapter.notifyItemInserted(stickers.size() - 1);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // loadAds doubles as the "there is more to load" flag. When it is false, the placeholder
        // just added is removed again.
        if (loadAds) {
            loadPage(_index, false);
        } else {
            // This removal is posted after the insertion above, so the two run in order on the
            // main thread: add, then remove the last element.
            if (recyclerView != null) {
                recyclerView.post(new Runnable() {
                    public void run() {
                        try {
                            if (stickers != null) {
                                stickers.remove(stickers.size() - 1);
                                adapter.notifyItemRemoved(stickers.size());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    @Override
    public final void onAttach(Context _context) {
        super.onAttach(_context);
        activity = context;
    }

    @Override
    public final void onViewCreated(View _view, Bundle _savedInstanceState) {
        super.onViewCreated(_view, _savedInstanceState);
        if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
            // Free catalog ids are read from the StickerMainFragment found by its class-name tag.
            // Every fallback path leaves an empty, non-null list, so onResume can call contains
            // safely.
            Fragment tmpFragment = getActivity().getSupportFragmentManager().findFragmentByTag(StickerMainFragment.class.getName());
            if (tmpFragment != null && tmpFragment instanceof StickerMainFragment) {
                StickerMainFragment fragment = (StickerMainFragment) tmpFragment;
                if (fragment.freeCatalogIds != null && fragment.freeCatalogIds.size() > 0) {
                    freeCatalogIds = fragment.freeCatalogIds;
                } else {
                    freeCatalogIds = new ArrayList<Integer>();
                }
            } else {
                freeCatalogIds = new ArrayList<Integer>();
            }
        } else {
            freeCatalogIds = new ArrayList<Integer>();
        }

        if (bottomTopImage != null) {
            // The "back to top" image jumps the grid to position 0 without animation.
            bottomTopImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            });
        }


        if (errorView != null) {
            // Tapping the error view retries from scratch: it shows the spinner, empties the list
            // and requests page 1.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    stickers.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    loadPage(1, false);
                }
            });
        }

        if (recyclerView != null && ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Column count: tablets always use 4, and phones use 2 in portrait and 4 in landscape.
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            StaggeredGridLayoutManager layoutManager = null;
            if (isTablet) {
                if (ActivityUtils.isActivityValid(activity)) {
                    layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                }
            } else {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (ActivityUtils.isActivityValid(activity)) {
                        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    }
                } else {
                    if (ActivityUtils.isActivityValid(activity)) {
                        layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    }
                }
            }
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }

            // The adapter gets the same stickers list object, not a copy, so list edits here are
            // what it draws.
            adapter = new BackgroundAdapter(activity, recyclerView, new ImageLoader(activity.getApplicationContext()), isTablet, stickers);
            adapter.isFree = isFree;
            adapter.listFragment = BackgroundListFragment.this;
            recyclerView.setAdapter(adapter);
            // The adapter receives a PageListener bound to this fragment and uses this fragment as
            // its load-more callback, which leads to onLoadMore.
            adapter.pageListener = new PageListener(this);
            adapter.loadMoreCallback = this;
        }

        // Each new view starts empty and loads page 1. Items kept from an earlier view are dropped
        // here, so they cannot be duplicated.
        stickers.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadPage(1, false);
    }


    @Override
    public final View onCreateView(LayoutInflater _inflater, ViewGroup _container,
                             Bundle _savedInstanceState) {
        // Defines the xml file for the fragment

        View view = _inflater.inflate(R.layout.background_list_new, _container, false);

        recyclerView = view.findViewById(R.id.listAllBg);
        progressIndicator = view.findViewById(R.id.txtProgressIndicator);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.emptyView);
        progressBar = view.findViewById(R.id.errorProgressBar);
        bottomTopImage = view.findViewById(R.id.imgBottomTop);

        TextView labelError = view.findViewById(R.id.labelError);
        // The error label's format string receives the app name as its single argument.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));

        return view;
    }

    /**
     * An empty list is shown through errorView, which also serves as the retry button. emptyView
     * is set to GONE in both branches. Nothing happens until all three views are bound.
     */
    public final void updateEmptyState() {
        if (errorView == null || progressBar == null || emptyView == null) {
            return;
        }

        if (stickers == null || stickers.size() == 0) {
            errorView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // orientation and logo_sticker_type are read but not kept. Missing keys give 0, false or
        // 0.0f, so a missing sample size later blocks cropping.
        Bundle arguments = getArguments();

        if (arguments != null) {
            catalogId = arguments.getInt("catalog_id");
            arguments.getInt("orientation");
            isFree = arguments.getBoolean("is_free");
            sampleWidth = arguments.getFloat("sample_width");
            sampleHeight = arguments.getFloat("sample_height");
            arguments.getInt("logo_sticker_type");
        }
    }

    @Override
    public final void onItemChecked(int _index, Boolean _checked) {
    }

    @Override
    public final void onItemClick(int _index, String _value) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UCrop results are handled. An OK result with a non-empty output URI replaces
        // imagePath.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);

                Objects.toString(resultUri);

                if (resultUri != null) {
                    try {
                        if (resultUri.toString().length() > 0) {
                            if (ActivityUtils.isActivityValid(activity)) {

                                imagePath = resultUri.toString();
                                if (ActivityUtils.isActivityValid(activity) && imagePath != null && !imagePath.trim().isEmpty()) {

                                    // The cropped URI goes back to the host activity as
                                    // "img_path", with orientation set to
                                    // ApiConstants.defaultPage. Then the host activity finishes.
                                    Intent intent = new Intent(activity, BackgroundActivityPortrait.class);
                                    intent.putExtra("img_path", imagePath);
                                    intent.putExtra("orientation", ApiConstants.defaultPage);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    hideProgressBar_();
                    showSnackBar(activity.getResources().getString(R.string.err_no_unable_to_connect));
                }
            }
        }
    }

    /**
     * Returns the same UCrop builder with PNG output at quality 100, free-style cropping and app
     * colors applied. The caller sets the aspect ratio afterwards.
     */
    public final UCrop configureCrop(UCrop uCrop) {
        //Create an instance of UCrop.Options to customize UCrop UI
        UCrop.Options options = new UCrop.Options();
        //Sets the source image compression format to PNG meaning there is no compression so the image remains in its original quality
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //Sets the cropped image compression to 100 meaning there is no compression the image remains in its original quality
        options.setCompressionQuality(100);
        //Enable if you want to hide the bottom controls of the crop view
        options.setHideBottomControls(false);
        //Enable if you want to let the users be able to free style crop the image
        options.setFreeStyleCropEnabled(true);

        //Sets the color of the toolbar that is at the top of the activity
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        //Sets the color of the status bar that is at the top of the activity
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        //Sets the color of the active scale and rotation wheel
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        //Sets the color for the toolbar widgets such as the title and back arrow.
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));

        // withOptions returns the builder, so the caller can keep chaining calls on it.
        return uCrop.withOptions(options);
    }

    /**
     * Refreshes the free state of the selected item and opens the crop screen for its image.
     */
    public final void cropSelectedImage() {
        // The selected item's free flag is set to 1 when its position is in the unlocked id list
        // and 0 otherwise, and the grid is redrawn to match.
        if (selectedSticker != null && adapter != null) {
            selectedSticker.setIsFree(isUnlockedItem(selectedItemId) ? 1 : 0);
            adapter.notifyDataSetChanged();
        }
        // Both sample dimensions must be non-zero. Otherwise the method only does the refresh
        // above and never opens the cropper.
        float width = sampleWidth;
        if (width != 0.0F) {
            float height = sampleHeight;
            if (height != 0.0F) {
                try {
                    hideProgressBar_();
                    Uri sourceUri;
                    if (imagePath.startsWith("content://")) {
                        sourceUri = Uri.parse(imagePath);
                    } else if (!imagePath.startsWith("https://") && !imagePath.startsWith("http://")) {
                        sourceUri = Uri.parse(FileUtils.toFileUriString(imagePath));
                    } else {
                        sourceUri = Uri.parse(ActivityUtils.encodeUrl(imagePath));
                    }
                    Objects.toString(sourceUri);
                    Objects.toString(activity.getFilesDir());
                    if (ActivityUtils.isActivityValid(activity)) {
                        String folderName = BusinessCardApplication.UCROP_FOLDER;
                        String folderPath = FileUtils.getFolderPath(activity, folderName);
                        // The output goes into the UCrop folder with a millisecond timestamp in
                        // its name, for example U_Crop_Image_12345.png, so each crop writes a new
                        // file.
                        Uri destinationUri = Uri.fromFile(new File(folderPath,
                                "U_Crop_Image_".concat(String.valueOf(System.currentTimeMillis())).concat(".png")));
                        if (sourceUri != null && destinationUri != null) {
                            // The result is capped at 1024×1024 and locked to the sample's aspect
                            // ratio. For example, a 1080×1920 sample gives a 9:16 crop frame. The
                            // cropper is started from the activity, not from this fragment.
                            UCrop uCrop = configureCrop(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024));
                            uCrop.withAspectRatio(width, height);
                            uCrop.start(activity);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter and clearing the view fields keeps the destroyed view
            // hierarchy from being held by this fragment.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            // Breaks the adapter's back-reference to this fragment before the adapter is dropped.
            adapter.listFragment = null;
            adapter = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (progressIndicator != null) {
            progressIndicator = null;
        }

        if (bottomTopImage != null) {
            bottomTopImage = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the host reference and empties the shared list when detached. onDestroy repeats
        // the same clearing, so whichever runs first leaves nothing behind.
        if (activity != null) {
            activity = null;
        }
        callback = null;

        if (stickers != null) {
            stickers.clear();
        }
    }

    @Override
    public final void onDestroy() {
        // Repeats the onDetach cleanup. Calling clear again on an already empty list has no
        // effect.
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }

        if (callback != null) {
            callback = null;
        }

        if (stickers != null) {
            stickers.clear();
        }
    }

    public final void loadPage(final Integer _index, final Boolean _showLoading) {

        // Removes any -11 marker row before a new request, so it is not left in the middle of the
        // appended results.
        removeTrailingLoader();

        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }

        String apiName = ApiConstants.imagesByCatalogIdV2Url;
        String accessToken = PrefsStore.getInstance().getSessionToken();
        // With no stored session token, a guest login runs first. On success it calls loadPage
        // again with the same arguments.
        if (accessToken == null || accessToken.length() == 0) {
            refreshSessionAndLoad(_index, _showLoading);
            return;
        }

        // Each page asks for 40 items of this catalog. The cache flag sent to the server follows
        // the user's caching setting.
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(_index);
        pageRequest.setItemCount(40);
        pageRequest.setCatalogId(catalogId);
        pageRequest.setIsCacheEnable(PrefsStore.getInstance().isApiCachingEnabled() ? 1 : 0);

        Gson gson = GsonHolder.getGson();
        String requestJson = gson.toJson(pageRequest, PageRequest.class);

        // The center progress text appears for an explicit request, or for page 1 while the list
        // is still empty.
        if (_showLoading || (_index == 1 && stickers.size() == 0)) {
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
        }


        // Paging stays off while this request is in flight. Only a successful response with
        // isNextPage true turns it back on.
        if (adapter != null) {
            adapter.hasNextPage = Boolean.FALSE;
        }

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + accessToken);

        ApiRequest<StickerListResponse> listRequest = new ApiRequest<StickerListResponse>(apiName,
                requestJson,
                StickerListResponse.class,
                headers,
                new Response.Listener<StickerListResponse>() {


                    @Override
                    public void onResponse(StickerListResponse response) {
                        // Both loader cleanups run first, so a null placeholder or -11 marker is
                        // never left between the old items and the new ones.
                        removeLeadingLoader();
                        removeTrailingLoader();

                        if (errorView != null && progressBar != null) {
                            errorView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        // Results that arrive after the fragment has left its activity, or after
                        // the adapter was released, are ignored.
                        if (ActivityUtils.isActivityValid(activity) && isAdded() && response != null && adapter != null) {

                            // A response without an isNextPage value is ignored as a whole, and
                            // paging stays disabled.
                            if (response.getData() != null && response.getData().getIsNextPage() != null) {

                                if (response.getData() != null && response.getData().getStickerList().size() > 0) {
                                    adapter.isLoadingMore = Boolean.FALSE;

                                    response.getData().getStickerList().size();


                                    // Items whose image id is already in the list are dropped,
                                    // since a page may overlap entries already loaded.
                                    ArrayList<StickerItem> bgItems = filterOutDuplicateBgItems(response.getData().getStickerList());

                                    ArrayList<StickerItem> data = new ArrayList<>(bgItems);
                                    // Page 1 adds the fresh items with a bottom-up layout
                                    // animation. If every item was a duplicate, the call goes to
                                    // handlePageResult instead.
                                    if (_index == 1) {
                                        if (data.size() > 0) {
                                            data.size();

                                            stickers.addAll(data);
                                            // The inserted range starts at the old list size. For
                                            // example, with 40 existing items and 38 new ones, the
                                            // start is 78 − 38 = 40 and the count is 38.
                                            adapter.notifyItemRangeInserted(stickers.size() - data.size(), data.size());

                                            if (recyclerView != null) {
                                                final LayoutAnimationController controller =
                                                        AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_from_bottom);
                                                recyclerView.setLayoutAnimation(controller);
                                                recyclerView.scheduleLayoutAnimation();
                                            }
                                        } else {
                                            // An empty or fully filtered page 1 goes through
                                            // handlePageResult, which shows the error/retry view
                                            // and may re-arm paging.
                                            handlePageResult(BackgroundListFragment.this, _index, response.getData().getIsNextPage());
                                        }
                                    } else {
                                        stickers.addAll(data);
                                        adapter.notifyItemRangeInserted(stickers.size() - data.size(), data.size());
                                    }

                                } else {
                                    handlePageResult(BackgroundListFragment.this, _index, response.getData().getIsNextPage());
                                }

                                response.getData().getIsNextPage();

                                // When more pages exist, the adapter is told to ask for index + 1
                                // next. For example, after page 2 it asks for page 3.
                                if (response.getData().getIsNextPage()) {
                                    if (adapter != null) {
                                        adapter.nextPage = _index + 1;
                                        adapter.hasNextPage = Boolean.TRUE;
                                    }
                                } else {
                                    if (adapter != null) {
                                        adapter.hasNextPage = Boolean.FALSE;
                                    }
                                }
                            }
                        }
                    }
                },
                apiFail(_index, _showLoading));
        // The request is sent only while the fragment is attached, and both its api name and JSON
        // body are added as request parameters.
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            listRequest.addParam("api_name", apiName);
            listRequest.addParam("request_json", requestJson);
            // Volley caching is always on for this request. With API caching enabled, entries
            // expire after 86,400,000 ms, which is 24 hours. Otherwise the cached entry for this
            // key is invalidated so the data is fetched fresh.
            listRequest.setShouldCache(true);
            if (PrefsStore.getInstance().isApiCachingEnabled()) {
                listRequest.setCacheExpiry(86400000L);
            } else {
                VolleyQueue.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(listRequest.getCacheKey(), false);
            }
            // The timeout comes from ApiConstants, with Volley's default retry count and backoff
            // multiplier.
            listRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(listRequest);
        }
    }

    /**
     * Errors are shown through the parent BackgroundFragment's showError. If the parent is of
     * another type, the message is dropped silently.
     */
    public final void showSnackBar(String msg) {
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof BackgroundFragment) {
                ((BackgroundFragment) fragment).showError(msg);
            }
        }
    }

    /**
     * Returns a new list holding the items of data whose image id matches no existing entry. With
     * an empty list, all of data is kept, duplicates within the page included. For example,
     * existing ids {5, 7} and incoming ids {7, 9} leave only 9.
     */
    private ArrayList<StickerItem> filterOutDuplicateBgItems(ArrayList<StickerItem> data) {
        ArrayList<StickerItem> items = new ArrayList<>();
        if (stickers.size() == 0) {
            items.clear();
            items.addAll(data);
        } else if (data != null && data.size() != 0) {
            for (StickerItem item : data) {
                int oldId = item.getImgId();
                boolean containsId = false;

                // Null placeholders and entries without an id are skipped during the comparison.
                // The scan goes through the whole list for every incoming item.
                for (StickerItem secondItem : stickers) {
                    if (secondItem != null && secondItem.getImgId() != null && secondItem.getImgId().intValue() == oldId) {
                        containsId = true;
                    }
                }
                if (!containsId) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Builds the page-request error handler, capturing the page index and loading flag so that it
     * can retry the same page.
     */
    private Response.ErrorListener apiFail(final Integer _index, final Boolean _showLoading) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    if (progressIndicator != null) {
                        progressIndicator.setVisibility(View.GONE);
                    }
                    boolean showErrMsg = true;
                    // Error codes come from CommonUtils2.getCode. 201 shows the message. 400
                    // refreshes the guest session and reloads. 401 stores the token carried in the
                    // error cause and reloads at once. Any other code, or an error of another
                    // type, shows the message.
                    if (error instanceof ApiError) {
                        ApiError ex = (ApiError) error;
                        int errorCode = CommonUtils2.getCode(ex);
                        if (errorCode == 201) {
                            showErrMsg = true;
                        } else if (errorCode == 400) {
                            showErrMsg = false;
                            refreshSessionAndLoad(_index, _showLoading);
                        } else if (errorCode == 401) {
                            showErrMsg = false;
                            String accessToken = ex.getErrCause();
                            // A 401 without a token in its cause neither retries nor shows a
                            // message.
                            if (accessToken != null && !accessToken.isEmpty()) {
                                PrefsStore.getInstance().setSessionToken(accessToken);
                                loadPage(_index, _showLoading);
                            }
                        }

                    }
                    // After a shown error, handlePageResult is called with nextPage true. This
                    // clears the loaders, shows the empty state on an empty first page and
                    // re-enables load-more.
                    if (showErrMsg) {
                        showSnackBar(activity.getResources().getString(R.string.err_no_internet_backgrounds));
                        handlePageResult(BackgroundListFragment.this, _index, true);
                    }
                }
            }
        };
    }

    /**
     * Posts an empty JSON body to the guest login endpoint with no headers. The token it returns
     * is saved and then drives a repeat of loadPage with the original arguments.
     */
    public final void refreshSessionAndLoad(final int _index, final Boolean _showLoading) {
        String apiName = ApiConstants.guestLoginUrl;
        ApiRequest<SessionTokenResponse> sessionTokenRequest = new ApiRequest<SessionTokenResponse>(apiName,
                "{}",
                SessionTokenResponse.class,
                null,
                new Response.Listener<SessionTokenResponse>() {


                    @Override
                    public void onResponse(SessionTokenResponse response) {
                        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                            // An empty or missing token in the reply leaves the stored token
                            // unchanged and does not retry the page.
                            String token = response.getResponse().getSessionToken();
                            if (isAdded() && token != null && token.length() > 0) {
                                PrefsStore.getInstance().setSessionToken(response.getResponse().getSessionToken());
                                loadPage(_index, _showLoading);
                            }
                        }
                    }
                },
                apiFail());
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            // Login responses are never cached, so each call gets a fresh token from the server.
            sessionTokenRequest.setShouldCache(false);
            sessionTokenRequest.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(sessionTokenRequest);
        }
    }


    /**
     * Failure handler for the guest login. It reports the error and refreshes the empty state,
     * without retrying the page.
     */
    private Response.ErrorListener apiFail() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.getMessage();
                if (ActivityUtils.isActivityValid(activity) && isAdded()) {
                    showSnackBar(activity.getResources().getString(R.string.err_no_internet_backgrounds));
                    updateEmptyState();
                }
            }
        };
    }

    /**
     * Shared cleanup for pages that added nothing and for failed requests. It removes both kinds
     * of loader rows, shows the empty/error state for an empty first page, and hands paging back
     * to the adapter when nextPage is true.
     */
    public static void handlePageResult(BackgroundListFragment listFragment, int index, boolean nextPage) {
        listFragment.removeLeadingLoader();
        listFragment.removeTrailingLoader();
        if (index == 1) {

            if (listFragment.stickers == null || listFragment.stickers.size() == 0) {

                // The list created here is empty, so this branch goes on to updateEmptyState.
                ArrayList<StickerItem> fonts = new ArrayList<>();
                if (fonts.size() > 0) {
                    listFragment.stickers.addAll(fonts);
                    listFragment.adapter.notifyItemInserted(listFragment.adapter.getItemCount());
                } else {
                    listFragment.updateEmptyState();
                }
            }
        }
        // The adapter's loading flag is cleared before a PostRunnable for this fragment is posted
        // to the grid, so the adapter can request another page.
        if (nextPage && listFragment.recyclerView != null && listFragment.adapter != null) {
            listFragment.adapter.isLoadingMore = Boolean.FALSE;
            listFragment.recyclerView.post(new PostRunnable(listFragment));
        }
    }

    /**
     * Hides the progress text. If ListUtils.getFromEnd reports a null entry, this also removes the
     * last element, which is the placeholder added by onLoadMore.
     */
    public final void removeLeadingLoader() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (stickers != null && stickers.size() > 0 && ListUtils.getFromEnd(stickers, -1) == null) {
            try {
                stickers.remove(stickers.size() - 1);
                adapter.notifyItemRemoved(stickers.size());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes one -11 marker row, checking the last position first and then the one before it. For
     * example, in [a, b, -11, null] the marker at index 2 is removed and the adapter is notified
     * at position 2.
     */
    public final void removeTrailingLoader() {
        try {
            if (stickers != null && stickers.size() > 0) {
                if (stickers.get(stickers.size() - 1) != null) {
                    if (stickers.get(stickers.size() - 1).getImgId() != null) {
                        if (stickers.get(stickers.size() - 1).getImgId() == -11) {
                            stickers.remove(stickers.size() - 1);
                            adapter.notifyItemRemoved(stickers.size());
                            return;
                        }
                    }
                }
            }

            // This second check runs only when the last entry was not a marker, so at most one
            // marker is removed per call.
            if (stickers != null && stickers.size() > 1) {
                if (stickers.get(stickers.size() - 2) != null) {
                    if (stickers.get(stickers.size() - 2).getImgId() != null) {
                        if (stickers.get(stickers.size() - 2).getImgId() == -11) {
                            stickers.remove(stickers.size() - 2);
                            adapter.notifyItemRemoved(stickers.size() - 1);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the stored sticker free ids include this exact string. A null or
     * empty store means locked. For example, stored {"3", "8"} unlocks "8" but not "08".
     */
    public final boolean isUnlockedItem(String _itemId) {
        String[] freeIds = PrefsStore.getInstance().getStickerFreeIds();
        if (freeIds != null && freeIds.length > 0) {
            List<String> ids = new ArrayList<>();
            Collections.addAll(ids, freeIds);
            if (ids != null && ids.size() > 0) {
                boolean isUnlocked = ids.contains(_itemId);
                return isUnlocked;

            }
        }
        return false;
    }

    /**
     * Recomputes the free state on each resume. It stays true if it was already true or the user
     * bought ad-free. Otherwise it is true only when catalogId is in freeCatalogIds. For example,
     * ids [12, 15] and catalog 15 make it free.
     */
    @Override
    public final void onResume() {
        super.onResume();
        boolean oldValue = isFree;
        boolean isFreeCatalog = true;

        // The two lines above mean an already free fragment is never reset to locked here.
        if (!oldValue && !PrefsStore.getInstance().isPurchasedAdFree()) {
            if (freeCatalogIds != null && freeCatalogIds.size() > 0 && freeCatalogIds.contains(catalogId)) {
                isFreeCatalog = true;
            } else {
                isFreeCatalog = false;
            }
        }

        if (isFreeCatalog != isFree) {
            isFree = isFreeCatalog;

            // The new value is written back into the arguments, so a recreated fragment reads it
            // in onCreate. The adapter copy is updated and the whole grid is redrawn.
            Bundle arguments = getArguments();

            if (arguments != null) {
                arguments.putBoolean("is_free", isFree);
            }
            if (adapter != null) {
                adapter.isFree = isFree;
                adapter.notifyDataSetChanged();
            }
        }
    }

}
