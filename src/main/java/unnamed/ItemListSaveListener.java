package unnamed;

/**
 * AddItemBottomSheet's save listener: Save writes the edited item into this fragment's list.
 */
public final class ItemListSaveListener implements AddItemBottomSheet.SaveListener {
    public final ItemListFragment fragment;

    public ItemListSaveListener(ItemListFragment fragment) {
        this.fragment = fragment;
    }
}
