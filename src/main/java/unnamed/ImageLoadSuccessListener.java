package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Request listener of a prefetched image: leaves the result to its target. For a design download
 * of CloudMyDesignFragment a failed load is counted as not cached.
 */
public final class ImageLoadSuccessListener implements RequestListener<Drawable> {
    public final CloudMyDesignFragment owner;

    public ImageLoadSuccessListener() {
        this((CloudMyDesignFragment) null);
    }

    /** The editor's background load: the result goes to the target alone. */
    public ImageLoadSuccessListener(EditorFragment editor) {
        this((CloudMyDesignFragment) null);
    }

    public ImageLoadSuccessListener(CloudMyDesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (this.owner != null && ActivityUtils.isActivityAlive(this.owner.activity)) {
            CloudMyDesignFragment.updateCacheCounter(this.owner, false);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
