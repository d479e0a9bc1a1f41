/*
 * Lists the styles of one font family, each label drawn in its own typeface. Which row is
 * highlighted depends on two static fields in EditorDefaults: the family holder's adapter position
 * and this row's position must both match them. A tap writes those fields and the font path into
 * static state, passes the font to fragmentCallback.setFont, and then refreshes the whole family
 * list so the highlight is redrawn everywhere. Taps do nothing until fragmentCallback is set.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The styles of one family in the editor's font panel, each in its own typeface. A tap applies
 * the style to the edited text through fragmentCallback and marks it as the selected family and
 * style (EditorDefaults.selectedGradientIndex and selectedColorIndex).
 */
public final class FontVariantAdapter extends RecyclerView.Adapter<FontVariantAdapter.VariantViewHolder> {
    public final Activity activity;
    public final ArrayList<FontItem2> fonts;
    public final RecyclerView familyRecyclerView;
    public final RecyclerView.ViewHolder familyHolder;
    public EditorCallbacks fragmentCallback;

    public FontVariantAdapter(Activity activity, ArrayList<FontItem2> fonts, RecyclerView familyRecyclerView, RecyclerView.ViewHolder familyHolder) {
        this.activity = activity;
        this.fonts = fonts;
        this.familyRecyclerView = familyRecyclerView;
        this.familyHolder = familyHolder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for a position.
        return fonts != null ? fonts.size() : 0;
    }

    @Override
    public VariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VariantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_sub_list, parent, false));
    }

    @Override
    public void onBindViewHolder(VariantViewHolder holder, int position) {
        FontItem2 font = fonts.get(position);
        if (font == null) {
            return;
        }
        holder.label.setText(font.getFontName());
        // A typeface already held by the item is used first; only when it is missing is the font
        // loaded from its path.
        Typeface typeface = font.getTypeface() != null ? font.getTypeface() : loadTypeface(font.getFontUrl());
        holder.label.setTypeface(typeface);
        // Both indices must match. With family 3 and style 1 selected, only row 1 inside the
        // family bound at position 3 gets the accent colour, and every other row is black.
        boolean selected = EditorDefaults.selectedGradientIndex == familyHolder.getBindingAdapterPosition()
                && EditorDefaults.selectedColorIndex == position;
        holder.label.setTextColor(selected ? activity.getResources().getColor(R.color.colorAccent) : Color.BLACK);
        holder.container.setOnClickListener(v -> {
            // The position is read again at tap time rather than taken from the bind, so later
            // insertions do not pick the wrong font. NO_POSITION means the row is leaving the
            // list.
            int current = holder.getBindingAdapterPosition();
            if (current == RecyclerView.NO_POSITION || fragmentCallback == null) {
                return;
            }
            FontItem2 picked = fonts.get(current);
            EditorDefaults.selectedGradientIndex = familyHolder.getBindingAdapterPosition();
            EditorDefaults.selectedColorIndex = current;
            EditorDefaults.pendingText = picked.getFontUrl();
            FontPickerFragment.currentFontPath = picked.getFontUrl();
            // The typeface here is always reloaded from the path, not taken from getTypeface. A
            // null getSelectedFromMyFont counts as false.
            fragmentCallback.setFont(0, picked.getFontUrl(), loadTypeface(picked.getFontUrl()),
                    Boolean.TRUE.equals(picked.getSelectedFromMyFont()), picked.isNeedToUpload());
            if (familyRecyclerView != null && familyRecyclerView.getAdapter() != null) {
                // The full family list is refreshed so that the family and style highlighted
                // before are repainted black.
                familyRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private Typeface loadTypeface(String url) {
        try {
            if (url == null || url.isEmpty()) {
                return Typeface.DEFAULT;
            }
            if (url.startsWith("fonts/")) {
                return Typeface.createFromAsset(activity.getAssets(), url);
            }
            return Typeface.createFromFile(url.replace("file://", ""));
        } catch (Throwable e) {
            return Typeface.DEFAULT;
        }
    }

    public static final class VariantViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView label;

        public VariantViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            label = view.findViewById(R.id.text1);
        }
    }
}
