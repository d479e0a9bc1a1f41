package unnamed;

/** Told by BlogAdapter whether its filtered list is empty, and which blog was picked. */
public interface ItemCheckListener {
    void onItemChecked(int index, Boolean isEmpty);

    void onItemSelected(int position, String type);

    void openBlog(int blogId, String blogTitle);
}
