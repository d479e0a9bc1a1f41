/*
 * Callback for a JSON load: success stores the text in FontPickerSession, where FontListUpdater
 * later reads it as the font list; failure only logs the exception.
 */
package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

public final class FontSessionListener implements JsonLoader.Callback {
    @Override
    public final void onFailure(Exception exc) {
        FontConfigManager controller = FontConfigManager.instance;
        Logger.logException(exc);
    }

    @Override
    public final void onSuccess(String str) {
        FontPickerSession.getInstance().setFontListJson(str);
    }
}
