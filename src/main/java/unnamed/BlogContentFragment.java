/*
 * Shows one blog post in a WebView: the blog id and title come from the fragment arguments, and
 * loadBlog posts a JSON request for that id with a bearer session token through a Volley queue.
 * When no token is stored, or the server answers 400, fetchSessionToken requests a guest token,
 * saves it and calls loadBlog again. A 401 carries a replacement token in its cause and is retried
 * the same way. The HTML under blog_data in the returned blog JSON is rendered with JavaScript
 * off. The blogJson and blogData fields are shared by all callbacks: blogJson stops a repeat
 * render of identical content, and blogData decides whether a failure shows the tappable error
 * view or leaves earlier content in place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;

import java.util.HashMap;

import org.json.JSONObject;

public class BlogContentFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String TAG = BlogContentFragment.class.getSimpleName();

    /**
     * Copied from the base class in onAttach and cleared in onDestroy or onDetach, whichever runs
     * first. Every network callback checks it with ActivityUtils.isValidActivity before touching
     * the UI.
     */
    private Activity activity;

    private WebView contentWebView;
    private RelativeLayout errorView;
    private RelativeLayout rootView;
    private ProgressBar errorProgressBar;
    /**
     * -1 means no blog to load, so onViewCreated and the retry tap skip loadBlog. Bundle.getInt
     * returns 0 when the key is missing, so a bundle without blog_id yields 0, not -1.
     */
    private int blogId = -1;
    private String blogTitle = "";
    /**
     * HTML last sent to the WebView. It stays empty until a render happens, and every failure path
     * uses that emptiness to choose between showing the error view and keeping the current page.
     */
    private String blogData = "";
    /**
     * Raw blog JSON from the last response that changed it, compared against each new response so
     * unchanged content is not reloaded.
     */
    private String blogJson = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            blogId = bundle.getInt("blog_id");
            // getString can return null here, which the check below allows for before setting the
            // toolbar title.
            blogTitle = bundle.getString("blog_title");
        }
        if (blogTitle != null && !blogTitle.isEmpty())
            setToolbarTitle(blogTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_blog_content, container, false);
        errorView = view.findViewById(R.id.errorView);
        rootView = view.findViewById(R.id.rootView);
        TextView labelError = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        contentWebView = view.findViewById(R.id.content_web_view);
        // The error label's format string is filled with the app name.
        labelError.setText(String.format(getString(R.string.err_error_list), getString(R.string.app_name)));

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the views exist, because the response callbacks write to
        // errorView, errorProgressBar and contentWebView.
        if (blogId != -1)
            loadBlog(blogId);
        // Tapping the error view is the retry path and repeats the same load for the stored id.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blogId != -1)
                    loadBlog(blogId);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (activity != null) activity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (activity != null) activity = null;
    }

    /**
     * Views are detached and nulled here while the fragment itself may live on, so any response
     * that arrives later finds null fields and skips its UI updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView.removeAllViews();
            errorView = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (contentWebView != null) {
            contentWebView.removeAllViews();
            // Releases the WebView's resources. After this the instance must not be used again,
            // hence the nulling.
            contentWebView.destroy();
            contentWebView = null;
        }

    }

    /**
     * This method fetches blog of given id from server.
     *
     * @param blog_id Id of the blog to be fetched.
     */
    public final void loadBlog(int blog_id) {
        try {
            // The progress bar is hidden in both listeners of the blog request, not on the
            // guest-token path.
            showProgressBarWithoutHide();
            String session_token = AppPreferences.getInstance().getSessionToken();
            // With no stored token, the request is replaced by a guest login, whose success
            // handler calls back into this method with the same id.
            if (session_token == null || session_token.length() == 0) {
                fetchSessionToken(blog_id);
                return;
            }
            PageRequest pageRequest = new PageRequest();
            pageRequest.setBlogId(blog_id);
            // The cache flag is sent to the server as 1 or 0. It falls back to 1 when the
            // preferences instance is null.
            if (AppPreferences.getInstance() != null)
                pageRequest.setIsCacheEnable(AppPreferences.getInstance() != null ? AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0 : 1);
            else
                pageRequest.setIsCacheEnable(1);


            String requestBody = GsonHolder.getSpecialFloatsGson().toJson(pageRequest, PageRequest.class);

            String url = ApiConstants.blogContentUrl;
            HashMap<String, String> headers = new HashMap<>();
            // The session token goes in a standard bearer Authorization header.
            headers.put("Authorization", "Bearer " + session_token);
            GsonRequest<BlogResponse> request = new GsonRequest<>(url, requestBody, BlogResponse.class, headers,
                    new Response.Listener<BlogResponse>() {
                        @Override
                        public void onResponse(BlogResponse response) {
                            hideDefaultProgressBar();
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                if (errorView != null && errorProgressBar != null) {
                                    errorView.setVisibility(View.GONE);
                                    errorProgressBar.setVisibility(View.INVISIBLE);
                                }
                                // Because the request is cacheable, Volley can deliver a cached
                                // response and then a fresh one. The comparison skips the second
                                // render when both carry the same JSON. A null blog JSON never
                                // equals the stored string, so it is normalised to empty here.
                                if (!blogJson.equals(response.getData().get(0).getBlogJson())) {
                                    blogJson = response.getData().get(0).getBlogJson() != null ? response.getData().get(0).getBlogJson() : "";

                                    if (!blogJson.isEmpty()) {
                                        try {
                                            JSONObject jsonObject = new JSONObject((blogJson));

                                            if (contentWebView != null) {
                                                // A viewport meta tag is prepended to the blog_data
                                                // HTML so the page scales to the device width,
                                                // together with the wide-viewport and overview
                                                // settings below.
                                                blogData = "<meta name=viewport content=width=device-width, initial-scale=1>" + jsonObject.getString("blog_data");
                                                WebSettings webSettings = contentWebView.getSettings();
                                                webSettings.setJavaScriptEnabled(false);
                                                webSettings.setLoadWithOverviewMode(true);
                                                webSettings.setUseWideViewPort(true);
                                                // A plain WebViewClient makes link navigation load
                                                // inside this WebView instead of handing it to
                                                // another app.
                                                contentWebView.setWebViewClient(new WebViewClient());
                                                contentWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                                                // A null base URL loads the HTML as in-memory data,
                                                // with no origin for relative links.
                                                contentWebView.loadDataWithBaseURL(null, blogData, "text/html", "utf-8", null);
                                            }
                                        } catch (Exception e) {
                                            // Malformed blog JSON is ignored.
                                        }
                                    } else {
                                        // The response had no blog JSON. The error view appears
                                        // only if nothing was rendered before, so an earlier page
                                        // is never hidden by a later empty reply.
                                        if (blogData.isEmpty()) {
                                            if (errorView != null && errorProgressBar != null) {
                                                errorView.setVisibility(View.VISIBLE);
                                                errorProgressBar.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            if (errorView != null && errorProgressBar != null) {
                                                errorView.setVisibility(View.GONE);
                                                errorProgressBar.setVisibility(View.INVISIBLE);
                                            }

                                        }
                                    }

                                }
                            } else {
                                // Null or empty data list: same fallback as above, decided by
                                // whether blogData already holds content.
                                if (blogData.isEmpty()) {
                                    if (errorView != null && errorProgressBar != null) {
                                        errorView.setVisibility(View.VISIBLE);
                                        errorProgressBar.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    if (errorView != null && errorProgressBar != null) {
                                        errorView.setVisibility(View.GONE);
                                        errorProgressBar.setVisibility(View.INVISIBLE);
                                    }

                                }
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideDefaultProgressBar();
                    if (!ActivityUtils.isValidActivity(activity))
                        return;
                    boolean show_error_msg = true;
                    ApiError apiError;
                    if (error instanceof ApiError) {
                        apiError = (ApiError) error;
                        switch (apiError.getCode()) {
                            // A 400 triggers a fresh guest login for the same blog. show_error_msg
                            // stays true, so the server's message is also shown in a snackbar.
                            case 400:
                                fetchSessionToken(blog_id);
                                break;
                            case 401:
                                // For 401, the error cause carries a replacement token. It is
                                // stored and the load repeated. If the cause is empty, nothing is
                                // retried and no snackbar appears.
                                String newToken = apiError.getErrCause();
                                if (newToken != null && newToken.length() > 0) {
                                    AppPreferences.getInstance().setSessionToken(newToken);
                                    loadBlog(blog_id);
                                }
                                show_error_msg = false;
                                break;
                        }

                        if (show_error_msg) {

                            // Reached for 400 and for any ApiError code other than 401, with the
                            // error's own message.
                            ActivityUtils.showSnackbar(baseActivity, rootView, null, error.getMessage(), 5);

                        }
                    } else {
                        // Any non-API Volley failure is treated as a connectivity problem: log,
                        // snackbar, then the same error-view fallback on blogData.
                        VolleyErrorLogger.getErrorMessage(error);
                        ActivityUtils.showSnackbar(baseActivity, rootView, null, getString(R.string.err_no_internet_show_blog), 5);
                        if (blogData.isEmpty()) {
                            if (errorView != null && errorProgressBar != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorProgressBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (errorView != null && errorProgressBar != null) {
                                errorView.setVisibility(View.GONE);
                                errorProgressBar.setVisibility(View.INVISIBLE);
                            }

                        }
                    }

                }
            });
            // The request is built in any case but queued only while the activity is valid, so a
            // call after detach sends nothing.
            if (ActivityUtils.isValidActivity(activity)) {
                request.putParam("api_name", url);
                request.putParam("request_json", requestBody);
                // 172800000 ms is 48 hours (172800000 / 1000 / 3600).
                request.setShouldCache(true);
                if (AppPreferences.getInstance().isApiCachingEnabled()) {
                    request.setCacheExpiry(172800000L);
                } else {
                    // With caching off, the existing cache entry for this request's key is
                    // soft-expired (fullExpire false), so Volley refreshes it from the network.
                    VolleyQueue.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
                }
                // Timeout comes from ApiConstants, while retry count and backoff use Volley's
                // defaults.
                request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyQueue.getInstance(activity).addToRequestQueue(request);


            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /*
     * This method fetches a new session token from server.
     */
    public final void fetchSessionToken(final int blog_id) {
        String url = ApiConstants.guestLoginUrl;
        // The guest login sends an empty JSON object with no headers, because it is the call that
        // obtains a token in the first place.
        GsonRequest<SessionResponse> request = new GsonRequest<>(url, "{}", SessionResponse.class, null,
                new Response.Listener<SessionResponse>() {
                    @Override
                    public void onResponse(SessionResponse response) {
                        if (!ActivityUtils.isValidActivity(activity))
                            return;
                        // isAdded is checked as well as the activity, since the fragment can be
                        // removed while the activity is still valid.
                        if (!isAdded())
                            return;
                        // A response without a token ends the chain. The error view is shown only
                        // when no content was rendered yet.
                        if (response == null || response.getResponse() == null || response.getResponse().getSessionToken() == null) {
                            if (blogData.isEmpty()) {
                                if (errorView != null && errorProgressBar != null) {
                                    errorView.setVisibility(View.VISIBLE);
                                    errorProgressBar.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (errorView != null && errorProgressBar != null) {
                                    errorView.setVisibility(View.GONE);
                                    errorProgressBar.setVisibility(View.INVISIBLE);
                                }

                            }
                            return;
                        }
                        String sessionToken = response.getResponse().getSessionToken();
                        if (sessionToken != null && sessionToken.length() > 0) {
                            AppPreferences.getInstance().setSessionToken(response.getResponse().getSessionToken());
                            // Saving before the retry matters: loadBlog reads the token back from
                            // preferences and would otherwise loop into another guest login.
                            loadBlog(blog_id);
                        } else {
                            if (blogData.isEmpty()) {
                                if (errorView != null && errorProgressBar != null) {
                                    errorView.setVisibility(View.VISIBLE);
                                    errorProgressBar.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (errorView != null && errorProgressBar != null) {
                                    errorView.setVisibility(View.GONE);
                                    errorProgressBar.setVisibility(View.INVISIBLE);
                                }

                            }
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!ActivityUtils.isValidActivity(activity))
                    return;
                if (!isAdded())
                    return;
                VolleyErrorLogger.getErrorMessage(error);
                if (errorView != null && errorProgressBar != null) {
                    // The same blogData fallback as elsewhere, written as one expression.
                    errorView.setVisibility(blogData.isEmpty() ? View.VISIBLE : View.GONE);
                    errorProgressBar.setVisibility(View.INVISIBLE);
                }
                ActivityUtils.showSnackbar(baseActivity, rootView, null, getString(R.string.err_no_internet_show_blog), 5);

            }
        });
        if (ActivityUtils.isValidActivity(activity) && isAdded()) {
            // Token requests are never cached, so each call reaches the server and returns a fresh
            // session token.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(activity).addToRequestQueue(request);
        }
    }
}
