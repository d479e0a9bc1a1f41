/*
 * Holds only a reference to a PageEditorDialog, set once at construction.
 */
package unnamed;

public final class ProviderListener {
    public final PageEditorDialog owner;

    public ProviderListener(PageEditorDialog pageEditorDialog) {
        this.owner = pageEditorDialog;
    }
}
