package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bg.brochuremaker.R;

/**
 * Offers the photo picker's ways out of limited photo access: pick more photos (the permission
 * request again) or open the app's settings.
 */
public class ManageAccessDialog extends DialogFragment {
    public static final String TAG = "ManageAccessDialog";
    public ManageAccessListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.manage_access_title)
                .setItems(new CharSequence[]{getString(R.string.manage_access_select_more), getString(R.string.goto_settings)}, (dialog, which) -> {
                    if (listener == null) return;
                    if (which == 0) listener.requestStoragePermission();
                    else listener.openAppSettings();
                })
                .setNegativeButton(R.string.cancel_settings, null)
                .create();
    }
}
