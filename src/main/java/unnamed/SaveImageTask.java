/*
 * Saves an edited bitmap as a PNG or JPEG picture in the shared Pictures folder, then copies it as
 * the current template item's sample image and stores an optional watermark bitmap for the success
 * screen. On API 29 and later the image goes through MediaStore as a pending row that is published
 * only after the bytes are written; on older versions it is written as a file and registered with
 * the media scanner. The fragment supplies the format, host activity, template id and current
 * item. The saved location is handed back through index 0 of the caller's result array, and call
 * always returns Boolean.TRUE, so an empty string in result[0] is the only sign that nothing was
 * saved.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.BusinessCardApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Callable saving the edited bitmap to the gallery, copying it as the
 * template's sample image and storing the watermark bitmap for the success screen.
 */
public final class SaveImageTask implements Callable {

    /**
     * Source of selectedFormat, hostActivity, templateId and the current editor item; call reads
     * these and does not write to the fragment itself beyond setting the item's sample image.
     */
    public final EditorFragment fragment;
    /**
     * Output slot: call writes the saved path or URI string, or an empty string, into index 0.
     */
    public final String[] result;
    public final Bitmap bitmap;
    /**
     * Optional; when null, no watermark file is written.
     */
    public final Bitmap watermarkBitmap;
    /**
     * Used only as part of the sample image name, after "_p_".
     */
    public final int highResMode;

    public SaveImageTask(
            EditorFragment fragment,
            String[] result,
            Bitmap bitmap,
            Bitmap watermarkBitmap,
            int highResMode) {
        this.fragment = fragment;
        this.result = result;
        this.bitmap = bitmap;
        this.watermarkBitmap = watermarkBitmap;
        this.highResMode = highResMode;
    }

