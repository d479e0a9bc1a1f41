/*
 * Shows a list of texture image paths as cards, loads each image through an ImageLoader and marks
 * one entry as selected. selectedPosition is the shared state: selectItem sets it by value, an
 * item tap sets it by position, and each bind compares against it to draw a highlighted border and
 * show the edit button. A tap also reaches into the handler's fragment to update its title and its
 * texture adapter before rebinding. Recycled texture holders have their image cleared through the
 * loader.
 */
package unnamed;

import com.bumptech.glide.Priority;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;
import java.util.List;

public final class TextureColorAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns this value for every position, so onCreateViewHolder takes its
     * texture branch.
     */
    public static final int TYPE_TEXTURE = 0;
    public final ImageLoader imageLoader;
    public List<String> items = new ArrayList<>();
    public SelectionCallback listener;
    /**
     * -1 means no entry is highlighted, since no bound position can equal it.
     */
    public int selectedPosition = -1;

    public interface SelectionCallback { }

    public final class TextureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView editButton;
        public String imagePath;
        public RelativeLayout colorLayout;
        public final ImageView textureImage;

        public TextureViewHolder(View itemView) {
            super(itemView);
            colorLayout = (RelativeLayout) itemView.findViewById(R.id.layColor);
            this.textureImage = (ImageView) itemView.findViewById(R.id.textureImage);
            CardView colorPickerView = (CardView) itemView.findViewById(R.id.color_picker_view);
            this.editButton = (ImageView) itemView.findViewById(R.id.imgTextureEdit);
        }
    }

    public final class PlusViewHolder extends RecyclerView.ViewHolder {
        public PlusViewHolder(View itemView) {
            super(itemView);
        }
    }

    public TextureColorAdapter(Activity activity, ArrayList<String> arrayList, SelectionHandler selectionCallback) {
        // Stored under the SelectionCallback type, so the click handlers cast it back to
        // SelectionHandler to reach its fragment.
        this.listener = selectionCallback;
        this.imageLoader = new ImageLoader(activity);
        this.items = arrayList;
    }

    /**
     * Selects by value: indexOf gives the first matching index, or -1 when there is no match,
     * which clears the highlight. For example, items [a, b, a] with "a" select 0. Returns the new
     * position after asking for a full rebind.
     */
    public final int selectItem(String str) {
        this.selectedPosition = this.items.indexOf(str);
        notifyDataSetChanged();
        return this.selectedPosition;
    }

    @Override
    public final int getItemCount() {
        List<String> list = this.items;
        // A null list counts as empty, so the adapter shows no cards instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        return TYPE_TEXTURE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final TextureViewHolder textureViewHolder;
        if (viewHolder instanceof TextureViewHolder) {
            textureViewHolder = (TextureViewHolder) viewHolder;
            textureViewHolder.imagePath = this.items.get(i);
            try {
                // Only a non-empty path is loaded, and any Throwable from the loader is swallowed
                // so binding still applies the card's border and button state.
                if (!(textureViewHolder.imagePath == null || textureViewHolder.imagePath.isEmpty() || textureViewHolder.imagePath == null || textureViewHolder.imagePath.isEmpty())) {
                    this.imageLoader.load(textureViewHolder.textureImage, textureViewHolder.imagePath, new ImageLoadListener2(), Priority.IMMEDIATE);
                }
            } catch (Throwable e) {
            }
            // Both branches must run because holders are reused: a view highlighted for another
            // position gets its white border and hidden edit button back here.
            if (this.selectedPosition == i) {
                textureViewHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                textureViewHolder.editButton.setVisibility(View.VISIBLE);
            } else {
                textureViewHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                textureViewHolder.editButton.setVisibility(View.GONE);
            }
            textureViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String item = TextureColorAdapter.this.items.get(i);
                    SelectionHandler handler = (SelectionHandler) TextureColorAdapter.this.listener;
                    int collectionId = CollectionFragment.collectionId;
                    ParentFragment parentFragment = (ParentFragment) handler.fragment.getParentFragment();
                }
            });
            // The listener captures the bound position i, and the notifyDataSetChanged call below
            // rebinds every card, which replaces these listeners with current positions.
            textureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String strItem = TextureColorAdapter.this.items.get(i);
                    SelectionHandler handler = (SelectionHandler) TextureColorAdapter.this.listener;
                    int collectionId = CollectionFragment.collectionId;
                    EditorCallbacks editorCallbacks = handler.fragment.editorCallbacks;
                    if (editorCallbacks != null) {
                        editorCallbacks.setTitleText(strItem);
                    }
                    int selectedGradientIndex = EditorDefaults.selectedGradientIndex;
                    handler.fragment.textureAdapter.getItemCount();
                    // Asks the fragment's texture adapter to select the entry equal to
                    // EditorDefaults.textAlignment, and its highlight is cleared when nothing
                    // matches.
                    handler.fragment.textureAdapter.selectItem(EditorDefaults.textAlignment);
                    handler.fragment.textureAdapter.notifyDataSetChanged();
                    // The highlight is drawn on this holder at once, and then the full rebind
                    // removes the border from the previously selected card.
                    TextureColorAdapter.this.selectedPosition = i;
                    textureViewHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    textureViewHolder.editButton.setVisibility(View.VISIBLE);
                    TextureColorAdapter.this.notifyDataSetChanged();
                }
            });
            return;
        }
        ((PlusViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SelectionHandler handler = (SelectionHandler) TextureColorAdapter.this.listener;
                int collectionId = CollectionFragment.collectionId;
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than 0 inflates the plus card instead.
        if (i == TYPE_TEXTURE) {
            return new TextureViewHolder(CommonUtils3.inflateView(viewGroup, R.layout.coll_card_texture, null));
        }
        return new PlusViewHolder(CommonUtils3.inflateView(viewGroup, R.layout.card_texture_plus, null));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Only texture holders carry an image, and the loader is asked to clear it so the reused
        // view does not show the old picture.
        if (viewHolder instanceof TextureViewHolder) {
            TextureViewHolder textureViewHolder = (TextureViewHolder) viewHolder;
            if (!(this.imageLoader == null || textureViewHolder.textureImage == null)) {
                this.imageLoader.clear(textureViewHolder.textureImage);
            }
        }
    }
}
