package unnamed;

/**
 * Writes a font that has just been uploaded into the stored "MyFonts" family (catalog 11022019),
 * through the fonts screen that listens to the upload. Without that screen nothing is written.
 */
public final class FontJsonUpdateTask implements Runnable {
    public final FontUploadSync uploadSync;
    public final FontItem2 uploadedFont;

    public FontJsonUpdateTask(FontUploadSync uploadSync, FontItem2 uploadedFont) {
        this.uploadSync = uploadSync;
        this.uploadedFont = uploadedFont;
    }

    @Override
    public void run() {
        if (uploadSync.listener instanceof MyFontsFragment) {
            ((MyFontsFragment) uploadSync.listener).updateFontFamilyAfterUpload(uploadedFont);
        }
    }
}
