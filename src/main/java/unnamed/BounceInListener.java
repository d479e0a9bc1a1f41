package unnamed;

import android.animation.AnimatorListenerAdapter;

/** Listener of the delete card's bounce-in animation, which needs no step of its own. */
public final class BounceInListener extends AnimatorListenerAdapter {
}
