package unnamed;

import android.view.View;

/** The "Yes" button of the page delete confirmation: closes it and deletes the selected page. */
public final class YesClickListener implements View.OnClickListener {
    public final PageEditorDialog owner;

    public YesClickListener(PageEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.deleteDialog != null) {
            owner.deleteDialog.dismiss();
        }
        owner.deletePage();
    }
}
