package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * Loads images (a URL, a file path or a drawable resource) with Glide, into a view or a target,
 * telling the listener of the result.
 */
public class ImageLoader implements ImageLoader2 {
    public final RequestManager requestManager;

    public ImageLoader(Context context) {
        this.requestManager = Glide.with(context);
    }

    private RequestBuilder<Bitmap> bitmap(Object model, RequestListener<Bitmap> listener, Priority priority) {
        return requestManager.asBitmap().load(model).listener(listener).priority(priority);
    }

    private RequestBuilder<Drawable> drawable(Object model, RequestListener<Drawable> listener, Priority priority) {
        return requestManager.load(model).listener(listener).priority(priority);
    }

    public void load(String url, RequestListener<Bitmap> listener, CustomTarget<Bitmap> target, Priority priority) {
        bitmap(url, listener, priority).into(target);
    }

    public void load(ImageView view, String url, RequestListener<Drawable> listener, Priority priority) {
        drawable(url, listener, priority).into(view);
    }

    public void loadFromPath(String path, RequestListener<Bitmap> listener, CustomTarget<Bitmap> target, Priority priority) {
        bitmap(path, listener, priority).into(target);
    }

    public void loadBitmap(String url, RequestListener<Bitmap> listener, CustomTarget<Bitmap> target, Priority priority) {
        bitmap(url, listener, priority).into(target);
    }

    /** Loads the bitmap down-sampled to at most width x height. */
    public void loadBitmap(String url, RequestListener<Bitmap> listener, CustomTarget<Bitmap> target, int width, int height, Priority priority) {
        bitmap(url, listener, priority).override(width, height).into(target);
    }

    public void loadBitmap(int resId, CustomTarget<Bitmap> target, Priority priority) {
        requestManager.asBitmap().load(resId).priority(priority).into(target);
    }

    public void loadDrawable(String url, RequestListener<Drawable> listener, CustomTarget<Drawable> target, Priority priority) {
        drawable(url, listener, priority).into(target);
    }

    public void loadImage(ImageView view, String url, RequestListener<Drawable> listener) {
        loadImage(view, url, listener, Priority.NORMAL);
    }

    public void loadImage(ImageView view, String url, RequestListener<Drawable> listener, Priority priority) {
        drawable(url, listener, priority).into(view);
    }

    public void loadImage(String url, RequestListener<Bitmap> listener, CustomTarget<Bitmap> target, Priority priority) {
        bitmap(url, listener, priority).into(target);
    }

    public void loadInto(ImageView view, String url, RequestListener<Drawable> listener) {
        loadImage(view, url, listener, Priority.NORMAL);
    }

    public void loadIntoView(ImageView view, String url, RequestListener<Drawable> listener) {
        loadImage(view, url, listener, Priority.NORMAL);
    }

    public void clear(ImageView view) {
        requestManager.clear(view);
    }

    public void clearImage(ImageView view) {
        requestManager.clear(view);
    }
}
