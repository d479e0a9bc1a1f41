/*
 * The items list belongs to the caller and is read on every call. The span lookup and the scroll
 * paging are wired only when the RecyclerView already has a GridLayoutManager; otherwise there are
 * no full-width rows and no paging. This class only ever sets isLoading to true. The caller must
 * clear it, advance page and set isLastPage after each load.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The search results grid of EditorSearchFragment (card_background rows). A null entry shows the
 * loading row and an entry with image id -11 the refresh row, both a full row wide. A tap reports
 * the position and image address to itemClickListener; the refresh row asks loadMoreListener for
 * page. Scrolling reports the back-to-top button's visibility to loadMoreListener and, within 10
 * items of the end while not on the last page, asks loadMoreCallback for page once until
 * isLoading is cleared.
 */
public class GridPagingController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 0, VIEW_LOADING = 1, VIEW_REFRESH = 2;
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<StickerItem> items;
    public final boolean isTablet;
    public ItemSelectListener itemClickListener;
    public ScrollStateListener loadMoreListener;
    public LoadMoreCallback2 loadMoreCallback;
    public boolean isLoading;
    public boolean isLastPage;
    public int page = 1;

    public GridPagingController(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<StickerItem> items, boolean isTablet) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        this.isTablet = isTablet;
        // A missing or non-grid layout manager fails the instanceof check.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The loading and refresh rows take every column, for example a span of 3 in a
                    // three-column grid.
                    return getItemViewType(position) == VIEW_ITEM ? 1 : manager.getSpanCount();
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // The button counts as visible once first visible position plus visible
                    // children reaches 40, for example 35 + 6 = 41.
                    if (loadMoreListener != null) loadMoreListener.onVisibilityChanged(manager.findFirstVisibleItemPosition() + manager.getChildCount() >= 40);
                    // With 50 items and last visible position 40, 50 ≤ 50 triggers a load.
                    // isLoading is set before the callback so further scroll events do not ask
                    // again, and it is set even when no callback is registered.
                    if (!isLastPage && !isLoading && manager.getItemCount() <= manager.findLastVisibleItemPosition() + 10) {
                        isLoading = true;
                        if (loadMoreCallback != null) loadMoreCallback.onLoadMore(page, Boolean.TRUE);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark the loading row, so the type must be decided before reading any field.
        StickerItem item = items.get(position);
        if (item == null) return VIEW_LOADING;
        // The image id is boxed, and the null check stops the comparison with -11 from unboxing
        // null.
        return item.getImgId() != null && item.getImgId() == -11 ? VIEW_REFRESH : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_ITEM ? R.layout.card_background : viewType == VIEW_LOADING ? R.layout.view_loading_item : R.layout.view_refresh_item;
        View view = ListUtils.inflateViewAttached(parent, layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so the loading and refresh rows use an empty
        // anonymous subclass.
        return viewType == VIEW_ITEM ? new StickerAdapter2.StickerViewHolder(view) : new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof StickerAdapter2.StickerViewHolder)) {
            // Only the refresh row gets a click action; the loading row stays inert.
            if (getItemViewType(position) == VIEW_REFRESH) holder.itemView.setOnClickListener(v -> {
                if (loadMoreListener != null) loadMoreListener.onLoadMore(page);
            });
            return;
        }
        StickerAdapter2.StickerViewHolder itemHolder = (StickerAdapter2.StickerViewHolder) holder;
        StickerItem item = items.get(position);
        // The first non-empty address is chosen in the order compressed, thumbnail, original,
        // sample. A null result means none is present.
        String url = StickerAdapter2.firstNonEmpty(item.getCompressedImg(), item.getThumbnailImg(), item.getOriginalImg(), item.getSampleImage());
        // The spinner shows only when there is an image to load, and ProgressHideListener is given
        // the progress bar.
        itemHolder.progressBar.setVisibility(url != null ? View.VISIBLE : View.GONE);
        if (url != null) imageLoader.loadImage(itemHolder.thumbnail, url, new ProgressHideListener(itemHolder.progressBar), com.bumptech.glide.Priority.IMMEDIATE);
        itemHolder.proLabel.setVisibility(StickerAdapter2.isFreeItem(item) ? View.GONE : View.VISIBLE);
        itemHolder.itemView.setOnClickListener(v -> {
            int pos = itemHolder.getBindingAdapterPosition();
            // Taps on an item with no image address report nothing.
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION && url != null) itemClickListener.onItemClick(pos, url);
        });
    }
}
