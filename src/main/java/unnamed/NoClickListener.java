package unnamed;

import android.view.View;

/** The "No" button of the page delete confirmation: closes it and keeps the page. */
public final class NoClickListener implements View.OnClickListener {
    public final PageEditorDialog owner;

    public NoClickListener(PageEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.deleteDialog != null) {
            owner.deleteDialog.dismiss();
        }
    }
}
