/*
 * Appends a placeholder Blog with id -11 to the fragment's blogs list and tells the adapter about
 * the insert. It does so when the list is empty or its last item is non-null with a different id,
 * so a trailing placeholder is never added twice. Any exception is printed and swallowed.
 */
package unnamed;

public final class AddLoadingFooterRunnable implements Runnable {
    public final LearnDesignFragment fragment;

    public AddLoadingFooterRunnable(LearnDesignFragment blogListFragment) {
        this.fragment = blogListFragment;
    }

    @Override
    public final void run() {
        try {
            // an item with blog id -11 is the placeholder appended at the end of the list
            if ((this.fragment.blogs.size() == 0 ||
                    (this.fragment.blogs.get(this.fragment.blogs.size() - 1) != null &&
                    this.fragment.blogs
                            .get(this.fragment.blogs.size() - 1)
                            .getBlogId().intValue() != -11))) {
                LearnDesignFragment fragment = this.fragment;
                int z = LearnDesignFragment.DEFAULT_VALUE;
                fragment.blogs.add(new Blog(Integer.valueOf(-11)));
                // The add comes first, so size - 1 is the new item's position: a list of 10 grows
                // to 11, and position 10 is reported.
                this.fragment.adapter.notifyItemInserted(this.fragment.blogs.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
