/*
 * Takes a bitmap loaded through Glide and runs it through the editor fragment's image pipeline,
 * reading and writing the bitmaps, filters and views held on that fragment. The bitmap is shown as
 * is and copied into the fragment's original bitmap. An optional blur then produces the processed
 * bitmap, and either one named filter from a fixed set or a custom filter found by id is applied
 * to it and the result displayed. After that come a color overlay from the blend name, a scale
 * type from the scale code and, when background mode is on, a copy of each setting onto the
 * background view.
 */
package unnamed;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.editor.fragment.EditorFragment;

import java.util.Objects;

/**
 * A Glide target whose settings are all final and set once in the constructor, so each combination
 * of blur, filter, blend, scale and texture values needs its own instance.
 */
public final class FilterApplyCallback extends CustomTarget<Bitmap>
{
    /**
     * Blur amount as an integer; values above zero are scaled by 0.01 for the fragment's blur
     * helper, so 50 gives 0.5, and zero or below skips the blur pass.
     */
    public final int blur;
    /**
     * Picks one case of the named-filter switch; null or empty skips the named filter and lets the
     * custom filter id be tried instead.
     */
    public final String filterName;
    /**
     * Raw intensity for the named filter, rescaled differently by each filter case before use.
     */
    public final int filterIntensity;
    /**
     * Id of a custom filter item; -1 means no custom filter, and it is only tried when no filter
     * name is set.
     */
    public final int customFilterId;
    /**
     * Passed unchanged to the custom filter renderer together with the matching filter item.
     */
    public final int customFilterIntensity;
    /**
     * Color text for the overlay tint; null or empty means no overlay is applied.
     */
    public final String blendName;
    /**
     * Opacity passed with the parsed blend color to the fragment's overlay builder.
     */
    public final int blendOpacity;
    /**
     * Scale code for the image view: 2 to 10 select a crop anchor, while 1 and any other value
     * fall back to a centered crop.
     */
    public final int imageScale;
    public final String backgroundImage;
    public final String texture;
    public final int textureType;
    /**
     * Owner of the image view, bitmaps, filter objects and background view; every effect of this
     * callback lands on this fragment.
     */
    public final EditorFragment fragment;

    /**
     * Only stores its arguments; no work is done until Glide delivers the bitmap.
     */
    public FilterApplyCallback(final EditorFragment fragment, final int blur, final String filterName, final int filterIntensity, final int customFilterId, final int customFilterIntensity, final String blendName, final int blendOpacity, final int imageScale, final String backgroundImage, final String texture, final int textureType) {
        this.fragment = fragment;
        this.blur = blur;
        this.filterName = filterName;
        this.filterIntensity = filterIntensity;
        this.customFilterId = customFilterId;
        this.customFilterIntensity = customFilterIntensity;
        this.blendName = blendName;
        this.blendOpacity = blendOpacity;
        this.imageScale = imageScale;
        this.backgroundImage = backgroundImage;
        this.texture = texture;
        this.textureType = textureType;
    }