    @Override
    public final Object call() {
        EditorFragment fragment = this.fragment;
        String[] result = this.result;
        Bitmap bitmap = this.bitmap;
        Bitmap watermarkBitmap = this.watermarkBitmap;
        int highResMode = this.highResMode;

        // The same base name is used by both format branches; the extension is added per branch.
        String imageName = BusinessCardApplication.PREFIX_SAVED_IMG + ActivityUtils.getUniqueSuffix();
        // Stays empty unless a branch finishes writing the image, and the copy and watermark steps
        // below run only when it is non-empty.
        String path = "";
        // Format 2 writes PNG and format 1 writes JPEG; any other value skips saving, so result[0]
        // ends up empty.
        if (fragment.selectedFormat == 2) {
            Activity activity = fragment.hostActivity;
            String rootFolder = BusinessCardApplication.ROOT_FOLDER;
            Bitmap.CompressFormat png = Bitmap.CompressFormat.PNG;
            String simpleName = EditorFragment.class.getSimpleName();
            int sdkInt = Build.VERSION.SDK_INT;
            // If the activity fails this check, nothing is written and path stays empty.
            if (ActivityUtils.isValidContext(activity)) {
                Uri uri = null;
                // Android 10 (API 29) added the relative_path and is_pending MediaStore columns
                // and getExternalVolumeNames, so older versions use the direct file path below.
                if (sdkInt >= 29) {
                    if (ActivityUtils.isValidContext(activity)) {
                        ContentValues contentValues = new ContentValues();
                        // The display name carries the extension, for example the generated name
                        // plus ".png", while relative_path places it under Pictures/<root folder>.
                        contentValues.put("_display_name", imageName.concat(".png"));
                        contentValues.put(
                                "relative_path",
                                Environment.DIRECTORY_PICTURES
                                        .concat(File.separator)
                                        .concat(rootFolder));
                        contentValues.put("mime_type", "image/png");
                        // getByteCount is the in-memory pixel size, for example 1000×600 at 4
                        // bytes per pixel gives 2,400,000, not the PNG's compressed length.
                        contentValues.put("_size", Integer.valueOf(bitmap.getByteCount()));
                        contentValues.put("width", Integer.valueOf(bitmap.getWidth()));
                        contentValues.put("height", Integer.valueOf(bitmap.getHeight()));
                        // A pending row stays hidden from other apps until is_pending is set back
                        // to 0 after the write.
                        contentValues.put("is_pending", 1);
                        ContentResolver contentResolver = activity.getContentResolver();
                        Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(activity);
                        // A null or empty volume set leaves uri null, so nothing is inserted and
                        // path stays empty.
                        if (externalVolumeNames != null && !externalVolumeNames.isEmpty()) {
                            ArrayList<String> arrayList = new ArrayList<>(externalVolumeNames);
                            if (arrayList.size() > 0) {
                                String volumeName;
                                // Volume preference: "external_primary", then "external", then the
                                // first name in the copied set, whose order comes from the set's
                                // iteration order.
                                if (arrayList.contains("external_primary")) {
                                    volumeName = "external_primary";
                                } else if (arrayList.contains("external")) {
                                    volumeName = "external";
                                } else {
                                    volumeName = arrayList.get(0);
                                }
                                Uri contentUri = (volumeName == null || volumeName.isEmpty())
                                        ? null
                                        : MediaStore.Images.Media.getContentUri(volumeName);
                                if (contentResolver != null && contentUri != null) {
                                    String authority = contentUri.getAuthority();
                                    // A URI without an authority or with a non-content scheme is
                                    // reported to Crashlytics as a Throwable and the insert is
                                    // skipped, leaving uri null.
                                    if (authority == null || authority.isEmpty()) {
                                        String errorMessage = ActivityUtils.buildUriErrorMessage(simpleName, contentUri, contentValues, "Uri hasn't Authenticate.");
                                        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                                        if (firebaseCrashlytics != null) {
                                            firebaseCrashlytics.recordException(new Throwable(errorMessage));
                                        }
                                    } else {
                                        String scheme = contentUri.getScheme();
                                        if (!"content".equals(scheme)) {
                                            String errorMessage2 = ActivityUtils.buildUriErrorMessage(simpleName, contentUri, contentValues, "Scheme is not valid : ".concat(String.valueOf(scheme)));
                                            FirebaseCrashlytics firebaseCrashlytics2 = FirebaseCrashlytics.getInstance();
                                            if (firebaseCrashlytics2 != null) {
                                                firebaseCrashlytics2.recordException(new Throwable(errorMessage2));
                                            }
                                        } else {
                                            // insert returns the new row's URI, or null, in which
                                            // case no stream is opened and path stays empty.
                                            uri = contentResolver.insert(contentUri, contentValues);
                                            if (uri != null) {
                                                // A failed write deletes the pending row and nulls
                                                // uri, so the publish step below is skipped for that
                                                // row.
                                                try (OutputStream openOutputStream = contentResolver.openOutputStream(uri)) {
                                                    if (openOutputStream != null) {
                                                        bitmap.compress(png, 100, openOutputStream);
                                                        openOutputStream.flush();
                                                        openOutputStream.close();
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    e.getMessage();
                                                    contentResolver.delete(uri, null, null);
                                                    uri = null;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The values are cleared so the update touches only is_pending. A
                                // failed write has already deleted the row and cleared uri, so
                                // only a fully written image is published.
                                contentValues.clear();
                                contentValues.put("is_pending", 0);
                                if (contentResolver != null && uri != null) {
                                    contentResolver.update(uri, contentValues, null, null);
                                    uri.toString();
                                }
                                if (uri != null) {
                                    path = uri.toString();
                                }
                            }
                        }
                    }
                } else {
                    // The directory Pictures/<root folder> is created through AppFileManager,
                    // whose returned path string is joined with the separator and "<name>.png".
                    File file = new File(AppFileManager.createDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), rootFolder).getPath()).concat(File.separator).concat(imageName.concat(".png")));
                    // Any file already at this path is removed before the new stream is opened.
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        bitmap.compress(png, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        file.getAbsolutePath();
                        // The scan registers the new file so it appears in the gallery;
                        // MediaScanCompletionListener receives the scan result.
                        MediaScannerConnection.scanFile(activity,
                                new String[]{file.getAbsolutePath()}, null,
                                new MediaScanCompletionListener());
                        path = file.getAbsolutePath();
                    } catch (Throwable th) {
                        file.delete();
                        th.printStackTrace();
                        th.getMessage();
                    }
                }
            }
        } else if (fragment.selectedFormat == 1) {
            Activity activity2 = fragment.hostActivity;
            String rootFolder2 = BusinessCardApplication.ROOT_FOLDER;
            Bitmap.CompressFormat jpeg = Bitmap.CompressFormat.JPEG;
            String simpleName = EditorFragment.class.getSimpleName();
            int sdkInt2 = Build.VERSION.SDK_INT;
            if (ActivityUtils.isValidContext(activity2)) {
                Uri uri = null;
                // Same version split as the PNG branch: MediaStore pending row on API 29 and
                // later, direct file otherwise.
                if (sdkInt2 >= 29) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", imageName.concat(".jpeg"));
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + rootFolder2);
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("_size", Integer.valueOf(bitmap.getByteCount()));
                    contentValues.put("width", Integer.valueOf(bitmap.getWidth()));
                    contentValues.put("height", Integer.valueOf(bitmap.getHeight()));
                    contentValues.put("is_pending", 1);
                    ContentResolver contentResolver2 = activity2.getContentResolver();
                    // Volume selection follows the same preference as the PNG branch:
                    // "external_primary", then "external", then the first listed name.
                    Set<String> externalVolumeNames2 = MediaStore.getExternalVolumeNames(activity2);
                    if (externalVolumeNames2 != null && !externalVolumeNames2.isEmpty()) {
                        ArrayList<String> arrayList2 = new ArrayList<>(externalVolumeNames2);
                        if (arrayList2.size() > 0) {
                            String volumeName2;
                            if (arrayList2.contains("external_primary")) {
                                volumeName2 = "external_primary";
                            } else if (arrayList2.contains("external")) {
                                volumeName2 = "external";
                            } else {
                                volumeName2 = arrayList2.get(0);
                            }
                            Uri contentUri2 = (volumeName2 == null || volumeName2.isEmpty())
                                    ? null
                                    : MediaStore.Images.Media.getContentUri(volumeName2);
                            if (contentResolver2 != null && contentUri2 != null) {
                                String authority2 = contentUri2.getAuthority();
                                if (authority2 == null || authority2.isEmpty()) {
                                    String errorMessage3 = ActivityUtils.buildUriErrorMessage(simpleName, contentUri2, contentValues, "Uri hasn't Authenticate.");
                                    FirebaseCrashlytics firebaseCrashlytics3 = FirebaseCrashlytics.getInstance();
                                    if (firebaseCrashlytics3 != null) {
                                        firebaseCrashlytics3.recordException(new Throwable(errorMessage3));
                                    }
                                } else {
                                    String scheme2 = contentUri2.getScheme();
                                    if (!"content".equals(scheme2)) {
                                        String errorMessage4 = ActivityUtils.buildUriErrorMessage(simpleName, contentUri2, contentValues, "Scheme is not valid : ".concat(String.valueOf(scheme2)));
                                        FirebaseCrashlytics firebaseCrashlytics4 = FirebaseCrashlytics.getInstance();
                                        if (firebaseCrashlytics4 != null) {
                                            firebaseCrashlytics4.recordException(new Throwable(errorMessage4));
                                        }
                                    } else {
                                        // The row is inserted with is_pending 1 and published
                                        // below only if the write did not fail.
                                        uri = contentResolver2.insert(contentUri2, contentValues);
                                        if (uri != null) {
                                            try (OutputStream openOutputStream2 = contentResolver2.openOutputStream(uri)) {
                                                if (openOutputStream2 != null) {
                                                    bitmap.compress(jpeg, 100, openOutputStream2);
                                                    openOutputStream2.flush();
                                                    openOutputStream2.close();
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                e.getMessage();
                                                contentResolver2.delete(uri, null, null);
                                                uri = null;
                                            }
                                        }
                                    }
                                }
                            }
                            // Clearing first means the update changes only is_pending; uri is null
                            // here if the write failed and the row was deleted.
                            contentValues.clear();
                            contentValues.put("is_pending", 0);
                            if (contentResolver2 != null && uri != null) {
                                contentResolver2.update(uri, contentValues, null, null);
                                uri.toString();
                            }
                            if (uri != null) {
                                path = uri.toString();
                            }
                        }
                    }
                } else {
                    File file2 = new File(AppFileManager.createDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), rootFolder2).getPath()).concat(File.separator).concat(imageName.concat(".jpeg")));
                    if (file2.exists()) {
                        file2.exists();
                        file2.delete();
                    }
                    try (FileOutputStream fileOutputStream2 = new FileOutputStream(file2)) {
                        // The JPEG is compressed into memory rather than straight to the file so
                        // bytes 13 to 17 can be overwritten before writing; the API 29 path writes
                        // without this change.
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(jpeg, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        // Patch the JFIF header bytes (density units and X/Y density)
                        byteArray[13] = 1;
                        byteArray[14] = 1;
                        byteArray[15] = 44;
                        byteArray[16] = 1;
                        byteArray[17] = 44;
                        fileOutputStream2.write(byteArray);
                        fileOutputStream2.close();
                        file2.getAbsolutePath();
                        MediaScannerConnection.scanFile(activity2,
                                new String[]{file2.getAbsolutePath()}, null,
                                new MediaScanCompletionListener());
                        path = file2.getAbsolutePath();
                    } catch (Throwable th2) {
                        file2.delete();
                        th2.printStackTrace();
                        th2.getMessage();
                    }
                }
            }
        }
        // Sample and watermark work needs a saved path, a usable host activity, an attached
        // fragment and a current item; otherwise path is reset.
        if (path != null && !path.isEmpty()
                && ActivityUtils.isValidContext(fragment.hostActivity)
                && fragment.isAdded() && fragment.getCurrentEditorFragment().currentJsonItem != null) {
            String rootFolder3 = BusinessCardApplication.ROOT_FOLDER;
            String rootFolderPath = FileUtils.getFolderPath(fragment.hostActivity, rootFolder3);
            // The base is "sample_image_<templateId>_p_<highResMode>", for example
            // "sample_image_42_p_1" for template 42 and mode 1, passed through getSetDocument with
            // "_" before the current millisecond time is appended.
            String sampleName = CommonUtils2.getSetDocument(
                    new StringBuilder("sample_image_").append(fragment.templateId).append("_p_").append(highResMode).toString(),
                    "_").append(System.currentTimeMillis()).toString();
            // Extension follows selectedFormat: ".png" for 2, ".jpeg" for anything else.
            String samplePath = rootFolderPath.concat(File.separator).concat(sampleName).concat(fragment.selectedFormat == 2 ? ".png" : ".jpeg");
            // A content URI from the API 29 path is passed unchanged, while a plain file path from
            // the older path is first turned into a file URI string.
            if (FileUtils.copyFile(fragment.hostActivity, path.startsWith("content://") ? path : FileUtils.toFileUriString(path), FileUtils.toFileUriString(samplePath))) {
                // On success the item stores the file URI form; on failure samplePath becomes
                // empty and setSampleImg is skipped below.
                samplePath = FileUtils.toFileUriString(samplePath);
            } else {
                samplePath = "";
            }
            if (fragment.selectedFormat == 2) {
                if (watermarkBitmap != null) {
                    String replaceFirst = samplePath.replaceFirst("[.][^.]+$", "");
                    String fileName = FileUtils.getFileName(replaceFirst);
                    if (ActivityUtils.isValidContext(fragment.hostActivity)) {
                        FileUtils.toFileUriString(FileUtils.saveBitmap(fragment.hostActivity, watermarkBitmap, BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK, fileName, Bitmap.CompressFormat.PNG));
                    }
                }
            } else if (fragment.selectedFormat == 1 && watermarkBitmap != null) {
                // Same stripping as the PNG case; when the copy failed, samplePath is empty and so
                // is the string passed to getFileName.
                String replaceFirst2 = samplePath.replaceFirst("[.][^.]+$", "");
                String fileName2 = FileUtils.getFileName(replaceFirst2);
                if (ActivityUtils.isValidContext(fragment.hostActivity)) {
                    Activity activity = fragment.hostActivity;
                    String path2 = BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    // Stays null unless the watermark write completes.
                    String savedPath = null;
                    if (activity != null) {
                        // The JPEG watermark is written inline into the success-screen watermark
                        // folder as "<fileName>.jpeg", and any file already there is deleted
                        // first.
                        File file3 = new File(FileUtils.getFolderPath(activity, path2).concat(File.separator).concat(fileName2).concat(".jpeg"));
                        if (file3.exists()) {
                            file3.exists();
                            file3.delete();
                            file3.exists();
                        }
                        try (FileOutputStream fileOutputStream3 = new FileOutputStream(file3)) {
                            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                            // Like the gallery JPEG, the watermark is compressed into memory so
                            // bytes 13 to 17 can be set to the same values before the file is
                            // written.
                            watermarkBitmap.compress(format, 100, byteArrayOutputStream2);
                            byte[] byteArray2 = byteArrayOutputStream2.toByteArray();
                            byteArray2[13] = 1;
                            byteArray2[14] = 1;
                            byteArray2[15] = 44;
                            byteArray2[16] = 1;
                            byteArray2[17] = 44;
                            fileOutputStream3.write(byteArray2);
                            fileOutputStream3.close();
                            file3.getAbsolutePath();
                            MediaScannerConnection.scanFile(activity,
                                    new String[]{file3.getAbsolutePath()}, null,
                                    new MediaScanCompletionListener());
                            savedPath = file3.getAbsolutePath();
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                            th3.getMessage();
                            savedPath = null;
                        }
                    }
                    FileUtils.toFileUriString(savedPath);
                }
            }
            // The current item is checked again because it is fetched anew from the fragment, and
            // an empty samplePath means the copy failed.
            if (fragment.getCurrentEditorFragment().currentJsonItem != null && samplePath != null && !samplePath.isEmpty()) {
                fragment.getCurrentEditorFragment().currentJsonItem.setSampleImg(samplePath);
            }
        } else {
            // Even when the gallery save succeeded, result[0] reports an empty string if the
            // fragment or its item is no longer usable.
            path = "";
        }

        // The caller gets the outcome through result[0], since the return value carries no
        // information.
        result[0] = path;
        return Boolean.TRUE;
    }
}
