/*
 * The subclass builds the dialog in createDialog from the host activity. Its buttons reach
 * onClick, which passes them on to callback. The static helpers show the fragment by adding it to
 * the activity's support fragment manager.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment whose dialog the subclass builds in createDialog, in the theme themeResId,
 * telling its callback which button was pressed.
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public DialogCallback callback;
    public int themeResId;

    public abstract Dialog createDialog(Context context);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity() throws if the fragment is not attached. If createDialog returns null,
        // DialogFragment's default dialog is shown instead.
        Dialog dialog = createDialog(requireActivity());
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is a DialogInterface button constant, such as BUTTON_POSITIVE (-1), or a list row
        // index. The result passed on is always null.
        if (callback != null) {
            callback.onDialogAction(dialog, which, null);
        }
    }

    /** Shows the dialog over the activity unless it is finishing, also after its state was saved. */
    public static void showDialog(BaseDialogFragment dialog, Context context) {
        // Only a FragmentActivity has a support fragment manager. Any other context, and a null
        // dialog, is skipped silently.
        if (dialog == null || !(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            FragmentManager manager = activity.getSupportFragmentManager();
            // The tag is the class name, so two dialogs of the same class share a tag. After the
            // state is saved, the added dialog may be lost on restore. Any Throwable is printed
            // and swallowed.
            manager.beginTransaction().add(dialog, dialog.getClass().getName()).commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * show and showSafely both forward to showDialog unchanged.
     */
    public static void show(BaseDialogFragment dialog, Activity activity) {
        showDialog(dialog, activity);
    }

    public static void showSafely(BaseDialogFragment dialog, Activity activity) {
        showDialog(dialog, activity);
    }
}
