/*
 * An abstract dialog fragment whose onCreateDialog is sealed and hands the hosting activity to
 * createDialog, so each subclass builds its dialog only there and cannot bypass that step.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public abstract class BaseDialogFragment3 extends ProgressDialog2 implements DialogInterface.OnClickListener {
  public DialogClickCallback presenter;
  
  public abstract Dialog createDialog(Context paramContext);
  
  @Override
  public final Dialog onCreateDialog(Bundle paramBundle) {
    return createDialog(getActivity());
  }
}
