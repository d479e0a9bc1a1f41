/*
 * Dialog answer dispatcher keyed by kind; only kind 15 acts, passing the stored keyword and true
 * to SearchHomeFragment.saveRecentTag on a positive answer.
 */
package unnamed;

import android.content.DialogInterface;

/** Confirmation answers by kind. 15: deleting one of SearchHomeFragment's recent keywords (argument). */
public final class DialogCallbacks implements DialogCallback {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogCallbacks(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object obj) {
        // Any other kind or button, including negative and cancel, does nothing.
        if (kind == 15 && which == DialogInterface.BUTTON_POSITIVE) ((SearchHomeFragment) target).saveRecentTag((String) argument, true);
    }
}
