/*
 * Adapts Animator start and end events to the AnimatorCallback listeners of an AnimatorHost, and
 * passes the host rather than the Animator to each listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class ListenerNotifier extends AnimatorListenerAdapter
{
    public final AnimatorHost owner;

    public ListenerNotifier(AnimatorHost animatorHost )
    {
         this.owner = animatorHost;
    }

    @Override
    public final void onAnimationEnd( Animator animator)
    {
        // Iterates over a copy, so a callback that adds or removes listeners during dispatch does
        // not disturb this loop; such changes apply from the next event.
        final ArrayList callbacks = new ArrayList(this.owner.listeners);
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((AnimatorCallback) callbacks.get(i)).onAnimationEnd( this.owner );
         }
    }

    @Override
    public void onAnimationStart( Animator animator) {
         ArrayList callbacks = new ArrayList(this.owner.listeners);
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((AnimatorCallback) callbacks.get(i)).onAnimationStart(this.owner);
            }

    }
 }
