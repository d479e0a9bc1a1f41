package unnamed;

/**
 * What a folder row of the folder list reports: the add-folder row, a folder picked, and a
 * folder's menu actions.
 */
public interface FolderListener {
    void onAddDesignToFolder(int position);

    void onAddMyFolder();

    void onDeleteFolder(int position);

    void onRenameFolder(int position);

    void onMyFolderClick(int position);

    void onMyFolderSelect(int position, Boolean isChecked);
}
