/*
 * Static wrappers over Android framework calls: clearing a paint's blend mode or a notification
 * builder's bubble metadata by passing null, reading integer MediaFormat entries with a fallback,
 * and setting a notification delegate to a fixed package name.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.BlendMode;
import android.graphics.Paint;
import android.media.MediaFormat;

public final class ApiCompat {
    public static void clearBlendMode(Paint paint) {
        paint.setBlendMode((BlendMode) null);
    }

    public static int colorTransfer(MediaFormat mediaFormat) {
        // Returns -1 when the format has no color-transfer entry, while getInteger below falls
        // back to 0.
        return mediaFormat.getInteger("color-transfer", -1);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata((Notification.BubbleMetadata) null);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static int getInteger(MediaFormat mediaFormat, String str) {
        return mediaFormat.getInteger(str, 0);
    }
}
