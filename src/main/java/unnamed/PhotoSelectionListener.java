package unnamed;

/** The uploads screen as the photo picker's receiver: the picked images go to MyUploadsFragment. */
public final class PhotoSelectionListener {
    public final MyUploadsFragment fragment;

    public PhotoSelectionListener(MyUploadsFragment fragment) {
        this.fragment = fragment;
    }
}
