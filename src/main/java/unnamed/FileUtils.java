package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Paths and addresses of the images and fonts a design uses: whether a path is a web address or
 * one of the app's bundled assets, its file name and extension, and local file operations.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** A path inside the app's own assets (file:///android_asset/...). */
    public static boolean isBundleUrl(String path) {
        return path != null && path.contains("android_asset");
    }

    /** A texture or background the app ships with (a bundled asset or a bare asset name). */
    public static boolean isDefaultResource(String path) {
        return path != null && (isBundleUrl(path) || (!isUrl(path) && !path.contains("/")));
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static boolean isImageFile(String path) {
        return AppFileManager.isImageFile(path);
    }

    public static File getFile(String path) {
        return new File(path.replace("file://", ""));
    }

    public static boolean exists(String path) {
        return AppFileManager.exists(path);
    }

    public static boolean delete(String path) {
        return AppFileManager.delete(path);
    }

    public static String toFileUri(String path) {
        return ActivityUtils.toFileUrl(path);
    }

    public static String toFileUriString(String path) {
        return toFileUri(path);
    }

    /** The folder of that name inside the app's folder, made when missing. */
    public static String getFolderPath(Context context, String folder) {
        return AppFileManager.createDirectory(new AppFileManager(context).getRootPath() + File.separator + folder);
    }

    public static String getFolderPath(String folder, Context context) {
        return getFolderPath(context, folder);
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return uri != null && "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return uri != null && "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return uri != null && "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * The file path behind a file or content address: an external-storage document's path, else the
     * media row's _data column; null when the provider gives none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri contentUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if (isExternalStorageDocument(uri) && split.length > 1) {
                // Any other volume (an SD card) is mounted under /storage/<its id>.
                return ("primary".equalsIgnoreCase(split[0]) ? Environment.getExternalStorageDirectory().getPath() : "/storage/" + split[0]) + File.separator + split[1];
            }
            if (isMediaDocument(uri) && split.length > 1) {
                contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        try (Cursor cursor = context.getContentResolver().query(contentUri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("_data");
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A file name that no earlier save has used: the prefix, an underscore and the time. */
    public static String generateFileName(String prefix) {
        return prefix + "_" + ActivityUtils.getTimestamp();
    }

    /**
     * Writes the bitmap into the app's folder of that name as fileName plus the format's extension,
     * and returns the file's path, or null when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder, String fileName, Bitmap.CompressFormat format) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(getFolderPath(context, folder), fileName + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies a file or content address (from) to a file path or file address (to); false when
     * either side can't be opened or written.
     */
    public static boolean copyFile(Context context, String from, String to) {
        if (context == null || from == null || to == null) {
            return false;
        }
        String target = to.startsWith("file:") ? Uri.parse(to).getPath() : to;
        try (java.io.InputStream in = context.getContentResolver().openInputStream(Uri.parse(from.startsWith("/") ? "file://" + from : from));
             FileOutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
