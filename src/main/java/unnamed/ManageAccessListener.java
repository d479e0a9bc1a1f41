package unnamed;

/** Told by ManageAccessDialog what the user chose for the picker's limited photo access. */
public interface ManageAccessListener {
    void requestStoragePermission();

    void openAppSettings();
}
