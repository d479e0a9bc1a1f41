/*
 * Runs a multi-page design editor: it builds one EditorPageFragment per page of a stored design
 * inside a ViewPager2 and forwards nearly every editing callback (text, color, layer, filter,
 * undo) to the page on screen, found through currentPageIndex and getCurrentEditorFragment. It
 * also drives saving: storage permission, then a premium check that may show a pro-items dialog, a
 * remove-watermark offer or a rewarded ad, then an export-options dialog, then a loop that renders
 * each page to a PNG, stores the design JSON in the database under reEditId and opens the share
 * screen. Shared state ties these steps together: currentPageIndex follows the pager,
 * currentPageIndex2 and exportPageList carry the export loop, and isPremiumLocked records a
 * claimed reward. The lifecycle order matters: onAttach sets hostActivity, onCreate builds the
 * adapter and reads the arguments, and onViewCreated fills the pager and wires the listeners.
 */
package unnamed;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.karumi.dexter.Dexter;
import com.ui.activity.EditorActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import com.ui.view.zoom_view.ZoomLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Each implemented interface lets a dialog, ad manager or tool panel call this fragment directly;
 * the editing callbacks among them look up the page on screen and forward the call, doing nothing
 * while there is no page.
 */
public class EditorFragment2 extends BaseFragment implements
        View.OnClickListener,
        DialogHost2.DialogCallback,
        MyCardViewNew.CardListener,
        InterstitialAdHandler.AdListener,
        View.OnTouchListener,
        TextEditDialog.TextEditListener,
        EditorCallbacks,
        ImagePickerHost.AdEventListener,
        EditorCallback,
        PageEditorDialog.PageEditorListener,
        RewardedAdManager.Callback {

    /**
     * Wraps the pro-items dialog that showPremiumDialog builds; showExportDialog dismisses it if
     * that dialog is still on screen when the export options open.
     */
    public AdBanner adBanner;
    public ImageView copyButton;
    public ImageView btnLayer;
    public ImageView btnUndo;
    public ImageView btnRedo;
    public ImageView btnMaskUndo;
    public ImageView btnMaskRedo;
    public GPUImageFilter designStore;
    public ImageView btnBack;
    public ImageView btnSave;
    public CardView previewCard;
    public GPUImageFilter pageStore;
    public TextView pageCountText;
    public GPUImageFilter contentStore;
    public TextView titleText;
    public ImageView btnPreview;
    public GPUImageFilter fontStore;
    public TextView subtitleText;
    public ImageView btnSettings;
    public GPUImageFilter stickerStore;
    public TextView infoText;
    public ImageView btnAddPage;
    public ImageView btnDeletePage;
    public Activity hostActivity;
    public ImageView btnPageOptions;
    public ScalableImageView previewImage;
    public ImageView btnDownload;
    public ImageView btnShare;
    public ImageView btnHelp;
    public EditorPagerAdapter pagerAdapter;
    public ImageView btnCanvasZoomOut;
    public ImageView btnCanvasZoomIn;
    public AlertDialog confirmDialog;
    /**
     * Points at the retry progress bar inside the remove-watermark dialog once that dialog has
     * been built, so showProgress and the ad callbacks show and hide that bar; before then it
     * stays null and those calls do nothing.
     */
    public ProgressBar loadingBar;
    public LinearLayoutCompat toolsLayout;
    public LinearLayoutCompat optionsLayout;
    public TextView statusText;
    public Bitmap backgroundBitmap = null;
    /**
     * Raw list whose size alone decides, in updateLayerButton, whether the layer button is
     * enabled: empty or null disables it.
     */
    public ArrayList itemList = new ArrayList<>();
    public ArrayList<String> pageNames = new ArrayList<>();
    public ArrayList<Drawable> pageDrawables = new ArrayList<>();
    /**
     * Export format chosen in the export dialog: 1 is JPEG, 2 is PNG, 3 is PDF; logSaveEvent logs
     * any value other than 1 or 2 as pdf.
     */
    public int selectedFormat = 2;
    /**
     * Only read by logSaveEvent for non-PDF formats: 1 logs the quality as normal, anything else
     * as hd.
     */
    public int highQualityValue = 1;
    /**
     * PDF quality from the export dialog: 0 is the small-size option and logs normal, 1 is the
     * high-quality option and logs hd.
     */
    public int pdfQuality = 0;
    /**
     * Image size from the export dialog: 1 is the original size, 2 is HD; reloaded from
     * preferences (default 1) each time the dialog opens.
     */
    public int selectedDimension = 0;
    public String bulletPrefix = "";
    /**
     * Path of the first saved page image, set at the end of loadNextPage; onAllPagesSaved refuses
     * to open the share screen while it is null or empty.
     */
    public String pendingText = "";
    public String lastBulletText = "";
    public String pendingText2 = "";
    public String pendingUrl = "";
    public String pendingHint = "";
    /**
     * Becomes true in onAdClicked once a rewarded ad paid out; while true the export draws no
     * watermark and the share screen is told the watermark was removed, and onAllPagesSaved resets
     * it so each reward covers one export.
     */
    public boolean isPremiumLocked = false;
    /**
     * From the arguments; decides which dialog the back press shows: a stop-editing confirmation
     * when true, the save-as-draft dialog when false.
     */
    public boolean fromMyDesign = false;
    /**
     * True while a copied sticker can be pasted; set by setCopyEnabled, cleared by
     * disableCopyButton, and checked by handleBackPress ahead of the sub-panel frame and the exit
     * dialogs.
     */
    public boolean copyMode = false;

    /**
     * Screen density factor from the display metrics, written in onViewCreated; static, so every
     * instance shares the last value written.
     */
    public static float dipScale;
    public static int SAMPLE_LIMIT = 3;
    /**
     * Both loaded in onViewCreated: markSelected sets boldFont on the chosen export option, and
     * applyTextStyle does nothing at all while appTypeface is null.
     */
    public Typeface boldFont;
    public Typeface appTypeface;
    public TextView priceText;
    public TextView pageCountText2;
    public TextView fileNameText;
    public TextView dateText;

    /**
     * The design read in readArguments, from the database by reEditId or newly created; its page
     * list seeds the pager in onViewCreated and it is the object the save-as-draft answer writes
     * back.
     */
    public MultiPageJsonList currentPageHelper;
    /**
     * Database helper made in onCreate; loadNextPage and syncPageList only touch the database
     * while it is non-null, using it to check whether the reEditId row exists.
     */
    public DatabaseUtil cardDatabase;
    public GPUImageFilter resourceCache;
    public UploadRepository designRepository;

    public ImageView backIcon;
    public ImageView backIcon2;
    public ImageView btnLock;
    public ImageView brushIcon;
    public ImageView btnHowToUse;
    public ImageView btnSetting;
    public ImageView btnCloseLayer;
    public ImageView adBadge;
    public ImageView backButton;
    public ImageView badgeImage;

    public ImageView btnBulletNone;
    public ImageView btnBullet1;
    public ImageView btnBullet2;
    public ImageView btnBullet3;
    public ImageView btnBullet4;
    public ImageView btnBullet5;
    public ImageView alignIcon;
    public ImageView btnBullet7;
    public ImageView blurIcon;
    public ImageView btnBullet9;
    public ImageView btnBullet10;
    public ImageView btnBullet11;
    public ImageView alignIcon2;
    public ImageView btnBullet13;
    public ImageView btnBullet14;
    public ImageView btnBullet15;
    public ImageView alignIcon3;
    public ImageView barcodeIcon;
    public ImageView alignIcon4;
    public ImageView addPageIcon;
    public ImageView backgroundIcon;
    public ImageView btnBullet21;
    public ImageView alignLeftIcon2;
    public ImageView addPageButtonIcon;
    public ScalableImageView scalableImageView;
    public ScrollingPagerIndicator pageIndicator;
    public ViewPager2 pager;

    public Button btnSkip;
    public Button btnNext;
    public Button btnDone;

    public LinearLayout bottomBar;
    public LinearLayout bottomPanel;

    public LinearLayoutCompat btnAddText;
    public LinearLayoutCompat btnAddImage;
    public LinearLayoutCompat sizeRow;
    public LinearLayoutCompat bgColorRow;
    public LinearLayoutCompat alignRow;
    public LinearLayoutCompat btnGraphics;
    public LinearLayoutCompat alignPanel;
    public LinearLayoutCompat btnSmartView;
    public LinearLayoutCompat btnTextArt;
    public LinearLayoutCompat btnMyArt;
    public LinearLayoutCompat btnMyUpload;
    public LinearLayoutCompat btnBrandKit;
    public LinearLayoutCompat alignRow2;
    public LinearLayoutCompat cornerPanel;

    public RelativeLayout bottomBarLayout;
    public RelativeLayout bottomActionBar;
    public RelativeLayout bottomLayout;

    /**
     * From the arguments and handed to each page under is_fresh_card.
     */
    public boolean freshCard = false;
    public Bitmap bitmapThumb = null;
    public Bitmap backgroundBitmap2 = null;

    /**
     * Pages copied from currentPageHelper in onViewCreated; each entry becomes one pager page, in
     * list order.
     */
    public ArrayList<JsonListObj> pageItems = new ArrayList<>();
    /**
     * Set by the export dialog's save button: 0 for JPEG, 2 for PNG, 1 for PDF; loadNextPage
     * stores it in the saved design and onAllPagesSaved turns it into the share screen's
     * file_type.
     */
    public int exportType = 0;
    public float filterIntensity = 0.0f;

    /**
     * The sub-panel fragment that closeSubFragment removes; getCurrentFragment does not read this
     * field but the pager's current page.
     */
    public Fragment currentFragment = null;

    /**
     * Created lazily by getHandler; carries the 500 ms debounce reset and the 200 ms delayed
     * refresh, apart from handler, which clicks and touches clear.
     */
    public Handler autoSaveHandler;
    public ReEditDao appState;
    /**
     * Runnable posted on handler while a zoom button is held down; built in onViewCreated with
     * this fragment, so onTouch can only start it after the view exists.
     */
    public ZoomRepeatRunnable exportOptionsHelper;
    /**
     * From the arguments (default -1) and passed to each page under is_custom_design.
     */
    public int customDesignId = -1;
    /**
     * Index of the next page to export; prepareShare resets it to 0 and loadNextPage advances it
     * once per page.
     */
    public int currentPageIndex2 = 0;
    public GPUImageBrightnessFilter filterRepo2;
    /**
     * Last state requested from setPanelVisible; toggleWithDebounce flips it.
     */
    public boolean panelVisible = false;

    public AdView bannerAd;

    public AdManager adManager;
    public boolean isSampleLoaded = false;
    /**
     * Checked with isPremiumLocked: either one keeps the watermark off the exported pages and
     * marks the share as watermark-free.
     */
    public boolean isWatermarkRemoved = false;
    /**
     * Set when clear() forwards its tab request to listener.
     */
    public boolean tabRequested = false;
    /**
     * While true, a back press only closes the tool panel, hides the frames and toggles the bottom
     * bar, and goes no further.
     */
    public boolean isPanelOpen = false;
    public LinearLayoutCompat btnShapes;

    /**
     * Set the first time setLayer reaches a page.
     */
    public boolean isUserEdited = false;
    public LinearLayout bottomToolsContainer;
    public ImageView btnBrandKitIcon;
    public ImageView btnProLabelBrandKit;
    public ImageView settingsIcon;
    public ImageView moreIcon;
    public MyCardViewNew cardPreview;

    public GPUImageSphereRefractionFilter filterManager;
    public GPUImageBoxBlurFilter templateHelper;
    public GPUImageFalseColorFilter adsPresenter;
    public Bitmap bitmapOverlay = null;
    /**
     * The running filter load; loadCustomFilter cancels it before starting the next one, so only
     * the newest job stays held here.
     */
    public AsyncLoader<Boolean> booleanEvent;

    public LayerJson currentLayerState = new LayerJson();
    public ArrayList<LayerJson> itemStates = new ArrayList<>();
    /**
     * Applies a filter result to bitmapOverlay in loadCustomFilter; the filter chain does not
     * start while it is null.
     */
    public FilterProcessor currentItem = null;
    /**
     * Raw list of filter results cast to ResultCallback2.Result by index; filterIndex walks it.
     */
    public ArrayList colorList = new ArrayList<>();
    /**
     * Made in onCreate on the thread that runs it; onClick, handleBackPress and onTouch remove
     * every callback and message posted to it.
     */
    public Handler handler;
    /**
     * Set when the rewarded ad pays out and consumed by onAdClicked, which only grants the
     * watermark removal while it is true.
     */
    public boolean rewardEarned = false;
    public AlertDialog loadingDialog;
    /**
     * Cleared in onAdShown.
     */
    public boolean adNotYetShown = true;
    /**
     * Recorded on each ACTION_DOWN in onTouch as the id of the zoom button pressed.
     */
    public int lastDragPosition = 0;
    /**
     * Copied from the loaded design in readArguments; syncPageList sets it true, onAllPagesSaved
     * false.
     */
    public boolean showLastEditDialog = false;
    /**
     * The page on screen, written by setCurrentPage on every pager page change; getCurrentFragment
     * and the page-arrow clicks read it.
     */
    public int currentPageIndex = 0;
    /**
     * True for 500 ms after toggleWithDebounce acts, so taps in that window are ignored.
     */
    public boolean debouncing = false;
    /** The tool open in the bottom panel, -1 for none. */
    public int activeToolIndex = -1;
    /** The copied sticker's data, emptied when copy mode ends. */
    public static String copyData = "";
    /** The editor that opened this fragment as its tool panel (EditorFragment's tool 11). */
    public EditorFragment listener;
    public RelativeLayout layPageIndicator;
    /**
     * Upper bound (exclusive) of the filter chain in loadCustomFilter; with 0 the chain never
     * starts.
     */
    public int filterCount = 0;
    /**
     * Next filter to apply; starts at 1, so colorList index 0 is never filtered by
     * loadCustomFilter.
     */
    public int filterIndex = 1;
    /**
     * Page JSON objects saved during the current export, in the order pages were captured; emptied
     * by prepareShare.
     */
    public ArrayList<JsonListObj> exportPageList = new ArrayList<>();
    public int lastSavedIndex = 0;

    /**
     * The design object built at the end of an export and written to the database.
     */
    public MultiPageJsonList pageOptionsRepo;
    /**
     * Database row id of the design; -1 means no row yet, in which case a save inserts a row and
     * stores the new id here.
     */
    public int reEditId = -1;

    /**
     * Frame that shows the sub-panel fragment; handleBackPress hides it before leaving the screen.
     */
    public FrameLayout adFrame;

    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * 1 for the original size, 2 for HD; chosen by the export dialog, it picks the progress
     * message in prepareShare.
     */
    public int defaultDimension = 1;
    /**
     * These seven labels are bound by showExportDialog to its options: jpegTab to JPEG,
     * fileNameText to PNG, dateText to PDF, saveLabel to small size, exportLabel to high quality,
     * backLabel to original dimension and discardLabel to HD dimension.
     */
    public TextView jpegTab;
    public TextView saveLabel;
    public TextView exportLabel;
    public TextView backLabel;
    public TextView discardLabel;

    /**
     * The dimension row of the export dialog, hidden while PDF is selected.
     */
    public RelativeLayout bottomLayout2;

    public TextView counterText;

    /**
     * Keeps the page fragments in a list and hands back the same instances, so the fragment at a
     * position is the live page that getCurrentFragment and the export loop use.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();
        /**
         * Gets one empty string per page in onViewCreated.
         */
        public final ArrayList<String> count = new ArrayList();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }


        /**
         * Inserts a page at position and notifies the pager; an attached fragment or a position of
         * -1 is ignored, and a position beyond the list size throws from ArrayList.add.
         */
        public static void insertFragment(EditorPagerAdapter editorPagerAdapter, EditorPageFragment fragment, int position) {
            if (!fragment.isAdded() && position != -1) {
                editorPagerAdapter.fragments.add(position, fragment);
                editorPagerAdapter.notifyItemInserted(position);
                editorPagerAdapter.notifyItemRangeChanged(position, editorPagerAdapter.fragments.size());
                editorPagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public final long getItemId(int i) {
            // The id is the fragment's hashCode, so an item keeps its id when pages move;
            // containsItem maps ids back the same way, as FragmentStateAdapter requires when
            // getItemId is overridden.
            return this.fragments.get(i).hashCode();
        }

        @Override
        public final boolean containsItem(long j) {
            // Linear scan over the pages; the adapter uses this to decide whether a saved fragment
            // id still belongs to a page.
            for (Fragment fragment : this.fragments) {
                if ((long) fragment.hashCode() == j) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final Fragment createFragment(int i) {
            // Returns the stored instance instead of creating a new one, so the pager shows the
            // exact fragments built in onViewCreated.
            return this.fragments.get(i);
        }

        /**
         * Takes the same steps as insertFragment: skip an attached fragment or position -1,
         * otherwise insert and notify.
         */
        public static void insertPage(EditorPagerAdapter adapter, EditorPageFragment fragment, int position) {
            if (!fragment.isAdded() && position != -1) {
                adapter.fragments.add(position, fragment);
                adapter.notifyItemInserted(position);
                adapter.notifyItemRangeChanged(position, adapter.fragments.size());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the remove-watermark dialog: the message, the terms with one note highlighted in red,
     * and three actions (close, purchase, watch a video); any throwable in setup is printed and
     * the dialog may then not appear.
     */
    public final void showRemoveWatermarkDialog() {
        try {

            // No dialog without a usable activity and an attached fragment, since the strings and
            // views below need both.
            if (!ActivityUtils.isActivityValid(hostActivity) ||
                    !isAdded()) return;

            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View view = inflater.inflate(R.layout.dialog_remove_watermark, null);

            CardView cardPurchaseView2 = view.findViewById(R.id.cardViewWatchVideo);
            CardView cardPurchaseView = view.findViewById(R.id.cardViewPurchase);
            ImageView ivClose = view.findViewById(R.id.btnClose);

            // The shared loadingBar now points at this dialog's retry progress bar.
            loadingBar = view.findViewById(R.id.progressRewardRetry);
            ImageView featureImg = view.findViewById(R.id.imgDialogFeature);
            TextView tvTitle = view.findViewById(R.id.dialog_title);
            TextView tvTerms = view.findViewById(R.id.txtTerms);
            TextView tvMessage = view.findViewById(R.id.dialog_msg);

            if (null != tvMessage)
                tvMessage.setText(getString(R.string.remove_wm_msg_editor));

            String termsText = getString(R.string.terms_n_cond_for_watermark_remove);
            SpannableString spannableString = new SpannableString(termsText);
            // Highlighting needs text; with an empty terms string the plain text is shown.
            if (spannableString.length() > 0) {
                String highlightText = getString(R.string.term_note);
                try {
                    // If the note is not in the terms, indexOf gives -1 and setSpan throws on the
                    // negative start; the catch then shows the terms without colour. For example
                    // terms "Read the note here" with note "note" colour characters 9 to 13.
                    int highlightStart = termsText.indexOf(highlightText);
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                            highlightStart,
                            highlightStart + highlightText.length(), 0);
                    tvTerms.setText(spannableString);
                } catch (Exception e) {
                    tvTerms.setText(termsText);
                    e.printStackTrace();
                }
            } else {
                tvTerms.setText(termsText);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);

            builder.setView(view);

            Dialog currentDialog = confirmDialog;
            // A dialog from an earlier call that is still showing makes this call return without
            // showing a second one.
            if (currentDialog != null && currentDialog.isShowing()) return;

            confirmDialog = builder.create();
            // The window background and outside-touch settings below run even when show is
            // skipped.
            if (ActivityUtils.isActivityValid(hostActivity))
                confirmDialog.show();
            // A transparent window lets only the inflated layout's own shapes show.
            if (confirmDialog.getWindow() != null) {
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            confirmDialog.setCanceledOnTouchOutside(false);

            // Close, purchase and watch-video act as EditorFragment's DialogClickListener 0,
            // the watermark premium start and ClickActionHandler 0.
            if (ivClose != null) ivClose.setOnClickListener(v -> {
                // Closing also stops a pending rewarded-ad retry so it cannot show after the
                // dialog is gone.
                AdManager.getInstance().cancelRetryRewardedAd();
                if (confirmDialog != null) confirmDialog.dismiss();
            });
            if (cardPurchaseView != null)
                cardPurchaseView.setOnClickListener(v -> {
                    // Purchase dismisses first, then opens the premium screen tagged with
                    // come_from water_mark.
                    if (confirmDialog != null) confirmDialog.dismiss();
                    if (ActivityUtils.isActivityValid(hostActivity))
                        ActivityUtils.startPremium(hostActivity, ListUtils.bundleOf("come_from", "water_mark"));
                });
            if (cardPurchaseView2 != null)
                cardPurchaseView2.setOnClickListener(v -> {
                    // Watch video: offline shows a snackbar, a loaded rewarded ad is shown at once
                    // with this fragment as its callback, otherwise the ad manager's retry path
                    // starts with this fragment notified.
                    if (!ActivityUtils.isValidActivity(context) || !isAdded()) return;
                    if (!Logger.isOnline()) {
                        showSnackBar(context.getResources().getString(R.string.err_no_unable_to_connect));
                    } else if (AdManager.getInstance().isRewardedAdLoaded()) {
                        AdManager.getInstance().showRewardedAd(this, context);
                    } else {
                        AdManager.getInstance().showRetryRewardedAd(this);
                    }
                });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void onActionTriggered() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clicked();
        }
    }

    @Override
    public final void setContrast(int radius) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setContrast(radius);
        }
    }

    /**
     * Puts a bullet style on the selected text sticker of the page on screen, then passes the
     * sticker's updated text model to the EditorFragment3 panel if one is open; nothing happens
     * unless the selected sticker is a StickerSource.
     */
    public final void applySymbolBullet(String bullet) {
        if (getCurrentEditorFragment() != null) {

            EditorPageFragment editorFragment = getCurrentEditorFragment();
            Sticker selectedSticker = editorFragment.stickerView.getCurrentSticker();
            if (selectedSticker instanceof StickerSource && selectedSticker != null) {
                StickerSource selectedTextSticker = (StickerSource) selectedSticker;

                // The page puts the bullet in front of each line of the selected text; an empty
                // bullet takes it off again (EditorPageFragment.applyBullet).
                editorFragment.applyBullet(bullet);
                editorFragment.stickerView.postInvalidate();
                // The model is read after the bullet change so the panel gets the new text.
                BrushStyle autoFillModel = editorFragment.stickerView.getTextItem(selectedTextSticker);
                Bundle bundle = new Bundle();
                if (ActivityUtils.isActivityValid(editorFragment.hostActivity))
                    bundle.putSerializable("text_sticker", autoFillModel);

                FragmentManager supportFragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // The panel is found by its class name used as the fragment tag; if it is not
                    // there, only the page is refreshed.
                    EditorFragment3 tab1Fragment = (EditorFragment3) supportFragmentManager.findFragmentByTag(EditorFragment3.class.getName());
                    if (tab1Fragment != null) {
                        tab1Fragment.updateArguments(bundle);
                    }
                }
                // The page redraws its editor last, after the panel has its arguments.
                editorFragment.refreshEditor();
            }
        }
    }

    public final void checkPremiumAndPurchase() {
        // A purchased user goes straight to the export. Anyone else sees a rewarded ad, and only
        // while the context is still valid.
        if (AppPreferences.getInstance().isPurchased()) {
            prepareShare();
            return;
        }
        if (ActivityUtils.isActivityValid(context)) {
            // The rewarded ad reports back through this fragment; onAdClosed and
            // notLoadedYetGoAhead both start prepareShare, so the export follows the ad.
            AdManager.getInstance().showRewardedAd(this, hostActivity);
        }
    }

    @Override
    public final void setSticker(String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setSticker(text);
        }
    }

    /**
     * INVISIBLE keeps the mask buttons' space in the toolbar, so undo and redo do not shift when
     * the mask pair is hidden.
     */
    public final void updateToolbarVisibility() {
        if (btnUndo != null) {
            btnUndo.setVisibility(View.VISIBLE);
        }
        if (btnRedo != null)
            btnRedo.setVisibility(View.VISIBLE);
        if (btnMaskUndo != null) {
            btnMaskUndo.setVisibility(View.INVISIBLE);
        }
        if (btnMaskRedo != null) {
            btnMaskRedo.setVisibility(View.INVISIBLE);
        }
    }

    public final void selectPage(int position) {
        // The current page is assumed to be an EditorPageFragment; the cast fails for any other
        // fragment.
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setIndex(position);
        }
    }

    @Override
    public final void moveLayer(int i, GradientItem elementData, int i2, boolean z) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().moveLayer(i, elementData, i2, z);
        }
    }

    /**
     * Picks the next step of a save from three cases: if any page holds a premium element, the
     * pro-items dialog; else, for an unpurchased user with the watermark feature on and no claimed
     * reward, a remove-watermark question; else the export options dialog.
     */
    public final void showPremiumDialog() {
        {
            // The pro-item names and pictures are cleared before each check so nothing from an
            // earlier save is listed again.
            if (pageDrawables != null && pageDrawables.size() > 0) {
                pageDrawables.clear();
            }
            if (pageNames != null && pageNames.size() > 0) {
                pageNames.clear();
            }
        }
        // Checks whether any page holds a premium element
        boolean anyElementAdded = false;
        if (pagerAdapter != null && pagerAdapter.fragments != null && !pagerAdapter.fragments.isEmpty()) {
            // Every page fragment is checked, not only the one on screen; a single premium element
            // on any page is enough.
            for (Fragment fragment : pagerAdapter.fragments) {
                if (fragment instanceof EditorPageFragment && ((EditorPageFragment) fragment).hasPremiumElement()) {
                    anyElementAdded = true;
                }
            }
        }
        if (anyElementAdded) {
            if (ActivityUtils.isActivityValid(hostActivity) &&
                    isAdded()) {
                Activity activity = hostActivity;
                // The new AdBanner replaces the field so showExportDialog can later dismiss this
                // dialog.
                AdBanner banner = new AdBanner(activity);
                adBanner = banner;
                ArrayList<Drawable> drawables = pageDrawables;
                ArrayList<String> names = pageNames;
                String bulletText = lastBulletText;
                String text2 = pendingText2;
                String url = pendingUrl;
                String hint = pendingHint;
                try {
                    if (ActivityUtils.isActivityValid(activity)) {
                        View view = LayoutInflater.from(banner.activity)
                                .inflate(R.layout.dialog_premium_feature, null);
                        RecyclerView listProItems = view.findViewById(R.id.listAllProItem);
                        CardView btnUnlockAll = view.findViewById(R.id.btnUnlockAll);
                        ImageView btnClose = view.findViewById(R.id.btnPurchaseDialogClose);
                        // setCancelable(false) plus setCanceledOnTouchOutside(false) below leave
                        // the two buttons as the only way out.
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(banner.activity,
                                R.style.ThemeOverlay_App_MaterialAlertDialog);
                        builder.setView(view);
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        banner.dialog = dialog;
                        if (dialog != null) {
                            if (dialog.getWindow() != null) {
                                banner.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            if (listProItems != null) {
                                // Horizontal list of the pro items, built from the lists cleared
                                // above.
                                listProItems.setAdapter(new ProItemAdapter(names, drawables));
                                listProItems.setLayoutManager(new LinearLayoutManager(banner.activity, LinearLayoutManager.HORIZONTAL, false));
                            }
                            if (btnUnlockAll != null) {
                                // Unlock all closes the dialog first and opens the premium screen
                                // tagged editor_pro_items.
                                btnUnlockAll.setOnClickListener(v -> {
                                    banner.dismiss();
                                    if (ActivityUtils.isActivityValid(banner.activity))
                                        ActivityUtils.startPremium(banner.activity, ListUtils.bundleOf("come_from", "editor_pro_items"));
                                });
                            }
                            if (btnClose != null) {
                                btnClose.setOnClickListener(v -> banner.dismiss());
                            }
                            banner.dialog.show();
                            banner.dialog.setCanceledOnTouchOutside(false);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (!AppPreferences.getInstance().isPurchased()
                && PremiumManager.getInstance().isWatermarkFeatureEnabled() &&
                !isPremiumLocked) {
            // The question goes to a MultiCallbackDispatcher bound to this fragment, which
            // receives the answer.
            if (ActivityUtils.isActivityValid(context)) {
                ConfirmDialog dialog = ConfirmDialog.newInstance("", "Would you like to remove watermark?", "Yes", "No");
                dialog.themeResId = R.style.General_MaterialDialog;
                dialog.callback = new MultiCallbackDispatcher(this, 25);
                BaseDialogFragment.showDialog(dialog, context);
            }
        } else {
            // No premium element and no watermark question: straight to the export options.
            showExportDialog();
        }
    }

    public final void showProgress() {
        if (loadingBar != null) loadingBar.setVisibility(View.VISIBLE);
    }

    public final void onFontSelected(Pair<String, Boolean> pair, int i, String str, Typeface typeface, boolean z, boolean z2) {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setTextStyle(pair, i, str, typeface, z, z2);
        }
    }

    /**
     * Logs a smartview_save event: the format name, where the click came from, page parameters
     * added by EditorPageFragment, a quality tag and the ratio if given. For example
     * selectedFormat 3 with pdfQuality 1 logs name pdf and extra_parameter_2 hd; selectedFormat 1
     * with highQualityValue 1 logs jpeg and normal.
     */
    public final void logSaveEvent(String ratio) {
        Bundle bundle = new Bundle();
        int format = selectedFormat;
        if (format == 1) {
            bundle.putString("name", "jpeg");
        } else if (format == 2) {
            bundle.putString("name", "png");
        } else {
            bundle.putString("name", "pdf");
        }
        bundle.putString("click_from", "editor_screen");
        EditorPageFragment.addAnalyticsParams(bundle);
        if (selectedFormat == 3) {
            int quality = pdfQuality;
            // A pdfQuality other than 0 or 1 adds no quality tag.
            if (quality == 0) {
                bundle.putString("extra_parameter_2", "normal");
            } else if (quality == 1) {
                bundle.putString("extra_parameter_2", "hd");
            }
        } else if (highQualityValue == 1) {
            bundle.putString("extra_parameter_2", "normal");
        } else {
            bundle.putString("extra_parameter_2", "hd");
        }
        if (ratio != null) {
            bundle.putString("ratio", ratio);
        }
        AnalyticsLogger.getInstance().logEvent("smartview_save", bundle);
    }

    /**
     * copyMode is only cleared when the copy button exists; without it the flag keeps its value.
     */
    public final void disableCopyButton() {
        if (copyButton != null) {
            copyMode = false;
            copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
            copyButton.setEnabled(false);
        }
    }

    /**
     * The null check uses getCurrentEditorFragment but the call goes through getCurrentFragment
     * with a cast; both return the same page here.
     */
    @Override
    public final void setRadius(float i) {
        if (getCurrentEditorFragment() != null) {
            EditorPageFragment currentEditorFragment = (EditorPageFragment) getCurrentFragment();
            currentEditorFragment.setRadius(i);

        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setEnabled(enabled);
        }
    }

    /**
     * Dims a zoom button to alpha 128 of 255 at its limit. For example with a maximum of 4, a
     * level of 4 dims zoom in while 3.5 leaves it at full alpha; zoom out works the same way
     * against the minimum.
     */
    public final void updateZoomButtons(ZoomLayout zoomLayout, float nzoomLevel) {
        if (btnCanvasZoomIn != null && zoomLayout != null) {
            btnCanvasZoomIn.setImageAlpha((nzoomLevel >= zoomLayout.getMaxZoom()) ? 128 : 255);
        }

        if (btnCanvasZoomOut != null && zoomLayout != null) {
            btnCanvasZoomOut.setImageAlpha((nzoomLevel <= zoomLayout.getMinZoom()) ? 128 : 255);
        }
    }

    /**
     * Enables the layer button with its normal icon only when itemList has entries; otherwise the
     * disabled icon is shown.
     */
    public final void updateLayerButton() {
        if (btnLayer != null) {
            if (itemList != null && itemList.size() > 0) {
                btnLayer.setEnabled(true);
                btnLayer.setImageResource(R.drawable.ic_editor_layer);
            } else {
                btnLayer.setEnabled(false);
                btnLayer.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    @Override
    public final void setMode(int value, boolean value2, boolean s) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMode(value, false, s);
        }
    }

    @Override
    public final void setMirror(int value, boolean enabled) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMirror(value, enabled);
        }
    }


    /**
     * Sets up the screen: install flag, ad preloading, fonts, marquee titles, click and touch
     * listeners, one page fragment per design page, the pager, and touches outside a page that
     * close its panels. Runs after onCreate, so pagerAdapter and currentPageHelper are already
     * set.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The install flag is written once: 0 means unset, and it becomes 1 while is_first_time is
        // still true (true if missing) and 2 otherwise; after that it is non-zero and this block
        // is skipped.
        if (PrefsStore.getInstance().getFreshAppInstall() == 0) {
            boolean isFirstTime = PrefsStore.getInstance().prefs.getBoolean("is_first_time", true);
            if (isFirstTime) {
                PrefsStore prefsStore = PrefsStore.getInstance();
                prefsStore.editor.putInt("is_fresh_app_install", 1);
                prefsStore.editor.apply();
            } else {
                PrefsStore prefsStore = PrefsStore.getInstance();
                prefsStore.editor.putInt("is_fresh_app_install", 2);
                prefsStore.editor.apply();
            }
        }

        // A logged-in user sees the upload button instead of My Art, and the reverse when logged
        // out.
        if (SessionManager.getInstance().isLoggedIn()) {
            if (btnMyArt != null) btnMyArt.setVisibility(View.GONE);
            if (btnMyUpload != null) btnMyUpload.setVisibility(View.VISIBLE);
        } else {
            if (btnMyArt != null) btnMyArt.setVisibility(View.VISIBLE);
            if (btnMyUpload != null) btnMyUpload.setVisibility(View.GONE);
        }

        // Ads are only preloaded for users without the ad-free purchase; the rewarded ad is
        // requested only if none is loaded yet.
        if (!PrefsStore.getInstance().isPurchasedAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(2);
            }

            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }

        if (ActivityUtils.isActivityValid(hostActivity)) {
            DisplayMetrics metrics = new DisplayMetrics();
            hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // density is the scale from dp to pixels, for example 2.0 on a 320 dpi screen.
            dipScale = metrics.density;
        }
        if (ActivityUtils.isActivityValid(hostActivity)) {
            boldFont = ResourcesCompat.getFont(hostActivity, R.font.lato_medium);
            appTypeface = ResourcesCompat.getFont(hostActivity, R.font.lato_regular);
        }

        // A marquee only scrolls while the view is selected; a repeat limit of -1 makes it scroll
        // forever.
        if (subtitleText != null) {
            subtitleText.setSelected(true);
            subtitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            subtitleText.setSingleLine(true);
            subtitleText.setMarqueeRepeatLimit(-1);
            subtitleText.requestLayout();
        }
        if (priceText != null) {
            priceText.setSelected(true);
            priceText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            priceText.setSingleLine(true);
            priceText.setMarqueeRepeatLimit(-1);
            priceText.requestLayout();
        }

        if (pageCountText != null) {
            pageCountText.setSelected(true);
            pageCountText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            pageCountText.setSingleLine(true);
            pageCountText.setMarqueeRepeatLimit(-1);
            pageCountText.requestLayout();
        }


        // Every button below sends its clicks to onClick, which handles some ids itself and passes
        // the rest to listener.
        if (copyButton != null) {
            copyButton.setOnClickListener(this);
        }
        if (backIcon != null) {
            backIcon.setOnClickListener(this);
        }
        if (previewCard != null) {
            previewCard.setOnClickListener(this);
        }
        if (btnLock != null) {
            btnLock.setOnClickListener(this);
        }

        if (btnLayer != null) {
            btnLayer.setOnClickListener(this);
        }
        if (btnHowToUse != null) {
            btnHowToUse.setOnClickListener(this);
        }
        if (btnSetting != null) {
            btnSetting.setOnClickListener(this);
        }
        if (btnCloseLayer != null) {
            btnCloseLayer.setOnClickListener(this);
        }
        if (btnUndo != null) {
            btnUndo.setOnClickListener(this);
        }
        if (brushIcon != null) {
            brushIcon.setOnClickListener(this);
        }
        if (alignRow2 != null) {
            alignRow2.setOnClickListener(this);
        }


        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (badgeImage != null) {
            badgeImage.setOnClickListener(this);
        }


        if (btnAddText != null) {
            btnAddText.setOnClickListener(this);
        }
        if (btnAddImage != null) {
            btnAddImage.setOnClickListener(this);
        }

        if (sizeRow != null) {
            sizeRow.setOnClickListener(this);
        }

        if (btnGraphics != null) {
            btnGraphics.setOnClickListener(this);
        }

        if (alignPanel != null) {
            alignPanel.setOnClickListener(this);
        }

        if (btnSmartView != null) {
            // Smart view is offered only above API level 23; on 23 and below it is hidden and gets
            // no listener.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                btnSmartView.setVisibility(View.GONE);
            } else {
                btnSmartView.setVisibility(View.VISIBLE);
                btnSmartView.setOnClickListener(this);
            }
        }


        if (btnTextArt != null) {
            btnTextArt.setOnClickListener(this);
        }


        if (btnMyArt != null) {
            btnMyArt.setOnClickListener(this);
        }

        if (btnMyUpload != null) {
            btnMyUpload.setOnClickListener(this);
        }

        if (alignRow != null) {
            alignRow.setOnClickListener(this);
        }

        if (btnBrandKit != null) {
            btnBrandKit.setOnClickListener(this);
        }

        if (cornerPanel != null) {
            cornerPanel.setOnClickListener(this);
        }

        if (btnBulletNone != null) {
            btnBulletNone.setOnClickListener(this);
        }
        if (btnBullet1 != null) {
            btnBullet1.setOnClickListener(this);
        }
        if (btnBullet2 != null) {
            btnBullet2.setOnClickListener(this);
        }
        if (btnBullet3 != null) {
            btnBullet3.setOnClickListener(this);
        }
        if (btnBullet4 != null) {
            btnBullet4.setOnClickListener(this);
        }
        if (btnBullet5 != null) {
            btnBullet5.setOnClickListener(this);
        }
        if (alignIcon != null) {
            alignIcon.setOnClickListener(this);
        }
        if (btnBullet7 != null) {
            btnBullet7.setOnClickListener(this);
        }
        if (blurIcon != null) {
            blurIcon.setOnClickListener(this);
        }
        if (btnBullet9 != null) {
            btnBullet9.setOnClickListener(this);
        }
        if (btnBullet10 != null) {
            btnBullet10.setOnClickListener(this);
        }
        if (btnBullet11 != null) {
            btnBullet11.setOnClickListener(this);
        }
        if (alignIcon2 != null) {
            alignIcon2.setOnClickListener(this);
        }
        if (btnBullet13 != null) {
            btnBullet13.setOnClickListener(this);
        }
        if (btnBullet14 != null) {
            btnBullet14.setOnClickListener(this);
        }
        if (btnBullet15 != null) {
            btnBullet15.setOnClickListener(this);
        }
        if (alignIcon3 != null) {
            alignIcon3.setOnClickListener(this);
        }
        if (barcodeIcon != null) {
            barcodeIcon.setOnClickListener(this);
        }
        if (alignIcon4 != null) {
            alignIcon4.setOnClickListener(this);
        }
        if (addPageIcon != null) {
            addPageIcon.setOnClickListener(this);
        }
        if (backgroundIcon != null) {
            backgroundIcon.setOnClickListener(this);
        }
        if (btnBullet21 != null) {
            btnBullet21.setOnClickListener(this);
        }
        if (alignLeftIcon2 != null) {
            alignLeftIcon2.setOnClickListener(this);
        }
        if (addPageButtonIcon != null) {
            addPageButtonIcon.setOnClickListener(this);
        }
        if (backIcon2 != null) {
            backIcon2.setOnClickListener(this);
        }
        if (adBadge != null) {
            adBadge.setOnClickListener(this);
        }
        if (bottomBarLayout != null) {
            bottomBarLayout.setOnClickListener(this);
        }
        if (btnSkip != null) {
            btnSkip.setOnClickListener(this);
        }
        if (btnNext != null) {
            btnNext.setOnClickListener(this);
        }
        if (btnDone != null) {
            btnDone.setOnClickListener(this);
        }

        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(this);
        }

        // The zoom buttons use touch instead of click so a held press can repeat, see onTouch.
        if (btnCanvasZoomIn != null) {
            btnCanvasZoomIn.setOnTouchListener(this);
        }

        if (btnCanvasZoomOut != null) {
            btnCanvasZoomOut.setOnTouchListener(this);
        }

        // Must exist before a zoom button is touched; onTouch posts it on handler.
        this.exportOptionsHelper = new ZoomRepeatRunnable(this);

        // On a first view creation the adapter has no pages yet, so this finds no page and changes
        // nothing; setCurrentPage calls it again later.
        updatePageArrowAlpha();

        // Pages come from the loaded design; without currentPageHelper no page is built and the
        // pager stays empty.
        if (this.currentPageHelper != null && this.pageItems != null) {
            if (this.currentPageHelper.getJsonListObjArrayList() != null) {
                this.pageItems.addAll(this.currentPageHelper.getJsonListObjArrayList());
            }

            ArrayList<JsonListObj> jsonListObjArrayList = this.pageItems;
            try {
                if (ActivityUtils.isActivityValid(hostActivity) && jsonListObjArrayList != null
                        && jsonListObjArrayList.size() > 0 && pager != null && pagerAdapter != null) {

                    // One editor page fragment per page of the design
                    for (int i = 0; i < jsonListObjArrayList.size(); i++) {

                        // Each page gets its own arguments: its index in the design, the shared
                        // flags, the default orientation and its page JSON.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_come_from_my_design", this.fromMyDesign);
                        bundle.putInt("is_custom_design", this.customDesignId);
                        bundle.putInt("page_number", i);
                        bundle.putInt("orientation", ApiConstants.defaultPage);
                        bundle.putBoolean("is_fresh_card", freshCard);
                        bundle.putSerializable("json_obj", jsonListObjArrayList.get(i));

                        EditorPageFragment fragment = new EditorPageFragment();
                        fragment.setArguments(bundle);
                        // host lets the page call back into this fragment.
                        fragment.host = this;
                        this.pagerAdapter.fragments.add(fragment);
                        // count grows with fragments so both lists have one entry per page.
                        this.pagerAdapter.count.add("");
                    }
                    // Posting the refresh makes it run later on the pager's message queue, not
                    // during this method.
                    // As PagerRefreshTask does for EditorFragment: adapter, offscreen limit and
                    // transformer, while the screen is still there.
                    this.pager.post(() -> {
                        if (ActivityUtils.isContextValid(hostActivity) && isAdded() && pagerAdapter != null && pager != null) {
                            pagerAdapter.notifyDataSetChanged();
                            // An offscreen limit equal to the page count keeps every page created,
                            // so loadNextPage can reach each page's cardPreview; a page without
                            // its view would be skipped by the export.
                            pager.setOffscreenPageLimit(pagerAdapter.getItemCount());
                            pager.setPageTransformer(new PageTransformer(hostActivity));
                            pager.setAdapter(pagerAdapter);
                        }
                    });
                    // Every page change goes through setCurrentPage, which keeps currentPageIndex
                    // in step with the pager.
                    this.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            setCurrentPage(EditorFragment2.this, position);
                        }
                    });

                    // Shows the page count as plain digits, for example 3 for a three-page design.
                    if (this.pageCountText2 != null) {
                        String pages = String.valueOf(pagerAdapter.getItemCount());
                        this.pageCountText2.setText(pages);
                    }

                    if (pageIndicator != null) {
                        pageIndicator.b(this.pager, new PagerListener());
                    }

                    // With state saving off the pager does not restore an old position or page
                    // state over the pages built here.
                    this.pager.setSaveEnabled(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        try {
            // parseBoolean is true only for the text true (any case); any other resource value
            // hides the background colour row.
            boolean isBgEnabled = Boolean.parseBoolean(getString(R.string.is_allow_add_bg_color));

            if (bgColorRow != null) {
                if (isBgEnabled) {
                    bgColorRow.setVisibility(View.VISIBLE);

                } else {
                    bgColorRow.setVisibility(View.GONE);
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }


        // Swiping between pages is turned on when the page found by currentPageIndex has the
        // number of the item the pager shows.
        if (getCurrentEditorFragment() != null)
            if (((EditorPageFragment) getCurrentFragment()).getPageNumber() == activePageNumber())
                if (pager != null)
                    pager.setUserInputEnabled(true);


        if (this.bottomActionBar != null) {
            // A touch on the bottom action bar closes the page's tool panels. With a sticker
            // selected it clears the selection and returns false so the touch is not consumed;
            // otherwise it re-enables swiping on the shown page and consumes the touch.
            this.bottomActionBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (getCurrentEditorFragment() != null) {
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().hideToolPanels();
                            getCurrentEditorFragment().resetToolPanels();
                        }

                        if (isSelectionActive()) {
                            getCurrentEditorFragment().clearSelection();
                            return false;
                        } else {
                            if (((EditorPageFragment) getCurrentFragment()).getPageNumber() == activePageNumber()) {
                                if (pager != null) pager.setUserInputEnabled(true);
                            }
                        }
                    }

                    return true;
                }
            });
        }
        if (this.bannerAd != null) {
            // The banner ad view gets the same handling as the bottom action bar.
            this.bannerAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (getCurrentEditorFragment() != null) {
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().hideToolPanels();
                            getCurrentEditorFragment().resetToolPanels();
                        }
                        if (isSelectionActive()) {
                            getCurrentEditorFragment().clearSelection();
                            return false;
                        } else {
                            if (((EditorPageFragment) getCurrentFragment()).getPageNumber() == activePageNumber()) {
                                if (pager != null) pager.setUserInputEnabled(true);
                            }
                        }
                    }

                    return true;
                }
            });
        }

        if (this.bottomLayout != null) {
            // The bottom layout gets the same handling as well.
            this.bottomLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (getCurrentEditorFragment() != null) {
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().hideToolPanels();
                            getCurrentEditorFragment().resetToolPanels();
                        }
                        if (isSelectionActive()) {
                            getCurrentEditorFragment().clearSelection();
                            return false;
                        } else {
                            if (((EditorPageFragment) getCurrentFragment()).getPageNumber() == activePageNumber()) {
                                if (pager != null) pager.setUserInputEnabled(true);
                            }
                        }
                    }

                    return true;
                }
            });
        }


        // Shows the bottom tool bar with its bounce animation if it is not visible yet.
        setupBottomBar();


        updateResultVisibility();
        // Starts the background filter chain; it returns at once unless a filter processor, an
        // overlay bitmap and filters still to apply are all set.
        loadCustomFilter();

        // 200 ms later the page on screen is refreshed and the page count written again, giving
        // the posted pager setup time to run first.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (getCurrentEditorFragment() != null) {
                    getCurrentEditorFragment().refresh();
                }

                if (EditorFragment2.this.pagerAdapter != null && pageCountText2 != null) {
                    String pages = String.valueOf(pagerAdapter.getItemCount());
                    pageCountText2.setText(pages);
                }
            }
        }, 200);
        // The page currentPageIndex names, page 0 on a first creation, gets its selection call
        // directly here.
        EditorPageFragment eF = getCurrentEditorFragment();
        if (eF != null)
            eF.onPageSelected();


    }


    // True when no reward is stored or the stored reward time lies before the current date
    public final boolean isRewardExpired() {

        // The stored reward time defaults to the text 0, which means no reward was ever stored and
        // counts as expired.
        String strInstall = PrefsStore.getInstance().prefs.getString("reward_time_watermark", "0");

        boolean t1 = false;
        if (!strInstall.equals("0")) {

            try {
                Objects.toString(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()));

                Date fromTime = ActivityUtils.dateFormat.parse(strInstall);
                if (fromTime.before(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()))) {

                }
                if (fromTime.after(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()))) {

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Only this parse decides the result: a stored date before the current one gives true,
            // an equal or later one gives false, and a value that fails to parse gives false. For
            // example with a day-only format, a reward stored yesterday is expired and one stored
            // today is not.
            try {
                Date fromTime = ActivityUtils.dateFormat.parse(strInstall);
                if (fromTime.before(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()))) {
                    t1 = true;
                }
            } catch (Throwable e) {
                t1 = false;
                e.printStackTrace();
            }

        } else {
            t1 = true;
        }


        return t1;
    }


    /**
     * Hides the progress bar and, when there is a message, shows it as a long toast.
     */
    @Override
    public final void onAdFailedToShow(AdError adError, String msg) {
        if (adError != null) {
            adError.toString();
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }


        if (ActivityUtils.isActivityValid(hostActivity) && msg != null && msg.length() > 0) {

            Toast.makeText(hostActivity, msg, Toast.LENGTH_LONG).show();
        }

    }


    public final void setHint(String hint) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setDescription(hint);
        }
    }

    public final void setProgress(int progress) {
        // The progress value reaches the page through setValue, the same call setValue makes.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setValue(progress);
        }
    }

    @Override
    public final void setPressed(boolean isPressed) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setPressed(isPressed);
        }
    }

    @Override
    public final void setRange(int min, int max) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRange(min, max);
        }
    }

    @Override
    public final void setCaption(int postion, String caption) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setCaption(postion, caption);
        }
    }

    @Override
    public final void clearAll() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clearAll();
        }
    }

    @Override
    public final void showList() {
        if (getCurrentEditorFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).showList();
        }
    }

    public final void hideList() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().hideToolPanels();
        }
    }

    /**
     * Handed to the page indicator together with the pager in onViewCreated.
     */
    public final class PagerListener implements ScrollingPagerIndicator.PagerAttacher<ViewPager2> {
        public PageIndicatorHandler indicatorItem;
    }

    /**
     * Slides the bottom bar in or out over 700 ms and records the requested state in panelVisible
     * before the animation starts, so a quick second toggle already sees it.
     */
    public final void setPanelVisible(boolean visible) {
        if (this.bottomBar != null) {
            try {
                if (getCurrentEditorFragment() != null) {
                    getCurrentEditorFragment().closeSubMenus();
                }
                this.panelVisible = visible;
                if (visible) {
                    // Sliding in makes the bar visible when the animation starts, so it is on
                    // screen during the slide.
                    YoYo.with(Techniques.SlideInLeft).duration(700)
                            .repeat(0)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationStart(Animator animator) {
                                    if (bottomBar != null)
                                        bottomBar.setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            }).playOn(this.bottomBar);
                } else {
                    // Sliding out hides the bar only when the animation ends, so the slide stays
                    // visible.
                    YoYo.with(Techniques.SlideOutLeft)
                            .duration(700)
                            .repeat(0)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    if (bottomBar != null)
                                        bottomBar.setVisibility(View.GONE);

                                }
                            }).playOn(this.bottomBar);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The page is refreshed after either animation starts, even when starting it threw.
            if (getCurrentEditorFragment() != null)
                getCurrentEditorFragment().refresh();
        }
    }

    /**
     * Turning the button on always sets copyMode; turning it off lets copyFlag decide, so copy
     * mode can stay on while the button is disabled.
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

    @Override
    public final void showProgressDialog() {
        if (ActivityUtils.isActivityValid(context)) {
            showProgressBar(R.string.loading_ad);
        }
    }

    /**
     * Applies the filters in colorList one per background job, from filterIndex up to filterCount,
     * each result stored on its list entry and in backgroundBitmap2. For example with filterIndex
     * 1 and filterCount 4 it runs three jobs, for indexes 1, 2 and 3, and stops.
     */
    public final void loadCustomFilter() {
        try {
            // No chain without a ready activity, an attached fragment, a filter list and a
            // processor.
            if (!ActivityUtils.isActivityReady(hostActivity) || !isAdded() || colorList == null || currentItem == null) {
                return;
            }

            // Nothing to do on a missing or recycled overlay, or when every filter has been
            // applied.
            if (bitmapOverlay == null || bitmapOverlay.isRecycled() || filterIndex >= filterCount) {
                return;
            }

            // An older job is cancelled first so only the newest one stays tied to booleanEvent.
            if (booleanEvent != null) {
                booleanEvent.cancel();
                booleanEvent = null;
            }

            AsyncLoader.LoaderBuilder loaderBuilder = new AsyncLoader.LoaderBuilder<Boolean>();
            loaderBuilder.task = new AsyncLoader.LoadTask<Boolean>() {
                @Override
                public Boolean doInBackground() {
                    try {
                        // Intensity 50 for every filter; the result also replaces the bitmap
                        // stored on the list entry.
                        backgroundBitmap2 = currentItem.applyFilter((ResultCallback2.Result) colorList.get(filterIndex), bitmapOverlay, 50);
                        ((ResultCallback2.Result) colorList.get(filterIndex)).setFilterBitmap(backgroundBitmap2);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // The job reports true even after a failure, so one bad filter does not stop
                    // the chain.
                    return true;
                }
            };

            // Filters are applied one after another, each load starting the next one.
            loaderBuilder.callback = new AsyncLoader.Callback() {
                @Override
                public void onResult(Object loadObject) {
                    Boolean result = (Boolean) loadObject;
                    // The index moves on before the next call reads it; the chain ends once it
                    // reaches filterCount.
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
            // A failure while setting up the job is printed and reported to Crashlytics as an
            // IllegalStateException with a fixed message.
            th.printStackTrace();
            String empty = ActivityUtils.formatError("loadBackgroundCustomFilter()", "BackgroundCustomFilter is not Loaded");
            if (FirebaseCrashlytics.getInstance() != null) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(empty));
            }
        }
    }

    /**
     * Asks for storage access before a save and continues with onStoragePermissionGranted once it
     * is granted.
     */
    public final void requestPermission() {
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            // From API 33 no request is made and the save goes on directly.
            if (Build.VERSION.SDK_INT >= 33) {
                onStoragePermissionGranted();
                return;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            // Write access is only asked for below API 29; from 29 only read access is requested.
            if (Build.VERSION.SDK_INT < 29) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread has Dexter call the listener on the thread that called check.
            Dexter.withContext(hostActivity).withPermissions(arrayList).withListener(new MultiplePermissionsListener() {
                @Override
                public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // The request continues at once, with no explanation shown first.
                    permissionToken.continuePermissionRequest();
                }

                @Override
                public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    // Granting every permission continues the save; a partial denial that is not
                    // permanent ends here with no message.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        int i = SAMPLE_LIMIT;
                        onStoragePermissionGranted();
                    }
                    // A permanent denial leaves only the app settings page, which the dialog below
                    // offers.
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        int i = SAMPLE_LIMIT;
                        try {
                            if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(hostActivity.getResources().getString(R.string.need_permission_title), hostActivity.getResources().getString(R.string.need_permission_message), hostActivity.getResources().getString(R.string.goto_settings), hostActivity.getResources().getString(R.string.txt_cancel));
                                confirmDialog.themeResId = R.style.General_MaterialDialog;
                                confirmDialog.callback = (dialogInterface, which, obj) -> {
                                    // Positive opens the app's settings page, where the permission can be granted.
                                    if (which == DialogInterface.BUTTON_POSITIVE && ActivityUtils.isActivityValid(hostActivity)) {
                                        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(android.net.Uri.fromParts("package", hostActivity.getPackageName(), null));
                                        hostActivity.startActivity(intent);
                                    }
                                };
                                BaseDialogFragment.showDialog(confirmDialog, hostActivity);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

            }).withErrorListener(new PolymorphicHandler(25)).onSameThread().check();
        }
    }

    /**
     * Clears the selection on the page, selects through the page, then resets the page and
     * notifies the pager.
     */
    @Override
    public final void select() {
        ((EditorPageFragment) getCurrentFragment()).clearSelection();
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().select();
        }
        reset();
    }

    public final void unselect() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().deselect();
        }
    }

    @Override
    public final void setItems(ArrayList<FormValue> arrayList) {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setItems(arrayList);
        }
    }

    @Override
    public final void setIcon(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setIcon(i);
        }
    }

    public final void setListener(GradientItem elementItem) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().addLayer(elementItem);
        }
    }

    /**
     * Marks that a tab was requested and asks the opening editor for its tool 4; nothing opens
     * while listener is null.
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
     * The first layer change on a page marks the design as edited by the user.
     */
    @Override
    public final void setLayer(int i) {
        if (getCurrentEditorFragment() != null) {
            isUserEdited = true;
            getCurrentEditorFragment().setLayer(i);
        }
    }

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

    /**
     * Clears the description by setting it to an empty string.
     */
    public final void setHint() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setDescription("");
        }
    }

    /**
     * Back is handled in a fixed order and the first matching case wins: an open tool panel, copy
     * mode, a visible sub-panel frame, then an exit dialog that depends on fromMyDesign. In every
     * case the page's current action is cancelled and the tool index reset first.
     */
    public final void handleBackPress() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().cancel();
            // Pending work on handler, such as a zoom repeat, is dropped with the cancelled
            // action.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        activeToolIndex = -1;

        // Closing the panel also hides the frame and sub-panel and toggles the bottom bar back.
        if (isPanelOpen) {
            closeToolPanel();
            hideAdFrame();
            closeSubPanel();
            toggleWithDebounce();
            return;
        }

        // Ending copy mode empties the copied data, disables the button, restores the toolbar and
        // reselects the page.
        if (copyMode) {
            copyData = "";
            disableCopyButton();
            resetToolbar();
            ((EditorPageFragment) getCurrentFragment()).clearSelection();
            select();
            if (getCurrentEditorFragment() != null) {
                getCurrentEditorFragment().refreshEditor();
            }
            return;
        }

        // A visible frame is only hidden; the back press stops there.
        if (adFrame != null && adFrame.getVisibility() == View.VISIBLE) {
            hideAdFrame();
            return;
        }

        if (fromMyDesign) {
            try {
                if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.dialog_confirm), getString(R.string.stop_editing_dialog), getString(R.string.txt_yes), getString(R.string.txt_no));
                    confirmDialog.themeResId = R.style.General_MaterialDialog;
                    // The answer goes to a DispatchListener2 bound to this fragment.
                    confirmDialog.callback = new DispatchListener2(this, 17);
                    BaseDialogFragment.showDialog(confirmDialog, hostActivity);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            try {
                // The draft dialog offers save, discard and cancel; the answers are handled in the
                // callback below.
                BaseDialogFragment dialogfragment = ConfirmDialog.newDraftInstance(getString(R.string.txt_confirm), getString(R.string.dialog_save_as_draft_body), getString(R.string.dialog_save_as_draft_header), getString(R.string.txt_discard), getString(R.string.txt_cancel));
                dialogfragment.callback = (dialogInterface, which, obj) -> {
                    // Positive keeps the design as a draft, negative discards it; both leave.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        syncPageList(this, currentPageHelper);
                    }
                    if ((which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEGATIVE) && ActivityUtils.isActivityValid(hostActivity)) {
                        hostActivity.finish();
                    }
                };
                if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                    BaseDialogFragment.showDialog(dialogfragment, hostActivity);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Exports the pages one at a time: each call captures the page at currentPageIndex2 after a
     * post, and capturePage calls back here, so the loop runs through the main thread's queue
     * instead of one long call. Once the index passes the last page the saved pages are written to
     * the database and the share screen opens. For example with three pages, calls with index 0, 1
     * and 2 capture pages numbered 1, 2 and 3, and the call with index 3 finishes.
     */
    public final void loadNextPage() {
        if (pagerAdapter != null) {
            int itemCount = pagerAdapter.getItemCount();
            if (itemCount > 0) {
                // The count is read again here; pages added or removed during an export change
                // where the loop stops.
                if (currentPageIndex2 < pagerAdapter.getItemCount()) {
                    EditorPageFragment pageFragment = (EditorPageFragment) pagerAdapter.createFragment(currentPageIndex2);
                    // The number is taken after the increment, so it is 1-based and used in the
                    // file name.
                    int pageNumber = ++currentPageIndex2;
                    if (pageFragment.cardPreview != null && pageFragment.stickerView != null) {
                        pageFragment.hideToolPanels();
                        pageFragment.deselect();
                        // The watermark is shown for non-premium users unless a reward removed it.
                        boolean showWatermark = PremiumManager.getInstance().isWatermarkEnabled()
                                && !SessionManager.getInstance().isPremiumUser()
                                && !isWatermarkRemoved && !isPremiumLocked;
                        // The capture is posted so it runs after the changes above reach the view.
                        pageFragment.cardPreview.post(() -> capturePage(pageFragment, pageNumber, showWatermark));
                    } else {
                        // A page without its views cannot be drawn and is skipped by moving
                        // straight to the next.
                        loadNextPage();
                    }
                    return;
                }
                exportPageList.size();
                // Only a run that saved at least one page is stored and shared; its design gets
                // the reEditId, the export type, offline set to 1 and no last-edit dialog.
                if (exportPageList != null && exportPageList.size() > 0) {
                    pageOptionsRepo = new MultiPageJsonList();
                    pageOptionsRepo.setJsonListObjArrayList(exportPageList);
                    pageOptionsRepo.setReEdit_Id(reEditId);
                    pageOptionsRepo.setExportType(exportType);
                    pageOptionsRepo.setIsOffline(1);
                    pageOptionsRepo.setShowLastEditDialog(false);

                    if (cardDatabase != null) {
                        // An existing row is updated in place; a missing row or a reEditId of -1
                        // inserts a new one whose returned id, parsed as an integer, becomes
                        // reEditId.
                        if (reEditId != -1) {
                            if (cardDatabase.isRowExist(BusinessCardContentProvider.RE_EDIT_URI, "id", (long) reEditId)) {
                                getPaletteHelper().updateDesign(reEditId, GsonHolder.getExposedGson().toJson(pageOptionsRepo), true);
                            } else {
                                reEditId = Integer.parseInt(getPaletteHelper().insertDesign(GsonHolder.getExposedGson().toJson(pageOptionsRepo)));
                            }
                        } else {
                            reEditId = Integer.parseInt(getPaletteHelper().insertDesign(GsonHolder.getExposedGson().toJson(pageOptionsRepo)));
                        }
                    }

                    // The first saved page's image path becomes the file the share screen opens.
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
                // With no pages at all, only the progress is hidden.
                hideProgressBar_();
            }
        }
    }

    /**
     * Resets all seven export option labels to the unselected look (transparent background, the
     * export-screen text colour, regular font), so markSelected can then highlight only the chosen
     * ones; runs only when every label, the font and the attachment are there.
     */
    public final void applyTextStyle() {
        if (dateText != null && jpegTab != null && fileNameText != null && saveLabel != null && exportLabel != null && backLabel != null && discardLabel != null && appTypeface != null && isAdded()) {
            dateText.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, dateText);
            dateText.setTypeface(appTypeface);

            jpegTab.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, jpegTab);
            jpegTab.setTypeface(appTypeface);

            fileNameText.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, fileNameText);
            fileNameText.setTypeface(appTypeface);

            saveLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, saveLabel);
            saveLabel.setTypeface(appTypeface);

            exportLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, exportLabel);
            exportLabel.setTypeface(appTypeface);

            backLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, backLabel);
            backLabel.setTypeface(appTypeface);

            discardLabel.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
            ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, discardLabel);
            discardLabel.setTypeface(appTypeface);
        }
    }

    /**
     * The snackbar is shown through ActivityUtils, anchored to previewCard.
     */
    public final void showSnackBar(String msg) {
        ActivityUtils.showSnackBar(context, previewCard, null, msg, 5);
    }

    /** Shows a sub-panel (the filter intensity panel) in the bottom panel frame as this fragment's child. */
    public final void showIntensityFragment(Fragment fragment) {
        try {
            if (adFrame == null || !ActivityUtils.isActivityValid(getActivity()) || !isAdded()) return;
            // commitAllowingStateLoss lets the replace happen even after the activity saved its
            // state, where commit would throw.
            getChildFragmentManager().beginTransaction().replace(adFrame.getId(), fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            adFrame.setVisibility(View.VISIBLE);
        } catch (Throwable t) { t.printStackTrace(); }
    }

    /** Closes the sub-panel that showIntensityFragment opened. */
    public final void closeSubFragment() {
        try {
            // The sub-panel held in currentFragment is removed, the field cleared and the frame
            // hidden.
            if (currentFragment != null && isAdded()) getChildFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
            if (adFrame != null) adFrame.setVisibility(View.GONE);
        } catch (Throwable t) { t.printStackTrace(); }
    }

    /**
     * hostActivity is set here from BaseFragment's activity, before onCreate passes it to the
     * database helper.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = baseActivity;
    }

    /** As EditorFragment: the helpers, the page adapter and the draft named by the arguments. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // new Handler() binds to the calling thread's looper, here the main thread, which the UI
        // work later posted on it needs.
        cardDatabase = new DatabaseUtil(hostActivity);
        handler = new Handler();
        pagerAdapter = new EditorPagerAdapter(getChildFragmentManager(), getLifecycle());
        readArguments(getArguments());
    }

    /**
     * Reads the design and flags from an argument bundle; keys that are absent leave the current
     * values, and the design is only loaded when re_edit_id is present.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            reEditId = bundle.getInt("re_edit_id", reEditId);
            if (bundle.containsKey("re_edit_id")) {
                // An id of zero or more loads that row; -1 creates a new design.
                currentPageHelper = reEditId > -1 ? getPaletteHelper().getById(reEditId) : getPaletteHelper().createNew();
                if (currentPageHelper != null) {
                    // The loaded value is kept for this screen while the design object is set to
                    // show the dialog next time.
                    showLastEditDialog = currentPageHelper.getShowLastEditDialog();
                    currentPageHelper.setShowLastEditDialog(true);
                }
            }
            customDesignId = bundle.getInt("is_custom_design", customDesignId);
            freshCard = bundle.getBoolean("is_fresh_card", freshCard);
            fromMyDesign = bundle.getBoolean("is_come_from_my_design", fromMyDesign);
        }
    }

    /** Takes the arguments of the tool's next opening and refreshes the page on screen. */
    public final void updateArguments(Bundle bundle) {
        // New arguments are merged into the existing ones, so later reads of getArguments see them
        // too.
        if (bundle != null && getArguments() != null) {
            getArguments().putAll(bundle);
        }
        // Only the new bundle is read, so a re_edit_id in it reloads the design.
        readArguments(bundle);
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().refreshEditor();
        }
    }

    /**
     * Blocks zoom only while a page is there and not ready; with no page it does not block.
     */
    public final boolean isZoomBlocked() {
        return getCurrentEditorFragment() != null && !getCurrentEditorFragment().isEditorReady();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /** Shows the progress and saves the pages one by one (loadNextPage), as EditorFragment's share. */
    public final void prepareShare() {
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            // defaultDimension 1 shows the please-wait text, HD shows the save-image text.
            showProgressBar(getString(defaultDimension == 1 ? R.string.please_wait : R.string.save_image_msg));
        }
        // Each save starts from page 0 with an empty list, so a second save does not carry pages
        // from the first.
        currentPageIndex2 = 0;
        exportPageList.clear();
        loadNextPage();
    }

    public final void refreshPages() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws one page into a PNG in the export folder (with the watermark when showWatermark), puts
     * the page's JSON with that path in exportPageList and goes on with the next page.
     */
    public final void capturePage(EditorPageFragment pageFragment, int pageNumber, boolean showWatermark) {
        if (!ActivityUtils.isActivityAlive(hostActivity) || !isAdded()) {
            hideProgressBar_();
            return;
        }
        try {
            Bitmap bitmap = pageFragment.renderPage();
            // The watermark is the app name in black at alpha 140, sized to a 24th of the width
            // but never under 12 px, right-aligned half a text size in from the bottom-right
            // corner. For example a 1080 px wide page gets 45 px text ending at x 1057.5.
            if (showWatermark) {
                // Drawing needs a mutable bitmap; Canvas throws on an immutable one, and the catch
                // then skips this page.
                android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
                android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.argb(140, 0, 0, 0));
                paint.setTextSize(Math.max(12f, bitmap.getWidth() / 24f));
                paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
                canvas.drawText(getString(R.string.app_name), bitmap.getWidth() - paint.getTextSize() / 2, bitmap.getHeight() - paint.getTextSize() / 2, paint);
            }
            // Names carry the current time and the page number, such as brochure_<millis>_2.png,
            // so pages of one export and of separate exports get distinct files.
            String path = FileUtils.getFolderPath(hostActivity, "Brochures") + java.io.File.separator + "brochure_" + System.currentTimeMillis() + "_" + pageNumber + ".png";
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
                // PNG is lossless, so the quality value 100 has no effect; try-with-resources
                // closes the stream even if compress fails.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The page's own JSON object gets the new path as both save path and sample image and
            // is added to the export list; a page without JSON is written to disk but not listed.
            JsonListObj page = pageFragment.currentJsonItem;
            if (page != null) {
                page.setSaveFilePath(path);
                page.setSampleImg(path);
                exportPageList.add(page);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Outside the try, so a failed page still moves the loop on to the next page.
        loadNextPage();
    }

    /** Opens the share screen with the first saved page, as EditorFragment's openShareScreen. */
    public final void onAllPagesSaved() {
        // Without the first page's path there is nothing to share.
        if (pendingText == null || pendingText.isEmpty()) {
            showSnackBar("Please try again.");
            return;
        }
        showLastEditDialog = false;
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            ActivityUtils.updateLastEdited(reEditId, hostActivity.getApplicationContext());
            Bundle b = new Bundle();
            android.content.Intent i = new android.content.Intent(hostActivity, com.ui.cloud_save.activity.CloudShareImgActivity.class);
            b.putInt("re_edit_id", reEditId);
            b.putString("img_path", pendingText);
            // exportType 3 is labelled PDF, 2 PNG, and any other value JPEG.
            b.putString("file_type", exportType == 3 ? "PDF" : exportType == 2 ? "PNG" : "JPEG");
            b.putBoolean("is_watermark_removed", isPremiumLocked || isWatermarkRemoved);
            // The reward is used up by this export; the next one needs a new reward.
            isPremiumLocked = false;
            // The file size sent along is that of the first page's image.
            b.putLong("file_length", FileUtils.getFile(pendingText).length());
            b.putInt("orientation", 1);
            i.putExtra("bundle", b);
            hostActivity.startActivityForResult(i, 111);
        }
    }

    public static void setCurrentPage(EditorFragment2 editorFragment, int i2) {
        // As EditorFragment.selectPage: the page index, the arrows and the page's own reset.
        editorFragment.currentPageIndex = i2;
        // The arrows and indicator change only when both arrow views and the adapter exist; the
        // page's own reset below runs regardless.
        if (editorFragment.backButton != null && editorFragment.badgeImage != null && editorFragment.pagerAdapter != null) {
            if (editorFragment.layPageIndicator != null) {
                editorFragment.layPageIndicator.setVisibility(editorFragment.pagerAdapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);
            }
            // With one page the arrows and indicator are hidden. With more, badgeImage is disabled
            // on the first page and backButton on the last, each at alpha 115: for example on page
            // 0 of 3 only badgeImage is dimmed, on page 2 only backButton.
            if (editorFragment.pagerAdapter.getItemCount() == 1) {
                editorFragment.backButton.setVisibility(View.GONE);
                editorFragment.badgeImage.setVisibility(View.GONE);
            } else {
                boolean first = i2 == 0;
                boolean last = i2 == editorFragment.pagerAdapter.getItemCount() - 1;
                editorFragment.badgeImage.setVisibility(View.VISIBLE);
                editorFragment.backButton.setVisibility(View.VISIBLE);
                editorFragment.badgeImage.setEnabled(!first);
                editorFragment.backButton.setEnabled(!last);
                editorFragment.badgeImage.setImageAlpha(first ? 115 : 255);
                editorFragment.backButton.setImageAlpha(last ? 115 : 255);
            }
        }
        if (editorFragment.getCurrentEditorFragment() != null) {
            editorFragment.getCurrentEditorFragment().onPageSelected();
            editorFragment.getCurrentEditorFragment().resetToolPanels();
            editorFragment.getCurrentEditorFragment().refreshUndoRedo();
            editorFragment.getCurrentEditorFragment().refreshLayerList();
            editorFragment.updatePageArrowAlpha();
        }
        // Changing page always ends copy mode.
        editorFragment.disableCopyButton();
    }

    public static void syncPageList(EditorFragment2 editorFragment, MultiPageJsonList multiPageJsonList) {
        // As EditorFragment.saveDraft: the draft row is updated, or inserted when it is new or gone.
        if (multiPageJsonList != null && editorFragment.cardDatabase != null) {
            // The whole design object is serialised to JSON.
            String json = GsonHolder.getExposedGson().toJson(multiPageJsonList);
            // An existing row is updated; if reEditId is -1 or its row is gone a new row is
            // inserted and its id, parsed as an integer, becomes reEditId.
            if (editorFragment.reEditId != -1 && editorFragment.cardDatabase.isRecordExist(BusinessCardContentProvider.RE_EDIT_CONTENT_URI, "id", (long) editorFragment.reEditId)) {
                editorFragment.getPaletteHelper().updateReEdit(editorFragment.reEditId, 1, json);
            } else {
                editorFragment.reEditId = Integer.parseInt(editorFragment.getPaletteHelper().insertReEdit(json));
            }
        }
        // Set even when there was nothing to save.
        editorFragment.showLastEditDialog = true;
    }

    /**
     * Sets the zoom buttons' alpha against the page's own zoom limits, as updateZoomButtons does
     * for a ZoomLayout; with no page it changes nothing.
     */
    public final void updatePageArrowAlpha() {
        if (getCurrentEditorFragment() != null) {
            if (btnCanvasZoomIn != null) {
                btnCanvasZoomIn.setImageAlpha(getCurrentEditorFragment().getZoomLevel() >= getCurrentEditorFragment().getMaxZoomLevel() ? 128 : 255);
            }
            if (btnCanvasZoomOut != null) {
                btnCanvasZoomOut.setImageAlpha(getCurrentEditorFragment().getZoomLevel() <= getCurrentEditorFragment().getMinZoomLevel() ? 128 : 255);
            }
        }
    }

    /**
     * The title view is hidden for users with the ad-free purchase.
     */
    public final void updateResultVisibility() {
        if (titleText != null) {
            titleText.setVisibility(PrefsStore.getInstance().isPurchasedAdFree() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Toggles the bottom bar at most once per 500 ms: a second tap 200 ms after the first is
     * ignored.
     */
    public final void toggleWithDebounce() {
        if (!debouncing) {
            setPanelVisible(!panelVisible);
            debouncing = true;
            // The reset runs on getHandler's handler, which clicks do not clear, so a click cannot
            // leave debouncing stuck at true.
            getHandler().postDelayed(() -> debouncing = false, 500L);
        }
    }

    /** Shows the bottom tool bar, as EditorFragment's showBottomBar. */
    public final void setupBottomBar() {
        // Only animates when the bar is not already visible, so repeated calls do not replay the
        // bounce.
        if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.BounceInUp).duration(400L).playOn(bottomBar);
        }
    }

    /** True while a sticker is selected on the page on screen. */
    public final boolean isSelectionActive() {
        return getCurrentEditorFragment() != null && getCurrentEditorFragment().selectedSticker != null;
    }

    /** The page the pager shows. */
    public final int activePageNumber() {
        // Falls back to currentPageIndex when there is no pager.
        return pager != null ? pager.getCurrentItem() : currentPageIndex;
    }

    /**
     * Clears the open-panel flag first, then closes the page's tool panels.
     */
    public final void closeToolPanel() {
        isPanelOpen = false;
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().hideToolPanels();
        }
    }

    /** Hides the bottom panel frame that showIntensityFragment fills. */
    public final void hideAdFrame() {
        // The page's bottom-panel flag is cleared with the frame so both agree the panel is
        // closed.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().bottomPanelVisible = false;
        }
        if (adFrame != null) {
            adFrame.setVisibility(View.GONE);
        }
    }

    public final void closeSubPanel() {
        closeSubFragment();
    }

    public final void resetToolbar() {
        updateToolbarVisibility();
    }

    /** Storage access is there: on to the save (premium check, then the export options). */
    public final void onStoragePermissionGranted() {
        showPremiumDialog();
    }

    /** The tool panels belong to the editor that opened this one (listener). */
    public final void showTab(int i, Bundle bundle) {
        if (listener != null) {
            listener.showTab(i, bundle);
        }
    }

    /**
     * The export options (format, size, PDF quality) in dialog_export_screen, as EditorFragment's
     * export dialog; save goes through the same premium checks as its ClickActionHandler.
     */
    public final void showExportDialog() {
        if (!ActivityUtils.isActivityValid(hostActivity) || !isAdded()) return;
        // The pro-items dialog, if still up, is closed so the two do not overlap.
        if (adBanner != null && adBanner.dialog != null && adBanner.dialog.isShowing()) adBanner.dismiss();
        View vv = hostActivity.getLayoutInflater().inflate(R.layout.dialog_export_screen, null);
        jpegTab = vv.findViewById(R.id.typeJpeg);
        fileNameText = vv.findViewById(R.id.typePng);
        dateText = vv.findViewById(R.id.typePdf);
        saveLabel = vv.findViewById(R.id.typeSmallSize);
        exportLabel = vv.findViewById(R.id.typeHighQuality);
        backLabel = vv.findViewById(R.id.typeDimOriginal);
        discardLabel = vv.findViewById(R.id.typeDimHD);
        View pdfQualityRow = vv.findViewById(R.id.pdfQualityType);
        bottomLayout2 = vv.findViewById(R.id.dimensionType);
        // The last format and size come from preferences, PNG and original size by default; the
        // PDF quality keeps its value from this fragment.
        selectedFormat = PrefsStore.getInstance().prefs.getInt("selected_format", 2);
        selectedDimension = PrefsStore.getInstance().prefs.getInt("selected_dimension", 1);
        // Created before refresh so the close and save listeners can dismiss it.
        AlertDialog exportDialog = new AlertDialog.Builder(hostActivity).setView(vv).create();
        // refresh resets every label and then highlights the format and either the PDF quality
        // (for PDF) or the size (for images), showing only the matching row.
        Runnable refresh = () -> {
            applyTextStyle();
            if (pdfQualityRow != null) pdfQualityRow.setVisibility(selectedFormat == 3 ? View.VISIBLE : View.GONE);
            if (bottomLayout2 != null) bottomLayout2.setVisibility(selectedFormat == 3 ? View.GONE : View.VISIBLE);
            TextView[] formats = {jpegTab, fileNameText, dateText};
            // The format picks its tab by index after clamping to 0..2: 1 gives JPEG and 3 gives
            // PDF, while an out-of-range 0 gives JPEG and 5 gives PDF.
            markSelected(formats[Math.max(0, Math.min(2, selectedFormat - 1))]);
            if (selectedFormat == 3) markSelected(pdfQuality == 1 ? exportLabel : saveLabel);
            else markSelected(selectedDimension == 2 ? discardLabel : backLabel);
        };
        // Each option only changes the selection and redraws; nothing is saved until the save
        // button.
        if (jpegTab != null) jpegTab.setOnClickListener(v -> { selectedFormat = 1; refresh.run(); });
        if (fileNameText != null) fileNameText.setOnClickListener(v -> { selectedFormat = 2; refresh.run(); });
        if (dateText != null) dateText.setOnClickListener(v -> { selectedFormat = 3; refresh.run(); });
        if (backLabel != null) backLabel.setOnClickListener(v -> { selectedDimension = 1; refresh.run(); });
        if (discardLabel != null) discardLabel.setOnClickListener(v -> { selectedDimension = 2; refresh.run(); });
        if (saveLabel != null) saveLabel.setOnClickListener(v -> { pdfQuality = 0; refresh.run(); });
        if (exportLabel != null) exportLabel.setOnClickListener(v -> { pdfQuality = 1; refresh.run(); });
        View close = vv.findViewById(R.id.btnClose);
        if (close != null) close.setOnClickListener(v -> exportDialog.dismiss());
        View save = vv.findViewById(R.id.lay_btn_save);
        // Save closes the dialog, logs the event, then routes by format and size.
        if (save != null) save.setOnClickListener(v -> {
            exportDialog.dismiss();
            logSaveEvent(null);
            if (selectedFormat == 3) {
                // PDF export requires ad-free.
                if (AppPreferences.getInstance().isPurchasedAdFree()) {
                    exportType = 1;
                    prepareShare();
                } else if (ActivityUtils.isValidActivity(context)) {
                    ActivityUtils.openPurchaseScreen(context, ListUtils.bundleOf("come_from", "save_pdf"));
                }
                return;
            }
            // JPEG exports as type 0 and PNG as type 2; HD sets defaultDimension 2.
            exportType = selectedFormat == 1 ? 0 : 2;
            defaultDimension = selectedDimension == 2 ? 2 : 1;
            // The original size goes through the premium check; HD needs ad-free.
            if (selectedDimension == 1) {
                checkPremiumAndPurchase();
            } else if (AppPreferences.getInstance().isPurchasedAdFree()) {
                prepareShare();
            } else if (ActivityUtils.isValidActivity(context)) {
                ActivityUtils.openPurchaseScreen(context, ListUtils.bundleOf("come_from", selectedFormat == 1 ? "save_jpeg" : "save_png"));
            }
        });
        // The first refresh runs before show, so the dialog opens with the right options
        // highlighted.
        refresh.run();
        exportDialog.show();
        // The window is made transparent after show, and a touch outside does not close the
        // dialog.
        if (exportDialog.getWindow() != null) exportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exportDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Highlights one option: selected background, white text and the bold font when loaded; needs
     * hostActivity for the colour.
     */
    private void markSelected(TextView label) {
        if (label != null && hostActivity != null) {
            label.setBackgroundResource(R.drawable.bg_2_export_screen_selected);
            ListUtils.setTextColorFromRes(hostActivity, R.color.white, label);
            if (boldFont != null) label.setTypeface(boldFont);
        }
    }

    /**
     * The save, undo/redo, page, copy, layer and bullet buttons act here as in EditorFragment's
     * onClick; the tool buttons go to the editor that opened this one (listener).
     */
    @Override
    public final void onClick(View view) {
        if (view == null) return;
        // Any click drops pending work on handler, which stops a zoom repeat still queued there.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The page is looked up before the switch, so page actions apply to the page that was on
        // screen when the click came.
        EditorPageFragment page = getCurrentEditorFragment();
        switch (view.getId()) {
            case R.id.btnUndo:
                undo();
                return;
            case R.id.btnRedo:
                redo();
                return;
            case R.id.btnClose:
                handleBackPress();
                return;
            case R.id.cardViewSave:
                if (page != null) {
                    page.clearSelection();
                    page.resetZoom();
                    page.prepareForSave();
                }
                // Storage access first; onStoragePermissionGranted goes on to the save.
                requestPermission();
                return;
            // Copy only clears the page's selection and closes its panels here.
            case R.id.btnCopy:
                if (page != null) {
                    page.clearSelection();
                    page.hideToolPanels();
                    page.closeSubMenus();
                }
                return;
            // The layer panel flips between open and closed.
            case R.id.btnLayer:
                if (page != null) {
                    page.setLayerPanelVisible(!page.isLayerPanelOpen);
                    page.closeSubMenus();
                }
                return;
            case R.id.btnPageNext:
            case R.id.btnPagePrevious:
                if (pager != null && pagerAdapter != null) {
                    // One step forward or back from the current page, ignored past either end: on
                    // page 0, previous gives -1 and nothing moves.
                    int next = currentPageIndex + (view.getId() == R.id.btnPageNext ? 1 : -1);
                    if (next >= 0 && next < pagerAdapter.getItemCount()) {
                        pager.setCurrentItem(next);
                    }
                }
                // The page left behind has its selection, layers and zoom reset.
                if (page != null) {
                    page.clearSelection();
                    page.refreshLayers();
                    page.resetZoom();
                }
                return;
            // Each bullet button applies its own prefix; the symbol bullets are given as Unicode
            // escapes.
            case R.id.btnBullet1:
                applySymbolBullet("1.");
                return;
            case R.id.btnBullet2:
                applySymbolBullet("1)");
                return;
            case R.id.btnBullet3:
                applySymbolBullet("A.");
                return;
            case R.id.btnBullet4:
                applySymbolBullet("A)");
                return;
            case R.id.btnBullet5:
                applySymbolBullet("a.");
                return;
            case R.id.btnBullet6:
                applySymbolBullet("a)");
                return;
            case R.id.btnBullet7:
                applySymbolBullet("I.");
                return;
            case R.id.btnBullet8:
                applySymbolBullet("I)");
                return;
            case R.id.btnBullet9:
                applySymbolBullet("i.");
                return;
            case R.id.btnBullet10:
                applySymbolBullet("i)");
                return;
            case R.id.btnBullet11:
                applySymbolBullet("\u2022");
                return;
            case R.id.btnBullet12:
                applySymbolBullet("\u25e6");
                return;
            case R.id.btnBullet13:
                applySymbolBullet("\u2756");
                return;
            case R.id.btnBullet14:
                applySymbolBullet("\u25aa");
                return;
            case R.id.btnBullet15:
                applySymbolBullet("*");
                return;
            case R.id.btnBullet16:
                applySymbolBullet("\u274f");
                return;
            case R.id.btnBullet17:
                applySymbolBullet("\u27a0");
                return;
            case R.id.btnBullet18:
                applySymbolBullet("\u00bb");
                return;
            case R.id.btnBullet19:
                applySymbolBullet("-");
                return;
            case R.id.btnBullet20:
                applySymbolBullet("\u27a3");
                return;
            case R.id.btnBullet21:
                applySymbolBullet("\u2713");
                return;
            case R.id.btnBullet22:
                applySymbolBullet("\u2726");
                return;
            case R.id.btnBullet23:
                applySymbolBullet("\u279d");
                return;
            // The none button passes an empty bullet, which takes the bullet off.
            case R.id.btnBulletNone:
                applySymbolBullet("");
                return;
            default:
                // Any other id, including the tool buttons, goes to the editor that opened this
                // one; without listener the click is dropped.
                if (listener != null) {
                    listener.onClick(view);
                }
        }
    }

    // ---- the editor callbacks, forwarded to the page on screen as EditorFragment does ----

    @Override
    public final void undo() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().undo();
        }
    }

    /**
     * Only records that the reward was earned; onAdClicked grants it.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        rewardEarned = true;
    }

    @Override
    public final void setCrop(int iProgress, int startProgress, boolean isLeft, boolean isUp) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setCrop(iProgress, startProgress, isLeft, isUp);
        }
    }

    @Override
    public final void setRotation(int rotation) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRotation(rotation);
        }
    }

    /**
     * Goes through getCurrentFragment and a cast, unlike undo, which uses
     * getCurrentEditorFragment.
     */
    @Override
    public final void redo() {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).redo();
        }
    }

    /**
     * Resets the page, then notifies the pager that its data changed.
     */
    @Override
    public final void reset() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().resetPage();
        }
        refreshPages();
    }

    @Override
    public final void setVisibility(int visibilityId, boolean isVisible) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setVisibility(visibilityId, isVisible);
        }
    }

    @Override
    public final void setFontStyle(Pair<String, Boolean> fontStyle, int textSize) {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setFontStyle(fontStyle, textSize);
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

    @Override
    public final void setOffset(int i) {
        if (getCurrentEditorFragment() != null) {

            getCurrentEditorFragment().applyOffset(i);
        }
    }

    @Override
    public final void share() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().shareDesign();
        }
    }

    /**
     * Only clears the page's toolbar flag; nothing is redrawn here.
     */
    @Override
    public final void hideToolbar() {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).toolbarVisible = false;
        }
    }

    @Override
    public final void export() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().exportDesign();
        }
    }

    @Override
    public final void preview() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().previewDesign();
        }
    }

    @Override
    public final void setScale(float f) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applyScale(f);
        }
    }

    /**
     * Offers a single OK that restarts the editor activity with the intent it was started with.
     */
    @Override
    public final void showErrorDialog() {
        try {
            if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                ConfirmDialog instance = ConfirmDialog.newInstance("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
                instance.themeResId = R.style.General_MaterialDialog;
                instance.callback = new DialogCallback() {
                    @Override
                    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, the OK button.
                        if (i == -1) {
                            androidx.fragment.app.FragmentActivity activity = EditorFragment2.this.getActivity();
                            if (ActivityUtils.isActivityValid(activity)) {
                                try {
                                    EditorActivity editorActivity = (EditorActivity) activity;
                                    // finish comes before startActivity on the same activity
                                    // object; a host that is not an EditorActivity fails the cast,
                                    // which is printed.
                                    editorActivity.finish();
                                    editorActivity.startActivity(editorActivity.getIntent());
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    }
                };
                BaseDialogFragment.showDialog(instance, hostActivity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setItemName(int i, String str) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setItemName(i, str);
        }
    }

    @Override
    public final void setWidth(float scaleX) {

        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setWidth(scaleX);
        }
    }

    @Override
    public final void setHeight(int scaleY) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setHeight(scaleY);
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void setDescription(String str) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setDescription(str);
        }
    }

    @Override
    public final void onTextUpdated(boolean z, String str, int i, String str2, Typeface typeface, boolean z2, boolean z3) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onTextConfirmed(z, str, i, str2, typeface, z2, z3);
        }
    }

    @Override
    public final void setVisible(boolean z) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setVisible(z);
        }
    }

    @Override
    public final void showLoading() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().showLoading();
        }
    }

    @Override
    public final void cancel() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().cancel();
        }
    }

    @Override
    public final void setSelected(int i, boolean z) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setSelected(i, false);
        }
    }

    @Override
    public final void setFont(int i, String str, Typeface typeface, boolean z, boolean z2) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setFont(i, str, typeface, z, z2);
        }
    }

    /**
     * Grants a reward earned during the ad: marks the export watermark-free, hides progress, and
     * stores the time of the reward under reward_time_watermark before telling the page.
     */
    @Override
    public final void onAdClicked() {
        if (rewardEarned) {

            rewardEarned = false;
            // isPremiumLocked stays true until onAllPagesSaved uses it.
            isPremiumLocked = true;

            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (getCurrentEditorFragment() != null) {
                PrefsStore prefsStore = PrefsStore.getInstance();
                // The time is only stored while there is a page on screen.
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

    /**
     * Records that the ad was shown.
     */
    @Override
    public final void onAdShown() {
        adNotYetShown = false;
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
     * Hides the progress through BaseFragment's helper.
     */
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

    @Override
    public final void setKey(int key, String value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setKey(key, value);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void setMargin(int margin) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMargin(margin);
        }
    }

    @Override
    public final void addLayer(GradientItem layer) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().addLayer(layer);
        }
    }

    @Override
    public final void updateItem(int index, String name, boolean selected) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().updateItem(index, name, selected);
        }
    }

    @Override
    public final void setValue(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setValue(value);
        }
    }

    @Override
    public final void setTitle(String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTitle(text);
        }
    }

    @Override
    public final void onBack() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onBack();
        }
    }

    @Override
    public final void onNext() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onNext();
        }
    }

    @Override
    public final void selectEntry(OptionGroup.Entry entry, int position) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().selectEntry(entry, position);
        }
    }

    @Override
    public final void setGravity(int gravity) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setGravity(gravity);
        }
    }

    @Override
    public final void setStrokeColor(int color) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setStrokeColor(color);
        }
    }

    @Override
    public final void setTextStyle(Pair<String, Boolean> font, int i, String str, Typeface face, boolean value, boolean value2) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTextStyle(font, i, str, face, value, value2);
        }
    }

    @Override
    public final void clearSelection() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clearSelection();
        }
    }

    @Override
    public final void clearHistory() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clearHistory();
        }
    }

    @Override
    public final void setChecked(int index, boolean checked) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setChecked(index, checked);
        }
    }

    @Override
    public final void setFontSize(int size) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setFontSize(size);
        }
    }

    @Override
    public final void applySettings(EditorSettings settings) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applySettings(settings);
        }
    }

    @Override
    public final void setAlignment(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setAlignment(i);
        }
    }

    @Override
    public final void clicked() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clicked();
        }
    }

    @Override
    public final void save() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().save();
        }
    }

    @Override
    public final void showToolbar() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().showToolbar();
        }
    }

    @Override
    public final void duplicate() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().duplicate();
        }
    }

    @Override
    public final void resetAll() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().resetAll();
        }
    }

    @Override
    public final void onDone() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onDone();
        }
    }

    @Override
    public final void bringToFront() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().bringToFront();
        }
    }

    @Override
    public final void sendToBack() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().sendToBack();
        }
    }

    @Override
    public final void lockLayer() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().lockLayer();
        }
    }

    @Override
    public final void unlockLayer() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().unlockLayer();
        }
    }

    @Override
    public final void openGallery() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().openGallery();
        }
    }

    @Override
    public final void openCamera() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().openCamera();
        }
    }

    @Override
    public final void showColorPicker() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().showColorPicker();
        }
    }

    @Override
    public final void setRows(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRows(i);
        }
    }

    @Override
    public final void applyOption(EditorOption option) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applyOption(option);
        }
    }

    @Override
    public final void hideColorPicker() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().hideColorPicker();
        }
    }

    @Override
    public final void setText(String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setText(text);
        }
    }

    @Override
    public final void setShadowColor(int color) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setShadowColor(color);
        }
    }

    @Override
    public final void setCornerRadius(float radius) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setCornerRadius(radius);
        }
    }

    @Override
    public final void setShadowRadius(int radius) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setShadowRadius(radius);
        }
    }

    @Override
    public final void dismissPanel() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().dismissPanel();
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setBackgroundColor(color);
        }
    }

    @Override
    public final void setTextColor(int color) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTextColor(color);
        }
    }

    @Override
    public final void setTextProperties(String text, int spacing, float lineSpacing, float scale, int i, int i2, int i3, boolean keepPosition) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTextProperties(text, spacing, lineSpacing, scale, i, i2, i3, keepPosition);
        }
    }

    @Override
    public final void setLetterSpacing(int spacing) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLetterSpacing(spacing);
        }
    }

    @Override
    public final void setLineHeight(int height) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLineHeight(height);
        }
    }

    @Override
    public final void setLevel(int level) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLevel(level);
        }
    }

    @Override
    public final void setColor(int color) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setColor(color);
        }
    }

    /**
     * Hides the retry progress and shows the message as a short toast when there is one and the
     * screen is alive.
     */
    @Override
    public final void onRewardStateChanged(String msg) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }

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
     * With no ad ready the export goes ahead without one.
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

    /**
     * Closing the ad starts the export whether or not a reward was earned; the watermark decision
     * in loadNextPage reads isPremiumLocked, which only a claimed reward sets.
     */
    @Override
    public final void onAdClosed() {
        prepareShare();
    }

    @Override
    public final void onAdFailedToLoad2(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded() {
    }

    /**
     * Hides the retry progress.
     */
    @Override
    public final void onAdDismissed() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    // Holding a button down starts the repeating runnable; releasing it stops it
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Only DOWN, UP and CANCEL change anything; MOVE and every other action is consumed
        // without effect.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                Handler handler = this.handler;
                if (handler != null) {
                    // This is the same blanket removal as on DOWN, so any other work posted to
                    // handler is dropped on release too.
                    handler.removeCallbacksAndMessages(null);
                }
                view.setPressed(false);
            }
        } else {
            // Records which zoom button is held.
            lastDragPosition = view.getId();
            Handler handler = this.handler;
            if (handler != null && exportOptionsHelper != null) {
                // This removes every callback and message queued on handler, not only
                // exportOptionsHelper, so a second DOWN never leaves two repeat chains running.
                handler.removeCallbacksAndMessages(null);
                // Delay 0 posts the first step for the next pass of the queue instead of running
                // it inside this touch.
                handler.postDelayed(exportOptionsHelper, 0L);
            }
            // The pressed look is set by hand because returning true below keeps the view from
            // handling the touch itself.
            view.setPressed(true);
        }
        // Every touch is consumed, so the zoom buttons never fire a click.
        return true;
    }

    /**
     * The page on screen, or null while the adapter is null or empty. currentFragment holds the
     * sub-panel (see showIntensityFragment), so the page is the one setCurrentPage last chose.
     */
    public final Fragment getCurrentFragment() {
        EditorPagerAdapter editorPagerAdapter = this.pagerAdapter;
        if (editorPagerAdapter == null || editorPagerAdapter.getItemCount() == 0) {
            return null;
        }
        int position = this.currentPageIndex;
        // An index past the end falls back to page 0: with 2 pages, index 5 gives the first page.
        return editorPagerAdapter.createFragment(position < editorPagerAdapter.getItemCount() ? position : 0);
    }

    /** Null when there is no current fragment or it is not a page editor. */
    public final EditorPageFragment getCurrentEditorFragment() {
        // getCurrentFragment is called twice; both calls return the same page while nothing
        // changes in between.
        return getCurrentFragment() instanceof EditorPageFragment ? (EditorPageFragment) getCurrentFragment() : null;
    }

    /**
     * Created on first use and reused after that.
     */
    public final Handler getHandler() {
        if (this.autoSaveHandler == null) {
            this.autoSaveHandler = new Handler();
        }
        return this.autoSaveHandler;
    }

    /**
     * Created on first use with the fragment's context and reused after that.
     */
    public final ReEditDao getPaletteHelper() {
        if (this.appState == null) {
            this.appState = new ReEditDao(this.context);
        }
        return this.appState;
    }
}
