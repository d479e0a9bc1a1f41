package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.bg.brochuremaker.R;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor screen fragment. It creates its helpers in onCreate, loads or creates the draft from the
 * arguments, and builds the filter list when the view is created.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener, RatioCallback, CropHelper.FlipCallback, TemplatePicker.TemplateCallback {
    public MyCardViewNew cardPreview;
    public Bitmap backgroundBitmap2 = null;
    public Bitmap bitmapOverlay = null;
    public FilterProcessor currentItem = null;
    public EditorImageLoader contextHolder;
    public Activity hostActivity;
    public DatabaseUtil cardDatabase;
    public TemplateHelper templateHelper;
    public ColorBalanceFilter colorBalanceFilter;
    public EditorPresenter contrastFilter;
    public ColorRepo colorRepo;
    public EmbossFilter embossFilter;
    public ColorAdjustment exposureFilter;
    public EditorViewBinding adsPresenter;
    public ArrayList colorList = new ArrayList<>();
    public ColorAdjustment hueFilter;
    public ColorAdjustment colorRepo2;
    public ImageView bgTransparentView;
    public FrameLayout colorPickerView;
    public EditorConfig editorConfig;
    public ImageView frameImageView, addImageIcon;
    public GradientManager gradientManager;
    public KuwaharaFilter kuwaharaFilter;
    public LayerState layerState;
    public ItemRepo fontState;
    public ImageHelper effectRepo;
    public CropRepo cropRepo;
    public AnimationRepo animationRepo;
    public RatioHelper ratioHelper;
    public ItemRepo maskRepo;
    public EditorTemplate sobelEdgeFilter;
    public BorderRepo borderRepo;
    public ImageHelper fillManager;
    public TemplateStore filterManager;
    public CropManager cropManager;
    public ExportManager exportManager;
    public GroupRepo groupRepo;
    public FilterPanel filterPanel;
    public ImageHelper pageLayoutRepo;
    public AnimationManager animationManager;
    public GradientManager effectPanel;
    public CropTools cropTools;
    public PatternRepo patternRepo;
    public StyleRepo styleRepo;
    public ScalableImageView previewImage;
    public BrochureDraft currentPageHelper;
    public boolean showLastEditDialog = false;
    public int reEditId = -1;
    public int customDesignId = -1;
    public boolean freshCard = false;
    public boolean fromMyDesign = false;
    public int mentorWidth;
    public int mentorHeight;
    public ImageHelper backgroundRepo;
    public ImageHelper filterRepo2;
    public EditorPagerAdapter pagerAdapter;
    public ViewPager2 pager;
    public ScrollingPagerIndicator pageIndicator;
    public TextView pageCountText2;
    public LinearLayoutCompat alignRow2;
    public ImageView backButton, badgeImage;
    public CardView topContainer;
    public FrameLayout dimOverlay;
    public RelativeLayout layPageIndicator;
    public RelativeLayout bottomActionBar;
    public RelativeLayout bottomLayout;
    public RelativeLayout filterContainer;
    public RelativeLayout bottomBarLayout;
    public LinearLayoutCompat cornerPanel;
    public ImageView closeIcon;
    public AdView bannerAd;
    public ImageView btnProLabelBrandKit;
    public LinearLayout bottomToolsContainer;
    public LinearLayoutCompat btnAddText, btnAddImage, sizeRow, btnGraphics, alignPanel, btnSmartView;
    public LinearLayoutCompat btnTextArt, btnMyArt, btnMyUpload, bgColorRow, alignRow, btnBrandKit;
    public ImageView btnLock, btnLayer, btnHowToUse, btnSetting, btnUndo, brushIcon, btnMaskUndo, btnMaskRedo, boldIcon, copyButton, backIcon, backIcon2, hideIcon;
    public ImageView adBadge, backgroundIcon;
    // TextBullet background ImageViews
    public ImageView btnBulletNone, btnBullet1, btnBullet2, btnBullet3, btnBullet4, btnBullet5, alignIcon;
    public ImageView btnBullet7, blurIcon, btnBullet9, btnBullet10, btnBullet11, alignIcon2, btnBullet13;
    public ImageView btnBullet14, btnBullet15, alignIcon3, barcodeIcon, alignIcon4, addPageIcon;
    public ImageView btnBullet21, alignLeftIcon2, addPageButtonIcon;

    public ImageView btnCanvasZoomOut, btnCanvasZoomIn;
    public TextView titleText;
    public TextView subtitleText;
    public TextView pageCountText;
    public TextView priceText;
    public ImageView alignLeftIcon, alignCenterIcon;
    public RelativeLayout emptyStateLayout, adContainer;
    public FrameLayout frameCenter;
    public Handler handler;
    public LinearLayout bottomBar, bottomPanel;
    public Button btnSkip, btnNext, btnDone;
    public int filterCount = 0; // Track total filters for navigation
    public int filterIndex = 1; // Track current filter index (0 = None, 1+ = actual filters)
    public RecyclerView layerList;
    public ImageView btnCloseLayer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hostActivity must already be set when onCreate runs; it is dereferenced here before
        // anything else uses it.
        hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        contextHolder = new EditorImageLoader(hostActivity);
        cardDatabase = new DatabaseUtil(hostActivity);
        currentItem = new FilterProcessor(hostActivity);
        adsPresenter = new EditorViewBinding();
        backgroundRepo = new ImageHelper(0);
        templateHelper = new TemplateHelper();
        colorBalanceFilter = new ColorBalanceFilter();
        contrastFilter = new EditorPresenter(0);
        colorRepo = new ColorRepo(1);
        embossFilter = new EmbossFilter();
        cropRepo = new CropRepo();
        exposureFilter = new ColorAdjustment(0);
        ratioHelper = new RatioHelper();
        filterRepo2 = new ImageHelper(1);
        borderRepo = new BorderRepo();
        fontState = new ItemRepo(0);
        hueFilter = new ColorAdjustment(1);
        animationRepo = new AnimationRepo(3);
        filterManager = new TemplateStore();
        colorRepo2 = new ColorAdjustment(2);
        gradientManager = new GradientManager(0);
        effectRepo = new ImageHelper(2);
        cropManager = new CropManager();
        exportManager = new ExportManager(1);
        groupRepo = new GroupRepo();
        effectPanel = new GradientManager(1);
        filterPanel = new FilterPanel();
        layerState = new LayerState();
        fillManager = new ImageHelper(3);
        kuwaharaFilter = new KuwaharaFilter();
        sobelEdgeFilter = new EditorTemplate();
        animationManager = new AnimationManager();
        cropTools = new CropTools();
        editorConfig = new EditorConfig();
        pageLayoutRepo = new ImageHelper(4);
        patternRepo = new PatternRepo();
        maskRepo = new ItemRepo(1);
        styleRepo = new StyleRepo();
        handler = new Handler();

        // The bitmap history is held by a singleton that outlives this fragment, so it is emptied
        // to keep one editor's bitmaps out of the next.
        if (BitmapHistory.getInstance() != null) {
            BitmapHistory bitmapHistory = BitmapHistory.getInstance();
            if (bitmapHistory.bitmaps != null && bitmapHistory.bitmaps.size() > 0)
                bitmapHistory.bitmaps.clear();
        }
        // Pages are child fragments tied to this fragment's lifecycle, so they are saved and
        // destroyed with it.
        pagerAdapter = new EditorPagerAdapter(getChildFragmentManager(), getLifecycle());

        Bundle bundle = getArguments();
        if (bundle != null) {

            reEditId = bundle.getInt("re_edit_id");
            // The id is stored in preferences before the draft is looked up, so it is recorded
            // even when the lookup fails.
            PrefsStore.getInstance().setLastEditorDesignReEdit(reEditId);
            if (getReEditDao() != null) {
                // An id above -1 loads that saved draft; -1 or lower creates a new one.
                if (reEditId > -1) //if ui comes from edit card
                    currentPageHelper = getReEditDao().getById(reEditId);
                else currentPageHelper = getReEditDao().createNew();
            } else context.finish();
            // finish() does not stop this method; the reads below still run, and currentPageHelper
            // stays null when no DAO was available.
            if (currentPageHelper != null) {
                // The flag is read before it is set to true, so this session sees the draft's
                // earlier value and the draft object carries true from here on.
                showLastEditDialog = currentPageHelper.getShowLastEditDialog();
                currentPageHelper.setShowLastEditDialog(true);
                // The casts truncate toward zero, so a stored height of 1080.7 becomes 1080.
                mentorHeight = (int) currentPageHelper.getHeight();
                mentorWidth = (int) currentPageHelper.getWidth();

            }
            // Bundle.getInt and getBoolean fall back to 0 and false when a key is absent.
            customDesignId = bundle.getInt("is_custom_design");
            freshCard = bundle.getBoolean("is_fresh_card");
            fromMyDesign = bundle.getBoolean("is_come_from_my_design", false);

        }


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        brushIcon = view.findViewById(R.id.btnRedo);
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
        bottomBarLayout = view.findViewById(R.id.layer_guide);
        btnSkip = view.findViewById(R.id.btn_skip);
        btnNext = view.findViewById(R.id.btn_next);
        btnDone = view.findViewById(R.id.btn_done);
        bannerAd = view.findViewById(R.id.adView);
        // The text panel starts hidden; the null check allows layouts that lack it.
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
        alignIcon = view.findViewById(R.id.btnBullet6);
        btnBullet7 = view.findViewById(R.id.btnBullet7);
        blurIcon = view.findViewById(R.id.btnBullet8);
        btnBullet9 = view.findViewById(R.id.btnBullet9);
        btnBullet10 = view.findViewById(R.id.btnBullet10);
        btnBullet11 = view.findViewById(R.id.btnBullet11);
        alignIcon2 = view.findViewById(R.id.btnBullet12);
        btnBullet13 = view.findViewById(R.id.btnBullet13);
        btnBullet14 = view.findViewById(R.id.btnBullet14);
        btnBullet15 = view.findViewById(R.id.btnBullet15);
        alignIcon3 = view.findViewById(R.id.btnBullet16);
        barcodeIcon = view.findViewById(R.id.btnBullet17);
        alignIcon4 = view.findViewById(R.id.btnBullet18);
        addPageIcon = view.findViewById(R.id.btnBullet19);
        backgroundIcon = view.findViewById(R.id.btnBullet20);
        btnBullet21 = view.findViewById(R.id.btnBullet21);
        alignLeftIcon2 = view.findViewById(R.id.btnBullet22);
        addPageButtonIcon = view.findViewById(R.id.btnBullet23);
        // When the host is gone, the fragment is detached or there is no filter processor, the
        // list is left as it was and filterCount stays at its earlier value.
        if (ActivityUtils.isAlive(hostActivity) && isAdded() && currentItem != null) {

            filterCount = 0;
            // The bitmap is decoded again on every view creation and replaces the previous
            // reference.
            bitmapOverlay = BitmapFactory.decodeResource(hostActivity.getResources(), R.drawable.img_filter_normal);

            // The view can be created again while the fragment lives, so the list is emptied to
            // keep entries from doubling.
            if (colorList != null && colorList.size() > 0) {
                colorList.clear();
            }
            String jsonData = currentItem.getFilterJson();

            // "None" is always added first so that index 0 means no filter, whatever the JSON
            // holds.
            ResultCallback2.Result result = new ResultCallback2.Result();
            result.setName("None");
            colorList.add(result);

            Gson gson = GsonHolder.getExposedGson();
            // Gson returns null for null or empty JSON, which leaves only the "None" entry;
            // malformed JSON throws JsonSyntaxException, which is not caught here.
            ResultCallback2 resultCallback = gson.fromJson(jsonData, ResultCallback2.class);
            if (resultCallback != null) {
                List<ResultCallback2.Category> categories = resultCallback.getFilterCatList();

                if (categories != null && categories.size() > 0) {
                    for (ResultCallback2.Category category : categories) {
                        // Categories are flattened into one list in their JSON order, so an index
                        // into colorList crosses category boundaries. Each category needs a
                        // non-null filter list, because addAll throws on null.
                        colorList.addAll(category.getFilterList());
                    }
                }


            }
            colorList.size();

            // The count includes the "None" entry, so two categories of five filters give 11.
            // Index 1 is the first real filter.
            filterCount = colorList.size();
            filterIndex = 1;
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress bar is hidden before resources are released.
        hideProgressBar_();
        releaseResources();
    }

/**
 * Page adapter for the editor pager. The page list is mutated directly and kept in step through
 * the notify calls in insertFragment.
 */
public final class EditorPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public EditorPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    /**
     * Inserts a page at the given position. A fragment that is already added, or a position of -1,
     * is ignored. Any other position must lie between 0 and the current size, or add() throws
     * IndexOutOfBoundsException.
     */
    public static void insertFragment(EditorPagerAdapter target, com.ui.editor.fragment.EditorPageFragment ed, int id) {
        if (ed.isAdded() || id == -1)
            return;
        target.fragments.add(id, ed);
        target.notifyItemInserted(id);
        // The range starting at the inserted position is marked changed because every later page
        // has moved one place.
        target.notifyItemRangeChanged(id, target.fragments.size());
        target.notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        // Ids come from the fragment instance rather than the position, so a page keeps its id
        // when pages are inserted before it.
        return fragments.get(position).hashCode();
    }

    @Override
    public final boolean containsItem(long itemId) {
        return super.containsItem(itemId);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than a new fragment, so each fragment must appear
        // only once in the list.
        return fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return fragments.size();
    }
}
}
