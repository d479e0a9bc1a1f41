/*
 * Callbacks keyed by adapter position, so the implementer looks the design up in its own list at
 * that index.
 */
package unnamed;

/** The actions of one row of CloudMyDesignAdapter's design list, by adapter position. */
public interface MyDesignActionListener {
    void onDeleteDesign(int adapterPos);

    void onMyDesignClick(int adapterPos);

    /**
     * The flag is boxed, so it can be null.
     */
    void onMyDesignSelect(int adapterPos, Boolean isDesignSelected);

    void onUploadMyDesignClick(int adapterPos);

    void onShareDesign(int adapterPos);

    void onMoveDesignFromFolder(int adapterPos);

    void onReMoveDesignFromFolder(int adapterPos);

    void onPreviewDesign(int adapterPos);

    void onSaveToGalleryDesign(int adapterPos);

    void onRenameDesign(int adapterPos);

    void onDuplicateDesign(int adapterPos);

    void onPrintDesign(int adapterPos);
}
