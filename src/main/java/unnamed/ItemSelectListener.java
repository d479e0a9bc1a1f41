package unnamed;

/** Told by the list adapters which item was tapped (by its object or its name) or checked. */
public interface ItemSelectListener {
    void onItemClick(int position, Object item);

    void onItemClick(int position, String item);

    void onItemChecked(int position, Boolean checked);
}
