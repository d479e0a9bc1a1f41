package unnamed;

import com.app.obiconpicker.PictogramConfig;

/**
 * A tap on an icon field of HeadingFragment: the heading waits for an icon, and the icon picker
 * opens with the fragment as its listener.
 */
public final class HeadingAdapterListener implements FormFieldAdapter.ItemClickListener {
    public final HeadingFragment host;

    public HeadingAdapterListener(HeadingFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(FormValue value, int position) {
        if (value == null || !ActivityUtils.isActivityValid(host.activity)) {
            return;
        }
        host.selectedHeading = value;
        host.selectedIndex = position;
        PictogramConfig config = PictogramConfig.getInstance();
        config.listener = host;
        config.open(host.activity);
    }
}
