/*
 * Runs the multi-page editor screen. A draft loaded or created in onCreate is split into one
 * EditorPageFragment per page, which the ViewPager2 shows and selectPage tracks through
 * currentFragment and currentPageIndex. Editing callbacks from dialogs, panels and ads are sent on
 * to the page that getCurrentEditorFragment returns. Saving goes from the save button through the
 * export dialog, prepareShare, handlePageAction and exportPages into savePages, which stores the
 * draft through ReEditDao and opens one of the two share screens. applyBackground renders a
 * filtered background preview from settings held in EditorDefaults statics. Teardown is split
 * between onDestroyView, which detaches views, and releaseResources, which runs from both
 * onDestroy and onDetach.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.ads.AdView;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.util.ArrayList;
import java.util.Objects;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PictureDrawable;
import android.os.SystemClock;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;
import com.ui.cloud_save.activity.CloudMyUploadsActivityPortrait;
import com.ui.cloud_save.activity.CloudShareImgActivity;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.editor.my_art.MyArtActivityPortrait;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;
import com.ui.editor.user_guide.EditorUserGuideActivity;
import com.ui.smartview.activity.SmartViewSearchActivity;
import com.ui.view.sticker.StickerView;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Host fragment for the editor. Most editing callbacks forward to the current page's editor
 * fragment and do nothing when there is none.
 *
 * Hosts the pager of page editors, forwards editing callbacks to the visible page, and builds the
 * export dialog from the saved export defaults.
 *
 * Hosts the editor's page pager. Nearly every callback forwards to the current page fragment and
 * does nothing when there is no current page.
 *
 * Hosts a ViewPager2 of page editors and forwards most editor callbacks to the page on screen.
 * Each forwarded call does nothing when no EditorPageFragment is current.
 *
 * Main fragment that provides the interface for editing content
 *
 * Editor screen fragment. It creates its helpers in onCreate, loads or creates the draft from the
 * arguments, and builds the filter list when the view is created.
 *
 * The fragment itself is the click and touch listener for its controls and the callback for its
 * dialogs, ads and editor. Listeners set on views are cleared in onDestroyView.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener,
        DialogHost2.DialogCallback, AddTextDialog.Listener, EditorActionListener, MyCardViewNew.Listener, ToolAdapter.Listener, EditorHost, OptionAdapter.Listener, EditorMenu.Listener, RatioCallback, CropHelper.FlipCallback, TemplatePicker.TemplateCallback,
        EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {

    /**
     * Serves a list of fragments built elsewhere instead of creating them. createFragment returns
     * the stored instance, so the host's many createFragment(i) calls are plain lookups of the
     * live page. Item ids are each fragment's hashCode, and containsItem scans the same list,
     * which lets FragmentStateAdapter keep a page's fragment when movePage reorders the list.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {
        /**
         * Page order of the pager: entry i is page i of the draft. onViewCreated appends one
         * EditorPageFragment per page, insertFragment adds one at a position, and movePage swaps
         * entries to reorder them.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * Inserts a page at index i and refreshes the pager. A fragment already added to a
         * manager, or an index of -1, is ignored. Any other index must lie in 0..size, because
         * ArrayList.add throws IndexOutOfBoundsException outside that range. The leading
         * getClass() call throws NullPointerException for a null adapter before anything changes.
         */
        public static void insertFragment(EditorPagerAdapter editorPagerAdapter, EditorPageFragment editorCanvasFragment, int i) {
            editorPagerAdapter.getClass();
            if (!editorCanvasFragment.isAdded() && i != -1) {
                // The insert, range and full-data notifications all come after the list change, so
                // the pager reads the new size. For example, inserting at 1 into three pages makes
                // four, and the old page 1 moves to index 2.
                editorPagerAdapter.fragments.add(i, editorCanvasFragment);
                editorPagerAdapter.notifyItemInserted(i);
                editorPagerAdapter.notifyItemRangeChanged(i, editorPagerAdapter.fragments.size());
                editorPagerAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Answers whether an id from getItemId still belongs to a page by comparing it with each
         * fragment's hashCode in turn. A removed fragment's id no longer matches, so the pager
         * drops that fragment's saved state.
         */
        @Override
        public final boolean containsItem(long j) {
            for (Fragment fragment : this.fragments) {
                if ((long) fragment.hashCode() == j) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the existing fragment at position i rather than a new one. An index outside the
         * list throws IndexOutOfBoundsException.
         */
        @Override
        public final Fragment createFragment(int i) {
            return this.fragments.get(i);
        }

        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }

        /**
         * The id is the fragment's hashCode widened to long. It moves with the fragment when the
         * list is reordered, which keeps containsItem and the pager's cached fragments in step.
         */
        @Override
        public final long getItemId(int i) {
            return (long) this.fragments.get(i).hashCode();
        }
    }

    public TemplateData templateStore;
    public RelativeLayout layAdContainer;
    public CardView previewCard;
    public GPUImageSharpenFilter sharpenFilter;
    public AlertDialog confirmDialog;
    public RelativeLayout layEmptyState;
    public ImageView closeIcon;
    public ImageView btnBack;
    public RelativeLayout layLoading;
    public ImageView errorIcon;
    public GPUImageGammaFilter gammaFilter;
    public ImageView btnUndo;
    public Button btnDone;
    /**
     * Main-thread handler created in onCreate. onClick and onTouch clear every callback queued on
     * it, and onTouch posts the zoom repeat runnable here.
     */
    public Handler handler;
    public GPUImageColorMatrixFilter colorMatrixFilter;
    public ImageView btnRedo;
    public Button btnNext;
    public EnableViewRunnable enableViewRunnable;
    public GPUImageVignetteFilter vignetteFilter;
    public ImageView btnLayer;
    public Button btnSkip;
    public Runnable autoSaveRunnable;
    public GPUImageFilter grayscaleFilter;
    public ImageView btnLock;
    public LinearLayout footerBar;
    /**
     * Created lazily by getHandler. It carries the debounce reset, the undo and redo re-enable
     * runnables and the delayed pending-action run from onResume. releaseResources sets it to
     * null, and the next getHandler call builds a fresh one.
     */
    public Handler autoSaveHandler;
    public GPUImageSepiaToneFilter sepiaFilter;
    public ImageView btnSetting;
    public ImageView alignLeftIcon;
    public PageChangeListener pageChangeListener;
    public GPUImage3x3ConvolutionFilter convolutionFilter;
    public ImageView btnCanvasZoomOut;
    public ImageView alignCenterIcon;
    public GPUImageColorMatrixFilter colorMatrixFilter2;
    public ImageView btnHowToUse;
    public ImageView alignRightIcon;
    public GPUImageColorBalanceFilter colorBalanceFilter;
    public ImageView btnProLabelBrandKit;
    public ImageView alignJustifyIcon;
    public GPUImageCrosshatchFilter crosshatchFilter;
    public ImageView btnWatermarkReload;
    public ImageView boldIcon;
    public GPUImageColorMatrixFilter colorMatrixFilter3;
    public ImageView btnCloseLayer;
    public ImageView italicIcon;
    public GPUImageSobelEdgeDetectionFilter edgeFilter;
    public ImageView btnAuto;
    public ImageView underlineIcon;
    public GPUImageFilter invertFilter;
    public ImageView btnRatio;
    public ImageView strikeIcon;
    public GPUImageEmbossFilter embossFilter;
    public ImageView copyButton;
    public ImageView bulletIcon;
    public GPUImageKuwaharaFilter kuwaharaFilter;
    public CardView cardContainer;
    public ImageView numberIcon;
    public GPUImagePosterizeFilter posterizeFilter;
    public TextView pageCountText;
    public ImageView blurIcon;
    public GPUImageSobelEdgeDetectionFilter edgeFilter2;
    public TextView fileNameText;
    public ImageView brushIcon;
    public GPUImagePixelationFilter pixelationFilter;
    public TextView saveLabel;
    public ImageView eraserIcon;
    public GPUImageSketchFilter sketchFilter;
    public TextView subtitleText;
    public ImageView flipHorizontalIcon;
    public GPUImageFilter blurFilter;
    public FrameLayout adPlaceholder;
    public ImageView flipVerticalIcon;
    public GPUImageToonFilter toonFilter;
    public ImageView bgTransparentView;
    public ImageView rotateIcon;
    public GPUImageHazeFilter hazeFilter;
    public ImageView bgRatio;
    public ImageView cropIcon;
    public int canvasWidth;
    public GPUImageWhiteBalanceFilter whiteBalanceFilter;
    public ImageView ratioBg;
    public ImageView filterIcon;
    public int canvasHeight;
    public GPUImageMonochromeFilter monochromeFilter;
    public ImageView bgIconView;
    public ImageView maskIcon;
    public GPUImageHighlightShadowFilter highlightShadowFilter;
    public ImageView designIcon;
    public ImageView shadowIcon;
    public GPUImageFilter plainFilter;
    public ImageView shapeIcon;
    public ImageView opacityIcon;
    public GPUImageOpacityFilter opacityFilter;
    public ImageView styleIcon;
    public ImageView spacingIcon;
    /**
     * Set in onAttach to the same object as hostActivity. onClick checks it before starting the
     * settings or guide screens.
     */
    public Activity activity;
    public GPUImage3x3ConvolutionFilter convolutionFilter2;
    public ImageView borderIcon;
    public ImageView colorIcon;
    public int lastPageIndex;
    public AppFileManager storage;
    public GPUImageRGBFilter rgbFilter;
    public ScalableImageView scalableImageView;
    public ImageView fontIcon;
    public ReEditDao reEditDao;
    /**
     * The draft being edited. onCreate points it at the same object as currentPageHelper, and
     * saveDraft and preparePagePreviews read it.
     */
    public MultiPageJsonList multiPageJsonList;
    public MyCardViewNew myCardView;
    public ScrollingPagerIndicator pageIndicator;
    public AdManager adHelper;
    public MultiPageJsonList savedMultiPageJsonList;
    public FrameLayout canvasContainer;
    public TextView counterText;
    public RecyclerView pageRecyclerView;
    public ImageView backButton;
    public DatabaseUtil cardDatabase;
    public LinearLayout bottomToolsContainer;
    public ImageView badgeImage;
    public ViewPager2 viewPager;
    public LinearLayout optionsLayout;
    public RelativeLayout layPageIndicator;
    /**
     * Built once in onCreate with the child fragment manager, so it outlives a recreated view.
     * onViewCreated only appends the pages it does not hold yet.
     */
    public EditorPagerAdapter pagerAdapter;
    public LinearLayoutCompat btnAddText;
    public RelativeLayout layPreview;
    /**
     * Set in onCreate. applyTextStyle gives unselected export labels this font, and the tab
     * methods give selected labels boldFont. While boldFont is null, no label is marked as
     * selected.
     */
    public Typeface regularFont;
    public LinearLayoutCompat btnAddImage;
    public RelativeLayout layZoom;
    public Typeface boldFont;
    public LinearLayoutCompat btnAddStickers;
    public ImageView addPageIcon;
    public AdView bannerAdView;
    public LinearLayoutCompat btnGraphics;
    public ImageView barcodeIcon;
    public LinearLayoutCompat btnTextArt;
    public ProgressBar progressBar;
    public LinearLayoutCompat btnMyUpload;
    public TextView priceText;
    public PreviewThumbnailAdapter pageThumbAdapter;
    public LinearLayoutCompat btnMyArt;
    public TextView dateText;
    public LinearLayoutCompat btnBatchAdd;
    public TextView fontSizeText;
    public RecyclerView.ItemDecoration dragHelper;
    public LinearLayoutCompat btnSmartView;
    public TextView jpegTab;
    public LinearLayoutCompat btnBrandKit;
    public TextView logoTab;
    public LinearLayoutCompat btnWatermark;
    public TextView jpegHintText;
    public AsyncLoader<Boolean> loadTask;
    public LinearLayoutCompat btnEffects;
    public TextView discardLabel;
    public GPUImageBrightnessFilter brightnessFilter;
    public LinearLayoutCompat btnHowItWorks;
    public TextView exportLabel;
    public GPUImageFilter defaultFilter;
    public LinearLayoutCompat btnUndoRedo;
    public LinearLayout showQuality;
    public GPUImageContrastFilter contrastFilter;
    public FrameLayout editorContainer;
    public LinearLayout cornerSliderLayout;
    public GPUImageSaturationFilter saturationFilter;
    public RelativeLayout layBottom;
    /**
     * The export dialog's set-as-default switch. savePreferences reads it. The tab methods check
     * it only when the current choices equal the stored defaults, and showExportDialog then checks
     * it unconditionally.
     */
    public SwitchCompat formatSwitch;
    public GPUImageFilterGroup filterGroup = null;
    public Bitmap bitmapCache = null;
    public Bitmap watermarkBitmap = null;
    /**
     * Page JSON objects in pager order. onViewCreated fills them from the draft, movePage reorders
     * them, and showExportDialog and the share screens read the current page's entry.
     */
    public ArrayList<JsonListObj> pageItems = new ArrayList<>();
    /**
     * Pages collected by exportPages, each carrying its exported file path. savePages stores this
     * list as the draft once every page is written.
     */
    public ArrayList<JsonListObj> exportPageList = new ArrayList<>();
    public ArrayList itemList = new ArrayList<>();
    public PreviewImage pageThumb = new PreviewImage();
    public ArrayList<PreviewImage> pageThumbs = new ArrayList<>();
    public RewardedAdManager rewardHelper = null;
    public ArrayList<String> pageNames = new ArrayList<>();
    public ArrayList<Drawable> pageDrawables = new ArrayList<>();
    /**
     * Cached page fragment set by selectPage. While it is null, getCurrentFragment falls back to
     * page 0 and caches that.
     */
    public Fragment currentFragment = null;
    public int selectedPosition = -1;
    public int exportFormat = 1;
    public int jpegQuality = 70;
    public int sizeMultiplier = 1;
    public int orientation = 0;
    public int selectedTabIndex = 0;
    public String templateName = "";
    public String copyText = "";
    public String fontName = "";
    public String bulletText = "";
    public String imagePath = "";
    public String saveFilePath = "";
    public float filterIntensity = 0.0F;
    public int templateId = -1;
    public int pageCount = 1;
    /**
     * Index of the selected page, set by selectPage, and -1 before any page is selected. savePages
     * also uses it as its page cursor, and exportPages sets it to the page count so that savePages
     * finishes at once.
     */
    public int currentPageIndex = -1;
    public int dragFromPosition = 0;
    public int dragToPosition = 0;
    public int lastDragPosition = 0;
    /**
     * Cursor that preparePagePreviews advances one page per pass. It returns to 0 when the page
     * dialog opens, so the next add-page run starts again at the first page.
     */
    public int previewPageIndex = 0;
    public boolean isPremium = false;
    public boolean isSampleLoaded = false;
    public boolean isFirstLoad = true;
    public boolean isUserEdited = false;
    public boolean isPageChanged = false;
    /**
     * Set by saveDraft and cleared just before either share screen opens.
     */
    public boolean showLastEditDialog = false;
    public boolean isCopyMode = false;
    public boolean isFreshCard = false;
    public boolean isRewardEarned = false;
    public boolean isPanelDisabled = false;
    public boolean formatMatches = false;
    public boolean qualityMatches = false;
    public boolean dimensionMatches = false;
    /**
     * One of the flags isBusy checks. While it or isLoading is true, the guarded buttons show the
     * please-wait toast instead of acting.
     */
    public boolean isSaving = false;
    public boolean isAutoSaveEnabled = true;
    public boolean isExporting = false;

    public ImageView backIcon;
    public DatabaseUtil dataHelper;
    public ImageView backgroundIcon;
    public PageIndicatorHandler pageHandler;
    public ImageLoader viewHelper;
    public ImageView btnBulletNone;
    public ImageView btnBullet1;
    public ImageView btnBullet2;
    public ImageView btnBullet3;
    public ImageView btnBullet4;
    public ImageView btnBullet5;
    public ImageView btnBullet6;
    public ImageView btnBullet7;
    public ImageView btnBullet8;
    public ImageView btnBullet9;
    public TextView titleText;
    public ImageView btnBullet10;
    public ImageView btnBullet11;
    public ImageView btnBullet12;
    public ImageView btnBullet13;
    public ImageView btnBullet14;
    public ImageView btnBullet15;
    public ImageView btnBullet16;
    public ImageView btnBullet17;
    public ImageView btnBullet18;
    public ImageView imgPreview;
    public ImageView btnBullet19;
    public ImageView btnBullet20;
    public ImageView btnBullet21;
    public ImageView btnBullet22;
    public ImageView btnBullet23;
    public LinearLayout bottomBar;
    public ImageView addPageButtonIcon;
    public RelativeLayout bottomActionBar;
    /**
     * Export format chosen in the dialog: 1 JPEG, 2 PNG, 3 PDF, matching the tab switch in
     * showExportDialog. 2 is also the stored default.
     */
    public int selectedFormat = 2;
    /**
     * JPEG quality, 70 unless a stored default says otherwise. exportPages passes it to
     * Bitmap.compress for JPEG files.
     */
    public int selectedQuality = 70;
    /**
     * Size choice for the image formats. 1 marks the original-size label, and 2 marks the HD
     * label, which doubles both sides.
     */
    public int selectedDimension = 1;
    /**
     * PDF quality choice. 0 marks the small-size label and 1 the high-quality label. A value of 1
     * also doubles the page size in exportPages and in the size text of openPdfShareScreen.
     */
    public int highQualityValue = 0;
    public int selectedIndex = 0;
    /**
     * Set by onUserEarnedReward and consumed by onAdClicked, which grants the reward only while
     * this is true.
     */
    public boolean rewardEarned = false;

    /**
     * Pixels per dip for applyBackground's gradient fallback: a side that has not been measured
     * becomes 40 times this value.
     */
    public static float dipScale;
    /**
     * The GPUImage filters from here to cropTools are the instances that applyBackground's
     * named-filter switch configures and applies. onCreate creates them, and releaseResources
     * clears several of them.
     */
    public GPUImageDissolveBlendFilter colorRepo;
    public GPUImageExposureFilter exposureFilter;
    public GPUImageFalseColorFilter adsPresenter;
    public EditorCallbacks editorController;
    public GPUImageGammaFilter backgroundRepo;
    public GPUImageGaussianBlurFilter editorConfig;
    public GPUImageHazeFilter gradientManager;
    public GPUImageHueFilter hueFilter;
    public GPUImageLookupFilter layerState;
    public GPUImageLuminanceThresholdFilter colorRepo2;
    public GPUImageMonochromeFilter fontState;
    public GPUImageOpacityFilter effectRepo;
    public GPUImagePosterizeFilter cropRepo;
    public GPUImageRGBDilationFilter animationRepo;
    public GPUImageSepiaToneFilter maskRepo;
    public GPUImageSobelEdgeDetectionFilter sobelEdgeFilter;
    public GPUImageSobelThresholdFilter borderRepo;
    public GPUImageSolarizeFilter fillManager;
    public GPUImageSphereRefractionFilter filterManager;
    public GPUImageSwirlFilter cropManager;
    public GPUImageToneCurveFilter groupRepo;
    public GPUImageToonFilter filterPanel;
    public ImageView addImageIcon;
    public GPUImageVibranceFilter pageLayoutRepo;
    public GPUImageVignetteFilter animationManager;
    public GPUImageWhiteBalanceFilter effectPanel;
    public ZoomBlurFilter cropTools;
    public MyCardViewNew cardView;
    public ScrollingPagerIndicator pagerIndicator;
    public ImageLoader contextHolder;
    public ImageView iconImage;
    public LinearLayoutCompat toolsLayout;
    public RelativeLayout rootLayout;
    public LinearLayoutCompat menuLayout;
    public LinearLayoutCompat controlsLayout;
    public LinearLayoutCompat actionsLayout;
    public LinearLayoutCompat panelLayout;
    public GPUImageBoxBlurFilter templateHelper;
    public GPUImageBrightnessFilter filterRepo2;
    public FrameLayout containerFrame;
    /**
     * GPUImage renderer that applyBackground creates lazily, only while the host activity is
     * alive. releaseResources drops it.
     */
    public GPUImage currentLayer = null;
    /**
     * The source image after the optional box blur in applyBackground, before any named filter. It
     * becomes the custom filter's result, possibly null, on that path.
     */
    public Bitmap bitmapMain = null;
    /**
     * The blurred image after the named filter has run. releaseResources recycles it.
     */
    public Bitmap backgroundBitmap = null;
    /**
     * The decoded source image in applyBackground. Each type 5 call sets it to null first, so a
     * failed or asynchronous load never reuses an older image.
     */
    public Bitmap bitmapThumb = null;
    /**
     * Filter catalogue built in onCreateView: a "None" entry first, then every category's filters
     * in order. applyBackground matches custom filters by id in this list.
     */
    public ArrayList<ResultCallback2.Result> colorList = new ArrayList<>();
    /**
     * Last strength applyBackground derived from the slider after each filter's own scaling. For
     * example, Exposure at slider 50 stores 0.
     */
    public float filterIntensity_ = 0.0F;
    public int currentPage = 0;
    public boolean isLoading = false;
    public boolean isEdited = false;
    public boolean isPaused = false;
    public boolean isDestroyed = false;

    // ──────────────────────────────
    // Views
    // ──────────────────────────────
    public ScalableImageView previewImage;
    public TextView backLabel;
    public LinearLayout bottomLayout2;
    public FrameLayout adFrame;
    public AlertDialog appDialog;
    public ImageView formatIcon;
    public ProgressBar loadingBar;

    public ImageView btnMaskUndo, btnMaskRedo;
    public ImageView btnSave, btnPreview;
    public ImageView btnAddPage, btnDeletePage, btnDuplicatePage, btnPrevPage, btnNextPage;

    // ──────────────────────────────
    // Fields
    // ──────────────────────────────
    public Activity hostActivity;
    public ViewPager2 pager;
    public ImageView adBadge;
    /**
     * The repeat runnable that onTouch posts when a zoom button goes down. onCreateView creates it
     * and releaseResources drops it.
     */
    public ZoomRepeatRunnable exportOptionsHelper;

    public Bitmap backgroundBitmap2 = null;

    public AdBanner adBanner;

    // Export state
    public int defaultFormat   = 1;
    /**
     * Reset to -1 when the tool panel closes and when dismiss2 runs.
     */
    public int currentTabId    = -1;
    /**
     * Size multiplier for the image share screen text and for image pages in exportPages. 1 keeps
     * the design size and 2 doubles it. prepareShare shows a different waiting message for any
     * value other than 1.
     */
    public int defaultDimension = 1;
    public boolean cardPrintMatches = false;
    public StickerJson stickerState;

    /**
     * Tab id of the tool panel open in frameCenter. showTab adds a new panel only when the id
     * differs; the same id updates the panel already shown. hidePagePanel resets it to -1 so the
     * next tap opens the panel afresh.
     */
    public int selectedTool = -1;
    /** The index of the selected sticker; -1 when none is selected. */
    public int selectedStickerIndex = -1;
    public Bitmap bitmapOverlay = null;
    /**
     * Visibility of the bottom tool bar as last set by setPanelVisible. toggleWithDebounce flips
     * it.
     */
    public boolean panelVisible = false;
    public boolean pendingChanges = false;
    public boolean stickerReplace = false;
    /**
     * True for 500 ms after a toggle. During that time toggleWithDebounce ignores further calls.
     */
    public boolean debouncing = false;
    /**
     * Handed to each new EditorFragment3 panel as its toolEnabled flag.
     */
    public boolean textToolEnabled = true;
    public AdManager adManager;
    public ReEditDao appState;
    public GPUImageFilter editorPresenter;
    public GPUImageFilter effectFilter;
    public GPUImageFilter secondImageHelper;
    public GPUImageFilter editorViewBinding;
    public GPUImageFilter imageFilter;
    public GPUImageFilter editorPanel;
    public GPUImageFilter secondEffectFilter;
    public GPUImageFilter thirdEffectFilter;
    public GPUImageFilter thirdImageHelper;
    public GPUImageFilter cropRepository;
    public GPUImageFilter animationRepository;
    public GPUImageFilter ratioHelper;
    public GPUImageFilter secondFontState;
    public GPUImageFilter editorTemplate;
    public GPUImageFilter borderRepository;
    public GPUImageFilter fourthImageHelper;
    public GPUImageThresholdEdgeDetectionFilter exportManager;
    public GPUImageFilter groupRepository;
    public GPUImageFilter fifthImageHelper;
    public GPUImageFilter secondEditorPanel;
    public GPUImageFilter imageHelper;
    public GPUImageDilationFilter bindingHelper;
    public GPUImageFilter colorRepository;
    public RecyclerView.ItemDecoration itemDecoration;
    public LayerJson currentLayerState = new LayerJson();
    public ArrayList<LayerJson> itemStates = new ArrayList<>();
    public AsyncLoader<Boolean> booleanEvent;
    /**
     * Supplies the filter catalogue JSON in onCreateView and applies custom filters in
     * applyBackground. releaseResources releases it.
     */
    public FilterProcessor currentItem = null;
    /**
     * Shared list handed by reference to each SampleFragment that showTab creates for tab 7.
     */
    public ArrayList sampleItems = new ArrayList<>();
    public ImageView btnDelete;
    public ImageView btnDuplicate;
    public ImageView btnFlipHorizontal;
    public ImageView frameImageView;
    public ImageView btnFlipVertical;
    public ImageView hideIcon;
    public ImageView btnZoomReset;
    public ImageView btnPageAdd;
    public ImageView btnPageDelete;
    public ImageView btnPageSettings;
    public MyCardViewNew cardPreview;
    public LinearLayoutCompat sizeRow;
    public LinearLayoutCompat bgColorRow;
    public ImageView btnCanvasZoomIn;
    public LinearLayoutCompat alignRow;
    public LinearLayoutCompat alignPanel;
    public TextView pageNumberText;

    public ImageView alignIcon;
    public ImageView alignIcon4;
    public ImageView alignLeftIcon2;
    public AppFileManager dataManager;
    public TextView pageCountText2;
    public RecyclerView layerList;
    public RelativeLayout bottomLayout;
    public RelativeLayout emptyStateLayout;
    public int currentPageIndex2 = 0;
    public boolean panelDisabled = false;

    public static int SAMPLE_LIMIT = 3;
    public EditorSettings pageSettings;
    public RelativeLayout layerListContainer;
    public ImageView btnText;
    public int initialWidth;
    public int initialHeight;
    public ScalableImageView mImg;
    public MultiPageJsonList multiPageJson;
    public MyCardViewNew cardExporter;
    /**
     * Draft built by the final pass of savePages from exportPageList, then stored through
     * ReEditDao.
     */
    public MultiPageJsonList pageOptionsRepo;
    public FrameLayout optionsPanel;
    public RecyclerView layerRecyclerView;
    public LinearLayout myLayoutContainer;
    public Typeface fixedFont;
    public AdView adView;
    public AlertDialog loadingDialog;
    public LayerListAdapter layerAdapter;
    public ItemTouchHelper itemTouchHelper;
    public EditorPageFragment editorHelper = null;
    public Bitmap originalBitmap = null;
    public Bitmap scaledBitmap = null;
    /**
     * Layer entries shown in the layer list. setupLayerList reverses them in place, and
     * updateLayerList clears and refills them from the current page.
     */
    public ArrayList layerItems = new ArrayList<>();
    /**
     * Export file type. exportPages writes JPEG only when this is 0 and the export is not a PDF.
     * The share screens turn it into the file-type text, with 2 always reported as PNG.
     */
    public int exportType = 2;
    public int exportQuality = 0;
    /**
     * Set by exportPages to 1 for images and 3 for a PDF. savePages reads it to choose the share
     * screen and stores it in the draft.
     */
    public int multiPageExportType = 0;
    /**
     * Path of the first exported image, set by the final pass of savePages. Both share screens
     * refuse to open while it is empty.
     */
    public String bulletPath = "";
    /**
     * Second path from savePages: the PDF file for a PDF export, otherwise the same image path as
     * bulletPath.
     */
    public String bulletPath2 = "";
    public String sampleImgOpenPath = "";
    /**
     * Row id of this draft in the re-edit store, or -1 when no row exists yet. saveDraft and
     * savePages insert a row and keep its id when the row is missing, then update that row on
     * later saves.
     */
    public int reEditId = -1;
    /**
     * Only while this is true does hideLayerList touch the layer list container and adapter.
     */
    public boolean layerListEnabled = false;
    /**
     * Gate for both share-screen methods, which return at once while it is false. savePages sets
     * it to true before opening one.
     */
    public boolean isActive = true;
    /**
     * Set by onAdClicked after a reward is granted. The next share screen receives it as
     * is_watermark_removed, and then it is cleared.
     */
    public boolean isPremiumLocked = false;
    public boolean pageEdited = false;
    /**
     * Cleared by onAdShown once the rewarded ad appears.
     */
    public boolean adNotYetShown = true;

    // 1 = last action was undo, 2 = last action was redo
    public static int lastHistoryAction = 3;
    public RelativeLayout layerGuideLayout;
    public ImageView zoomIcon;
    /**
     * Cached runnables that re-enable the undo and redo buttons. onClick creates each one on first
     * use and reposts the same instance 150 ms after every tap.
     */
    public EnableViewRunnable enableUndoButtonRunnable;
    public RedoRunnable enableRedoButtonRunnable;
    public ImageView okIcon;
    public ImageView undoButton;
    public ImageView redoButton;
    public EditorActivity editorManager;
    public ImageView settingsIcon;
    public ImageView lockIcon;
    public UploadRepository designRepository;
    public ImageView layersIcon;
    public ScalableImageView zoomImageView;
    public ImageView previewIcon;
    public SessionManager sessionManager;
    public MyCardViewNew cardViewNew;
    public FrameLayout frameLayout;
    public RelativeLayout toolbarLayout;
    public RelativeLayout bottomBarLayout;
    public ImageView copyIcon;
    public LinearLayoutCompat layoutTools;
    public LinearLayoutCompat layoutText;
    public LinearLayoutCompat layoutImage;
    public TextView txtPageNo;
    public LinearLayoutCompat layoutBackground;
    public TextView txtTitle;
    public ImageLoader imageLoader;
    public LinearLayout layoutPageControls;
    public Bitmap resultBitmap = null;
    public Bitmap tempBitmap = null;
    /**
     * Set to 1 by the save button just before requestPermission.
     */
    public int permissionRequestType = 1;
    public String lastCardState = "";
    public String tempResetKey = "";
    public int currentMode = 1;
    public int edgePos = 0;
    public boolean isLayerPanelOpen = false;
    public boolean isDesignChanged = false;
    public boolean isOptionPanelOpen = false;

    public FrameLayout colorPickerView;
    public GPUImageFilter patternRepo;
    public GPUImageFilter styleRepo;
    /**
     * The draft that onCreate loads by re-edit id or creates empty. movePage writes the new page
     * order into it, and saveDraft stores it after a move.
     */
    public MultiPageJsonList currentPageHelper;
    /**
     * Copied from the arguments in onCreate and passed to every page in onViewCreated, together
     * with freshCard and fromMyDesign.
     */
    public int customDesignId = -1;
    public boolean freshCard = false;
    public boolean fromMyDesign = false;
    /**
     * Draft size as stored in the draft and read in onCreate. The export sizes use initialWidth
     * and initialHeight, which come from the first page instead.
     */
    public int mentorWidth;
    public int mentorHeight;
    public LinearLayoutCompat alignRow2;
    public CardView topContainer;
    public FrameLayout dimOverlay;
    public RelativeLayout filterContainer;
    public LinearLayoutCompat cornerPanel;
    public AdView bannerAd;
    public ImageView backIcon2;
    public ImageView alignIcon2;
    public ImageView alignIcon3;
    public RelativeLayout adContainer;
    /**
     * Container (layoutTextFragment) for the tool panel fragments. addTabFragment adds panels into
     * it, showBottomPanel slides it in and hidePagePanel slides it out.
     */
    public FrameLayout frameCenter;
    public LinearLayout bottomPanel;
    public int filterCount = 0; // Track total filters for navigation
    public int filterIndex = 1; // Track current filter index (0 = None, 1+ = actual filters)

    public BannerAdHelper bannerAdHelper;
    public RelativeLayout actionLayout;
    public ImageView toolIcon1;
    public ImageView toolIcon2;
    public Button actionButton1;
    public ImageView toolIcon3;
    public Button actionButton2;
    public EditorCallback fragmentListener;
    public ImageView toolIcon4;
    public Button actionButton3;
    public ImageView toolIcon5;
    public LinearLayout optionIconLayout;
    public Handler repeatHandler;
    public ImageView toolIcon6;
    public ImageView optionIcon1;
    public RepeatRunnable repeatRunnable;
    public ImageView toolIcon7;
    public ImageView optionIcon2;
    public ImageView toolIcon8;
    public ImageView optionIcon3;
    public ImageView toolIcon9;
    public ImageView optionIcon4;
    public ImageView toolIcon10;
    public ImageView optionIcon5;
    public ImageView toolIcon11;
    public ImageView optionIcon6;
    public ImageView toolIcon12;
    public ImageView optionIcon7;
    public ImageView toolIcon13;
    public ImageView optionIcon8;
    public ImageView toolIcon14;
    public ImageView optionIcon9;
    public ImageView optionIcon10;
    public TextView headerText;
    public ImageView optionIcon11;
    public ImageView optionIcon12;
    public ImageView optionIcon13;
    public ImageView optionIcon14;
    public ImageView optionIcon15;
    public ImageView actionIcon1;
    public ImageView optionIcon16;
    public ImageView actionIcon2;
    public ImageView optionIcon17;
    public ImageView actionIcon3;
    public ImageView optionIcon18;
    public ImageView actionIcon4;
    public ImageView optionIcon19;
    public ImageView optionIcon20;
    public ImageView actionIcon5;
    public ImageView optionIcon21;
    public ImageView proBadge1;
    public ImageView optionIcon22;
    public ImageView proBadge2;
    public ImageView optionIcon23;
    public int pressedViewId;
    public ImageView optionIcon24;
    public BaseFragmentActivity host;
    public FrameLayout frameContainer;
    public RecyclerView recyclerView;
    public LinearLayoutCompat toolPanel1;
    public LinearLayoutCompat toolPanel2;
    public LinearLayoutCompat toolPanel3;
    public LinearLayoutCompat toolPanel4;
    public LinearLayoutCompat toolPanel5;
    public LinearLayoutCompat toolPanel6;
    public PageAdapter pageAdapter;
    public LinearLayoutCompat toolPanel7;
    public LinearLayoutCompat toolPanel8;
    public LinearLayoutCompat toolPanel9;
    public LinearLayoutCompat toolPanel10;
    public LinearLayoutCompat toolPanel11;
    public LinearLayoutCompat toolPanel12;
    public LinearLayoutCompat toolPanel13;
    public LinearLayoutCompat toolPanel14;
    public RelativeLayout contentLayout;
    public Bitmap bitmap = null;
    /**
     * Decides what onResume does with a pending item: 3 places pendingText on the page as text,
     * and any other value opens the tab whose id is in pendingAction.
     */
    public int actionType = 2;
    public int sliderValue = 70;
    /**
     * Tab id as text, waiting for the screen to return. applyPendingAction clears it before
     * parsing, so it runs at most once.
     */
    public String pendingAction = "";
    public String pendingText = "";
    /**
     * When true, onResume refreshes the page list adapter.
     */
    public boolean refreshPagesOnResume = false;
    /**
     * False between onPause and onResume.
     */
    public boolean isScreenActive = true;

    /**
     * Called by the pager's page-change callback and after movePage. It caches the page at i2,
     * records the index and then sets the page arrows. backButton is bound to btnPageNext and
     * badgeImage to btnPagePrevious, so the first page dims the previous arrow to alpha 115 and
     * the last page dims the next one. A single page hides both arrows and the indicator.
     */
    public static void selectPage(EditorFragment editorFragment, int i2) {
        EditorPagerAdapter editorPagerAdapter = editorFragment.pagerAdapter;
        // An index at or past the end of the adapter leaves currentFragment null, so forwarded
        // callbacks do nothing until the next selection.
        editorFragment.currentFragment = (editorPagerAdapter == null || editorPagerAdapter.getItemCount() <= i2) ? null : editorFragment.pagerAdapter.createFragment(i2);
        editorFragment.currentPageIndex = i2;
        // The arrows are only touched when both arrow views and the adapter exist. The indicator
        // row has its own null check inside.
        if (editorFragment.backButton != null && editorFragment.badgeImage != null && editorFragment.pagerAdapter != null) {
            if (editorFragment.layPageIndicator != null) {
                if (editorFragment.pagerAdapter.getItemCount() == 1) {
                    editorFragment.layPageIndicator.setVisibility(8);
                } else {
                    editorFragment.layPageIndicator.setVisibility(0);
                }
            }
            // With one page, both arrows are hidden. With two pages, index 0 takes the first-page
            // branch and index 1 the last-page branch, so the middle branch needs at least three
            // pages.
            if (editorFragment.pagerAdapter.getItemCount() == 1) {
                editorFragment.backButton.setVisibility(8);
                editorFragment.badgeImage.setVisibility(8);
            } else {
                int i3 = editorFragment.currentPageIndex;
                // First page: the previous arrow is disabled at alpha 115 and the next arrow is
                // shown enabled at full alpha.
                if (i3 == 0) {
                    editorFragment.badgeImage.setEnabled(false);
                    editorFragment.backButton.setEnabled(true);
                    editorFragment.badgeImage.setImageAlpha(115);
                    editorFragment.backButton.setImageAlpha(255);
                    editorFragment.backButton.setVisibility(0);
                } else if (i3 == editorFragment.pagerAdapter.getItemCount() - 1) {
                    editorFragment.badgeImage.setVisibility(0);
                    editorFragment.badgeImage.setEnabled(true);
                    editorFragment.backButton.setEnabled(false);
                    editorFragment.badgeImage.setImageAlpha(255);
                    editorFragment.backButton.setImageAlpha(115);
                } else {
                    editorFragment.badgeImage.setEnabled(true);
                    editorFragment.backButton.setEnabled(true);
                    editorFragment.backButton.setVisibility(0);
                    editorFragment.badgeImage.setVisibility(0);
                    editorFragment.backButton.setImageAlpha(255);
                    editorFragment.badgeImage.setImageAlpha(255);
                }
            }
        }
        Fragment fragment = editorFragment.currentFragment;
        // Only EditorPageFragment pages get the selection callback. A null or other fragment is
        // skipped.
        if (fragment != null && (fragment instanceof EditorPageFragment)) {
            ((EditorPageFragment) fragment).onPageSelected();
        }
        // The newly selected page resets its tool panels and refreshes undo and redo and its layer
        // list, and the zoom buttons take that page's zoom limits.
        if (editorFragment.getCurrentEditorFragment() != null) {
            editorFragment.getCurrentEditorFragment().resetToolPanels();
            editorFragment.getCurrentEditorFragment().refreshUndoRedo();
            editorFragment.getCurrentEditorFragment().refreshLayerList();
            editorFragment.updatePageArrowAlpha();
        }
        // Each page change disables the copy button and dims it to alpha 128.
        editorFragment.disableCopyButton();
    }

    /** Each page writes its canvas back into its JSON (the design's page list) before the design is stored. */
    public final void writePages() {
        // Called by saveDraft, by the final pass of savePages and by addPage, so the JSON they
        // store or show matches what each canvas holds. Fragments that are not EditorPageFragment
        // are skipped.
        for (int i = 0; pagerAdapter != null && i < pagerAdapter.getItemCount(); i++) {
            if (pagerAdapter.createFragment(i) instanceof EditorPageFragment) {
                ((EditorPageFragment) pagerAdapter.createFragment(i)).writePageJson();
            }
        }
    }

    /**
     * Writes every page's canvas into its JSON, copies the first page's sample image as the draft
     * thumbnail, then upserts. The row at reEditId is updated when it exists; otherwise a row is
     * inserted and its id kept. The flag set at the end applies even when the list is null.
     */
    public static void saveDraft(EditorFragment editorFragment, MultiPageJsonList multiPageJsonList) {
        editorFragment.writePages();
        if (multiPageJsonList != null) {
            // The thumbnail comes from page 0, so the draft must hold at least one page; get(0) on
            // an empty list throws IndexOutOfBoundsException.
            multiPageJsonList.setSampleImage(multiPageJsonList.getJsonListObjArrayList().get(0).getSampleImg());
            DatabaseUtil databaseUtil = editorFragment.cardDatabase;
            if (databaseUtil != null) {
                if (editorFragment.reEditId != -1) {
                    // A stored id whose row has gone, for example after the draft was deleted
                    // elsewhere, falls to the insert branch, which replaces reEditId with the new
                    // row's id.
                    if (databaseUtil.isRecordExist(BusinessCardContentProvider.RE_EDIT_CONTENT_URI, "id", (long) editorFragment.reEditId)) {
                        ReEditDao paletteHelper = editorFragment.getPaletteHelper();
                        String json = GsonHolder.getExposedGson().toJson(multiPageJsonList);
                        paletteHelper.updateReEdit(editorFragment.reEditId, 1, json);
                    } else {
                        // The new row's id comes back as text and is parsed, so the next save
                        // updates this row instead of inserting another.
                        editorFragment.reEditId = Integer.parseInt(editorFragment.getPaletteHelper().insertReEdit(GsonHolder.getExposedGson().toJson(multiPageJsonList)));
                    }
                } else {
                    editorFragment.reEditId = Integer.parseInt(editorFragment.getPaletteHelper().insertReEdit(GsonHolder.getExposedGson().toJson(multiPageJsonList)));
                }
            }
        }
        editorFragment.showLastEditDialog = true;
    }

    @Override
    public final void onTextValueChanged(String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onTextValueChanged(text);
        }
    }

    @Override
    public final void onEditConfirmed() {
        // Assumes the current fragment is a EditorPageFragment. Any other type throws
        // ClassCastException here.
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).onEditConfirmed();
        }
    }

    @Override
    public final void onColorChanged(int color) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onColorChanged(color);
        }
    }

    // Captures the preview of each page in turn; once every page is done, opens the page dialog.
    public final void preparePagePreviews() {
        // The selected page index is copied into a shared static. This is skipped while no page
        // has been selected yet (-1).
        int pageIndex = this.currentPageIndex;
        if (pageIndex != -1) {
            com.core.constants.ApiConstants.noValue = pageIndex;
        }
        String tag = "ApiConstants";
        EditorPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null && adapter.getItemCount() > 0) {
            MultiPageJsonList pageList = this.multiPageJsonList;
            if (pageList != null && pageList.getJsonListObjArrayList() != null && this.multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                this.multiPageJsonList.getJsonListObjArrayList().size();
                // One page is handled per call while previewPageIndex lies inside both the draft's
                // page list and the adapter. Once it passes either end, the else branch opens the
                // page dialog.
                if (this.previewPageIndex < this.multiPageJsonList.getJsonListObjArrayList().size() && this.previewPageIndex < this.pagerAdapter.getItemCount()) {
                    JsonListObj jsonListObj = (JsonListObj) this.multiPageJsonList.getJsonListObjArrayList().get(this.previewPageIndex);
                    if (jsonListObj != null) {
                        Objects.toString(jsonListObj.getBackgroundJson());
                        // A page without a preview original is captured: its overlays are hidden
                        // and a CapturePageRunnable is posted to its preview view. Advancing to
                        // the next page is left to that posted work; this branch does not call
                        // back itself.
                        if (!jsonListObj.getPreviewOriginal()) {
                            EditorPageFragment pageFragment = (EditorPageFragment) this.pagerAdapter.createFragment(this.previewPageIndex);
                            // The page records its snapshot index, and the cursor moves one past
                            // it. For example, page 2 leaves previewPageIndex at 3.
                            pageFragment.snapshotIndex = this.previewPageIndex;
                            this.previewPageIndex = pageFragment.snapshotIndex + 1;
                            ImageView gridOverlayImage = pageFragment.gridOverlayImage;
                            if (gridOverlayImage != null) {
                                gridOverlayImage.setVisibility(8);
                            }
                            View guideLineView = pageFragment.guideLineView;
                            if (guideLineView != null) {
                                guideLineView.setVisibility(8);
                            }
                            ImageView previewImage = pageFragment.previewImage;
                            if (previewImage != null) {
                                previewImage.setVisibility(8);
                            }
                            // Overlay, guide and preview views are hidden and editing is switched
                            // off so the captured image shows only the page content.
                            pageFragment.isEditing = false;
                            View previewView = pageFragment.previewImage;
                            if (previewView != null) {
                                previewView.post(new CapturePageRunnable(pageFragment));
                            }
                        } else {
                            BitmapHistory bitmapCache = BitmapHistory.getInstance();
                            int index = this.previewPageIndex;
                            ArrayList<Bitmap> bitmaps = bitmapCache.bitmaps;
                            if (bitmaps != null) {
                                bitmaps.add(index, null);
                            }
                            this.previewPageIndex++;
                            preparePagePreviews();
                        }
                    }
                } else if (AppUtils.isValidActivity(getActivity()) && isAdded()) {
                    // The cursor returns to 0 so the next add-page run starts again at the first
                    // page. The dialog receives the whole draft and the shared orientation.
                    this.previewPageIndex = 0;
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("multiple_page_json_obj", this.multiPageJsonList);
                        bundle.putInt("orientation", com.core.constants.ApiConstants.defaultPage);
                        PageEditorDialog dialog = new PageEditorDialog();
                        dialog.setStyle(0, com.bg.brochuremaker.R.style.AddNewPageDialogTheme);
                        // The dialog's callbacks come back to this fragment as its
                        // PageEditorListener.
                        dialog.listener = this;
                        dialog.setArguments(bundle);
                        dialog.show(supportFragmentManager, PageEditorDialog.class.getName());
                    }
                }
            }
        }
    }

    @Override
    public final void onOptionSelected(EditorOption option) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onOptionSelected(option);
        }
    }

    @Override
    public final void onOpacityChanged(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onOpacityChanged(value);
        }
    }

    @Override
    public final void onSizeChanged(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onSizeChanged(value);
        }
    }

    // Greys out every bullet button, then highlights the one matching the given bullet (the plain one by default).
    public final void applyBulletStyle(String bullet) {
        // All 24 bullet button fields, btnBulletNone and btnBullet1 to btnBullet23, must be bound
        // before any is reset. If one is missing, the reset step is skipped.
        if (btnBullet1 != null && btnBullet2 != null && btnBullet3 != null && btnBullet4 != null && btnBullet5 != null && btnBullet6 != null && btnBullet7 != null && btnBullet9 != null && btnBullet10 != null && btnBullet11 != null && btnBullet12 != null && btnBullet13 != null && btnBullet14 != null && btnBullet15 != null && btnBullet16 != null && btnBullet17 != null && btnBullet18 != null && btnBullet19 != null && btnBulletNone != null && btnBullet23 != null && btnBullet8 != null && btnBullet20 != null && btnBullet21 != null && btnBullet22 != null) {
            // Each button gets the gray tint and a white background, which is the unselected look.
            // The matching button is then redrawn in the accent colour below.
            btnBulletNone.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBulletNone.setBackgroundColor(Color.WHITE);
            btnBullet1.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet1.setBackgroundColor(Color.WHITE);
            btnBullet2.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet2.setBackgroundColor(Color.WHITE);
            btnBullet3.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet3.setBackgroundColor(Color.WHITE);
            btnBullet4.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet4.setBackgroundColor(Color.WHITE);
            btnBullet5.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet5.setBackgroundColor(Color.WHITE);
            btnBullet6.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet6.setBackgroundColor(Color.WHITE);
            btnBullet7.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet7.setBackgroundColor(Color.WHITE);
            btnBullet8.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet8.setBackgroundColor(Color.WHITE);
            btnBullet9.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet9.setBackgroundColor(Color.WHITE);
            btnBullet10.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet10.setBackgroundColor(Color.WHITE);
            btnBullet11.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet11.setBackgroundColor(Color.WHITE);
            btnBullet12.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet12.setBackgroundColor(Color.WHITE);
            btnBullet13.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet13.setBackgroundColor(Color.WHITE);
            btnBullet14.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet14.setBackgroundColor(Color.WHITE);
            btnBullet15.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet15.setBackgroundColor(Color.WHITE);
            btnBullet16.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet16.setBackgroundColor(Color.WHITE);
            btnBullet17.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet17.setBackgroundColor(Color.WHITE);
            btnBullet18.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet18.setBackgroundColor(Color.WHITE);
            btnBullet19.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet19.setBackgroundColor(Color.WHITE);
            btnBullet20.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet20.setBackgroundColor(Color.WHITE);
            btnBullet21.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet21.setBackgroundColor(Color.WHITE);
            btnBullet22.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet22.setBackgroundColor(Color.WHITE);
            btnBullet23.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet23.setBackgroundColor(Color.WHITE);
        }

        // The same 24 fields and a non-null bullet are required to mark a specific button. A null
        // bullet or a missing field falls to the else branch, which only marks btnBulletNone.
        if (bullet != null && btnBullet1 != null && btnBullet2 != null && btnBullet3 != null && btnBullet4 != null && btnBullet5 != null && btnBullet6 != null && btnBullet7 != null && btnBullet9 != null && btnBullet10 != null && btnBullet11 != null && btnBullet12 != null && btnBullet13 != null && btnBullet14 != null && btnBullet15 != null && btnBullet16 != null && btnBullet17 != null && btnBullet18 != null && btnBullet19 != null && btnBulletNone != null && btnBullet23 != null && btnBullet8 != null && btnBullet20 != null && btnBullet21 != null && btnBullet22 != null) {
            // The bullet string picks the button that onClick sends for it; for example "1." marks
            // btnBullet1 and "*" marks btnBullet15. Any string not listed, including "", marks
            // btnBulletNone.
            switch (bullet) {
                case "*":
                    btnBullet15.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet15.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "-":
                    btnBullet19.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet19.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u00bb":
                    btnBullet18.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet18.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "1)":
                    btnBullet2.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet2.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "1.":
                    btnBullet1.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet1.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                // This case alone uses the select_bkg_pattern_border drawable for its selected
                // background; every other case uses border_app_color_3_per_corner.
                case "A)":
                    btnBullet4.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet4.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                case "A.":
                    btnBullet3.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet3.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "I)":
                    btnBullet8.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet8.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "I.":
                    btnBullet7.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet7.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "a)":
                    btnBullet6.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet6.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "a.":
                    btnBullet5.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet5.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "i)":
                    btnBullet10.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet10.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "i.":
                    btnBullet9.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet9.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2022":
                    btnBullet11.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet11.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u25aa":
                    btnBullet14.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet14.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u25e6":
                    btnBullet12.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet12.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2713":
                    btnBullet21.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet21.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2726":
                    btnBullet22.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet22.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u274f":
                    btnBullet16.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet16.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2756":
                    btnBullet13.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet13.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u279d":
                    btnBullet23.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet23.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u27a0":
                    btnBullet17.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet17.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u27a3":
                    btnBullet20.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet20.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                default:
                    btnBulletNone.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBulletNone.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
            }
        } else if (btnBulletNone != null) {
            btnBulletNone.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            btnBulletNone.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
        }
    }

    @Override
    public final void undo() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().undo();
        }
    }

    @Override
    public final void addText(int textColor, String fontName, boolean isBold) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().addText(textColor, fontName, isBold);
        }
    }

    /**
     * Stores the dialog's choices as the export defaults while the switch is on. Quality is saved
     * only for JPEG (selectedQuality) or PDF (highQualityValue), so choosing PNG leaves the last
     * stored quality. While the switch is off, the defaults return to PNG, quality 70 and original
     * size. The printing count is written as 1 either way.
     */
    public final void savePreferences() {
        if (formatSwitch != null) {
            if (formatSwitch.isChecked()) {
                PrefsStore formatPrefs = PrefsStore.getInstance();
                formatPrefs.editor.putInt("selected_format", selectedFormat);
                formatPrefs.editor.apply();
                if (selectedFormat == 1) {
                    PrefsStore qualityPrefs = PrefsStore.getInstance();
                    qualityPrefs.editor.putInt("selected_quality", selectedQuality);
                    qualityPrefs.editor.apply();
                } else if (selectedFormat == 3) {
                    PrefsStore qualityPrefs = PrefsStore.getInstance();
                    qualityPrefs.editor.putInt("selected_quality", highQualityValue);
                    qualityPrefs.editor.apply();
                }
                // Dimension is saved for every format, even PDF, which has no dimension row in the
                // dialog.
                PrefsStore dimensionPrefs = PrefsStore.getInstance();
                dimensionPrefs.editor.putInt("selected_dimension", selectedDimension);
                dimensionPrefs.editor.apply();
                PrefsStore printPrefs = PrefsStore.getInstance();
                printPrefs.editor.putInt("selected_no_of_card_for_printing", 1);
                printPrefs.editor.apply();
            } else if (!formatSwitch.isChecked()) {
                // Switch off: the stored defaults return to format 2, quality 70 and dimension 1,
                // the same fallbacks the dialog uses when nothing is stored.
                PrefsStore formatPrefs = PrefsStore.getInstance();
                formatPrefs.editor.putInt("selected_format", 2);
                formatPrefs.editor.apply();
                PrefsStore qualityPrefs = PrefsStore.getInstance();
                qualityPrefs.editor.putInt("selected_quality", 70);
                qualityPrefs.editor.apply();
                PrefsStore dimensionPrefs = PrefsStore.getInstance();
                dimensionPrefs.editor.putInt("selected_dimension", 1);
                dimensionPrefs.editor.apply();
                PrefsStore printPrefs = PrefsStore.getInstance();
                printPrefs.editor.putInt("selected_no_of_card_for_printing", 1);
                printPrefs.editor.apply();
            }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        // Only the flag is kept; onAdClicked reads it to decide whether the reward is granted.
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
     * Shows bitmap in imgPreview. A null or recycled bitmap is ignored, so the preview keeps
     * whatever it showed before.
     */
    public final void setPreviewBitmap(Bitmap bitmap) {
        Objects.toString(bitmap);
        if (imgPreview != null && bitmap != null && !bitmap.isRecycled()) {
            imgPreview.setImageBitmap(bitmap);
        }
    }

    /**
     * Unlike most forwarders, this casts getCurrentFragment() directly, so a current fragment that
     * is not an EditorPageFragment throws ClassCastException instead of being skipped.
     */
    @Override
    public final void redo() {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).redo();
        }
    }

    /**
     * Hides titleText, which is bound to the bullets pro label, once the ad-free purchase is
     * recorded, and shows it otherwise. onResume calls this each time the screen returns.
     */
    public final void updateResultVisibility() {
        if (titleText != null) {
            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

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

    /**
     * Casts getCurrentFragment() without a type check, so the page must be an EditorPageFragment.
     */
    @Override
    public final void setFontStyle(Pair<String, Boolean> fontStyle, int textSize) {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setFontStyle(fontStyle, textSize);
        }
    }

    public final class PagerListener implements ScrollingPagerIndicator.PagerAttacher<ViewPager2> {
        public final EditorFragment fragment = EditorFragment.this;
        public PageIndicatorHandler indicatorItem;
    }

    /**
     * Paints a background preview according to bgtype. 1 loads temp into addImageIcon, 2 paints a
     * solid colour, 3 draws a gradient from item, 4 passes null to setPreviewBitmap, 5 loads an
     * image, filters it into imgPreview and tints addImageIcon, and 6 clears the view. Type 5
     * reads its blur, filter and tint settings from EditorDefaults statics rather than from
     * parameters. Other bgtype values do nothing.
     */
    public final void applyBackground(String temp, String bgcolor, GradientItem item, int bgtype) {
        // Every branch runs inside one try. Any Throwable, including IllegalArgumentException from
        // Color.parseColor on a malformed colour, goes to rethrow, so it surfaces unchecked.
        try {
            // image loaded from a path
            if(bgtype == 1)
            {
                // An empty path or a missing loader leaves the view unchanged.
                if(temp.length() >0 && contextHolder != null)
                {
                    if(addImageIcon != null) {
                        addImageIcon.setBackgroundColor(Color.TRANSPARENT);
                        contextHolder.loadImage(addImageIcon, temp, new ImageLoadCallback());
                    }
                }
            }
            // solid color
            else if (bgtype == 2)
            {
                if(!bgcolor.isEmpty())
                {
                    // A colour without a leading "#" gets one before parsing, so a bare hex string
                    // still parses.
                    if(!bgcolor.startsWith("#"))
                    {
                        bgcolor = CommonUtils2.getBuilder("#", bgcolor);
                    }
                    if(addImageIcon != null) {
                        addImageIcon.setImageBitmap(null);
                        // The image and any request the loader holds for the view are cleared
                        // before the colour is painted, so a pending image cannot cover it.
                        contextHolder.clear(addImageIcon);
                        addImageIcon.setBackgroundColor(Color.parseColor(bgcolor));
                    }
                }
            }
            // gradient
            else if(bgtype == 3)
            {

                if(addImageIcon != null) {
                    if (item != null) {

                        float myViewWidth = addImageIcon.getWidth();
                        float myViewHeight = addImageIcon.getHeight();

                        // A view not measured yet reports 0. Either side then falls back to 40
                        // dips, for example 120 px when dipScale is 3.
                        if (myViewHeight == 0) {
                            myViewHeight = (dipScale * 40);
                        }
                        if (myViewWidth == 0) {
                            myViewWidth = (dipScale * 40);
                        }

                        addImageIcon.setImageBitmap(null);
                        contextHolder.clear(addImageIcon);
                        // Gradient type 0 is linear and type 2 is a sweep, both at item's angle.
                        // Type 1 is radial. Any other type leaves the view cleared with no
                        // gradient.
                        if (item.getGradientType() == 0) {
                            GradientBuilder linearGradient = GradientBuilder.linear();
                            linearGradient.setAngle(item.getAngle());
                            linearGradient.setColors(ActivityUtils.toColorArray(item.getColorList()));
                            linearGradient.into(addImageIcon);


                        } else if (item.getGradientType() == 1) {

                            // A radius of zero or less becomes 100 percent. The pixel radius is
                            // that percentage of the shorter side; for example, a 200 x 120 view
                            // at 50 percent gives 60.
                            if (item.getGradientRadius() <= 0f) {
                                item.setGradientRadius(100f);
                            }
                            float mSize = Math.min(myViewWidth, myViewHeight);
                            float radius = (mSize * item.getGradientRadius()) / 100f;
                            GradientBuilder linearGradient = GradientBuilder.radial(radius);
                            linearGradient.setColors(ActivityUtils.toColorArray(item.getColorList()));
                            linearGradient.into(addImageIcon);

                        } else if (item.getGradientType() == 2) {
                            GradientBuilder linearGradient = GradientBuilder.sweep();
                            linearGradient.setAngle(item.getAngle());
                            linearGradient.setColors(ActivityUtils.toColorArray(item.getColorList()));
                            linearGradient.into(addImageIcon);


                        }
                    }
                }
            }
            else if(bgtype == 4)
            {
                setPreviewBitmap(null);
            }
            // image with blur, filter and color overlay applied
            else if(bgtype == 5) {
                // Cleared first, so the steps below see either this call's decoded image or
                // nothing.
                bitmapThumb = null;
                if (temp.length() > 0 && contextHolder != null) {
                    if (addImageIcon != null) {
                        addImageIcon.setBackgroundColor(Color.TRANSPARENT);
                        // Remote and file URIs load asynchronously through the loader's listeners.
                        // On that path bitmapThumb is still null below, so this call applies only
                        // the colour overlay.
                        if (temp.startsWith("http://") || temp.startsWith("https://") || temp.startsWith("file://")) {
                            contextHolder.loadBitmap(temp, new ImageLoadSuccessListener(this), new ImageLoadErrorListener(), Priority.IMMEDIATE);
                        } else {
                            // any other path is read from the assets
                            if (ActivityUtils.isActivityAlive(hostActivity)) {
                                // Any other path is opened from the app's assets. An IOException
                                // is printed and leaves bitmapThumb null, and the stream is closed
                                // in finally either way.
                                InputStream stream2 = null;

                                try {
                                    stream2 = hostActivity.getResources().getAssets().open(temp);
                                    bitmapThumb = BitmapFactory.decodeStream(stream2);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (stream2 != null)
                                        try {
                                            stream2.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                }
                            }
                        }

                        // The renderer is created only while the activity is alive. Without it,
                        // the filtering below is skipped entirely.
                        if(currentLayer == null && ActivityUtils.isActivityAlive(hostActivity))
                        {
                            currentLayer = new GPUImage(hostActivity);
                        }

                        if(currentLayer != null) {

                            if (bitmapThumb != null && !bitmapThumb.isRecycled()) {
                                // A positive selectedShapeIndex applies a box blur of index times
                                // 0.01; for example, 25 gives blur size 0.25. Zero or less uses
                                // the decoded image unblurred.
                                if(EditorDefaults.selectedShapeIndex > 0)
                                {
                                    float blurpos2 = EditorDefaults.selectedShapeIndex * 0.01f;
                                    templateHelper.setBlurSize(blurpos2);
                                    currentLayer.setFilter(templateHelper);
                                    bitmapMain = currentLayer.getBitmapWithFilterApplied(bitmapThumb);
                                }
                                else
                                {
                                    bitmapMain = bitmapThumb;
                                }

                                // A non-empty filter name in textContent selects one named
                                // GPUImage filter. The slider value in brightness is scaled
                                // differently for each filter.
                                if(EditorDefaults.textContent != null && !EditorDefaults.textContent.isEmpty())
                                {
                                    final int filterIntensity = EditorDefaults.brightness;

                                    if (currentLayer == null && ActivityUtils.isActivityAlive(hostActivity)) {
                                        currentLayer = new GPUImage(hostActivity);
                                    }

                                    if (currentLayer != null) {
                                        // The renderer is reset to a plain filter first. A name
                                        // that matches no case, or a case whose filter field is
                                        // null, therefore renders the image unchanged.
                                        currentLayer.setFilter(new GPUImageFilter());

                                        if (EditorDefaults.textContent != null && !EditorDefaults.textContent.isEmpty()) {
                                            switch (EditorDefaults.textContent) {
                                                case "SobelThreshold":
                                                    float strength = filterIntensity * 0.01f;
                                                    filterIntensity_ = strength;
                                                    if (borderRepo != null) {
                                                        borderRepo.setThreshold(strength);

                                                        currentLayer.setFilter(borderRepo);

                                                    }
                                                    break;
                                                case "LookUp":
                                                    // Centred on slider 50: 0.03 times 50 minus 1.5
                                                    // gives intensity 0.
                                                    strength = (0.03f * filterIntensity) - 1.5f;
                                                    filterIntensity_ = strength;
                                                    if (layerState != null) {
                                                        layerState.setIntensity(strength);
                                                        currentLayer.setFilter(layerState);
                                                    }
                                                    break;
                                                case "Crosshatch":
                                                    // A very small scale: slider 100 gives a line width
                                                    // of 0.009 against a fixed hatch spacing of 0.03.
                                                    strength = 0.00009f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (crosshatchFilter != null) {
                                                        crosshatchFilter.setCrossHatchSpacing(0.03f);
                                                        crosshatchFilter.setLineWidth(strength);

                                                        currentLayer.setFilter(crosshatchFilter);
                                                    }

                                                    break;
                                                case "ThresholdEdge":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (exportManager != null) {
                                                        exportManager.setThreshold(strength);
                                                        currentLayer.setFilter(exportManager);
                                                    }
                                                    break;
                                                case "Exposure":
                                                    // Centred on slider 50: 0.1 times 50 minus 5 gives
                                                    // exposure 0.
                                                    strength = (0.1f * filterIntensity) - 5f;
                                                    filterIntensity_ = strength;
                                                    if (exposureFilter != null) {
                                                        exposureFilter.setExposure(strength);
                                                        currentLayer.setFilter(exposureFilter);
                                                    }
                                                    break;
                                                case "Brightness":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (filterRepo2 != null) {
                                                        filterRepo2.setBrightness(strength);

                                                        currentLayer.setFilter(filterRepo2);
                                                    }
                                                    break;
                                                case "Contrast":
                                                    strength = 0.04f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (contrastFilter != null) {
                                                        contrastFilter.setContrast(strength);

                                                        currentLayer.setFilter(contrastFilter);
                                                    }
                                                    break;
                                                case "SepiaTone":
                                                    strength = 0.05f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (maskRepo != null) {
                                                        maskRepo.setIntensity(strength);

                                                        currentLayer.setFilter(maskRepo);
                                                    }
                                                    break;
                                                case "Haze":
                                                    // Centred on slider 50: 0.06 times 50 minus 3 gives
                                                    // haze distance 0, with the slope fixed at 0.1.
                                                    strength = (0.06f * filterIntensity) - 3f;

                                                    filterIntensity_ = strength;
                                                    if (gradientManager != null) {

                                                        gradientManager.setDistance(strength);

                                                        gradientManager.setSlope(0.1f);

                                                        currentLayer.setFilter(gradientManager);
                                                    }
                                                    break;
                                                case "SphereRefraction":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (filterManager != null) {

                                                        // The radius stays at 0.3, and the slider sets only
                                                        // the refractive index, for example 0.5 at slider
                                                        // 50.
                                                        filterManager.setRadius(0.3f);

                                                        filterManager.setRefractiveIndex(strength);

                                                        currentLayer.setFilter(filterManager);
                                                    }
                                                    break;
                                                case "Swiri":
                                                    strength = 0.05f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (cropManager != null) {
                                                        cropManager.setAngle(strength);

                                                        currentLayer.setFilter(cropManager);
                                                    }
                                                    break;
                                                case "Vignette":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (animationManager != null) {

                                                        animationManager.setVignetteCenter(new PointF(0.5f, 0.5f));

                                                        // The vignette always ends 0.3 beyond its start. For
                                                        // example, slider 20 gives a start of 0.2 and an end
                                                        // of 0.5.
                                                        animationManager.setVignetteStart(strength);

                                                        animationManager.setVignetteEnd(strength + 0.3f);

                                                        currentLayer.setFilter(animationManager);

                                                    }
                                                    break;
                                                case "Gamma":
                                                    strength = 0.03f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (backgroundRepo != null) {
                                                        backgroundRepo.setGamma(strength);
                                                        currentLayer.setFilter(backgroundRepo);
                                                    }
                                                    break;
                                                case "Posterise":
                                                    // Slider 50 gives 2.55 times 50 plus 1, which is
                                                    // 128.5; the int cast makes 128 colour levels.
                                                    strength = (2.55f * filterIntensity) + 1f;
                                                    filterIntensity_ = strength;
                                                    if (cropRepo != null) {
                                                        cropRepo.setColorLevels((int) (strength));

                                                        currentLayer.setFilter(cropRepo);
                                                    }
                                                    break;
                                                case "Hue":
                                                    // Slider 100 gives a hue of 90.
                                                    strength = (0.9f * filterIntensity);
                                                    filterIntensity_ = strength;
                                                    if (hueFilter != null) {

                                                        hueFilter.setHue(strength);

                                                        currentLayer.setFilter(hueFilter);

                                                    }
                                                    break;
                                                case "ToneCurve":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (groupRepo != null) {

                                                        // The curve points are fixed, so the slider changes
                                                        // only filterIntensity_, not the curve.
                                                        PointF point1 = new PointF(0.0f, 0.35f);
                                                        PointF point2 = new PointF(0.4f, 0.6f);
                                                        PointF point3 = new PointF(0.65f, 0.1f);
                                                        PointF[] pointArray = new PointF[]{point1, point2, point3};
                                                        groupRepo.setRgbCompositeControlPoints(pointArray);

                                                        currentLayer.setFilter(groupRepo);

                                                    }
                                                    break;
                                                case "Toon":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (filterPanel != null) {
                                                        filterPanel.setThreshold(strength);
                                                        currentLayer.setFilter(filterPanel);
                                                    }
                                                    break;
                                                case "Opacity":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (effectRepo != null) {
                                                        effectRepo.setOpacity(strength);
                                                        currentLayer.setFilter(effectRepo);
                                                    }
                                                    break;
                                                case "WhiteBalance":
                                                    // The temperature stays at 6000, and the slider sets
                                                    // only the tint, for example 128 at slider 50.
                                                    strength = 2.56f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (effectPanel != null) {
                                                        effectPanel.setTemperature(6000f);

                                                        effectPanel.setTint(strength);

                                                        currentLayer.setFilter(effectPanel);
                                                    }

                                                    break;
                                                case "ZoomBlur":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (cropTools != null) {

                                                        cropTools.setBlurSize(strength);
                                                        currentLayer.setFilter(cropTools);

                                                    }
                                                    break;
                                                case "DissolveBlend":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (colorRepo != null) {
                                                        colorRepo.setMix(strength);
                                                        currentLayer.setFilter(colorRepo);
                                                    }

                                                    break;
                                                case "GaussianBlur":
                                                    // Slider 50 gives a Gaussian blur size of 3.5.
                                                    strength = 0.07f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (editorConfig != null) {
                                                        editorConfig.setBlurSize(strength);
                                                        currentLayer.setFilter(editorConfig);
                                                    }

                                                    break;
                                                case "Luminance":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (colorRepo2 != null) {
                                                        colorRepo2.setThreshold(strength);

                                                        currentLayer.setFilter(colorRepo2);
                                                    }
                                                    break;
                                                case "Solarize":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (fillManager != null) {
                                                        fillManager.setThreshold(strength);
                                                        currentLayer.setFilter(fillManager);

                                                    }

                                                    break;
                                                case "Vibrance":

                                                    strength = 0.02f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (pageLayoutRepo != null) {
                                                        pageLayoutRepo.setVibrance(strength);

                                                        currentLayer.setFilter(pageLayoutRepo);
                                                    }
                                                    break;
                                                case "Emboss":
                                                    strength = 0.04f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (embossFilter != null) {
                                                        embossFilter.setIntensity(strength);

                                                        currentLayer.setFilter(embossFilter);
                                                    }

                                                    break;
                                                case "BoxBlur":
                                                    strength = 0.03f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (templateHelper != null) {
                                                        templateHelper.setBlurSize(strength);

                                                        currentLayer.setFilter(templateHelper);
                                                    }
                                                    break;
                                                case "Dilation":
                                                    // A new filter is built on every call, because the
                                                    // radius is given at construction. Slider 50 gives
                                                    // 2.5, which the int cast makes radius 2.
                                                    strength = (0.03f * filterIntensity) + 1f;
                                                    filterIntensity_ = strength;

                                                    bindingHelper = new GPUImageDilationFilter((int) strength);

                                                    currentLayer.setFilter(bindingHelper);
                                                    break;
                                                case "RGBDilation":
                                                    strength = (0.03f * filterIntensity) + 1f;
                                                    filterIntensity_ = strength;

                                                    // As with Dilation, a fresh filter is built on each
                                                    // call with radius (int)(0.03 times slider plus 1).
                                                    animationRepo = new GPUImageRGBDilationFilter((int) strength);

                                                    currentLayer.setFilter(animationRepo);
                                                    break;
                                                case "Monochrome":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (fontState != null) {

                                                        // Slider 40 gives the colour {0.4, 0.45, 0.3, 0.4}
                                                        // at full intensity 1.0.
                                                        fontState.setColor(new float[]{strength, 0.45f, 0.3f, strength});
                                                        fontState.setIntensity(1.0f);

                                                        currentLayer.setFilter(fontState);
                                                    }
                                                    break;
                                                case "RGB":
                                                    // Slider 50 gives 3. Red takes 3, green 3 / 2.5 =
                                                    // 1.2 and blue 3 / 1.8, about 1.67.
                                                    strength = 1f + (0.04f * filterIntensity);
                                                    filterIntensity_ = strength;
                                                    if (rgbFilter != null) {
                                                        rgbFilter.setGreen(strength / 2.5f);
                                                        rgbFilter.setRed(strength);
                                                        rgbFilter.setBlue(strength / 1.8f);

                                                        currentLayer.setFilter(rgbFilter);
                                                    }
                                                    break;
                                                case "SobelEdge":
                                                    strength = 0.05f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (sobelEdgeFilter != null) {
                                                        sobelEdgeFilter.setLineSize(strength);
                                                        currentLayer.setFilter(sobelEdgeFilter);
                                                    }
                                                    break;
                                                case "FalseColor":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (adsPresenter != null) {
                                                        // Slider 60 gives strength 0.6, so the first colour
                                                        // is {0.15, 0.3, 0.2} and the second {0.01, 0.2,
                                                        // 0.2}.
                                                        float[] colorPair = new float[]{strength / 4f, 0.3f, strength / 3f, 0.01f, strength / 3f, strength / 3f};
                                                        adsPresenter.setFirstColor(new float[]{colorPair[0], colorPair[1], colorPair[2]});
                                                        adsPresenter.setSecondColor(new float[]{colorPair[3], colorPair[4], colorPair[5]});
                                                        currentLayer.setFilter(adsPresenter);
                                                    }
                                                    break;
                                                case "Kuwahara":
                                                    strength = 0.03f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (kuwaharaFilter != null) {
                                                        // The radius is cast to int, so slider 50 gives
                                                        // radius 1 and any slider below 34 gives 0.
                                                        kuwaharaFilter.setRadius((int) strength);
                                                        currentLayer.setFilter(kuwaharaFilter);
                                                    }
                                                    break;
                                                case "ColorBalance":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (colorBalanceFilter != null) {
                                                        // Slider 40 gives strength 0.4: highlights {0.2,
                                                        // 0.3, 0.1} and midtones {0.1, 0.3, 0.1}, with
                                                        // luminosity preserved. The shadows stay fixed.
                                                        float[] f1 = {strength / 2f, 0.3f, strength / 4f};
                                                        colorBalanceFilter.setHighlights(f1);

                                                        f1 = new float[]{0.1f, 0.3f, strength / 4f};
                                                        colorBalanceFilter.setMidtones(f1);
                                                        colorBalanceFilter.setPreserveLuminosity(true);

                                                        f1 = new float[]{0f, 0.1f, 0.2f};
                                                        colorBalanceFilter.setShowdows(f1);

                                                        currentLayer.setFilter(colorBalanceFilter);
                                                    }
                                                    break;

                                                default:
                                                    break;

                                            }
                                        }
                                    }

                                    // The named filter runs on the blurred image. When the result
                                    // is null or recycled, the preview shows the decoded source
                                    // instead.
                                    if (currentLayer != null) {
                                        Bitmap cloneBitmap = bitmapMain;
                                        if (cloneBitmap != null && !cloneBitmap.isRecycled()) {
                                            Objects.toString(bitmapMain);

                                            backgroundBitmap = currentLayer.getBitmapWithFilterApplied(bitmapMain);

                                            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {

                                                setPreviewBitmap(backgroundBitmap);
                                            } else {
                                                setPreviewBitmap(bitmapThumb);
                                            }

                                        }
                                    }

                                }
                                else {
                                    // With no named filter, a custom filter is used when
                                    // lastColorInt holds an id. Null or -1 means none, and the
                                    // blurred image is shown as it is.
                                    Bitmap cloneBitmap = bitmapMain;
                                    if (cloneBitmap != null && !cloneBitmap.isRecycled()) {
                                        Objects.toString(bitmapMain);
                                        if (EditorDefaults.lastColorInt != null && EditorDefaults.lastColorInt != -1) {
                                            if(bitmapMain != null && !bitmapMain.isRecycled())
                                            {
                                                if(currentItem != null) {
                                                    // stays null when no custom filter has the selected id
                                                    Bitmap filteredBitmap = null;
                                                    try {
                                                        // Linear search of colorList by id. The first match
                                                        // is applied with textAlignIndex as its extra
                                                        // argument, and the search stops there.
                                                        for (ResultCallback2.Result filterItem : colorList) {
                                                            if (filterItem.getId().equals(EditorDefaults.lastColorInt)) {
                                                                filteredBitmap = currentItem.applyFilter(filterItem, bitmapMain, EditorDefaults.textAlignIndex);
                                                                break;
                                                            }
                                                        }
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                        final String exp = ActivityUtils.buildErrorMessage("getBitmapfromCustomFilterName()", "NoClassDefFoundError in jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary");
                                                        if (FirebaseCrashlytics.getInstance() != null) {
                                                            StringHelpers.recordCrash(exp, FirebaseCrashlytics.getInstance());
                                                        }
                                                    }
                                                    // bitmapMain takes the custom result, which is null
                                                    // when no entry matched. Because setPreviewBitmap
                                                    // ignores null, the preview then keeps its previous
                                                    // image.
                                                    bitmapMain = filteredBitmap;
                                                    setPreviewBitmap(filteredBitmap);
                                                }else{
                                                    setPreviewBitmap(bitmapMain);
                                                }
                                            }

                                        } else {
                                            setPreviewBitmap(bitmapMain);
                                        }

                                    }
                                }
                            }
                        }

                        // color overlay whose alpha is scaled by the opacity percentage
                        if (EditorDefaults.templateName != null && !EditorDefaults.templateName.isEmpty()) {
                            // The overlay colour comes from templateName, with its alpha scaled by
                            // the opacity percentage. For example, alpha 255 at opacity 50 gives
                            // round(127.5) = 128. An empty name removes any tint.
                            int color = Color.parseColor(EditorDefaults.templateName);
                            int alpha = Math.round(EditorDefaults.opacity * 0.01f * Color.alpha(color));
                            int red = Color.red(color);
                            int green = Color.green(color);
                            int blue = Color.blue(color);
                            addImageIcon.setColorFilter(Color.argb(alpha, red, green, blue));
                        } else {
                            addImageIcon.clearColorFilter();
                        }



                    }
                }

            }
            // clears the background
            else if(bgtype == 6)
            {
                // Type 6 makes the view transparent and drops its image and any load the loader
                // holds for it.
                if(addImageIcon != null) {
                    addImageIcon.setBackgroundColor(Color.TRANSPARENT);
                    addImageIcon.setImageBitmap(null);
                    contextHolder.clear(addImageIcon);
                }

            }
        } catch (Throwable thrown) {
            // rethrow throws unchecked exceptions itself and returns a wrapped RuntimeException
            // for checked ones, which is thrown here.
            throw rethrow(thrown);
        }
    }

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

    /**
     * Casts getCurrentFragment() directly, so a non-page fragment throws ClassCastException here.
     */
    @Override
    public final void deselect() {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).deselect();
        }
    }

    /**
     * Once loading ends, the progress bar is hidden and a rewarded ad is requested with this
     * fragment as its callback, as long as the host activity is still valid.
     */
    @Override
    public final void onLoadingFinished() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(hostActivity)) {
            AdManager.getInstance().showRewardedAd(this, hostActivity);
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

    /**
     * PDF tab: shows the quality row (footerBar is bound to pdfQualityType) and hides the
     * dimension row. It then marks the PDF label and either the small-size or the high-quality
     * label. The default switch is checked only when format, PDF quality and printing count all
     * equal the stored defaults.
     */
    public final void selectPdfTab() {
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            updateProBadges(true);
            if (footerBar != null && bottomLayout2 != null) {
                footerBar.setVisibility(View.VISIBLE);
                bottomLayout2.setVisibility(View.GONE);
            }
            if (dateText != null && boldFont != null) {
                dateText.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, dateText);
                dateText.setTypeface(boldFont);
            }
            // highQualityValue 0 marks the small-size label and 1 the high-quality label. Any
            // other value marks neither.
            if (highQualityValue == 0 && saveLabel != null && boldFont != null) {
                saveLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, saveLabel);
                saveLabel.setTypeface(boldFont);
            } else if (highQualityValue == 1 && exportLabel != null && boldFont != null) {
                exportLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, exportLabel);
                exportLabel.setTypeface(boldFont);
            }
            // When the stored format differs, only formatMatches is cleared. The quality and print
            // flags keep older values, but the switch still ends up off.
            if (PrefsStore.getInstance().prefs.getInt("selected_format", 2) == selectedFormat) {
                formatMatches = true;
                qualityMatches = PrefsStore.getInstance().prefs.getInt("selected_quality", 70) == highQualityValue;
                cardPrintMatches = PrefsStore.getInstance().prefs.getInt("selected_no_of_card_for_printing", 1) == 1;
            } else { formatMatches = false; }
            if (formatSwitch != null) formatSwitch.setChecked(formatMatches && qualityMatches && cardPrintMatches);
        }
    }

    /**
     * PNG tab: hides the quality row and shows the dimension row. The default switch here depends
     * only on the format and the dimension.
     */
    public final void selectPngTab() {
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            updateProBadges(true);
            if (footerBar != null && bottomLayout2 != null) {
                footerBar.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
            }
            if (fileNameText != null && boldFont != null) {
                fileNameText.setBackgroundResource(R.drawable.bg_2_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, fileNameText);
                fileNameText.setTypeface(boldFont);
            }
            // selectedDimension 1 marks the original-size label and 2 the HD label. Any other
            // value marks neither.
            if (selectedDimension == 1 && backLabel != null && boldFont != null) {
                backLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, backLabel);
                backLabel.setTypeface(boldFont);
            } else if (selectedDimension == 2 && discardLabel != null && boldFont != null) {
                discardLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, discardLabel);
                discardLabel.setTypeface(boldFont);
            }
            if (PrefsStore.getInstance().prefs.getInt("selected_format", 2) == selectedFormat) {
                formatMatches = true;
                dimensionMatches = PrefsStore.getInstance().prefs.getInt("selected_dimension", 1) == selectedDimension;
            } else { formatMatches = false; }
            if (formatSwitch != null) formatSwitch.setChecked(formatMatches && dimensionMatches);
        }
    }

    /**
     * JPEG tab: shows the dimension row, like PNG, but the default switch also needs the stored
     * quality to equal selectedQuality.
     */
    public final void selectJpegTab() {
        if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
            updateProBadges(true);
            if (footerBar != null && bottomLayout2 != null) {
                footerBar.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.VISIBLE);
            }
            if (jpegTab != null && boldFont != null) {
                jpegTab.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, jpegTab);
                jpegTab.setTypeface(boldFont);
            }
            if (selectedDimension == 1 && backLabel != null && boldFont != null) {
                backLabel.setBackgroundResource(R.drawable.bg_1_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, backLabel);
                backLabel.setTypeface(boldFont);
            } else if (selectedDimension == 2 && discardLabel != null && boldFont != null) {
                discardLabel.setBackgroundResource(R.drawable.bg_3_export_screen_selected);
                ListUtils.setTextColorFromRes(hostActivity, R.color.white, discardLabel);
                discardLabel.setTypeface(boldFont);
            }
            if (PrefsStore.getInstance().prefs.getInt("selected_format", 2) == selectedFormat) {
                formatMatches = true;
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
        if (pager != null) {
            // Swiping is allowed only with more than one page. With one page, or no adapter, it is
            // always switched off.
            if (pagerAdapter != null && pagerAdapter.getItemCount() > 1) {
                pagerAdapter.getItemCount();
                pager.setUserInputEnabled(enabled);
            } else {
                pager.setUserInputEnabled(false);
            }
        }
    }

    /**
     * Builds and shows the export dialog. It binds the dialog's labels into fields, writes the
     * current page's original and doubled sizes, loads the stored defaults, clears every label's
     * selected look and then selects the stored format's tab. Does nothing unless the activity is
     * valid and the fragment is added.
     */
    public final void showExportDialog() {
        if (!ActivityUtils.isActivityValid(hostActivity) || !isAdded()) return;
        // An ad banner dialog still showing is dismissed first, so the two do not stack.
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

        // The size labels are filled only when currentPageIndex is valid for both the adapter and
        // pageItems. Otherwise they keep their layout text.
        if (currentPageIndex != -1 && pagerAdapter != null && currentPageIndex < pagerAdapter.getItemCount() && pageItems != null && pageItems.size() > 0 && currentPageIndex < pageItems.size()) {
            JsonListObj item = pageItems.get(currentPageIndex);
            if (item != null && backLabel != null && discardLabel != null) {
                // A 500 x 700 page reads "Original (500 X 700)" here and "HD (1000 X 1400)" on the
                // next label.
                backLabel.setText("Original (".concat(String.valueOf((int) (item.getWidth() * 1.0f))).concat(" X ").concat(String.valueOf((int) (item.getHeight() * 1.0f))).concat(")"));
                discardLabel.setText("HD (".concat(String.valueOf((int) (item.getWidth() * 2.0f))).concat(" X ").concat(String.valueOf((int) (item.getHeight() * 2.0f))).concat(")"));
            }
        }

        // The stored quality is read into the JPEG field for format 1 or the PDF field for format
        // 3. PNG leaves both quality fields untouched.
        selectedFormat = PrefsStore.getInstance().prefs.getInt("selected_format", 2);
        if (selectedFormat == 1) selectedQuality = PrefsStore.getInstance().prefs.getInt("selected_quality", 70);
        else if (selectedFormat == 3) highQualityValue = PrefsStore.getInstance().prefs.getInt("selected_quality", 70);
        selectedDimension = PrefsStore.getInstance().prefs.getInt("selected_dimension", 1);
        // Every label is reset to the unselected look before the tab method marks the chosen ones.
        applyTextStyle();

        switch (selectedFormat) {
            case 1: { selectJpegTab(); break; }
            case 2: { selectPngTab(); break; }
            case 3: { selectPdfTab(); break; }
        }
        // Checked after the tab method has run, so the match result computed there is replaced and
        // the dialog always opens with the switch on.
        if (formatSwitch != null) formatSwitch.setChecked(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setView(vv);
        appDialog = builder.create();
        appDialog.show();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (appDialog.getWindow() != null) appDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        appDialog.setCanceledOnTouchOutside(false);

        // The listener classes receive this fragment and, for the tabs, the dialog view plus an
        // index from 0 to 2 that tells them which option in their row was tapped.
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
        // A null or empty names list changes nothing.
        if (names == null || names.size() <= 0) return;
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i) == null || pageNames == null) continue;
            // Names already present are skipped, so adding the same thumbnails twice keeps one
            // entry each. A new name's drawable is added only when one exists at the same index.
            if (!pageNames.contains(names.get(i))) {
                pageNames.add(names.get(i));
                if (drawables != null && drawables.size() > i && drawables.get(i) != null) pageDrawables.add(drawables.get(i));
            }
        }
    }

    /**
     * Shows the pro badges only while the ad-free purchase is absent and existence is true.
     * formatIcon is bound to the PDF badge and bulletIcon to the HD badge. The HD badge is shown
     * only for JPEG or PNG, because PDF has no dimension row.
     */
    public final void updateProBadges(boolean existence) {
        if (!PrefsStore.getInstance().isPurchasedAdFree() && existence) {
            if (formatIcon != null) formatIcon.setVisibility(View.VISIBLE);
            if (bulletIcon != null) {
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
            // The page is marked as having its bottom panel open even when the panel is already
            // visible and the method returns next.
            if (getCurrentFragment() != null) ((EditorPageFragment) getCurrentFragment()).bottomPanelVisible = true;
            if (frameCenter != null && frameCenter.getVisibility() == View.VISIBLE) return;
            if (ActivityUtils.isActivityValid(hostActivity) && isAdded() && frameCenter != null) {
                Animation slideUp;
                // Orientation 1 is portrait, which slides the panel up from the bottom. Landscape
                // slides it in from the right.
                if (hostActivity.getResources().getConfiguration().orientation == 1) slideUp = AnimationUtils.loadAnimation(hostActivity, R.anim.bottom_to_top_enter_anim);
                else slideUp = AnimationUtils.loadAnimation(hostActivity, R.anim.right_to_left_enter_anim);
                if (frameCenter != null) { frameCenter.setVisibility(View.VISIBLE); frameCenter.startAnimation(slideUp); }
            }
        } catch (Throwable t) { t.printStackTrace(); }
    }

    public final void addTabFragment(Fragment fragment) {
        try {
            if (!ActivityUtils.isActivityValid(getActivity()) || !isAdded()) return;
            // The back stack of the manager from getFragmentManager() is emptied first, so only
            // one tool panel stays stacked.
            try { FragmentManager fragmentManager = getFragmentManager(); if (fragmentManager != null) while (fragmentManager.getBackStackEntryCount() > 0) fragmentManager.popBackStackImmediate(); }
            catch (Throwable t) { t.printStackTrace(); }
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // The panel is added to the activity's manager inside layoutTextFragment and
                // tagged with its class name, which is how showTab finds it again.
                // commitAllowingStateLoss lets the commit run even after state is saved, at the
                // cost of losing it on restore.
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim);
                transaction.addToBackStack(fragment.getClass().getName());
                transaction.add(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                transaction.commitAllowingStateLoss();
                showBottomPanel();
            }
        } catch (Throwable t) { t.printStackTrace(); }
    }

    /**
     * Opens the tool panel or screen for tab id i. 3, 6, 7, 11 and 13 add a panel the first time
     * and update the panel already shown on a repeat tap. 9 always adds a new PageFragment. 4, 8
     * and 12 start a picker activity. Any other id does nothing.
     */
    public final void showTab(int i, Bundle bundle) {
        boolean z;
        switch (i) {
            case 3:
                // A repeat tap on the same tab finds the existing panel by its class-name tag and
                // hands it the new arguments. A missing panel means nothing happens.
                if (selectedTool != 3) {
                    selectedTool = 3;
                    EditorFragment3 editorFragment3 = new EditorFragment3();
                    editorFragment3.listener = this;
                    editorFragment3.toolEnabled = textToolEnabled;
                    editorFragment3.setArguments(bundle);
                    addTabFragment(editorFragment3);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        EditorFragment3 editorFragment32 = (EditorFragment3) supportFragmentManager.findFragmentByTag(EditorFragment3.class.getName());
                        if (editorFragment32 != null) {
                            editorFragment32.updateArguments(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 4:
                int i2 = EditorDefaults.selectedGradientIndex;
                selectedTool = 4;
                if (ActivityUtils.isActivityValid(this.hostActivity) && isAdded()) {
                    // A logged-in user on layer type 18 opens the cloud uploads and layer type 6
                    // opens My Art. Everything else opens the sticker catalogue, which also
                    // receives the sticker_replace flag.
                    if (SessionManager.getInstance().isLoggedIn() && EditorDefaults.defaultLayer == 18) {

                        Intent intent = new Intent(this.hostActivity, CloudMyUploadsActivityPortrait.class);

                        Bundle bundleExtras = new Bundle();
                        bundleExtras.putInt("orientation", ApiConstants.defaultPage);
                        bundleExtras.putInt("logo_sticker_type", EditorDefaults.defaultLayer);
                        intent.putExtra("bundle", bundleExtras);
                        this.hostActivity.startActivityForResult(intent, 1712);
                    } else if (EditorDefaults.defaultLayer == 6) {
                        Intent intent = new Intent(this.hostActivity, MyArtActivityPortrait.class);

                        Bundle bundleExtras = new Bundle();
                        bundleExtras.putInt("orientation", ApiConstants.defaultPage);
                        bundleExtras.putInt("logo_sticker_type", EditorDefaults.defaultLayer);
                        intent.putExtra("bundle", bundleExtras);
                        this.hostActivity.startActivityForResult(intent, 1712);
                    } else {
                        Intent stickerActivityIntent = new Intent(this.hostActivity, StickerActivityPortrait.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("orientation", ApiConstants.defaultPage);
                        bundle2.putBoolean("sticker_replace", stickerReplace);
                        bundle2.putInt("logo_sticker_type", EditorDefaults.defaultLayer);
                        stickerActivityIntent.putExtra("bundle", bundle2);
                        this.hostActivity.startActivityForResult(stickerActivityIntent, 1712);
                    }
                }
                // The replace flag is consumed on every call, even when no activity was started.
                stickerReplace = false;
                return;
            case 6:
                if (selectedTool != 6) {
                    selectedTool = 6;
                    StickerEditFragment stickerEditFragment = new StickerEditFragment();
                    stickerEditFragment.callbacks = this;
                    stickerEditFragment.setArguments(bundle);
                    addTabFragment(stickerEditFragment);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager2 = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager2 != null) {
                        StickerEditFragment stickerEditFragment2 = (StickerEditFragment) supportFragmentManager2.findFragmentByTag(StickerEditFragment.class.getName());
                        if (stickerEditFragment2 != null) {
                            stickerEditFragment2.restoreFragmentState(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 7:
                if (selectedTool != 7) {
                    // The sample panel gets the current canvas size, or 0 by 0 when there is no
                    // page or canvas view.
                    float width = 0.0f;
                    float height = 0.0f;
                    if (getCurrentEditorFragment() != null) {
                        if (getCurrentEditorFragment().canvasView != null) {
                            width = getCurrentEditorFragment().canvasView.getWidth();
                        }
                        if (getCurrentEditorFragment().canvasView != null) {
                            height = getCurrentEditorFragment().canvasView.getHeight();
                        }
                    }
                    Bundle bundle3 = new Bundle();
                    SampleFragment sampleFragment = new SampleFragment();
                    sampleFragment.listener = this;
                    sampleFragment.items = this.sampleItems;
                    String str4 = EditorDefaults.shapeName;
                    // The sample panel has text when shapeName is non-empty, or otherwise when
                    // textAlignment is non-empty.
                    if (str4 == null || str4.isEmpty()) {
                        String str5 = EditorDefaults.textAlignment;
                        z = str5 != null && !str5.isEmpty();
                    } else {
                        z = true;
                    }
                    sampleFragment.hasText = z;
                    bundle3.putFloat("sample_width", width);
                    bundle3.putFloat("sample_height", height);
                    sampleFragment.setArguments(bundle3);
                    addTabFragment(sampleFragment);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager3 = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager3 != null) {
                        SampleFragment sampleFragment2 = (SampleFragment) supportFragmentManager3.findFragmentByTag(SampleFragment.class.getName());
                        if (sampleFragment2 != null) {
                            String str6 = EditorDefaults.shapeName;
                            if (str6 == null || str6.isEmpty()) {
                                String str7 = EditorDefaults.textAlignment;
                                z = str7 != null && !str7.isEmpty();
                            } else {
                                z = true;
                            }
                            sampleFragment2.setHasText(z);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 8:
                selectedTool = 8;
                // The same account check picks between the cloud uploads and My Art, both launched
                // with the current layer type.
                if (SessionManager.getInstance().isLoggedIn()) {

                    Intent intent = new Intent(this.hostActivity, CloudMyUploadsActivityPortrait.class);

                    Bundle bundleExtras = new Bundle();
                    bundleExtras.putInt("orientation", ApiConstants.defaultPage);
                    bundleExtras.putInt("logo_sticker_type", EditorDefaults.defaultLayer);
                    intent.putExtra("bundle", bundleExtras);
                    this.hostActivity.startActivityForResult(intent, 1712);
                } else {
                    Intent intent = new Intent(this.hostActivity, MyArtActivityPortrait.class);

                    Bundle bundleExtras = new Bundle();
                    bundleExtras.putInt("orientation", ApiConstants.defaultPage);
                    bundleExtras.putInt("logo_sticker_type", EditorDefaults.defaultLayer);
                    intent.putExtra("bundle", bundleExtras);
                    this.hostActivity.startActivityForResult(intent, 1712);
                }
                return;
            case 9:
                PageFragment pageFragment = new PageFragment();
                pageFragment.listener = this;
                pageFragment.setArguments(bundle);
                addTabFragment(pageFragment);
                return;
            case 11:
                if (selectedTool != 11) {
                    selectedTool = 11;
                    EditorFragment2 editorFragment2 = new EditorFragment2();
                    editorFragment2.listener = this;
                    editorFragment2.setArguments(bundle);
                    addTabFragment(editorFragment2);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager4 = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager4 != null) {
                        EditorFragment2 editorFragment22 = (EditorFragment2) supportFragmentManager4.findFragmentByTag(EditorFragment2.class.getName());
                        if (editorFragment22 != null) {
                            editorFragment22.updateArguments(bundle);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 12:
                selectedTool = 12;

                // Started from this fragment, so the result comes to this fragment's
                // onActivityResult. The other launches go through hostActivity, so their results
                // reach the activity.
                startActivityForResult(new Intent(this.hostActivity, SmartViewSearchActivity.class), 1812);
                return;
            case 13:
                if (selectedTool != 13) {
                    selectedTool = 13;
                    FontSelectFragment fontSelectFragment = new FontSelectFragment();
                    fontSelectFragment.brandKitDataSource = this;
                    fontSelectFragment.setArguments(bundle);
                    addTabFragment(fontSelectFragment);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager5 = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager5 != null) {
                        FontSelectFragment fontSelectFragment2 = (FontSelectFragment) supportFragmentManager5.findFragmentByTag(FontSelectFragment.class.getName());
                        if (fontSelectFragment2 != null) {
                            fontSelectFragment2.updateArguments(bundle);
                            fontSelectFragment2.refreshList();
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                return;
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

    public final void updatePageArrowAlpha() {
        // Called from selectPage after every page change, so the zoom buttons reflect the new
        // page's zoom limits.
        if (getCurrentEditorFragment() != null) {
            ImageView imageView = this.btnCanvasZoomIn;
            if (imageView != null) {
                // Each zoom button drops to alpha 128, about half of the opaque 255, once the zoom
                // level reaches its limit, and returns to full alpha inside the range. Assumes the
                // current fragment is an EditorPageFragment.
                imageView.setImageAlpha(((EditorPageFragment) getCurrentFragment()).getZoomLevel() >= getCurrentEditorFragment().getMaxZoomLevel() ? 128 : 255);
            }
            ImageView imageView2 = this.btnCanvasZoomOut;
            if (imageView2 != null) {
                imageView2.setImageAlpha(((EditorPageFragment) getCurrentFragment()).getZoomLevel() <= getCurrentEditorFragment().getMinZoomLevel() ? 128 : 255);
            }
        }
    }

    @Override
    public final void hideToolbar() {
        // Casts without checking, so the page must be an EditorPageFragment.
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

    /**
     * Runs from both onDestroy and onDetach, so it must tolerate a second pass. The bitmaps are
     * recycled once and then nulled, and the later null checks skip them. It also puts many
     * EditorDefaults statics back to their starting values, so the next editor session begins
     * clean. After it runs, hostActivity is null.
     */
    public final void releaseResources() {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().removeCallbacks();
            AdManager.getInstance().cancelTimer();
        }
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }
        if (this.contextHolder != null) {
            this.contextHolder = null;
        }
        if (this.adManager != null) {
            this.adManager = null;
        }
        if (this.autoSaveHandler != null) {
            this.autoSaveHandler = null;
        }
        if (this.appState != null) {
            this.appState = null;
        }
        if (this.cardDatabase != null) {
            this.cardDatabase = null;
        }
        this.backIcon = null;
        this.copyButton = null;
        this.boldIcon = null;
        this.btnLock = null;
        this.btnLayer = null;
        this.btnUndo = null;
        this.brushIcon = null;
        this.previewCard = null;
        this.previewImage = null;
        this.frameImageView = null;
        this.hideIcon = null;
        this.btnCloseLayer = null;
        this.cardPreview = null;
        this.bottomBar = null;
        this.btnAddText = null;
        this.btnAddImage = null;
        this.sizeRow = null;
        this.bgColorRow = null;
        this.alignRow = null;
        this.alignPanel = null;
        this.btnGraphics = null;
        this.btnSmartView = null;
        this.fileNameText = null;
        this.priceText = null;
        this.btnTextArt = null;
        this.btnMyArt = null;
        this.appState = null;
        this.cardDatabase = null;
        this.itemList = null;
        this.itemDecoration = null;
        this.currentLayerState = null;
        this.itemStates = null;
        this.handler = null;
        this.exportOptionsHelper = null;
        // These statics outlive the fragment, so they are reset here rather than left for the next
        // editor instance.
        EditorDefaults.textContent = "";
        EditorDefaults.templateName = "";
        EditorDefaults.shapeName = "";
        EditorDefaults.imagePath = "";
        EditorDefaults.brightness = 0;
        EditorDefaults.opacity = 50;
        EditorDefaults.selectedShapeIndex = 0;
        EditorDefaults.lineSpacing = 1;
        EditorDefaults.cornerRadius = 3;
        EditorDefaults.textAlignment = "";
        EditorDefaults.lastColorInt = -1;
        EditorDefaults.skewY = 0.0f;
        EditorDefaults.shadowColorName = "";
        EditorDefaults.selectedBrush = null;
        EditorDefaults.defaultFont = "";
        EditorDefaults.defaultBrightness = 50;
        EditorDefaults.defaultContrast = 50;
        EditorDefaults.defaultBorderWidth = 8.0f;
        EditorDefaults.defaultCornerRadius = 8.0f;
        EditorDefaults.defaultFillColor = -16777216;
        EditorDefaults.startColorCopy = EditorDefaults.defaultStartColor;
        EditorDefaults.endColorCopy = EditorDefaults.defaultEndColor;
        EditorDefaults.gradientEndX = 20;
        // Each bitmap is recycled and then nulled, so the second pass of this method finds nothing
        // to recycle.
        if (bitmapMain != null) {
            bitmapMain.recycle();
            bitmapMain = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (bitmapThumb != null) {
            bitmapThumb.recycle();
            bitmapThumb = null;
        }
        if (backgroundBitmap2 != null) {
            backgroundBitmap2.recycle();
            backgroundBitmap2 = null;
        }
        if (this.bitmapOverlay != null) {
            this.bitmapOverlay.recycle();
            this.bitmapOverlay = null;
        }
        if (currentLayer != null) {
            currentLayer = null;
        }
        // Any load still running is cancelled, and the filter processor is released.
        AsyncLoader<Boolean> booleanEvent = this.booleanEvent;
        if (booleanEvent != null) {
            booleanEvent.cancel();
        }
        FilterProcessor filterProcessor = this.currentItem;
        if (filterProcessor != null) {
            filterProcessor.release();
        }
        if (adManager != null) {
            adManager = null;
        }
        if (this.itemList != null) {
            if (this.itemList.size() > 0) {
                this.itemList.clear();
            }
            this.itemList = null;
        }
        if (itemDecoration != null) {
            itemDecoration = null;
        }
        if (currentLayerState != null) {
            currentLayerState = null;
        }
        if (itemStates != null) {
            itemStates = null;
        }
        if (templateHelper != null) {
            templateHelper = null;
        }
        if (imageHelper != null) {
            imageHelper = null;
        }
        if (colorBalanceFilter != null) {
            colorBalanceFilter = null;
        }
        if (editorPresenter != null) {
            editorPresenter = null;
        }
        if (crosshatchFilter != null) {
            crosshatchFilter = null;
        }
        if (bindingHelper != null) {
            bindingHelper = null;
        }
        if (colorRepository != null) {
            colorRepository = null;
        }
        if (embossFilter != null) {
            embossFilter = null;
        }
        if (effectFilter != null) {
            effectFilter = null;
        }
        if (editorViewBinding != null) {
            editorViewBinding = null;
        }
        if (secondImageHelper != null) {
            secondImageHelper = null;
        }
        if (imageFilter != null) {
            imageFilter = null;
        }
        if (editorPanel != null) {
            editorPanel = null;
        }
        if (secondEffectFilter != null) {
            secondEffectFilter = null;
        }
        if (kuwaharaFilter != null) {
            kuwaharaFilter = null;
        }
        if (layerState != null) {
            layerState = null;
        }
        if (thirdEffectFilter != null) {
            thirdEffectFilter = null;
        }
        if (fontState != null) {
            fontState = null;
        }
        if (thirdImageHelper != null) {
            thirdImageHelper = null;
        }
        if (cropRepository != null) {
            cropRepository = null;
        }
        if (animationRepository != null) {
            animationRepository = null;
        }
        if (ratioHelper != null) {
            ratioHelper = null;
        }
        if (secondFontState != null) {
            secondFontState = null;
        }
        if (editorTemplate != null) {
            editorTemplate = null;
        }
        if (borderRepository != null) {
            borderRepository = null;
        }
        if (fourthImageHelper != null) {
            fourthImageHelper = null;
        }
        if (templateStore != null) {
            templateStore = null;
        }
        if (cropManager != null) {
            cropManager = null;
        }
        if (exportManager != null) {
            exportManager = null;
        }
        if (groupRepository != null) {
            groupRepository = null;
        }
        if (filterPanel != null) {
            filterPanel = null;
        }
        if (fifthImageHelper != null) {
            fifthImageHelper = null;
        }
        if (animationManager != null) {
            animationManager = null;
        }
        if (secondEditorPanel != null) {
            secondEditorPanel = null;
        }
        if (cropTools != null) {
            cropTools = null;
        }
    }

    @Override
    public final void setScale(float f) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applyScale(f);
        }
    }

    public final void toggleWithDebounce() {
        // Taps within 500 ms of a toggle are ignored, and the flag is cleared by a runnable posted
        // to getHandler.
        if (!debouncing) {
            setPanelVisible(!panelVisible);
            debouncing = true;
            getHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    EditorFragment.this.debouncing = false;
                }
            }, 500L); // 500ms delay to prevent fast taps
        }
    }

    /**
     * Snapshot of a drawable sticker in unscaled canvas units (mapped points and sizes divided by
     * the view scale): the saved form that the duplicate path and the page's JSON use.
     */
    public static StickerJson stickerJsonOf(StickerView view, Sticker currentSticker) {
        boolean z2 = currentSticker instanceof DrawableSticker;
        // The cast is unconditional, so currentSticker must be a DrawableSticker; any other type
        // throws ClassCastException here, before the later instanceof checks.
        DrawableSticker drawableSticker = (DrawableSticker) currentSticker;
        Drawable constantState = null;
        double d3 = 0.0d;
        StickerJson drawable = new StickerJson();
        if (z2) {
            ((DrawableSticker) currentSticker).showSticker();
        }
        drawable.setId(currentSticker.getId());
        drawable.setStickerType(currentSticker.getStickerType());
        drawable.setStickerIndex(currentSticker.getIndex());
        // Positions and sizes are divided by the view's scale. For example, a mapped x of 300 at
        // scaleX 1.5 is stored as 200.
        drawable.setXPos(currentSticker.getMappedBoundPoints()[0] / view.getScaleX());
        drawable.setYPos(currentSticker.getMappedBoundPoints()[1] / view.getScaleY());
        drawable.setWidth(currentSticker.getCurrentWidth() / view.getScaleX());
        drawable.setHeight(currentSticker.getCurrentHeight() / view.getScaleY());
        Drawable originalDrawable = drawableSticker.getOriginalDrawable();
        // The drawable is copied through its constant state and mutated, so later changes to the
        // copy do not touch the original. A drawable without constant state is stored as null.
        drawable.setDrawable(originalDrawable.getConstantState() != null
                ? originalDrawable.getConstantState().newDrawable().mutate() : constantState);
        drawable.setStickerVisible(currentSticker.isStickerVisible());
        drawable.setStickerLock(currentSticker.isStickerLock());
        drawable.setDrawingSticker(currentSticker.isDrawingSticker());
        drawable.setStickerImage(currentSticker.getUrl());
        // -2 means no colour and is stored as "", which restoreSticker skips.
        drawable.setColor(currentSticker.getColor() == -2 ? "" : ActivityUtils.toHexColor(currentSticker.getColor()));
        drawable.setStickerMaskColor(currentSticker.getStickerMaskColor() == -2 ? "" : ActivityUtils.toHexColor(currentSticker.getStickerMaskColor()));
        drawable.setStickerMaskObGradientColor(currentSticker.getStickerMaskObGradientColor());
        drawable.setStickerColorChange(currentSticker.isStickerColorChange());
        drawable.setOpacity((int) (z2 ? drawableSticker.getOpacity() : 100.0f));
        drawable.setIsFree(currentSticker.getIsFree());
        // NaN rotations are stored as 0.
        drawable.setXAngle(!Double.isNaN(currentSticker.getXrotate()) ? (double) currentSticker.getXrotate() : 0.0d);
        drawable.setYAngle(!Double.isNaN(currentSticker.getYrotate()) ? (double) currentSticker.getYrotate() : 0.0d);
        drawable.setIsFlipHorizontal(currentSticker.isStickerFlipHorizontally());
        drawable.setIsFlipVertical(currentSticker.isStickerFlipVertically());
        currentSticker.isShadowEnable();
        drawable.setShadowEnable(currentSticker.isShadowEnable());
        drawable.setShadowRadius(currentSticker.getStickerShadowBlurRadius());
        // Shadow offsets are scaled by the sticker scale and divided by the view scale only when
        // the sticker is not rotated and shadows are off. Otherwise the raw offsets are stored.
        if (drawable.getXAngle().doubleValue() == 0.0d && drawable.getYAngle().doubleValue() == 0.0d && !drawable.getShadowEnable()) {
            drawable.setShadowWidth((currentSticker.getCurrentScaleX() * currentSticker.getStickerShadowDx()) / view.getScaleX());
            drawable.setShadowHeight((currentSticker.getCurrentScaleY() * currentSticker.getStickerShadowDy()) / view.getScaleY());
        } else {
            drawable.setShadowWidth(currentSticker.getStickerShadowDx());
            drawable.setShadowHeight(currentSticker.getStickerShadowDy());
        }
        drawable.setShadowColor(ActivityUtils.toHexColor(currentSticker.getStickerShadowColor()));
        drawable.setShadowOpacity(currentSticker.getStickerShadowOpacity());
        drawable.setFilterName(currentSticker.getStickerFilterName());
        drawable.setFilterValue(currentSticker.getStickerFilterValue());
        drawable.setBrightness(currentSticker.getStickerBrightnessChange());
        drawable.setContrast(currentSticker.getStickerContrastChange());
        drawable.setExposure(currentSticker.getStickerExposureChange());
        drawable.setSaturation(currentSticker.getStickerSaturationChange());
        drawable.setWarmth(currentSticker.getStickerWarmthChange());
        drawable.setSharpness(currentSticker.getStickerSharpnessChange());
        drawable.setHighlights(currentSticker.getStickerHighlightChange());
        drawable.setVignette(currentSticker.getStickerVignetteChange());
        drawable.setBlurValue(currentSticker.getStickerBlurChange());
        drawable.setMaskImage(currentSticker.getMaskImage());
        drawable.setBlendFilter(currentSticker.getStickerBlendFilter());
        double currentAngle = currentSticker.getCurrentAngle();
        drawable.setAngle(!Double.isNaN(currentAngle) ? currentAngle : d3);
        drawable.setReEdited(Boolean.TRUE);
        // The full 3 x 3 transform matrix is kept as nine floats.
        float[] values = new float[9];
        if (z2) {
            drawableSticker.getMatrix().getValues(values);
        } else if (currentSticker instanceof DrawableSticker) {
            ((DrawableSticker) currentSticker).getMatrix().getValues(values);
        }
        drawable.setValues(values);
        drawable.toString();
        // The sticker was shown while it was read; its own visibility flag now decides whether it
        // stays shown or is hidden again.
        if (z2) {
            if (currentSticker.isStickerVisible()) {
                drawableSticker.showSticker();
            } else {
                drawableSticker.hideSticker();
            }
        }
        currentSticker.isStickerVisible();
        return drawable;
    }

    /**
     * An SVG sticker drawn from a copy of an infographic's template data, width2 by height2, with
     * its id: for the duplicate path, a page's svg_json and the smart view's result.
     */
    public static SvgDrawableSticker svgStickerOf(EditorPageFragment editorFragment, TemplateData source, float width2, float height2, int opacity, int i3) throws Exception {
        editorFragment.prepareForTemplate();
        // Works on a clone, so the source template stays unchanged.
        TemplateData clone = source.clone();
        SvgImage fromString = SvgImage.fromString(editorFragment.getTemplateJsonString(clone));
        // The SVG is sized one pixel smaller than the picture it is drawn into. For example, a 200
        // x 100 sticker renders an SVG of 199 x 99 into a 200 x 100 picture.
        fromString.setWidth(width2 - 1.0f);
        fromString.setHeight(height2 - 1.0f);
        fromString.setOpacity(opacity);
        editorFragment.applySvgTemplate(fromString, clone.getTemplateJson());
        PictureDrawable pictureDrawable = new PictureDrawable(fromString.renderToPicture(Math.round(width2), Math.round(height2)));
        SvgDrawableSticker sticker = new SvgDrawableSticker(pictureDrawable, (int) width2, (int) height2);
        sticker.setId(i3);
        sticker.setSVG(fromString);
        // A failure to attach the template data is printed, and the sticker is still returned
        // without it.
        try {
            sticker.setInfographicJson(clone);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return sticker;
    }

    /**
     * A DrawableSticker made from a saved sticker (its drawable, image, flags and colours), restored
     * onto targetView at (xPos, yPos) of a width by height canvas by a posted StickerRestoreTask.
     */
    public static void restoreSticker(StickerView targetView, StickerJson drawable, int index, float xPos, float yPos, float width, float height) {
        // The copy is built at the saved width and height, then takes the saved image URL, flags
        // and opacity.
        DrawableSticker drawableSticker2 = new DrawableSticker(drawable.getDrawable(), drawable.getWidth().floatValue(), drawable.getHeight().floatValue());
        drawableSticker2.setUrl(drawable.getStickerImage());
        drawableSticker2.setStickerVisible(drawable.getStickerVisible());
        drawableSticker2.setStickerLock(drawable.getStickerLock());
        drawableSticker2.setDrawingSticker(drawable.isDrawingSticker());
        ((Sticker) drawableSticker2).setAlpha(drawable.getOpacity());
        drawableSticker2.setIsFree(drawable.getIsFree());
        drawableSticker2.setStickerColorChange(drawable.getStickerColorChange());
        // Null or empty color strings, including the -2 case of
        // stickerJsonOf, leave the copy's color untouched.
        if (!(drawable.getColor() == null || drawable.getColor().isEmpty())) {
            drawableSticker2.setColor(Color.parseColor(ActivityUtils.normalizeColor(drawable.getColor())));
        }
        if (!(drawable.getStickerMaskColor() == null || drawable.getStickerMaskColor().isEmpty())) {
            drawableSticker2.setStickerMaskColor(Color.parseColor(ActivityUtils.normalizeColor(drawable.getStickerMaskColor())));
        }
        if (drawable.getStickerMaskObGradientColor() != null) {
            drawableSticker2.setStickerMaskObGradientColor(drawable.getStickerMaskObGradientColor());
        }
        // The offset unit and the saved angle are passed to the posted StickerRestoreTask, which
        // places the sticker.
        float offsetUnit = EditorPageFragment.STICKER_OFFSET_UNIT;
        double angle = drawable.getAngle();
        targetView.viewWidth = width;
        targetView.viewHeight = height;
        // Posting defers placement until the view handles its pending work. The view's width and
        // height fields are set first so the task sees the canvas size.
        targetView.post(new StickerRestoreTask(targetView, drawableSticker2, drawable, index, xPos, yPos, width, height, offsetUnit, angle, false));
    }

    // Duplicates the selected sticker of the current page, shifted by a small offset.
    public final void applyStickerEdits() {
        if (getCurrentEditorFragment() != null) {
            EditorPageFragment editorFragment = getCurrentEditorFragment();
            // The duplicate is shifted by ten offset units on each axis, and only a visible
            // selected sticker is copied.
            float offset = EditorPageFragment.STICKER_OFFSET_UNIT * 10.0f;
            Sticker visibleSticker = editorFragment.selectedSticker;
            if (visibleSticker != null && visibleSticker.isStickerVisible()) {
                editorFragment.stickerEdited = true;
                // These EditorDefaults flags are cleared before the copy is made.
                EditorDefaults.isShadowEnabled = false;
                EditorDefaults.isGlowEnabled = false;
                EditorDefaults.isOutlineEnabled = false;
                EditorDefaults.isTextEnabled = false;
                EditorDefaults.isImageEnabled = false;
                EditorDefaults.isAutoSave = false;
                Sticker selectedSticker = editorFragment.selectedSticker;
                // Text stickers are rebuilt from their text item and placed at the shifted
                // position, at once when the view is laid out and through a posted task otherwise.
                if (selectedSticker instanceof StickerSource) {
                    Sticker stickerSource = editorFragment.stickerView.getCurrentSticker();
                    if (stickerSource != null && (stickerSource instanceof StickerSource)) {
                        editorFragment.stickerCounter++;
                        BrushStyle stickerText = editorFragment.stickerView.getTextItem((StickerSource) stickerSource);
                        StickerSource newSticker = editorFragment.buildStickerFromItem(stickerText);
                        StickerView stickerView = editorFragment.stickerView;
                        int index = editorFragment.stickerCounter;
                        float xPos = stickerText.getXPos() + offset;
                        float yPos = stickerText.getYPos() + offset;
                        float centerX = editorFragment.canvasCenterX;
                        float centerY = editorFragment.canvasCenterY;
                        double angle = stickerText.getAngle();
                        // The canvas centre values are stored as the view's width and height
                        // fields and are also passed on to placement.
                        stickerView.viewWidth = centerX;
                        stickerView.viewHeight = centerY;
                        if (androidx.core.view.ViewCompat.isLaidOut(stickerView)) {
                            stickerView.placeSticker(newSticker, index, xPos, yPos, centerX, centerY, angle);
                        } else {
                            stickerView.post(new StickerPlacementTask(stickerView, newSticker, index, xPos, yPos, centerX, centerY, angle));
                        }
                    }
                } else {
                    boolean z = selectedSticker instanceof DrawableSticker;
                    double d3 = 0.0d;
                    Drawable constantState = null;
                    if (z) {
                        Sticker currentSticker = editorFragment.stickerView.getCurrentSticker();
                        if (currentSticker != null) {
                            boolean z2 = currentSticker instanceof DrawableSticker;
                            if (z2) {
                                StickerView view = editorFragment.stickerView;
                                // Image stickers are snapshotted with stickerJsonOf and restored
                                // as a new sticker with the next counter value. A copy whose
                                // drawable is null is not added.
                                StickerJson drawable = stickerJsonOf(view, currentSticker);
                                try {
                                    if (drawable.getDrawable() != null) {
                                        editorFragment.stickerCounter++;
                                        restoreSticker(editorFragment.stickerView, drawable, editorFragment.stickerCounter, drawable.getXPos() + offset, drawable.getYPos() + offset, editorFragment.cardPreview.getWidth(), editorFragment.cardPreview.getHeight());
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    } else if (selectedSticker instanceof DrawableSticker) {
                        StickerView imageView = editorFragment.imageStickerView;
                        ImageStickerJson drawableImageSticker = new ImageStickerJson();
                        drawableImageSticker.setId(selectedSticker.getId());
                        drawableImageSticker.setXPos(selectedSticker.getMappedBoundPoints()[0] / imageView.getScaleX());
                        drawableImageSticker.setYPos(selectedSticker.getMappedBoundPoints()[1] / imageView.getScaleY());
                        drawableImageSticker.setWidth(selectedSticker.getCurrentWidth() / imageView.getScaleX());
                        drawableImageSticker.setHeight(selectedSticker.getCurrentHeight() / imageView.getScaleY());
                        boolean isDrawable = selectedSticker instanceof DrawableSticker;
                        int i;
                        if (isDrawable) {
                            i = (int) ((DrawableSticker) selectedSticker).getOpacity();
                        } else if (!(selectedSticker instanceof DrawableSticker)) {
                            i = 100;
                        } else {
                            i = (int) ((DrawableSticker) selectedSticker).getOpacity();
                        }
                        drawableImageSticker.setOpacity(i);
                        Drawable drawable2 = selectedSticker.getDrawable();
                        drawableImageSticker.setDrawable(drawable2.getConstantState() != null
                                ? drawable2.getConstantState().newDrawable().mutate() : constantState);
                        drawableImageSticker.setImageStickerImage(selectedSticker.getUrl());
                        double currentAngle2 = selectedSticker.getCurrentAngle();
                        drawableImageSticker.setAngle(!Double.isNaN(currentAngle2) ? currentAngle2 : d3);
                        drawableImageSticker.setReEdited(Boolean.TRUE);
                        float[] values2 = new float[9];
                        if (isDrawable) {
                            ((DrawableSticker) selectedSticker).getMatrix().getValues(values2);
                        } else if (selectedSticker instanceof DrawableSticker) {
                            ((DrawableSticker) selectedSticker).getMatrix().getValues(values2);
                        }
                        try {
                            if (drawableImageSticker.getDrawable() != null) {
                                DrawableSticker drawableSticker22 = new DrawableSticker(drawableImageSticker.getDrawable(), drawableImageSticker.getWidth().floatValue(), drawableImageSticker.getHeight().floatValue());
                                editorFragment.stickerCounter++;
                                drawableSticker22.setUrl(drawableImageSticker.getImageStickerImage());
                                ((Sticker) drawableSticker22).setAlpha(drawableImageSticker.getOpacity());
                                editorFragment.imageStickerView.addSticker(drawableSticker22, editorFragment.stickerCounter, drawableImageSticker.getXPos() + offset, drawableImageSticker.getYPos() + offset, editorFragment.cardPreview.getWidth(), editorFragment.cardPreview.getHeight(), EditorPageFragment.STICKER_OFFSET_UNIT, drawableImageSticker.getAngle(), false);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } else if (selectedSticker instanceof SvgDrawableSticker) {
                        // SVG stickers are rebuilt from a clone of their template data at the same
                        // size, opacity and angle.
                        Sticker currentSticker2 = editorFragment.stickerView.getCurrentSticker();
                        if (currentSticker2 != null && (currentSticker2 instanceof SvgDrawableSticker)) {
                            editorFragment.stickerCounter++;
                            StickerSvgJson svgSticker = editorFragment.stickerView.getSvgItem((SvgDrawableSticker) currentSticker2);
                            int i3 = editorFragment.stickerCounter;
                            float xPos2 = svgSticker.getXPos() + offset;
                            float yPos2 = svgSticker.getYPos() + offset;
                            float width2 = svgSticker.getWidth();
                            float height2 = svgSticker.getHeight();
                            float floatValue = svgSticker.getAngle().floatValue();
                            try {
                                SvgDrawableSticker sticker = svgStickerOf(editorFragment, svgSticker.getInfographicJson(), width2, height2, svgSticker.getOpacity(), i3);
                                StickerView stickerView = editorFragment.stickerView;
                                int id = sticker.getId();
                                float f2 = editorFragment.canvasCenterX;
                                float f3 = editorFragment.canvasCenterY;
                                double d = floatValue;
                                stickerView.viewWidth = f2;
                                stickerView.viewHeight = f3;
                                if (androidx.core.view.ViewCompat.isLaidOut(stickerView)) {
                                    stickerView.placeSvgSticker(sticker, svgSticker, id, xPos2, yPos2, f2, f3, d);
                                } else {
                                    stickerView.post(new StickerDrawRunnable(stickerView, sticker, svgSticker, id, xPos2, yPos2, f2, f3, d));
                                }
                                // After an SVG copy, the font panel is refreshed if it is open,
                                // and the page refreshes its sticker list.
                                if (ActivityUtils.isActivityValid(editorFragment.getActivity()) && editorFragment.isAdded()) {
                                    FragmentManager supportFragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        FontSelectFragment fontSelectFragment = (FontSelectFragment) supportFragmentManager.findFragmentByTag(FontSelectFragment.class.getName());
                                        if (fontSelectFragment != null) {
                                            fontSelectFragment.refreshData();
                                        }
                                    }
                                }
                                editorFragment.refreshStickers();
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setAnimated(int i, boolean z) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setAnimated(i, z);
        }
    }

    @Override
    public final void setDelay(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setDelay(i);
        }
    }

    public final void showTooltip(final String str, boolean z) {
        try {
            if (z) {
                // The guide screen opens at most once per fragment, because panelDisabled stays
                // true, and only while the is_first_time preference is still true.
                if (!panelDisabled && PrefsStore.getInstance().prefs.getBoolean("is_first_time", true) && ActivityUtils.isActivityValid(hostActivity)) {
                    panelDisabled = true;
                    startActivity(new Intent(hostActivity, EditorUserGuideActivity.class));
                }
            } else if (ActivityUtils.isActivityValid(hostActivity)) {
                FrameLayout relativeLayout = optionsPanel;
                if (relativeLayout != null) {
                    TooltipView.Builder builder = new TooltipView.Builder(relativeLayout, R.style.Tooltip);
                    builder.cancelable = true;
                    builder.dismissOnClick = false;
                    builder.cornerRadius = 20.0f;
                    // Gravity 80 is Gravity.BOTTOM, so the tooltip sits below optionsPanel.
                    // Dismissing it clears the page's tooltipShown flag.
                    builder.gravity = 80;
                    builder.margin = 10.0f;
                    builder.showArrow = false;
                    builder.dismissListener = new OnTooltipDismissListener() {
                        @Override
                        public final void onDismiss() {
                            if (getCurrentEditorFragment() != null) {
                                getCurrentEditorFragment().tooltipShown = false;
                            }
                        }
                    };
                    builder.text = str;
                    builder.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void showErrorDialog() {
        try {
            if (ActivityUtils.isActivityValid(hostActivity) && isAdded()) {
                ConfirmDialog instance = ConfirmDialog.newInstance("Oops!", "Something went wrong.\nPlease try again !", "OK", "");
                instance.themeResId = R.style.General_MaterialDialog;
                instance.callback = new DialogCallback() {
                    @Override
                    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
                        // -1 is the positive button. The editor activity is finished and
                        // relaunched with its own intent, and a failed cast or start is printed.
                        if (i == -1) {
                            androidx.fragment.app.FragmentActivity activity = EditorFragment.this.getActivity();
                            if (ActivityUtils.isActivityValid(activity)) {
                                try {
                                    EditorActivity editorActivity = (EditorActivity) activity;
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
    public final void setAdapter(DesignTemplate infographicData) {
        // Casts without checking, so the page must be an EditorPageFragment.
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setAdapter(infographicData);
        }
    }

    /**
     * Returns the cached page. When none is cached and the adapter has pages, page 0 is cached and
     * returned, so forwarders reach the first page before any selection has happened.
     */
    public final Fragment getCurrentFragment() {
        if (this.currentFragment == null) {
            EditorPagerAdapter editorPagerAdapter = this.pagerAdapter;
            if (editorPagerAdapter != null && editorPagerAdapter.getItemCount() > 0) {
                this.currentFragment = this.pagerAdapter.createFragment(0);
            }
        }
        return this.currentFragment;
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
    public final void setDuration(int listPosition) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setDuration(listPosition);
        }
    }

    public final Handler getHandler() {
        // Created lazily, so the handler exists again after releaseResources has nulled it.
        if (this.autoSaveHandler == null) {
            this.autoSaveHandler = new Handler();
        }
        return this.autoSaveHandler;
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
    public final void hideLoading() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().hideLoading();
        }
    }

    /**
     * Created lazily from the fragment's context, and recreated after releaseResources clears it.
     */
    public final ReEditDao getPaletteHelper() {
        if (this.appState == null) {
            this.appState = new ReEditDao(this.context);
        }
        return this.appState;
    }

    @Override
    public final void onTextUpdated(boolean z, String str, int i, String str2, Typeface typeface, boolean z2, boolean z3) {
        if (getCurrentEditorFragment() != null) {
            // i is the dialog's font type, not a colour: the text keeps the page's text colour. z2 and
            // z3 are the font's my-font and upload flags, which the page keeps with the text.
            getCurrentEditorFragment().onTextConfirmed(z, str, getCurrentEditorFragment().textColor, str2, typeface, z2, z3);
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

    public final AppFileManager getLayerHelper() {
        // Created lazily from the context, as with getPaletteHelper.
        if (this.dataManager == null) {
            this.dataManager = new AppFileManager(this.context);
        }
        return this.dataManager;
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

    public final EditorPageFragment getCurrentEditorFragment() {
        // A current fragment of any other type yields null, which makes every guarded forwarder do
        // nothing.
        return getCurrentFragment() != null && getCurrentFragment() instanceof EditorPageFragment
                ? (EditorPageFragment) getCurrentFragment() : null;
    }

    @Override
    public final void onAdClicked() {
        // The reward counts only after onUserEarnedReward. The flag is consumed here, so a second
        // click grants nothing.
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
                // The time of the reward is stored under reward_time_watermark before the page is
                // told the reward was granted.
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
     * Opens the share screen for an image export. It runs once per export: isSampleLoaded, which
     * savePages set, is cleared at once. The size text is the first page size times
     * defaultDimension; for example, 500 x 700 at dimension 2 reads "1000 X 1400".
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

                String setSize = initialWidth * defaultDimension + " X " + initialHeight * defaultDimension;
                // The same size as "W*H" for saveImage, for example "1000*1400".
                String setSize2 = String.valueOf(initialWidth * defaultDimension) + "*" + String.valueOf(initialHeight * defaultDimension);
                String ext;

                // 2 maps to PNG and 3 to PDF. Any other exportType is reported as JPEG.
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
                    // The watermark flag is passed once and then cleared.
                    if (isPremiumLocked) {
                        isPremiumLocked = false;
                    }
                    // file_length is the size of the first exported image.
                    b.putLong("file_length", FileUtils.getFile(bulletPath).length());
                    b.putInt("orientation", 1);
                    i.putExtra("bundle", b);
                    hostActivity.startActivityForResult(i, 111);

                    try {
                        // Only when the current page has SVG stickers is the page rendered again
                        // at the export size and saved.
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

    public final void openPdfShareScreen() {
        try {
            if (!isActive) {
                return;
            }

            if (!isSampleLoaded) {
                return;
            }

            isSampleLoaded = false;

            // Both the image path and the PDF path must be non-blank. Otherwise a snackbar asks
            // the user to try again.
            if (bulletPath != null && bulletPath.trim().length() != 0
                    && bulletPath2 != null && bulletPath2.trim().length() != 0) {
                hideProgressBar_();

                // High quality export doubles the output size
                int scale;
                // This method scales by the PDF quality, unlike openShareScreen, which scales by
                // defaultDimension. For example, 500x700 at high quality gives "1000 X 1400".
                if (highQualityValue == 1) {
                    scale = 2;
                } else {
                    scale = 1;
                }

                String setSize = initialWidth * scale + " X " + initialHeight * scale;
                String setSize2 = String.valueOf(initialWidth * scale) + "*" + String.valueOf(initialHeight * scale);
                String ext;

                // In this method, 1 maps to PDF and 2 to PNG. Any other exportType is reported as
                // JPEG.
                if (exportType == 2) {
                    ext = "PNG";

                } else if (exportType == 1) {
                    ext = "PDF";

                } else {
                    ext = "JPEG";
                }

                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                    ActivityUtils.updateLastEdited(reEditId, baseActivity.getApplicationContext());

                    Bundle b = new Bundle();
                    Intent i = new Intent(hostActivity, CloudShareImgActivity.class);
                    FileUtils.getFile(bulletPath2).length();
                    b.putInt("re_edit_id", reEditId);
                    b.putString("img_path", bulletPath);
                    b.putString("pdf_file_path", bulletPath2);
                    b.putString("file_width_height", setSize);
                    b.putBoolean("is_watermark_removed", isPremiumLocked);
                    isPremiumLocked = false;
                    b.putString("file_type", ext);
                    String pdfPath = bulletPath2;
                    // The reported length is the PDF's, while img_path still carries the image path.
                    b.putLong("file_length", FileUtils.getFile(pdfPath).length());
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

    public final void checkPremiumAndPurchase() {
        // A purchased user goes straight to the export. Anyone else sees a rewarded ad, and only
        // while the context is still valid.
        if (AppPreferences.getInstance().isPurchased()) {
            prepareShare();
            return;
        }
        if (ActivityUtils.isActivityValid(context)) {
            AdManager.getInstance().showRewardedAd(this, hostActivity);
        }
    }

    public final void prepareShare() {
        // The waiting message depends on defaultDimension, and the export starts even when the
        // fragment can no longer show it.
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
    public final void showProgressDialog() {
        showProgressBar(getString(R.string.loading_ad));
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

        // A missing name or path hides the progress bar and stops the chain.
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

        // With no pages there is nothing to save, so the progress bar is hidden.
        if (pagerAdapter == null || pagerAdapter.getItemCount() <= 0) {
            hideProgressBar_();
            return;
        }

        // While currentPageIndex is below the page count, one page is prepared per pass and its
        // host calls this method again. exportPages sets the index to the page count, so that
        // route goes straight to the final branch.
        if (currentPageIndex < pagerAdapter.getItemCount()) {

            // Assumes every page in the adapter is a EditorPageFragment; any other type throws
            // ClassCastException.
            EditorPageFragment fragment = (EditorPageFragment) pagerAdapter.createFragment(currentPageIndex);
            currentPageIndex++;

            if (fragment.cardExporter != null) {

                // The page is prepared only with a non-empty size. Without one the chain stops
                // here, without reaching the final branch.
                if (size != null && !size.isEmpty()) {

                    fragment.cardExporter.setSaveFilePath(size);
                    if (fragment.currentJsonItem != null) {
                        fragment.setSampleImagePath(fragment.currentJsonItem.getSampleImg());
                    } else {
                        fragment.setSampleImagePath("");
                    }

                    if (fragment.host != null) {
                        ((EditorFragment) fragment.host).savePages(filepath, name, size);
                    }

                }
            }

        } else {
            // The final pass needs at least one exported page. With an empty exportPageList
            // nothing further happens.
            if (exportPageList != null && exportPageList.size() > 0) {

                writePages();
                // The draft stored here holds the exported pages with their file paths, the first
                // page's thumbnail, the re-edit id, the export type, the offline flag 1 and the
                // last-edit dialog switched off.
                pageOptionsRepo = new MultiPageJsonList();
                pageOptionsRepo.setJsonListObjArrayList(exportPageList);
                pageOptionsRepo.setSampleImage(exportPageList.get(0).getSampleImg());
                pageOptionsRepo.setReEdit_Id(reEditId);
                pageOptionsRepo.setExportType(multiPageExportType);
                pageOptionsRepo.setIsOffline(1);
                pageOptionsRepo.setShowLastEditDialog(false);
                if (cardDatabase != null) {

                    if (reEditId != -1) {

                        // The row is updated when it exists. Otherwise a new row is inserted and
                        // reEditId takes its id.
                        if (cardDatabase.recordExists(BusinessCardContentProvider.RE_EDIT_CONTENT_URI, "id", (long) reEditId)) {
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

                // Both page cursors return to 0, and the flags that both share screens check are
                // set.
                currentPageIndex2 = 0;
                currentPageIndex = 0;
                isActive = true;
                isSampleLoaded = true;
                hideProgressBar_();
                bulletPath = filepath;
                bulletPath2 = name;
                // An image export (type 1) opens the image share screen, a PDF export the PDF one.
                if (multiPageExportType == 1) {
                    openShareScreen();
                } else {
                    openPdfShareScreen();
                }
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
        // Casts without a type check, so the current fragment must be a EditorPageFragment.
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).showDialog();
        }
    }

    @Override
    public final void setKey(int key, String value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setKey(key, value);
        }
    }

    public final void hidePagePanel() {
        // The shared last-selection statics are cleared, so the panels start without a remembered
        // choice.
        EditorPanelState.lastSelection = "";
        ToolPanelState.lastSelection = "";
        currentTabId = -1;
        // The tool panel goes, so the next showTab opens it afresh.
        selectedTool = -1;
        try {
            if (getCurrentFragment() != null) {
                ((EditorPageFragment) getCurrentFragment()).isToolPanelOpen = false;
            }
            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                // Only a visible panel is animated. It slides down in portrait and out to the
                // right in landscape, and is marked GONE at once while the animation plays.
                if (frameCenter != null && frameCenter.getVisibility() == View.VISIBLE) {
                    Animation slideDown;
                    if (hostActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        slideDown = AnimationUtils.loadAnimation(hostActivity, R.anim.top_to_bottom_exit_anim);
                    } else {
                        slideDown = AnimationUtils.loadAnimation(hostActivity, R.anim.left_to_right_exit_anim);
                    }

                    if (frameCenter != null) {
                        frameCenter.startAnimation(slideDown);
                        frameCenter.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void stop() {
        // Casts without checking, so the page must be an EditorPageFragment.
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).stop();
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void resume() {
        // Casts without checking, so the page must be an EditorPageFragment.
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).resume();
        }
    }

    public final void hideBottomBar() {
        // Fades the bar out over 400 ms and marks it GONE when the animation ends. A bar already
        // gone is left alone.
        if (bottomBar != null && bottomBar.getVisibility() != View.GONE) {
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

    @Override
    public final void dismiss2() {
        if (getCurrentEditorFragment() != null) {
            // The page's editor is reset, and the tab id is cleared even without a page.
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

    /** Puts the bullet in front of each line of the selected text on the current page. */
    public final void applyBullet(String bullet) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applyBullet(bullet);
        }
    }

    /** True while a save or load runs, or while the current page is not laid out yet. */
    public final boolean isBusy() {
        return isSaving || isLoading || (getCurrentEditorFragment() != null && !getCurrentEditorFragment().isEditorReady());
    }

    public final void showBusyMessage() {
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            Toast.makeText(hostActivity, R.string.please_wait, Toast.LENGTH_SHORT).show();
        }
    }

    /** The zoom buttons stop while the editor is busy. */
    public final boolean isZoomBlocked() {
        return isBusy();
    }

    public final void showSnackBar(String msg) {
        ActivityUtils.showSnackBar(context, previewCard, null, msg, 5);
    }

    public final void showProgressMessage(String msg) {
        showProgressBarWithoutHide(msg);
    }

    public final void refreshPages() {
        // Both adapters rebind all their items.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    /** Throws t unchanged when unchecked; a checked one is wrapped for the caller to throw. */
    public static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new RuntimeException(t);
    }

    public final void closeLayerPanel() {
        // Clears the flag, hides the list and tells the page its layer panel is closed.
        isLayerPanelOpen = false;
        hideLayerList();
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLayerPanelVisible(false);
        }
    }

    public final void closeOptionPanel() {
        // Clears the flag and closes the tool panel.
        isOptionPanelOpen = false;
        hidePagePanel();
    }

    /** Enables the undo and redo buttons as the current page's history allows. */
    public final void updateToolbar(boolean canUndo, boolean canRedo) {
        if (btnUndo != null) {
            btnUndo.setEnabled(canUndo);
            // A disabled button drops to alpha 128, about half of opaque.
            btnUndo.setImageAlpha(canUndo ? 255 : 128);
        }
        if (btnRedo != null) {
            btnRedo.setEnabled(canRedo);
            btnRedo.setImageAlpha(canRedo ? 255 : 128);
        }
    }

    public final void dismissTooltips() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().tooltipShown = false;
        }
    }

    /** Ends the layer guide: hides it and its buttons and takes the guide off the list. */
    public final void finishLayerGuide() {
        // Hides the guide and resets the shared guide step to 0 before the list redraws.
        if (layerGuideLayout != null) {
            layerGuideLayout.setVisibility(View.GONE);
        }
        if (layerAdapter != null) {
            layerAdapter.showGuide = false;
            LayerListAdapter.guideStep = 0;
            layerAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the layers of the current page in the layer list, top layer first. */
    public final void updateLayerList() {
        // The list is cleared first, so without a page it ends up empty.
        layerItems.clear();
        if (getCurrentEditorFragment() != null) {
            layerItems.addAll(getCurrentEditorFragment().getLayerItems());
        }
        if (layerAdapter != null) {
            layerAdapter.notifyDataSetChanged();
        }
    }

    public final void movePage(final int fromPosition, final int toPosition) {
        // Both positions must lie inside pageItems. Adjacent swaps then move one page; for
        // example, moving 1 to 3 turns [A, B, C, D] into [A, C, D, B].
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
            // The shared preview bitmaps are moved the same way, but only when both positions fit
            // that list, so a shorter list is left as it is.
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
                // The fragments move the same way, keeping fragment i matched with pageItems entry
                // i, and the pager is told about the move.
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
                // The offscreen limit is raised to the page count so every page fragment stays
                // alive.
                pager.setOffscreenPageLimit(pagerAdapter.getItemCount());
                // After the pager has updated, the moved page is selected, shown and saved with
                // its new order.
                pager.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (pager != null && pagerAdapter != null && toPosition < pagerAdapter.getItemCount()) {
                            selectPage(EditorFragment.this, toPosition);

                            EditorFragment.this.pager.setCurrentItem(toPosition);
                            saveDraft(EditorFragment.this, EditorFragment.this.currentPageHelper);
                        }
                    }
                });
            }
        }
    }

    /** The add-page button opens the page sheet, once every page's preview is captured; a page it copies carries its canvas. */
    public final void addPage() {
        writePages();
        preparePagePreviews();
    }

    @Override
    public final void setLayer(int layer) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLayer(layer);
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
    public final void setSticker(String filename) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setSticker(filename);
        }
    }

    @Override
    public final void setTitle(String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTitle(text);
        }
    }

    @Override
    public final void setContrast(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setContrast(i);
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
    public final void moveLayer(int layer1, GradientItem layer2, int layer3, boolean value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().moveLayer(layer1, layer2, layer3, value);
        }
    }

    @Override
    public final void setTextStyle(Pair<String, Boolean> font, int i, String str, Typeface face, boolean value, boolean value2) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTextStyle(font, i, str, face, value, value2);
        }
    }

    @Override
    public final void setEnabled(boolean value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setEnabled(value);
        }
    }

    @Override
    public final void setMode(int index, boolean value1, boolean value2) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMode(index, value1, value2);
        }
    }

    @Override
    public final void setMirror(int x, boolean semi) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMirror(x, semi);
        }
    }

    @Override
    public final void clear() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clear();
        }
    }

    @Override
    public final void clearAll() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clearAll();
        }
    }

    @Override
    public final void clearSelection() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clearSelection();
        }
    }

    @Override
    public final void setRadius(float radius) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRadius(radius);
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
    public final void setCaption(int icon, String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setCaption(icon, text);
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
    public final void setTitleText(String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTitleText(text);
        }
    }

    @Override
    public final void clicked() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clicked();
        }
    }

    @Override
    public final void setTypeface(int size, String name, Typeface font, boolean bold, boolean italic) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setTypeface(size, name, font, bold, italic);
        }
    }

    @Override
    public final void save() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().save();
        }
    }

    @Override
    public final void setBlur(float blur) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setBlur(blur);
        }
    }

    @Override
    public final void setPressed(boolean value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setPressed(value);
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
    public final void setThickness(int i) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setThickness(i);
        }
    }

    @Override
    public final void setIcon(int icon) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setIcon(icon);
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
    public final void setBadge(int value) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setBadge(value);
        }
    }

    @Override
    public final void setRange(int a, int b) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRange(a, b);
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
    public final void setItems(ArrayList<FormValue> items) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setItems(items);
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
    public final void insertLayer(int i, GradientItem layer, int type) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().insertLayer(i, layer, type);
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

    /** Asks for storage access where the system still needs it for saving. */
    public final void requestPermission() {
        // On API 29 and above, or without a live activity and attached fragment, nothing is asked.
        if (android.os.Build.VERSION.SDK_INT >= 29 || !ActivityUtils.isActivityAlive(hostActivity) || !isAdded()) {
            return;
        }
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Only write permission is checked, but both are requested together, with request code 25.
        if (androidx.core.content.ContextCompat.checkSelfPermission(hostActivity, permissions[1]) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 25);
        }
    }

    /** Opens the export options; their save button goes on to the export. */
    public final void startSave() {
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            showExportDialog();
        }
    }

    public final void startExport() {
        handlePageAction();
    }

    /** Exports every page as an image, then stores the draft and opens the share screen. */
    public final void saveMultiplePages() {
        exportPages(false);
    }

    /** Exports every page, writes them into one PDF, then stores the draft and opens the share screen. */
    public final void saveCards(String name) {
        exportPages(true);
    }

    /** Writes the current page's image at the export size into the export folder. */
    public final void saveImage(String size) {
        if (getCurrentEditorFragment() != null && ActivityUtils.isActivityAlive(hostActivity)) {
            // The size must be "W*H" with integer sides; for example, "1000*1400" renders 1000 by
            // 1400. Any other form throws, which the share screens catch.
            String[] widthHeight = size.split("\\*");
            Bitmap bitmap = getCurrentEditorFragment().renderPage(Integer.parseInt(widthHeight[0]), Integer.parseInt(widthHeight[1]));
            new SaveImageTask(this, new String[1], bitmap, watermarkBitmap, pager.getCurrentItem()).call();
            // The rendered page is also written as a PNG with a millisecond name. PNG is lossless,
            // so the quality value 100 has no effect on it.
            File file = new File(FileUtils.getFolderPath(hostActivity, "Brochures"), "page_" + System.currentTimeMillis() + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws each page into a PNG in the export folder (and, for a PDF, one PDF page each), puts the
     * pages in exportPageList, then lets savePages store the draft and open the share screen.
     */
    public final void exportPages(boolean pdf) {
        // No pages, or no live activity, just hides the progress bar.
        if (pagerAdapter == null || pagerAdapter.getItemCount() == 0 || !ActivityUtils.isActivityAlive(hostActivity)) {
            hideProgressBar_();
            return;
        }
        // Every file of one export shares this base name, for example brochure_<millis>_1.png for
        // page 1 and brochure_<millis>.pdf for the PDF.
        String base = FileUtils.getFolderPath(hostActivity, "Brochures") + File.separator + "brochure_" + System.currentTimeMillis();
        android.graphics.pdf.PdfDocument document = pdf ? new android.graphics.pdf.PdfDocument() : null;
        exportPageList.clear();
        String firstImage = "";
        // Pages are drawn at the design's size times the chosen dimension (PDF: its quality).
        int scale = pdf ? (highQualityValue == 1 ? 2 : 1) : defaultDimension;
        boolean jpeg = !pdf && exportType == 0;
        for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
            if (!(pagerAdapter.createFragment(i) instanceof EditorPageFragment)) {
                continue;
            }
            EditorPageFragment page = (EditorPageFragment) pagerAdapter.createFragment(i);
            if (page.cardPreview == null) {
                continue;
            }
            // Without a known first-page size, each page renders at its own default size.
            Bitmap bitmap = initialWidth > 0 && initialHeight > 0 ? page.renderPage(initialWidth * scale, initialHeight * scale) : page.renderPage();
            String path = base + "_" + (i + 1) + (jpeg ? ".jpg" : ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
                bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, jpeg ? selectedQuality : 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A page whose file cannot be written is skipped: it gets no PDF page and is left
                // out of exportPageList.
                continue;
            }
            if (firstImage.isEmpty()) {
                firstImage = path;
            }
            if (document != null) {
                // Each PDF page takes the size of its bitmap, numbered from 1.
                android.graphics.pdf.PdfDocument.Page pdfPage = document.startPage(new android.graphics.pdf.PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create());
                pdfPage.getCanvas().drawBitmap(bitmap, 0, 0, null);
                document.finishPage(pdfPage);
            }
            // The page's JSON takes the file path as both its save path and its sample image, and
            // goes into the list that savePages stores.
            if (page.currentJsonItem != null) {
                page.currentJsonItem.setSaveFilePath(path);
                page.currentJsonItem.setSampleImg(path);
                exportPageList.add(page.currentJsonItem);
            }
        }
        String pdfPath = base + ".pdf";
        if (document != null) {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(pdfPath)) {
                document.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            document.close();
        }
        multiPageExportType = pdf ? 3 : 1;
        // The cursor is set to the page count so savePages skips its per-page passes.
        currentPageIndex = pagerAdapter.getItemCount();
        // savePages receives the first image, then the PDF path or the first image again, then the
        // size as "W*H".
        savePages(firstImage, pdf ? pdfPath : firstImage, initialWidth * scale + "*" + initialHeight * scale);
    }

    public final void disableCopyButton() {
        if (copyButton != null) {
            // The copy button is disabled and dimmed to alpha 128.
            copyButton.setEnabled(false);
            copyButton.setImageAlpha(128);
        }
    }

    /** Shows or hides the bottom tool bar. */
    public final void setPanelVisible(boolean visible) {
        // Only the bar's visibility changes; there is no animation here.
        panelVisible = visible;
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Resets every export option label to its unselected look before the selected ones are marked. */
    public final void applyTextStyle() {
        if (hostActivity == null || !isAdded()) {
            return;
        }
        for (TextView label : new TextView[]{dateText, jpegTab, fileNameText, saveLabel, exportLabel, backLabel, discardLabel}) {
            if (label != null) {
                label.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_trans));
                ListUtils.setTextColorFromRes(hostActivity, R.color.color_export_screen_bg, label);
                if (regularFont != null) {
                    label.setTypeface(regularFont);
                }
            }
        }
    }

    /** Asks before leaving the editor; leaving stores the design as a draft first. */
    public final void showExitDialog() {
        if (!ActivityUtils.isActivityAlive(hostActivity) || !isAdded()) {
            return;
        }
        new AlertDialog.Builder(hostActivity)
                .setTitle(R.string.exit_app)
                .setPositiveButton(R.string.txt_yes, (dialog, which) -> {
                    saveDraft(this, multiPageJsonList);
                    hostActivity.finish();
                })
                .setNegativeButton(R.string.txt_cancel, null)
                .show();
    }

    /** Puts the text waiting from before the screen was left on the current page as a new text. */
    public final void applyPendingText() {
        if (getCurrentEditorFragment() != null) {
            // The waiting text goes in black with no font name or typeface. Both pending fields
            // are cleared afterwards.
            getCurrentEditorFragment().onTextConfirmed(false, pendingText, Color.BLACK, "", null, false, false);
        }
        pendingText = "";
        pendingAction = "";
    }

    /** Opens the tool panel whose id is waiting in pendingAction. */
    public final void applyPendingAction() {
        String action = pendingAction;
        // Cleared before parsing, so a bad value is dropped rather than retried. Empty or
        // non-numeric text is printed and ignored.
        pendingAction = "";
        try {
            showTab(Integer.parseInt(action.trim()), null);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void select() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().select();
        }
    }

    @Override
    public final void showList() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().showList();
        }
    }

    @Override
    public final void setColumns(int columns) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setColumns(columns);
        }
    }

    @Override
    public final void setLevel(int level) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setLevel(level);
        }
    }

    public final void hideLayerList() {
        // The list is hidden only when it is enabled and both its container and adapter exist.
        // Drag is switched off and the shared view mode returns to 1.
        if (layerListEnabled) {
            if (layerListContainer != null && layerAdapter != null) {
                layerListContainer.setVisibility(View.GONE);
                layerAdapter.isDragEnabled = false;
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
        // The sample limit returns to 3 each time. The bar bounces in over 400 ms only when it is
        // not already visible.
        SAMPLE_LIMIT = 3;
        if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.BounceInUp).withListener(new BottomBarShowListener()).duration(400L).playOn(bottomBar);
        }
    }

    public final void setupLayerList() {
        // Reverses layerItems in place, so calling this twice puts the list back in its first
        // order. layerList must already be bound.
        Collections.reverse(layerItems);
        layerItems.size();
        // The list gets a vertical layout. Tapping an entry selects that layer on the current
        // page, and dragging goes through an ItemTouchHelper built on ItemMoveCallback.
        layerList.setLayoutManager(new LinearLayoutManager(hostActivity));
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
        layerList.setAdapter(layerAdapter);
        itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(layerAdapter));
        itemTouchHelper.attachToRecyclerView(layerList);
        updateLayerList();
    }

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
     * Starts the export chosen by defaultFormat. Format 1 exports images and is free up to
     * ApiConstants.twoValue pages; above that it needs the ad-free purchase, or a premium dialog
     * opens instead. Format 3 shows a waiting message and builds a PDF.
     */
    public final void handlePageAction() {

        if (defaultFormat == 1) {

            if (exportPageList != null && exportPageList.size() > 0) {
                exportPageList.clear();
            }

            // A null pageItems skips this check and falls to the purchase test.
            if (pageItems != null && pageItems.size() <= ApiConstants.twoValue) {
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
                    dialog.setCanceledOnTouchOutside(false);

                    // The dialog's close button dismisses it, and its purchase button goes to
                    // PurchaseClickListener with the dialog.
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

    public final boolean isEditorReady() {
        // Without a current page the editor is never ready.
        if (getCurrentEditorFragment() != null) {
            return getCurrentEditorFragment().isEditorReady();
        }

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for activities started from this fragment arrive here, such as the smart
        // view search in showTab. They are passed to the current page.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAdClosed() {
        // Closing the rewarded ad goes on to the export, whether or not a reward was earned.
        prepareShare();
    }

    @Override
    public final void onAdFailedToLoad2(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdDismissed() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdFailedToShow(com.google.android.gms.ads.AdError adError, String msg) {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded() && msg != null && msg.length() > 0) {
            Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity and activity mirror baseActivity as it stands after super.onAttach.
        hostActivity = baseActivity;
        activity = baseActivity;
    }

    /**
     * Time of the last accepted click, used for a 500 ms gate across every button this fragment
     * handles.
     */
    private long lastClickTime = 0L;

    @Override
    public final void onClick(View view) {
        // Clicks closer than 500 ms apart are dropped; for example, a tap at 1000 ms and another
        // at 1300 ms keeps only the first. A null view is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime > 500L && view != null) {
            lastClickTime = SystemClock.elapsedRealtime();
            Handler handler = this.handler;
            if (handler != null) {
                // Every callback queued on handler is dropped, including a zoom repeat still
                // running.
                handler.removeCallbacksAndMessages(null);
            }
            int id = view.getId();
            switch (id) {
                case com.bg.brochuremaker.R.id.btnAddImage:
                    EditorDefaults.defaultLayer = 1;
                    hidePagePanel();
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                        EditorPageFragment editor = getCurrentEditorFragment();
                        try {
                            // A dialog offers capture or choose, and its choice goes to
                            // CameraOptionListener for that page.
                            if (AppUtils.isActivityAlive(editor.activity) && editor.isAdded()) {
                                ArrayList list = new ArrayList<>();
                                list.add("Capture Image");
                                list.add("Choose Image");
                                StockOptionsDialog dialog = StockOptionsDialog.newInstance(list, "Camera Options:");
                                dialog.themeResId = com.bg.brochuremaker.R.style.Delete_MaterialDialog;
                                dialog.callback = new CameraOptionListener(editor);
                                BaseDialogFragment.showDialog(dialog, editor.activity);
                            }
                        } catch (Throwable e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnBrandKit:
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                    }
                    showTab(9, null);
                    break;
                case com.bg.brochuremaker.R.id.btnClose:
                    hidePagePanel();
                    // Busy checks come before the action, so a save or load in progress only shows
                    // the please-wait toast.
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                    }
                    showExitDialog();
                    break;
                case com.bg.brochuremaker.R.id.btnCloseLayer:
                    hidePagePanel();
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                    }
                    if (isLayerPanelOpen) {
                        closeLayerPanel();
                    }
                    break;
                // The copy button closes selection, panels, sub-menus and the option panel; it
                // does not duplicate anything here.
                case com.bg.brochuremaker.R.id.btnCopy:
                    hidePagePanel();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                        getCurrentEditorFragment().closeSubMenus();
                    }
                    if (isOptionPanelOpen) {
                        closeOptionPanel();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnGraphics:
                    EditorDefaults.defaultLayer = 1;
                    hidePagePanel();
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                        EditorPageFragment editor = getCurrentEditorFragment();
                        editor.selectionSource = 2;
                        editor.openTool(4, null);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnHowToUse:
                    hidePagePanel();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                    }
                    if (AppUtils.isActivityAlive(activity)) {
                        Intent intent = new Intent(activity, BaseFragmentActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 19);
                        startActivity(intent);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnLayer:
                    hidePagePanel();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().setLayerPanelVisible(!isLayerPanelOpen);
                        getCurrentEditorFragment().closeSubMenus();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnLock:
                    hidePagePanel();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        EditorPageFragment editor = getCurrentEditorFragment();
                        // Locks the background and sticker views and every sticker that is not a
                        // drawing sticker, then lets the page update its lock state.
                        editor.isLocked = true;
                        StickerView backgroundStickerView = editor.backgroundStickerView;
                        backgroundStickerView.isLocked = true;
                        backgroundStickerView.invalidate();
                        StickerView stickerView = editor.stickerView;
                        stickerView.isLocked = true;
                        stickerView.invalidate();
                        StickerView currentStickerView = editor.stickerView;
                        if (currentStickerView != null) {
                            // Lock every sticker except drawing stickers
                            for (Sticker sticker : currentStickerView.getAllSticker()) {
                                if (!sticker.isDrawingSticker()) {
                                    sticker.setStickerLock(true);
                                }
                            }
                        }
                        editor.updateLockState();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnRedo:
                    {
                        // The panel is closed only when the previous history button was not redo,
                        // so repeated redo taps leave it as it is.
                        if (lastHistoryAction != 2) {
                            lastHistoryAction = 2;
                            hidePagePanel();
                        }
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().closeSubMenus();
                            EditorPageFragment editor = getCurrentEditorFragment();
                            selectedStickerIndex = -1;
                            Fragment host = editor.host;
                            if (host != null) {
                                ((EditorFragment) host).updateToolbar(false, false);
                            }
                            try {
                                ArrayList<HistoryState> list = editor.redoList;
                                // The newest redo entry is applied and moved onto the undo list.
                                // For example, undo [A, B] with redo [C] shows C and leaves undo
                                // [A, B, C] and redo [].
                                if (list != null && list.size() > 0) {
                                    editor.recordHistory = false;
                                    ArrayList<HistoryState> redoList = editor.redoList;
                                    editor.applyState(redoList.get(redoList.size() - 1));
                                    ArrayList<HistoryState> undoList = editor.undoList;
                                    ArrayList<HistoryState> sourceList = editor.redoList;
                                    undoList.add(sourceList.get(sourceList.size() - 1));
                                    ArrayList<HistoryState> removeList = editor.redoList;
                                    removeList.remove(removeList.get(removeList.size() - 1));
                                    editor.updateUndoRedoButtons();
                                    editor.redoList.size();
                                }
                            } catch (Throwable e1) {
                                e1.printStackTrace();
                            }
                            getCurrentEditorFragment().clearSelection();
                            getCurrentEditorFragment().refreshLayers();
                        }
                        View redoView = btnRedo;
                        if (redoView != null) {
                            // The button is disabled and re-enabled 150 ms later by the cached
                            // runnable, so a quick double tap runs once.
                            redoView.setEnabled(false);
                        }
                        // Re-enable the redo button shortly after to avoid rapid repeated taps
                        Handler editorHandler = getHandler();
                        RedoRunnable runnable = enableRedoButtonRunnable;
                        if (runnable == null) {
                            runnable = new RedoRunnable(this);
                            enableRedoButtonRunnable = runnable;
                        }
                        editorHandler.postDelayed(runnable, 150L);
                        break;
                    }
                case com.bg.brochuremaker.R.id.btnSetting:
                    hidePagePanel();
                    dismissTooltips();
                    if (isBusy()) {
                        showBusyMessage();
                        break;
                    }
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().closeSubMenus();
                    }
                    if (AppUtils.isActivityAlive(activity)) {
                        // The settings screen is told it was opened from the editor.
                        Bundle bundle = ListUtils.bundleOf("come_from", "new_editor");
                        Intent intent = new Intent(activity, BaseFragmentActivity.class);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
                        startActivity(intent);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnShapes:
                    EditorDefaults.defaultLayer = 2;
                    hidePagePanel();
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                        EditorPageFragment editor = getCurrentEditorFragment();
                        editor.selectionSource = 2;
                        editor.openTool(4, null);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnSmartView:
                    {
                        Bundle bundle = new Bundle();
                        // The smart view tap is logged with the page's analytics parameters and
                        // click_from set to editor_screen.
                        EditorPageFragment.addAnalyticsParams(bundle);
                        bundle.putString("click_from", "editor_screen");
                        AnalyticsLogger.getInstance().logEvent("menu_smartview", bundle);
                        EditorDefaults.defaultLayer = 19;
                        hidePagePanel();
                        // Here the current fragment is cast directly to EditorPageFragment. Any
                        // other fragment type at this point throws a ClassCastException, and that
                        // exception is not caught here.
                        if (getCurrentFragment() != null) {
                            ((EditorPageFragment) getCurrentFragment()).clearSelection();
                            ((EditorPageFragment) getCurrentFragment()).hideToolPanels();
                            // Each call to getCurrentFragment() is cast separately, so all three
                            // casts must see an EditorPageFragment.
                            EditorPageFragment editor = (EditorPageFragment) getCurrentFragment();
                            editor.selectionSource = 2;
                            editor.openTool(12, null);
                        }
                        break;
                    }
                case com.bg.brochuremaker.R.id.btnSticker:
                    hidePagePanel();
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                    }
                    showTab(4, null);
                    break;
                case com.bg.brochuremaker.R.id.btnTextArt:
                    EditorDefaults.defaultLayer = 3;
                    hidePagePanel();
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                        EditorPageFragment editor = getCurrentEditorFragment();
                        editor.selectionSource = 2;
                        editor.openTool(4, null);
                    }
                    break;
                case com.bg.brochuremaker.R.id.btnUndo:
                    {
                        // As with redo, the panel closes only when the last history action was
                        // something other than undo.
                        if (lastHistoryAction != 1) {
                            lastHistoryAction = 1;
                            hidePagePanel();
                        }
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().closeSubMenus();
                            EditorPageFragment editor = getCurrentEditorFragment();
                            selectedStickerIndex = -1;
                            Fragment host = editor.host;
                            if (host != null) {
                                ((EditorFragment) host).updateToolbar(false, false);
                            }
                            try {
                                ArrayList<HistoryState> list = editor.undoList;
                                // At least two entries are needed, because the bottom entry is the
                                // starting state and cannot be undone.
                                if (list != null && list.size() > 1) {
                                    editor.recordHistory = false;
                                    ArrayList<HistoryState> undoList = editor.undoList;
                                    HistoryState state = undoList.get(undoList.size() - 1);
                                    if (state != null) {
                                        // Each entry is the page as it stood after one change, so
                                        // undoing the top entry shows the one below it. Example:
                                        // with undoList [A, B, C] and redoList [], B is shown and
                                        // the lists become [A, B] and [C].
                                        editor.applyState(undoList.get(undoList.size() - 2));
                                    }
                                    ArrayList<HistoryState> redoList = editor.redoList;
                                    ArrayList<HistoryState> sourceList = editor.undoList;
                                    redoList.add(sourceList.get(sourceList.size() - 1));
                                    ArrayList<HistoryState> removeList = editor.undoList;
                                    removeList.remove(removeList.get(removeList.size() - 1));
                                    editor.updateUndoRedoButtons();
                                    editor.undoList.size();
                                }
                            } catch (Throwable e1) {
                                e1.printStackTrace();
                            }
                            getCurrentEditorFragment().clearSelection();
                            getCurrentEditorFragment().refreshLayers();
                        }
                        View undoView = btnUndo;
                        if (undoView != null) {
                            undoView.setEnabled(false);
                        }
                        // Re-enable the undo button shortly after to avoid rapid repeated taps
                        Handler editorHandler = getHandler();
                        EnableViewRunnable runnable = enableUndoButtonRunnable;
                        if (runnable == null) {
                            runnable = new EnableViewRunnable(this);
                            enableUndoButtonRunnable = runnable;
                        }
                        editorHandler.postDelayed(runnable, 150L);
                        break;
                    }
                case com.bg.brochuremaker.R.id.btn_done:
                    finishLayerGuide();
                    break;
                case com.bg.brochuremaker.R.id.btn_layer_guide:
                    if (isLayerPanelOpen && layerGuideLayout != null) {
                        LayerListAdapter adapter = this.layerAdapter;
                        // The guide starts at step 1 with the list scrolled to the top. It needs
                        // the panel open and a non-empty list, and the next, skip and done buttons
                        // must all be bound.
                        if (adapter != null && adapter.getItemCount() > 0 && btnNext != null && btnDone != null && btnSkip != null) {
                            RecyclerView recyclerView = this.layerList;
                            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                                LayerListAdapter currentAdapter = this.layerAdapter;
                                if (currentAdapter != null && currentAdapter.getItemCount() > 0) {
                                    this.layerList.getLayoutManager().scrollToPosition(0);
                                }
                            }
                            layerGuideLayout.setVisibility(0);
                            btnNext.setVisibility(0);
                            btnSkip.setVisibility(0);
                            btnDone.setVisibility(8);
                            LayerListAdapter guideAdapter = this.layerAdapter;
                            guideAdapter.showGuide = true;
                            // guideStep is static, so every LayerListAdapter instance shares the
                            // current guide step.
                            LayerListAdapter.guideStep = 1;
                            guideAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case com.bg.brochuremaker.R.id.btn_next:
                    if (this.layerAdapter != null) {
                        // The guide advances one step. At step 4 the next and skip buttons go, and
                        // done is the only button left; for example, step 3 becomes 4.
                        int nextStep = LayerListAdapter.guideStep + 1;
                        // Last guide step: only the done button remains
                        if (nextStep == 4) {
                            View nextView = btnNext;
                            if (nextView != null && btnDone != null && btnSkip != null) {
                                nextView.setVisibility(8);
                                btnSkip.setVisibility(8);
                                btnDone.setVisibility(0);
                            }
                        }
                        LayerListAdapter adapter = this.layerAdapter;
                        adapter.showGuide = true;
                        LayerListAdapter.guideStep = nextStep;
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case com.bg.brochuremaker.R.id.btn_skip:
                    finishLayerGuide();
                    break;
                case com.bg.brochuremaker.R.id.cardViewSave:
                    {
                        // For non-premium users with the watermark feature on, the watermark
                        // folder is deleted and recreated empty before saving.
                        if (!AppPreferences.getInstance().isPremium() && PremiumManager.getInstance().isWatermarkFeatureEnabled()) {
                            String path = getLayerHelper().getRootPath() + File.separator
                                    + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                            if (getLayerHelper().exists(path)) {
                                getLayerHelper().deleteDirectory(path);
                            }
                            getLayerHelper().createDirectory(path);
                        }
                        hidePagePanel();
                        dismissTooltips();
                        if (isLayerPanelOpen) {
                            closeLayerPanel();
                        }
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().clearSelection();
                            getCurrentEditorFragment().resetZoom();
                            getCurrentEditorFragment().prepareForSave();
                            // While busy, the page shows its message and the whole click handler
                            // returns, so no export starts.
                            if (isBusy()) {
                                getCurrentEditorFragment().showBusyMessage();
                                return;
                            }
                        }
                        AppPreferences preferences = AppPreferences.getInstance();
                        // The font tip is marked as shown, and then permission is requested before
                        // the export dialog opens.
                        preferences.editor.putBoolean("is_font_tip_show", true);
                        preferences.editor.apply();
                        permissionRequestType = 1;
                        requestPermission();
                        startSave();
                        break;
                    }
                case com.bg.brochuremaker.R.id.layAIRemover:
                    hidePagePanel();
                    if (getCurrentEditorFragment() != null) {
                        getCurrentEditorFragment().clearSelection();
                        getCurrentEditorFragment().hideToolPanels();
                        EditorPageFragment editor = getCurrentEditorFragment();
                        editor.aiToolType = 6;
                        editor.openAiTool();
                    }
                    break;
                default:
                    // Ids not matched above fall through a chain of nested switches. Each inner
                    // default passes the id to the next switch, and an id none of them knows does
                    // nothing.
                    switch (id) {
                        case com.bg.brochuremaker.R.id.btnAddPage:
                            addPage();
                            break;
                        case com.bg.brochuremaker.R.id.btnAddText:
                            if (getCurrentEditorFragment() != null) {
                                getCurrentEditorFragment().clearSelection();
                                getCurrentEditorFragment().hideToolPanels();
                            }
                            if (AppUtils.isActivityAlive(getActivity()) && isAdded()) {
                                FragmentManager supportFragmentManager = getActivity()
                                        .getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    TextEditDialog dialog = TextEditDialog.newInstance("", false);
                                    dialog.setStyle(0, com.bg.brochuremaker.R.style.FullScreenDialog);
                                    dialog.listener = this;
                                    dialog.show(supportFragmentManager, TextEditDialog.class.getName());
                                }
                            }
                            break;
                        default:
                            switch (id) {
                                case com.bg.brochuremaker.R.id.btnBackgroundImage:
                                case com.bg.brochuremaker.R.id.btnBackgroundImageLayer:
                                    hidePagePanel();
                                    if (getCurrentEditorFragment() != null) {
                                        getCurrentEditorFragment().clearSelection();
                                        getCurrentEditorFragment().hideToolPanels();
                                    }
                                    showTab(7, null);
                                    break;
                                default:
                                    switch (id) {
                                        case com.bg.brochuremaker.R.id.btnBullet1:
                                            // Each bullet button both marks itself in the bullet
                                            // row and applies the same bullet string to the page.
                                            applyBulletStyle("1.");
                                            applyBullet("1.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet10:
                                            applyBulletStyle("i)");
                                            applyBullet("i)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet11:
                                            applyBulletStyle("\u2022");
                                            applyBullet("\u2022");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet12:
                                            applyBulletStyle("\u25e6");
                                            applyBullet("\u25e6");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet13:
                                            applyBulletStyle("\u2756");
                                            applyBullet("\u2756");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet14:
                                            applyBulletStyle("\u25aa");
                                            applyBullet("\u25aa");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet15:
                                            applyBulletStyle("*");
                                            applyBullet("*");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet16:
                                            applyBulletStyle("\u274f");
                                            applyBullet("\u274f");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet17:
                                            applyBulletStyle("\u27a0");
                                            applyBullet("\u27a0");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet18:
                                            applyBulletStyle("\u00bb");
                                            applyBullet("\u00bb");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet19:
                                            applyBulletStyle("-");
                                            applyBullet("-");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet2:
                                            applyBulletStyle("1)");
                                            applyBullet("1)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet20:
                                            applyBulletStyle("\u27a3");
                                            applyBullet("\u27a3");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet21:
                                            applyBulletStyle("\u2713");
                                            applyBullet("\u2713");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet22:
                                            applyBulletStyle("\u2726");
                                            applyBullet("\u2726");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet23:
                                            applyBulletStyle("\u279d");
                                            applyBullet("\u279d");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet3:
                                            applyBulletStyle("A.");
                                            applyBullet("A.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet4:
                                            applyBulletStyle("A)");
                                            applyBullet("A)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet5:
                                            applyBulletStyle("a.");
                                            applyBullet("a.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet6:
                                            applyBulletStyle("a)");
                                            applyBullet("a)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet7:
                                            applyBulletStyle("I.");
                                            applyBullet("I.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet8:
                                            applyBulletStyle("I)");
                                            applyBullet("I)");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBullet9:
                                            applyBulletStyle("i.");
                                            applyBullet("i.");
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBulletClose:
                                            hidePagePanel();
                                            break;
                                        case com.bg.brochuremaker.R.id.btnBulletNone:
                                            // The none button passes an empty string, which marks
                                            // btnBulletNone and applies an empty bullet.
                                            applyBulletStyle("");
                                            applyBullet("");
                                            break;
                                        default:
                                            switch (id) {
                                                case com.bg.brochuremaker.R.id.btnMyArt:
                                                    EditorDefaults.defaultLayer = 1;
                                                    hidePagePanel();
                                                    if (getCurrentEditorFragment() != null) {
                                                        getCurrentEditorFragment().clearSelection();
                                                        getCurrentEditorFragment().hideToolPanels();
                                                        EditorPageFragment editor = getCurrentEditorFragment();
                                                        editor.selectionSource = 2;
                                                        editor.openTool(8, null);
                                                    }
                                                    break;
                                                case com.bg.brochuremaker.R.id.btnMyUpload:
                                                    EditorDefaults.defaultLayer = 1;
                                                    hidePagePanel();
                                                    if (getCurrentEditorFragment() != null) {
                                                        getCurrentEditorFragment().clearSelection();
                                                        getCurrentEditorFragment().hideToolPanels();
                                                        EditorPageFragment editor = getCurrentEditorFragment();
                                                        editor.selectionSource = 2;
                                                        editor.openTool(8, null);
                                                    }
                                                    break;
                                                default:
                                                    switch (id) {
                                                        case com.bg.brochuremaker.R.id.btnPageNext:
                                                            {
                                                                if (isBusy()) {
                                                                    showBusyMessage();
                                                                    break;
                                                                }
                                                                int pageIndex = this.currentPageIndex;
                                                                View pager = this.pager;
                                                                if (pager != null && pageIndex >= 0) {
                                                                    // The page change is posted, so it happens after
                                                                    // this click has finished.
                                                                    pager.post(new NextPageRunnable(this));
                                                                }
                                                                // Because the page change is only posted,
                                                                // getCurrentEditorFragment() here still returns the page
                                                                // that was showing when the button was tapped.
                                                                if (getCurrentEditorFragment() != null) {
                                                                    getCurrentEditorFragment().clearSelection();
                                                                    getCurrentEditorFragment().refreshLayers();
                                                                    getCurrentEditorFragment().resetZoom();
                                                                }
                                                                break;
                                                            }
                                                        case com.bg.brochuremaker.R.id.btnPagePrevious:
                                                            {
                                                                if (isBusy()) {
                                                                    showBusyMessage();
                                                                    break;
                                                                }
                                                                View pager = this.pager;
                                                                if (pager != null && this.currentPageIndex >= 0) {
                                                                    pager.post(new PreviousPageRunnable(this));
                                                                }
                                                                if (getCurrentEditorFragment() != null) {
                                                                    getCurrentEditorFragment().clearSelection();
                                                                    getCurrentEditorFragment().refreshLayers();
                                                                    getCurrentEditorFragment().resetZoom();
                                                                }
                                                                break;
                                                            }
                                                        default:
                                                            break;
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // hostActivity is already set here, because onAttach runs before onCreate.
        super.onCreate(savedInstanceState);
        // Adjust-pan moves the window rather than resizing it when the keyboard appears.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        contextHolder = new ImageLoader(hostActivity);
        cardDatabase = new DatabaseUtil(hostActivity);
        currentItem = new FilterProcessor(hostActivity);
        // The named filters are created once here; applyBackground later configures whichever one
        // the filter name selects.
        adsPresenter = new GPUImageFalseColorFilter();
        backgroundRepo = new GPUImageGammaFilter();
        templateHelper = new GPUImageBoxBlurFilter();
        colorBalanceFilter = new GPUImageColorBalanceFilter();
        contrastFilter = new GPUImageContrastFilter();
        colorRepo = new GPUImageDissolveBlendFilter();
        embossFilter = new GPUImageEmbossFilter();
        cropRepo = new GPUImagePosterizeFilter();
        exposureFilter = new GPUImageExposureFilter();
        ratioHelper = new GPUImageFilter();
        filterRepo2 = new GPUImageBrightnessFilter();
        borderRepo = new GPUImageSobelThresholdFilter();
        fontState = new GPUImageMonochromeFilter();
        hueFilter = new GPUImageHueFilter();
        animationRepo = new GPUImageRGBDilationFilter();
        filterManager = new GPUImageSphereRefractionFilter();
        colorRepo2 = new GPUImageLuminanceThresholdFilter();
        gradientManager = new GPUImageHazeFilter();
        effectRepo = new GPUImageOpacityFilter();
        cropManager = new GPUImageSwirlFilter();
        exportManager = new GPUImageThresholdEdgeDetectionFilter();
        groupRepo = new GPUImageToneCurveFilter();
        effectPanel = new GPUImageWhiteBalanceFilter();
        filterPanel = new GPUImageToonFilter();
        layerState = new GPUImageLookupFilter();
        fillManager = new GPUImageSolarizeFilter();
        kuwaharaFilter = new GPUImageKuwaharaFilter();
        sobelEdgeFilter = new GPUImageSobelEdgeDetectionFilter();
        animationManager = new GPUImageVignetteFilter();
        cropTools = new ZoomBlurFilter();
        editorConfig = new GPUImageGaussianBlurFilter();
        pageLayoutRepo = new GPUImageVibranceFilter();
        patternRepo = new GPUImageFilter();
        maskRepo = new GPUImageSepiaToneFilter();
        styleRepo = new GPUImageFilter();
        handler = new Handler();
        boldFont = ResourcesCompat.getFont(hostActivity, R.font.lato_medium);
        regularFont = ResourcesCompat.getFont(hostActivity, R.font.lato_regular);

        // Previews held by the shared history from an earlier editor session are cleared.
        if (BitmapHistory.getInstance() != null) {
            BitmapHistory bitmapHistory = BitmapHistory.getInstance();
            if (bitmapHistory.bitmaps != null && bitmapHistory.bitmaps.size() > 0)
                bitmapHistory.bitmaps.clear();
        }
        // The child fragment manager and this fragment's lifecycle own the page fragments, so they
        // outlive a recreated view.
        pagerAdapter = new EditorPagerAdapter(getChildFragmentManager(), getLifecycle());

        Bundle bundle = getArguments();
        if (bundle != null) {

            // getInt reads an absent key as 0, which takes the load branch. Only -1 or below
            // creates a new draft.
            reEditId = bundle.getInt("re_edit_id");
            PrefsStore.getInstance().setLastEditorDesignReEdit(reEditId);
            if (getPaletteHelper() != null) {
                if (reEditId > -1) //if ui comes from edit card
                    currentPageHelper = getPaletteHelper().getById(reEditId);
                else currentPageHelper = getPaletteHelper().createNew();
                multiPageJsonList = currentPageHelper;
            } else context.finish();
            if (currentPageHelper != null) {
                // The stored flag is read, then set back to true on the loaded draft.
                showLastEditDialog = currentPageHelper.getShowLastEditDialog();
                currentPageHelper.setShowLastEditDialog(true);
                mentorHeight = (int) currentPageHelper.getHeight();
                mentorWidth = (int) currentPageHelper.getWidth();

            }
            // These arguments are passed on unchanged to each page in onViewCreated.
            customDesignId = bundle.getInt("is_custom_design");
            freshCard = bundle.getBoolean("is_fresh_card");
            fromMyDesign = bundle.getBoolean("is_come_from_my_design", false);

        }


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Several fields are bound to views whose ids differ from the field names; for example,
        // backButton holds btnPageNext. onClick switches on the view ids, so the ids are what
        // matter.
        View view = inflater.inflate(R.layout.fragment_new_editor, container, false);
        cardPreview = view.findViewById(R.id.layoutFHostFront);
        previewImage = view.findViewById(R.id.bgImageView);
        filterContainer = view.findViewById(R.id.relToolBar);
        topContainer = view.findViewById(R.id.cardViewSave);
        btnLock = view.findViewById(R.id.btnLock);
        btnLayer = view.findViewById(R.id.btnLayer);

        btnHowToUse = view.findViewById(R.id.btnHowToUse);
        btnSetting = view.findViewById(R.id.btnSetting);
        btnUndo = view.findViewById(R.id.btnUndo);
        btnRedo = view.findViewById(R.id.btnRedo);
        btnMaskUndo = view.findViewById(R.id.btnMaskUndo);
        btnMaskRedo = view.findViewById(R.id.btnMaskRedo);
        boldIcon = view.findViewById(R.id.btnShowSample);
        copyButton = view.findViewById(R.id.btnCopy);
        backIcon = view.findViewById(R.id.btnClose);
        backIcon2 = view.findViewById(R.id.btnBulletClose);
        addImageIcon = view.findViewById(R.id.bg_img_view);
        hideIcon = view.findViewById(R.id.imgSample);
        frameCenter = view.findViewById(R.id.layoutTextFragment);
        titleText = view.findViewById(R.id.txtBulletsProLable);
        colorPickerView = view.findViewById(R.id.colorPickerView);
        subtitleText = view.findViewById(R.id.txtMyUploads);
        pageCountText = view.findViewById(R.id.txtAiRemover);
        priceText = view.findViewById(R.id.txtSmartView);
        alignLeftIcon = view.findViewById(R.id.imgBackgroundBorder);
        alignCenterIcon = view.findViewById(R.id.img_Background_Border);
        emptyStateLayout = view.findViewById(R.id.layBackground);
        adContainer = view.findViewById(R.id.lay_Background);
        btnCanvasZoomOut = view.findViewById(R.id.btnCanvasZoomOut);
        btnCanvasZoomIn = view.findViewById(R.id.btnCanvasZoomIn);
        // The zoom buttons go to onTouch, which repeats a zoom step while one is held.
        if (btnCanvasZoomIn != null) {
            // The zoom buttons get only a touch listener, and onTouch consumes their events.
            btnCanvasZoomIn.setOnTouchListener(this);
        }
        if (btnCanvasZoomOut != null) {
            btnCanvasZoomOut.setOnTouchListener(this);
        }
        exportOptionsHelper = new ZoomRepeatRunnable(this);
        pager = view.findViewById(R.id.editorViewpager);
        pageIndicator = view.findViewById(R.id.pageIndicator);
        pageCountText2 = view.findViewById(R.id.txtNoOfPages);
        alignRow2 = view.findViewById(R.id.btnAddPage);
        backButton = view.findViewById(R.id.btnPageNext);
        badgeImage = view.findViewById(R.id.btnPagePrevious);
        layPageIndicator = view.findViewById(R.id.layPageIndicator);
        bottomActionBar = view.findViewById(R.id.layClickView);
        bottomLayout = view.findViewById(R.id.layMain);
        cornerPanel = view.findViewById(R.id.layAIRemover);
        closeIcon = view.findViewById(R.id.imgProLabelAIRemover);
        btnProLabelBrandKit = view.findViewById(R.id.btnProLabelBrandKit);
        btnAddText = view.findViewById(R.id.btnAddText);
        btnAddImage = view.findViewById(R.id.btnAddImage);
        sizeRow = view.findViewById(R.id.btnSticker);
        btnGraphics = view.findViewById(R.id.btnGraphics);
        alignPanel = view.findViewById(R.id.btnShapes);
        btnSmartView = view.findViewById(R.id.btnSmartView);
        btnTextArt = view.findViewById(R.id.btnTextArt);
        btnMyArt = view.findViewById(R.id.btnMyArt);
        btnMyUpload = view.findViewById(R.id.btnMyUpload);
        bgColorRow = view.findViewById(R.id.btnBackground);
        alignRow = view.findViewById(R.id.btnBackgroundImage);
        btnBrandKit = view.findViewById(R.id.btnBrandKit);
        layerList = view.findViewById(R.id.layerListView);
        btnCloseLayer = view.findViewById(R.id.btnCloseLayer);
        frameImageView = view.findViewById(R.id.frameImageView);
        bgTransparentView = view.findViewById(R.id.bgTransparentView);
        adBadge = view.findViewById(R.id.btn_layer_guide);
        bottomBar = view.findViewById(R.id.layLayers);
        bottomPanel = view.findViewById(R.id.btnBackgroundImageLayer);
        dimOverlay = view.findViewById(R.id.layFrameLayer);
        layerGuideLayout = view.findViewById(R.id.layer_guide);
        btnSkip = view.findViewById(R.id.btn_skip);
        btnNext = view.findViewById(R.id.btn_next);
        btnDone = view.findViewById(R.id.btn_done);
        bannerAd = view.findViewById(R.id.adView);
        if (frameCenter != null) {
            frameCenter.setVisibility(View.GONE);
        }
        bottomToolsContainer = view.findViewById(R.id.layTextBullet);
        // Initialize TextBullet background ImageViews
        btnBulletNone = view.findViewById(R.id.btnBulletNone);
        btnBullet1 = view.findViewById(R.id.btnBullet1);
        btnBullet2 = view.findViewById(R.id.btnBullet2);
        btnBullet3 = view.findViewById(R.id.btnBullet3);
        btnBullet4 = view.findViewById(R.id.btnBullet4);
        btnBullet5 = view.findViewById(R.id.btnBullet5);
        // Some bullet buttons are stored in two fields at once. For example, alignIcon and
        // btnBullet6 hold the same view, so the click list below reaches it through alignIcon.
        alignIcon = btnBullet6 = view.findViewById(R.id.btnBullet6);
        btnBullet7 = view.findViewById(R.id.btnBullet7);
        blurIcon = btnBullet8 = view.findViewById(R.id.btnBullet8);
        btnBullet9 = view.findViewById(R.id.btnBullet9);
        btnBullet10 = view.findViewById(R.id.btnBullet10);
        btnBullet11 = view.findViewById(R.id.btnBullet11);
        alignIcon2 = btnBullet12 = view.findViewById(R.id.btnBullet12);
        btnBullet13 = view.findViewById(R.id.btnBullet13);
        btnBullet14 = view.findViewById(R.id.btnBullet14);
        btnBullet15 = view.findViewById(R.id.btnBullet15);
        alignIcon3 = btnBullet16 = view.findViewById(R.id.btnBullet16);
        barcodeIcon = btnBullet17 = view.findViewById(R.id.btnBullet17);
        alignIcon4 = btnBullet18 = view.findViewById(R.id.btnBullet18);
        addPageIcon = btnBullet19 = view.findViewById(R.id.btnBullet19);
        backgroundIcon = btnBullet20 = view.findViewById(R.id.btnBullet20);
        btnBullet21 = view.findViewById(R.id.btnBullet21);
        alignLeftIcon2 = btnBullet22 = view.findViewById(R.id.btnBullet22);
        addPageButtonIcon = btnBullet23 = view.findViewById(R.id.btnBullet23);
        // The buttons that onClick handles.
        for (View button : new View[]{btnAddImage, alignRow2, btnAddText, alignRow, bottomPanel, btnBrandKit, backIcon, btnCloseLayer, copyButton,
                btnGraphics, btnHowToUse, btnLayer, btnLock, btnMyArt, btnMyUpload, backButton, badgeImage, btnRedo, btnSetting, alignPanel,
                btnSmartView, sizeRow, btnTextArt, btnUndo, btnDone, adBadge, btnNext, btnSkip, topContainer, cornerPanel, backIcon2, btnBulletNone,
                btnBullet1, btnBullet2, btnBullet3, btnBullet4, btnBullet5, alignIcon, btnBullet7, blurIcon, btnBullet9, btnBullet10, btnBullet11,
                alignIcon2, btnBullet13, btnBullet14, btnBullet15, alignIcon3, barcodeIcon, alignIcon4, addPageIcon, backgroundIcon, btnBullet21,
                alignLeftIcon2, addPageButtonIcon}) {
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        if (ActivityUtils.isAlive(hostActivity) && isAdded() && currentItem != null) {

            filterCount = 0;
            // The default filter thumbnail is decoded from resources each time the view is
            // created.
            bitmapOverlay = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.img_filter_normal);

            if (colorList != null && colorList.size() > 0) {
                colorList.clear();
            }
            String jsonData = currentItem.getFilterJson();

            ResultCallback2.Result result = new ResultCallback2.Result();
            // Entry 0 of the catalogue is always "None", and the decoded categories follow in
            // order.
            result.setName("None");
            colorList.add(result);

            Gson gson = GsonHolder.getExposedGson();
            // Gson returns null for null JSON, and then only the "None" entry remains.
            ResultCallback2 resultCallback = gson.fromJson(jsonData, ResultCallback2.class);
            if (resultCallback != null) {
                List<ResultCallback2.Category> categories = resultCallback.getFilterCatList();

                if (categories != null && categories.size() > 0) {
                    for (ResultCallback2.Category category : categories) {
                        colorList.addAll(category.getFilterList());
                    }
                }


            }
            colorList.size();

            // filterCount includes the "None" entry, and the filter index starts at 1, the first
            // real filter.
            filterCount = colorList.size();
            filterIndex = 1;
        }

        return view;
    }

    /**
     * As EditorFragment2: one page editor for each page of the draft, then PagerRefreshTask fills
     * the pager.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filled only once; a recreated view keeps the pages already loaded.
        if (pageItems.isEmpty() && currentPageHelper != null && currentPageHelper.getJsonListObjArrayList() != null) {
            pageItems.addAll(currentPageHelper.getJsonListObjArrayList());
        }
        if (pager == null || pagerAdapter == null || pageItems.isEmpty()) {
            return;
        }
        // The export sizes come from the first page's width and height.
        initialWidth = (int) pageItems.get(0).getWidth();
        initialHeight = (int) pageItems.get(0).getHeight();
        // Creation starts at the current fragment count, so a recreated view adds no duplicate
        // pages. For example, with three pages and no fragments, three are made; the next time
        // none are.
        for (int i = pagerAdapter.fragments.size(); i < pageItems.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_come_from_my_design", fromMyDesign);
            bundle.putInt("is_custom_design", customDesignId);
            bundle.putInt("page_number", i);
            bundle.putInt("orientation", ApiConstants.defaultPage);
            bundle.putBoolean("is_fresh_card", freshCard);
            bundle.putSerializable("json_obj", pageItems.get(i));
            EditorPageFragment fragment = new EditorPageFragment();
            fragment.setArguments(bundle);
            // Each page's host is this fragment, which is how savePages and the undo and redo
            // buttons reach back here.
            fragment.host = this;
            pagerAdapter.fragments.add(fragment);
        }
        if (pageCountText2 != null) {
            pageCountText2.setText(String.valueOf(pagerAdapter.getItemCount()));
        }
        // The pager is refreshed after layout through a posted PagerRefreshTask. Selecting a page
        // then goes through selectPage.
        pager.post(new PagerRefreshTask(this));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectPage(EditorFragment.this, position);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        hideProgressBar_();
        // The bitmaps and shared defaults are released here, and again in onDetach.
        releaseResources();
    }

    public final class ViewPagerAttacher implements ScrollingPagerIndicator.b<ViewPager2> {
        public PreviewPageChangeCallback pageChangeCallback;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Playback is released, then listeners are detached and view groups emptied, so the
        // destroyed views do not keep this fragment reachable.
        if (PlaybackManager.getInstance() != null) {
            PlaybackManager.getInstance().release();
        }
        View toolIcon1 = this.toolIcon1;
        if (toolIcon1 != null) {
            toolIcon1.setOnClickListener(null);
            this.toolIcon1 = null;
        }
        ViewGroup rootLayout = this.rootLayout;
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            this.rootLayout = null;
        }
        View toolIcon2 = this.toolIcon2;
        if (toolIcon2 != null) {
            toolIcon2.setOnClickListener(null);
            this.toolIcon2 = null;
        }
        View toolIcon5 = this.toolIcon5;
        if (toolIcon5 != null) {
            toolIcon5.setOnClickListener(null);
            this.toolIcon5 = null;
        }
        View toolIcon6 = this.toolIcon6;
        if (toolIcon6 != null) {
            toolIcon6.setOnClickListener(null);
            this.toolIcon6 = null;
        }
        View toolIcon7 = this.toolIcon7;
        if (toolIcon7 != null) {
            toolIcon7.setOnClickListener(null);
            this.toolIcon7 = null;
        }
        View toolIcon8 = this.toolIcon8;
        if (toolIcon8 != null) {
            toolIcon8.setOnClickListener(null);
            this.toolIcon8 = null;
        }
        View toolIcon9 = this.toolIcon9;
        if (toolIcon9 != null) {
            toolIcon9.setOnClickListener(null);
            this.toolIcon9 = null;
        }
        View toolIcon10 = this.toolIcon10;
        if (toolIcon10 != null) {
            toolIcon10.setOnClickListener(null);
            this.toolIcon10 = null;
        }
        View toolIcon11 = this.toolIcon11;
        if (toolIcon11 != null) {
            toolIcon11.setOnClickListener(null);
            this.toolIcon11 = null;
        }
        View toolIcon12 = this.toolIcon12;
        if (toolIcon12 != null) {
            toolIcon12.setOnClickListener(null);
            this.toolIcon12 = null;
        }
        View toolIcon13 = this.toolIcon13;
        if (toolIcon13 != null) {
            toolIcon13.setOnClickListener(null);
            this.toolIcon13 = null;
        }
        View toolIcon14 = this.toolIcon14;
        if (toolIcon14 != null) {
            toolIcon14.setOnClickListener(null);
            this.toolIcon14 = null;
        }
        View previewCard = this.previewCard;
        if (previewCard != null) {
            previewCard.setOnClickListener(null);
            this.previewCard.removeAllViews();
            this.previewCard = null;
        }
        View headerText = this.headerText;
        if (headerText != null) {
            headerText.setOnClickListener(null);
            this.headerText = null;
        }
        View scalableImageView = this.scalableImageView;
        if (scalableImageView != null) {
            scalableImageView.setOnClickListener(null);
            this.scalableImageView = null;
        }
        View actionIcon1 = this.actionIcon1;
        if (actionIcon1 != null) {
            actionIcon1.setOnClickListener(null);
            this.actionIcon1 = null;
        }
        View actionIcon2 = this.actionIcon2;
        if (actionIcon2 != null) {
            actionIcon2.setOnClickListener(null);
            this.actionIcon2 = null;
        }
        View actionIcon3 = this.actionIcon3;
        if (actionIcon3 != null) {
            actionIcon3.setOnClickListener(null);
            this.actionIcon3 = null;
        }
        View actionIcon4 = this.actionIcon4;
        if (actionIcon4 != null) {
            actionIcon4.setOnClickListener(null);
            this.actionIcon4 = null;
        }
        if (previewImage != null) {
            previewImage = null;
        }
        ViewGroup cardPreview = this.cardPreview;
        if (cardPreview != null) {
            cardPreview.removeAllViews();
            this.cardPreview = null;
        }
        ViewGroup frameContainer = this.frameContainer;
        if (frameContainer != null) {
            frameContainer.removeAllViews();
            this.frameContainer = null;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        ViewGroup optionsLayout = this.optionsLayout;
        if (optionsLayout != null) {
            optionsLayout.removeAllViews();
            this.optionsLayout = null;
        }
        View actionIcon5 = this.actionIcon5;
        if (actionIcon5 != null) {
            actionIcon5.setOnClickListener(null);
            this.actionIcon5 = null;
        }
        View actionLayout = this.actionLayout;
        if (actionLayout != null) {
            actionLayout.setOnClickListener(null);
            this.actionLayout = null;
        }
        View actionButton1 = this.actionButton1;
        if (actionButton1 != null) {
            actionButton1.setOnClickListener(null);
            this.actionButton1 = null;
        }
        ViewGroup toolPanel1 = this.toolPanel1;
        if (toolPanel1 != null) {
            toolPanel1.removeAllViews();
            this.toolPanel1 = null;
        }
        ViewGroup toolPanel2 = this.toolPanel2;
        if (toolPanel2 != null) {
            toolPanel2.removeAllViews();
            this.toolPanel2 = null;
        }
        ViewGroup toolPanel3 = this.toolPanel3;
        if (toolPanel3 != null) {
            toolPanel3.removeAllViews();
            this.toolPanel3 = null;
        }
        ViewGroup toolPanel4 = this.toolPanel4;
        if (toolPanel4 != null) {
            toolPanel4.removeAllViews();
            this.toolPanel4 = null;
        }
        ViewGroup toolPanel5 = this.toolPanel5;
        if (toolPanel5 != null) {
            toolPanel5.removeAllViews();
            this.toolPanel5 = null;
        }
        ViewGroup toolPanel6 = this.toolPanel6;
        if (toolPanel6 != null) {
            toolPanel6.removeAllViews();
            this.toolPanel6 = null;
        }
        ViewGroup toolPanel7 = this.toolPanel7;
        if (toolPanel7 != null) {
            toolPanel7.removeAllViews();
            this.toolPanel7 = null;
        }
        ViewGroup toolPanel8 = this.toolPanel8;
        if (toolPanel8 != null) {
            toolPanel8.removeAllViews();
            this.toolPanel8 = null;
        }
        if (subtitleText != null) {
            subtitleText = null;
        }
        ViewGroup toolPanel9 = this.toolPanel9;
        if (toolPanel9 != null) {
            toolPanel9.removeAllViews();
            this.toolPanel9 = null;
        }
        View toolPanel12 = this.toolPanel12;
        if (toolPanel12 != null) {
            toolPanel12.setOnClickListener(null);
            this.toolPanel12.removeAllViews();
            this.toolPanel12 = null;
        }
        View toolPanel13 = this.toolPanel13;
        if (toolPanel13 != null) {
            toolPanel13.setOnClickListener(null);
            this.toolPanel13.removeAllViews();
            this.toolPanel13 = null;
        }
        View toolPanel14 = this.toolPanel14;
        if (toolPanel14 != null) {
            toolPanel14.setOnClickListener(null);
            this.toolPanel14.removeAllViews();
            this.toolPanel14 = null;
        }
        ViewGroup toolPanel10 = this.toolPanel10;
        if (toolPanel10 != null) {
            toolPanel10.removeAllViews();
            this.toolPanel10 = null;
        }
        View toolPanel11 = this.toolPanel11;
        if (toolPanel11 != null) {
            toolPanel11.setOnClickListener(null);
            this.toolPanel11.removeAllViews();
            this.toolPanel11 = null;
        }
        View actionButton2 = this.actionButton2;
        if (actionButton2 != null) {
            actionButton2.setOnClickListener(null);
            this.actionButton2 = null;
        }
        View actionButton3 = this.actionButton3;
        if (actionButton3 != null) {
            actionButton3.setOnClickListener(null);
            this.actionButton3 = null;
        }
        if (proBadge1 != null) {
            proBadge1 = null;
        }
        if (proBadge2 != null) {
            proBadge2 = null;
        }
        ViewGroup optionIconLayout = this.optionIconLayout;
        if (optionIconLayout != null) {
            optionIconLayout.removeAllViews();
            this.optionIconLayout = null;
        }
        if (optionIcon1 != null) {
            optionIcon1 = null;
        }
        if (optionIcon2 != null) {
            optionIcon2 = null;
        }
        if (optionIcon3 != null) {
            optionIcon3 = null;
        }
        if (optionIcon4 != null) {
            optionIcon4 = null;
        }
        if (optionIcon5 != null) {
            optionIcon5 = null;
        }
        if (optionIcon6 != null) {
            optionIcon6 = null;
        }
        if (optionIcon7 != null) {
            optionIcon7 = null;
        }
        if (optionIcon8 != null) {
            optionIcon8 = null;
        }
        if (optionIcon9 != null) {
            optionIcon9 = null;
        }
        if (optionIcon10 != null) {
            optionIcon10 = null;
        }
        if (optionIcon11 != null) {
            optionIcon11 = null;
        }
        if (optionIcon12 != null) {
            optionIcon12 = null;
        }
        if (optionIcon13 != null) {
            optionIcon13 = null;
        }
        if (optionIcon14 != null) {
            optionIcon14 = null;
        }
        if (optionIcon15 != null) {
            optionIcon15 = null;
        }
        if (optionIcon16 != null) {
            optionIcon16 = null;
        }
        if (optionIcon17 != null) {
            optionIcon17 = null;
        }
        if (optionIcon18 != null) {
            optionIcon18 = null;
        }
        if (optionIcon19 != null) {
            optionIcon19 = null;
        }
        if (optionIcon20 != null) {
            optionIcon20 = null;
        }
        if (optionIcon21 != null) {
            optionIcon21 = null;
        }
        if (optionIcon22 != null) {
            optionIcon22 = null;
        }
        if (optionIcon23 != null) {
            optionIcon23 = null;
        }
        if (optionIcon24 != null) {
            optionIcon24 = null;
        }
        ViewGroup contentLayout = this.contentLayout;
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            this.contentLayout = null;
        }
        ViewGroup bottomLayout = this.bottomLayout;
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            this.bottomLayout = null;
        }
        if (toolIcon3 != null) {
            toolIcon3 = null;
        }
        if (toolIcon4 != null) {
            toolIcon4 = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The second call of releaseResources. Its null checks make the repeat do little.
        releaseResources();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses and resumes with the screen.
        if (PlaybackManager.getInstance() != null) {
            PlaybackManager.getInstance().pause();
        }
        isScreenActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PlaybackManager.getInstance() != null) {
            PlaybackManager.getInstance().resume();
        }
        // For a pro user the banner ad is removed and the pro badges are hidden; otherwise the
        // badges are shown.
        if (bannerAdHelper != null && PrefsStore.getInstance().isPro()) {
            bannerAdHelper.removeAd();
        }
        updateResultVisibility();
        if (PrefsStore.getInstance().isPro()) {
            ImageView proBadge1 = this.proBadge1;
            if (proBadge1 != null) {
                proBadge1.setVisibility(View.GONE);
            }
            ImageView proBadge2 = this.proBadge2;
            if (proBadge2 != null) {
                proBadge2.setVisibility(View.GONE);
            }
            updateProBadges(false);
        } else {
            ImageView proBadge1 = this.proBadge1;
            if (proBadge1 != null) {
                proBadge1.setVisibility(View.VISIBLE);
            }
            ImageView proBadge2 = this.proBadge2;
            if (proBadge2 != null) {
                proBadge2.setVisibility(View.VISIBLE);
            }
            updateProBadges(true);
        }
        isScreenActive = true;
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().refreshEditor();
        }
        // A pending action is resumed shortly after the screen comes back
        String action = pendingAction;
        // A pending action runs 250 ms after the screen returns. With actionType 3 only non-blank
        // pending text is placed on the page; any other type opens the pending tab.
        if (action != null && !action.equals("") && pendingAction.length() != 0) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    EditorFragment fragment = EditorFragment.this;
                    if (fragment.actionType == 3) {
                        String text = fragment.pendingText;
                        if (text != null && text.trim().length() > 0) {
                            EditorFragment.this.applyPendingText();
                        }
                    } else {
                        fragment.applyPendingAction();
                    }
                }
            }, 250L);
        }
        // The page list is refreshed only when a refresh was requested.
        if (pageAdapter != null && refreshPagesOnResume) {
            pageAdapter.notifyDataSetChanged();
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
            // The id of the pressed button is recorded for the repeat runnable before it starts.
            lastDragPosition = view.getId();
            Handler handler = this.handler;
            if (handler != null && exportOptionsHelper != null) {
                // This removes every callback and message queued on handler, not only
                // exportOptionsHelper, so a second DOWN never leaves two repeat chains running.
                handler.removeCallbacksAndMessages(null);
                // A zero delay starts the repeat on the next message-loop pass rather than inside
                // this event.
                handler.postDelayed(exportOptionsHelper, 0L);
            }
            view.setPressed(true);
        }
        // Returning true consumes every event, so the view's own click handling never sees these
        // touches.
        return true;
    }
}
