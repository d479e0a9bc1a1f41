/*
 * Builds the first-run guide entirely in code: a bold title, one numbered line per entry of STEPS
 * and a "Got it" button, all in a vertical layout inside a ScrollView. The button only calls
 * finish(), and the finish() override stores "is_first_time" as false before the activity closes.
 */
package com.ui.editor.user_guide;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.PrefsStore;

/**
 * The editor's first-run guide: the editing gestures on one page. Closing it clears
 * "is_first_time", so the editor opens it once.
 */
public class EditorUserGuideActivity extends Activity {
    public static final String[] STEPS = {
            "Tap an item on the page to select it.",
            "Drag a selected item to move it; pinch to resize or turn it.",
            "Use the tools at the bottom to add text, images, stickers and backgrounds.",
            "Swipe between pages, and add or reorder pages from the page list.",
            "Undo and redo from the top bar; save or export when the design is done."
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels for every padding and margin here; at density 2.0 this gives 32
        // px, and the int cast truncates fractions.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("How to edit");
        title.setTextSize(22);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(title);
        for (int i = 0; i < STEPS.length; i++) {
            TextView step = new TextView(this);
            // Numbering is 1-based, so STEPS[0] shows as "1. Tap an item…".
            step.setText((i + 1) + ". " + STEPS[i]);
            step.setTextSize(16);
            step.setPadding(0, pad, 0, 0);
            layout.addView(step);
        }
        Button done = new Button(this);
        done.setText("Got it");
        done.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.topMargin = pad;
        layout.addView(done, params);
        // A ScrollView holds a single child, so every view goes into the layout first, and long
        // steps can still scroll on small screens.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    @Override
    public void finish() {
        PrefsStore store = PrefsStore.getInstance();
        // If the store or its prefs are null, the flag is left as it was, but the activity still
        // closes.
        if (store != null && store.prefs != null) {
            // apply() writes in the background, so closing is not held up by the disk write.
            store.prefs.edit().putBoolean("is_first_time", false).apply();
        }
        super.finish();
    }
}
