/*
 * Lets a fragment pick one file through the system picker and copies it into the app's cache.
 * pickFiles starts the picker with REQUEST_CODE, and the fragment must pass the returned Intent to
 * handleResult. handleResult does the copy on a new thread and reports to errorCallback from that
 * thread, so the callback must switch threads before touching views.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a file through the system picker for the fragment (request code 7555). The
 * fragment passes the result to handleResult, which copies the file into the app's cache and
 * reports it to errorCallback from a background thread.
 */
public class FilePicker {
    public static final int REQUEST_CODE = 7555;

    public final Fragment fragment;
    public FileChooserCallback errorCallback;

    public FilePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public void pickFiles() throws PermissionException {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // A device with no activity for ACTION_GET_CONTENT is reported as a
            // PermissionException.
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            throw new PermissionException(e);
        }
    }

    public void handleResult(Intent data) {
        // The application context is used on the worker thread; a fragment that is no longer
        // attached has no context, which ends in onError.
        final Context context = fragment.getContext() != null ? fragment.getContext().getApplicationContext() : null;
        final Uri uri = data != null ? data.getData() : null;
        // The callback is read once here, so a later change to errorCallback does not affect a
        // copy already running.
        final FileChooserCallback callback = errorCallback;
        if (context == null || uri == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        // The list handed over always has exactly one file; any failure while copying, including a
        // null stream, goes to onError instead.
        new Thread(() -> {
            try {
                PickedFile picked = copyToCache(context, uri);
                List<PickedFile> files = new ArrayList<>();
                files.add(picked);
                if (callback != null) {
                    callback.onFilesChosen(files);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError();
                }
            }
        }).start();
    }

    private static PickedFile copyToCache(Context context, Uri uri) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // The provider's display name is preferred because a content address often ends in an
        // opaque id.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (column >= 0) {
                    name = cursor.getString(column);
                }
            }
        }
        if (name == null || name.isEmpty()) {
            // Falls back to the address's last segment, or "picked_file" when there is none.
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "picked_file";
        }
        File dir = new File(context.getCacheDir(), "picked_files");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // getName drops any directory part of the name, so "a/b.pdf" is written as "b.pdf" inside
        // picked_files; a later pick with the same name overwrites it.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            // A provider that returns no stream fails the copy; the empty target has already been
            // created by then.
            if (in == null) {
                throw new PermissionException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        PickedFile picked = new PickedFile();
        picked.path = target.getAbsolutePath();
        picked.displayName = name;
        // The size is read from the copy on disk after the streams close.
        picked.size = target.length();
        return picked;
    }
}
