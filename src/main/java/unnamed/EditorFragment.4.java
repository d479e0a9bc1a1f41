package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.bg.brochuremaker.R;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import java.util.ArrayList;

/**
 * Hosts the pager of page editors, forwards editing callbacks to the visible page, and builds the
 * export dialog from the saved export defaults.
 */
public class EditorFragment extends BaseFragment implements
        View.OnClickListener,
        TextEditDialog.TextEditListener,
        EditorCallbacks,
        MyCardViewNew.CardListener,
        ImagePickerHost.AdEventListener,
        View.OnTouchListener,
        EditorCallback,
        PageEditorDialog.PageEditorListener,
        RewardedAdManager.Callback {

    // ──────────────────────────────
    // Views
    // ──────────────────────────────
    public ScalableImageView previewImage;
    public TextView jpegTab, fileNameText, dateText, saveLabel, exportLabel, backLabel, discardLabel;
    public LinearLayout footerBar, bottomLayout2;
    public ImageView copyButton, addImageIcon, btnHowToUse;
    public SwitchCompat formatSwitch;
    public CardView cardContainer;
    public FrameLayout adFrame;
    public AlertDialog appDialog;
    public TextView counterText;
    public ImageView bulletIcon, formatIcon;
    public ProgressBar loadingBar;

    public ImageView btnMaskUndo, btnMaskRedo;
    public ImageView btnBack, btnUndo, btnRedo, btnSave, btnPreview;
    public ImageView btnAddPage, btnDeletePage, btnDuplicatePage, btnPrevPage, btnNextPage;

    // ──────────────────────────────
    // Fields
    // ──────────────────────────────
    public Activity hostActivity;
    public ViewPager2 pager;
    public Handler handler;
    public LinearLayout bottomToolsContainer, bottomBar;
    public LinearLayoutCompat btnMyArt;
    public ImageView adBadge;
    public EditorPagerAdapter pagerAdapter;
    public ZoomRepeatRunnable exportOptionsHelper;

    public Bitmap backgroundBitmap2 = null;
    public ArrayList<JsonListObj> pageItems = new ArrayList<>();
    public ArrayList<String> pageNames      = new ArrayList<>();
    public ArrayList<Drawable> pageDrawables = new ArrayList<>();

    public ImageHelper backgroundRepo;

    public AdBanner adBanner;

    // Export state
    public int defaultFormat   = 1;
    public int currentTabId    = -1;
    public int defaultDimension = 1;
    public int selectedFormat  = 2;
    public int selectedQuality = 70;
    public int selectedDimension = 1;
    public int highQualityValue = 0;

    /**
     * -1 means no page is selected, and the export dialog then leaves the size labels unset.
     */
    public int currentPageIndex = -1;

    public boolean formatMatches = false, qualityMatches = false, dimensionMatches = false;
    public boolean isUserEdited    = false;
    public boolean cardPrintMatches = false;

    public Typeface boldFont;
    public HueFilter hueFilter;
    public KuwaharaFilter kuwaharaFilter;


    public EditorPresenter contrastFilter;
    public LayerState layerState;
    public FontState fontState;
    public EditorConfig editorConfig;
    public ImageView btnLock;
    public StickerState stickerState;

    /**
     * Each editing callback is forwarded to the current page editor and does nothing when no page
     * is current.
     */
    @Override
    public final void setShape(ResultCallback2.Result uriMutableLiveData, int BORDER_COLOR) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setShape(uriMutableLiveData, BORDER_COLOR);
        }
    }

    @Override
    public final void setHue(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setHue(value);
        }
    }

    @Override
    public final void setSaturation(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setSaturation(value);
        }
    }

    @Override
    public final void setBrightness(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setBrightness(value);
        }
    }

    @Override
    public final void flip() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().flip();
        }
    }

    @Override
    public final void setLocked(int i, boolean bFlag) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLocked(i, bFlag);
        }
    }

    @Override
    public final void setBrush(BrushStyle brushStyle) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setBrush(brushStyle);
        }
    }


    @Override
    public final void setGrid(ArrayList bitmaps) {

    }


    @Override
    public final void setFilter(String selectedFilter) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setFilter(selectedFilter);
        }
    }

    @Override
    public final void deselect() {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).deselect();
        }
    }

    @Override
    public final void onLoadingFinished() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        // The ad is requested only while the host activity is still valid, so a load finishing
        // after the activity is gone only hides the progress bar.
        if (ActivityUtils.isActivityValid(hostActivity)) {
            AdsManager.getInstance().showAd(this, hostActivity);
        }
    }

    @Override
    public final void setPadding(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setPadding(value);
        }
    }

    @Override
    public final void setSpacing(float spacing, int stickerCategoryId) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setSpacing(spacing, stickerCategoryId);
        }
    }

    @Override
    public final void setSize(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setSize(value);
        }
    }

    @Override
    public final void setOpacity(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setOpacity(value);
        }
    }

    @Override
    public final void setStrokeWidth(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setStrokeWidth(value);
        }
    }

    @Override
    public final void setLabel(String customText) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLabel(customText);
        }
    }

    @Override
    public final void removeLayer(GradientItem gradientItem) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().removeLayer(gradientItem);
        }
    }


    @Override
    public final void selectAll() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().selectAll();
        }
    }

    public final void selectPdfTab() {
        // Nothing changes unless the activity is usable and the fragment is attached, because the
        // styling needs hostActivity resources.
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            updateProBadges(true);
            // PDF shows the quality row and hides the dimension row; PNG and JPEG do the reverse.
            if (footerBar != null && bottomLayout2 != null) {
                footerBar.setVisibility(View.VISIBLE);
                bottomLayout2.setVisibility(View.GONE);
            }
            if (dateText != null && boldFont != null) {
                dateText.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, dateText);
                dateText.setTypeface(boldFont);
            }
            // The PDF quality highlight follows highQualityValue: 0 selects the small-size label,
            // 1 the high-quality label.
            if (highQualityValue == 0 && saveLabel != null && boldFont != null) {
                saveLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, saveLabel);
                saveLabel.setTypeface(boldFont);
            } else if (highQualityValue == 1 && exportLabel != null && boldFont != null) {
                exportLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, exportLabel);
                exportLabel.setTypeface(boldFont);
            }
            // Defaults match the field defaults (format 2, quality 70, one card), so with nothing
            // saved the PDF switch reflects only the in-memory choices. PDF quality is compared
            // with highQualityValue, not selectedQuality.
            if (PrefsStore.getInstance().prefs.getInt("selected_format", 2) == selectedFormat) {
                formatMatches = true;
                qualityMatches = PrefsStore.getInstance().prefs.getInt("selected_quality", 70) == highQualityValue;
                cardPrintMatches = PrefsStore.getInstance().prefs.getInt("selected_no_of_card_for_printing", 1) == 1;
            } else { formatMatches = false; }
            if (formatSwitch != null) formatSwitch.setChecked(formatMatches && qualityMatches && cardPrintMatches);
        }
    }

    public final void selectPngTab() {
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            updateProBadges(true);
            if (footerBar != null && bottomLayout2 != null) {
                footerBar.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
            }
            if (fileNameText != null && boldFont != null) {
                fileNameText.setBackgroundResource(R.drawable.bg_2_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, fileNameText);
                fileNameText.setTypeface(boldFont);
            }
            // Dimension 1 highlights the original-size label and 2 the HD label; any other value
            // highlights neither.
            if (selectedDimension == 1 && backLabel != null && boldFont != null) {
                backLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, backLabel);
                backLabel.setTypeface(boldFont);
            } else if (selectedDimension == 2 && discardLabel != null && boldFont != null) {
                discardLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, discardLabel);
                discardLabel.setTypeface(boldFont);
            }
            // PNG compares only format and dimension; quality does not affect the switch here.
            if (PrefsStore.getInstance().prefs.getInt("selected_format", 2) == selectedFormat) {
                formatMatches = true;
                dimensionMatches = PrefsStore.getInstance().prefs.getInt("selected_dimension", 1) == selectedDimension;
            } else { formatMatches = false; }
            if (formatSwitch != null) formatSwitch.setChecked(formatMatches && dimensionMatches);
        }
    }

    public final void selectJpegTab() {
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            updateProBadges(true);
            if (footerBar != null && bottomLayout2 != null) {
                footerBar.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
            }
            if (jpegTab != null && boldFont != null) {
                jpegTab.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, jpegTab);
                jpegTab.setTypeface(boldFont);
            }
            if (selectedDimension == 1 && backLabel != null && boldFont != null) {
                backLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, backLabel);
                backLabel.setTypeface(boldFont);
            } else if (selectedDimension == 2 && discardLabel != null && boldFont != null) {
                discardLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                CommonUtils3.setTextColorFromRes(hostActivity, R.color.white, discardLabel);
                discardLabel.setTypeface(boldFont);
            }
            if (PrefsStore.getInstance().prefs.getInt("selected_format", 2) == selectedFormat) {
                formatMatches = true;
                // JPEG needs format, quality and dimension to all equal the saved values before
                // the switch turns on.
                qualityMatches = PrefsStore.getInstance().prefs.getInt("selected_quality", 70) == selectedQuality;
                dimensionMatches = PrefsStore.getInstance().prefs.getInt("selected_dimension", 1) == selectedDimension;
            } else { formatMatches = false; }
            if (formatSwitch != null) formatSwitch.setChecked(formatMatches && qualityMatches && dimensionMatches);
        }
    }

    public final void setPagerSwipeEnabled(boolean enabled) {
        // A pending lock keeps swiping disabled for this one call
        if (isUserEdited) {
            if (pager != null) {
                pager.setUserInputEnabled(false);
            }
            isUserEdited = false;
            return;
        }
        // Swiping is allowed only when the adapter holds more than one page; a missing adapter or
        // a single page keeps it off whatever `enabled` says.
        if (pager != null) {
            if (pagerAdapter != null && pagerAdapter.getItemCount() > 1) {
                pagerAdapter.getItemCount();
                pager.setUserInputEnabled(enabled);
            } else {
                pager.setUserInputEnabled(false);
            }
        }
    }

    public final void showExportDialog() {
        if (!ActivityUtils.isActivityValid(hostActivity) || !isAdded()) return;
        // An open banner dialog is closed first so two dialogs are never stacked.
        if (adBanner != null && adBanner.dialog != null && adBanner.dialog.isShowing()) adBanner.dismiss();

        View vv = hostActivity.getLayoutInflater().inflate(R.layout.dialog_export_screen, null);
        jpegTab = vv.findViewById(R.id.typeJpeg);
        fileNameText = vv.findViewById(R.id.typePng);
        dateText = vv.findViewById(R.id.typePdf);
        saveLabel = vv.findViewById(R.id.typeSmallSize);
        exportLabel = vv.findViewById(R.id.typeHighQuality);
        backLabel = vv.findViewById(R.id.typeDimOriginal);
        discardLabel = vv.findViewById(R.id.typeDimHD);
        footerBar = vv.findViewById(R.id.pdfQualityType);
        bottomLayout2 = vv.findViewById(R.id.dimensionType);
        cardContainer = vv.findViewById(R.id.lay_btn_save);
        formatSwitch = vv.findViewById(R.id.setAsDefault);
        counterText = vv.findViewById(R.id.txtv_set_as_default);
        bulletIcon = vv.findViewById(R.id.imgHdProExport);
        formatIcon = vv.findViewById(R.id.imgPdfProExport);
        ImageView imgBack = vv.findViewById(R.id.btnClose);

        // Labels are filled only when currentPageIndex is a valid index into both the adapter and
        // pageItems; otherwise they keep their layout text.
        if (currentPageIndex != -1 && pagerAdapter != null && currentPageIndex < pagerAdapter.getItemCount() && pageItems != null && pageItems.size() > 0 && currentPageIndex < pageItems.size()) {
            JsonListObj item = pageItems.get(currentPageIndex);
            if (item != null && backLabel != null && discardLabel != null) {
                // The cast truncates the scaled size. For a 1080 x 1920 page the labels read
                // "Original (1080 X 1920)" and "HD (2160 X 3840)".
                backLabel.setText("Original (".concat(String.valueOf((int) (item.getWidth() * 1.0f))).concat(" X ").concat(String.valueOf((int) (item.getHeight() * 1.0f))).concat(")"));
                discardLabel.setText("HD (".concat(String.valueOf((int) (item.getWidth() * 2.0f))).concat(" X ").concat(String.valueOf((int) (item.getHeight() * 2.0f))).concat(")"));
            }
        }

        // The saved format defaults to 2, so a first export opens on PNG. One "selected_quality"
        // key serves two formats. For JPEG (1) it is read into selectedQuality. For PDF (3) it is
        // read into highQualityValue, which then holds the quality choice 0 or 1; with no stored
        // value it becomes 70, which highlights neither quality label.
        selectedFormat = PrefsStore.getInstance().prefs.getInt("selected_format", 2);
        if (selectedFormat == 1) selectedQuality = PrefsStore.getInstance().prefs.getInt("selected_quality", 70);
        else if (selectedFormat == 3) highQualityValue = PrefsStore.getInstance().prefs.getInt("selected_quality", 70);
        selectedDimension = PrefsStore.getInstance().prefs.getInt("selected_dimension", 1);
        applyTextStyle();

        switch (selectedFormat) {
            case 1: { selectJpegTab(); break; }
            case 2: { selectPngTab(); break; }
            case 3: { selectPdfTab(); break; }
        }
        // Forces the default switch on after the tab method above has already set it from the
        // preference comparison.
        if (formatSwitch != null) formatSwitch.setChecked(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setView(vv);
        appDialog = builder.create();
        appDialog.show();
        // The window exists only after show(), which is why the background is set afterwards. The
        // transparent background lets the layout's own shape show.
        if (appDialog.getWindow() != null) appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog closes only through its own buttons, not by tapping outside it.
        appDialog.setCanceledOnTouchOutside(false);

        if (imgBack != null) imgBack.setOnClickListener(new ClickActionHandler(this, 1));

        // Format tabs
        if (jpegTab != null) jpegTab.setOnClickListener(new ExportOptionListener(this, vv, 0));
        if (fileNameText != null) fileNameText.setOnClickListener(new DelayedClickListener(this, vv, 0));
        if (dateText != null) dateText.setOnClickListener(new ExportChoiceListener(this, vv, 0));
        // Dim type tabs
        if (backLabel != null) backLabel.setOnClickListener(new ExportOptionListener(this, vv, 1));
        if (discardLabel != null) discardLabel.setOnClickListener(new DelayedClickListener(this, vv, 1));
        // Quality tabs
        if (saveLabel != null) saveLabel.setOnClickListener(new ExportChoiceListener(this, vv, 1));
        if (exportLabel != null) exportLabel.setOnClickListener(new ExportOptionListener(this, vv, 2));
        //Save Button and Default
        if (cardContainer != null) cardContainer.setOnClickListener(new ClickActionHandler(this, 2));
        if (formatSwitch != null) formatSwitch.setOnClickListener(new DialogClickListener(this, 2));
        if (counterText != null) counterText.setOnClickListener(new DialogClickListener(this, 1));
    }

    public final void addThumbnails(ArrayList<String> names, ArrayList<Drawable> drawables) {
        // A null or empty list changes nothing.
        if (names == null || names.size() <= 0) return;
        for (int i = 0; i < names.size(); i++) {
            // Null names are skipped, and names already present are not added again, so pageNames
            // holds no duplicates.
            if (names.get(i) == null || pageNames == null) continue;
            if (!pageNames.contains(names.get(i))) {
                pageNames.add(names.get(i));
                // A name can be added without a drawable, so the two lists can differ in length
                // and index i need not refer to the same page in both.
                if (drawables != null && drawables.size() > i && drawables.get(i) != null) pageDrawables.add(drawables.get(i));
            }
        }
    }

    public final void updateProBadges(boolean existence) {
        // Badges show only for users without the ad-free purchase and only when `existence` is
        // true; otherwise both are hidden.
        if (!PrefsStore.getInstance().isPurchasedAdFree() && existence) {
            if (formatIcon != null) formatIcon.setVisibility(View.VISIBLE);
            if (bulletIcon != null) {
                // Outside JPEG (1) and PNG (2) the HD badge is hidden even for users who have not
                // bought ad-free.
                if (selectedFormat != 1 && selectedFormat != 2) bulletIcon.setVisibility(View.GONE);
                else bulletIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (formatIcon != null) formatIcon.setVisibility(View.GONE);
            if (bulletIcon != null) bulletIcon.setVisibility(View.GONE);
        }
    }

    public final void showBottomPanel() {
        try {
            if (getCurrentFragment() != null) ((EditorPageFragment) getCurrentFragment()).bottomPanelVisible = true;
            // bottomPanelVisible is set before this check, so the page is marked even when the
            // frame is already showing and the slide-in is not replayed.
            if (adFrame != null && adFrame.getVisibility() == View.VISIBLE) return;
            if (ActivityUtils.isActivityValid(hostActivity) && isAdded() && adFrame != null) {
                Animation slideUp;
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT: the panel slides up in
                // portrait and in from the right otherwise.
                if (hostActivity.getResources().getConfiguration().orientation == 1) slideUp = AnimationUtils.loadAnimation(hostActivity, R.anim.bottom_to_top_enter_anim);
                else slideUp = AnimationUtils.loadAnimation(hostActivity, R.anim.right_to_left_enter_anim);
                if (adFrame != null) { adFrame.setVisibility(View.VISIBLE); adFrame.startAnimation(slideUp); }
            }
        } catch (Throwable t) { t.printStackTrace(); }
    }

    public final void addTabFragment(Fragment fragment) {
        try {
            if (!ActivityUtils.isActivityValid(getActivity()) || !isAdded()) return;
            // Every back-stack entry is popped before the new tool fragment is added, so at most
            // one tool fragment is stacked. A failure while popping is only logged, and the new
            // fragment is still added.
            try { FragmentManager fragmentManager = getFragmentManager(); if (fragmentManager != null) while (fragmentManager.getBackStackEntryCount() > 0) fragmentManager.popBackStackImmediate(); }
            catch (Throwable t) { t.printStackTrace(); }
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                androidx.fragment.app.a transaction = new androidx.fragment.app.a(supportFragmentManager);
                transaction.f(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim);
                transaction.c(fragment.getClass().getName());
                transaction.e(R.id.layoutTextFragment, fragment.getClass().getName(), fragment);
                transaction.i();
                // The panel is shown only once the transaction has been issued, so a missing
                // fragment manager leaves it hidden.
                showBottomPanel();
            }
        } catch (Throwable t) { t.printStackTrace(); }
    }

    // ──────────────────────────────
    // Adapter Class
    // ──────────────────────────────

    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) { super(fragmentManager, lifecycle); }

        public static void insertFragment(EditorPagerAdapter adapter, EditorPageFragment fragment, int position) {
            // An already-attached fragment or position -1 is ignored. Any other position must be
            // between 0 and the current size, or ArrayList.add throws.
            if (fragment.isAdded() || position == -1) return;
            adapter.fragments.add(position, fragment);
            adapter.notifyItemInserted(position);
            adapter.notifyItemRangeChanged(position, adapter.fragments.size());
            adapter.notifyDataSetChanged();
        }

        @Override public final int getItemCount() { return fragments.size(); }
        /**
         * Item ids come from the fragment's hashCode, so an id follows its fragment when pages
         * move.
         */
        @Override public final long getItemId(int position) { return fragments.get(position).hashCode(); }
        @Override public final boolean containsItem(long itemId) { return super.containsItem(itemId); }
        @Override public final Fragment createFragment(int position) { return fragments.get(position); }
    }
}
