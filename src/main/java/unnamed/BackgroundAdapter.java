/*
 * Turns the shared stickers list into card, loading and refresh rows. Along with the listeners, it
 * keeps the paging state (hasNextPage, isLoadingMore, nextPage), which the owning code sets. The
 * adapter only reads the list and sets isLoadingMore to true; the owner must reset it to false
 * after a page arrives, or no later page is requested. Card heights rely on columnWidth, which is
 * worked out once in the constructor from the screen width and the span count.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The background grid of BackgroundListFragment (card_background rows in a staggered grid, each
 * card as tall as the image's aspect ratio at column width). A null entry shows the loading row
 * and an entry with image id -11 the refresh row, both full width. A tap hands the item to
 * listFragment; the refresh row asks pageListener for nextPage. Scrolling reports the back-to-top
 * button's visibility to pageListener and, within 10 items of the end while hasNextPage, asks
 * loadMoreCallback for nextPage once until isLoadingMore is cleared.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and used in onCreateViewHolder.
     */
    private static final int VIEW_ITEM = 0, VIEW_LOADING = 1, VIEW_REFRESH = 2;
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<StickerItem> stickers;
    /**
     * When true, the pro label is hidden on every card, whatever the item says.
     */
    public boolean isFree;
    public BackgroundListFragment listFragment;
    public ScrollStateListener pageListener;
    public LoadMoreCallback2 loadMoreCallback;
    /**
     * These are Boolean objects and are checked with Boolean.TRUE.equals, so a null value counts
     * as false.
     */
    public Boolean hasNextPage = Boolean.FALSE;
    public Boolean isLoadingMore = Boolean.FALSE;
    public int nextPage = 1;
    /**
     * Stays 0 when the activity is not valid or the layout is not a staggered grid; card heights
     * are then left as they are.
     */
    public float columnWidth;

    public BackgroundAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, Boolean isTablet, ArrayList<StickerItem> stickers) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.stickers = stickers;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // For example, a 1080-pixel-wide screen with 3 spans gives a columnWidth of 360.
            if (ActivityUtils.isActivityValid(activity)) columnWidth = (float) ScreenUtils.getScreenWidth(activity) / manager.getSpanCount();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // A staggered grid reports one position for each span. The smallest first and
                    // the largest last give the whole visible range, and an empty result makes
                    // first 0.
                    int first = Integer.MAX_VALUE, last = 0;
                    for (int position : manager.findFirstVisibleItemPositions(null)) first = Math.min(first, position);
                    for (int position : manager.findLastVisibleItemPositions(null)) last = Math.max(last, position);
                    // For example, a first visible item of 30 with 12 attached children gives 42,
                    // which is at least 40, so the back-to-top button is reported as visible.
                    if (pageListener != null) pageListener.onVisibilityChanged((first == Integer.MAX_VALUE ? 0 : first) + manager.getChildCount() >= 40);
                    // For example, with 50 items and a last visible position of 41, 50 ≤ 51 starts
                    // a load. isLoadingMore is set before the callback, even when loadMoreCallback
                    // is null, so later scroll events do not start a second load.
                    if (Boolean.TRUE.equals(hasNextPage) && !Boolean.TRUE.equals(isLoadingMore) && manager.getItemCount() <= last + 10) {
                        isLoadingMore = Boolean.TRUE;
                        if (loadMoreCallback != null) loadMoreCallback.onLoadMore(nextPage, hasNextPage);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return stickers != null ? stickers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only called while getItemCount is above 0, so stickers is not null here.
        StickerItem item = stickers.get(position);
        if (item == null) return VIEW_LOADING;
        // The null check comes before the unboxing comparison with -11, so an item without an
        // image id does not throw.
        return item.getImgId() != null && item.getImgId() == -11 ? VIEW_REFRESH : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_ITEM ? R.layout.card_background : viewType == VIEW_LOADING ? R.layout.view_loading_item : R.layout.view_refresh_item;
        View view = ListUtils.inflateViewAttached(parent, layout, parent, false);
        // Loading and refresh rows need no view references, so a plain anonymous holder is enough.
        return viewType == VIEW_ITEM ? new StickerAdapter2.StickerViewHolder(view) : new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof StickerAdapter2.StickerViewHolder)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            // A tap on the refresh row calls pageListener.onLoadMore directly and does not set
            // isLoadingMore.
            if (getItemViewType(position) == VIEW_REFRESH) holder.itemView.setOnClickListener(v -> {
                if (pageListener != null) pageListener.onLoadMore(nextPage);
            });
            return;
        }
        StickerAdapter2.StickerViewHolder itemHolder = (StickerAdapter2.StickerViewHolder) holder;
        StickerItem item = stickers.get(position);
        View card = itemHolder.itemView.findViewById(R.id.tagItem);
        if (card != null && columnWidth > 0) {
            boolean sized = item.getWidth() != null && item.getHeight() != null && item.getWidth() > 0;
            // For example, an image 600 wide and 900 high with a columnWidth of 360 gives a height
            // of 540. A missing or zero width makes the card square.
            card.getLayoutParams().height = (int) (sized ? item.getHeight() * columnWidth / item.getWidth() : columnWidth);
            card.requestLayout();
        }
        String url = StickerAdapter2.firstNonEmpty(item.getCompressedImg(), item.getThumbnailImg(), item.getOriginalImg(), item.getSampleImage());
        // When no candidate URL is found, the progress bar is hidden and no image is loaded.
        itemHolder.progressBar.setVisibility(url != null ? View.VISIBLE : View.GONE);
        if (url != null) imageLoader.loadImage(itemHolder.thumbnail, url, new ProgressHideListener(itemHolder.progressBar), com.bumptech.glide.Priority.IMMEDIATE);
        itemHolder.proLabel.setVisibility(isFree || StickerAdapter2.isFreeItem(item) ? View.GONE : View.VISIBLE);
        itemHolder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so it stays right after items move.
            // NO_POSITION, for a removed row, is ignored.
            int pos = itemHolder.getBindingAdapterPosition();
            if (listFragment != null && pos != RecyclerView.NO_POSITION) listFragment.onItemClick(pos, stickers.get(pos));
        });
    }
}
