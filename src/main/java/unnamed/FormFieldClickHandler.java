package unnamed;

import com.app.obiconpicker.PictogramConfig;

/**
 * A tap on an icon field of AddItemBottomSheet: the field's value waits for an icon, and the icon
 * picker opens with the sheet as its listener.
 */
public final class FormFieldClickHandler implements FormFieldAdapter.ItemClickListener {
    public final AddItemBottomSheet host;

    public FormFieldClickHandler(AddItemBottomSheet host) {
        this.host = host;
    }

    @Override
    public void onItemClick(FormValue value, int position) {
        if (value == null || !ActivityUtils.isActivityAvailable(host.activity)) {
            return;
        }
        host.selectedItem = value;
        host.selectedPosition = position;
        PictogramConfig config = PictogramConfig.getInstance();
        config.listener = host;
        config.open(host.activity);
    }
}
