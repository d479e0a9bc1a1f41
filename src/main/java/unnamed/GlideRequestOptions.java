/*
 * Subclass of RequestOptionsBase whose overrides call the base method and cast its result back to
 * GlideRequestOptions. Each builder step therefore either returns this type or throws
 * ClassCastException if the base returns another type. Only dontTransition bypasses the base
 * class, and only apply declares the narrower return type to callers; the rest are typed as
 * RequestOptions.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class GlideRequestOptions extends RequestOptionsBase {
    @Override
    public final RequestOptions copyOptions() {
        return (GlideRequestOptions) super.copyOptions();
    }

    @Override
    public final GlideRequestOptions apply(RequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final RequestOptions copy() {
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final Object clone() {
        // clone returns the result of the base copy rather than Object.clone, so it behaves the
        // same as copy.
        return (GlideRequestOptions) super.copy();
    }

    @Override
    public final RequestOptions setResourceClass(Class resourceClass) {
        return (GlideRequestOptions) super.setResourceClass(resourceClass);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public final RequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public final RequestOptions dontTransition() {
        // Sets transitionDisabled directly on this instance and returns it, without calling the
        // base method.
        this.transitionDisabled = true;
        return this;
    }

    @Override
    public final RequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final RequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final RequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions priority(ImageLoadPriority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final RequestOptions setOption(Option option, Object value) {
        return (GlideRequestOptions) super.setOption(option, value);
    }

    @Override
    public final RequestOptions transform(CacheKey transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final RequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final RequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final RequestOptions applyTheme(Resources.Theme theme) {
        return (GlideRequestOptions) super.applyTheme(theme);
    }
}
