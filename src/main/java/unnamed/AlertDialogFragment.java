/*
 * Builds a non-cancelable alert dialog in the Material light alert theme from string arguments and
 * reports button presses through the inherited callback. createDialog copies the five arguments
 * into the public text fields before building, so those fields hold the values of the last build.
 * Each non-empty label becomes a button whose clicks come back to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;

public class AlertDialogFragment extends BaseDialogFragment2 {
    public String titleText = "";
    public String messageText = "";
    public String positiveText = "";
    public String negativeText = "";
    public String neutralText = "";

    @Override
    public final Dialog createDialog(Context context) {
        BaseBundle arguments = getArguments();
        // Without an arguments bundle no dialog is built and null is returned.
        if (arguments == null) {
            return null;
        }
        titleText = arguments.getString("TITLE");
        messageText = arguments.getString("MSG");
        positiveText = arguments.getString("OK");
        negativeText = arguments.getString("CANCEL");
        neutralText = arguments.getString("NEUTRAL");
        if (DialogManager.instance == null) {
            DialogManager.instance = new DialogManager();
        }
        DialogManager.instance.getClass();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(titleText);
        builder.setMessage(messageText);
        builder.setCancelable(false);
        // Each button is added only when its label is non-empty, so an empty label leaves that
        // button out.
        if (positiveText.length() != 0) {
            builder.setPositiveButton(positiveText, this);
        }
        if (negativeText.length() != 0) {
            builder.setNegativeButton(negativeText, this);
        }
        if (neutralText.length() != 0) {
            builder.setNeutralButton(neutralText, this);
        }
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onDialogAction(i, Integer.valueOf(i));
        }
    }
}
