package unnamed;

import com.bg.brochuremaker.R;

/**
 * Keeps the fragment's selectedFonts, which the delete dialog and deleteFonts read, in step with
 * the rows the user ticks.
 */
public final class DelegatingPresenter implements MyFontsCallback {
    public final MyFontsFragment presenter;

    public DelegatingPresenter(MyFontsFragment myFontsFragment) {
        this.presenter = myFontsFragment;
    }

    @Override
    public void onItemChecked(FontItem2 font, boolean checked) {
        presenter.selectedFonts.remove(font);
        if (checked) {
            presenter.selectedFonts.add(font);
        }
        presenter.selectedItemsText.setText(presenter.getString(R.string.obfontpicker_selected_items, presenter.selectedFonts.size()));
    }
}
