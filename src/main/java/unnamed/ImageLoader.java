/*
 * Wraps one Glide RequestManager bound to the given context, so its loads follow that context's
 * lifecycle. Loads into an ImageView always request a Drawable. Loads into a CustomTarget go
 * through request, which inspects the target's class by reflection to choose asBitmap or
 * asDrawable. Many public methods are alternative names with the same behaviour, and each ends in
 * a single into call that starts the load.
 */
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

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Loads images (a URL, a file path or a drawable resource) with Glide, into a view or a target,
 * telling the listener of the result. A target gets a Bitmap or a Drawable, as it is declared.
 */
public class ImageLoader implements ImageLoader2 {
    public final RequestManager requestManager;

    public ImageLoader(Context context) {
        this.requestManager = Glide.with(context);
    }

    /** A request for what the target takes: a Bitmap when it is declared a CustomTarget of Bitmap. */
    @SuppressWarnings("unchecked")
    private <T> RequestBuilder<T> request(CustomTarget<T> target, Object model, RequestListener<T> listener, Priority priority) {
        // When takesBitmap returns false the builder comes from asDrawable, so T must then be
        // Drawable for the target to receive a matching type.
        RequestBuilder<T> builder = takesBitmap(target)
                ? (RequestBuilder<T>) requestManager.asBitmap() : (RequestBuilder<T>) requestManager.asDrawable();
        return builder.load(model).listener(listener).priority(priority);
    }

    private static boolean takesBitmap(Object target) {
        // Walks up from the target's runtime class to the first class whose direct superclass is a
        // parameterised CustomTarget. For example, ImageLoadCompleteListener extends
        // CustomTarget<Bitmap> and yields true, while ImageLoadErrorListener extends
        // CustomTarget<Drawable> and yields false.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == CustomTarget.class) {
                // If the type argument is a type variable rather than a concrete class, it is not
                // Bitmap.class, and the load is made as a Drawable.
                return ((ParameterizedType) superType).getActualTypeArguments()[0] == Bitmap.class;
            }
        }
        // No parameterised CustomTarget was found in the chain, so the load defaults to a Drawable
        // request.
        return false;
    }

    private RequestBuilder<Drawable> drawable(Object model, RequestListener<Drawable> listener, Priority priority) {
        // RequestManager.load is Glide's shorthand for asDrawable().load.
        return requestManager.load(model).listener(listener).priority(priority);
    }

    public <T> void load(String url, RequestListener<T> listener, CustomTarget<T> target, Priority priority) {
        request(target, url, listener, priority).into(target);
    }

    public void load(ImageView view, String url, RequestListener<Drawable> listener, Priority priority) {
        drawable(url, listener, priority).into(view);
    }

    public <T> void loadFromPath(String path, RequestListener<T> listener, CustomTarget<T> target, Priority priority) {
        request(target, path, listener, priority).into(target);
    }

    public <T> void loadBitmap(String url, RequestListener<T> listener, CustomTarget<T> target, Priority priority) {
        request(target, url, listener, priority).into(target);
    }

    /** Loads the image down-sampled to at most width x height. */
    public <T> void loadBitmap(String url, RequestListener<T> listener, CustomTarget<T> target, int width, int height, Priority priority) {
        // override replaces the size Glide would otherwise take from the target.
        request(target, url, listener, priority).override(width, height).into(target);
    }

    public <T> void loadBitmap(int resId, CustomTarget<T> target, Priority priority) {
        // The resource id is the model, and with no listener a failure reaches only the target's
        // own callbacks.
        request(target, resId, null, priority).into(target);
    }

    public <T> void loadDrawable(String url, RequestListener<T> listener, CustomTarget<T> target, Priority priority) {
        request(target, url, listener, priority).into(target);
    }

    public void loadImage(ImageView view, String url, RequestListener<Drawable> listener) {
        // Every overload without a priority argument uses Priority.NORMAL.
        loadImage(view, url, listener, Priority.NORMAL);
    }

    public void loadImage(ImageView view, String url, RequestListener<Drawable> listener, Priority priority) {
        drawable(url, listener, priority).into(view);
    }

    public <T> void loadImage(String url, RequestListener<T> listener, CustomTarget<T> target, Priority priority) {
        request(target, url, listener, priority).into(target);
    }

    public void loadInto(ImageView view, String url, RequestListener<Drawable> listener) {
        loadImage(view, url, listener, Priority.NORMAL);
    }

    public void loadIntoView(ImageView view, String url, RequestListener<Drawable> listener) {
        loadImage(view, url, listener, Priority.NORMAL);
    }

    public void loadIntoView(ImageView view, String url, RequestListener<Drawable> listener, Priority priority) {
        loadImage(view, url, listener, priority);
    }

    public void clear(ImageView view) {
        // Cancels any pending load into the view and frees what it held; ImageAdapter calls this
        // before showing the add tile.
        requestManager.clear(view);
    }

    public void clearImage(ImageView view) {
        // Same effect as clear.
        requestManager.clear(view);
    }
}
