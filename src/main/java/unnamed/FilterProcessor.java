/*
 * Maps a filter name to a fresh GPUImage filter on each call and renders it through one GPUImage
 * instance that is created lazily and kept until release. A null input, an unknown name or a
 * released state returns the source bitmap unchanged, so callers get either a filtered bitmap or
 * what they passed in. release() drops the renderer and the context, after which both public
 * methods take their null paths.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The editor's custom background filters: reads their list from assets/custom_filters.json and
 * renders one of them over a bitmap with GPUImage; sepia, vignette, posterize and emboss
 * follow the intensity (0 to 100).
 */
public final class FilterProcessor {
    public static final String FILTER_ASSET = "custom_filters.json";
    private Context context;
    private GPUImage gpuImage;

    public FilterProcessor(Context context) {
        this.context = context;
    }

    /** The filter list's JSON, or null when it can't be read. */
    public String getFilterJson() {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(FILTER_ASSET)) {
            // Reads the whole asset and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing asset or any read failure is logged and yields null.
            e.printStackTrace();
            return null;
        }
    }

    /** The bitmap with the filter applied; the source itself when the filter is unknown. */
    public Bitmap applyFilter(ResultCallback2.Result filter, Bitmap source, int intensity) {
        if (filter == null || source == null || context == null) {
            return source;
        }
        // The 0 to 100 intensity is scaled to 0 to 1, so 50 becomes 0.5f.
        GPUImageFilter gpuFilter = createFilter(filter.getFilter(), intensity / 100f);
        if (gpuFilter == null) {
            return source;
        }
        // Built on first use and reused by later calls. Only setFilter changes between them.
        if (gpuImage == null) {
            gpuImage = new GPUImage(context);
        }
        gpuImage.setFilter(gpuFilter);
        return gpuImage.getBitmapWithFilterApplied(source);
    }

    private static GPUImageFilter createFilter(String name, float intensity) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "sepia":
                return new GPUImageSepiaToneFilter(intensity);
            case "grayscale":
                return new GPUImageGrayscaleFilter();
            case "invert":
                return new GPUImageColorInvertFilter();
            case "vignette": {
                GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
                // Higher intensity lowers the start: 0 gives 1.0, 0.5 gives 0.65, and 1 gives 0.3.
                vignette.setVignetteStart(1f - 0.7f * intensity);
                return vignette;
            }
            case "sketch":
                return new GPUImageSketchFilter();
            case "toon":
                return new GPUImageToonFilter();
            case "posterize":
                // Fewer levels as intensity rises: 0 gives 20, 0.5 gives 11, and 1 gives 2. The
                // floor of 2 also catches intensities above 100; 1.2 would give -2 before
                // clamping.
                return new GPUImagePosterizeFilter(Math.max(2, Math.round(20 - 18 * intensity)));
            case "emboss":
                // Emboss strength runs from 0 to 4, so intensity 50 gives 2.0.
                return new GPUImageEmbossFilter(4f * intensity);
            default:
                return null;
        }
    }

    public void release() {
        if (gpuImage != null) {
            gpuImage.deleteImage();
            gpuImage = null;
        }
        // With the context cleared, later calls return null or the source instead of building a
        // new renderer.
        context = null;
    }
}
