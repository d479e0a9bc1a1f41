// Stand-in for the maker's icon picker (com.app.obiconpicker, not served here): its shared
// settings and its screen, a list of a few built-in icons drawn in iconColor. A tap hands the icon
// to listener; "Request icon" (with showIconRequest) asks for a text and hands it on as an icon
// request; closing without a pick tells listener onDismissed. The other settings are kept as set.
package com.app.obiconpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.caverock.androidsvg.SVG;

import java.util.Arrays;
import java.util.List;

public class PictogramConfig {
    private static PictogramConfig instance;

    public int iconColor = Color.BLACK;
    public int accentColor;
    public int backgroundColor;
    public boolean darkTheme;
    public PictogramListener listener;
    public int selectionMode;
    public int pageSize;
    public boolean showSearch;
    public boolean showCategories;
    public boolean showIconRequest;
    public boolean premium;
    public boolean isActive;
    public boolean multiSelect;

    /** The built-in icons, each a fragment in a 100-unit square; FILL is replaced by iconColor. */
    static final String[][] ICONS = {
            {"Circle", "<circle cx=\"50\" cy=\"50\" r=\"45\" fill=\"FILL\"/>"},
            {"Square", "<rect x=\"8\" y=\"8\" width=\"84\" height=\"84\" fill=\"FILL\"/>"},
            {"Triangle", "<path d=\"M50 6 L94 90 L6 90 Z\" fill=\"FILL\"/>"},
            {"Star", "<path d=\"M50 5 L61 38 L96 38 L68 59 L79 93 L50 72 L21 93 L32 59 L4 38 L39 38 Z\" fill=\"FILL\"/>"},
            {"Heart", "<path d=\"M50 90 L12 52 A22 22 0 0 1 50 18 A22 22 0 0 1 88 52 Z\" fill=\"FILL\"/>"},
            {"Check", "<path d=\"M10 52 L24 38 L42 56 L78 20 L92 34 L42 84 Z\" fill=\"FILL\"/>"},
    };

    public static PictogramConfig getInstance() {
        if (instance == null) {
            instance = new PictogramConfig();
        }
        return instance;
    }

    /** The built-in icons in iconColor. */
    public List<Pictogram> icons() {
        String fill = String.format("#%06X", iconColor & 0xFFFFFF);
        Pictogram[] icons = new Pictogram[ICONS.length];
        for (int i = 0; i < ICONS.length; i++) {
            icons[i] = new Pictogram(i + 1, ICONS[i][0], ICONS[i][1].replace("FILL", fill), 100);
        }
        return Arrays.asList(icons);
    }

    /** Shows the picker over the activity. */
    public void open(Activity activity) {
        List<Pictogram> icons = icons();
        int px = Math.round(40 * activity.getResources().getDisplayMetrics().density);
        ArrayAdapter<Pictogram> adapter = new ArrayAdapter<Pictogram>(activity, android.R.layout.simple_list_item_1, icons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                Pictogram icon = getItem(position);
                row.setText(icon.getName());
                row.setCompoundDrawablePadding(px / 2);
                row.setCompoundDrawables(draw(icon, px), null, null, null);
                return row;
            }
        };
        final boolean[] picked = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, darkTheme
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle("Icons")
                .setAdapter(adapter, (dialog, which) -> {
                    picked[0] = true;
                    if (listener != null) {
                        listener.onIconSelected(icons.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (showIconRequest) {
            builder.setNeutralButton("Request icon", (dialog, which) -> {
                picked[0] = true;
                askForIcon(activity);
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (!picked[0] && listener != null) {
                listener.onDismissed();
            }
        });
        dialog.show();
    }

    private void askForIcon(Activity activity) {
        EditText input = new EditText(activity);
        input.setHint("Which icon do you need?");
        new AlertDialog.Builder(activity)
                .setTitle("Request icon")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onFeedbackRequested(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    static Drawable draw(Pictogram icon, int px) {
        try {
            SVG svg = SVG.getFromString("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 "
                    + icon.getSize() + " " + icon.getSize() + "\">" + icon.getSvg() + "</svg>");
            PictureDrawable drawable = new PictureDrawable(svg.renderToPicture(px, px));
            drawable.setBounds(0, 0, px, px);
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
