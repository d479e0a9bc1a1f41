package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

/** Saves the whole font catalog in the picker session and marks the font lists for reloading. */
public final class PersistFontListTask implements Runnable {
    public final FontListResponse response;

    public PersistFontListTask(FontListResponse response) {
        this.response = response;
    }

    @Override
    public void run() {
        try {
            FontPickerSession session = FontPickerSession.getInstance();
            session.setFontListJson(FontConfigManager.getInstance().getGson().toJson(response, FontListResponse.class));
            session.setRefreshRequired(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
