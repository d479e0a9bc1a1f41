package unnamed;

/**
 * Keeps the bundled list of hidden fonts where the download list reads the hidden families.
 */
public final class HideFontsListener implements JsonLoader.Callback {
    @Override
    public void onFailure(Exception exc) {
        Logger.logException(exc);
    }

    @Override
    public void onSuccess(String json) {
        FontConfigManager.getInstance().sessionJson = json;
    }
}
