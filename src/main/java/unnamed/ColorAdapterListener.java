/*
 * Works on the activity's selectedColors list and notifies its colorAdapter after each change.
 * onAddColor builds its dialog in code and keeps the current pick in a one-element array that the
 * seek bar updates; OK appends the pick as a "#RRGGBB" string. onRemoveColor deletes the colour at
 * the given adapter position.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bg.brochuremaker.R;
import com.ui.activity.BrandProfileActivity;

/**
 * The brand kit's colour tiles: the add tile asks for a colour (a hue bar with a preview) and
 * appends it; a remove mark drops that colour.
 */
public final class ColorAdapterListener {
    public final BrandProfileActivity activity;

    public ColorAdapterListener(BrandProfileActivity activity) {
        this.activity = activity;
    }

    public void onAddColor() {
        // No dialog is built when ActivityUtils.isActivityValid reports false.
        if (!ActivityUtils.isActivityValid(activity)) {
            return;
        }
        // Density turns dp into pixels: 16 dp padding and a 48 dp preview become 32 and 96 px at
        // density 2.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * density);
        content.setPadding(pad, pad, pad, pad);
        View preview = new View(activity);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(48 * density)));
        SeekBar hue = new SeekBar(activity);
        // Progress from 0 to 360 is used directly as the hue in degrees, with full saturation and
        // value.
        hue.setMax(360);
        content.addView(hue);
        // A one-element array lets the listener and the OK handler share and change the pick. It
        // starts at hue 0, which is pure red.
        final int[] chosen = {Color.HSVToColor(new float[]{0f, 1f, 1f})};
        preview.setBackgroundColor(chosen[0]);
        hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                chosen[0] = Color.HSVToColor(new float[]{progress, 1f, 1f});
                preview.setBackgroundColor(chosen[0]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle(R.string.brand_kit_add_color)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The mask drops alpha: hue 120 gives 0xFF00FF00, which masks to 0x00FF00 and
                    // is written "#00FF00". The colour goes at the end, hence the insert at size -
                    // 1.
                    activity.selectedColors.add(String.format("#%06X", chosen[0] & 0xFFFFFF));
                    if (activity.colorAdapter != null) {
                        activity.colorAdapter.notifyItemInserted(activity.selectedColors.size() - 1);
                    }
                })
                .show();
    }

    public void onRemoveColor(int position) {
        // Index 0 is never removed, and positions out of range are ignored.
        if (position > 0 && position < activity.selectedColors.size()) {
            activity.selectedColors.remove(position);
            if (activity.colorAdapter != null) {
                activity.colorAdapter.notifyItemRemoved(position);
            }
        }
    }
}
