package unnamed;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.brochuremaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.editor.fragment.EditorFragment;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditorFragment2 extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener, EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {

    public static int SAMPLE_LIMIT = 3;
    public Typeface appTypeface;
    public boolean isSampleLoaded = false;
    public boolean isWatermarkRemoved = false;
    public boolean fromMyDesign = false;
    public boolean tabRequested = false;
    public boolean isPanelOpen = false;

    public LinearLayoutCompat btnMyUpload;
    public LinearLayoutCompat btnMyArt;
    public LinearLayoutCompat btnBrandKit;
    public LinearLayoutCompat btnGraphics;
    public LinearLayoutCompat btnTextArt;
    public LinearLayoutCompat btnShapes;
    public ImageView btnCanvasZoomIn;

    public boolean isUserEdited = false;

    public RelativeLayout bottomActionBar;
    public LinearLayoutCompat alignRow2;
    public LinearLayoutCompat alignRow;
    public ImageView copyButton;
    public LinearLayoutCompat cornerPanel;
    public LinearLayout bottomToolsContainer;
    public ImageView addPageIcon;
    public ImageView addPageButtonIcon;
    public LinearLayoutCompat alignPanel;
    public ImageView alignIcon;
    public ImageView alignIcon3;
    public ImageView btnBrandKitIcon;
    public ImageView btnProLabelBrandKit;
    public ImageView settingsIcon;
    public ImageView moreIcon;

    public CardView previewCard;
    public MyCardViewNew cardPreview;
    public ScalableImageView previewImage;

    public TemplateStore filterManager;
    public ImageHelper filterRepo2;
    public TemplateHelper templateHelper;
    public EditorViewBinding adsPresenter;
    public DesignRepository designRepository;
    public Bitmap backgroundBitmap = null;
    public Bitmap bitmapThumb = null;
    public Bitmap backgroundBitmap2 = null;
    public Bitmap bitmapOverlay = null;
    public AsyncLoader<Boolean> booleanEvent;

    public LayerJson currentLayerState = new LayerJson();
    public ArrayList<LayerJson> itemStates = new ArrayList<>();
    public LinearLayout bottomLayout;
    public FilterProcessor currentItem = null;
    public ArrayList colorList = new ArrayList<>();
    public Handler handler;
    public ScrollingPagerIndicator pageIndicator;
    public RelativeLayout layPageIndicator;
    public int filterCount = 0;
    public int filterIndex = 1;
    public boolean panelVisible = false;
    public ReEditDao appState;

    public ArrayList<JsonListObj> pageItems = new ArrayList<>();
    public ArrayList<JsonListObj> exportPageList = new ArrayList<>();
    public int currentPageIndex2 = 0;
    public int lastSavedIndex = 0;

    public boolean copyMode = false;

    public MultiPageJsonList pageOptionsRepo;
    public MultiPageJsonList currentPageHelper;
    public int reEditId = -1;

    public DatabaseUtil cardDatabase;
    public String pendingText = "";
    public String lastBulletText = "";

    public FrameLayout adFrame;

    public EditorPagerAdapter pagerAdapter;
    public ViewPager2 pager;

    public int customDesignId = -1;

    public androidx.recyclerview.widget.n itemDecoration;
    public int defaultDimension = 1;
    public int selectedFormat = 2;
    public int exportType = 0;

    public TextView dateText;
    public TextView jpegTab;
    public TextView fileNameText;
    public TextView saveLabel;
    public TextView exportLabel;
    public TextView backLabel;
    public TextView discardLabel;

    public RelativeLayout bottomLayout2;

    public String bulletPrefix = "";

    public ImageView btnBullet4;
    public ImageView btnBullet9;
    public ImageView btnBullet13;
    public ImageView btnBullet10;
    public ImageView btnBullet21;
    public ImageView btnBulletNone;

    public TextView counterText;

    public Activity hostActivity;

    /**
     * Enabling always turns copy mode on. Disabling sets copyMode to copyFlag, so the button can
     * be greyed out while copy mode stays on. With no copy button bound, neither the flag nor the
     * icon changes.
     */
    public final void setCopyEnabled(boolean enabled, boolean copyFlag) {
        if (copyButton != null) {
            if (enabled) {
                copyMode = true;
                copyButton.setImageResource(R.drawable.ic_editor_copy);
                copyButton.setEnabled(true);
            } else {
                copyMode = copyFlag;
                copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
                copyButton.setEnabled(false);
            }
        }
    }

    public final class PagerListener implements ScrollingPagerIndicator.PagerAttacher<ViewPager2> {
        public PageIndicatorHandler indicatorItem;
    }

    /**
     * The loading dialog is shown only while the context's activity is valid, so a call after the
     * screen closes does nothing.
     */
    @Override
    public final void showProgressDialog() {
        if (ActivityUtils.isActivityValid(context)) {
            showLoadingDialog(R.string.loading_ad);
        }
    }

    /**
     * Filters the colorList entry at filterIndex from bitmapOverlay in the background and stores
     * the result on that entry. If any precondition fails, the chain ends without notice.
     */
    public final void loadCustomFilter() {
        try {
            if (!ActivityUtils.isActivityReady(hostActivity) || !isAdded() || colorList == null || currentItem == null) {
                return;
            }

            // A missing or recycled overlay cannot be filtered, and filterIndex >= filterCount
            // means every filter is done. Because filterIndex starts at 1, entry 0 is not
            // processed by this chain.
            if (bitmapOverlay == null || bitmapOverlay.isRecycled() || filterIndex >= filterCount) {
                return;
            }

            // Cancels the earlier loader before a new one replaces it in booleanEvent.
            if (booleanEvent != null) {
                booleanEvent.cancel();
                booleanEvent = null;
            }

            AsyncLoader.LoaderBuilder loaderBuilder = new AsyncLoader.LoaderBuilder<Boolean>();
            loaderBuilder.task = new AsyncLoader.LoadTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    // An error on one filter is swallowed and true is still returned, so one bad
                    // filter does not stop the rest.
                    try {
                        backgroundBitmap2 = currentItem.applyFilter((ResultCallback2.Result) colorList.get(filterIndex), bitmapOverlay, 50);
                        ((ResultCallback2.Result) colorList.get(filterIndex)).setFilterBitmap(backgroundBitmap2);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return true;
                }
            };

            // Filters are applied one after another, each load starting the next one.
            loaderBuilder.callback = new AsyncLoader.Callback() {
                @Override
                public void onResult(Object loadObject) {
                    Boolean result = (Boolean) loadObject;
                    // The index advances whether or not the filter worked. With filterCount 4, the
                    // chain runs indices 1, 2 and 3, then stops.
                    filterIndex++;
                    if (filterIndex < filterCount) {
                        loadCustomFilter();
                    } else {
                        int i = SAMPLE_LIMIT;
                    }
                }
            };
            booleanEvent = loaderBuilder.build();
            booleanEvent.execute();
        } catch (Throwable th) {
            th.printStackTrace();
            String empty = ActivityUtils.formatError("loadBackgroundCustomFilter()", "BackgroundCustomFilter is not Loaded");
            if (FirebaseCrashlytics.getInstance() != null) {
                StringHelpers.logToCrashlytics(empty, FirebaseCrashlytics.getInstance());
            }
        }
    }

    public final void requestPermission() {
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            // From API 33 these storage permissions are not requested, and the granted path runs
            // directly.
            if (Build.VERSION.SDK_INT >= 33) {
                onStoragePermissionGranted();
                return;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            // WRITE_EXTERNAL_STORAGE is requested only below API 29, so API 30 asks for READ
            // alone.
            if (Build.VERSION.SDK_INT < 29) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(hostActivity).withPermissions(arrayList).withListener(new MultiplePermissionsListener() {
                @Override
                public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Goes straight on to the system prompt without showing a rationale.
                    permissionToken.continuePermissionRequest();
                }

                @Override
                public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        int i = SAMPLE_LIMIT;
                        onStoragePermissionGranted();
                    }
                    // A permanently denied permission cannot be prompted for again, so the dialog
                    // offers the settings screen instead.
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        int i = SAMPLE_LIMIT;
                        try {
                            if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(hostActivity.getResources().getString(R.string.need_permission_title), hostActivity.getResources().getString(R.string.need_permission_message), hostActivity.getResources().getString(R.string.goto_settings), hostActivity.getResources().getString(R.string.txt_cancel));
                                confirmDialog.themeResId = R.style.General_MaterialDialog;
                                confirmDialog.dialogListener = new DialogActionListener(EditorFragment2.this, 25);
                                BaseDialogFragment.showDialog(confirmDialog, hostActivity);
                            }
                        } catch (Exception e) {
                            // A failure building or showing the dialog is rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    }
                }

            }).withErrorListener(new PolymorphicHandler(25)).onSameThread().check();
        }
    }

    /**
     * getCurrentFragment() must be non-null here, since it is cast and called without a check. The
     * selection is cleared before the editor selects, and reset() runs last.
     */
    @Override
    public final void select() {
        ((EditorFragment) getCurrentFragment()).clearSelection();
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().select();
        }
        reset();
    }

    @Override
    public final void unselect() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().unselect();
        }
    }

    @Override
    public final void setItems(ArrayList<FormValue> arrayList) {
        if (getCurrentFragment() != null) {
            ((EditorFragment) getCurrentFragment()).setItems(arrayList);
        }
    }

    /**
     * This and the following setters forward to the current editor page and are dropped when there
     * is none.
     */
    @Override
    public final void setIcon(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setIcon(i);
        }
    }

    @Override
    public final void setListener(ElementItem elementItem) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setListener(elementItem);
        }
    }

    /**
     * tabRequested is already true while showTab runs.
     */
    @Override
    public final void clear() {
        tabRequested = true;
        showTab(4, null);
    }

    @Override
    public final void setTypeface(int i, String str, Typeface fontInstance, boolean z, boolean z2) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTypeface(i, str, fontInstance, z, z2);
        }
    }

    @Override
    public final void setBlur(float f) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setBlur(f);
        }
    }

    @Override
    public final void setThickness(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setThickness(i);
        }
    }

    @Override
    public final void setBadge(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setBadge(i);
        }
    }

    @Override
    public final void setTitleText(String str) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTitleText(str);
        }
    }

    @Override
    public final void setColumns(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setColumns(i);
        }
    }

    /**
     * Counts as a user edit only when a page actually receives the layer change.
     */
    @Override
    public final void setLayer(int i) {
        if (getCurrentEditorFragment() != null) {
            isUserEdited = true;
            getCurrentEditorFragment().setLayer(i);
        }
    }

    @Override
    public final void onEditorEvent() {
        // The current editor page needs no action for this event.
        getCurrentEditorFragment();
    }

    @Override
    public final void insertLayer(int i, GradientItem gradientItem, int i2) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().insertLayer(i, gradientItem, i2);
        }
    }

    @Override
    public final void setHint() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setHint();
        }
    }

    /**
     * Back press closes the innermost state first: an open tool panel, then copy mode, then a
     * visible ad frame. Each of these returns early, so one press handles one level. Only when
     * none apply does it ask before leaving.
     */
    public final void handleBackPress() {
        // Pending edits and queued handler work are dropped before any branch, so work posted
        // earlier does not run after the state changes.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().cancelPendingEdits();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        // The active tool is cleared on every back press, including one that only closes a panel.
        ActiveToolState.activeToolIndex = -1;

        if (isPanelOpen) {
            closeToolPanel();
            hideAdFrame();
            closeSubPanel();
            toggleWithDebounce();
            return;
        }

        if (copyMode) {
            // Both shared copy buffers are emptied so nothing remains to paste after copy mode
            // ends.
            EditorDefaults.copyData = "";
            FontPickerFragment.copyData = "";
            disableCopyButton();
            resetToolbar();
            ((EditorFragment) getCurrentFragment()).clearSelection();
            select();
            if (getCurrentEditorFragment() != null) {
                getCurrentEditorFragment().refreshEditor();
            }
            return;
        }

        if (adFrame != null && adFrame.getVisibility() == View.VISIBLE) {
            hideAdFrame();
            return;
        }

        // Designs opened from saved designs get a stop-editing confirmation. Others get a
        // save-as-draft prompt with discard and cancel.
        if (fromMyDesign) {
            try {
                if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.dialog_confirm), getString(R.string.stop_editing_dialog), getString(R.string.txt_yes), getString(R.string.txt_no));
                    confirmDialog.themeResId = R.style.General_MaterialDialog;
                    confirmDialog.dialogListener = new DispatchListener2(this, 17);
                    BaseDialogFragment.showDialog(confirmDialog, hostActivity);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            try {
                BaseDialogFragment dialogfragment = ConfirmDialog.newDraftInstance(getString(R.string.txt_confirm), getString(R.string.dialog_save_as_draft_body), getString(R.string.dialog_save_as_draft_header), getString(R.string.txt_discard), getString(R.string.txt_cancel));
                dialogfragment.dialogListener = new DraftDialogHandler(this);
                // The draft dialog is built regardless, but it is shown only while the activity is
                // valid and the fragment is attached.
                if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                    BaseDialogFragment.showDialog(dialogfragment, hostActivity);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Exports one page per call. Each call prepares the page at currentPageIndex2, posts its
     * capture and advances the index. Once the index reaches the page count, the collected
     * exportPageList is saved.
     */
    public final void loadNextPage() {
        if (pagerAdapter != null) {
            int itemCount = pagerAdapter.getItemCount();
            if (itemCount > 0) {
                if (currentPageIndex2 < pagerAdapter.getItemCount()) {
                    EditorFragment pageFragment = (EditorFragment) pagerAdapter.createFragment(currentPageIndex2);
                    // pageNumber is 1-based, so the page at index 0 is captured as number 1.
                    int pageNumber = ++currentPageIndex2;
                    pageFragment.dimension = defaultDimension;
                    pageFragment.format = selectedFormat;
                    ImageView editIcon = pageFragment.editIcon;
                    // A page whose views are not built yet is not captured, but the index still
                    // advances past it.
                    if (editIcon != null && pageFragment.stickerLayout != null && pageFragment.canvasLayout != null) {
                        editIcon.setVisibility(View.GONE);
                        if (pageFragment.selectionView != null) {
                            pageFragment.selectionView.setVisibility(View.GONE);
                        }
                        pageFragment.hideEditControls();
                        pageFragment.deselectAll();
                        // The watermark is shown for non-premium users unless the page's callback has it removed.
                        boolean showWatermark = AppConfig.getInstance().isWatermarkEnabled()
                                && !SessionManager.getInstance().isPremiumUser()
                                && (pageFragment.editorCallback == null || !((EditorFragment2) pageFragment.editorCallback).isWatermarkRemoved);
                        if (pageFragment.selectionView != null) {
                            pageFragment.selectionView.setVisibility(View.GONE);
                        }
                        if (pageFragment.watermarkView != null) {
                            pageFragment.watermarkView.setVisibility(showWatermark ? View.VISIBLE : View.GONE);
                        }
                        // Clearing isCaptured lets this page be captured again on this pass.
                        pageFragment.isCaptured = false;
                        if (pageFragment.watermarkView != null) {
                            // The capture is posted to watermarkView so it runs after the
                            // visibility changes above reach the view.
                            pageFragment.watermarkView.post(new PageCaptureRunnable(pageFragment, pageNumber));
                        }
                    }
                    return;
                }
                exportPageList.size();
                if (exportPageList != null && exportPageList.size() > 0) {
                    pageOptionsRepo = new MultiPageJsonList();
                    pageOptionsRepo.setJsonListObjArrayList(exportPageList);
                    pageOptionsRepo.setReEdit_Id(reEditId);
                    pageOptionsRepo.setExportType(exportType);
                    pageOptionsRepo.setIsOffline(1);
                    pageOptionsRepo.setShowLastEditDialog(false);

                    if (cardDatabase != null) {
                        // A reEditId of -1 means no saved row, so a new row is inserted and its id
                        // is kept for later updates. An id whose row no longer exists is also
                        // inserted anew.
                        if (reEditId != -1) {
                            if (cardDatabase.isRowExist(BusinessCardContentProvider.RE_EDIT_URI, "id", (long) reEditId)) {
                                getPaletteHelper().updateDesign(reEditId, GsonProvider.getGson().toJson(pageOptionsRepo), true);
                            } else {
                                reEditId = Integer.parseInt(getPaletteHelper().insertDesign(GsonProvider.getGson().toJson(pageOptionsRepo)));
                            }
                        } else {
                            reEditId = Integer.parseInt(getPaletteHelper().insertDesign(GsonProvider.getGson().toJson(pageOptionsRepo)));
                        }
                    }

                    // Only the first page's sample image is used as pendingText.
                    JsonListObj firstPage = exportPageList.get(0);
                    if (firstPage != null) {
                        pendingText = firstPage.getSampleImg();
                        lastBulletText = "";
                        panelVisible = true;
                        hideProgressBar_();
                        onAllPagesSaved();
                    }
                }
            } else {
                // With no pages in the adapter, only the progress bar is hidden and nothing is
                // saved.
                hideProgressBar_();
            }
        }
    }

    public final void applyTextStyle() {
        // Every label, the typeface and attachment are all required. If any is missing, no label
        // is restyled.
        if (dateText != null && jpegTab != null && fileNameText != null && saveLabel != null && exportLabel != null && backLabel != null && discardLabel != null && appTypeface != null && isAdded()) {
            dateText.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ViewColorUtils.setTextColor(hostActivity, R.color.color_export_screen_bg, dateText);
            dateText.setTypeface(appTypeface);

            jpegTab.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ViewColorUtils.setTextColor(hostActivity, R.color.color_export_screen_bg, jpegTab);
            jpegTab.setTypeface(appTypeface);

            fileNameText.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ViewColorUtils.setTextColor(hostActivity, R.color.color_export_screen_bg, fileNameText);
            fileNameText.setTypeface(appTypeface);

            saveLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ViewColorUtils.setTextColor(hostActivity, R.color.color_export_screen_bg, saveLabel);
            saveLabel.setTypeface(appTypeface);

            exportLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ViewColorUtils.setTextColor(hostActivity, R.color.color_export_screen_bg, exportLabel);
            exportLabel.setTypeface(appTypeface);

            backLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ViewColorUtils.setTextColor(hostActivity, R.color.color_export_screen_bg, backLabel);
            backLabel.setTypeface(appTypeface);

            discardLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ViewColorUtils.setTextColor(hostActivity, R.color.color_export_screen_bg, discardLabel);
            discardLabel.setTypeface(appTypeface);
        }
    }

    public final void showSnackBar(String msg) {
        ActivityUtils.showSnackBar(context, previewCard, null, msg, 5);
    }

    /**
     * The adapter owns the page fragments, and position i is fragments.get(i).
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * A fragment that is already added is never inserted again, and -1 means no position. The
         * range update runs from position to the end because every later page shifts by one.
         */
        public static void insertPage(EditorPagerAdapter adapter, EditorFragment fragment, int position) {
            if (!fragment.isAdded() && position != -1) {
                adapter.fragments.add(position, fragment);
                adapter.notifyItemInserted(position);
                adapter.notifyItemRangeChanged(position, adapter.fragments.size());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }

        /**
         * Item ids come from the fragment's hashCode, so an id follows its fragment when pages
         * move rather than staying with a position.
         */
        @Override
        public final long getItemId(int i) {
            return this.fragments.get(i).hashCode();
        }

        @Override
        public final boolean containsItem(long j) {
            return super.containsItem(j);
        }

        /**
         * Returns the stored instance rather than a new fragment, which lets callers such as
         * loadNextPage use it to reach an existing page.
         */
        @Override
        public final Fragment createFragment(int i) {
            return this.fragments.get(i);
        }
    }

    /**
     * Moves one page from fromPosition to toPosition and shifts the pages in between by one.
     * Adjacent swaps do this: moving 0 to 2 in [A, B, C] gives [B, C, A]. The same moves are
     * applied to pageItems, the stored bitmaps and the pager fragments, so index i refers to the
     * same page in all three.
     */
    public final void movePage(final int fromPosition, final int toPosition) {
        // Each list is checked against its own size, and a list too short for the move is left
        // unchanged.
        if (pageItems != null && pageItems.size() > 0 && fromPosition < pageItems.size() && toPosition < pageItems.size()) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(pageItems, i, i + 1);
                }
            } else {
                for (int i2 = fromPosition; i2 > toPosition; i2--) {
                    Collections.swap(pageItems, i2, i2 - 1);
                }
            }
            if (currentPageHelper != null) {
                currentPageHelper.setJsonListObjArrayList(pageItems);
            }

            BitmapHistory bitmapHistory = BitmapHistory.getInstance();
            if (bitmapHistory.bitmaps != null && bitmapHistory.bitmaps.size() > 0 && fromPosition < bitmapHistory.bitmaps.size() && toPosition < bitmapHistory.bitmaps.size()) {
                if (fromPosition < toPosition) {
                    for (int i3 = fromPosition; i3 < toPosition; i3++) {
                        Bitmap topItem = bitmapHistory.bitmaps.get(i3);
                        Bitmap topItemNew = bitmapHistory.bitmaps.get(i3 + 1);
                        bitmapHistory.bitmaps.set(i3 + 1, topItem);
                        bitmapHistory.bitmaps.set(i3, topItemNew);
                    }
                } else {
                    for (int i4 = fromPosition; i4 > toPosition; i4--) {
                        Bitmap topItem2 = bitmapHistory.bitmaps.get(i4);
                        Bitmap topItemNew2 = bitmapHistory.bitmaps.get(i4 - 1);
                        bitmapHistory.bitmaps.set(i4 - 1, topItem2);
                        bitmapHistory.bitmaps.set(i4, topItemNew2);
                    }
                }
            }

            if (pagerAdapter != null && pager != null) {
                if (pagerAdapter.fragments != null && fromPosition < pagerAdapter.fragments.size() && toPosition < pagerAdapter.fragments.size()) {
                    if (fromPosition < toPosition) {
                        for (int i5 = fromPosition; i5 < toPosition; i5++) {
                            Collections.swap(pagerAdapter.fragments, i5, i5 + 1);
                        }
                    } else {
                        for (int i6 = fromPosition; i6 > toPosition; i6--) {
                            Collections.swap(pagerAdapter.fragments, i6, i6 - 1);
                        }
                    }
                    pagerAdapter.notifyItemMoved(fromPosition, toPosition);
                }
                pagerAdapter.notifyDataSetChanged();
                // The offscreen limit equals the page count, so every page stays created after a
                // reorder.
                pager.setOffscreenPageLimit(pagerAdapter.getItemCount());
                // Selecting the page is posted so it runs after the pager has handled the data
                // change. toPosition is checked again because the page count may change before the
                // post runs.
                pager.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (pager != null && pagerAdapter != null && toPosition < pagerAdapter.getItemCount()) {
                            setCurrentPage(EditorFragment2.this, toPosition);

                            EditorFragment2.this.pager.setCurrentItem(toPosition);
                            syncPageList(EditorFragment2.this, EditorFragment2.this.currentPageHelper);
                        }
                    }
                });
            }
        }
    }

}
