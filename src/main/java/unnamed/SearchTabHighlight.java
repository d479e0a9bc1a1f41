package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bg.brochuremaker.R;

/** Colours the search tab's custom icon and label: accent when selected, secondary text colour otherwise. */
final class SearchTabHighlight {
    static void apply(ImageView icon, TextView label, boolean selected) {
        android.view.View view = icon != null ? icon : label;
        if (view == null) return;
        int color = ContextCompat.getColor(view.getContext(), selected ? R.color.colorAccent : R.color.color_app_font_secondary);
        if (icon != null) icon.setImageTintList(ColorStateList.valueOf(color));
        if (label != null) label.setTextColor(color);
    }
}
