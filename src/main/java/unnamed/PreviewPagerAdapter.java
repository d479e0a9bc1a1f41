/*
 * Backs the preview's ViewPager2 with full-page ImageViews built in code, one per PreviewImage.
 * Each bind passes the shared ImageLoader the image's sample path, turned into a file URL by
 * ActivityUtils.toFileUrl.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Pages of the preview: each page shows one image, fitted to the page.
 */
public final class PreviewPagerAdapter extends RecyclerView.Adapter<PreviewPagerAdapter.PageHolder> {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<PreviewImage> images;

    public PreviewPagerAdapter(Activity activity, ImageLoader imageLoader, ArrayList<PreviewImage> images) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.images = images;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // ViewPager2 throws if a page does not match its parent in both dimensions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // Runs on every bind, so a recycled page loads its new position's image.
        this.imageLoader.loadImage((ImageView) holder.itemView, ActivityUtils.toFileUrl(this.images.get(position).getSampleImage()), null);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty pager.
        return this.images != null ? this.images.size() : 0;
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(ImageView view) {
            super(view);
        }
    }
}
