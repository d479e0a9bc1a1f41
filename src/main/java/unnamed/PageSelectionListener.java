/*
 * Callback pair: onChange receives a page change model, and setIndex receives a position.
 */
package unnamed;

public interface PageSelectionListener {
    void onChange(PageChanges.ChangeModel changeModel);

    void setIndex(int arrayPos);
}
