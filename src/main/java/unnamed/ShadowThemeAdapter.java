/*
 * RecyclerView adapter that shows shadow themes as square thumbnail cards. The constructor derives
 * one item width from the screen size through StringHelpers.solveLinear. It uses the 48 dp base
 * with 5 for tablets and landscape, and the 32 dp base with 3 for portrait phones, and then uses
 * that width as the height too. Binding sizes each card, shows the pro label unless ad-free has
 * been bought, and loads the sample image. Tapping a locked theme opens the purchase screen. Any
 * other tap stores the theme's first text JSON on the fragment, then applies the theme at once for
 * ad-free users or shows an ad otherwise.
 */
package unnamed;

import com.bumptech.glide.Priority;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public final class ShadowThemeAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 is for a present item. getItemViewType returns 1 for a null entry, but
     * onCreateViewHolder builds the same card for both.
     */
    public static final int  TYPE_DEFAULT = 0;
    /**
     * These stay 0 when the activity is not alive or the width is not positive, and
     * onBindViewHolder then leaves the card's layout size alone.
     */
    public float availableWidth = 0.0F;
    public float availableHeight = 0.0F;
    public float itemHeight = 0.0F;
    public float itemWidth = 0.0F;
    /**
     * These dp bases are passed to solveLinear: 32 for portrait phones, 48 for tablets and
     * landscape.
     */
    public float portraitItemDp = 32F;
    public float landscapeItemDp = 48F;
    /**
     * Replaced in the constructor by the caller's list, so the adapter shares that list and may
     * hold null.
     */
    public ArrayList<JsonListObj> items = new ArrayList<>();
    /**
     * Typed as the empty Callback interface but set to a ShadowThemeClickHandler, which the click
     * code casts back to.
     */
    public Callback listener;
    public ImageLoader imageLoader;

    public interface Callback {
    }

    public ShadowThemeAdapter(Activity act, ArrayList list, Boolean isTablet, ShadowThemeClickHandler listener) {
        this.listener = listener;
        imageLoader = new ImageLoader(act);
        items = list;
        if (ActivityUtils.isActivityAlive(act)) {
            availableWidth = ScreenMetrics.getAvailableWidth(act);
            availableHeight = ScreenMetrics.getAvailableHeight(act);
            // Tablets take the 48 dp branch whatever the orientation.
            if (isTablet) {
                if (availableWidth > 0.0F) {
                    itemWidth =
                            StringHelpers.solveLinear(landscapeItemDp, availableHeight, availableWidth, 5);
                }
            } else if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (availableWidth > 0.0F) {
                    itemWidth =
                            StringHelpers.solveLinear(portraitItemDp, availableHeight, availableWidth, 3);
                }
            } else {
                if (availableWidth > 0.0F) {
                    itemWidth =
                            StringHelpers.solveLinear(landscapeItemDp, availableHeight, availableWidth, 5);
                }
            }
            // Cards are square, so the height copies the width.
            itemHeight = itemWidth;
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero items.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_DEFAULT + 1 : TYPE_DEFAULT;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            default:
                // Every view type inflates card_shadow_theme, so type 1 gets the same holder.
                View view = CommonUtils3.inflateView(parent, R.layout.card_shadow_theme, null);
                return new ShadowViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShadowViewHolder) {
            final ShadowViewHolder viewholder = (ShadowViewHolder) holder;
            // Both sizes must be positive; otherwise the card keeps the size its layout gives it.
            if (itemHeight > 0.0F && itemWidth > 0.0F) {
                viewholder.tagItem.getLayoutParams().width = (int) itemWidth;
                viewholder.tagItem.getLayoutParams().height = (int) itemHeight;

                // Changing LayoutParams fields in place does not relayout the view by itself, so
                // the layout is requested here.
                viewholder.tagItem.requestLayout();
            }
            // Checked on every bind, so the label follows the purchase state as rows rebind.
            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                viewholder.proLabel.setVisibility(View.GONE);
            } else {
                viewholder.proLabel.setVisibility(View.VISIBLE);
            }
            String filePath = items.get(position).getSampleImg();
            int holderType = ShadowViewHolder.TYPE_HOLDER;
            viewholder.bind(filePath);
            // A new listener is made on each bind and captures position; items.get runs at click
            // time and reads whatever entry is at that index then.
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    int typeDefault = TYPE_DEFAULT;
                    Callback listener = ShadowThemeAdapter.this.listener;
                    final int index = position;
                    final JsonListObj obj = items.get(index);
                    ShadowThemeClickHandler handler = (ShadowThemeClickHandler) listener;
                    if (obj != null) {
                        // A theme counts as locked only when isFree is non-null and 0 and ad-free
                        // is not bought; a null isFree is treated as free.
                        if (obj.getIsFree() != null && obj.getIsFree().intValue() == 0
                                && !PrefsStore.getInstance().isPurchasedAdFree()) {
                            // locked theme: offer the purchase screen
                            ShadowThemeFragment fragment = handler.fragment;
                            int unsetValue = ShadowThemeFragment.UNSET_VALUE;
                            // The purchase screen opens only while the host activity is alive and
                            // the fragment is added, with come_from set to shadow_theme.
                            if (ActivityUtils.isActivityAlive(fragment.baseActivity) && handler.fragment.isAdded()) {
                                Bundle bundle = CommonUtils3.newBundle("come_from", "shadow_theme");
                                ActivityUtils.openPurchaseScreen(handler.fragment.baseActivity, bundle);
                            }
                        } else {
                            // When the text JSON list is non-null it must be non-empty; its first
                            // entry is cast to ShadowTextJson.
                            if (obj.getTextJson() != null && obj.getTextJson().get(0) != null) {
                                handler.fragment.selectedTextJson = (ShadowTextJson) obj.getTextJson().get(0);
                            }
                            ShadowThemeFragment fragment = handler.fragment;
                            // Ad-free users get applyShadowTheme at once. Others get
                            // AdsManager.showAd with the fragment and code 3 instead, and
                            // applyShadowTheme is not called here.
                            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                                fragment.applyShadowTheme();
                            } else if (ActivityUtils.isActivityAlive(fragment.baseActivity)) {
                                AdsManager.getInstance().showAd(fragment.baseActivity, fragment, 3, false);
                            }
                        }
                    } else {
                        int unsetValue = ShadowThemeFragment.UNSET_VALUE;
                    }
                }
            });
        }
    }

    /**
     * Inner class so bind can reach the adapter's imageLoader.
     */
    public final class ShadowViewHolder extends RecyclerView.ViewHolder {
        public static final int  TYPE_HOLDER = 0;
        public ImageView thumbnail;
        public ProgressBar progressBar;
        public TextView proLabel;
        public CardView tagItem;

        public ShadowViewHolder(View itemView) {

            super(itemView);
            // Views are found by id once per holder, so later binds reuse them.
            this.thumbnail = (ImageView) itemView.findViewById(R.id.stickerThumb);


            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            proLabel = (TextView) itemView.findViewById(R.id.proLabel);

            tagItem = (CardView) itemView.findViewById(R.id.tagItem);
        }

        public void bind(String path) {
            try {
                // A null or empty path skips the load, leaving whatever image the recycled view
                // showed before.
                if (path != null && !path.isEmpty()) {
                    // Loads at IMMEDIATE priority with a ThumbnailLoadListener for this holder;
                    // any Throwable is caught and dropped, so one bad row does not stop binding.
                    imageLoader.loadImage(this.thumbnail, path,
                            new ThumbnailLoadListener(ShadowViewHolder.this), Priority.IMMEDIATE);
                }

            } catch (Throwable ignored) {

            }
        }
    }
}
