/*
 * One list feeds two view types: a null or -11 entry gets LoadMoreViewHolder, anything else
 * ItemViewHolder. Font rows show the name in a typeface loaded from an asset or a file, plus a
 * status label, and selection flips FontItem2's own selected flag. The paging fields are public
 * for the owner; of them the adapter reads only nextPage, when the load-more button is tapped.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The rows of the my-fonts screen: each font in its own typeface, with its upload state. A null
 * row is the page-loading spinner and a row with id -11 the load-more button. While isLongPressed
 * (selection mode) a tap toggles the font's selection and tells itemSelectListener; otherwise it
 * goes to itemClickListener.
 */
public final class MyFontsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FONT = 0;
    private static final int TYPE_LOAD_MORE = 1;

    public interface OnItemClickListener {
        void onItemClick(FontItem2 font);
    }

    /**
     * Used only for its context, to reach the assets when loading typefaces.
     */
    public final RecyclerView recyclerView;
    public final ImageLoader imageLoader;
    public final ArrayList<FontItem2> items;
    public OnItemClickListener itemClickListener;
    public MyFontsCallback itemSelectListener;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Read at bind time, so after a change the rows show or hide their check boxes only once they
     * are rebound, e.g. through refreshList.
     */
    public boolean isLongPressed;
    /**
     * Only ever set to true here, never cleared.
     */
    public boolean isSelectionChanged;
    public Boolean hasNextPage = Boolean.FALSE;
    public Boolean showLoadMore = Boolean.FALSE;
    /**
     * Passed as-is to loadMoreListener; nothing here advances it.
     */
    public int nextPage = 1;

    public MyFontsListAdapter(RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<FontItem2> items) {
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.items = items;
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        FontItem2 font = items.get(position);
        // A null entry and an entry with id -11 both map to TYPE_LOAD_MORE; the null check on the
        // id keeps the comparison from unboxing a null Integer.
        return font == null || (font.getId() != null && font.getId() == -11) ? TYPE_LOAD_MORE : TYPE_FONT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOAD_MORE) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.ob_font_load_more_item, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.ob_font_my_fonts_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontItem2 font = items.get(position);
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMore = (LoadMoreViewHolder) holder;
            // One holder serves both cases: a null entry shows only the spinner, a -11 entry only
            // the button.
            boolean button = font != null;
            loadMore.progressBar.setVisibility(button ? View.GONE : View.VISIBLE);
            loadMore.loadMoreButton.setVisibility(button ? View.VISIBLE : View.GONE);
            loadMore.loadMoreButton.setOnClickListener(v -> {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(nextPage, Boolean.TRUE);
                }
            });
            return;
        }
        // font is non-null here, since null entries always take the load-more view type.
        ItemViewHolder row = (ItemViewHolder) holder;
        row.fontName.setText(font.getFontName());
        row.fontName.setTypeface(loadTypeface(font));
        row.status.setText(statusText(row, font.getCurrentFontStatus()));
        row.selectBox.setVisibility(isLongPressed ? View.VISIBLE : View.GONE);
        row.selectBox.setChecked(Boolean.TRUE.equals(font.isSelected()));
        row.contentLayout.setOnClickListener(v -> {
            int current = row.getBindingAdapterPosition();
            // The position is re-read at tap time; it may be gone, out of range after removals, or
            // now a spinner row.
            if (current == RecyclerView.NO_POSITION || current >= items.size() || items.get(current) == null) {
                return;
            }
            FontItem2 clicked = items.get(current);
            if (isLongPressed) {
                // Null counts as unselected, so the first tap sets it to true.
                clicked.setSelected(!Boolean.TRUE.equals(clicked.isSelected()));
                isSelectionChanged = true;
                if (itemSelectListener != null) {
                    itemSelectListener.onItemChecked(clicked, clicked.isSelected());
                }
                // Only this row is rebound, to update its check box.
                notifyItemChanged(current);
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick(clicked);
            }
        });
    }

    /**
     * Status 2 maps to failed and 3 or 4 to uploading; null and any other value show no text.
     */
    private static String statusText(ItemViewHolder row, Integer status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case 2:
                return row.itemView.getContext().getString(R.string.obfontpicker_status_failed);
            case 3:
            case 4:
                return row.itemView.getContext().getString(R.string.obfontpicker_status_uploading);
            default:
                return "";
        }
    }

    private Typeface loadTypeface(FontItem2 font) {
        try {
            String url = font.getFontUrl();
            if (url == null || url.isEmpty()) {
                return Typeface.DEFAULT;
            }
            if (url.startsWith("fonts/")) {
                return Typeface.createFromAsset(recyclerView.getContext().getAssets(), url);
            }
            return Typeface.createFromFile(url.replace("file://", ""));
        } catch (Throwable e) {
            return Typeface.DEFAULT;
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout contentLayout;
        public final TextView fontName;
        public final TextView status;
        public final CheckBox selectBox;

        public ItemViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.layContent);
            fontName = view.findViewById(R.id.txtFontName);
            status = view.findViewById(R.id.txtFontStatus);
            selectBox = view.findViewById(R.id.chkSelect);
        }
    }

    public static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public final View progressBar;
        public final View loadMoreButton;

        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressLoadMore);
            loadMoreButton = view.findViewById(R.id.btnLoadMore);
        }
    }
}
