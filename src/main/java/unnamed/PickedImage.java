package unnamed;

/** An image chosen in the system picker: path is the app's own copy, originalPath the address it was picked from. */
public class PickedImage {
    public String path;
    public String originalPath;

    public PickedImage(String path, String originalPath) {
        this.path = path;
        this.originalPath = originalPath;
    }
}
