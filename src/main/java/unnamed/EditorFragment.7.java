package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ui.cloud_save.activity.CloudShareImgActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Hosts a ViewPager2 of page editors and forwards most editor callbacks to the page on screen.
 * Each forwarded call does nothing when no PageEditorFragment is current.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener, EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {

    public static float dipScale;
    /**
     * Static, so it is shared by every instance; showBottomBar sets it back to 3 each time.
     */
    public static int SAMPLE_LIMIT = 3;
    public PageSettings pageSettings;
    public RelativeLayout layerListContainer;
    public LinearLayout bottomBar;
    public ImageView btnGraphics;
    public ImageView btnText;
    public ImageView btnCanvasZoomIn;
    public int initialWidth;
    public int initialHeight;
    public ImageView btnCanvasZoomOut;
    public ImageView badgeImage;
    public ImageView alignIcon;
    public Activity hostActivity;
    public ScalableImageView mImg;
    public ImageView addPageIcon;
    public ReEditDao reEditDao;
    public MultiPageJsonList multiPageJson;
    public MyCardViewNew cardExporter;
    public ScrollingPagerIndicator pageIndicator;
    public MultiPageJsonList pageOptionsRepo;
    public FrameLayout optionsPanel;
    public TextView pageCountText;
    public RecyclerView layerRecyclerView;
    public ImageView btnUndo;
    public DatabaseHelper cardDatabase;
    public LinearLayout myLayoutContainer;
    public ImageView btnBullet11;
    public ViewPager2 pager;
    public LinearLayout bottomToolsContainer;
    public RelativeLayout bottomLayout;
    public EditorPagerAdapter pagerAdapter;
    public LinearLayoutCompat btnAddImage;
    public RelativeLayout bottomActionBar;
    public Typeface fixedFont;
    public LinearLayoutCompat btnTextArt;
    public RelativeLayout layPageIndicator;
    public LinearLayoutCompat btnMyArt;
    public ImageView btnBullet21;
    public AdView adView;
    public ImageView addImageIcon;
    public androidx.appcompat.app.e loadingDialog;
    public LinearLayoutCompat btnAddText;
    public ProgressBar loadingBar;
    public LayerListAdapter layerAdapter;
    public ItemTouchHelper itemTouchHelper;
    public LinearLayoutCompat alignRow;
    public TextView counterText;
    public LinearLayoutCompat sizeRow;
    public TextView saveLabel;
    public LinearLayout footerBar;
    public EditorHelper editorHelper = null;
    public Bitmap originalBitmap = null;
    public Bitmap scaledBitmap = null;
    public ArrayList<JsonListObj> pageItems = new ArrayList<>();
    public ArrayList<JsonListObj> exportPageList = new ArrayList<>();
    public ArrayList layerItems = new ArrayList<>();
    public Fragment currentFragment = null;
    public int defaultFormat = 1;
    public int currentTabId = -1;
    public int defaultDimension = 1;
    public int exportType = 2;
    public int exportQuality = 0;
    public int multiPageExportType = 0;
    public String bulletPath = "";
    public String bulletPath2 = "";
    public String sampleImgOpenPath = "";
    /**
     * -1 means the export has no stored record yet; savePages replaces it with the id returned by
     * insert.
     */
    public int reEditId = -1;
    public int currentPageIndex2 = 0;
    /**
     * Cursor for the page-by-page save in savePages; it must be 0 when a save starts and is reset
     * to 0 when the last page is done.
     */
    public int currentPageIndex = 0;
    public boolean layerListEnabled = false;
    public boolean rewardEarned = false;
    public boolean isActive = true;
    public boolean isSampleLoaded = false;
    public boolean showLastEditDialog = false;
    /**
     * Sent to the share screen as "is_watermark_removed". A reward sets it, and both share methods
     * clear it so it covers one export only.
     */
    public boolean isPremiumLocked = false;
    public boolean pageEdited = false;
    public boolean adNotYetShown = true;

    /**
     * Keeps the page fragment instances itself, so createFragment hands back the stored instance
     * rather than building a new one.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * Skips fragments already attached and position -1. Any other position must lie in
         * 0..size, or ArrayList.add throws.
         */
        public static void addFragmentAt(EditorPagerAdapter adapter, com.ui.editor.fragment.PageEditorFragment fragment, int position) {
            if (!fragment.isAdded() && position != -1) {
                adapter.fragments.add(position, fragment);
                adapter.notifyItemInserted(position);
                adapter.notifyItemRangeChanged(position, adapter.fragments.size());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }

        @Override
        public final long getItemId(int position) {
            // Ids follow the fragment instance, not its position, so inserting a page ahead of
            // another does not change the other page's id.
            return fragments.get(position).hashCode();
        }

        @Override
        public final boolean containsItem(long itemId) {
            return super.containsItem(itemId);
        }

        @Override
        public final Fragment createFragment(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Null when there is no current fragment or it is not a page editor; every forwarder checks
     * for null first.
     */
    public final com.ui.editor.fragment.PageEditorFragment getCurrentEditorFragment() {
        return getCurrentFragment() != null && getCurrentFragment() instanceof com.ui.editor.fragment.PageEditorFragment
                ? (com.ui.editor.fragment.PageEditorFragment) getCurrentFragment() : null;
    }

    @Override
    public final void onAdClicked() {
        // Acts only once per earned reward: the flag is cleared first, so repeated calls do
        // nothing. The reward time is stored only when a page editor is current.
        if (rewardEarned) {

            rewardEarned = false;
            isPremiumLocked = true;

            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (getCurrentEditorFragment() != null) {
                PrefsStore prefsStore = PrefsStore.getInstance();
                String timestamp = ActivityUtils.getTimestamp();
                prefsStore.editor.putString("reward_time_watermark", timestamp);
                prefsStore.editor.apply();
                getCurrentEditorFragment().onRewardGranted();
            }
        }
    }

    @Override
    public final void setIndex(int index) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setIndex(index);
        }
    }

    @Override
    public final void setStyle2(int style) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setStyle2(style);
        }
    }

    /**
     * Opens the share screen at most once per finished export, because isSampleLoaded is cleared
     * before any other work.
     */
    public final void openShareScreen() {
        if (!isActive) {
            return;
        }

        if (!isSampleLoaded) {
            return;
        }

        isSampleLoaded = false;

        currentPageIndex2 = 0;

        if (bulletPath == null || bulletPath.length() == 0) {
            showSnackBar("Please try again.");
        } else {
            showLastEditDialog = false;
            try {
                hideProgressBar_();

                // Size scales with defaultDimension, e.g. 600x800 at dimension 2 gives "1200 X
                // 1600" for display and "1200*1600" for saveImage.
                String setSize = initialWidth * defaultDimension + " X " + initialHeight * defaultDimension;
                String setSize2 = String.valueOf(initialWidth * defaultDimension) + "*" + String.valueOf(initialHeight * defaultDimension);
                String ext;

                // 2 maps to PNG (the default), 3 to PDF, and any other value to JPEG.
                if (exportType == 2) {
                    ext = "PNG";

                } else if (exportType == 3) {
                    ext = "PDF";

                } else {
                    ext = "JPEG";
                }

                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                    ActivityUtils.updateLastEdited(reEditId, baseActivity.getApplicationContext());

                    Bundle b = new Bundle();
                    Intent i = new Intent(hostActivity, CloudShareImgActivity.class);
                    b.putInt("re_edit_id", reEditId);
                    b.putString("img_path", bulletPath);
                    b.putString("file_width_height", setSize);
                    b.putString("file_type", ext);
                    b.putBoolean("is_watermark_removed", isPremiumLocked);
                    // Cleared right after it goes into the bundle, so the next export starts
                    // without the reward.
                    if (isPremiumLocked) {
                        isPremiumLocked = false;
                    }
                    b.putLong("file_length", FontNameUtils.getFile(bulletPath).length());
                    b.putInt("orientation", 1);
                    i.putExtra("bundle", b);
                    // Request code 111 identifies this share screen when the result returns.
                    hostActivity.startActivityForResult(i, 111);

                    try {
                        // The extra image is saved only for a current page with non-empty sticker
                        // JSON. Errors here are swallowed because the share screen has already
                        // been started.
                        if (pageItems != null && !pageItems.isEmpty() && pager != null && pageItems.get(pager.getCurrentItem()) != null && pageItems.get(pager.getCurrentItem()).getSvgStickerJson() != null && !pageItems.get(pager.getCurrentItem()).getSvgStickerJson().isEmpty()) {
                            saveImage(setSize2);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            } catch (Throwable e) {
                showSnackBar("Please try again.");
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void open2() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().open2();
        }
    }

    @Override
    public final void onAdShown() {
        adNotYetShown = false;
    }

    /**
     * Needs both the image path (bulletPath) and the PDF path (bulletPath2) to be non-blank.
     * Otherwise it shows "Please try again." and returns.
     */
    public final void openPdfShareScreen() {
        try {
            if (!isActive) {
                return;
            }

            if (!isSampleLoaded) {
                return;
            }

            isSampleLoaded = false;

            if (bulletPath != null && bulletPath.trim().length() != 0
                    && bulletPath2 != null && bulletPath2.trim().length() != 0) {
                hideProgressBar_();

                // High quality export doubles the output size
                int scale;
                // This method scales by exportQuality, unlike openShareScreen, which scales by
                // defaultDimension. For example, 500x700 with quality > 0 gives "1000 X 1400".
                if (exportQuality > 0) {
                    scale = 2;
                } else {
                    scale = 1;
                }

                String setSize = initialWidth * scale + " X " + initialHeight * scale;
                String setSize2 = String.valueOf(initialWidth * scale) + "*" + String.valueOf(initialHeight * scale);
                String ext;

                if (exportType == 2) {
                    ext = "PNG";

                } else if (exportType == 3) {
                    ext = "PDF";

                } else {
                    ext = "JPEG";
                }

                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                    ActivityUtils.updateLastEdited(reEditId, baseActivity.getApplicationContext());

                    Bundle b = new Bundle();
                    Intent i = new Intent(hostActivity, CloudShareImgActivity.class);
                    FontNameUtils.getFile(bulletPath2).length();
                    b.putInt("re_edit_id", reEditId);
                    b.putString("img_path", bulletPath);
                    b.putString("pdf_file_path", bulletPath2);
                    b.putString("file_width_height", setSize);
                    b.putBoolean("is_watermark_removed", isPremiumLocked);
                    isPremiumLocked = false;
                    b.putString("file_type", ext);
                    String pdfPath = bulletPath2;
                    // The reported length is the PDF's, resolved through getRealPath, while
                    // img_path still carries the image path.
                    b.putLong("file_length", FontNameUtils.toFile(FontNameUtils.getRealPath(hostActivity, pdfPath)).length());
                    b.putInt("orientation", 1);
                    showLastEditDialog = false;
                    i.putExtra("bundle", b);
                    hostActivity.startActivityForResult(i, 111);

                    try {
                        if (pageItems != null && !pageItems.isEmpty() && pager != null && pageItems.get(pager.getCurrentItem()) != null && pageItems.get(pager.getCurrentItem()).getSvgStickerJson() != null && !pageItems.get(pager.getCurrentItem()).getSvgStickerJson().isEmpty()) {
                            saveImage(setSize2);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Returning here skips the retry message, which is meant only for missing paths.
                return;
            }
            showSnackBar("Please try again.");
        } catch (Throwable e) {
            showSnackBar("Please try again.");
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().refresh();
        }
    }

    @Override
    public final void applyEffect(String text, int color, int shader, float x, float y, int quality, int darkness, int shadow) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applyEffect(text, color, shader, x, y, quality, darkness, shadow);
        }
    }

    /**
     * The progress text depends on defaultDimension. The export starts even when the activity is
     * gone and no message was shown.
     */
    public final void prepareShare() {
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            if (defaultDimension == 1) {
                showProgressMessage(getString(R.string.please_wait));
            } else {
                showProgressMessage(getString(R.string.save_image_msg));
            }
        }
        startExport();
    }

    @Override
    public final void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public final void setAlpha2(float a) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setAlpha2(a);
        }
    }

    @Override
    public final void setOrder(int order) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setOrder(order);
        }
    }

    @Override
    public final void setCheckable(boolean checkable) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setCheckable(checkable);
        }
    }

    // Saves the pages one after another; each page calls back here until all are done
    public final void savePages(String filepath, String name, String size) {

        if (name == null || name.isEmpty()) {
            hideProgressBar_();
            return;
        }
        if (filepath == null || filepath.isEmpty()) {
            hideProgressBar_();
            return;
        }

        if (name.isEmpty() || filepath.isEmpty()) {
            hideProgressBar_();
            return;
        }

        // No pages means nothing to save, so only the progress indicator is cleared.
        if (pagerAdapter == null || pagerAdapter.getItemCount() <= 0) {
            hideProgressBar_();
            return;
        }

        if (currentPageIndex < pagerAdapter.getItemCount()) {

            // Assumes every page in the adapter is a PageEditorFragment; any other type throws
            // ClassCastException.
            com.ui.editor.fragment.PageEditorFragment fragment = (com.ui.editor.fragment.PageEditorFragment) pagerAdapter.createFragment(currentPageIndex);
            // Advanced before the next call so that re-entry moves on to the next page instead of
            // saving this one again.
            currentPageIndex++;

            if (fragment.cardExporter != null) {

                // The size string is what the card exporter receives as its save path.
                if (size != null && !size.isEmpty()) {

                    fragment.cardExporter.setSaveFilePath(size);
                    if (fragment.currentJsonItem != null) {
                        fragment.setSampleImagePath(fragment.currentJsonItem.getSampleImg());
                    } else {
                        fragment.setSampleImagePath("");
                    }

                    // The chain goes on only through a page whose host is set, and each step
                    // re-enters this method.
                    if (fragment.host != null) {
                        ((EditorFragment) fragment.host).savePages(filepath, name, size);
                    }

                }
            }

        } else {
            // Runs once every page has been visited. With an empty exportPageList nothing is
            // stored or shared, and the progress indicator stays up.
            if (exportPageList != null && exportPageList.size() > 0) {

                // A snapshot of the exported pages with the offline flag set to 1, stored as JSON
                // for later re-editing.
                pageOptionsRepo = new MultiPageJsonList();
                pageOptionsRepo.setJsonListObjArrayList(exportPageList);
                pageOptionsRepo.setReEdit_Id(reEditId);
                pageOptionsRepo.setExportType(multiPageExportType);
                pageOptionsRepo.setIsOffline(1);
                pageOptionsRepo.setShowLastEditDialog(false);
                if (cardDatabase != null) {

                    if (reEditId != -1) {

                        // If the id is known but its record is gone, a new record is inserted and
                        // its id adopted. insert must return a numeric string, or parseInt throws.
                        if (cardDatabase.recordExists(BusinessCardContentProvider.CONTENT_URI, "id", (long) reEditId)) {
                            ReEditDao dbutils = getPaletteHelper();
                            String json = GsonHolder.getExposedGson().toJson(pageOptionsRepo);

                            dbutils.update(reEditId, json, true);
                        } else {
                            reEditId = Integer.parseInt(getPaletteHelper().insert(GsonHolder.getExposedGson().toJson(pageOptionsRepo)));
                        }
                    } else {
                        reEditId = Integer.parseInt(getPaletteHelper().insert(GsonHolder.getExposedGson().toJson(pageOptionsRepo)));
                    }
                }

                // Resets both cursors for the next save. isActive and isSampleLoaded are set so
                // openPdfShareScreen gets past its guards.
                currentPageIndex2 = 0;
                currentPageIndex = 0;
                isActive = true;
                isSampleLoaded = true;
                hideProgressBar_();
                // filepath becomes the image path and name becomes the PDF path used by
                // openPdfShareScreen.
                bulletPath = filepath;
                bulletPath2 = name;
                openPdfShareScreen();
            }
        }
    }

    @Override
    public final void pause() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().pause();
        }
    }

    @Override
    public final void showDialog() {
        // Casts without a type check, so the current fragment must be a PageEditorFragment.
        if (getCurrentFragment() != null) {
            ((com.ui.editor.fragment.PageEditorFragment) getCurrentFragment()).showDialog();
        }
    }

    @Override
    public final void setKey(int key, String value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setKey(key, value);
        }
    }

    public final void hidePagePanel() {
        // These selections are static and shared, so clearing them here affects every editor
        // screen.
        EditorPanelState.lastSelection = "";
        ToolPanelState.lastSelection = "";
        currentTabId = -1;
        try {
            if (getCurrentFragment() != null) {
                ((com.ui.editor.fragment.PageEditorFragment) getCurrentFragment()).isToolPanelOpen = false;
            }
            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                if (optionsPanel != null && optionsPanel.getVisibility() == View.VISIBLE) {
                    Animation slideDown;
                    // Portrait panels slide out downward and landscape panels slide out to the
                    // right.
                    if (hostActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        slideDown = AnimationUtils.loadAnimation(hostActivity, R.anim.top_to_bottom_exit_anim);
                    } else {
                        slideDown = AnimationUtils.loadAnimation(hostActivity, R.anim.left_to_right_exit_anim);
                    }

                    if (optionsPanel != null) {
                        optionsPanel.startAnimation(slideDown);
                        optionsPanel.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void stop() {
        if (getCurrentFragment() != null) {
            ((com.ui.editor.fragment.PageEditorFragment) getCurrentFragment()).stop();
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void resume() {
        if (getCurrentFragment() != null) {
            ((com.ui.editor.fragment.PageEditorFragment) getCurrentFragment()).resume();
        }
    }

    public final void hideBottomBar() {
        if (bottomBar != null && bottomBar.getVisibility() != View.GONE) {
            // Skipped when the bar is already gone. Visibility changes only when the 400 ms fade
            // ends, so the fade is seen.
            YoYo.with(Techniques.FadeOutDown).withListener(new Animator.AnimatorListener() {
                @Override
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                public final void onAnimationEnd(Animator animator) {
                    EditorFragment.this.bottomBar.setVisibility(View.GONE);
                }

                @Override
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                public final void onAnimationStart(Animator animator) {
                }
            }).duration(400L).playOn(bottomBar);
        }
    }

    /**
     * Resets the page editor and clears the selected tool tab even when no page editor is current.
     */
    @Override
    public final void dismiss2() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().resetEditor();
        }
        currentTabId = -1;
    }

    @Override
    public final void setMargin(int margin) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMargin(margin);
        }
    }

    @Override
    public final void setRotationAngle(float f) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRotationAngle(f);
        }
    }

    public final void hideLayerList() {
        // Does nothing unless the layer list is enabled and both its view and its adapter exist.
        if (layerListEnabled) {
            if (layerListContainer != null && layerAdapter != null) {
                layerListContainer.setVisibility(View.GONE);
                layerAdapter.isDragEnabled = false;
                // viewMode is static, so this setting applies to every LayerListAdapter.
                LayerListAdapter.viewMode = 1;
                layerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void setColor(int color) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setColor(color);
        }
    }

    @Override
    public final void showBottomBar() {
        SAMPLE_LIMIT = 3;
        // Made visible before the bounce starts, because an animation on a hidden view would not
        // be seen.
        if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.BounceInUp).withListener(new BottomBarShowListener()).duration(400L).playOn(bottomBar);
        }
    }

    public final void setupLayerList() {
        // Reverses layerItems in place, so calling this twice puts the list back in its first
        // order. layerRecyclerView must already be bound.
        Collections.reverse(layerItems);
        layerItems.size();
        layerRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        layerAdapter = new LayerListAdapter(hostActivity, layerItems);
        layerAdapter.dragListener = new LayerListAdapter.DragListener() {
        };
        layerAdapter.clickListener = new LayerListAdapter.ItemClickListener() {
            public final void onItemClick(LayerItem item) {
                if (getCurrentEditorFragment() != null) {
                    getCurrentEditorFragment().selectLayer(item);
                }
            }
        };
        layerRecyclerView.setAdapter(layerAdapter);
        // Lets the user drag rows in the layer list to reorder them.
        itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(layerAdapter));
        itemTouchHelper.attachToRecyclerView(layerRecyclerView);
        updateLayerList();
    }

    @Override
    public final void onRewardStateChanged(String msg) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }

        // A toast appears only for a non-empty message while the screen is attached. The progress
        // bar is hidden in every case.
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded() && msg != null && msg.length() > 0) {
            Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void setExposure(float f) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setExposure(f);
        }
    }

    /**
     * Format 1 saves several pages and format 3 saves cards; any other format does nothing.
     * Entries from an earlier export are cleared first.
     */
    public final void handlePageAction() {

        if (defaultFormat == 1) {

            if (exportPageList != null && exportPageList.size() > 0) {
                exportPageList.clear();
            }

            // Up to MAX_FREE_PAGES pages are saved for everyone. Above that, users without ad-free
            // purchase get the purchase dialog and no save. A null pageItems also takes that path.
            if (pageItems != null && pageItems.size() <= ApiConstants.MAX_FREE_PAGES) {
                saveMultiplePages();
            } else if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                if (ActivityUtils.isActivityAlive(hostActivity)) {
                    View view = hostActivity.getLayoutInflater().inflate(R.layout.dialog_premium_multi_page, null);
                    CardView btnPurchase = view.findViewById(R.id.btnPurchase);
                    ImageView btnClose = view.findViewById(R.id.btnClose);

                    Dialog dialog = new Dialog(hostActivity);
                    dialog.setContentView(view);
                    dialog.show();

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // The dialog closes only through its own buttons or the back key.
                    dialog.setCanceledOnTouchOutside(false);

                    btnClose.setOnClickListener(new CloseDialogClickListener(dialog));
                    btnPurchase.setOnClickListener(new PurchaseClickListener(this, dialog));
                }
            } else {
                saveMultiplePages();
            }
        } else if (defaultFormat == 3) {

            if (exportPageList != null && exportPageList.size() > 0) {
                exportPageList.clear();
            }

            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                showProgressMessage(getString(R.string.please_wait));
            }

            saveCards("");
        }
    }

    /**
     * When no ad is ready, the share goes ahead without one.
     */
    @Override
    public final void notLoadedYetGoAhead() {
        prepareShare();
    }

    @Override
    public final void setUrl(String url) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setUrl(url);
        }
    }

    @Override
    public final void applyChanges() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applyChanges();
        }
    }

    @Override
    public final void pageAdded() {
    }

    /**
     * False when no page editor is current.
     */
    public final boolean isEditorReady() {
        if (getCurrentEditorFragment() != null) {
            return getCurrentEditorFragment().isEditorReady();
        }

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Closing the ad continues into the share.
     */
    @Override
    public final void onAdClosed() {
        prepareShare();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity mirrors baseActivity as it stands after super.onAttach.
        hostActivity = baseActivity;
    }
}
