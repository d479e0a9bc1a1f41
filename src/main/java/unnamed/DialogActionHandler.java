package unnamed;

import android.content.DialogInterface;

public final class DialogActionHandler implements DialogCallback {
    public final int kind;
    public final DesignHostFragment owner;

    public DialogActionHandler(DesignHostFragment designHostFragment, int i) {
        this.kind = i;
        this.owner = designHostFragment;
    }
    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int which, Object obj) {
        int kind = this.kind;
        DesignHostFragment designHostFragment = this.owner;
        // kind 0 goes to the first-dialog handler and every other kind to the second. which is
        // passed through unchanged and obj is ignored.
        switch (kind) {
            case 0:
                DesignHostFragment.onFirstDialogResult(designHostFragment, dialogInterface, which);
                return;
            default:
                DesignHostFragment.onSecondDialogResult(designHostFragment, dialogInterface, which);
                return;
        }
    }
}
