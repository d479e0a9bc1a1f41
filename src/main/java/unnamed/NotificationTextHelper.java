/*
 * Provides no notification title: getTitle ignores both arguments and always returns null.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationTextHelper
{
    public static CharSequence getTitle(final PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, final Player player) {
        return null;
    }
}
