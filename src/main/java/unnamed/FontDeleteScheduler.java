package unnamed;

import android.content.Context;

/** Holds the application context that the my-fonts delete work is enqueued with. */
public final class FontDeleteScheduler {
    public static FontDeleteScheduler instance;
    public Context context;
}
