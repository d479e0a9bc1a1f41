package unnamed;

import android.animation.AnimatorListenerAdapter;

/** Listener of the delete card's bounce-in animation (MyFontsFragment, MyUploadsFragment), which needs no step of its own. */
public final class BounceInListener extends AnimatorListenerAdapter {
}
