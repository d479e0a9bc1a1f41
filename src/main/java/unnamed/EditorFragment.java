package unnamed;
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

public class EditorFragment extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener,
        EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {

    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragmentList = new ArrayList<>();
        public final ArrayList<String> titleList = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        public static void addFragment(EditorPagerAdapter adapter, com.ui.editor.fragment.PageEditorFragment pageFragment, int position) {
            // Throws NullPointerException when adapter is null.
            adapter.getClass();
            // Skips fragments already attached somewhere and the -1 "no position" value. Any other
            // position must lie in 0..size, or ArrayList.add throws.
            if (!pageFragment.isAdded() && position != -1) {
                adapter.fragmentList.add(position, pageFragment);
                adapter.notifyItemInserted(position);
                adapter.notifyItemRangeChanged(position, adapter.fragmentList.size());
                // This full refresh follows the targeted insert and range notifications, so every
                // page is rebound anyway.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return this.fragmentList.size();
        }

        @Override
        public final long getItemId(int position) {
            // Ids come from the fragment instance, so a page keeps its id when inserts shift its
            // position.
            return this.fragmentList.get(position).hashCode();
        }

        @Override
        public final boolean containsItem(long itemId) {
            return super.containsItem(itemId);
        }

        @Override
        public final Fragment createFragment(int position) {
            // Returns the stored instance rather than building a new one. fragmentList owns the
            // page fragments.
            return this.fragmentList.get(position);
        }
    }

    public static float dipScale;
    public static int SAMPLE_LIMIT = 3;
    public ExposureFilter exposureFilter;
    public TemplateStore templateStore;
    public RelativeLayout layAdContainer;
    public CardView previewCard;
    public SharpenFilter sharpenFilter;
    public androidx.appcompat.app.e confirmDialog;
    public RelativeLayout layEmptyState;
    public ImageView closeIcon;
    public HueFilter hueFilter;
    public ImageView btnBack;
    public RelativeLayout layLoading;
    public ImageView errorIcon;
    public GammaFilter gammaFilter;
    public ImageView btnUndo;
    public Button btnDone;
    public Handler handler;
    public ColorMatrixFilter colorMatrixFilter;
    public ImageView btnRedo;
    public Button btnNext;
    public EnableViewRunnable enableViewRunnable;
    public VignetteFilter vignetteFilter;
    public ImageView btnLayer;
    public Button btnSkip;
    public AutoSaveRunnable autoSaveRunnable;
    public GpuFilter grayscaleFilter;
    public ImageView btnLock;
    public LinearLayout footerBar;
    public Handler autoSaveHandler;
    public SepiaFilter sepiaFilter;
    public ImageView btnSetting;
    public ImageView alignLeftIcon;
    public PageChangeListener pageChangeListener;
    public ConvolutionFilter convolutionFilter;
    public ImageView btnCanvasZoomOut;
    public ImageView alignCenterIcon;
    public ColorMatrixFilter colorMatrixFilter2;
    public ImageView btnHowToUse;
    public ImageView alignRightIcon;
    public ColorBalanceFilter colorBalanceFilter;
    public ImageView btnProLabelBrandKit;
    public ImageView alignJustifyIcon;
    public CrosshatchFilter crosshatchFilter;
    public ImageView btnWatermarkReload;
    public ImageView boldIcon;
    public ColorMatrixFilter colorMatrixFilter3;
    public ImageView btnCloseLayer;
    public ImageView italicIcon;
    public EdgeFilter edgeFilter;
    public ImageView btnAuto;
    public ImageView underlineIcon;
    public GpuFilter invertFilter;
    public ImageView btnRatio;
    public ImageView strikeIcon;
    public EmbossFilter embossFilter;
    public ImageView copyButton;
    public ImageView bulletIcon;
    public KuwaharaFilter kuwaharaFilter;
    public CardView cardContainer;
    public ImageView numberIcon;
    public PosterizeFilter posterizeFilter;
    public TextView pageCountText;
    public ImageView blurIcon;
    public EdgeFilter edgeFilter2;
    public TextView fileNameText;
    public ImageView brushIcon;
    public PixelationFilter pixelationFilter;
    public TextView saveLabel;
    public ImageView eraserIcon;
    public SketchFilter sketchFilter;
    public TextView subtitleText;
    public ImageView flipHorizontalIcon;
    public GpuFilter blurFilter;
    public FrameLayout adPlaceholder;
    public ImageView flipVerticalIcon;
    public ToonFilter toonFilter;
    public ImageView bgTransparentView;
    public ImageView rotateIcon;
    public HazeFilter hazeFilter;
    public ImageView bgRatio;
    public ImageView cropIcon;
    public int canvasWidth;
    public WhiteBalanceFilter whiteBalanceFilter;
    public ImageView ratioBg;
    public ImageView filterIcon;
    public int canvasHeight;
    public MonochromeFilter monochromeFilter;
    public ImageView bgIconView;
    public ImageView maskIcon;
    public HighlightShadowFilter highlightShadowFilter;
    public ImageView designIcon;
    public ImageView shadowIcon;
    public GpuFilter plainFilter;
    public ImageView shapeIcon;
    public ImageView opacityIcon;
    public OpacityFilter opacityFilter;
    public ImageView styleIcon;
    public ImageView spacingIcon;
    public Activity activity;
    public ConvolutionFilter convolutionFilter2;
    public ImageView borderIcon;
    public ImageView colorIcon;
    public int lastPageIndex;
    public AppStorage storage;
    public RgbFilter rgbFilter;
    public ScalableImageView scalableImageView;
    public ImageView fontIcon;
    public ReEditDao reEditDao;
    public MultiPageJsonList multiPageJsonList;
    public MyCardViewNew myCardView;
    public ScrollingPagerIndicator pageIndicator;
    public AdHelper adHelper;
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
    public EditorPagerAdapter pagerAdapter;
    public LinearLayoutCompat btnAddText;
    public RelativeLayout layPreview;
    public Typeface regularFont;
    public LinearLayoutCompat btnAddImage;
    public RelativeLayout layZoom;
    public Typeface boldFont;
    public LinearLayoutCompat btnAddStickers;
    public ImageView addPageIcon;
    public AdView bannerAdView;
    public LinearLayoutCompat btnGraphics;
    public ImageView barcodeIcon;
    public androidx.appcompat.app.e appDialog;
    public LinearLayoutCompat btnTextArt;
    public ProgressBar progressBar;
    public LinearLayoutCompat btnMyUpload;
    public TextView priceText;
    public PageThumbAdapter pageThumbAdapter;
    public LinearLayoutCompat btnMyArt;
    public TextView dateText;
    public LinearLayoutCompat btnBatchAdd;
    public TextView fontSizeText;
    public androidx.recyclerview.widget.n dragHelper;
    public LinearLayoutCompat btnSmartView;
    public TextView jpegTab;
    public LinearLayoutCompat btnBrandKit;
    public TextView logoTab;
    public LinearLayoutCompat btnWatermark;
    public TextView jpegHintText;
    public AsyncLoader<Boolean> loadTask;
    public LinearLayoutCompat btnEffects;
    public TextView discardLabel;
    public BrightnessFilter brightnessFilter;
    public LinearLayoutCompat btnHowItWorks;
    public TextView exportLabel;
    public GpuFilter defaultFilter;
    public LinearLayoutCompat btnUndoRedo;
    public LinearLayout showQuality;
    public ContrastFilter contrastFilter;
    public FrameLayout editorContainer;
    public LinearLayout cornerSliderLayout;
    public SaturationFilter saturationFilter;
    public RelativeLayout layBottom;
    public SwitchCompat formatSwitch;
    public FilterGroup filterGroup = null;
    public Bitmap bitmapMain = null;
    public Bitmap bitmapThumb = null;
    public Bitmap bitmapCache = null;
    public Bitmap watermarkBitmap = null;
    public Bitmap backgroundBitmap = null;
    public ArrayList<JsonListObj> pageItems = new ArrayList<>();
    public ArrayList<JsonListObj> exportPageList = new ArrayList<>();
    public ArrayList itemList = new ArrayList<>();
    public PageThumb pageThumb = new PageThumb();
    public ArrayList<PageThumb> pageThumbs = new ArrayList<>();
    public RewardHelper rewardHelper = null;
    public ArrayList colorList = new ArrayList<>();
    public ArrayList<String> pageNames = new ArrayList<>();
    public ArrayList<Drawable> pageDrawables = new ArrayList<>();
    public Fragment currentFragment = null;
    public int selectedFormat = 1;
    public int selectedPosition = -1;
    public int exportFormat = 1;
    public int exportQuality = 2;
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
    /**
     * -1 until saveDraft inserts a draft row and stores its id here.
     */
    public int reEditId = -1;
    public int templateId = -1;
    public int filterCount = 0;
    public int pageCount = 1;
    /**
     * -1 until a page is selected. preparePagePreviews only publishes the index once it is set.
     */
    public int currentPageIndex = -1;
    public int dragFromPosition = 0;
    public int dragToPosition = 0;
    public int lastDragPosition = 0;
    /**
     * Next page to capture in preparePagePreviews. It returns to 0 after the dialog opens.
     */
    public int previewPageIndex = 0;
    public boolean isPremium = false;
    public boolean isSampleLoaded = false;
    public boolean isFirstLoad = true;
    public boolean isUserEdited = false;
    public boolean isPageChanged = false;
    public boolean showLastEditDialog = false;
    public boolean isCopyMode = false;
    public boolean isFreshCard = false;
    public boolean isPremiumLocked = false;
    public boolean isRewardEarned = false;
    public boolean isPanelDisabled = false;
    public boolean formatMatches = false;
    public boolean qualityMatches = false;
    public boolean dimensionMatches = false;
    public boolean isActive = false;
    public boolean isSaving = false;
    public boolean isAutoSaveEnabled = true;
    public boolean isExporting = false;

    public static void selectPage(EditorFragment editorFragment, int i2) {
        EditorPagerAdapter editorPagerAdapter = editorFragment.pagerAdapter;
        // An index at or past the page count leaves currentFragment null, but currentPageIndex is
        // still set to it below. The index must not be negative, because createFragment reads the
        // list directly and would throw.
        editorFragment.currentFragment = (editorPagerAdapter == null || editorPagerAdapter.getItemCount() <= i2) ? null : editorFragment.pagerAdapter.createFragment(i2);
        editorFragment.currentPageIndex = i2;
        if (editorFragment.backButton != null && editorFragment.badgeImage != null && editorFragment.pagerAdapter != null) {
            if (editorFragment.layPageIndicator != null) {
                // With a single page the indicator row is hidden, since there is nothing to page
                // between.
                if (editorFragment.pagerAdapter.getItemCount() == 1) {
                    editorFragment.layPageIndicator.setVisibility(8);
                } else {
                    editorFragment.layPageIndicator.setVisibility(0);
                }
            }
            // With a single page both arrows are hidden too. Otherwise their enabled state and
            // alpha follow the position, and 115 of 255 alpha (about 45%) marks the disabled one.
            if (editorFragment.pagerAdapter.getItemCount() == 1) {
                editorFragment.backButton.setVisibility(8);
                editorFragment.badgeImage.setVisibility(8);
            } else {
                int i3 = editorFragment.currentPageIndex;
                // On the first page badgeImage is disabled and dimmed, and backButton stays
                // usable. On the last page this is reversed.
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
        // Only PageEditorFragment pages get the selection callback. A null or other fragment is
        // skipped.
        if (fragment != null && (fragment instanceof com.ui.editor.fragment.PageEditorFragment)) {
            ((com.ui.editor.fragment.PageEditorFragment) fragment).onPageSelected();
        }
        // Tool panels, undo/redo and the layer list are reset only when an editor fragment is
        // current. disableCopyButton below runs in every case.
        if (editorFragment.getCurrentEditorFragment() != null) {
            editorFragment.getCurrentEditorFragment().resetToolPanels();
            editorFragment.getCurrentEditorFragment().refreshUndoRedo();
            editorFragment.getCurrentEditorFragment().refreshLayerList();
            editorFragment.updatePageArrowAlpha();
        }
        editorFragment.disableCopyButton();
    }

    public static void saveDraft(EditorFragment editorFragment, MultiPageJsonList multiPageJsonList) {
        // A null list skips the database, but showLastEditDialog is still set at the end.
        if (multiPageJsonList != null) {
            DatabaseUtil databaseUtil = editorFragment.cardDatabase;
            if (databaseUtil != null) {
                // A reEditId of -1 means no draft row exists yet. An id whose row is gone is also
                // treated as new, and is replaced by the inserted id.
                if (editorFragment.reEditId != -1) {
                    if (databaseUtil.isRecordExist(BusinessCardContentProvider.RE_EDIT_CONTENT_URI, "id", (long) editorFragment.reEditId)) {
                        ReEditDao paletteHelper = editorFragment.getPaletteHelper();
                        String json = GsonHolder.getExposedGson().toJson(multiPageJsonList);
                        paletteHelper.updateReEdit(editorFragment.reEditId, 1, json);
                    } else {
                        // The insert result is parsed as an int. A non-numeric result throws
                        // NumberFormatException and leaves reEditId unchanged.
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
        // Assumes the current fragment is a PageEditorFragment. Any other type throws
        // ClassCastException here.
        if (getCurrentFragment() != null) {
            ((com.ui.editor.fragment.PageEditorFragment) getCurrentFragment()).onEditConfirmed();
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
        int pageIndex = this.currentPageIndex;
        // The shared index is only overwritten while a page is actually selected. -1 means none.
        if (pageIndex != -1) {
            com.core.constants.AppConstants.selectedPageIndex = pageIndex;
        }
        String tag = com.core.constants.AppConstants.TAG;
        EditorPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null && adapter.getItemCount() > 0) {
            MultiPageJsonList pageList = this.multiPageJsonList;
            if (pageList != null && pageList.getJsonListObjArrayList() != null && this.multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                this.multiPageJsonList.getJsonListObjArrayList().size();
                // Both bounds are checked because the JSON page list and the adapter can differ in
                // length. Reaching either end finishes the pass and opens the dialog.
                if (this.previewPageIndex < this.multiPageJsonList.getJsonListObjArrayList().size() && this.previewPageIndex < this.pagerAdapter.getItemCount()) {
                    JsonListObj jsonListObj = (JsonListObj) this.multiPageJsonList.getJsonListObjArrayList().get(this.previewPageIndex);
                    if (jsonListObj != null) {
                        Objects.toString(jsonListObj.getBackgroundJson());
                        // Pages flagged previewOriginal are not captured. Every other page is
                        // captured from its live fragment.
                        if (!jsonListObj.getPreviewOriginal()) {
                            com.ui.editor.fragment.PageEditorFragment pageFragment = (com.ui.editor.fragment.PageEditorFragment) this.pagerAdapter.createFragment(this.previewPageIndex);
                            pageFragment.snapshotIndex = this.previewPageIndex;
                            // The index is advanced before the capture is posted, so the next call
                            // moves on to the following page rather than repeating this one.
                            this.previewPageIndex = pageFragment.snapshotIndex + 1;
                            // The grid, guide lines and preview image are hidden and editing is
                            // switched off before the capture runs.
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
                            pageFragment.isEditing = false;
                            View previewView = pageFragment.previewImage;
                            if (previewView != null) {
                                // The capture is posted to the view's message queue, so it runs
                                // after the current UI work instead of inside this call.
                                previewView.post(new CapturePageRunnable(pageFragment));
                            }
                        } else {
                            PreviewBitmapCache bitmapCache = PreviewBitmapCache.getInstance();
                            int index = this.previewPageIndex;
                            ArrayList<Bitmap> bitmaps = bitmapCache.bitmapList;
                            if (bitmaps != null) {
                                // A null entry keeps the cache index aligned with the page index
                                // for skipped pages. The list must already hold exactly index
                                // entries here, or add(index, ...) throws.
                                bitmaps.add(index, null);
                            }
                            this.previewPageIndex++;
                            // Recursion handles consecutive skipped pages immediately. For
                            // example, with 3 pages that all skip, this recurses with 1, 2, then 3
                            // and then opens the dialog.
                            preparePagePreviews();
                        }
                    }
                } else if (AppUtils.isValidActivity(getActivity()) && isAdded()) {
                    // Reset so the next preview pass starts again at page 0.
                    this.previewPageIndex = 0;
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("multiple_page_json_obj", this.multiPageJsonList);
                        bundle.putInt("orientation", com.core.constants.AppConstants.orientation);
                        PageEditorDialog dialog = new PageEditorDialog();
                        dialog.setStyle(0, com.bg.brochuremaker.R.style.AddNewPageDialogTheme);
                        // The dialog reports back to this fragment through PageEditorListener.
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
}
