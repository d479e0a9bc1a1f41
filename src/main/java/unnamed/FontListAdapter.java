/*
 * The list holds one row per font family, each showing the family name in that family's own
 * typeface. A family with more than one style also gets one sub-row per style, built on every bind
 * and shown or hidden by the family's expand flag. Clicks on a style go to fontClickListener, and
 * a long press on a family row goes to longClickListener unless a search is active. The adapter
 * keeps the caller's list itself, so the caller must notify the adapter after changing that list.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The downloaded font families, each in its own typeface. Tapping a family expands its styles
 * (FontExpandClickListener), or picks its only style; tapping a style hands it to
 * fontClickListener. A long press asks longClickListener to start dragging the row.
 */
public final class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.ViewHolder> {

    /**
     * The font comes through as Object, so implementations check its type, as FontClickHandler
     * does for FontItem2.
     */
    public interface OnFontClickListener {
        void onFontSelected(Object font);
    }

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder holder);
    }

    public final Activity activity;
    public final ArrayList<FontFamily> fontFamilies;
    public RecyclerView recyclerView;
    public OnFontClickListener fontClickListener;
    public OnStartDragListener longClickListener;
    /** Set while a search filters the list; dragging is off then, as the order shown is not the stored one. */
    public boolean searchActive;

    public FontListAdapter(Activity activity, ArrayList<FontFamily> fontFamilies) {
        this.activity = activity;
        this.fontFamilies = fontFamilies;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that code holding the adapter can reach the list it is attached to.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return fontFamilies != null ? fontFamilies.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_family_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FontFamily family = fontFamilies.get(position);
        holder.nameView.setText(family.getName());
        holder.nameView.setTypeface(family.getTypeface() != null ? family.getTypeface() : Typeface.DEFAULT);
        // Only families with two or more styles get the arrow and sub-rows.
        boolean expandable = family.getFontList() != null && family.getFontList().size() > 1;
        // INVISIBLE rather than GONE keeps the arrow's space, so family names stay aligned whether
        // or not a row has an arrow.
        holder.arrowView.setVisibility(expandable ? View.VISIBLE : View.INVISIBLE);
        holder.arrowView.setRotation(family.isExpand() ? 90.0f : 0.0f);
        holder.expandLayout.setVisibility(expandable && family.isExpand() ? View.VISIBLE : View.GONE);
        // Holders are reused, so rows left over from the family bound here before must go first,
        // or styles would pile up.
        holder.expandLayout.removeAllViews();
        if (expandable) {
            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            for (FontItem2 font : family.getFontList()) {
                if (font == null) {
                    continue;
                }
                View row = inflater.inflate(R.layout.ob_font_sub_list, holder.expandLayout, false);
                TextView label = row.findViewById(R.id.text1);
                label.setText(font.getFontName());
                label.setTypeface(loadTypeface(font));
                // The listener field is read at click time, so a listener set after binding is
                // still used.
                row.setOnClickListener(v -> {
                    if (fontClickListener != null) {
                        fontClickListener.onFontSelected(font);
                    }
                });
                holder.expandLayout.addView(row);
            }
        }
        holder.familyLayout.setOnClickListener(new FontExpandClickListener(this, holder, family));
        // Returning false leaves the long press unconsumed, which happens when no one listens or a
        // search is active.
        holder.familyLayout.setOnLongClickListener(v -> {
            if (longClickListener == null || searchActive) {
                return false;
            }
            longClickListener.onStartDrag(holder);
            return true;
        });
    }

    private Typeface loadTypeface(FontItem2 font) {
        try {
            if (font.getTypeface() != null) {
                return font.getTypeface();
            }
            String url = font.getFontUrl();
            if (url == null || url.isEmpty()) {
                return Typeface.DEFAULT;
            }
            if (url.startsWith("fonts/")) {
                return Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager(activity), url);
            }
            return Typeface.createFromFile(url.replace("file://", ""));
        } catch (Throwable e) {
            return Typeface.DEFAULT;
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout familyLayout;
        public final TextView nameView;
        public final ImageView arrowView;
        public final LinearLayout expandLayout;

        /**
         * The four views are looked up once here, so binding does no view lookups for the family
         * row.
         */
        public ViewHolder(View view) {
            super(view);
            familyLayout = view.findViewById(R.id.layFamily);
            nameView = view.findViewById(R.id.txtFamilyName);
            arrowView = view.findViewById(R.id.imgArrow);
            expandLayout = view.findViewById(R.id.layExpand);
        }
    }
}
