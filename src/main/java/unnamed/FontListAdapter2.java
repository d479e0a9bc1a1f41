/*
 * RecyclerView adapter that lists fonts, showing each font's name drawn in that font. Binding uses
 * a typeface already set on the item, or else loads one from app assets or a file path through
 * loadTypeface, falling back to the default typeface when loading throws. Each row's container
 * gets a FontItemClickListener built from this adapter and the row's holder.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

public final class FontListAdapter2 extends RecyclerView.h {
    public static final int DEFAULT_INDEX = 0;
    public Activity activity;
    public ArrayList<FontItem2> fonts;
    public OnFontClickListener listener;

    public FontListAdapter2(Activity activity, ArrayList<FontItem2> fonts) {
        this.activity = activity;
        this.fonts = fonts;
        fonts.size();
        fonts.toString();
    }

    public final Typeface loadTypeface(FontItem2 font) {
        try {
            font.getFontUrl();
            if (font.getFontUrl().startsWith("fonts/")) {
                return Typeface.createFromAsset(FontConfigManager.getInstance().getAssetManager(this.activity), font.getFontUrl());
            }
            return Typeface.createFromFile(font.getFontUrl().replace("file://", ""));
        } catch (Throwable e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public final int getItemCount() {
        ArrayList<FontItem2> arrayList = this.fonts;
        // A null list counts as empty instead of failing.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public final int getItemViewType(int i) {
        // Each position is its own view type, so a recycled holder is reused only for the same
        // position.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public final void onBindViewHolder(RecyclerView.f0 holder, int i) {
        FontItem2 font = this.fonts.get(i);
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        try {
            Logger.log("ot1", "onBindViewHolder : fontFamily  -> " + font);
            // A font named "Text" in any case is renamed in place to the configured default family
            // name, which changes the stored item, not just the label.
            if (font.getFontName().equalsIgnoreCase("Text")) {
                font.setFontName(FontConfigManager.getInstance().defaultFamilyName);
            }
            Logger.log("ot1", "onBindViewHolder : fontFamily.getFontName() -> " + font.getFontName());
            TextView textView = fontViewHolder.label;
            textView.setText(font.getFontName());
            // A typeface cached on the item wins; a loaded one is not stored back, so loading
            // repeats on every bind.
            if (font.getTypeface() != null) {
                fontViewHolder.label.setTypeface(font.getTypeface());
            } else {
                Typeface typeface = loadTypeface(font);
                if (typeface != null) {
                    fontViewHolder.label.setTypeface(typeface);
                }
            }
        } catch (Throwable e) {
            // An error while setting the text or typeface is only printed, leaving the label
            // partly set.
            e.printStackTrace();
        }
        // Attached outside the try, so every row stays clickable even when binding fails.
        fontViewHolder.container.setOnClickListener(new FontItemClickListener(this, fontViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.h
    public final RecyclerView.f0 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; every row inflates the same layout.
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_font_sub_list, viewGroup, false));
    }

    public interface OnFontClickListener {
    }

    /**
     * Holds the row's clickable container and name label, looked up once per inflated view.
     */
    public final class FontViewHolder extends RecyclerView.f0 {
        public RelativeLayout container;
        public TextView label;

        public FontViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.container);
            this.label = (TextView) view.findViewById(R.id.text1);
        }
    }
}
