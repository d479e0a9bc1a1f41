/*
 * Handles the outcome of a font download started from the font list screen. Failures turn off the
 * refresh indicator and show a snackbar, and a finished download logs the saved path and whether
 * the file exists before turning refreshing off. Each callback first checks that the host activity
 * is still valid and the fragment is added, so a late result after the screen closes does nothing.
 */
package unnamed;

public final class FontDownloadCallback implements DownloadCallback {
    public final FontListFragment fragment;
    public final String fontDirectory;
    public final String fileName;

    public FontDownloadCallback(FontListFragment fragment, String str, String str2) {
        this.fragment = fragment;
        this.fontDirectory = str;
        this.fileName = str2;
    }

    @Override // unnamed.DownloadCallback
    public final void onResult(ErrorResult errorResult) {
        // Refreshing is switched off before the error type is checked, so it stops even when
        // neither error flag is set.
        if (ActivityUtils2.isActivityValid(this.fragment.activity) && this.fragment.isAdded()) {
            this.fragment.setRefreshing(false);
            // An internet error takes precedence. A server error is also logged before its message
            // is shown.
            if (errorResult.internetError) {
                FontListFragment fontListFragment = this.fragment;
                fontListFragment.showSnackBar(fontListFragment.activity.getResources().getString(FontStrings.ob_font_err_internet));
            } else if (errorResult.serverError) {
                Logger.v(FontListFragment.TAG, "We are unable to connect with server. Please try again !");
                FontListFragment fontListFragment2 = this.fragment;
                fontListFragment2.showSnackBar(fontListFragment2.activity.getResources().getString(FontStrings.ob_font_err_server));
            }
        }
    }

    @Override // unnamed.DownloadCallback
    public final void onDownloadComplete() {
        if (ActivityUtils2.isActivityValid(this.fragment.activity) && this.fragment.isAdded()) {
            // The path is the directory and file name joined with "/", and it is formatted before
            // logging.
            CommonUtils3.logMessage("Font saved at:", ActivityUtils2.formatPath(this.fontDirectory + "/" + this.fileName), FontListFragment.TAG);
            String str = FontListFragment.TAG;
            StringBuilder builder = StringHelpers.newBuilderFrom("Saved File Exist ? ");
            AppFileManager appFileManager = this.fragment.fileManager;
            String path = this.fontDirectory + "/" + this.fileName;
            appFileManager.getClass();
            Logger.v(str, builder.append(AppFileManager.fileExists(path)).toString());
            // Refreshing is switched off once the file is saved.
            this.fragment.setRefreshing(false);
        }
    }
}
