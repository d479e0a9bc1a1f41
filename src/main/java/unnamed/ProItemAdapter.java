/*
 * Shows two parallel lists, names and drawables, where row i pairs entry i of each. The row count
 * is the longer list's size, and a missing entry shows blank. Each row is a vertical LinearLayout
 * built in code, holding a square image above a one-line name.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The premium dialog's list of the pro items used in the design (EditorFragment2.showPremiumDialog):
 * each item its picture above its name.
 */
public final class ProItemAdapter extends RecyclerView.Adapter<ProItemAdapter.Holder> {
    public final ArrayList<String> names;
    public final ArrayList<Drawable> drawables;

    public ProItemAdapter(ArrayList<String> names, ArrayList<Drawable> drawables) {
        // Null lists become empty ones, so getItemCount and onBindViewHolder never meet a null
        // list.
        this.names = names != null ? names : new ArrayList<>();
        this.drawables = drawables != null ? drawables : new ArrayList<>();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(LinearLayout item, ImageView image, TextView name) {
            super(item);
            this.image = image;
            this.name = name;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: 64dp at density 2.75 is 176 px, so each row's side padding of size/8 is 22 px,
        // which is 8dp.
        int size = Math.round(64 * parent.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(size / 8, 0, size / 8, 0);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        // A long name is cut to one line rather than wrapping below the picture.
        name.setMaxLines(1);
        item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item, image, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A missing drawable sets null, which also clears a recycled row's old picture; a missing
        // name likewise sets "".
        holder.image.setImageDrawable(position < drawables.size() ? drawables.get(position) : null);
        holder.name.setText(position < names.size() ? names.get(position) : "");
    }

    @Override
    public int getItemCount() {
        // Example: 3 names and 5 drawables give 5 rows, and the last two have no name.
        return Math.max(names.size(), drawables.size());
    }
}
