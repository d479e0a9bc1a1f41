/*
 * Binds a grid of upload items to a RecyclerView and picks one of four cell layouts per entry: a
 * null entry shows a loading cell, ids -11 and -33 show refresh and add cells, and anything else
 * shows an upload thumbnail. The constructor sizes square cells from the screen and installs a
 * span lookup and a scroll listener on the grid's layout manager. Binding picks a thumbnail path
 * and loads it behind a progress bar that ThumbnailLoadListener hides. It also shows an icon for
 * the upload status and reflects the adapter's selection flags. The items list is stored as given,
 * and the selection flags are read at bind time, so changes to either only appear once the
 * affected rows are rebound.
 */
package unnamed;

import com.bumptech.glide.Priority;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public final class GridUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_INDEX = 0;
    public int pendingPosition;
    public final Activity activity;
    public ArrayList<MyUpload> items = new ArrayList<>();
    public final ImageLoader2 glideRequests;
    public Boolean hasMorePages = true;
    public Boolean isRefreshing = false;
    public RecyclerView recyclerView;
    public LoadMoreCallback2 dataSource;
    public int scrollState;
    public Integer currentPage = 1;
    public float screenWidth = 0;
    public float screenHeight = 0;
    public float itemHeight = 0;
    public float itemWidth = 0;
    /**
     * First arguments to StringHelpers.solveLinear: the portrait value for phones held upright,
     * the landscape value for tablets and for phones on their side.
     */
    public float portraitMinWidth = 16;
    public float landscapeMinWidth = 32;
    public MyUploadsFragment selectionListener;
    public ScrollStateListener uploadHelper;
    /**
     * Read on every bind. selectionEnabled shows the selection icons. singleSelectMode makes each
     * icon reflect its item's own flag. Otherwise selectAll overwrites the flag of every item that
     * gets bound.
     */
    public boolean selectAll = false;
    public boolean selectionEnabled = false;
    public boolean singleSelectMode = false;

    public GridUploadAdapter(Activity activity, RecyclerView recyclerView, ImageLoader2 glideRequests, Boolean displayAsTabletVersion, ArrayList items) {
        super();
        this.activity = activity;
        this.glideRequests = glideRequests;
        this.recyclerView = recyclerView;
        this.items = items;
        // Sizing needs a live activity; otherwise itemWidth and itemHeight stay 0, and binding
        // then keeps each layout's own dimensions.
        if (ActivityUtils.isActivityAlive(this.activity)) {
            this.screenWidth = ScreenUtils.getScreenWidth(activity);
            this.screenHeight = ScreenUtils.getDensity(activity);
            // Tablets always use the landscape value with 5. Phones use the portrait value with 3
            // or the landscape value with 5, depending on the orientation. The orientation is read
            // only here, at construction, and a non-positive screen width leaves itemWidth at 0.
            if (displayAsTabletVersion) {
                if (this.screenWidth > 0)
                    this.itemWidth = StringHelpers.solveLinear(landscapeMinWidth, screenHeight, screenWidth, 5);
            } else {
                if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (this.screenWidth > 0)
                        this.itemWidth = StringHelpers.solveLinear(portraitMinWidth, screenHeight, screenWidth, 3);
                } else {
                    if (this.screenWidth > 0)
                        this.itemWidth = StringHelpers.solveLinear(landscapeMinWidth, screenHeight, screenWidth, 5);
                }
            }
            // Cells are square: the height copies the computed width.
            this.itemHeight = this.itemWidth;
        }

        if (this.recyclerView != null) {
            // The layout manager must already be set and must be a GridLayoutManager, or this cast
            // throws. A null manager only skips the span lookup and the scroll listener.
            final GridLayoutManager mLayoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
            if (mLayoutManager != null) {
                mLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, mLayoutManager));
                // Both helpers receive this adapter and the layout manager. Each construction adds
                // another scroll listener, so a second adapter on the same RecyclerView adds a
                // second listener.
                this.recyclerView.addOnScrollListener(new GridScrollListener(this, mLayoutManager));
            }
        }

    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions in it.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // The codes must match onCreateViewHolder: a null item gives -44, id -11 gives -11, id -33
        // gives -33, and any other item, including one with a null id, gives -1. Example: an item
        // with id 7 yields -1 and an upload cell.
        int i=-44;
        if(this.items.get(position)==null){
            i=-44;
        } else if(this.items.get(position)!=null && this.items.get(position).getId()!=null && this.items.get(position).getId().intValue() == -11){
            i=-11;
        }else if(this.items.get(position)!=null && this.items.get(position).getId()!=null && this.items.get(position).getId().intValue() == -33){
            i=-33;
        }else{
            i = -1;
        }
        return i;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Replaces the reference from the constructor with whichever RecyclerView the adapter is
        // attached to.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UploadItemViewHolder) {
            // Guards against a position past the end of the list. A missing or null item leaves
            // the holder exactly as it was last bound.
            MyUpload item = (this.items != null && this.items.size() > position) ? this.items.get(position) : null;
            if (item != null) {
                String thumbnailPath = null;
                // The reused view is resized to the computed cell on every bind. With a zero size,
                // the layout's own dimensions are kept.
                if (this.itemHeight > 0 && this.itemWidth > 0) {
                    if (((UploadItemViewHolder) holder).itemView != null) {
                        ((UploadItemViewHolder) holder).itemView.getLayoutParams().width = (int) this.itemWidth;
                        ((UploadItemViewHolder) holder).itemView.getLayoutParams().height = (int) this.itemHeight;
                        ((UploadItemViewHolder) holder).itemView.requestLayout();
                    }
                }

                // Thumbnail source order is the local WebP path, then the remote WebP, then the
                // original image, with empty strings treated like null. If all three are empty,
                // thumbnailPath stays null and the placeholder branch runs.
                if (item.getLocalWebpThumbnailImg() != null && item.getLocalWebpThumbnailImg().length() > 0) {
                    thumbnailPath = item.getLocalWebpThumbnailImg();
                } else if (item.getWebpThumbnailImg() != null && item.getWebpThumbnailImg().length() > 0) {
                    thumbnailPath = item.getWebpThumbnailImg();
                } else if (item.getOriginalImg() != null && item.getOriginalImg().length() > 0) {
                    thumbnailPath = item.getOriginalImg();
                }

                // The loader is stored as ImageLoader2 and cast to ImageLoader here, so it must
                // actually be one. The path goes through ActivityUtils.toFileUrl and loads at
                // IMMEDIATE priority, and ThumbnailLoadListener hides the progress bar on success
                // or failure.
                if (this.glideRequests != null && thumbnailPath!=null) {
                    if (((UploadItemViewHolder) holder).progressBar != null) {
                        ((UploadItemViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    }
                    ((ImageLoader) this.glideRequests).load(
                            ((UploadItemViewHolder)holder).thumbnail,
                            ActivityUtils.toFileUrl(thumbnailPath),
                            new ThumbnailLoadListener(holder),
                            Priority.IMMEDIATE);
                } else {
                    // Without a loader or a path, the spinner is hidden and the static placeholder
                    // replaces whatever image the reused cell showed before.
                    if (((UploadItemViewHolder) holder).progressBar != null) {
                        ((UploadItemViewHolder) holder).progressBar.setVisibility(View.GONE);
                    }
                    if (((UploadItemViewHolder) holder).thumbnail != null) {
                        ((UploadItemViewHolder) holder).thumbnail.setImageResource(R.drawable.ob_glide_place_holder);
                    }
                }

                // An explicit status always wins. Without one, a path that FileUtils.isUrl rejects
                // counts as status 1, while a URL or no path at all leaves 0, which falls to the
                // offline icon. Example: no status with a local file path gives 1 and hides both
                // indicators; no status with a web address gives 0.
                int currentStatus = 0;
                if (item.getCurrentResStatus() != null) {
                    currentStatus = item.getCurrentResStatus();
                } else if(thumbnailPath!=null){
                    if (!FileUtils.isUrl(thumbnailPath)) {
                        currentStatus = 1;
                    }
                }
                if (((UploadItemViewHolder) holder).statusIcon != null && ((UploadItemViewHolder) holder).uploadingLayout != null) {
                    // Status 1 hides both indicators, 2 and 3 show the retry and pending icons, 4
                    // shows only the uploading layout, and any other value shows the offline icon.
                    // The whole step is skipped when either view is missing.
                    switch (currentStatus) {
                        case 1:
                            ((UploadItemViewHolder) holder).statusIcon.setVisibility(View.GONE);
                            if (((UploadItemViewHolder) holder).uploadingLayout != null) {
                                ((UploadItemViewHolder) holder).uploadingLayout.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            ((UploadItemViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);
                            ((UploadItemViewHolder) holder).statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_cloud_res_retry));
                            ((UploadItemViewHolder) holder).uploadingLayout.setVisibility(View.GONE);
                            break;
                        case 3:
                            ((UploadItemViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);
                            ((UploadItemViewHolder) holder).statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_cloud_res_pending));
                            ((UploadItemViewHolder) holder).uploadingLayout.setVisibility(View.GONE);
                            break;
                        case 4:
                            //uploading
                            ((UploadItemViewHolder) holder).uploadingLayout.setVisibility(View.VISIBLE);
                            ((UploadItemViewHolder) holder).statusIcon.setVisibility(View.GONE);
                            break;
                        default:
                            ((UploadItemViewHolder) holder).statusIcon.setVisibility(View.VISIBLE);
                            ((UploadItemViewHolder) holder).statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_cloud_res_offline));
                            ((UploadItemViewHolder) holder).uploadingLayout.setVisibility(View.GONE);
                            break;
                    }
                }

                if (((UploadItemViewHolder) holder).selectionIcon != null && ((UploadItemViewHolder) holder).statusIcon != null) {
                    // While selecting, the status icon is disabled, so its click listener does not
                    // fire, and the selection icon is shown instead.
                    if (this.selectionEnabled) {
                        ((UploadItemViewHolder) holder).selectionIcon.setVisibility(View.VISIBLE);
                        ((UploadItemViewHolder) holder).statusIcon.setEnabled(false);
                        // In multi-select mode, binding forces each item's selected flag to equal
                        // selectAll, so a per-item choice is overwritten whenever its row is
                        // rebound. Single-select mode only displays the item's own flag.
                        if (!this.singleSelectMode) {
                            if (this.selectAll) {
                                if (!item.isSelected()) {
                                    item.setSelected(true);
                                }
                                ((UploadItemViewHolder) holder).selectionIcon.setImageResource(R.drawable.ic_select_item);
                            } else {
                                if (item.isSelected()) {
                                    item.setSelected(false);
                                }
                                ((UploadItemViewHolder) holder).selectionIcon.setImageResource(R.drawable.ic_unselect_item);
                            }
                        } else {
                            if (item.isSelected())
                                ((UploadItemViewHolder) holder).selectionIcon.setImageResource(R.drawable.ic_select_item);
                            else {
                                ((UploadItemViewHolder) holder).selectionIcon.setImageResource(R.drawable.ic_unselect_item);
                            }
                        }
                    } else {
                        ((UploadItemViewHolder) holder).selectionIcon.setVisibility(View.GONE);
                        ((UploadItemViewHolder) holder).statusIcon.setEnabled(true);
                    }
                }

                // New listeners are created on every bind, each holding this row's item and
                // holder, so they replace the listeners left from the item the view showed before.
                if (((UploadItemViewHolder) holder).itemView != null) {
                    ((UploadItemViewHolder) holder).itemView.setOnLongClickListener(new ItemLongClickListener(this, item, holder));
                    ((UploadItemViewHolder) holder).itemView.setOnClickListener(new RenameDoneListener(this, 2, item, holder));
                }
                if (((UploadItemViewHolder) holder).statusIcon != null) {
                    ((UploadItemViewHolder) holder).statusIcon.setOnClickListener(new SelectionClickListener(this, 2, item, holder));
                }
            }
        } else if (holder instanceof AddItemViewHolder) {
            if (((AddItemViewHolder) holder).addButton != null) {
                // The add cell is sized like the upload cells. Its pro label shows only when the
                // user has neither the premium state nor the ad-free purchase.
                if (this.itemHeight > 0 && this.itemWidth > 0) {
                    ((AddItemViewHolder) holder).addButton.getLayoutParams().width = (int) this.itemWidth;
                    ((AddItemViewHolder) holder).addButton.getLayoutParams().height = (int) this.itemHeight;
                    ((AddItemViewHolder) holder).addButton.requestLayout();
                }
                if (((AddItemViewHolder) holder).proLabel != null) {
                    ((AddItemViewHolder) holder).proLabel.setVisibility(!AppPreferences.getInstance().isPremium()
                            && !AppPreferences.getInstance().isPurchasedAdFree() ? View.VISIBLE : View.GONE);
                }
                if (((AddItemViewHolder) holder).itemView != null) {
                    ((AddItemViewHolder) holder).itemView.setOnClickListener(new ClickHandler(this, 4));
                }
            }
        } else if (holder instanceof RefreshViewHolder) {
            if (((RefreshViewHolder) holder).itemView != null) {
                ((RefreshViewHolder) holder).itemView.setOnClickListener(new DialogClickListener2(this, 4));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = null;
        // Each branch mirrors a code from getItemViewType; -1 and any unrecognised code get the
        // upload layout.
        if (viewType == -44) {
            rootView = ListUtils.inflateViewAttached(parent, R.layout.view_loading_item, parent, false);
            return new LoadingViewHolder(rootView);
        } else if (viewType == -11) {
            rootView = ListUtils.inflateViewAttached(parent, R.layout.view_refresh_item, parent, false);
            return new RefreshViewHolder(rootView);
        } else if (viewType == -33) {
            rootView = ListUtils.inflateViewAttached(parent, R.layout.cloud_item_add_my_upload, parent, false);
            return new AddItemViewHolder(rootView);
        } else {
            rootView = ListUtils.inflateViewAttached(parent, R.layout.cloud_item_my_upload, parent, false);
            return new UploadItemViewHolder(rootView);
        }
    }


    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // When a row is recycled, the loader is asked to clear its thumbnail view before the row
        // is bound to another item.
        super.onViewRecycled(holder);
        if (holder instanceof UploadItemViewHolder && this.glideRequests != null) {
            ((ImageLoader) this.glideRequests).clear(((UploadItemViewHolder) holder).thumbnail);
        }
    }


    /**
     * Looks up its views once. findViewById returns null for an id missing from the inflated
     * layout, which is why binding null-checks every field.
     */
    public static final class UploadItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView statusIcon;
        public RelativeLayout uploadingLayout;
        public ImageView selectionIcon;
        public ProgressBar progressBar;

        public UploadItemViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.stickerThumb);
            statusIcon = (ImageView) view.findViewById(R.id.imgResCurrentStatus);
            uploadingLayout = (RelativeLayout) view.findViewById(R.id.relativeUploading);
            selectionIcon = (ImageView) view.findViewById(R.id.uploadSelection);
            progressBar = (ProgressBar) view.findViewById(R.id.loadingProgress);
        }


    }

    public static final class RefreshViewHolder extends RecyclerView.ViewHolder {

        public RefreshViewHolder(View itemView) {
            super(itemView);
            ImageView loadMoreButton = (ImageView) itemView.findViewById(R.id.btnLoadMore);
        }


    }

    /**
     * Holds the add cell's card, which binding resizes to the grid cell, and its pro label.
     */
    public static final class AddItemViewHolder extends RecyclerView.ViewHolder {
        public CardView addButton;
        public ImageView proLabel;

        public AddItemViewHolder(View itemView) {
            super(itemView);
            this.addButton = (CardView) itemView.findViewById(R.id.btnAddNew);
            this.proLabel = (ImageView) itemView.findViewById(R.id.proLabelMyart);
        }
    }

    public final static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMore);
        }
    }
}
