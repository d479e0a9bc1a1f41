/*
 * Rows come straight from the shared items list, which the host fragment edits and then notifies;
 * the view type is worked out again from each entry on every bind. The scroll listener exists only
 * if the RecyclerView already has a LinearLayoutManager when the adapter is built. Within this
 * class only that listener sets isLoading to true, so the host must clear it and update
 * hasNextPage and nextPage after each page arrives, or paging stops.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The template list of SampleImgListFragment (card_background rows as tall as the template's
 * aspect ratio at full width). A null entry shows the loading row, json id -11 the refresh row
 * and -22 an ad slot, which stays empty because this build has no ad service. A tap hands the
 * template to itemClickListener; the refresh row asks loadMoreListener for nextPage. Scrolling
 * reports the back-to-top button's visibility to loadMoreListener and, within 10 items of the end
 * while hasNextPage, asks loadMoreCallback for nextPage once until isLoading is cleared.
 */
public class SampleImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are chosen in getItemViewType and read back in onCreateViewHolder; a loading row
     * is a null entry, not a special id.
     */
    private static final int VIEW_ITEM = 0, VIEW_LOADING = 1, VIEW_REFRESH = 2, VIEW_AD = 3;
    public final Activity activity;
    public final ImageLoader imageLoader;
    public final ArrayList<JsonListObj> items;
    public ItemSelectListener itemClickListener;
    public ScrollStateListener loadMoreListener;
    public LoadMoreCallback2 loadMoreCallback;
    /**
     * Guards against asking for the same page twice while a request is in flight.
     */
    public boolean isLoading;
    public boolean hasNextPage;
    /**
     * Starts at 1; the refresh row and the load-more callback both pass this value, so it must
     * already name the page still to fetch.
     */
    public int nextPage = 1;

    public SampleImgAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<JsonListObj> items) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Shown once the first visible index plus the visible child count reaches 40,
                    // e.g. first 35 with 6 children gives 41, so the button shows.
                    if (loadMoreListener != null) loadMoreListener.onVisibilityChanged(manager.findFirstVisibleItemPosition() + manager.getChildCount() >= 40);
                    // Prefetch when the last visible row is within 10 of the end: with 50 items
                    // and last visible 40, 50 <= 50 triggers a load.
                    if (hasNextPage && !isLoading && manager.getItemCount() <= manager.findLastVisibleItemPosition() + 10) {
                        // Set before the callback so the many onScrolled calls of one fling fire
                        // only one request; with no callback set it still stays true.
                        isLoading = true;
                        if (loadMoreCallback != null) loadMoreCallback.onLoadMore(nextPage, hasNextPage);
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
        JsonListObj item = items.get(position);
        if (item == null) return VIEW_LOADING;
        Integer id = item.getJsonId();
        // Each id is checked for null before comparing to -11 or -22, since unboxing a null
        // Integer would throw.
        return id != null && id == -11 ? VIEW_REFRESH : id != null && id == -22 ? VIEW_AD : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_AD) {
            FrameLayout slot = new FrameLayout(parent.getContext());
            // Zero height, so the ad slot takes no space in the list.
            slot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new RecyclerView.ViewHolder(slot) {
            };
        }
        // Any type other than item or loading gets the refresh layout.
        int layout = viewType == VIEW_ITEM ? R.layout.card_background : viewType == VIEW_LOADING ? R.layout.view_loading_item : R.layout.view_refresh_item;
        View view = ListUtils.inflateViewAttached(parent, layout, parent, false);
        // Only item rows get a StickerViewHolder; onBindViewHolder tells row kinds apart by this
        // class.
        return viewType == VIEW_ITEM ? new StickerAdapter2.StickerViewHolder(view) : new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof StickerAdapter2.StickerViewHolder)) {
            // Only the refresh row gets a click handler; loading and ad rows are left blank.
            if (getItemViewType(position) == VIEW_REFRESH) holder.itemView.setOnClickListener(v -> {
                if (loadMoreListener != null) loadMoreListener.onLoadMore(nextPage);
            });
            return;
        }
        StickerAdapter2.StickerViewHolder itemHolder = (StickerAdapter2.StickerViewHolder) holder;
        JsonListObj item = items.get(position);
        View card = itemHolder.itemView.findViewById(R.id.tagItem);
        // Width stays 0 when the activity is gone, which skips the resize below.
        int width = activity != null && ActivityUtils.isActivityValid(activity) ? ScreenUtils.getScreenWidth(activity) : 0;
        if (card != null && width > 0 && item.getWidth() > 0 && item.getHeight() > 0) {
            // The card height keeps the template's aspect ratio at screen width: 800 by 1200 on a
            // 1080 pixel screen gives 1200 * 1080 / 800 = 1620.
            card.getLayoutParams().height = (int) (item.getHeight() * width / item.getWidth());
            card.requestLayout();
        }
        String url = item.getSampleImg();
        boolean hasUrl = url != null && !url.isEmpty();
        itemHolder.progressBar.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
        if (hasUrl) imageLoader.loadImage(itemHolder.thumbnail, url, new ProgressHideListener(itemHolder.progressBar), com.bumptech.glide.Priority.IMMEDIATE);
        boolean free = item.getIsFree() != null && item.getIsFree() == 1;
        // The pro badge is hidden for free templates (isFree 1) or after the ad-free purchase.
        itemHolder.proLabel.setVisibility(free || AppPreferences.getInstance().isPurchasedAdFree() ? View.GONE : View.VISIBLE);
        itemHolder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so rows inserted or removed after binding don't
            // hand out the wrong template; NO_POSITION means the row is being removed.
            int pos = itemHolder.getBindingAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) itemClickListener.onItemClick(pos, items.get(pos));
        });
    }
}
