/*
 * Opens Learn Design from the editor's settings and drives its blog list. It checks the first page
 * of twenty, the null loading row added while scrolling fetches more, and the search field's
 * filtering and empty view. A tapped post opens in its own host. A ProxySelector that throws makes
 * the post's first load fail; the real selector is then restored, and a tap on the error view
 * retries. The @After hook restores the selector and clears purchases.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.ui.activity.BaseFragmentActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import unnamed.BlogContentFragment;
import unnamed.LearnDesignFragment;

/**
 * Learn design: the blog list pages twenty posts a request from the API server replacement, shows a
 * loading row while the next page is fetched and filters by the search field; a tapped post opens
 * in BlogContentFragment (fragment host code 13), whose error view retries after a failed load.
 * The list opens from the editor's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnDesignTest {
    /**
     * Captured when the test instance is created, before the test replaces it, so networkBack can
     * put it back.
     */
    private final ProxySelector network = ProxySelector.getDefault();

    @After
    public void networkBack() {
        ProxySelector.setDefault(network);
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void pagesFiltersAndOpensPosts() throws Exception {
        BaseFragmentActivity settings = Jobs.settings(Jobs.openEditor(0).get());
        settings.findViewById(R.id.txtLearnDesign).performClick();
        // The settings row starts the host with screen 3.
        BaseFragmentActivity host = Jobs.next(settings, 3);
        LearnDesignFragment learn = (LearnDesignFragment) host.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = host.findViewById(R.id.list_learn_design);
        Jobs.waitFor(() -> learn.blogs.size() > 0);
        assertEquals(20, learn.blogs.size());
        // The first page is exactly twenty posts and reports that another page exists.
        assertTrue(learn.adapter.hasNextPage);
        // Scrolled to its end (a short list window, so twenty rows overflow it).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        // The 300-pixel window is far shorter than twenty rows, so this large scroll reaches the
        // end and triggers the next fetch.
        list.scrollBy(0, 100000);
        // The loading flag is set at once by the scroll itself.
        assertTrue(learn.adapter.isLoading);
        // Main-looper tasks run one at a time, at most 50, and stop as soon as the list grows.
        // This catches the placeholder before the fetched page replaces it.
        for (int i = 0; i < 50 && learn.blogs.size() == 20; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(21, learn.blogs.size());
        // The placeholder is a null entry at index 20.
        assertNull(learn.blogs.get(20));
        Jobs.waitFor(() -> learn.blogs.size() > 21 && learn.blogs.get(learn.blogs.size() - 1) != null);
        int all = learn.blogs.size();
        // Once the page arrives, the list is longer than twenty and the placeholder is gone.
        assertTrue(all > 20 && learn.blogs.indexOf(null) < 0);
        EditText search = host.findViewById(R.id.search_design);
        search.setText("TIP 2");
        // Matching ignores case, since the upper-case query finds titles written in lower case.
        assertEquals(3, learn.adapter.getItemCount()); // Layout tip 2, 20 and 21
        search.setText("nothing like this");
        // With no match, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, host.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        search.setText("");
        // Clearing the query brings back every loaded post.
        assertEquals(all, learn.adapter.getItemCount());
        search.setText("colours");
        assertEquals(View.VISIBLE, list.getVisibility());
        Jobs.click(list, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        // Opening a post asks the host for screen 13.
        assertEquals(13, open.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        // The post's first load fails (no network), the error view shows; a tap on it loads again.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                throw new IllegalStateException("no network");
            }
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        BaseFragmentActivity post = Robolectric.buildActivity(BaseFragmentActivity.class, open).setup().get();
        assertTrue(post.getSupportFragmentManager().getFragments().get(0) instanceof BlogContentFragment);
        // The toolbar shows the tapped post's title.
        assertEquals("Picking colours", post.toolbar.getTitle().toString());
        View error = post.findViewById(R.id.errorView);
        Jobs.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // With the network restored, the tap on the error view loads the post again.
        ProxySelector.setDefault(network);
        error.performClick();
        WebView web = post.findViewById(R.id.content_web_view);
        Jobs.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The post's content arrives through loadDataWithBaseURL and includes its heading.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>Picking colours</h2>"));
        assertEquals(View.GONE, error.getVisibility());
    }
}
