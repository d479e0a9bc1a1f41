package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bg.brochuremaker.R;

/**
 * The "show me" help: how to fill a design's fields and items. requestCode tells which screen
 * asked for it.
 */
public class ShowMeDialogFragment extends DialogFragment {
    public static final String TAG = ShowMeDialogFragment.class.getSimpleName();
    public int requestCode;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.show_me_title)
                .setMessage(R.string.show_me_message)
                .setPositiveButton(R.string.general_ok, (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }
}
