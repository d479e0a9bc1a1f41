/*
 * RecyclerView adapter that shows FontItem captions, one row each, and highlights the row at
 * selectedPosition with a selected background and white text. Heading items get the "Heading "
 * text added unless their caption already mentions "head". Each bind attaches an
 * IndexedClickListener built from this adapter, the holder and the item.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.List;

public class InputFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnItemClickListener listener;

    /**
     * Starts at 0, so the first row is highlighted until this value changes.
     */
    public int selectedPosition = 0;
    public Activity activity;
    public List<FontItem> items;
    public InputFieldAdapter(Activity activity,List<FontItem> items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(FontItem item);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return items != null ? items.size() : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        FontItem item =items.get(position);
        // Both branches set the background and text color because holders are reused; without the
        // else branch, a recycled row would keep the old highlight.
        if (position == selectedPosition) {
            holder.captionView.setBackgroundResource(R.drawable.bg_txt_selected);
            ListUtils.setTextColorFromRes(activity, R.color.white, holder.captionView);
        } else {
            holder.captionView.setBackgroundResource(0);
            ListUtils.setTextColorFromRes(activity,R.color.txt_default, holder.captionView);
        }
        // A null caption leaves whatever text the reused view already shows.
        if (item.getCaption() != null) {
            String caption = item.getCaption();
            // The check ignores case, so captions such as "HEADER" or "Heading 2" are left
            // unchanged, while a heading captioned "Title" is combined with "Heading ".
            if(item.isHeading() && !caption.toLowerCase().contains("head")){
                caption = CommonUtils2.getBuilder("Heading ",caption);
            }
            holder.captionView.setText(caption);
        }

        // A new listener is set on every bind so that it refers to the item now at this position.
        holder.itemView.setOnClickListener(new IndexedClickListener(this, 5, holder, item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(ListUtils.inflateViewAttached(parent, R.layout.rv_input_field, parent, false));
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView captionView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            captionView = itemView.findViewById(R.id.tvInputField);

        }

    }
}
