package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.ui.cloud_save.activity.CloudMyUploadsActivityPortrait;
import com.ui.editor.fragment.EditorCanvasFragment;
import com.ui.editor.my_art.MyArtActivityPortrait;
import com.ui.editor.sticker.sticker_catlog.StickerActivityPortrait;
import com.ui.smartview.activity.SvgSmartViewActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.util.ArrayList;

public class EditorFragment extends BaseFragment implements View.OnClickListener,
        TextEditDialog.TextEditListener, EditorCallbacks,
        MyCardViewNew.CardListener, ImagePickerHost.AdEventListener,
        View.OnTouchListener, EditorCallback,
        PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {

    /**
     * -1 means no tool is selected, so the first showTab call for any id counts as a new
     * selection.
     */
    public int selectedTool = -1;
    public Bitmap bitmapMain = null;
    public Bitmap backgroundBitmap = null;
    public Bitmap bitmapThumb = null;
    public Bitmap backgroundBitmap2 = null;
    public Bitmap bitmapOverlay = null;
    public GpuImageProcessor currentLayer = null;
    public boolean panelVisible = false;
    public boolean pendingChanges = false;
    /**
     * One-shot flag: read when the sticker screen is launched from tool 4 and cleared right after.
     */
    public boolean stickerReplace = false;
    /**
     * True for 500 ms after a panel toggle; see toggleWithDebounce.
     */
    public boolean debouncing = false;
    public boolean textToolEnabled = true;
    public AdHelper adManager;
    public ZoomRepeatRunnable exportOptionsHelper;
    public Activity hostActivity;
    public AppState appState;
    public ColorBalanceFilter colorBalanceFilter;
    public EditorPresenter editorPresenter;
    public EmbossFilter embossFilter;
    public EffectFilter effectFilter;
    public ImageHelper secondImageHelper;
    public EditorViewBinding editorViewBinding;
    public ImageFilter imageFilter;
    public EditorPanel editorPanel;
    public EffectFilter secondEffectFilter;
    public KuwaharaFilter kuwaharaFilter;
    public LayerState layerState;
    public EffectFilter thirdEffectFilter;
    public FontState fontState;
    public ImageHelper thirdImageHelper;
    public CropRepository cropRepository;
    public AnimationRepository animationRepository;
    public RatioHelper ratioHelper;
    public FontState secondFontState;
    public EditorTemplate editorTemplate;
    public BorderRepository borderRepository;
    public ImageHelper fourthImageHelper;
    public TemplateStore templateStore;
    public CropManager cropManager;
    public ExportManager exportManager;
    public GroupRepository groupRepository;
    public FilterPanel filterPanel;
    public ImageHelper fifthImageHelper;
    public AnimationManager animationManager;
    public EditorPanel secondEditorPanel;
    public CropTools cropTools;
    public TemplateHelper templateHelper;
    public ImageHelper imageHelper;
    public CrosshatchFilter crosshatchFilter;
    public BindingHelper bindingHelper;
    public ColorRepository colorRepository;
    public ArrayList itemList = new ArrayList<>();
    public androidx.recyclerview.widget.n itemDecoration;
    public ImageLoader contextHolder;
    public DatabaseUtil cardDatabase;
    public LayerJson currentLayerState = new LayerJson();
    public ArrayList<LayerJson> itemStates = new ArrayList<>();
    public AsyncLoader<Boolean> booleanEvent;
    public FilterProcessor currentItem = null;
    public ArrayList sampleItems = new ArrayList<>();
    public Handler autoSaveHandler;
    public Handler handler;
    public ImageView backIcon;
    public ImageView copyButton;
    public ImageView boldIcon;
    public ImageView btnLock;
    public ImageView btnLayer;
    public ImageView btnUndo;
    public ImageView brushIcon;
    public ImageView btnRedo;
    public CardView previewCard;
    public TextView fileNameText;
    public ImageView btnDelete;
    public FrameLayout canvasContainer;
    public ImageView btnDuplicate;
    public ImageView btnSave;
    public ImageView btnFlipHorizontal;
    public ImageView frameImageView;
    public ImageView btnFlipVertical;
    public ImageView hideIcon;
    public ImageView btnCloseLayer;
    public ImageView btnZoomReset;
    public ImageView btnPageAdd;
    public ImageView btnPageDelete;
    public ScalableImageView previewImage;
    public ImageView btnPageSettings;
    public MyCardViewNew cardPreview;
    public ScrollingPagerIndicator pageIndicator;
    public LinearLayout bottomBar;
    public LinearLayoutCompat btnAddText;
    public LinearLayoutCompat btnAddImage;
    public LinearLayoutCompat sizeRow;
    public ImageView btnCanvasZoomOut;
    public LinearLayoutCompat bgColorRow;
    public ImageView btnCanvasZoomIn;
    public LinearLayoutCompat alignRow;
    public LinearLayoutCompat alignPanel;
    public LinearLayoutCompat btnGraphics;
    public TextView pageNumberText;
    public LinearLayoutCompat btnSmartView;
    public LinearLayoutCompat priceText;
    public LinearLayoutCompat btnTextArt;
    public LinearLayoutCompat btnMyArt;

    /**
     * Opens the panel for tool id i. For tools 3, 6, 7, 11 and 13, the first selection builds a
     * new panel fragment. Selecting the same tool again updates the panel already shown instead,
     * found by its class name used as tag, so a second copy is never stacked. If that lookup finds
     * nothing, the call does nothing. Ids without a case are ignored and leave selectedTool
     * unchanged.
     */
    public final void showTab(int i, Bundle bundle) {
        boolean z;
        switch (i) {
            case 3:
                if (selectedTool != 3) {
                    selectedTool = 3;
                    EditorFragment3 editorFragment3 = new EditorFragment3();
                    editorFragment3.listener = this;
                    editorFragment3.toolEnabled = textToolEnabled;
                    editorFragment3.setArguments(bundle);
                    addTabFragment(editorFragment3);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    // Reached only when tool 3 is already selected; the panel already shown takes
                    // the new bundle instead of being rebuilt.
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
                // Request code 1712 is shared by the cloud uploads, my art and sticker screens.
                // The result is delivered to the host activity, not to this fragment.
                if (ActivityUtils.isActivityValid(this.hostActivity) && isAdded()) {
                    // Cloud uploads is chosen only for a logged-in user with layer type 18. Layer
                    // type 6 opens my art whatever the login state. Every other type opens the
                    // sticker catalogue.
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
                        // Only the sticker screen receives the replace flag.
                        bundle2.putBoolean("sticker_replace", stickerReplace);
                        bundle2.putInt("logo_sticker_type", EditorDefaults.defaultLayer);
                        stickerActivityIntent.putExtra("bundle", bundle2);
                        this.hostActivity.startActivityForResult(stickerActivityIntent, 1712);
                    }
                }
                // Cleared even when no screen was launched, so a replace request applies to one
                // launch at most.
                stickerReplace = false;
                return;
            case 6:
                if (selectedTool != 6) {
                    selectedTool = 6;
                    StickerEditFragment stickerEditFragment = new StickerEditFragment();
                    stickerEditFragment.listener = this;
                    stickerEditFragment.setArguments(bundle);
                    addTabFragment(stickerEditFragment);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    // Same update path as tool 3, but the sticker panel restores its state from
                    // the bundle.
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
                    // Both stay 0 when there is no current canvas page or no canvas view, and the
                    // panel then receives a size of zero.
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
                    // The panel counts as having text when either the shape name or the text
                    // alignment is non-empty; null and empty are treated alike. The same rule is
                    // repeated in the update branch below, and the two must change together.
                    String str4 = EditorDefaults.shapeName;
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
                // The screen depends on login alone: logged-in users get cloud uploads, everyone
                // else gets my art.
                selectedTool = 8;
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
                // selectedTool is never set here, so every call adds a fresh page panel.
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

                // Started from the fragment rather than the activity, so result code 1812 comes
                // back to this fragment.
                startActivityForResult(new Intent(this.hostActivity, SvgSmartViewActivity.class), 1812);
                return;
            case 13:
                if (selectedTool != 13) {
                    selectedTool = 13;
                    FontSelectFragment fontSelectFragment = new FontSelectFragment();
                    fontSelectFragment.listener = this;
                    fontSelectFragment.setArguments(bundle);
                    addTabFragment(fontSelectFragment);
                    return;
                } else if (ActivityUtils.isActivityValid(getActivity()) && isAdded()) {
                    FragmentManager supportFragmentManager5 = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager5 != null) {
                        // The font panel also reloads its list after taking the new arguments.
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
        // Forwarded to the current canvas page; with no page this has no effect.
        if (getCurrentEditorFragment() != null) {

            getCurrentEditorFragment().applyOffset(i);
        }
    }


    @Override
    public final void share() {
        // Same forwarding rule: does nothing when no canvas page exists.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().shareDesign();
        }
    }

    public final void updatePageArrowAlpha() {
        if (getCurrentEditorFragment() != null) {
            ImageView imageView = this.btnCanvasZoomIn;
            if (imageView != null) {
                // Each zoom button drops to alpha 128, about half of the opaque 255, once the zoom
                // level reaches its limit, and returns to full alpha inside the range. Assumes the
                // current fragment is an EditorCanvasFragment.
                imageView.setImageAlpha(((EditorCanvasFragment) getCurrentFragment()).getZoomLevel() >= getCurrentEditorFragment().getMaxZoomLevel() ? 128 : 255);
            }
            ImageView imageView2 = this.btnCanvasZoomOut;
            if (imageView2 != null) {
                imageView2.setImageAlpha(((EditorCanvasFragment) getCurrentFragment()).getZoomLevel() <= getCurrentEditorFragment().getMinZoomLevel() ? 128 : 255);
            }
        }
    }

    /**
     * Pager whose pages are the fragment instances held in fragments; the count and ids all come
     * from that list.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * Inserts a page at index i, which must lie between 0 and the current size. Skipped for
         * index -1 and for a fragment already attached, so one instance is never placed in the
         * pager twice.
         */
        public static void insertFragment(EditorPagerAdapter editorPagerAdapter, EditorCanvasFragment editorCanvasFragment, int i) {
            editorPagerAdapter.getClass();
            if (!editorCanvasFragment.isAdded() && i != -1) {
                editorPagerAdapter.fragments.add(i, editorCanvasFragment);
                editorPagerAdapter.notifyItemInserted(i);
                // Every position after i has shifted by one, so the whole tail is reported as
                // changed, not just the inserted slot.
                editorPagerAdapter.notifyItemRangeChanged(i, editorPagerAdapter.fragments.size());
                editorPagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public final boolean containsItem(long j) {
            return super.containsItem(j);
        }

        @Override
        public final Fragment createFragment(int i) {
            // Returns the stored instance rather than building a new one, so each page keeps its
            // own fragment object.
            return this.fragments.get(i);
        }

        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public final long getItemId(int i) {
            // Ids come from the fragment's hash code, so an id follows the instance rather than
            // its position.
            return (long) this.fragments.get(i).hashCode();
        }
    }

    public final class PagerListener implements ScrollingPagerIndicator.PagerBinder<ViewPager2> {
        public PageIndicatorHandler indicatorItem;
    }

    @Override
    public final void hideToolbar() {
        // Only sets the flag on the current page; nothing is redrawn here.
        if (getCurrentFragment() != null) {
            ((EditorCanvasFragment) getCurrentFragment()).toolbarVisible = false;
        }
    }

    @Override
    public final void export() {
        // Does nothing when there is no current canvas page.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().exportDesign();
        }
    }

    @Override
    public final void preview() {
        // Does nothing when there is no current canvas page.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().previewDesign();
        }
    }

    /**
     * Tears the editor down. Ad callbacks and the ad timer are stopped first, then view, helper
     * and handler references are dropped. After this call most fields are null and the bitmaps are
     * recycled, so no other method here should run again on this instance.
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
        // EditorDefaults is static state shared by every editor, so it is put back to its starting
        // values here. Without this, the next editor session would open with this session's text,
        // shape and colour choices.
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
        // -16777216 is 0xFF000000, opaque black in ARGB.
        EditorDefaults.defaultFillColor = -16777216;
        // The working gradient colours are copied back from their defaults rather than set to
        // literals.
        EditorDefaults.startColorCopy = EditorDefaults.defaultStartColor;
        EditorDefaults.endColorCopy = EditorDefaults.defaultEndColor;
        EditorDefaults.gradientEndX = 20;
        // A recycled bitmap can no longer be drawn or read, so each field is set to null together
        // with its recycle.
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
        // Any pending boolean load is cancelled and the current filter processor released before
        // the remaining helper references are dropped.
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
        // Forwarded to the current canvas page; with no page the scale is dropped.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().applyScale(f);
        }
    }

    /**
     * Toggles the panel, then ignores further calls for 500 ms. The flag is cleared by a delayed
     * task posted on the fragment's handler.
     */
    public final void toggleWithDebounce() {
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
}
