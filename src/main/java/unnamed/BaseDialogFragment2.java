/*
 * Abstract dialog fragment base in which subclasses build their dialog in createDialog, and the
 * final onCreateDialog always passes them the hosting activity as the context.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class BaseDialogFragment2 extends ProgressDialog2 implements DialogInterface.OnClickListener {
    public DialogResultListener callback;

    public abstract Dialog createDialog(Context context);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return this.createDialog(this.getActivity());
    }
}
