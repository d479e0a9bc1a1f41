/*
 * Declares callbacks for selecting an rt3 item, clearing the selection, and deleting by string id.
 */
package unnamed;

public interface ItemActionListener {
    void onSelected(rt3 item);

    void onCleared();

    void delete(String id);
}
