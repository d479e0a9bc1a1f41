/*
 * Builds its views in code: a container for the chosen tool's bar fragment above a row of
 * equal-width buttons whose tags carry a mode or the undo and redo markers. It writes straight
 * into the shared EraserFragment (brush mode, seed flag, brush path and the parallel stroke
 * lists), and after each undo or redo it updates the host activity's button alpha and counts.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bg.brochuremaker.R;

/**
 * The eraser's footer: a row of tools (erase 1, restore 2, auto 4, lasso 7) that sets the
 * eraser's brush mode, undo and redo over the eraser's stroke history, and under them the
 * EraserMenuFragment with the size, tolerance and offset bars of the chosen tool.
 */
public class MenuFooterFragment extends Fragment implements View.OnClickListener {
    /**
     * Paired by index with MODE_LABELS, so both arrays must keep the same length and order.
     */
    private static final int[] MODES = {1, 2, 4, 7};
    private static final int[] MODE_LABELS = {R.string.user_erase_guid_one_title, R.string.user_guid_restore_title,
            R.string.user_guid_auto_title, R.string.user_guid_lasso_title};
    /**
     * Negative, so these tags never collide with a brush mode.
     */
    private static final int UNDO = -1, REDO = -2;

    /**
     * Handed to each EraserMenuFragment that setBrushMode creates.
     */
    public EraserCallback callback;
    /**
     * When null, tool taps only swap the menu and undo and redo return at once.
     */
    public EraserFragment canvasHost;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout menu = new FrameLayout(inflater.getContext());
        // A fixed id, so setBrushMode can replace the child fragment in this container.
        menu.setId(R.id.eraser_menu_container);
        root.addView(menu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout tools = new LinearLayout(inflater.getContext());
        for (int i = 0; i < MODES.length; i++) {
            addButton(tools, MODE_LABELS[i], MODES[i]);
        }
        addButton(tools, R.string.eraser_undo, UNDO);
        addButton(tools, R.string.eraser_redo, REDO);
        root.addView(tools, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void addButton(LinearLayout row, int label, int tag) {
        Button button = new Button(row.getContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setTag(tag);
        button.setOnClickListener(this);
        // Zero width with weight 1 gives each of the six buttons an equal share of the row.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the bars of the host's current mode, or of erase (1) when there is no host.
        setBrushMode(canvasHost != null ? canvasHost.brushMode : 1);
    }

    @Override
    public void onClick(View v) {
        // Every button gets an Integer tag in addButton, so this unboxing cast holds.
        int tag = (Integer) v.getTag();
        if (tag == UNDO) {
            undo();
        } else if (tag == REDO) {
            redo();
        } else {
            setBrushMode(tag);
        }
    }

    /** Switches the eraser's tool and shows that tool's bars. */
    public void setBrushMode(int mode) {
        if (canvasHost != null) {
            canvasHost.brushMode = mode;
            // Switching tools drops the seed point and clears the on-screen brush path, so a
            // half-drawn stroke from the old tool isn't carried into the new one.
            canvasHost.hasSeedPoint = false;
            if (canvasHost.brushView != null) {
                canvasHost.brushView.path.reset();
                canvasHost.brushView.invalidate();
            }
            // Shows or removes the restore mode's tint over the erased areas.
            if (canvasHost.maskCanvas != null) {
                canvasHost.redrawMask(false);
            }
        }
        // Set on the static field before the replacement fragment is created.
        EraserMenuFragment.mode = mode;
        EraserMenuFragment menu = new EraserMenuFragment();
        menu.callback = callback;
        // commitAllowingStateLoss lets the swap run even after the fragment's state is saved; the
        // swap can then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.eraser_menu_container, menu).commitAllowingStateLoss();
    }

    /** Moves the newest stroke onto the redo lists and redraws the mask without it. */
    public void undo() {
        EraserFragment f = canvasHost;
        if (f == null || f.paths == null || f.paths.isEmpty()) {
            return;
        }
        // The four lists are parallel, with index i of each being one stroke, so all are moved
        // from the same index; e.g. with 3 strokes each loses index 2.
        int last = f.paths.size() - 1;
        f.redoPaths.add(f.paths.remove(last));
        f.redoPointLists.add(f.pointLists.remove(last));
        f.redoMarkers.add(f.brushModes.remove(last));
        f.redoBrushSizes.add(f.strokeWidths.remove(last));
        f.redrawMask(false);
        updateHistoryState(f);
    }

    /** Puts the last undone stroke back into the history and redraws the mask with it. */
    public void redo() {
        EraserFragment f = canvasHost;
        if (f == null || f.redoPaths == null || f.redoPaths.isEmpty()) {
            return;
        }
        // Mirrors undo: the redo lists stay parallel, and their last entry is the most recently
        // undone stroke.
        int last = f.redoPaths.size() - 1;
        f.paths.add(f.redoPaths.remove(last));
        f.pointLists.add(f.redoPointLists.remove(last));
        f.brushModes.add(f.redoMarkers.remove(last));
        f.strokeWidths.add(f.redoBrushSizes.remove(last));
        f.redrawMask(false);
        updateHistoryState(f);
    }

    /**
     * Touches the activity only while it is valid and this fragment is attached; each of undo and
     * redo goes half-transparent (0.5) when its list is empty.
     */
    private void updateHistoryState(EraserFragment f) {
        if (ActivityUtils.isActivityValid(f.activity) && f.isAdded()) {
            f.activity.setUndoAlpha(f.paths.isEmpty() ? 0.5f : 1f);
            f.activity.setRedoAlpha(f.redoPaths.isEmpty() ? 0.5f : 1f);
            f.activity.updateCounts(f.paths.size(), f.redoPaths.size());
        }
    }
}
