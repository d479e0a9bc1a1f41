package unnamed;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.bg.brochuremaker.R;
import com.ui.activity.EditorActivity;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.editor.user_guide.EditorUserGuideActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Hosts the editor's page pager. Nearly every callback forwards to the current page fragment and
 * does nothing when there is no current page.
 */
public class EditorFragment extends BaseFragment
        implements View.OnClickListener, DialogHost2.DialogCallback,
        EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener,
        EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {


    public static int SAMPLE_LIMIT = 3;
    public BindingHelper bindingHelper;
    public RelativeLayout optionsPanel;
    public Handler autoSaveHandler;
    public ImageView btnBullet4;
    public ImageView alignIcon;
    public RatioHelper ratioHelper;
    public ImageView barcodeIcon;
    public GroupRepository groupRepo;
    public ImageView btnCloseLayer;
    public ImageView alignIcon4;
    public FilterPanel filterPanel;
    public ImageView addImageIcon;
    public ImageView addPageIcon;
    public ImageHelper pageLayoutRepo;
    public ImageView adBadge;
    public ImageView backgroundIcon;
    public AnimationManager animationManager;
    public ImageView btnProLabelBrandKit;
    public ImageView btnBullet21;
    public Activity hostActivity;
    public EffectPanel effectPanel;
    public ImageView closeIcon;
    public ImageView alignLeftIcon2;
    public AppFileManager dataManager;
    public CropTools cropTools;
    public ScalableImageView previewImage;
    public ImageView addPageButtonIcon;
    public ReEditDao appState;
    public MyCardViewNew cardPreview;
    public ScrollingPagerIndicator pageIndicator;
    public FrameLayout adFrame;
    public TextView pageCountText2;
    public RecyclerView layerList;
    public DatabaseUtil cardDatabase;
    public LinearLayout bottomBar;


    public EditorPagerAdapter pagerAdapter;
    public LinearLayoutCompat btnAddImage;
    public RelativeLayout bottomLayout;
    public LinearLayoutCompat alignPanel;
    public LinearLayoutCompat btnSmartView;
    public LinearLayoutCompat btnTextArt;
    public TemplateHelper templateHelper;
    public LinearLayout footerBar;
    public EditorPresenter contrastFilter;
    public RelativeLayout emptyStateLayout;

    public Bitmap backgroundBitmap2 = null;
    public Fragment currentFragment = null;

    public int currentPageIndex = -1;
    public int currentPageIndex2 = 0;
    public boolean panelDisabled = false;
    /**
     * Pager adapter backed by a plain list. The fragment instances live in the list and are handed
     * back as they are, not created on demand.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {

        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * Inserts only a fragment not yet added to a FragmentManager, and only for a real position
         * (-1 is skipped). The index must be within 0..size, otherwise ArrayList.add throws
         * IndexOutOfBoundsException.
         */
        public static void insertFragment(EditorPagerAdapter adapter, EditorPageFragment fragment, int i) {
            if (!fragment.isAdded() && i != -1) {
                adapter.fragments.add(i, fragment);
                adapter.notifyItemInserted(i);
                adapter.notifyItemRangeChanged(i, adapter.fragments.size());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public final long getItemId(int i) {
            // Fragment.hashCode is identity-based, so the id follows the fragment instance rather
            // than its position in the list.
            return this.fragments.get(i).hashCode();
        }

        @Override
        public final boolean containsItem(long j) {
            return super.containsItem(j);
        }

        @Override
        public final Fragment createFragment(int i) {
            // Returns the stored instance, so repeated calls for the same position yield the same
            // fragment. getCurrentFragment relies on this.
            return this.fragments.get(i);
        }


    }

    // Duplicates the selected sticker of the current page, shifted by a small offset.
    public final void applyStickerEdits() {
        if (getCurrentEditorFragment() != null) {
            EditorPageFragment editorFragment = getCurrentEditorFragment();
            // Every duplicate is shifted by ten offset units on both axes. With a unit of 1.5, the
            // copy lands 15 right and 15 down of the source.
            float offset = EditorPageFragment.STICKER_OFFSET_UNIT * 10.0f;
            Sticker visibleSticker = editorFragment.selectedSticker;
            // A hidden selection is never duplicated. Nothing changes in that case.
            if (visibleSticker != null && visibleSticker.isStickerVisible()) {
                // EditorDefaults flags are static, so clearing them here affects every page, not
                // only the current one.
                editorFragment.stickerEdited = true;
                EditorDefaults.isShadowEnabled = false;
                EditorDefaults.isGlowEnabled = false;
                EditorDefaults.isOutlineEnabled = false;
                EditorDefaults.isTextEnabled = false;
                EditorDefaults.isImageEnabled = false;
                EditorDefaults.isAutoSave = false;
                Sticker selectedSticker = editorFragment.selectedSticker;
                // The type of the selected sticker picks the copy path. The text path then copies
                // the sticker view's current sticker, which must also be a StickerSource.
                if (selectedSticker instanceof StickerSource) {
                    Sticker stickerSource = editorFragment.stickerView.getCurrentSticker();
                    if (stickerSource != null && (stickerSource instanceof StickerSource)) {
                        // The counter is bumped before it is read, so the copy gets a fresh index.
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
                        stickerView.viewWidth = centerX;
                        stickerView.viewHeight = centerY;
                        WeakHashMap<View, ViewAnimatorEntry> weakHashMap = ViewCompatHelper.viewTags;
                        // Placement needs a laid-out view. Before layout it is posted, so it runs
                        // after the view has its size.
                        if (ViewCompatHelper.sHelper.isLaidOut(stickerView)) {
                            stickerView.placeSticker(newSticker, index, xPos, yPos, centerX, centerY, angle);
                        } else {
                            stickerView.post(new StickerPlaceRunnable(stickerView, newSticker, index, xPos, yPos, centerX, centerY, angle));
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
                                // Snapshot of the current sticker in unscaled canvas units. Mapped
                                // points and sizes are divided by the view scale, so x = 300 at
                                // scaleX 1.5 is stored as 200.
                                Sticker2 drawable = new Sticker2();
                                if (z2) {
                                    ((DrawableSticker) currentSticker).showSticker();
                                }
                                drawable.setId(currentSticker.getId());
                                drawable.setStickerType(currentSticker.getStickerType());
                                drawable.setStickerIndex(currentSticker.getIndex());
                                drawable.setXPos(currentSticker.getMappedBoundPoints()[0] / view.getScaleX());
                                drawable.setYPos(currentSticker.getMappedBoundPoints()[1] / view.getScaleY());
                                drawable.setWidth(currentSticker.getCurrentWidth() / view.getScaleX());
                                drawable.setHeight(currentSticker.getCurrentHeight() / view.getScaleY());
                                DrawableSticker drawableSticker = (DrawableSticker) currentSticker;
                                Drawable originalDrawable = drawableSticker.getOriginalDrawable();
                                // A copy made from the constant state and mutated, so tint or
                                // alpha changes on the copy do not reach the original. With no
                                // constant state the snapshot holds null and no copy is created
                                // below.
                                drawable.setDrawable(originalDrawable.getConstantState() != null
                                        ? originalDrawable.getConstantState().newDrawable().mutate() : constantState);
                                drawable.setStickerVisible(currentSticker.isStickerVisible());
                                drawable.setStickerLock(currentSticker.isStickerLock());
                                drawable.setDrawingSticker(currentSticker.isDrawingSticker());
                                drawable.setStickerImage(currentSticker.getUrl());
                                // A color of -2 is stored as an empty string. The rebuild step
                                // skips empty colors, so the copy keeps its default color.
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
                                // Shadow offsets are scaled into canvas units only when there is
                                // no X/Y rotation and the shadow flag is off. For example, scaleX
                                // 2 × dx 5 / view scaleX 1.25 = 8. Otherwise the raw offsets are
                                // kept.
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
                                // Nine entries of the sticker's 3×3 transform matrix.
                                float[] values = new float[9];
                                if (z2) {
                                    drawableSticker.getMatrix().getValues(values);
                                } else if (currentSticker instanceof DrawableSticker2) {
                                    ((DrawableSticker2) currentSticker).getMatrix().getValues(values);
                                }
                                drawable.setValues(values);
                                drawable.toString();
                                if (z2) {
                                    if (currentSticker.isStickerVisible()) {
                                        drawableSticker.showSticker();
                                    } else {
                                        drawableSticker.hideSticker();
                                    }
                                }
                                currentSticker.isStickerVisible();
                                // Any failure while building the copy is logged and swallowed. No
                                // sticker is added then.
                                try {
                                    if (drawable.getDrawable() != null) {
                                        DrawableSticker drawableSticker2 = new DrawableSticker(drawable.getDrawable(), drawable.getWidth().floatValue(), drawable.getHeight().floatValue());
                                        // The counter advances only when a drawable exists to
                                        // copy.
                                        editorFragment.stickerCounter++;
                                        drawableSticker2.setUrl(drawable.getStickerImage());
                                        drawableSticker2.setStickerVisible(drawable.getStickerVisible());
                                        drawableSticker2.setStickerLock(drawable.getStickerLock());
                                        drawableSticker2.setDrawingSticker(drawable.isDrawingSticker());
                                        ((Sticker) drawableSticker2).setAlpha(drawable.getOpacity());
                                        drawableSticker2.setIsFree(drawable.getIsFree());
                                        drawableSticker2.setStickerColorChange(drawable.getStickerColorChange());
                                        // Null or empty color strings, including the -2 case
                                        // above, leave the copy's color untouched.
                                        if (!(drawable.getColor() == null || drawable.getColor().isEmpty())) {
                                            drawableSticker2.setColor(Color.parseColor(ActivityUtils.normalizeColor(drawable.getColor())));
                                        }
                                        if (!(drawable.getStickerMaskColor() == null || drawable.getStickerMaskColor().isEmpty())) {
                                            drawableSticker2.setStickerMaskColor(Color.parseColor(ActivityUtils.normalizeColor(drawable.getStickerMaskColor())));
                                        }
                                        if (drawable.getStickerMaskObGradientColor() != null) {
                                            drawableSticker2.setStickerMaskObGradientColor(drawable.getStickerMaskObGradientColor());
                                        }
                                        StickerView targetView = editorFragment.stickerView;
                                        int index = editorFragment.stickerCounter;
                                        float xPos = drawable.getXPos() + offset;
                                        float yPos = drawable.getYPos() + offset;
                                        float width = editorFragment.cardPreview.getWidth();
                                        float height = editorFragment.cardPreview.getHeight();
                                        float offsetUnit = EditorPageFragment.STICKER_OFFSET_UNIT;
                                        double angle = drawable.getAngle();
                                        targetView.viewWidth = width;
                                        targetView.viewHeight = height;
                                        // This path is always posted, whether or not the view is
                                        // laid out.
                                        targetView.post(new DrawableStickerPlaceRunnable(targetView, drawableSticker2, drawable, index, xPos, yPos, width, height, offsetUnit, angle));
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    } else if (selectedSticker instanceof DrawableSticker2) {
                        StickerView imageView = editorFragment.imageStickerView;
                        ImageStickerJson drawableImageSticker = new ImageStickerJson();
                        drawableImageSticker.setId(selectedSticker.getId());
                        drawableImageSticker.setXPos(selectedSticker.getMappedBoundPoints()[0] / imageView.getScaleX());
                        drawableImageSticker.setYPos(selectedSticker.getMappedBoundPoints()[1] / imageView.getScaleY());
                        drawableImageSticker.setWidth(selectedSticker.getCurrentWidth() / imageView.getScaleX());
                        drawableImageSticker.setHeight(selectedSticker.getCurrentHeight() / imageView.getScaleY());
                        boolean isDrawable = selectedSticker instanceof DrawableSticker;
                        int i;
                        // Opacity is read from the concrete sticker type and defaults to 100 for
                        // any other type.
                        if (isDrawable) {
                            i = (int) ((DrawableSticker) selectedSticker).getOpacity();
                        } else if (!(selectedSticker instanceof DrawableSticker2)) {
                            i = 100;
                        } else {
                            i = (int) ((DrawableSticker2) selectedSticker).getOpacity();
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
                        } else if (selectedSticker instanceof DrawableSticker2) {
                            ((DrawableSticker2) selectedSticker).getMatrix().getValues(values2);
                        }
                        try {
                            if (drawableImageSticker.getDrawable() != null) {
                                DrawableSticker2 drawableSticker22 = new DrawableSticker2(drawableImageSticker.getDrawable(), drawableImageSticker.getWidth().floatValue(), drawableImageSticker.getHeight().floatValue());
                                editorFragment.stickerCounter++;
                                drawableSticker22.setUrl(drawableImageSticker.getImageStickerImage());
                                ((Sticker) drawableSticker22).setAlpha(drawableImageSticker.getOpacity());
                                editorFragment.imageStickerView.addSticker(drawableSticker22, editorFragment.stickerCounter, drawableImageSticker.getXPos() + offset, drawableImageSticker.getYPos() + offset, editorFragment.cardPreview.getWidth(), editorFragment.cardPreview.getHeight(), EditorPageFragment.STICKER_OFFSET_UNIT, drawableImageSticker.getAngle(), false);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } else if (selectedSticker instanceof SvgDrawableSticker) {
                        Sticker currentSticker2 = editorFragment.stickerView.getCurrentSticker();
                        if (currentSticker2 != null && (currentSticker2 instanceof SvgDrawableSticker)) {
                            // SVG path: the template data is cloned and re-rendered into a new
                            // picture-backed sticker.
                            editorFragment.stickerCounter++;
                            SvgSticker svgSticker = editorFragment.stickerView.getSvgItem((SvgDrawableSticker) currentSticker2);
                            int i3 = editorFragment.stickerCounter;
                            float xPos2 = svgSticker.getXPos() + offset;
                            float yPos2 = svgSticker.getYPos() + offset;
                            float width2 = svgSticker.getWidth();
                            float height2 = svgSticker.getHeight();
                            float floatValue = svgSticker.getAngle().floatValue();
                            try {
                                // Runs before the template JSON string is produced from the clone.
                                editorFragment.prepareForTemplate();
                                // Cloned so the copy does not share template data with the source
                                // sticker.
                                TemplateData clone = svgSticker.getInfographicJson().clone();
                                SvgImage fromString = SvgImage.fromString(editorFragment.getTemplateJsonString(clone));
                                // The SVG is sized one unit smaller than the rounded picture it
                                // renders into. A width of 120.4 gives an SVG width of 119.4 and a
                                // 120-pixel picture.
                                fromString.setWidth(width2 - 1.0f);
                                fromString.setHeight(height2 - 1.0f);
                                int opacity = svgSticker.getOpacity();
                                fromString.rootElement.opacity = opacity;
                                editorFragment.applySvgTemplate(fromString, clone.getTemplateJson());
                                PictureDrawable pictureDrawable = new PictureDrawable(fromString.renderToPicture(Math.round(width2), Math.round(height2)));
                                SvgDrawableSticker sticker = new SvgDrawableSticker(pictureDrawable, (int) width2, (int) height2);
                                // The sticker's id is the counter value, and that id is passed to
                                // placement as the index.
                                sticker.setId(i3);
                                sticker.setSVG(fromString);
                                // A failure attaching the template data is logged and does not
                                // stop placement.
                                try {
                                    sticker.setInfographicJson(clone);
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                StickerView stickerView = editorFragment.stickerView;
                                int id = sticker.getId();
                                float f2 = editorFragment.canvasCenterX;
                                float f3 = editorFragment.canvasCenterY;
                                double d = floatValue;
                                stickerView.viewWidth = f2;
                                stickerView.viewHeight = f3;
                                WeakHashMap<View, ViewAnimatorEntry> weakHashMap = ViewCompatHelper.viewTags;
                                if (ViewCompatHelper.sHelper.isLaidOut(stickerView)) {
                                    stickerView.placeSvgSticker(sticker, svgSticker, id, xPos2, yPos2, f2, f3, d);
                                } else {
                                    stickerView.post(new StickerDrawRunnable(stickerView, sticker, svgSticker, id, xPos2, yPos2, f2, f3, d));
                                }
                                // Reloads an open font picker, looked up by its class-name tag.
                                // This happens only while the activity is valid and this fragment
                                // is attached.
                                if (ActivityUtils.isActivityValid(editorFragment.getActivity()) && editorFragment.isAdded()) {
                                    FragmentManager supportFragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                                    if (supportFragmentManager != null) {
                                        FontSelectFragment fontSelectFragment = (FontSelectFragment) supportFragmentManager.findFragmentByTag(FontSelectFragment.class.getName());
                                        if (fontSelectFragment != null) {
                                            fontSelectFragment.refreshData();
                                        }
                                    }
                                }
                                // Runs after placement was either done or posted. A posted
                                // placement may not have happened yet.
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

    /**
     * When z is true, this opens the user guide at most once per fragment instance (panelDisabled
     * guards it), and only while "is_first_time" is true or unset. When z is false, it shows a
     * tooltip anchored to optionsPanel if that panel exists.
     */
    public final void showTooltip(final String str, boolean z) {
        try {
            if (z) {
                if (!panelDisabled && PrefsStore.getInstance().prefs.getBoolean("is_first_time", true) && ActivityUtils.isActivityValid(hostActivity)) {
                    panelDisabled = true;
                    startActivity(new Intent(hostActivity, EditorUserGuideActivity.class));
                }
            } else if (ActivityUtils.isActivityValid(hostActivity)) {
                RelativeLayout relativeLayout = optionsPanel;
                if (relativeLayout != null) {
                    TooltipView.Builder builder = new TooltipView.Builder(relativeLayout, R.style.Tooltip);
                    builder.cancelable = true;
                    builder.dismissOnClick = false;
                    builder.cornerRadius = 20.0f;
                    builder.gravity = 80;
                    builder.margin = 10.0f;
                    builder.showArrow = false;
                    // Clears the flag on whichever page is current at dismiss time, which may
                    // differ from the page current when the tooltip was shown.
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

    /**
     * Offers an OK dialog. Confirming restarts the editor activity with its own intent.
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
                        // -1 is DialogInterface.BUTTON_POSITIVE. Any other button just closes the
                        // dialog.
                        if (i == -1) {
                            ViewHolderBuilder activity = EditorFragment.this.getActivity();
                            if (ActivityUtils.isActivityValid(activity)) {
                                try {
                                    // The host must be an EditorActivity. A failed cast is caught
                                    // and logged, and then no restart happens.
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
        // The current fragment must be an EditorPageFragment, or the cast throws.
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setAdapter(infographicData);
        }
    }

    /**
     * Falls back to the first page and caches it. Returns null while the adapter is null or empty.
     * Once set, the cached fragment is returned until something else reassigns it.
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

    /**
     * Created lazily on first use. The no-argument Handler binds to the calling thread's Looper,
     * so the first call must come from a thread that has one.
     */
    public final Handler getHandler() {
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
     * Created lazily from the context field, which must be non-null on the first call.
     */
    public final ReEditDao getPaletteHelper() {
        if (this.appState == null) {
            this.appState = new ReEditDao(this.context);
        }
        return this.appState;
    }

    @Override
    public final void onTextConfirmed(boolean z, String str, int i, String str2, Typeface typeface, boolean z2, boolean z3) {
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

    /**
     * Created lazily from the context field, which must be non-null on the first call.
     */
    public final AppFileManager getLayerHelper() {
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

    /**
     * The z argument is ignored. The page always receives false.
     */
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
}
