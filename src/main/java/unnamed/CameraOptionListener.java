package unnamed;

import android.content.DialogInterface;

import com.ui.editor.fragment.EditorPageFragment;

/** The camera options of the page editor: row 0 captures an image, row 1 chooses one. */
public final class CameraOptionListener implements DialogCallback {
    public final EditorPageFragment editor;

    public CameraOptionListener(EditorPageFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, int which, Object result) {
        if (which == 0) {
            editor.openCamera();
        } else if (which == 1) {
            editor.openGallery();
        }
    }
}
