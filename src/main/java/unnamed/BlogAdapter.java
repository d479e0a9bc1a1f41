/*
 * Two view types share one list, held by reference rather than copied. A scroll listener asks
 * loadMoreListener for more only once per request by setting isLoading. This adapter never clears
 * isLoading, updates hasNextPage or advances nextPage, so the caller must do all three after each
 * load, or paging stops.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;

/**
 * The learn-design list: shows filteredBlogs (the fragment's blogs list), a loading row for a null
 * entry or blog id -11, and asks loadMoreListener for page nextPage when the list is scrolled to
 * its end. allBlogs keeps every loaded blog for the search filter.
 */
public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_BLOG = 0;
    private static final int TYPE_LOADING = 1;

    public final ArrayList<Blog> filteredBlogs;
    public final ArrayList<Blog> allBlogs = new ArrayList<>();
    public final ImageLoader imageLoader;
    public String searchText = "";
    public ItemCheckListener itemCheckListener;
    public BlogItemClickListener itemClickListener;
    public LoadMoreCallback2 loadMoreListener;
    public boolean isLoading;
    public boolean hasNextPage;
    /**
     * Paging starts at page 1. hasNextPage starts false, so nothing loads until the caller sets
     * it.
     */
    public int nextPage = 1;

    public BlogAdapter(RecyclerView recyclerView, ImageLoader imageLoader, ArrayList<Blog> blogs) {
        this.imageLoader = imageLoader;
        // The fragment and the adapter share this list, so the fragment's changes appear after it
        // calls a notify method.
        this.filteredBlogs = blogs;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Only downward scrolls (dy > 0) under a LinearLayoutManager can load, and only
                // with no load in flight and a next page available.
                if (dy <= 0 || !(manager instanceof LinearLayoutManager) || isLoading || !hasNextPage) {
                    return;
                }
                // With 20 rows, seeing position 19 requests page nextPage. isLoading is set before
                // the call so that later scroll events do not request the same page again.
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                if (last >= getItemCount() - 1 && loadMoreListener != null) {
                    isLoading = true;
                    loadMoreListener.onLoadMore(nextPage, hasNextPage);
                }
            }
        });
    }

    public TitleHolder getTitleHolder(String title) {
        return new TitleHolder(title);
    }

    @Override
    public int getItemViewType(int position) {
        Blog blog = filteredBlogs.get(position);
        // A null entry, or a Blog with id -11, becomes the loading row. The id is null-checked
        // before unboxing.
        return blog == null || (blog.getBlogId() != null && blog.getBlogId() == -11) ? TYPE_LOADING : TYPE_BLOG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // The loading row needs no fields. onBindViewHolder returns early for it because it is
            // not a BlogHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.view_loading_item, parent, false)) { };
        }
        return new BlogHolder(inflater.inflate(R.layout.card_learn_design, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BlogHolder)) {
            return;
        }
        final Blog blog = filteredBlogs.get(position);
        BlogHolder blogHolder = (BlogHolder) holder;
        // The text shown is the TitleHolder's getTextValue, not the raw title.
        blogHolder.title.setText(getTitleHolder(blog.getTitle()).getTextValue());
        if (imageLoader != null && blog.getCompressedImg() != null) {
            imageLoader.loadImage(blogHolder.image, blog.getCompressedImg(), null);
        }
        // The click listener is set again on every bind, so a recycled row opens the blog it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBlogClick(blog);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredBlogs.size();
    }

    /**
     * Holds the image and title views found once per inflated card.
     */
    static final class BlogHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        BlogHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgBlog);
            title = view.findViewById(R.id.txtBlogTitle);
        }
    }
}
