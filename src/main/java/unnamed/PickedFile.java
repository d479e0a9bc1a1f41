package unnamed;

/** A file the user picked, copied into the app's storage: its local path, shown name and size. */
public class PickedFile {
    public String path;
    public String displayName;
    public long size;
}
