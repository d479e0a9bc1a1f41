package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for the style of a new text item (bold or not) and hands it to the listener, which places
 * the text on the page in black with the default sans-serif font.
 */
public class AddTextDialog extends DialogFragment {
    public interface Listener {
        void addText(int textColor, String fontName, boolean isBold);
    }

    public Listener listener;

    public static AddTextDialog newInstance(String text, boolean isBold) {
        AddTextDialog dialog = new AddTextDialog();
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putBoolean("is_bold", isBold);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        CheckBox bold = new CheckBox(requireContext());
        bold.setText("Bold");
        bold.setTypeface(Typeface.DEFAULT_BOLD);
        bold.setChecked(args != null && args.getBoolean("is_bold", false));
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setPadding(48, 24, 48, 0);
        layout.addView(bold);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Add Text")
                .setView(layout)
                .setPositiveButton("Add", (d, which) -> {
                    if (listener != null) {
                        listener.addText(Color.BLACK, "sans-serif", bold.isChecked());
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
