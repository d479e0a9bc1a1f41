/*
 * Receives ImagePickerBuilder's outcome for MyUploadsFragment. onFilesReady turns each existing
 * file into a MyUpload record, inserts it through the repository's content resolver, and adds the
 * batch to both the cached list and the shown list. onFailure and onNoImages hide the progress bar
 * and show a snackbar message. Every method first checks that the host is valid and the fragment
 * is still added, because scaling ends asynchronously.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;

import com.bg.brochuremaker.R;
import com.core.database.providers.BusinessCardContentProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * MyUploadsFragment's side of ImagePickerBuilder: the scaled images are stored as uploads waiting
 * on this device (status 0) and shown after the add button; a failure or an empty pick shows
 * its message.
 */
public final class ImagePickerCallback implements ImagePickerBuilder.Listener {
    public final MyUploadsFragment fragment;

    public ImagePickerCallback(MyUploadsFragment fragment) {
        this.fragment = fragment;
    }

    public void onFilesReady(ArrayList<File> files) {
        MyUploadsFragment fragment = this.fragment;
        if (!ActivityUtils.isValidContext(fragment.hostActivity) || !fragment.isAdded()) {
            return;
        }
        fragment.hideProgressBar_();
        if (files == null || files.isEmpty()) {
            onNoImages();
            return;
        }
        UploadRepository repository = fragment.getLocalDb();
        ArrayList<MyUpload> added = new ArrayList<>();
        for (File file : files) {
            // A missing file is skipped rather than failing the batch; if every file is skipped,
            // onNoImages reports it below.
            if (file == null || !file.exists()) {
                continue;
            }
            MyUpload upload = new MyUpload();
            upload.setOriginalImg(file.getAbsolutePath());
            // The local scaled file stands in for the original and for both thumbnails, since
            // there is no server copy yet.
            upload.setLocalWebpThumbnailImg(file.getAbsolutePath());
            upload.setWebpThumbnailImg(file.getAbsolutePath());
            // One timestamp is used for both fields, so created and updated match exactly.
            String time = DatabaseUtil.getCurrentDateTime();
            upload.setCreatedAt(time);
            upload.setUpdatedAt(time);
            upload.setOriginalSize(file.length());
            upload.setCurrentResStatus(0);
            upload.setResourceName(FileUtils.getFileName(file.getAbsolutePath()));
            // Without a resolver the upload is still shown, but it has no database row and keeps
            // its default id.
            if (repository.contentResolver != null) {
                Uri row = repository.contentResolver.insert(BusinessCardContentProvider.UPLOADS_URI, UploadRepository.toContentValues(upload));
                if (row != null) {
                    // The new row's id is read from the end of the returned URI.
                    upload.setId((int) ContentUris.parseId(row));
                }
                repository.contentResolver.notifyChange(BusinessCardContentProvider.UPLOADS_URI, null);
            }
            added.add(upload);
        }
        if (added.isEmpty()) {
            onNoImages();
            return;
        }
        if (fragment.cachedItems != null) {
            // Prepended so the newest picks come first in the cache.
            fragment.cachedItems.addAll(0, added);
        }
        if (fragment.items != null && fragment.uploadsAdapter != null) {
            fragment.addAddButton();
            // Insertion starts at index 1, after the add button; three files fill positions 1 to
            // 3, matching notifyItemRangeInserted(1, 3).
            fragment.items.addAll(1, added);
            fragment.uploadsAdapter.notifyItemRangeInserted(1, added.size());
        }
        // Runs after both lists change, so it sees the added items.
        fragment.updateEmptyView();
    }

    public void onFailure() {
        if (ActivityUtils.isValidContext(this.fragment.hostActivity) && this.fragment.isAdded()) {
            this.fragment.hideProgressBar_();
            this.fragment.showSnackBar(this.fragment.hostActivity.getResources().getString(R.string.err_img_too_large));
        }
    }

    public void onNoImages() {
        if (ActivityUtils.isValidContext(this.fragment.hostActivity) && this.fragment.isAdded()) {
            this.fragment.hideProgressBar_();
            this.fragment.showSnackBar(this.fragment.hostActivity.getResources().getString(R.string.failed_to_choose_img));
        }
    }
}
