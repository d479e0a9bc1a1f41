/*
 * Every factory ends in newDraftInstance, which stores the five texts in the fragment's arguments.
 * createDialog reads them back and builds a Material dialog, passing the fragment itself as the
 * button listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A message with up to three buttons (positive, negative, neutral); an empty button text leaves
 * that button out. The callback is told the button (DialogInterface.BUTTON_*).
 */
public class ConfirmDialog extends BaseDialogFragment {

    public static ConfirmDialog newInstance(String title, String message, String positive, String negative) {
        return newDraftInstance(title, message, positive, negative, "");
    }

    public static ConfirmDialog create(String title, String message, String positive, String negative) {
        return newInstance(title, message, positive, negative);
    }

    public static ConfirmDialog newInfoInstance(String title, String message, String positive) {
        // Only a positive button, because the negative and neutral texts are empty.
        return newInstance(title, message, positive, "");
    }

    public static ConfirmDialog newDraftInstance(String title, String message, String positive, String negative, String neutral) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("neutral", neutral);
        // Kept as arguments so the texts survive the fragment being recreated.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog createDialog(Context context) {
        // Without arguments every text is empty: no title, no buttons and an empty message.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // A themeResId of 0 means the builder's default theme.
        MaterialAlertDialogBuilder builder = themeResId != 0
                ? new MaterialAlertDialogBuilder(context, themeResId) : new MaterialAlertDialogBuilder(context);
        // getString's default also covers a stored null, so a null text acts like an empty one.
        String title = args.getString("title", "");
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        // The message is set even when it is empty, unlike the title.
        builder.setMessage(args.getString("message", ""));
        String positive = args.getString("positive", "");
        String negative = args.getString("negative", "");
        String neutral = args.getString("neutral", "");
        if (!positive.isEmpty()) {
            builder.setPositiveButton(positive, this);
        }
        if (!negative.isEmpty()) {
            builder.setNegativeButton(negative, this);
        }
        if (!neutral.isEmpty()) {
            builder.setNeutralButton(neutral, this);
        }
        return builder.create();
    }
}
