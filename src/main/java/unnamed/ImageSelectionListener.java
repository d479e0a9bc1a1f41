package unnamed;

/**
 * Told when an image is chosen for editing, or when the path of the image being edited changes.
 */
public interface ImageSelectionListener {
    void onImageSelected(String path);

    void onPathChanged(String path);
}
