/*
 * Wraps one image pick for an activity or a fragment: launch sends the picker intent, and the
 * caller later passes the returned Intent to handleActivityResult. That method gathers the chosen
 * URIs on the calling thread, then a new thread copies each into folderName under the external
 * files directory, or the internal one when that is unavailable, and reports through listener.
 * Listener calls therefore come off the main thread, so a listener that touches views has to move
 * back to it.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system picker (request code 3111) and copies each into the app's files
 * folder named by setFolderName, then hands the copies to listener from a worker thread.
 */
public class ActivityRequest {
    public static final int REQUEST_CODE = 3111;
    public final Activity activity;
    public final Fragment fragment;
    /**
     * Only the activity constructor takes a caller's code; the fragment constructor always uses
     * REQUEST_CODE, and the result must be matched against whichever was used.
     */
    public final int requestCode;
    public ImagePickListener listener;
    public boolean readExternalStoragePermission = true;
    public boolean useDocumentUI = true;
    public boolean allowMultiple;
    public String folderName = "Pictures";
    public boolean generateMetadata = true;
    public boolean generateThumbnails = true;

    public ActivityRequest(Activity activity, int requestCode) {
        this.activity = activity;
        this.fragment = null;
        this.requestCode = requestCode;
    }

    public ActivityRequest(Fragment fragment) {
        // getActivity is read once here; a fragment not yet attached leaves activity null, and
        // handleActivityResult then reports onError at once.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.requestCode = REQUEST_CODE;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /** Opens the picker: the document picker when useDocumentUI, else the gallery. */
    protected void launch() throws PermissionException {
        Intent intent = useDocumentUI ? new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE) : new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        try {
            if (fragment != null) fragment.startActivityForResult(intent, requestCode);
            else activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            throw new PermissionException(e);
        }
    }

    /** Copies the picked images and reports them, or reports onError when none could be read. */
    public void handleActivityResult(Intent data) {
        Context context = activity != null ? activity.getApplicationContext() : null;
        if (context == null || data == null) {
            if (listener != null) listener.onError();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Multiple picks arrive in ClipData while a single pick may come only through getData, so
        // ClipData is read first; no URI at all ends in onError from the thread.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(() -> {
            List<PickedImage> images = new ArrayList<>();
            // getExternalFilesDir returns null when external storage is unavailable, hence the
            // fallback to getFilesDir.
            File folder = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), folderName);
            folder.mkdirs();
            for (Uri uri : uris) {
                // The count of copies so far keeps names apart within one millisecond, giving
                // suffixes _0 and _1; a failed copy does not raise the count but is deleted first,
                // so the next copy may reuse its name.
                File copy = new File(folder, "IMG_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) {
                        copy.delete();
                        continue;
                    }
                    in.transferTo(out);
                    images.add(new PickedImage(copy.getAbsolutePath(), uri.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    copy.delete();
                }
            }
            if (listener == null) return;
            // onError comes only when no copy succeeded; when some picks fail, only the copied
            // ones are reported.
            if (images.isEmpty()) listener.onError();
            else listener.onImagesPicked(images);
        }).start();
    }
}
