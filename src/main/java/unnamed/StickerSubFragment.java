/*
 * Hosts two seek panels and uses its buttons to swap the adjust or shadow panel into a FrameLayout
 * through the child fragment manager, passing its own callbacks to each panel. The container keeps
 * its generated id across saved state, so fragments restored into it find their view again.
 * Restored panels get the callbacks re-attached, because that field is not part of the saved
 * state. refreshView passes the refresh on to each StickerSeekFragment child.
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

/**
 * Holds the sticker's adjust and shadow panels in its own child fragment manager, with a button
 * for each; the adjust panel shows first. StickerEditFragment.refreshStickerFragments reaches the
 * two panels through this fragment.
 */
public class StickerSubFragment extends BaseFragment {
    /**
     * Bundle key under which the container's view id is saved and restored.
     */
    private static final String KEY_CONTAINER_ID = "sticker_sub_container_id";
    public EditorCallbacks callbacks;
    public FrameLayout panelContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        Button adjust = new Button(inflater.getContext());
        adjust.setText("Adjust");
        adjust.setAllCaps(false);
        adjust.setOnClickListener(v -> showPanel(new StickerAdjustFragment()));
        Button shadow = new Button(inflater.getContext());
        shadow.setText("Shadow");
        shadow.setAllCaps(false);
        shadow.setOnClickListener(v -> showPanel(new StickerShadowFragment()));
        buttons.addView(adjust, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(shadow, new LinearLayout.LayoutParams(0, -2, 1f));
        layout.addView(buttons);
        panelContainer = new FrameLayout(inflater.getContext());
        // Reuses the saved id on restore; a freshly generated id would not match the container id
        // that restored child fragments expect.
        panelContainer.setId(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId());
        layout.addView(panelContainer, new LinearLayout.LayoutParams(-1, -2));
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (panelContainer != null) {
            outState.putInt(KEY_CONTAINER_ID, panelContainer.getId());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the first panel only on first creation; after a restore the child manager already
        // holds a panel, and adding one here would replace it.
        if (savedInstanceState == null) {
            showPanel(new StickerAdjustFragment());
        } else {
            // Restored panels are new instances with null callbacks, so the host's callbacks are
            // set on them again.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof StickerSeekFragment) {
                    ((StickerSeekFragment) fragment).callbacks = callbacks;
                }
            }
        }
    }

    /** Shows a panel, tagged with its class name, which the two panels share. */
    public void showPanel(StickerSeekFragment panel) {
        // Returns early when the view is gone or the fragment is detached, since the transaction
        // needs both the container and the child manager.
        if (panelContainer == null || !isAdded()) {
            return;
        }
        panel.callbacks = callbacks;
        // replace removes whatever is in the container first, so only one panel is shown at a
        // time; it is tagged with its class name.
        getChildFragmentManager().beginTransaction()
                .replace(panelContainer.getId(), panel, panel.getClass().getName())
                .commit();
    }

    /** Shows the open panel's stored value again. */
    public void refreshView() {
        // Child fragments can only be reached while the fragment is attached.
        if (!isAdded()) {
            return;
        }
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof StickerSeekFragment) {
                ((StickerSeekFragment) fragment).refreshView();
            }
        }
    }
}