    /**
     * Runs the steps in a fixed order. The original bitmap must exist before the blur pass, and
     * the processed bitmap must exist before the named or custom filter is applied. The overlay,
     * scale and background steps run last and run even when the filter stage was skipped.
     */
    @Override
    public final void onResourceReady(Bitmap message, Transition<? super Bitmap> imageTransition)
    {
        final Bitmap processedBitmap = (Bitmap) message;
        final int defaultInt = EditorFragment.DEFAULT_INT;
        // A recycled bitmap can be neither drawn nor copied, so both the first display and the
        // copy are skipped. Any original bitmap kept from an earlier load then stays in place for
        // the steps below.
        if (!processedBitmap.isRecycled())
        {
            final ImageView imageView = this.fragment.imageView;
            if (imageView != null)
            {
                // Shows the unfiltered bitmap at once, so the view has content before any filter
                // pass finishes.
                imageView.setImageBitmap(processedBitmap);
            }
            if (this.fragment.imageView != null)
            {
                final EditorFragment fragment = this.fragment;
                // Keeps a separate mutable copy, so later processing never works on the bitmap
                // handed to the view by Glide.
                fragment.originalBitmap = processedBitmap.copy(processedBitmap.getConfig(), true);
            }
        }
        // Creates the loader lazily, and only for a valid activity. Without a loader, the whole
        // filter stage below is skipped and only the overlay, scale and background steps run.
        if (this.fragment.templateLoader == null && ActivityUtils.isValid(this.fragment.activity))
        {
            this.fragment.templateLoader = new TemplateLoader(this.fragment.activity);
        }
        // Everything in the filter stage needs a usable original bitmap; a recycled or missing one
        // leaves the processed and filtered bitmaps unchanged.
        if (this.fragment.templateLoader != null && this.fragment.originalBitmap != null && !this.fragment.originalBitmap.isRecycled())
        {
            final int blur = this.blur;
            if (blur > 0)
            {
                // Converts the blur value to a scale, for example 30 becomes 0.3.
                final float n = blur * 0.01f;
                if (this.fragment.templateHelper != null)
                {
                    this.fragment.templateHelper.setScale(n);
                    this.fragment.templateLoader.addFilter(this.fragment.templateHelper);
                }
                // The blurred result becomes the processed bitmap that the named or custom filter
                // later works on.
                this.fragment.processedBitmap = this.fragment.templateLoader.process(this.fragment.originalBitmap);
            }
            else
            {
                // With no blur, the processed bitmap is a fresh mutable copy, so filtering never
                // alters the original bitmap kept for later passes.
                this.fragment.processedBitmap = this.fragment.originalBitmap.copy(this.fragment.originalBitmap.getConfig(), true);
            }
            // Named filters take priority: when a name is present, the custom filter id is ignored
            // for this load.
            if (this.filterName != null && !this.filterName.isEmpty())
            {
                final int selectedGradientIndex = EditorDefaults.selectedGradientIndex;
                final EditorFragment editor = this.fragment;
                final int filterIntensity = this.filterIntensity;
                final String filterName = this.filterName;
                if (editor.templateLoader == null && ActivityUtils.isValid(editor.activity))
                {
                    editor.templateLoader = new TemplateLoader(editor.activity);
                }
                final TemplateLoader templateLoader = editor.templateLoader;
                if (templateLoader != null)
                {
                    // The loader is handed null before the chosen filter; each case below then
                    // adds one filter object taken from the fragment.
                    templateLoader.addFilter(null);
                    if (filterName != null && !filterName.isEmpty())
                    {
                        // Each case stores its rescaled intensity in the fragment's current
                        // intensity, even when its filter object is null. In that case nothing is
                        // added and only the earlier blur is applied. An unknown name matches no
                        // case and adds nothing here.
                        switch (filterName)
                        {
                            case "Toon":
                                // Scale of 0.01 maps intensity 50 to a threshold of 0.5.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.toonFilter != null)
                                {
                                    editor.toonFilter.toonThreshold = editor.currentIntensity;
                                    // The filter field and the shader uniform are both set, so the
                                    // stored value and the value drawn with stay equal; the other
                                    // cases follow the same pattern.
                                    editor.toonFilter.setFloat(editor.currentIntensity, editor.toonFilter.toonThresholdLocation);
                                    templateLoader.addFilter(editor.toonFilter);
                                    break;
                                }
                                break;
                            case "BoxBlur":
                                // Intensity 50 gives a blur scale of 1.5, three times the scale
                                // used by the blur setting above.
                                editor.currentIntensity = filterIntensity * 0.03f;
                                if (editor.templateHelper != null)
                                {
                                    editor.templateHelper.setScale(editor.currentIntensity);
                                    templateLoader.addFilter(editor.templateHelper);
                                    break;
                                }
                                break;
                            case "Gamma":
                                // Intensity 50 gives a gamma level of 1.5.
                                editor.currentIntensity = filterIntensity * 0.03f;
                                if (editor.gammaFilter != null)
                                {
                                    editor.gammaFilter.level = editor.currentIntensity;
                                    editor.gammaFilter.setFloat(editor.currentIntensity, editor.gammaFilter.levelLocation);
                                    templateLoader.addFilter(editor.gammaFilter);
                                    break;
                                }
                                break;
                            case "Haze":
                                // Centers the range on zero: intensity 0 gives -3, 50 gives 0 and
                                // 100 gives 3.
                                editor.currentIntensity = filterIntensity * 0.06f - 3.0f;
                                if (editor.hazeFilter != null)
                                {
                                    editor.hazeFilter.haze = editor.currentIntensity;
                                    editor.hazeFilter.setFloat(editor.currentIntensity, editor.hazeFilter.hazeLocation);
                                    // Distance is fixed at 0.1 whatever the intensity; only the
                                    // haze amount follows the slider.
                                    editor.hazeFilter.distance = 0.1f;
                                    editor.hazeFilter.setFloat(0.1f, editor.hazeFilter.distanceLocation);
                                    templateLoader.addFilter(editor.hazeFilter);
                                    break;
                                }
                                break;
                            case "Swiri":
                                // Intensity 40 gives a swirl angle of 2.0.
                                editor.currentIntensity = filterIntensity * 0.05f;
                                if (editor.swirlFilter != null)
                                {
                                    editor.swirlFilter.angle = editor.currentIntensity;
                                    editor.swirlFilter.setFloat(editor.currentIntensity, editor.swirlFilter.angleLocation);
                                    templateLoader.addFilter(editor.swirlFilter);
                                    break;
                                }
                                break;
                            case "Dilation":
                                // Built anew on every load because its radius is fixed at
                                // construction. Intensity 50 gives 2.5, truncated to radius 2;
                                // below 34 the radius stays 1.
                                editor.currentIntensity = filterIntensity * 0.03f + 1.0f;
                                editor.dilationFilter = new DilationFilter((int) editor.currentIntensity);
                                templateLoader.addFilter(editor.dilationFilter);
                                break;
                            case "Solarize":
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.solarizeFilter != null)
                                {
                                    editor.solarizeFilter.level = editor.currentIntensity;
                                    editor.solarizeFilter.setFloat(editor.currentIntensity, editor.solarizeFilter.levelLocation);
                                    templateLoader.addFilter(editor.solarizeFilter);
                                    break;
                                }
                                break;
                            case "FalseColor":
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.falseColorFilter != null)
                                {
                                    // With intensity 60 the level is 0.6, so the six values become
                                    // 0.15, 0.3, 0.2, 0.01, 0.2 and 0.2.
                                    final float third = editor.currentIntensity / 3.0f;
                                    final float[] colors = new float[]{editor.currentIntensity / 4.0f, 0.3f, third, 0.01f, third, third};
                                    editor.falseColorFilter.colors = colors;
                                    editor.falseColorFilter.setFloatVec(editor.falseColorFilter.colorsLocation, colors);
                                    templateLoader.addFilter(editor.falseColorFilter);
                                    break;
                                }
                                break;
                            case "LookUp":
                                // Intensity 50 gives 0, 0 gives -1.5 and 100 gives 1.5.
                                editor.currentIntensity = filterIntensity * 0.03f - 1.5f;
                                if (editor.lookUpFilter != null)
                                {
                                    editor.lookUpFilter.intensity = editor.currentIntensity;
                                    editor.lookUpFilter.setFloat(editor.currentIntensity, editor.lookUpFilter.intensityLocation);
                                    templateLoader.addFilter(editor.lookUpFilter);
                                    break;
                                }
                                break;
                            case "WhiteBalance":
                                // Only the tint follows the intensity, and the temperature stays
                                // at 6000. Intensity 100 gives a tint of 256.
                                editor.currentIntensity = filterIntensity * 2.56f;
                                if (editor.whiteBalanceFilter != null)
                                {
                                    editor.whiteBalanceFilter.setTemperature(6000.0f);
                                    editor.whiteBalanceFilter.setTint(editor.currentIntensity);
                                    templateLoader.addFilter(editor.whiteBalanceFilter);
                                    break;
                                }
                                break;
                            case "SobelThreshold":
                                // Intensity 25 gives an edge threshold of 0.25.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.sobelThresholdFilter != null)
                                {
                                    editor.sobelThresholdFilter.threshold = editor.currentIntensity;
                                    editor.sobelThresholdFilter.setFloat(editor.currentIntensity, editor.sobelThresholdFilter.thresholdLocation);
                                    templateLoader.addFilter(editor.sobelThresholdFilter);
                                    break;
                                }
                                break;
                            case "ZoomBlur":
                                // Intensity 50 gives a blur size of 0.5.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.zoomBlurFilter != null)
                                {
                                    editor.zoomBlurFilter.blurSize = editor.currentIntensity;
                                    editor.zoomBlurFilter.setFloat(editor.currentIntensity, editor.zoomBlurFilter.blurSizeLocation);
                                    templateLoader.addFilter(editor.zoomBlurFilter);
                                    break;
                                }
                                break;
                            case "Hue":
                                // Intensity 100 gives a hue of 90.
                                editor.currentIntensity = filterIntensity * 0.9f;
                                if (editor.hueFilter != null)
                                {
                                    editor.hueFilter.setHue(editor.currentIntensity);
                                    templateLoader.addFilter(editor.hueFilter);
                                    break;
                                }
                                break;
                            case "Brightness":
                                // Intensity 20 gives a brightness of 0.2.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.brightnessFilter != null)
                                {
                                    editor.brightnessFilter.setBrightness(editor.currentIntensity);
                                    templateLoader.addFilter(editor.brightnessFilter);
                                    break;
                                }
                                break;
                            case "Vignette":
                                // Intensity 40 gives a vignette start of 0.4 and an end of 0.7.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.vignetteFilter != null)
                                {
                                    editor.vignetteFilter.setVignetteCenter(new PointF(0.5f, 0.5f));
                                    // End always sits 0.3 above start, and the center is fixed at
                                    // the middle of the image.
                                    editor.vignetteFilter.setVignetteStart(editor.currentIntensity);
                                    editor.vignetteFilter.setVignetteEnd(editor.currentIntensity + 0.3f);
                                    templateLoader.addFilter(editor.vignetteFilter);
                                    break;
                                }
                                break;
                            case "Vibrance":
                                // Intensity 50 gives a vibrance of 1.0.
                                editor.currentIntensity = filterIntensity * 0.02f;
                                if (editor.vibranceFilter != null)
                                {
                                    editor.vibranceFilter.setVibrance(editor.currentIntensity);
                                    templateLoader.addFilter(editor.vibranceFilter);
                                    break;
                                }
                                break;
                            case "Posterise":
                                // Intensity 50 gives about 128.5, which truncates to 128 color
                                // levels; intensity 0 gives 1 level.
                                editor.currentIntensity = filterIntensity * 2.55f + 1.0f;
                                if (editor.posteriseFilter != null)
                                {
                                    // The int cast drops the fraction before the value reaches
                                    // both the field and the integer uniform.
                                    editor.posteriseFilter.colorLevels = (int) editor.currentIntensity;
                                    editor.posteriseFilter.setInteger(editor.posteriseFilter.colorLevels, editor.posteriseFilter.colorLevelsLocation);
                                    templateLoader.addFilter(editor.posteriseFilter);
                                    break;
                                }
                                break;
                            case "SphereRefraction":
                                // Intensity 70 gives a refractive index of 0.7, while the sphere
                                // radius stays at 0.3.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.sphereRefractionFilter != null)
                                {
                                    editor.sphereRefractionFilter.radius = 0.3f;
                                    editor.sphereRefractionFilter.setFloat(0.3f, editor.sphereRefractionFilter.radiusLocation);
                                    editor.sphereRefractionFilter.refractiveIndex = editor.currentIntensity;
                                    editor.sphereRefractionFilter.setFloat(editor.sphereRefractionFilter.refractiveIndex, editor.sphereRefractionFilter.refractiveIndexLocation);
                                    templateLoader.addFilter(editor.sphereRefractionFilter);
                                    break;
                                }
                                break;
                            case "DissolveBlend":
                                // Intensity 50 gives a dissolve mix of 0.5.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.dissolveBlendFilter != null)
                                {
                                    editor.dissolveBlendFilter.mix = editor.currentIntensity;
                                    editor.dissolveBlendFilter.setFloat(editor.currentIntensity, editor.dissolveBlendFilter.mixLocation);
                                    templateLoader.addFilter(editor.dissolveBlendFilter);
                                    break;
                                }
                                break;
                            case "Contrast":
                                // Intensity 25 gives a contrast of 1.0.
                                editor.currentIntensity = filterIntensity * 0.04f;
                                if (editor.contrastFilter != null)
                                {
                                    editor.contrastFilter.setContrast(editor.currentIntensity);
                                    templateLoader.addFilter(editor.contrastFilter);
                                    break;
                                }
                                break;
                            case "Opacity":
                                // Intensity 80 gives an opacity level of 0.8.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.opacityFilter != null)
                                {
                                    editor.opacityFilter.level = editor.currentIntensity;
                                    editor.opacityFilter.setFloat(editor.currentIntensity, editor.opacityFilter.levelLocation);
                                    templateLoader.addFilter(editor.opacityFilter);
                                    break;
                                }
                                break;
                            case "RGB":
                                // Intensity 50 gives 3.0. Red then gets 3.0 / 2.5 = 1.2, green 3.0
                                // and blue 3.0 / 1.8, about 1.67, so green always gets the largest
                                // share.
                                editor.currentIntensity = filterIntensity * 0.04f + 1.0f;
                                if (editor.rgbFilter != null)
                                {
                                    editor.rgbFilter.red = editor.currentIntensity / 2.5f;
                                    editor.rgbFilter.setFloat(editor.rgbFilter.red, editor.rgbFilter.redLocation);
                                    editor.rgbFilter.green = editor.currentIntensity;
                                    editor.rgbFilter.setFloat(editor.rgbFilter.green, editor.rgbFilter.greenLocation);
                                    editor.rgbFilter.blue = editor.currentIntensity / 1.8f;
                                    editor.rgbFilter.setFloat(editor.rgbFilter.blue, editor.rgbFilter.blueLocation);
                                    templateLoader.addFilter(editor.rgbFilter);
                                    break;
                                }
                                break;
                            case "ToneCurve":
                                // The current intensity is stored, but the red curve below uses
                                // three fixed points whatever the intensity.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.toneCurveFilter != null)
                                {
                                    editor.toneCurveFilter.setRedControlPoints(new PointF[]{new PointF(0.0f, 0.35f), new PointF(0.4f, 0.6f), new PointF(0.65f, 0.1f)});
                                    templateLoader.addFilter(editor.toneCurveFilter);
                                    break;
                                }
                                break;
                            case "SepiaTone":
                                // Intensity 20 gives a sepia intensity of 1.0.
                                editor.currentIntensity = filterIntensity * 0.05f;
                                if (editor.sepiaToneFilter != null)
                                {
                                    editor.sepiaToneFilter.setIntensity(editor.currentIntensity);
                                    templateLoader.addFilter(editor.sepiaToneFilter);
                                    break;
                                }
                                break;
                            case "ColorBalance":
                                // Intensity 80 gives 0.8, so the shadows become 0.4, 0.3, 0.2 and
                                // the midtones 0.1, 0.3, 0.2, while the highlights stay fixed.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.colorBalanceFilter != null)
                                {
                                    editor.colorBalanceFilter.shadows = new float[]{editor.currentIntensity / 2.0f, 0.3f, editor.currentIntensity / 4.0f};
                                    editor.colorBalanceFilter.setFloatVec(editor.colorBalanceFilter.shadowsLocation, editor.colorBalanceFilter.shadows);
                                    editor.colorBalanceFilter.midtones = new float[]{0.1f, 0.3f, editor.currentIntensity / 4.0f};
                                    editor.colorBalanceFilter.setFloatVec(editor.colorBalanceFilter.midtonesLocation, editor.colorBalanceFilter.midtones);
                                    editor.colorBalanceFilter.preserveLuminosity = true;
                                    // Luminosity preservation is sent as the integer 1 through a
                                    // task run on the next draw, and the boolean field is kept in
                                    // step with it.
                                    editor.colorBalanceFilter.runOnDraw(new SetIntegerTask(editor.colorBalanceFilter, editor.colorBalanceFilter.preserveLuminosityLocation, 1));
                                    editor.colorBalanceFilter.highlights = new float[]{0.0f, 0.1f, 0.2f};
                                    editor.colorBalanceFilter.setFloatVec(editor.colorBalanceFilter.highlightsLocation, editor.colorBalanceFilter.highlights);
                                    templateLoader.addFilter(editor.colorBalanceFilter);
                                    break;
                                }
                                break;
                            case "GaussianBlur":
                                // Intensity 50 gives a blur radius of 3.5; the radius is pushed to
                                // the shader through a task run on the next draw.
                                editor.currentIntensity = filterIntensity * 0.07f;
                                if (editor.gaussianBlurFilter != null)
                                {
                                    editor.gaussianBlurFilter.blurRadius = editor.currentIntensity;
                                    editor.gaussianBlurFilter.runOnDraw(new BlurRadiusTask(editor.gaussianBlurFilter));
                                    templateLoader.addFilter(editor.gaussianBlurFilter);
                                    break;
                                }
                                break;
                            case "Monochrome":
                                // Intensity 60 gives a color of 0.6, 0.45, 0.3, 0.6, and the
                                // monochrome intensity itself stays at 1.0.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.monochromeFilter != null)
                                {
                                    editor.monochromeFilter.setColor(new float[]{editor.currentIntensity, 0.45f, 0.3f, editor.currentIntensity});
                                    editor.monochromeFilter.setIntensity(1.0f);
                                    templateLoader.addFilter(editor.monochromeFilter);
                                    break;
                                }
                                break;
                            case "Luminance":
                                // Intensity 50 gives a luminance threshold of 0.5.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.luminanceFilter != null)
                                {
                                    editor.luminanceFilter.luminanceThreshold = editor.currentIntensity;
                                    editor.luminanceFilter.setFloat(editor.currentIntensity, editor.luminanceFilter.luminanceThresholdLocation);
                                    templateLoader.addFilter(editor.luminanceFilter);
                                    break;
                                }
                                break;
                            case "RGBDilation":
                                // Same sizing as the plain dilation case: intensity 50 gives
                                // radius 2, and a new filter object is built on each load.
                                editor.currentIntensity = filterIntensity * 0.03f + 1.0f;
                                editor.rgbDilationFilter = new RgbDilationFilter((int) editor.currentIntensity);
                                templateLoader.addFilter(editor.rgbDilationFilter);
                                break;
                            case "Exposure":
                                // Centers exposure on zero: intensity 0 gives -5, 50 gives 0 and
                                // 100 gives 5.
                                editor.currentIntensity = filterIntensity * 0.1f - 5.0f;
                                if (editor.exposureFilter != null)
                                {
                                    editor.exposureFilter.setExposure(editor.currentIntensity);
                                    templateLoader.addFilter(editor.exposureFilter);
                                    break;
                                }
                                break;
                            case "Crosshatch":
                                // Very small scale: intensity 100 gives a hatch spacing of 0.009,
                                // while the line width stays at 0.03.
                                editor.currentIntensity = filterIntensity * 9.0E-5f;
                                if (editor.crosshatchFilter != null)
                                {
                                    editor.crosshatchFilter.setLineWidth(0.03f);
                                    editor.crosshatchFilter.crossHatchSpacing = editor.currentIntensity;
                                    editor.crosshatchFilter.setFloat(editor.crosshatchFilter.crossHatchSpacing, editor.crosshatchFilter.crossHatchSpacingLocation);
                                    templateLoader.addFilter(editor.crosshatchFilter);
                                    break;
                                }
                                break;
                            case "Kuwahara":
                                // Intensity 50 gives 1.5, truncated to kernel radius 1; below 34
                                // the radius is 0.
                                editor.currentIntensity = filterIntensity * 0.03f;
                                if (editor.kuwaharaFilter != null)
                                {
                                    editor.kuwaharaFilter.kernelRadius = (int) editor.currentIntensity;
                                    editor.kuwaharaFilter.runOnDraw(new SetIntegerTask(editor.kuwaharaFilter, editor.kuwaharaFilter.kernelRadiusLocation, editor.kuwaharaFilter.kernelRadius));
                                    templateLoader.addFilter(editor.kuwaharaFilter);
                                    break;
                                }
                                break;
                            case "SobelEdge":
                                // Intensity 20 gives an edge strength of 1.0.
                                editor.currentIntensity = filterIntensity * 0.05f;
                                if (editor.sobelEdgeFilter != null)
                                {
                                    editor.sobelEdgeFilter.setEdge(editor.currentIntensity);
                                    templateLoader.addFilter(editor.sobelEdgeFilter);
                                    break;
                                }
                                break;
                            case "ThresholdEdge":
                                // Intensity 30 gives a threshold of 0.3.
                                editor.currentIntensity = filterIntensity * 0.01f;
                                if (editor.thresholdEdgeFilter != null)
                                {
                                    editor.thresholdEdgeFilter.setThreshold(editor.currentIntensity);
                                    templateLoader.addFilter(editor.thresholdEdgeFilter);
                                    break;
                                }
                                break;
                            case "Emboss":
                                // Intensity 25 gives an emboss intensity of 1.0.
                                editor.currentIntensity = filterIntensity * 0.04f;
                                if (editor.embossFilter != null)
                                {
                                    editor.embossFilter.setIntensity(editor.currentIntensity);
                                    templateLoader.addFilter(editor.embossFilter);
                                    break;
                                }
                                break;
                        }
                    }
                }
                // Runs the loader a second time, now with the named filter added, on the already
                // blurred processed bitmap, so blur and filter are chained in that order. A
                // missing or recycled processed bitmap skips both the filtering and the display.
                if (this.fragment.templateLoader != null && this.fragment.processedBitmap != null && !this.fragment.processedBitmap.isRecycled())
                {
                    Objects.toString(this.fragment.processedBitmap);
                    // The filtered bitmap goes into its own field, so the original and processed
                    // bitmaps remain available for a later pass with other settings.
                    this.fragment.filteredBitmap = this.fragment.templateLoader.process(this.fragment.processedBitmap);
                    this.fragment.displayBitmap(this.fragment.filteredBitmap);
                }
            }
            else if (this.fragment.imageView != null && this.fragment.processedBitmap != null && !this.fragment.processedBitmap.isRecycled())
            {
                // Reached only when there is no filter name. A custom filter is applied when its
                // id is set and a renderer exists; otherwise the processed bitmap is shown
                // unchanged.
                if (this.customFilterId != -1 && this.fragment.customFilterRenderer != null)
                {
                    final EditorFragment editor = this.fragment;
                    final Bitmap sourceBitmap = editor.processedBitmap;
                    final int customFilterIntensity = this.customFilterIntensity;
                    // Stays null when no filter item matches the id or rendering fails
                    Bitmap renderedBitmap = null;
                    try {
                        // Only the first item whose id matches is rendered; the loop stops there.
                        for (final ResultCallback2.Result result : editor.filterItems)
                        {
                            if (result.getId().equals(this.customFilterId))
                            {
                                renderedBitmap = editor.customFilterRenderer.render(result, sourceBitmap, customFilterIntensity);
                                break;
                            }
                        }
                    }
                    catch (Throwable throwable)
                    {
                        // Any throwable, errors included, is caught here, so a failed render
                        // leaves the rendered bitmap null and the callback keeps running.
                        throwable.printStackTrace();
                        final String describe = ActivityUtils.describe("getBitmapfromCustomFilterName()", "NoClassDefFoundError in jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary");
                        if (FirebaseCrashlytics.getInstance() != null)
                        {
                            // The crash report goes through the helper only when a Crashlytics
                            // instance is available.
                            StringHelpers.recordCrash(describe, FirebaseCrashlytics.getInstance());
                        }
                    }
                    // The render result replaces the processed bitmap even when it is null. With
                    // no matching item, or after a failure, the view is then given null.
                    editor.processedBitmap = renderedBitmap;
                    this.fragment.imageView.setImageBitmap(this.fragment.processedBitmap);
                }
                else
                {
                    this.fragment.imageView.setImageBitmap(this.fragment.processedBitmap);
                }
            }
        }
        // The overlay runs whether or not the filter stage ran, and it tints the view through a
        // color filter rather than changing any bitmap.
        if (this.blendName != null && !this.blendName.isEmpty())
        {
            if (this.fragment.imageView != null) {
                final int blendDefaultInt = EditorFragment.DEFAULT_INT;
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
                // the blend name must format to a color string it accepts.
                this.fragment.imageView.setColorFilter(this.fragment.applyColorOverlay(Color.parseColor(ActivityUtils.formatColor(this.blendName)), this.blendOpacity));
            }
        }
        else if (this.fragment.imageView != null)
        {
            final int noBlendDefaultInt = EditorFragment.DEFAULT_INT;
        }
        final int scaleDefaultInt = EditorFragment.DEFAULT_INT;
        final int imageScale = this.imageScale;
        // The scale step needs only the image view; codes 2 to 10 set a custom crop anchor, and
        // each branch requests a layout so the new scaling takes effect.
        if (this.fragment.imageView != null)
        {
            switch (imageScale)
            {
                // The default case and code 1 do the same thing: bounds follow the image and the
                // view uses a centered crop.
                default:
                    this.fragment.imageView.setAdjustViewBounds(true);
                    this.fragment.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 1:
                    this.fragment.imageView.setAdjustViewBounds(true);
                    this.fragment.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 2:
                    // Codes 2 to 10 use the scalable type instead of the platform scale type and
                    // leave the adjust-bounds setting untouched.
                    this.fragment.imageView.setScalableType(ScalableType.CENTER_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 3:
                    this.fragment.imageView.setScalableType(ScalableType.CENTER_TOP_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 4:
                    this.fragment.imageView.setScalableType(ScalableType.CENTER_BOTTOM_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 5:
                    this.fragment.imageView.setScalableType(ScalableType.LEFT_CENTER_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 6:
                    this.fragment.imageView.setScalableType(ScalableType.RIGHT_CENTER_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 7:
                    this.fragment.imageView.setScalableType(ScalableType.LEFT_TOP_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 8:
                    this.fragment.imageView.setScalableType(ScalableType.RIGHT_TOP_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 9:
                    this.fragment.imageView.setScalableType(ScalableType.LEFT_BOTTOM_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
                case 10:
                    this.fragment.imageView.setScalableType(ScalableType.RIGHT_BOTTOM_CROP);
                    this.fragment.imageView.requestLayout();
                    break;
            }
        }
        // In background mode, each setting of this load is copied onto the background view, so
        // that view holds the same blur, filter, blend, scale, texture and custom filter values as
        // the image.
        if (this.fragment.backgroundEnabled)
        {
            this.fragment.backgroundView.setBackgroundImage(this.backgroundImage);
            // The plain color and gradient values are overwritten, so an image background replaces
            // them.
            this.fragment.backgroundView.setBackgroundColor("");
            this.fragment.backgroundView.setBackgroundBlur(this.blur);
            this.fragment.backgroundView.setBackgroundFilterName(this.filterName);
            this.fragment.backgroundView.setBackgroundFilterIntensity(this.filterIntensity);
            this.fragment.backgroundView.setBackgroundBlendName(this.blendName);
            this.fragment.backgroundView.setBackgroundBlendOpacity(this.blendOpacity);
            this.fragment.backgroundView.setBackgroundImageScale(this.imageScale);
            this.fragment.backgroundView.setBackgroundTexture(this.texture);
            this.fragment.backgroundView.setBackgroundTextureType(this.textureType);
            this.fragment.backgroundView.setBackgroundCustomFilterId(this.customFilterId);
            this.fragment.backgroundView.setBackgroundCustomFilterIntensity(this.customFilterIntensity);
            this.fragment.backgroundView.setObGradientColor(null);
            // Mode and update come after all the setters, so the update reads the values just
            // stored on the background view.
            this.fragment.setBackgroundMode(12, null);
            this.fragment.updateBackground(null, null, null, false, this.fragment.backgroundView, null);
        }
    }

    /**
     * Does nothing when Glide clears the load; the image view and the fragment's bitmap fields
     * keep whatever onResourceReady set.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
