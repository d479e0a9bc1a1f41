/*
 * Opens a blog only when it has an id and a title, so null entries and title-less loading rows are
 * ignored. The title passes through TitleHolder's getTextValue first.
 */
package unnamed;

/** Opens a tapped blog of the learn-design list. */
public final class BlogItemClickListener {
    public final LearnDesignFragment fragment;

    public BlogItemClickListener(LearnDesignFragment fragment) {
        this.fragment = fragment;
    }

    public void onBlogClick(Blog blog) {
        if (blog != null && blog.getBlogId() != null && blog.getTitle() != null) {
            fragment.openBlog(blog.getBlogId(), new TitleHolder(blog.getTitle()).getTextValue());
        }
    }
}
