/*
 * Shows each ad as a full-width, center-cropped image 120 dp tall, loaded through imageLoader.
 * Tapping an ad opens its link, but only if it has one and the activity is still usable.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;

import java.util.ArrayList;

/**
 * The server's advertised apps on the share screen, one row each: the ad's image from its link;
 * a tap opens the link. Rows are built in code.
 */
public final class AllAdAdapter extends RecyclerView.Adapter<AllAdAdapter.AdHolder> {
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<AdItem> ads;

    public AllAdAdapter(Activity activity, ImageLoader imageLoader, ArrayList<AdItem> ads) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        // A null list becomes an empty one, so the count is zero instead of failing. Otherwise the
        // caller's list object itself is kept.
        this.ads = ads != null ? ads : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.ads.size();
    }

    @Override
    public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Scaled by screen density and truncated; at density 2.75 this is 330 px.
        int height = (int) (120 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new AdHolder(image);
    }

    @Override
    public void onBindViewHolder(AdHolder holder, int position) {
        AdItem ad = this.ads.get(position);
        String url = ad != null ? ad.getUrl() : null;
        // With no link or no loader the image load is skipped.
        if (url != null && url.length() > 0 && this.imageLoader != null) {
            this.imageLoader.load(holder.image, url, null, Priority.NORMAL);
        }
        // A new listener is set on every bind. It captures this bind's url, so a recycled row
        // never opens an earlier ad's link.
        holder.image.setOnClickListener(v -> {
            // Checked at tap time, because the activity may have finished since binding.
            if (url != null && url.length() > 0 && ActivityUtils.isActivityValid(this.activity)) {
                ActivityUtils.openUrl(this.activity, url);
            }
        });
    }

    public static final class AdHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public AdHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
