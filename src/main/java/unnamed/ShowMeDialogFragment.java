package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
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
    /** Told when the help is closed, so the screen that asked reloads. */
    public Callback callback;

    /** Told how the help was closed. */
    public interface Callback {
        void onCancel();

        void onRefresh(boolean flag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.show_me_title)
                .setMessage(R.string.show_me_message)
                .setPositiveButton(R.string.general_ok, (dialog, which) -> {
                    if (callback != null) callback.onRefresh(true);
                    dismissAllowingStateLoss();
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) callback.onCancel();
    }
}
