/*
 * Builds a platform Notification.BigPictureStyle from the stored picture, the optional large icon
 * and the summary text, then attaches it to the builder passed to apply. Each setting depends on
 * the SDK level. API 31 and up accept any IconCompat converted to an Icon. Older levels use only
 * icons of type 1 (bitmap) and skip or clear the rest. The nested Api*Impl classes only forward to
 * the call for their level.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureNotificationStyle extends NotificationStyle {
    /**
     * Holds the expanded big picture, not the large icon.
     */
    public IconCompat iconLarge;
    /**
     * Used only when hasLargeIcon is true, and there a null value clears the large icon.
     */
    public IconCompat largeIcon;
    public boolean hasLargeIcon;

    public static final class Api16Impl {
        public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
            bigPictureStyle.bigLargeIcon(bitmap);
        }

        public static void setSummaryText(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
            bigPictureStyle.setSummaryText(charSequence);
        }
    }

    public static final class Api23Impl {
        public static void setLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            StyleIconHelperApi23.setLargeIcon(bigPictureStyle, icon);
        }
    }

    public static final class Api31Impl {
        public static void setBigPictureIcon(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            StyleIconHelper.setBigPicture(bigPictureStyle, icon);
        }

        public static void setContentTitle(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
            StyleTextHelper.setText(bigPictureStyle, charSequence);
        }

        public static void setShownWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean shown) {
            StyleFlagHelper.setShownWhenCollapsed(bigPictureStyle, shown);
        }
    }

    @Override // unnamed.NotificationStyle
    public final void apply(NotificationBuilder notificationBuilder) {
        int i = Build.VERSION.SDK_INT;
        // Passing notificationBuilder.builder to the constructor is what attaches this style to
        // the notification being built.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(notificationBuilder.builder).setBigContentTitle(bigContentTitle);
        IconCompat picture = this.iconLarge;
        if (picture != null) {
            if (i >= 31) {
                Api31Impl.setBigPictureIcon(style, picture.toIcon(notificationBuilder.context));
            } else if (picture.getType() == 1) {
                style = style.bigPicture(this.iconLarge.getBitmap());
            }
        }
        if (this.hasLargeIcon) {
            IconCompat bigLargeIcon = this.largeIcon;
            // Null clears the expanded large icon, and below API 23 a non-bitmap icon is cleared
            // too rather than converted.
            if (bigLargeIcon == null) {
                Api16Impl.setBigLargeIcon(style, null);
            } else if (i >= 23) {
                Api23Impl.setLargeIcon(style, bigLargeIcon.toIcon(notificationBuilder.context));
            } else if (bigLargeIcon.getType() == 1) {
                Api16Impl.setBigLargeIcon(style, this.largeIcon.getBitmap());
            } else {
                Api16Impl.setBigLargeIcon(style, null);
            }
        }
        if (summaryTextSet) {
            Api16Impl.setSummaryText(style, summaryText);
        }
        // Every apply on API 31 and up passes false and a null title to these helpers, whatever
        // was set before.
        if (i >= 31) {
            Api31Impl.setShownWhenCollapsed(style, false);
            Api31Impl.setContentTitle(style, null);
        }
    }

    @Override // unnamed.NotificationStyle
    public final String getStyleName() {
        return "jm1";
    }
}
