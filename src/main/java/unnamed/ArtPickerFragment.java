/*
 * Shows the images from the app's two "my_art" folders in a horizontally scrolling grid and lets
 * the user pick a new image to pass back to the host activity. onCreate fixes the folder paths and
 * orientation, onCreateView binds the views, and onViewCreated wires clicks, loads ads for users
 * without the ad-free purchase and fills the artItems list that the adapter shows. Adding an image
 * opens the purchase screen unless the ad-free purchase is recorded; otherwise it asks for storage
 * permission below API 33 and starts the picker, whose result comes back through onActivityResult
 * and imagePickListener. finishWithImage returns a path as a result intent, either directly or
 * from the ad callbacks through pendingPath, while onDestroyView and releaseResources drop views
 * and references in two stages.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.google.android.gms.ads.LoadAdError;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.EditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArtPickerFragment extends BaseFragment implements View.OnClickListener, InterstitialAdHelper.AdEventListener {

    public static final int DEFAULT_VALUE = 0;

    public Activity activity;

    public RecyclerView recyclerView;
    /**
     * The adapter is built with this same list object, so refilling it in place and calling
     * notifyDataSetChanged updates the grid; releaseResources empties it rather than replacing it.
     */
    public ArrayList artItems = new ArrayList();

    public RelativeLayout addNewButton;
    public RelativeLayout emptyView;
    public CardView addLogoCard;
    public ImageView cancelButton;
    public ImageView purchaseButton;
    public FrameLayout bannerAdContainer;
    public LinearLayout anchorLayout;
    public ImageView proLabel;
    public ImageView proLabelMyart;
    /**
     * Path that the ad callbacks hand to finishWithImage; while it stays empty those callbacks
     * close nothing, because blank paths are ignored.
     */
    public String pendingPath = "";
    public AppFileManager storage;
    public ActivityRequestHelper picker;
    public MyArtAdapter adapter;
    /**
     * Time of the last accepted click on the elapsed-realtime clock; it starts at 0, so the first
     * click is accepted once the device has been up for more than 500 ms.
     */
    public long lastClickTime = 0;
    /**
     * Gates the banner ad in onViewCreated, which loads only for 1, and is copied into the result
     * intent by finishWithImage.
     */
    public int orientation = 1;
    public String myArtCacheDir = "";
    public String myArtPath = "";
    public String selectedPath = "";
    public ConfirmDialog progressDialog;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host taken from the base class's context field; releaseResources sets it to
        // null while context itself is left alone.
        activity = this.context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFileManager fileManager = getStorage();
        // Per-app cache folder, for example <cacheDir>/my_art; loadMyArtFiles lists it before the
        // folder under the base directory.
        myArtCacheDir = getStorage().context.getCacheDir().getAbsolutePath() + File.separator + "my_art";
        // Second folder read by loadMyArtFiles, under the AppFileManager base directory.
        myArtPath = fileManager.getBaseDirPath() + File.separator + "my_art";
        // A picked image is kept in the folder that the grid lists.
        selectedPath = myArtPath;
        Bundle bundles = this.getArguments();
        if (bundles != null) {
            bundles.getInt("catalog_id");
            // When arguments exist, a missing "orientation" key reads as 0, which turns off the
            // banner ad; without arguments the field keeps its default of 1.
            orientation = bundles.getInt("orientation");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_my_art, container, false);
        recyclerView = (RecyclerView) mView.findViewById(R.id.listAllBg);
        cancelButton = (ImageView) mView.findViewById(R.id.btnCancel);
        addLogoCard = (CardView) mView.findViewById(R.id.btnAddLogo);
        emptyView = (RelativeLayout) mView.findViewById(R.id.emptyView);
        bannerAdContainer = (FrameLayout) mView.findViewById(R.id.bannerAdView);
        anchorLayout = (LinearLayout) mView.findViewById(R.id.anchorView);
        purchaseButton = (ImageView) mView.findViewById(R.id.btnPurchaseScreen);
        proLabel = (ImageView) mView.findViewById(R.id.proLable);
        proLabelMyart = (ImageView) mView.findViewById(R.id.proLabelMyart);
        addNewButton = (RelativeLayout) mView.findViewById(R.id.btnAddNew);
        return mView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ad-free users get no banner and no interstitial request; only the click wiring and list
        // setup below run for them.
        if (PrefsStore.getInstance().isPurchasedAdFree()) {

        } else {

            // The banner is requested only for orientation 1 with a bound container, and only
            // while the activity is usable and the fragment is attached.
            if (orientation == 1 && bannerAdContainer != null) {
                if (ActivityUtils.isActivityValid(context) && isAdded()) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, context, 1);
                }
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(3);
            }
        }
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(this);
        }
        if (addLogoCard != null) {
            addLogoCard.setOnClickListener(this);
        }
        if (addNewButton != null) {
            addNewButton.setOnClickListener(this);
        }
        // The combined listing is reversed before display, so cache [a, b] plus saved [c] is shown
        // as [c, b, a].
        ArrayList artFiles = loadMyArtFiles();
        if (artFiles.size() > 0) {
            Collections.reverse(artFiles);
            // Items are replaced only when files were found; an empty listing leaves artItems
            // unchanged, so items kept from an earlier view creation stay in the grid.
            if (artItems == null) {
                artItems = new ArrayList();
            } else {
                int size = artItems.size();
                if (size > 0) {
                    artItems.clear();
                }
            }
            artItems.addAll(artFiles);
        }

        if (recyclerView != null) {
            if (ActivityUtils.isActivityValid(activity)
                    && isAdded()) {
                boolean tablet = getResources().getBoolean(R.bool.isTablet);
                // In a horizontal grid the span count is the number of rows: 5 on tablets and 3
                // otherwise, and the same flag is passed to the adapter.
                RecyclerView.LayoutManager mLayoutManager = tablet ? new GridLayoutManager(activity, 5, RecyclerView.HORIZONTAL, false) : new GridLayoutManager(activity, 3, RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                adapter = new MyArtAdapter(activity, new ImageLoader(activity.getApplicationContext()), artItems, tablet);
                // The adapter reports item taps through this listener, which holds the fragment
                // and is cleared again in onDestroyView.
                adapter.listener = new GalleryItemListener(this);
                recyclerView.setAdapter(adapter);
            }
        }
        if (recyclerView != null) {
            LayoutAnimationController animController;
            // The layout animation is scheduled after the adapter is attached, so the items
            // animate in on the next layout pass.
            animController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_from_bottom);
            recyclerView.setLayoutAnimation(animController);
            recyclerView.scheduleLayoutAnimation();
        }

        // Runs after the list is filled, so the empty view matches artItems.
        updateEmptyView();
    }

    /**
     * Creates the file manager lazily from context and caches it; releaseResources nulls it, so a
     * later call builds a new one.
     */
    public final AppFileManager getStorage() {
        if (storage == null) {
            storage = new AppFileManager(context);
        }
        return storage;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }

        // Rebinds every item when the fragment returns to the foreground, so the grid matches the
        // current contents of artItems.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        //Hide PRO LOGO if Purchase Done and Banner Ad Container Gone
        try {
            if (PrefsStore.getInstance() != null && PrefsStore.getInstance().isPurchasedAdFree()) {
                if (proLabelMyart != null) {
                    proLabelMyart.setVisibility(View.GONE);
                }
                if (proLabel != null) {
                    proLabel.setVisibility(View.GONE);
                }
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
            } else {
                // The PRO label is made visible only while the empty view is gone, that is, when
                // the grid has items; this branch never hides it.
                if (proLabel != null) {
                    if (emptyView != null) {
                        if (emptyView.getVisibility() == View.GONE) {
                            proLabel.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (proLabelMyart != null) {
                    proLabelMyart.setVisibility(View.VISIBLE);
                }

                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with resumeTimer in onResume; releaseResources cancels the timer outright.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    public final void showSnackBar(String message) {
        ActivityUtils.showSnackbar(context, cancelButton, anchorLayout, message, 5);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3111 is handled here; any other code is left to the base call.
        if (requestCode == 3111) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // If the picker helper was released or never created, a new one is built on the
                // activity with the same listener, so the result can still be handled.
                if (picker == null) {
                    if (ActivityUtils.isActivityValid(activity)) {
                        picker = new ActivityRequestHelper(activity);
                        picker.listener = imagePickListener;
                    }
                }

                if (picker != null) {
                    picker.handleActivityResult(data);
                }
            } else {
                // A cancelled or empty result hides the progress bar shown by openImagePicker and
                // shows no message.
                hideProgressBar_();
            }
        }
    }

    public ImagePickListener imagePickListener = new ImagePickListener() {
        @Override
        public final void onImagesPicked(List<PickedImage> imageFiles) {
            try {
                if (ActivityUtils.isActivityValid(context) && isAdded()) {
                    // An empty list or a null first entry counts as a failed pick: the progress
                    // bar is hidden and an error snackbar is shown.
                    if (imageFiles == null || imageFiles.size() == 0 || imageFiles.get(0) == null) {
                        hideProgressBar_();
                        showSnackBar(context.getResources().getString(R.string.err_failed_to_pick_img));
                        return;
                    }
                    imageFiles.size();
                    PickedImage tmpFile = imageFiles.get(0);
                    // Only the first image is taken as tmpFile; the follow-up work runs on the UI
                    // thread through DeferredAction, which gets both that image and the whole
                    // list.
                    context.runOnUiThread(new DeferredAction(ArtPickerFragment.this, 3, tmpFile, imageFiles));
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }

        @Override
        public final void onError() {
            // The launch failed or no picked image could be copied; this may run off the UI thread.
            final Activity host = context;
            if (ActivityUtils.isActivityValid(host) && isAdded()) {
                host.runOnUiThread(() -> {
                    hideProgressBar_();
                    showSnackBar(host.getString(R.string.err_failed_to_pick_img));
                });
            }
        }
    };

    @Override
    public final void onDestroyView() {
        // Drops view references and click listeners so the fragment no longer points at the
        // destroyed view hierarchy; ads, the list and the picker are left for releaseResources.
        super.onDestroyView();
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(null);
            purchaseButton = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        // Clearing the adapter's listener removes its link back to this fragment.
        if (adapter != null) {
            adapter.listener = null;
            adapter = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (addLogoCard != null) {
            addLogoCard.setOnClickListener(null);
            addLogoCard = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }

        if (proLabel != null) {
            proLabel = null;
        }
        if (proLabelMyart != null) {
            proLabelMyart = null;
        }
    }


    public final void updateEmptyView() {
        if (emptyView != null) {

            // A null or empty list shows the empty view, which is itself clickable and starts the
            // same add flow as the add buttons.
            if (artItems == null || artItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the list from two folders: if the cache folder has no files, only the saved folder is
     * listed; otherwise cache files come first, followed by saved files. For example cache [a, b]
     * and saved [c] give [a, b, c], while an empty cache and saved [c, d] give [c, d]. A null
     * listing counts as empty.
     */
    public final ArrayList loadMyArtFiles() {
        ArrayList artFiles = new ArrayList();
        if (getStorage() != null) {
            List cachedFiles = AppFileManager.listFiles(myArtCacheDir);
            if (cachedFiles == null || cachedFiles.size() <= 0) {
                ArrayList saved = new ArrayList();
                getStorage();
                List savedFiles = AppFileManager.listFiles(myArtPath);
                if (savedFiles != null && savedFiles.size() > 0) {
                    saved.addAll(savedFiles);
                    artFiles.addAll(saved);
                }
            } else {
                artFiles.addAll(cachedFiles);
                if (artFiles.size() > 0) {
                    ArrayList saved = new ArrayList();
                    getStorage();
                    List savedFiles = AppFileManager.listFiles(myArtPath);
                    if (savedFiles != null && savedFiles.size() > 0) {
                        saved.addAll(savedFiles);
                        artFiles.addAll(saved);
                    }
                }
            }
        }
        return artFiles;
    }

    @Override
    public final void onClick(View v) {
        // Ignores taps within 500 ms of the last accepted one: a tap at 1000 ms is accepted, one
        // at 1300 ms is dropped and one at 1600 ms is accepted; the time is updated only for
        // accepted taps.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            lastClickTime = SystemClock.elapsedRealtime();
            int id = v.getId();
            switch (id) {
                case R.id.btnCancel:
                    if (ActivityUtils.isActivityValid(activity)) {
                        activity.finish();
                    }
                    break;
                case R.id.btnAddNew:
                case R.id.btnAddLogo:
                case R.id.emptyView:
                    // Without the ad-free purchase, each add entry point opens the purchase screen
                    // tagged "my_art" instead of the picker.
                    if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                        if (ActivityUtils.isActivityValid(context) && isAdded()) {
                            Bundle bundle = ListUtils.bundleOf("come_from", "my_art");
                            ActivityUtils.openPurchaseScreen(context, bundle);
                        }
                    } else {
                        if (ActivityUtils.isActivityValid(context) && isAdded()) {
                            // On API 33 and later the picker starts with no storage permission
                            // request; older versions ask first.
                            if (Build.VERSION.SDK_INT >= 33) {
                                openImagePicker();
                            } else {
                                List<String> permissions = new ArrayList<>();
                                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                                // Write permission is added only below API 29, so API 29 to 32
                                // request read access alone.
                                if (Build.VERSION.SDK_INT < 29) {
                                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                                // Dexter asks for the permissions and reports the outcome to
                                // MyArtPermissionListener; request errors are ignored, and
                                // onSameThread delivers the callbacks on the calling thread.
                                Dexter.withContext(context).withPermissions(permissions).withListener(new MyArtPermissionListener(this))
                                        .withErrorListener(new PermissionRequestErrorListener() {
                                    @Override
                                    public void onError(DexterError error) {
                                    }
                                }).onSameThread().check();
                            }
                        }
                    }
                    break;

                case R.id.btnPurchaseScreen:
                    // The toolbar button opens the purchase screen tagged "toolbar" whatever the
                    // purchase state is.
                    if (ActivityUtils.isActivityValid(context) && isAdded()) {
                        Bundle bundle = ListUtils.bundleOf("come_from", "toolbar");
                        ActivityUtils.openPurchaseScreen(context, bundle);
                    }
                    break;
            }
        }
    }


    /**
     * Shows the wait indicator, then starts a new picker request bound to this fragment; the
     * indicator is hidden on a cancelled result or a failed pick.
     */
    public final void openImagePicker() {
        if (ActivityUtils.isActivityValid(context) && isAdded()) {
            showProgressBar(R.string.please_wait);
            // A fresh helper replaces any earlier one, and its listener and flags are set before
            // startRequest.
            picker = new ActivityRequestHelper(this);
            picker.listener = imagePickListener;
            picker.setFolderName(context.getResources().getString(com.karumi.dexter.R.string.app_name));
            picker.readExternalStoragePermission = false;
            picker.useDocumentUI = false;
            picker.startRequest();
        }
    }

    public final void finishWithImage(String path) {
        if(ActivityUtils.isActivityValid(activity)) {
            // Null or blank paths, including the initial empty pendingPath, leave the activity
            // open.
            if (path != null && !path.trim().isEmpty()) {
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("logo_sticker_type", 6);
                intent.putExtra("img_path", path);
                intent.putExtra("orientation", orientation);
                // The result intent names EditorActivity and carries the image path, sticker type
                // 6 and the orientation read from the arguments.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    @Override
    public final void showProgressDialog() {
        showProgressBar(getString(R.string.loading_ad));
    }

    @Override
    public final void hideProgressDialog() {
        hideProgressBar_();
    }

    /**
     * Whether the interstitial was not ready or has just been closed, the flow continues by
     * returning pendingPath.
     */
    @Override
    public final void notLoadedYetGoAhead() {
        finishWithImage(pendingPath);
    }

    @Override
    public final void onAdClosed() {
        finishWithImage(pendingPath);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }


    /**
     * releaseResources runs here and again from onDetach; its null checks mean the second pass
     * repeats only the timer cancel and the list clear.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }


    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Cancels the ad timer and drops the activity, the dialog, the file manager, the picker and
     * the ad views; the list is emptied in place rather than replaced.
     */
    public final void releaseResources() {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        if (activity != null) {
            activity = null;
        }
        if (progressDialog != null) {
            try {
                // Dismissal errors are caught and printed, so the rest of the cleanup still runs.
                progressDialog.dismiss();
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
            progressDialog = null;
        }
        if (storage != null) {
            storage = null;
        }
        if (picker != null) {
            picker = null;
        }
        if (artItems != null) {
            artItems.clear();
        }
        if (bannerAdContainer != null) {
            // Removing the child views detaches any loaded banner from the container before the
            // reference is dropped.
            bannerAdContainer.removeAllViews();
            bannerAdContainer = null;
        }
        if (anchorLayout != null) {
            anchorLayout.removeAllViews();
            anchorLayout = null;
        }
    }

}
