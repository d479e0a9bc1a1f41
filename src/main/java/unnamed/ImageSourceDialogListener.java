/*
 * Handles a choice in an image-source dialog for an EditorFragment. It sets the fragment's picker
 * and source modes, then item 0 records a camera action and opens the camera, and item 1 records a
 * gallery action and opens the gallery.
 */
package unnamed;

import android.content.DialogInterface;

import com.ui.editor.fragment.EditorFragment;

public final class ImageSourceDialogListener implements DialogCallback {
    public final EditorFragment fragment;

    public ImageSourceDialogListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, int i, Object obj) {
        // Both modes are set before the switch, so any other index changes them and does nothing
        // else.
        this.fragment.pickerMode = 2;
        this.fragment.sourceMode = 1;
        switch (i) {
            case 0:
                this.fragment.imageSource = ImageAction.ADD_NEW_CAMERA_IMAGE;
                this.fragment.openCamera();
                return;
            case 1:
                this.fragment.imageSource = ImageAction.ADD_NEW_GALLERY_IMAGE;
                this.fragment.openGallery();
                return;
            default:
                return;
        }
    }
}
