package unnamed;

/** The search screens' tag list: a tag, a suggestion or a recent keyword tapped, a recent keyword deleted, the next tag page. */
public interface TagListener {
    void onTagItemClick(int position, String tag);

    void onSuggestionClick(String suggestion);

    void onDeleteRecentKeyword(String keyword);

    void onLoadMoreTag(int page, Boolean more);
}
