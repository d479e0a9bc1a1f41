/*
 * One listener type serves three unrelated callbacks, each forwarding to the object given as
 * target. The target must match the callback this is registered for, or its cast throws: a
 * SearchBar for touch-exploration changes, an Animator for animation end, and a SearchView for
 * window insets, whose forwarded call also supplies the returned insets.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class SearchDelegateListener implements TouchExplorationListener, AnimatableView.Listener, WindowInsetsListener {
    public final Object target;

    public SearchDelegateListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled) {
        SearchBar.a((SearchBar) target, isTouchExplorationEnabled);
    }

    @Override
    public final void onAnimationEnd() {
        ((Animator) target).start();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return SearchView.e((SearchView) target, v, insets);
    }
}
