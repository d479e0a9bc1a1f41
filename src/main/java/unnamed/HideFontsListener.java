package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

/**
 * Saves the bundled list of hidden fonts in the font picker's session.
 */
public final class HideFontsListener implements JsonLoader.Callback {
    @Override
    public void onFailure(Exception exc) {
        Logger.logException(exc);
    }

    @Override
    public void onSuccess(String json) {
        FontPickerSession.getInstance().setHideFontsJson(json);
        // The download list reads the hidden families from here.
        FontConfigManager.getInstance().sessionJson = json;
    }
}
