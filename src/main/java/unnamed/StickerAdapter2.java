/*
 * Turns a list of sticker items into grid cells and drives paging from scroll position. The
 * constructor sets up the grid's span rules and a scroll listener. getItemViewType then decides,
 * for each position, the layout, the holder class and how many columns the cell spans. Binding
 * loads the first non-empty image address into the cell and shows or hides the pro label. The
 * adapter and its owner share the public fields hasMoreData, isLoading and nextPage. Nothing in
 * this adapter clears isLoading, so after one page request no further scroll request fires until
 * the owner resets it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sticker grid of StickerListFragment (card_background rows). A null entry shows the loading
 * row and an entry with image id -11 the refresh row, both a full row wide. A tap reports the
 * sticker's id and image address to itemSelectListener; the refresh row asks loadMoreCallback for
 * nextPage. Scrolling reports the back-to-top button's visibility to loadMoreCallback and, within
 * 10 items of the end while more data exists, asks loadMoreListener for nextPage once.
 */
public class StickerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type decides the layout, the holder and the span. Only VIEW_ITEM cells get a
     * StickerViewHolder and take a single column.
     */
    private static final int VIEW_ITEM = 0, VIEW_LOADING = 1, VIEW_REFRESH = 2;
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final Boolean isTablet;
    public final ArrayList<StickerItem> stickers;
    public boolean isFree;
    public ItemSelectListener itemSelectListener;
    public ScrollStateListener loadMoreCallback;
    public LoadMoreCallback2 loadMoreListener;
    public boolean hasMoreData;
    public boolean isLoading;
    public int nextPage = 1;

    /**
     * The span lookup and the scroll paging are set up only when a GridLayoutManager is already
     * attached. With a null view or another layout manager, every cell takes one span and
     * scrolling never asks for more pages.
     */
    public StickerAdapter2(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, Boolean isTablet, ArrayList<StickerItem> stickers) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.isTablet = isTablet;
        this.stickers = stickers;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 3, a sticker takes one column, while a
                    // loading or refresh row takes all 3 and so fills its row.
                    return getItemViewType(position) == VIEW_ITEM ? 1 : manager.getSpanCount();
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // This runs on every scroll callback. For example, if the first visible
                    // position is 35 and 6 children are laid out, 35 + 6 = 41 is at least 40, so
                    // true is reported.
                    if (loadMoreCallback != null) loadMoreCallback.onVisibilityChanged(manager.findFirstVisibleItemPosition() + manager.getChildCount() >= 40);
                    // For example, with 50 items and the last visible position at 40, 50 <= 40 +
                    // 10 holds, so a page is requested.
                    if (hasMoreData && !isLoading && manager.getItemCount() <= manager.findLastVisibleItemPosition() + 10) {
                        // isLoading is set before the listener is called, and it is set even when
                        // loadMoreListener is null, so later scrolls do not repeat the request.
                        isLoading = true;
                        if (loadMoreListener != null) loadMoreListener.onLoadMore(nextPage, hasMoreData);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and binding are never reached for it.
        return stickers != null ? stickers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        StickerItem item = stickers.get(position);
        if (item == null) return VIEW_LOADING;
        // imgId is checked for null before the comparison, because comparing a null Integer with
        // -11 would throw on unboxing.
        return item.getImgId() != null && item.getImgId() == -11 ? VIEW_REFRESH : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_ITEM ? R.layout.card_background : viewType == VIEW_LOADING ? R.layout.view_loading_item : R.layout.view_refresh_item;
        View view = ListUtils.inflateViewAttached(parent, layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so the loading and refresh rows use an empty
        // anonymous subclass.
        return viewType == VIEW_ITEM ? new StickerViewHolder(view) : new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof StickerViewHolder)) {
            // Only refresh rows get a click listener. It goes to loadMoreCallback, not
            // loadMoreListener, and it does not touch isLoading.
            if (getItemViewType(position) == VIEW_REFRESH) holder.itemView.setOnClickListener(v -> {
                if (loadMoreCallback != null) loadMoreCallback.onLoadMore(nextPage);
            });
            return;
        }
        StickerViewHolder stickerHolder = (StickerViewHolder) holder;
        StickerItem item = stickers.get(position);
        // The order of preference is compressed, thumbnail, original, then sample. If all four are
        // null or empty, url is null: the spinner is hidden, no image is loaded, and a tap is
        // ignored.
        String url = firstNonEmpty(item.getCompressedImg(), item.getThumbnailImg(), item.getOriginalImg(), item.getSampleImage());
        stickerHolder.progressBar.setVisibility(url != null ? View.VISIBLE : View.GONE);
        if (url != null) imageLoader.loadImage(stickerHolder.thumbnail, url, new ProgressHideListener(stickerHolder.progressBar), com.bumptech.glide.Priority.IMMEDIATE);
        // The adapter-wide isFree flag hides the label for every cell. Otherwise each item is
        // checked on its own.
        stickerHolder.proLabel.setVisibility(isFree || isFreeItem(item) ? View.GONE : View.VISIBLE);
        stickerHolder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind-time position, so that
            // moves are followed. NO_POSITION means the holder has been removed.
            int pos = stickerHolder.getBindingAdapterPosition();
            if (itemSelectListener != null && pos != RecyclerView.NO_POSITION && url != null) {
                StickerItem clicked = stickers.get(pos);
                // If the item has no imgId, its adapter position is sent in its place. The url is
                // the one captured at bind time.
                itemSelectListener.onItemClick(clicked.getImgId() != null ? clicked.getImgId() : pos, url);
            }
        });
    }

    /** Free when bought ad-free, marked free, or its id is among the stored free sticker ids. */
    static boolean isFreeItem(StickerItem item) {
        // AppPreferences is read on every bind, so a change to the purchase state or to the free
        // id list takes effect on the next rebind.
        if (AppPreferences.getInstance().isPurchasedAdFree() || (item.getIsFree() != null && item.getIsFree() == 1)) return true;
        String[] freeIds = AppPreferences.getInstance().getStickerFreeIds();
        // Ids are compared as strings. For example, imgId 42 matches a stored "42".
        return item.getImgId() != null && freeIds != null && Arrays.asList(freeIds).contains(String.valueOf(item.getImgId()));
    }

    static String firstNonEmpty(String... urls) {
        // Null and empty entries are skipped. With no arguments, or only empty ones, the result is
        // null.
        for (String url : urls) if (url != null && !url.isEmpty()) return url;
        return null;
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ProgressBar progressBar;
        public final ImageView proLabel;

        public StickerViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.stickerThumb);
            progressBar = view.findViewById(R.id.progressBar);
            proLabel = view.findViewById(R.id.proLabel);
        }
    }
}
