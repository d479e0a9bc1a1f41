/*
 * Completion handler for saving an edited image in an EditorFragment: on error it only hides the
 * progress bar, while on completion it stores the first saved path on the fragment and its card
 * item. If the host activity is valid and the fragment added, it then writes the app name into the
 * file's EXIF make tag, and finally sets the sample image and asks the host to load the next page.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.karumi.dexter.R;
import com.ui.editor.fragment.EditorFragment;

public final class SaveImageObserver implements l22 {

    public final EditorFragment fragment;
    /**
     * Only the first element is read, so the array must hold at least one path.
     */
    public final String[] paths;

    public SaveImageObserver(EditorFragment fragment, String[] paths) {
        this.fragment = fragment;
        this.paths = paths;
    }

    @Override
    public void onNext(Object value) {

    }

    @Override
    public void onError(Throwable e) {
        fragment.hideProgressBar_();
    }

    @Override
    public void onComplete() {
        fragment.savedFilePath = paths[0];
        fragment.hideProgressBar_();
        // Falls back to an empty string when the sample item, its image or the image text is
        // missing.
        String sampleImg = fragment.sampleCardItem != null &&
                        fragment.sampleCardItem.getSampleImg() != null && !fragment.
                        sampleCardItem.getSampleImg().isEmpty() ?
                        fragment.sampleCardItem.getSampleImg() : "";

        if (fragment.cardItem != null) {
            fragment.cardItem.setSaveFilePath(fragment.savedFilePath);
        }
        // Any failure while resolving or tagging is printed and swallowed, so the sample image and
        // next-page steps below still run.
        try {
            final boolean isActivityValid = ActivityUtils.isActivityValid(fragment.hostActivity);

            if (isActivityValid && fragment.isAdded()) {
                String filePath = null;
                // A content URI is resolved to a filesystem path through the MediaStore DATA
                // column; a cursor with no rows leaves filePath null, so EXIF writing is skipped.
                if (fragment.savedFilePath.startsWith("content://")) {
                    ContentResolver cr = fragment.hostActivity.getContentResolver();
                    if (cr != null) {
                        Cursor cursor = cr.query(Uri.parse(fragment
                                .savedFilePath), new String[]
                                {MediaStore.MediaColumns.DATA}, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    filePath = cursor.getString(0);
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                } else {
                    filePath = fragment.savedFilePath;
                }
                if (filePath != null && !filePath.isEmpty()) {

                    final ExifReader exifReader = new ExifReader(filePath);
                    exifReader.setAttribute(ExifInterface.TAG_MAKE,
                            fragment.getString(R.string.app_name));
                    exifReader.saveAttributes();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        fragment.setSampleImage(sampleImg);
        // The callback is cast to EditorHost, so any non-null callback must implement it.
        if (fragment.callback != null) {
            ((EditorHost) fragment.callback).loadNextPage();
        }
    }

    @Override
    public void onSubscribe(ea0 d) {

    }
}
