/*
 * Captures the arguments of a FontLoader.loadFont call so it can run later wherever a Callable is
 * accepted, returning the loaded result unchanged as an Object.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FontLoadCallable implements Callable {
    public final String id;
    public final Context context;
    public final FontRequest request;
    public final int style;

    public FontLoadCallable(String id, Context context, FontRequest request, int style) {
        this.id = id;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public final Object call() {
        return FontLoader.loadFont(this.id, this.context, this.request, this.style);
    }
}
