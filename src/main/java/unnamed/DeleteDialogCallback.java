package unnamed;

import android.content.DialogInterface;

/**
 * Answer to the delete dialog shown after a row is swiped away. Delete removes that font as the
 * selection delete does; any other answer puts the row back where it was.
 */
public final class DeleteDialogCallback implements DialogCallback {
    public final int position;
    public final FontItem2 font;
    public final MyFontsFragment fragment;

    public DeleteDialogCallback(int position, FontItem2 font, MyFontsFragment fragment) {
        this.position = position;
        this.font = font;
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object extra) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            fragment.selectedFonts.clear();
            fragment.selectedFonts.add(font);
            MyFontsFragment.deleteFonts(fragment, 0);
            fragment.selectedFonts.clear();
            fragment.updateEmptyView();
        } else if (fragment.fontAdapter != null && fragment.fontAdapter.items != null) {
            int index = Math.min(position, fragment.fontAdapter.items.size());
            fragment.fontAdapter.items.add(index, font);
            fragment.fontAdapter.notifyItemInserted(index);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
