/*
 * Takes its rows from one of two lists, chosen by isSearching, and maps each entry to one of three
 * view types; both footer types share a plain holder. Paging is a handshake with the owner: the
 * scroll listener sets isLoadingMore before calling designListListener.onLoadMore(nextPage, true),
 * and notifyItemsLoaded clears it. The adapter only reads nextPage and hasMorePages, so the owner
 * keeps them current. Each click resolves its design to an index in allDesignList at the moment of
 * the click, so the reported positions refer to the full list even while search results are shown.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.bumptech.glide.Priority;

import java.util.ArrayList;

/**
 * The rows of CloudMyDesignFragment: its designs (allDesignList is the fragment's own list), or the
 * search results while isSearching. A null row is the load-more progress and a row with jsonId -11
 * the load-more retry footer, whose button goes to itemListener. Each design row opens the design,
 * shows its selection state, and offers its actions in a popup menu; actions report the row's
 * position in allDesignList to actionListener. Near the end of the list the next page is asked of
 * designListListener while hasMorePages is set and no page is loading.
 */
public final class CloudMyDesignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DESIGN = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_REFRESH = 2;

    public final Activity context;
    public final RecyclerView recyclerView;
    public final ImageLoader imageLoader;
    /**
     * Held by reference. The positions given to the listeners are indexes into this list.
     */
    public ArrayList<MultiPageJsonList> allDesignList;
    /**
     * Rows shown while isSearching; refreshUi trims it to the entries still in allDesignList.
     */
    public ArrayList<MultiPageJsonList> searchResultList = new ArrayList<>();
    public boolean isSearching = false;
    public MyDesignActionListener actionListener;
    /**
     * Only its presence is used here: when it is set, every design row shows its select icon.
     */
    public MyDesignActionListener selectListener;
    public boolean selectionFlag = false;
    public View.OnClickListener itemListener;
    public LoadMoreCallback2 designListListener;
    public boolean hasMorePages = false;
    /**
     * Stops the same page from being requested twice. The scroll listener sets it and
     * notifyItemsLoaded clears it.
     */
    public boolean isLoadingMore = false;
    /**
     * Page number passed to onLoadMore; the adapter never advances it itself.
     */
    public int nextPage = 1;
    /**
     * The last menu opened, kept so it can be dismissed before another one opens.
     */
    public PopupMenu popupMenu;

    public CloudMyDesignAdapter(Activity context, RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<MultiPageJsonList> designs) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        // A null list becomes an empty one, so getItemCount and indexOf never work on null.
        this.allDesignList = designs != null ? designs : new ArrayList<>();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    // Loads only on downward scrolls of the full list, one request at a time. It
                    // also needs pages left, a listener and a linear layout manager.
                    if (dy <= 0 || isSearching || isLoadingMore || !hasMorePages || designListListener == null
                            || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                    // Fires within the last three rows: with 20 rows, a last visible index of 17
                    // meets 17 >= 20 - 3 and asks for the next page.
                    if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 3) {
                        // Set before the call, so the scroll events that follow do not request the
                        // same page again.
                        isLoadingMore = true;
                        designListListener.onLoadMore(nextPage, true);
                    }
                }
            });
        }
    }

    private ArrayList<MultiPageJsonList> shownList() {
        return isSearching ? searchResultList : allDesignList;
    }

    @Override
    public int getItemCount() {
        return shownList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the progress row. jsonId is an Integer, so it is checked for null before
        // it is compared with -11.
        MultiPageJsonList item = shownList().get(position);
        if (item == null) {
            return TYPE_LOADING;
        }
        return item.getJsonId() != null && item.getJsonId() == -11 ? TYPE_REFRESH : TYPE_DESIGN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new FooterHolder(inflater.inflate(R.layout.view_loading_item, parent, false));
        }
        if (viewType == TYPE_REFRESH) {
            return new FooterHolder(inflater.inflate(R.layout.view_refresh_item, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.cloud_item_my_design, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiPageJsonList item = shownList().get(position);
        // Both footer kinds reach this branch. The retry listener is attached only when the
        // inflated layout has a btnLoadMore view.
        if (holder instanceof FooterHolder) {
            View retry = holder.itemView.findViewById(R.id.btnLoadMore);
            if (retry != null) {
                retry.setOnClickListener(this.itemListener);
            }
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        // The index in the full list, even while search results are shown; it is -1 if the item is
        // not in allDesignList.
        int listPosition = this.allDesignList.indexOf(item);
        // A missing name or page count shows as empty text rather than "null".
        itemHolder.designName.setText(item.getDesignName() != null ? item.getDesignName() : "");
        Integer pages = item.getTotalPages();
        itemHolder.pageCount.setText(pages != null ? String.valueOf(pages) : "");
        String thumb = item.getSampleImage();
        // Without a thumbnail URL the old image is cleared, so a recycled row does not keep
        // another design's picture.
        if (thumb != null && thumb.length() > 0 && this.imageLoader != null) {
            this.imageLoader.load(itemHolder.thumbnail, thumb, null, Priority.NORMAL);
        } else {
            itemHolder.thumbnail.setImageDrawable(null);
        }
        if (itemHolder.selectIcon != null) {
            itemHolder.selectIcon.setVisibility(this.selectListener != null ? View.VISIBLE : View.GONE);
            // Boolean.TRUE.equals treats a null selection flag as unselected.
            itemHolder.selectIcon.setImageDrawable(ContextCompat.getDrawable(this.context,
                    Boolean.TRUE.equals(item.isSelected()) ? R.drawable.ic_select_item : R.drawable.ic_unselect_item));
            itemHolder.selectIcon.setOnClickListener(new SelectionClickListener(this, item, holder, listPosition, 0));
        }
        itemHolder.itemView.setOnClickListener(v -> {
            if (this.actionListener != null) {
                // The index is looked up on click, not at bind time, so it takes account of
                // removals made since. It is -1 when the item has left the list.
                this.actionListener.onMyDesignClick(this.allDesignList.indexOf(item));
            }
        });
        itemHolder.btnMore.setOnClickListener(v -> showMenu(v, item));
    }

    /** The actions of one design; a design in a folder can leave it, any other can be moved into one. */
    private void showMenu(View anchor, MultiPageJsonList item) {
        // Without an action listener no menu opens, since no action could be reported.
        if (this.actionListener == null) {
            return;
        }
        // Only one menu stays open, because the previous one is closed first.
        if (this.popupMenu != null) {
            this.popupMenu.dismiss();
        }
        boolean inFolder = item.getFolderId() != null && item.getFolderId().length() > 0;
        PopupMenu menu = new PopupMenu(this.context, anchor);
        // Ids 1 to 9 also set the display order, and the switch below dispatches on them.
        menu.getMenu().add(0, 1, 1, R.string.txt_preview);
        menu.getMenu().add(0, 2, 2, R.string.share);
        menu.getMenu().add(0, 3, 3, R.string.txt_upload_design);
        menu.getMenu().add(0, 4, 4, R.string.dialog_cs_rename_design_btn);
        menu.getMenu().add(0, 5, 5, R.string.txt_duplicate);
        // Id 6 is the same in both cases. Only its title and the callback chosen change with
        // inFolder, which is fixed when the menu is built.
        int folderTitle = inFolder ? R.string.txt_remove_from_folder : R.string.txt_move_to_folder;
        menu.getMenu().add(0, 6, 6, folderTitle);
        menu.getMenu().add(0, 7, 7, R.string.txt_save_to_gallery);
        menu.getMenu().add(0, 8, 8, R.string.txt_print);
        menu.getMenu().add(0, 9, 9, R.string.delete);
        menu.setOnMenuItemClickListener((MenuItem menuItem) -> {
            // Resolved when an entry is picked. If the design has left the list (-1), nothing is
            // called and the click is not consumed.
            int position = this.allDesignList.indexOf(item);
            MyDesignActionListener listener = this.actionListener;
            if (listener == null || position < 0) {
                return false;
            }
            switch (menuItem.getItemId()) {
                case 1: listener.onPreviewDesign(position); break;
                case 2: listener.onShareDesign(position); break;
                case 3: listener.onUploadMyDesignClick(position); break;
                case 4: listener.onRenameDesign(position); break;
                case 5: listener.onDuplicateDesign(position); break;
                case 6:
                    if (inFolder) {
                        listener.onReMoveDesignFromFolder(position);
                    } else {
                        listener.onMoveDesignFromFolder(position);
                    }
                    break;
                case 7: listener.onSaveToGalleryDesign(position); break;
                case 8: listener.onPrintDesign(position); break;
                // Only id 9 reaches here, because ids 1 to 9 are the only ones added.
                default: listener.onDeleteDesign(position); break;
            }
            return true;
        });
        this.popupMenu = menu;
        menu.show();
    }

    /** A page of designs was added: loading is over and every row is drawn again. */
    public void notifyItemsLoaded() {
        this.isLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Keeps a running search in step with the full list after a change: results no longer in it
     * are dropped, and the rows are drawn again.
     */
    public void refreshUi() {
        if (this.isSearching) {
            // retainAll compares with equals, so a result equal to a design still in the full list
            // stays.
            this.searchResultList.retainAll(this.allDesignList);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up its views once per holder. selectIcon may be absent from the layout, and
     * onBindViewHolder checks for that.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView designName;
        public final TextView pageCount;
        public final ImageView btnMore;
        public final ImageView selectIcon;

        public ItemHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgDesignThumb);
            this.designName = view.findViewById(R.id.txtDesignName);
            this.pageCount = view.findViewById(R.id.txtTotalPageCount);
            this.btnMore = view.findViewById(R.id.btnDesignMore);
            this.selectIcon = view.findViewById(R.id.imgSelectDesign);
        }
    }

    public static final class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }
}
