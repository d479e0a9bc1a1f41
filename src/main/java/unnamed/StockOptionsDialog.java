/*
 * Shows a titled list of strings in an alert dialog and passes the tapped item to a callback.
 * newInstance stores the list and title as fragment arguments, and createDialog reads them back
 * into the public fields before building the dialog. The list and the Cancel button both report to
 * onClick, which forwards only valid item indices.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

public class StockOptionsDialog extends BaseDialogFragment {
    public ArrayList<String> stockOptions;
    public String title;

    public static StockOptionsDialog newInstance(ArrayList<String> stockOptions, String title) {
        StockOptionsDialog dialog = new StockOptionsDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("stockOptions", stockOptions);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Dialog createDialog(Context context) {
        Bundle params = this.getArguments();
        if (params == null)
            return null;

        this.stockOptions = params.getStringArrayList("stockOptions");
        this.title = params.getString("title");
        // No arguments, a null list or an empty list yields no dialog.
        if (this.stockOptions == null || this.stockOptions.size() <= 0)
            return null;

        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(this.title);
        // setItems needs an array, so the list is copied in order.
        String[] options = new String[this.stockOptions.size()];
        for (int i = 0; i < this.stockOptions.size(); i++) {
            options[i] = stockOptions.get(i);
        }
        builder.setItems(options, this);
        builder.setNegativeButton("Cancel", this);

        return builder.create();

    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        // Only list items are reported; the negative button passes a negative index
        if (which > -1 && which < this.stockOptions.size()) {
            // With options ["A","B"], which = 1 sends "B" to the callback.
            Object result = stockOptions.get(which);

            if (this.callback != null) {
                callback.onDialogAction(dialog, which, result);
            }
        }

    }

}
