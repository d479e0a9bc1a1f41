package unnamed;

import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

public final class FontSessionListener implements FontSessionRequest.Callback {
    @Override
    public final void onError(Exception exc) {
        FontPickerController controller = FontPickerController.instance;
        Logger.logException(exc);
    }

    @Override
    public final void onTokenReceived(String str) {
        // The token string is saved through storeJson, and FontListUpdater later reads it back
        // with getStoredJson and parses it.
        FontPickerSession.getInstance().setFontListJson(str);
    }
}
