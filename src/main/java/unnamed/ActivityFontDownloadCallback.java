/*
 * Handles the outcome of a font download started from the font search screen. Failures become
 * snackbar messages and a finished download logs the saved path and whether the file exists. Both
 * callbacks first check that the host activity is still valid and the fragment is still added, and
 * do nothing otherwise. The fragment, target directory and file name are fixed at construction and
 * read on each callback.
 */
package unnamed;

public final class ActivityFontDownloadCallback implements DownloadCallback {
    public final FontSearchFragment fragment;
    public final String fontDirectory;
    public final String fileName;

    public ActivityFontDownloadCallback(FontSearchFragment fontSearchFragment, String str, String str2) {
        this.fragment = fontSearchFragment;
        this.fontDirectory = str;
        this.fileName = str2;
    }

    @Override // unnamed.DownloadCallback
    public final void onResult(ErrorResult errorResult) {
        // The guard keeps a download that finishes after the screen is closed from touching views
        // or resources of a detached fragment.
        if (ActivityUtils2.isActivityValid(this.fragment.activity) && this.fragment.isAdded()) {
            this.fragment.showProgress(false);
            // An internet error wins over a server error. If neither flag is set, the only effect
            // is hiding the progress indicator.
            if (errorResult.internetError) {
                FontSearchFragment fontSearchFragment = this.fragment;
                fontSearchFragment.showSnackBar(fontSearchFragment.activity.getResources().getString(FontStrings.ob_font_err_internet));
            } else if (errorResult.serverError) {
                Logger.v(FontSearchFragment.TAG, "We are unable to connect with server. Please try again !");
                FontSearchFragment fontSearchFragment2 = this.fragment;
                fontSearchFragment2.showSnackBar(fontSearchFragment2.activity.getResources().getString(FontStrings.ob_font_err_server));
            }
        }
    }

    @Override // unnamed.DownloadCallback
    public final void onDownloadComplete() {
        if (ActivityUtils2.isActivityValid(this.fragment.activity) && this.fragment.isAdded()) {
            // The full path is the directory and file name joined with "/", for example "fonts"
            // and "a.ttf" give "fonts/a.ttf".
            Logger.e(FontSearchFragment.TAG, "Font saved at:" + ActivityUtils2.formatPath(this.fontDirectory + "/" + this.fileName));
            String str = FontSearchFragment.TAG;
            StringBuilder builder = StringHelpers.newBuilderFrom("Saved File Exist ? ");
            AppFileManager storage = this.fragment.storage;
            String path = this.fontDirectory + "/" + this.fileName;
            storage.getClass();
            Logger.v(str, builder.append(AppFileManager.fileExists(path)).toString());
            // Progress is hidden once the file is saved.
            this.fragment.showProgress(false);
        }
    }
}
