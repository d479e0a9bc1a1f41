package unnamed;

import android.animation.AnimatorListenerAdapter;

/** Listener of the editor's bottom-bar bounce; the bar is made visible before the bounce starts. */
public final class BottomBarShowListener extends AnimatorListenerAdapter {
}
