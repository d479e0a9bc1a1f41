package unnamed;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public class EditorFragment extends BaseFragment implements
        View.OnClickListener, TextEditDialog.TextEditListener,
        EditorCallbacks, MyCardViewNew.CardListener,
        ImagePickerHost.AdEventListener,
        View.OnTouchListener,
        EditorCallback, PageEditorDialog.PageEditorListener,
        RewardedAdManager.Callback {

    /**
     * Pixels per dp. It must be set before a gradient is drawn on a view that has not been laid
     * out, or the 40 dp fallback becomes 0.
     */
    public static float dipScale;
    public CrosshatchFilter crosshatchFilter;
    public DilationFilter bindingHelper;
    public DissolveBlendFilter colorRepo;
    public EmbossFilter embossFilter;
    public Handler handler;
    public AdjustFilter exposureFilter;
    public FalseColorFilter adsPresenter;
    public EditorController editorController;
    public ImageHelper backgroundRepo;
    public GaussianBlurFilter editorConfig;
    public TemperatureFilter gradientManager;
    public AdjustFilter hueFilter;
    public KuwaharaFilter kuwaharaFilter;
    public LookupFilter layerState;
    public AdjustFilter colorRepo2;
    public ColorMatrixFilter fontState;
    public ImageHelper effectRepo;
    public PosterizeFilter cropRepo;
    public RgbDilationFilter animationRepo;
    public RgbFilter rgbFilter;
    public ColorMatrixFilter maskRepo;
    public SobelEdgeFilter sobelEdgeFilter;
    public SobelThresholdFilter borderRepo;
    public ImageHelper fillManager;
    public SphereRefractionFilter filterManager;
    public SwirlFilter cropManager;
    public ThresholdEdgeFilter exportManager;
    public ToneCurveFilter groupRepo;
    public ToonFilter filterPanel;
    public ImageView addImageIcon;
    public ImageHelper pageLayoutRepo;
    public ImageView badgeImage;
    public VignetteFilter animationManager;
    public Activity hostActivity;
    public TemperatureFilter effectPanel;
    public ZoomBlurFilter cropTools;
    public ScalableImageView scalableImageView;
    public ImageView previewImage;
    public MyCardViewNew cardView;
    public ScrollingPagerIndicator pagerIndicator;
    public ImageLoader contextHolder;
    public ImageView iconImage;
    public LinearLayout contentLayout;
    public LinearLayoutCompat toolsLayout;
    public RelativeLayout rootLayout;
    public LinearLayoutCompat menuLayout;
    public LinearLayoutCompat optionsLayout;
    public LinearLayoutCompat controlsLayout;
    public LinearLayoutCompat actionsLayout;
    public LinearLayoutCompat panelLayout;
    public BoxBlurFilter templateHelper;
    public ImageHelper filterRepo2;
    public ColorBalanceFilter colorBalanceFilter;
    public FrameLayout containerFrame;
    public LinearLayout bottomLayout;
    public ContrastFilter contrastFilter;
    /**
     * Created lazily and reused. It holds the filter chosen for the current call.
     */
    public GpuImageProcessor currentLayer = null;
    /**
     * The decoded source after the optional box blur or custom filter.
     */
    public Bitmap bitmapMain = null;
    /**
     * The output of the named built-in filter.
     */
    public Bitmap backgroundBitmap = null;
    /**
     * The decoded source image. It is reset at the start of each bgtype 5 call.
     */
    public Bitmap bitmapThumb = null;
    /**
     * Applies the custom filters listed in colorList to the source bitmap.
     */
    public CustomFilterProcessor currentItem = null;
    /**
     * Searched by id against lastColorInt, and the first match wins.
     */
    public ArrayList<ResultCallback2.Result> colorList = new ArrayList<>();
    public Fragment currentFragment = null;
    /**
     * The last slider value after mapping to the active filter's range.
     */
    public float filterIntensity_ = 0.0F;
    public int selectedPosition = -1;
    public int currentPage = 0;
    public boolean isFirstLoad = true;
    public boolean isLoading = false;
    public boolean isEdited = false;
    public boolean isPaused = false;
    public boolean isDestroyed = false;

    /**
     * Links a ScrollingPagerIndicator to a ViewPager2 through indicatorItem.
     */
    public final class PagerListener implements ScrollingPagerIndicator.PagerAttacher<ViewPager2> {
        public PagerIndicatorSync indicatorItem;
    }


    /**
     * Draws the background chosen by bgtype into addImageIcon. 1 loads an image path, 2 sets a
     * solid colour, 3 a gradient, 4 clears the preview bitmap, 5 loads and filters an image with a
     * colour overlay, and 6 clears everything. Any other value does nothing. Every throwable ends
     * at the rethrow below.
     */
    public final void applyBackground(String temp, String bgcolor, GradientItem item, int bgtype) {
        try {
            // image loaded from a path
            if(bgtype == 1)
            {
                // temp must not be null, because length() on null throws. An empty path leaves the
                // view unchanged.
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
                // bgcolor must not be null. An empty colour leaves the background unchanged.
                if(!bgcolor.isEmpty())
                {
                    // A bare hex such as "FF0000" becomes "#FF0000", which Color.parseColor
                    // accepts. A malformed colour throws IllegalArgumentException.
                    if(!bgcolor.startsWith("#"))
                    {
                        bgcolor = CommonUtils2.concatTwo("#", bgcolor);
                    }
                    if(addImageIcon != null) {
                        // The image is removed so that it no longer covers the background colour
                        // set below.
                        addImageIcon.setImageBitmap(null);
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

                        // getWidth and getHeight return 0 before layout, so each zero side falls
                        // back to 40 dp. With dipScale 2.0 that is 80 px. Only the radial branch
                        // uses these sizes.
                        if (myViewHeight == 0) {
                            myViewHeight = (dipScale * 40);
                        }
                        if (myViewWidth == 0) {
                            myViewWidth = (dipScale * 40);
                        }

                        addImageIcon.setImageBitmap(null);
                        contextHolder.clear(addImageIcon);
                        // 0 is linear, 1 radial and 2 sweep. Any other type clears the image and
                        // leaves the background as it was.
                        if (item.getGradientType() == 0) {
                            GradientBuilder linearGradient = GradientBuilder.linear();
                            linearGradient.angle(item.getAngle());
                            linearGradient.colors(ActivityUtils.toColorArray(item.getColorList()));
                            linearGradient.applyTo(addImageIcon);


                        } else if (item.getGradientType() == 1) {

                            // A non-positive radius is reset to 100 and written back into the
                            // caller's item, so the item is changed by this call.
                            if (item.getGradientRadius() <= 0f) {
                                item.setGradientRadius(100f);
                            }
                            float mSize = Math.min(myViewWidth, myViewHeight);
                            // The radius is a percentage of the view's shorter side. For example,
                            // on a 300 x 200 view a radius of 50 gives 200 * 50 / 100 = 100 px.
                            float radius = (mSize * item.getGradientRadius()) / 100f;
                            GradientBuilder linearGradient = GradientBuilder.radial(radius);
                            linearGradient.colors(ActivityUtils.toColorArray(item.getColorList()));
                            linearGradient.applyTo(addImageIcon);

                        } else if (item.getGradientType() == 2) {
                            GradientBuilder linearGradient = GradientBuilder.sweep();
                            linearGradient.angle(item.getAngle());
                            linearGradient.colors(ActivityUtils.toColorArray(item.getColorList()));
                            linearGradient.applyTo(addImageIcon);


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
                // Reset so that a thumbnail from an earlier call is never filtered again when this
                // load is asynchronous or fails.
                bitmapThumb = null;
                if (temp.length() > 0 && contextHolder != null) {
                    if (addImageIcon != null) {
                        addImageIcon.setBackgroundColor(Color.TRANSPARENT);
                        // Remote and file URLs load through the loader's callback, so bitmapThumb
                        // stays null on this pass and the filtering below is skipped; only the
                        // colour overlay at the end still runs.
                        if (temp.startsWith("http://") || temp.startsWith("https://") || temp.startsWith("file://")) {
                            contextHolder.loadBitmap(temp, new ImageLoadSuccessListener(this), new ImageLoadErrorListener(), ImageLoadPriority.IMMEDIATE);
                        } else {
                            // any other path is read from the assets
                            if (ActivityUtils.isActivityAlive(hostActivity)) {
                                InputStream stream2 = null;

                                try {
                                    // The path is resolved against the assets root. decodeStream
                                    // returns null for data it cannot decode, which leaves
                                    // bitmapThumb null.
                                    stream2 = hostActivity.getResources().getAssets().open(temp);
                                    bitmapThumb = BitmapFactory.decodeStream(stream2);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The stream is closed on every path, and a failure to close
                                    // is only logged.
                                    if (stream2 != null)
                                        try {
                                            stream2.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                }
                            }
                        }

                        // The processor is created once, only while the host activity is alive,
                        // and then reused across calls.
                        if(currentLayer == null && ActivityUtils.isActivityAlive(hostActivity))
                        {
                            currentLayer = new GpuImageProcessor(hostActivity);
                        }

                        // With no processor, neither blur nor filter runs and the preview is left
                        // unchanged.
                        if(currentLayer != null) {

                            // A recycled bitmap cannot be read, so it is treated like a missing
                            // one.
                            if (bitmapThumb != null && !bitmapThumb.isRecycled()) {
                                // A positive shape index box-blurs the source by index * 0.01; for
                                // example, 50 gives a blur size of 0.5. Otherwise bitmapMain
                                // refers to the same bitmap object as bitmapThumb.
                                if(EditorDefaults.selectedShapeIndex > 0)
                                {
                                    float blurpos2 = EditorDefaults.selectedShapeIndex * 0.01f;
                                    templateHelper.setBlurSize(blurpos2);
                                    currentLayer.setFilter(templateHelper);
                                    bitmapMain = currentLayer.applyFilter(bitmapThumb);
                                }
                                else
                                {
                                    bitmapMain = bitmapThumb;
                                }

                                // A non-empty textContent names a built-in filter. Otherwise the
                                // custom filter chosen by lastColorInt is used.
                                if(EditorDefaults.textContent != null && !EditorDefaults.textContent.isEmpty())
                                {
                                    // The slider value is mapped to each filter's own range. The
                                    // mapped value is kept in filterIntensity_, not the raw slider
                                    // value.
                                    final int filterIntensity = EditorDefaults.brightness;

                                    if (currentLayer == null && ActivityUtils.isActivityAlive(hostActivity)) {
                                        currentLayer = new GpuImageProcessor(hostActivity);
                                    }

                                    if (currentLayer != null) {
                                        // Cleared first so that an unmatched name, or a case whose
                                        // filter field is null, does not reuse the filter set by
                                        // an earlier call.
                                        currentLayer.setFilter(null);

                                        if (EditorDefaults.textContent != null && !EditorDefaults.textContent.isEmpty()) {
                                            switch (EditorDefaults.textContent) {
                                                // Names are matched exactly and case-sensitively, so
                                                // stored names must use the spellings written in
                                                // these cases.
                                                case "SobelThreshold":
                                                    float strength = filterIntensity * 0.01f;
                                                    filterIntensity_ = strength;
                                                    if (borderRepo != null) {
                                                        borderRepo.threshold = strength;
                                                        // Each case sets both the Java field and the shader
                                                        // uniform at its location, so the two stay equal.
                                                        borderRepo.setFloat(strength, borderRepo.thresholdLocation);

                                                        currentLayer.setFilter(borderRepo);

                                                    }
                                                    break;
                                                case "LookUp":
                                                    strength = (0.03f * filterIntensity) - 1.5f;
                                                    filterIntensity_ = strength;
                                                    if (layerState != null) {
                                                        layerState.intensity = strength;
                                                        layerState.setFloat(strength, layerState.intensityLocation);
                                                        currentLayer.setFilter(layerState);
                                                    }
                                                    break;
                                                case "Crosshatch":
                                                    strength = 0.00009f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (crosshatchFilter != null) {
                                                        // The spacing is fixed, and only the line width
                                                        // follows the slider: slider 100 gives 0.009.
                                                        crosshatchFilter.setCrossHatchSpacing(0.03f);
                                                        crosshatchFilter.lineWidth = strength;
                                                        crosshatchFilter.setFloat(strength, crosshatchFilter.lineWidthLocation);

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
                                                    // Centred so that a slider value of 50 gives 0. 0
                                                    // gives -5 and 100 gives 5. LookUp and Haze below
                                                    // follow the same pattern around 50.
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
                                                    strength = (0.06f * filterIntensity) - 3f;

                                                    filterIntensity_ = strength;
                                                    if (gradientManager != null) {

                                                        gradientManager.distance = strength;
                                                        gradientManager.setFloat(strength, gradientManager.distanceLocation);

                                                        gradientManager.slope = 0.1f;
                                                        gradientManager.setFloat(0.1f, gradientManager.slopeLocation);

                                                        currentLayer.setFilter(gradientManager);
                                                    }
                                                    break;
                                                case "SphereRefraction":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (filterManager != null) {

                                                        filterManager.radius = 0.3f;
                                                        filterManager.setFloat(0.3f, filterManager.radiusLocation);

                                                        filterManager.refractiveIndex = strength;
                                                        filterManager.setFloat(strength, filterManager.refractiveIndexLocation);

                                                        currentLayer.setFilter(filterManager);
                                                    }
                                                    break;
                                                case "Swiri":
                                                    strength = 0.05f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (cropManager != null) {
                                                        cropManager.angle = strength;
                                                        cropManager.setFloat(strength, cropManager.angleLocation);

                                                        currentLayer.setFilter(cropManager);
                                                    }
                                                    break;
                                                case "Vignette":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (animationManager != null) {

                                                        animationManager.setCenter(new PointF(0.5f, 0.5f));

                                                        // The vignette always starts 0.3 beyond its end. For
                                                        // example, slider 20 gives an end of 0.2 and a start
                                                        // of 0.5.
                                                        animationManager.setStart(strength + 0.3f);

                                                        animationManager.setEnd(strength);

                                                        currentLayer.setFilter(animationManager);

                                                    }
                                                    break;
                                                case "Gamma":
                                                    strength = 0.03f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (backgroundRepo != null) {
                                                        backgroundRepo.value = strength;
                                                        backgroundRepo.setFloat(strength, backgroundRepo.valueLocation);
                                                        currentLayer.setFilter(backgroundRepo);
                                                    }
                                                    break;
                                                case "Posterise":
                                                    // Slider 0 gives 1 colour level and 100 gives 256.
                                                    // The cast truncates, so 10 gives 26 (25.5 + 1).
                                                    strength = (2.55f * filterIntensity) + 1f;
                                                    filterIntensity_ = strength;
                                                    if (cropRepo != null) {
                                                        cropRepo.colorLevels = (int) (strength);
                                                        cropRepo.setInteger(cropRepo.colorLevels, cropRepo.colorLevelsLocation);

                                                        currentLayer.setFilter(cropRepo);
                                                    }
                                                    break;
                                                case "Hue":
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

                                                        // The curve points are fixed. The slider value is
                                                        // only recorded and does not shape the curve.
                                                        PointF point1 = new PointF(0.0f, 0.35f);
                                                        PointF point2 = new PointF(0.4f, 0.6f);
                                                        PointF point3 = new PointF(0.65f, 0.1f);
                                                        PointF[] pointArray = new PointF[]{point1, point2, point3};
                                                        groupRepo.setControlPoints(pointArray);

                                                        currentLayer.setFilter(groupRepo);

                                                    }
                                                    break;
                                                case "Toon":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (filterPanel != null) {
                                                        filterPanel.threshold = strength;
                                                        filterPanel.setFloat(strength, filterPanel.thresholdLocation);
                                                        currentLayer.setFilter(filterPanel);
                                                    }
                                                    break;
                                                case "Opacity":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (effectRepo != null) {
                                                        effectRepo.value = strength;
                                                        effectRepo.setFloat(strength, effectRepo.valueLocation);
                                                        currentLayer.setFilter(effectRepo);
                                                    }
                                                    break;
                                                case "WhiteBalance":
                                                    strength = 2.56f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (effectPanel != null) {
                                                        // The temperature is fixed at 6000, and only the
                                                        // tint follows the slider.
                                                        effectPanel.setTemperature(6000f);

                                                        effectPanel.setTint(strength);

                                                        currentLayer.setFilter(effectPanel);
                                                    }

                                                    break;
                                                case "ZoomBlur":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (cropTools != null) {

                                                        cropTools.blurSize = strength;
                                                        cropTools.setFloat(strength, cropTools.blurSizeLocation);
                                                        currentLayer.setFilter(cropTools);

                                                    }
                                                    break;
                                                case "DissolveBlend":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (colorRepo != null) {
                                                        colorRepo.mixRatio = strength;
                                                        colorRepo.setFloat(strength, colorRepo.mixRatioLocation);
                                                        currentLayer.setFilter(colorRepo);
                                                    }

                                                    break;
                                                case "GaussianBlur":
                                                    strength = 0.07f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (editorConfig != null) {
                                                        editorConfig.blurSize = strength;
                                                        // The blur size is only assigned to the field here;
                                                        // the queued callback is given the filter to apply
                                                        // it.
                                                        editorConfig.queueTask(new GaussianBlurCallback(editorConfig));
                                                        currentLayer.setFilter(editorConfig);
                                                    }

                                                    break;
                                                case "Luminance":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (colorRepo2 != null) {
                                                        colorRepo2.threshold = strength;
                                                        colorRepo2.setFloat(strength, colorRepo2.thresholdLocation);

                                                        currentLayer.setFilter(colorRepo2);
                                                    }
                                                    break;
                                                case "Solarize":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (fillManager != null) {
                                                        fillManager.value = strength;
                                                        fillManager.setFloat(strength, fillManager.valueLocation);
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
                                                    // The radius is a constructor argument, so a new
                                                    // filter is built on every call. Truncation gives
                                                    // radius 1 at slider 0 and 4 at slider 100.
                                                    strength = (0.03f * filterIntensity) + 1f;
                                                    filterIntensity_ = strength;

                                                    bindingHelper = new DilationFilter((int) strength);

                                                    currentLayer.setFilter(bindingHelper);
                                                    break;
                                                case "RGBDilation":
                                                    strength = (0.03f * filterIntensity) + 1f;
                                                    filterIntensity_ = strength;

                                                    animationRepo = new RgbDilationFilter((int) strength);

                                                    currentLayer.setFilter(animationRepo);
                                                    break;
                                                case "Monochrome":
                                                    strength = 0.01f * filterIntensity;

                                                    filterIntensity_ = strength;
                                                    if (fontState != null) {

                                                        fontState.setColor(new float[]{strength, 0.45f, 0.3f, strength});
                                                        fontState.setIntensity(1.0f);

                                                        currentLayer.setFilter(fontState);
                                                    }
                                                    break;
                                                case "RGB":
                                                    strength = 1f + (0.04f * filterIntensity);
                                                    filterIntensity_ = strength;
                                                    if (rgbFilter != null) {
                                                        // Red takes the full value, green 1/2.5 of it and
                                                        // blue 1/1.8. Slider 50 gives red 3, green 1.2 and
                                                        // blue about 1.67. The assignment inside each
                                                        // argument keeps the field equal to the uniform.
                                                        rgbFilter.setFloat(rgbFilter.green = strength / 2.5f, rgbFilter.greenLocation);
                                                        rgbFilter.setFloat(rgbFilter.red = strength, rgbFilter.redLocation);
                                                        rgbFilter.setFloat(rgbFilter.blue = strength / 1.8f, rgbFilter.blueLocation);

                                                        currentLayer.setFilter(rgbFilter);
                                                    }
                                                    break;
                                                case "SobelEdge":
                                                    strength = 0.05f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (sobelEdgeFilter != null) {
                                                        sobelEdgeFilter.setEdgeStrength(strength);
                                                        currentLayer.setFilter(sobelEdgeFilter);
                                                    }
                                                    break;
                                                case "FalseColor":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (adsPresenter != null) {
                                                        // For example, slider 60 gives {0.15, 0.3, 0.2,
                                                        // 0.01, 0.2, 0.2}.
                                                        float[] colorPair = new float[]{strength / 4f, 0.3f, strength / 3f, 0.01f, strength / 3f, strength / 3f};
                                                        adsPresenter.colorValues = colorPair;
                                                        adsPresenter.setFloatArray(adsPresenter.colorValuesLocation, colorPair);
                                                        currentLayer.setFilter(adsPresenter);
                                                    }
                                                    break;
                                                case "Kuwahara":
                                                    strength = 0.03f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (kuwaharaFilter != null) {
                                                        // The cast truncates, so any slider value below
                                                        // about 34 gives radius 0. The int uniform is pushed
                                                        // through a queued task rather than setFloat.
                                                        kuwaharaFilter.radius = (int) strength;
                                                        int val = kuwaharaFilter.radius;
                                                        int location = kuwaharaFilter.radiusLocation;
                                                        kuwaharaFilter.queueTask(new FilterUpdateCallback(kuwaharaFilter, location, val));
                                                        currentLayer.setFilter(kuwaharaFilter);
                                                    }
                                                    break;
                                                case "ColorBalance":
                                                    strength = 0.01f * filterIntensity;
                                                    filterIntensity_ = strength;
                                                    if (colorBalanceFilter != null) {
                                                        // Highlights and midtones follow the slider, while
                                                        // the shadows stay fixed. Preserve-luminosity is
                                                        // sent to the shader as the integer 1.
                                                        float[] f1 = {strength / 2f, 0.3f, strength / 4f};
                                                        colorBalanceFilter.highlights = f1;
                                                        colorBalanceFilter.setFloatArray(colorBalanceFilter.highlightsLocation, f1);

                                                        f1 = new float[]{0.1f, 0.3f, strength / 4f};
                                                        colorBalanceFilter.midtones = f1;
                                                        colorBalanceFilter.setFloatArray(colorBalanceFilter.midtonesLocation, f1);
                                                        colorBalanceFilter.preserveLuminosity = true;
                                                        colorBalanceFilter.queueTask(new FilterUpdateCallback(colorBalanceFilter, colorBalanceFilter.preserveLuminosityLocation, 1));

                                                        f1 = new float[]{0f, 0.1f, 0.2f};
                                                        colorBalanceFilter.shadows = f1;
                                                        colorBalanceFilter.setFloatArray(colorBalanceFilter.shadowsLocation, f1);

                                                        currentLayer.setFilter(colorBalanceFilter);
                                                    }
                                                    break;

                                                default:
                                                    break;

                                            }
                                        }
                                    }

                                    if (currentLayer != null) {
                                        Bitmap cloneBitmap = bitmapMain;
                                        if (cloneBitmap != null && !cloneBitmap.isRecycled()) {
                                            Objects.toString(bitmapMain);

                                            backgroundBitmap = currentLayer.applyFilter(bitmapMain);

                                            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {

                                                setPreviewBitmap(backgroundBitmap);
                                            } else {
                                                // Falls back to bitmapThumb, the undecorated source,
                                                // rather than the box-blurred bitmapMain, when the
                                                // filter yields nothing usable.
                                                setPreviewBitmap(bitmapThumb);
                                            }

                                        }
                                    }

                                }
                                else {
                                    Bitmap cloneBitmap = bitmapMain;
                                    if (cloneBitmap != null && !cloneBitmap.isRecycled()) {
                                        Objects.toString(bitmapMain);
                                        // A null or -1 id means no custom filter is chosen, and
                                        // bitmapMain is shown as it is.
                                        if (EditorDefaults.lastColorInt != null && EditorDefaults.lastColorInt != -1) {
                                            if(bitmapMain != null && !bitmapMain.isRecycled())
                                            {
                                                if(currentItem != null) {
                                                    // stays null when no custom filter has the selected id
                                                    Bitmap filteredBitmap = null;
                                                    try {
                                                        // The first entry whose id equals lastColorInt is
                                                        // applied, and later duplicates are ignored.
                                                        for (ResultCallback2.Result filterItem : colorList) {
                                                            if (filterItem.getId().equals(EditorDefaults.lastColorInt)) {
                                                                filteredBitmap = currentItem.applyFilter(filterItem, bitmapMain, EditorDefaults.textAlignIndex);
                                                                break;
                                                            }
                                                        }
                                                    } catch (Throwable e) {
                                                        e.printStackTrace();
                                                        final String exp = ActivityUtils.buildErrorMessage("getBitmapfromCustomFilterName()", "NoClassDefFoundError in jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary");
                                                        // Reporting is skipped when no Crashlytics instance
                                                        // is available.
                                                        if (FirebaseCrashlytics.getInstance() != null) {
                                                            StringHelpers.recordCrash(exp, FirebaseCrashlytics.getInstance());
                                                        }
                                                    }
                                                    // A missing id match or a caught failure leaves
                                                    // filteredBitmap null, and that null then replaces
                                                    // bitmapMain and clears the preview.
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
                            int color = Color.parseColor(EditorDefaults.templateName);
                            // The overlay alpha is the opacity percentage times the colour's own
                            // alpha. For example, "#FF0000" at opacity 40 gives round(0.4 * 255) =
                            // 102, and "#80FF0000" at opacity 50 gives round(0.5 * 128) = 64.
                            int alpha = Math.round(EditorDefaults.opacity * 0.01f * Color.alpha(color));
                            int red = Color.red(color);
                            int green = Color.green(color);
                            int blue = Color.blue(color);
                            // The single-int setColorFilter tints with SRC_ATOP, so the overlay
                            // covers only the drawn image pixels.
                            addImageIcon.setColorFilter(Color.argb(alpha, red, green, blue));
                        } else {
                            // Without a colour, any overlay from an earlier call is removed.
                            addImageIcon.clearColorFilter();
                        }



                    }
                }

            }
            // clears the background
            else if(bgtype == 6)
            {
                // Removes the colour, the image and any loader state together.
                if(addImageIcon != null) {
                    addImageIcon.setBackgroundColor(Color.TRANSPARENT);
                    addImageIcon.setImageBitmap(null);
                    contextHolder.clear(addImageIcon);
                }

            }
        } catch (Throwable thrown) {
            // Written as a throw so that the compiler sees the method end here.
            throw rethrow(thrown);
        }
    }

}
