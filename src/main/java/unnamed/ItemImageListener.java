/*
 * Hides a pattern item's loader view when Glide finishes loading its drawable, on success and on
 * failure alike.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ItemImageListener implements RequestListener<Drawable> {
    public final PatternAdapter.PatternViewHolder holder;

    public ItemImageListener(PatternAdapter.PatternViewHolder patternViewHolder) {
        this.holder = patternViewHolder;
    }

    @Override
    public boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        // GONE rather than INVISIBLE, so the loader stops taking up space in the item layout.
        this.holder.loader.setVisibility(View.GONE);
        // Returning false lets Glide deliver the drawable to the target as it normally would.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.loader.setVisibility(View.GONE);
        // Returning false lets Glide continue its normal failure handling for the target.
        return false;
    }
}
