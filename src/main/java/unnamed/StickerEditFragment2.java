package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The sticker strip's edit tab: duplicate, lock, bring to front and send to back for the selected
 * sticker.
 */
public class StickerEditFragment2 extends BaseFragment {
    public EditorCallbacks callbacks;
    /** Whether the panel is shown as a sub-menu rather than as the strip's own edit tab. */
    public boolean isSubMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        LinearLayout row = new LinearLayout(inflater.getContext());
        addAction(row, "Duplicate", () -> callbacks.duplicate());
        addAction(row, "Lock", () -> callbacks.lockLayer());
        addAction(row, "Front", () -> callbacks.bringToFront());
        addAction(row, "Back", () -> callbacks.sendToBack());
        scroll.addView(row);
        return scroll;
    }

    private void addAction(LinearLayout row, String label, Runnable action) {
        Button button = new Button(row.getContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(v -> {
            if (callbacks != null) {
                action.run();
            }
        });
        row.addView(button);
    }
}
