package unnamed;

import android.content.DialogInterface;

import com.core.constants.ApiConstants;

/**
 * Dialog callback whose action depends on kind. 2: the uploads screen's sign-in token dialog;
 * unless the account is gone (flag set), its positive button starts Google sign-in again.
 */
public final class DialogActionListener implements DialogCallback {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DialogActionListener(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onDialogAction(DialogInterface dialog, int which, Object obj) {
        switch (this.kind) {
            case 2: {
                MyUploadsFragment fragment = (MyUploadsFragment) this.target;
                // -1 is DialogInterface.BUTTON_POSITIVE.
                if (which == -1 && !this.flag) {
                    fragment.currentAction = ApiConstants.OperationType.USER_SIGN_IN;
                    fragment.startGoogleSignInFlow();
                }
                return;
            }
            default:
                return;
        }
    }
}
