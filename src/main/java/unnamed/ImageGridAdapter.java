/*
 * Feeds a staggered grid of sticker thumbnails, plus two full-width rows: a null item becomes a
 * loading row, and an item with id -11 becomes a refresh row whose tap calls loadMoreListener with
 * page. The constructor computes one card width through StringHelpers.solveLinear from screen
 * width and density, and each card's height keeps its item's aspect ratio. Images go through the
 * loader and are cleared on recycling. A pro label shows unless the user is ad-free, the item is
 * free or its id is stored as free. Taps report the current position and chosen URL to
 * itemClickListener.
 */
package unnamed;

import com.bumptech.glide.Priority;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.brochuremaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Declared as ImageLoader2 but cast to ImageLoader at each use; the constructor stores an
     * ImageLoader here.
     */
    public ImageLoader2 imageLoader;

    public ScrollStateListener loadMoreListener;

    public LoadMoreCallback2 contextHelper;
    public ItemSelectListener itemClickListener;
    public ArrayList<StickerItem> items = new ArrayList<>();

    public int lastIndex;
    public int pendingIndex;
    public static final int DEFAULT_INDEX = 0;

    public Boolean isEnabled = true;
    public Boolean isHidden = false;
    public Boolean isLoading = false;
    /**
     * Page number passed to onLoadMore when the refresh row is tapped.
     */
    public Integer page = 1;

    /**
     * getItemViewType returns only these three values, and onCreateViewHolder builds a holder for
     * each of them.
     */
    private static final int VIEW_GRID = 0;
    private static final int VIEW_PROG = 1;
    private static final int VIEW_REFRESH = 2;

    public float screenWidth = 0f;
    public float screenHeight = 0f;
    /**
     * Set from columnWidth at construction; cards are resized in bind only while both values are
     * positive.
     */
    public float cachedColumnWidth = 0f;
    public float columnWidth = 0f;

    /**
     * First argument to solveLinear: the portrait value for phones in portrait, the landscape
     * value for tablets and for landscape.
     */
    public float portraitColumnDp = 24f;
    public float landscapeColumnDp = 40f;

    public ImageGridAdapter(Activity activity, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<StickerItem> items,Boolean isTablet) {

        this.imageLoader = imageLoader;
        this.items = items;

        // Read before the validity check and again inside it; if the activity is not valid, both
        // column widths stay 0 and cards keep their layout size.
        screenWidth = ScreenUtils.getScreenWidth(activity);

        if (ActivityUtils.isActivityValid(activity)) {
            screenWidth = ScreenUtils.getScreenWidth(activity);
            // Despite the field name, this holds the screen density returned by getDensity.
            screenHeight = ScreenUtils.getDensity(activity);

            // Tablets use the landscape values and 4 whatever the orientation.
            if (isTablet){

                // A width of 0 or less leaves columnWidth at 0, which turns off card resizing in
                // bind.
                if (screenWidth > 0) {
                    columnWidth = StringHelpers.solveLinear(landscapeColumnDp, screenHeight, screenWidth, 4);
                }
            }else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (screenWidth > 0) {
                    columnWidth = StringHelpers.solveLinear(portraitColumnDp, screenHeight, screenWidth, 2);
                }
            } else {
                if (screenWidth > 0) {
                    columnWidth = StringHelpers.solveLinear(landscapeColumnDp, screenHeight, screenWidth, 4);
                }
            }
            cachedColumnWidth = columnWidth;
        }

        if (recyclerView != null) {
            // The RecyclerView must use a StaggeredGridLayoutManager, or this cast throws
            // ClassCastException; with no manager attached yet, no scroll listener is added.
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                recyclerView.addOnScrollListener(new ImageGridScrollListener(this, layoutManager));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry is the loading placeholder; the id is checked for null first because
        // comparing a null boxed id with -11 would throw while unboxing.
        if (items.get(position) == null) {
            return VIEW_PROG;
        } else if (items.get(position) != null && items.get(position).getImgId() != null && items.get(position).getImgId() == -11) {
            return VIEW_REFRESH;
        } else {
            return VIEW_GRID;
        }
    }

    public void onQuery(String query) {}

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ImageViewHolder) {

            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

            if (imageViewHolder != null) {

                StickerItem tempValues = null;
                // A position past the end of the list or a null entry leaves tempValues null, so
                // nothing is bound.
                if (items != null && items.size() > 0 && position < items.size() && items.get(position) != null) {
                    tempValues = items.get(position);
                }

                if (tempValues != null) {

                    if (imageViewHolder.tagCard != null && cachedColumnWidth > 0 && columnWidth > 0) {
                        imageViewHolder.tagCard.getLayoutParams().width = (int) columnWidth;

                        // Height scales with the item's height-to-width ratio: columnWidth 300 and
                        // a 600 by 400 item give 400 * 300 / 600 = 200. A zero width or height
                        // gives a square card.
                        if (tempValues.getHeight() != 0 && tempValues.getWidth() != 0) {
                            imageViewHolder.tagCard.getLayoutParams().height = (int) (tempValues.getHeight() * (float) columnWidth / tempValues.getWidth());
                        } else {
                            imageViewHolder.tagCard.getLayoutParams().height = (int) columnWidth;
                        }

                        // Makes the changed width and height take effect, since the params object
                        // was edited in place.
                        imageViewHolder.tagCard.requestLayout();
                    }

                    String imageUrl = null;

                    // The URL is picked in this order: compressed, sample, original, then
                    // thumbnail; the first one that is not null or empty is used.
                    if (tempValues.getCompressedImg() != null && !tempValues.getCompressedImg().isEmpty()) {
                        imageUrl = tempValues.getCompressedImg();
                    } else
                    if (tempValues.getSampleImage() != null && !tempValues.getSampleImage().isEmpty()) {
                        imageUrl = tempValues.getSampleImage();
                    } else if (tempValues.getOriginalImg() != null && !tempValues.getOriginalImg().isEmpty()) {
                        imageUrl = tempValues.getOriginalImg();
                    } else if (tempValues.getThumbnailImg() != null && !tempValues.getThumbnailImg().isEmpty()) {
                        imageUrl = tempValues.getThumbnailImg();
                    }

                    // The progress bar is shown before the load and handed to
                    // ProgressHideListener; if the load throws, or there is no URL, it is hidden
                    // here instead.
                    if (imageUrl != null && !imageUrl.isEmpty() && imageViewHolder.thumbView != null) {
                        try {

                            if (imageViewHolder.progressBar != null) {
                                imageViewHolder.progressBar.setVisibility(View.VISIBLE);
                            }

                            ((ImageLoader) imageLoader)
                                    .loadImage(imageViewHolder.thumbView,
                                            imageUrl,
                                            new ProgressHideListener(imageViewHolder.progressBar),
                                            Priority.IMMEDIATE);
                        } catch (Throwable th) {
                            if (imageViewHolder.progressBar != null) {
                                imageViewHolder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (imageViewHolder.progressBar != null) {
                            imageViewHolder.progressBar.setVisibility(View.GONE);
                        }
                    }

                    // The id is turned into a string because the stored free list holds strings;
                    // id 12 matches only the entry "12".
                    String imageId = null;
                    if (tempValues.getImgId() != null) {
                        imageId = String.valueOf(tempValues.getImgId());
                    }

                    if (imageViewHolder.proLabel != null) {
                        boolean isAdAlloed = false;

                        // The label is hidden for an ad-free purchase, for isFree equal to 1, or
                        // for an id in the stored free list, checked in that order; otherwise it
                        // is shown.
                        if (AppPreferences.getInstance().isPurchasedAdFree()) {
                            isAdAlloed = true;
                        } else if (tempValues.getIsFree() == 1) {
                            isAdAlloed = true;
                        } else if (imageId != null && !imageId.isEmpty()) {
                            String[] freeStickers = AppPreferences.getInstance().getStickerFreeIds();
                            if (freeStickers != null && freeStickers.length > 0) {
                                List<String> freeTemplateIds = new ArrayList<>();
                                Collections.addAll(freeTemplateIds, freeStickers);

                                if (freeTemplateIds.size() > 0) {
                                    if (freeTemplateIds.contains(imageId)) {
                                        isAdAlloed = true;
                                    }
                                }
                            }
                        }

                        if (!isAdAlloed) {
                            imageViewHolder.proLabel.setVisibility(View.VISIBLE);
                        } else {
                            imageViewHolder.proLabel.setVisibility(View.GONE);
                        }
                    }
                    // imageUrl is assigned more than once above, so this copy is what the
                    // anonymous listener is allowed to capture.
                    String finalImageUrl = imageUrl;
                    imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at tap time, so it follows moves since binding;
                            // -1 means the holder is no longer bound and the tap is ignored.
                            if (itemClickListener != null
                                    && holder != null
                                    && holder.getBindingAdapterPosition() > -1
                                    && finalImageUrl != null
                            ) {
                                itemClickListener.onItemClick(holder.getBindingAdapterPosition(), finalImageUrl);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof RefreshViewHolder) {
            RefreshViewHolder refreshViewHolder = (RefreshViewHolder) holder;
            if (refreshViewHolder != null) {

                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                        holder.itemView.getLayoutParams();
                // Full span makes the refresh row cover every column of the staggered grid.
                layoutParams.setFullSpan(true);

                refreshViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the tap has no effect.
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore(page);
                        } else {
                            int defaultIndex = DEFAULT_INDEX;
                        }

                    }
                });

            }

        } else if (holder instanceof LoadingViewHolder) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                    holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;

        if (viewType == VIEW_GRID) {
            View view = ListUtils.inflateViewAttached(parent, R.layout.card_background, parent, false);
            vh = new ImageViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            View view = ListUtils.inflateViewAttached(parent, R.layout.view_loading_item, parent, false);
            vh = new LoadingViewHolder(view);
        } else if (viewType == VIEW_REFRESH) {
            View view = ListUtils.inflateViewAttached(parent, R.layout.view_refresh_item, parent, false);
            vh = new RefreshViewHolder(view);
        } else {
            // Unknown view types yield null, which getItemViewType never produces.
            vh = null;
        }

        return vh;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only image cards are passed to the loader's clearImage before reuse; loading and refresh
        // rows hold no image.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            ((ImageLoader) imageLoader).clearImage(imageViewHolder.thumbView);
        }
    }

    /**
     * Each view may be missing from the layout, so findViewById may return null; bind checks every
     * one of them before use.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public CardView tagCard;
        public ImageView thumbView;
        public ProgressBar progressBar;
        public ImageView proLabel;

        public ImageViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            thumbView = itemView.findViewById(R.id.stickerThumb);
            proLabel = itemView.findViewById(R.id.proLabel);
            tagCard = itemView.findViewById(R.id.tagItem);
        }

    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);

            ProgressBar progressBar = itemView.findViewById(R.id.loadMore);
        }
    }

    public final class RefreshViewHolder extends RecyclerView.ViewHolder {
        public RefreshViewHolder(View itemView) {
            super(itemView);

            ImageView button = itemView.findViewById(R.id.btnLoadMore);
        }
    }

}
