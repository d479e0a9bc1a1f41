/*
 * Sizes the array pool, bitmap pool and memory cache from the device memory class, the low-RAM
 * flag and the screen size in pixels. The Builder collects the context, ActivityManager, display
 * metrics and cache multiplier, and the constructor computes all three sizes once into final
 * fields.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;

    public MemorySizeCalculator(MemorySizeCalculator.Builder builder) {
        Context context = builder.context;
        // The array pool gets 2 MiB on low-RAM devices and 4 MiB otherwise.
        arrayPoolSize = (builder.activityManager.isLowRamDevice() ? 2:4) * 1024 * 1024;
        ActivityManager activityManager = builder.activityManager;
        // The budget is 33% of the memory class on low-RAM devices and 40% otherwise. For a 64 MB
        // class that is 0.4 × 67,108,864, which rounds to 26,843,546 bytes.
        int maxSize = Math.round(activityManager.getMemoryClass() * 1024 * 1024 * (activityManager.isLowRamDevice() ? 0.33F : 0.4F));
        DisplayMetrics displayMetrics = builder.screenDimensions.displayMetrics;
        // One full screen at 4 bytes per pixel. At 1080×1920 that is 8,294,400 bytes.
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        int targetMemoryCacheSize = Math.round(builder.memoryCacheMultiplier * screenSize);
        int targetBitmapPoolSize = Math.round(screenSize * 2.0F);
        int maxGlMemoryCacheSize = maxSize - arrayPoolSize;
        // If two screens for the bitmap pool plus multiplier screens for the memory cache fit in
        // the budget left after the array pool, they are used unchanged.
        if (targetBitmapPoolSize + targetMemoryCacheSize <= maxGlMemoryCacheSize) {
            bitmapPoolSize = targetBitmapPoolSize;
            memoryCacheSize = targetMemoryCacheSize;
        } else {
            // Otherwise the remaining budget is split in the ratio 2 : multiplier. With 22,649,242
            // bytes and multiplier 4, part is about 3,774,874, giving a pool of 7,549,747 and a
            // cache of 15,099,495.
            float part = (float) maxGlMemoryCacheSize / (builder.memoryCacheMultiplier + 2.0F);
            bitmapPoolSize = Math.round(2.0F * part);
            memoryCacheSize = Math.round(part * builder.memoryCacheMultiplier);
        }

        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            String bitmapPoolSizeString = Formatter.formatFileSize(context, (long) bitmapPoolSize);
            String memoryCacheSizeString = Formatter.formatFileSize(context, (long) memoryCacheSize);
            String glMemoryCacheSizeString = Formatter.formatFileSize(context, arrayPoolSize);
            String memoryClassString = Formatter.formatFileSize(context, maxSize);
            int memoryClass = builder.activityManager.getMemoryClass();
            boolean isLowMemoryDevice = builder.activityManager.isLowRamDevice();
        }

    }

    public static final class Builder {
        public static final int BITMAP_POOL_SCREENS;
        public float memoryCacheMultiplier;
        public final Context context;
        public ActivityManager activityManager;
        public ScreenDimensions screenDimensions;

        static {
            // This value, 4 below API 26 and 1 from API 26 on, becomes the default memory cache
            // multiplier.
            BITMAP_POOL_SCREENS = Build.VERSION.SDK_INT < 26 ? 4 : 1;
        }

        public Builder(Context context) {
            super();
            float memoryCacheSizeMultiplier = BITMAP_POOL_SCREENS;
            this.memoryCacheMultiplier = memoryCacheSizeMultiplier;
            this.context = context;
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.screenDimensions = new ScreenDimensions(metrics);
            // Low-RAM devices on API 26 and later get a multiplier of 0, so their memory cache
            // size comes out as 0.
            if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
                this.memoryCacheMultiplier = 0.0F;
            }

        }
    }

    public static final class ScreenDimensions {
        public final DisplayMetrics displayMetrics;

        public ScreenDimensions(DisplayMetrics displayMetrics) {
            super();
            this.displayMetrics = displayMetrics;
        }
    }

}
