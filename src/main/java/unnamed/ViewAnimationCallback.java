/*
 * Callbacks for a view animation: attaching a view, detaching it, and the animation's end.
 */
package unnamed;

import android.view.View;

public interface ViewAnimationCallback {
    void attachView(View view);

    void detachView();

    void onAnimationEnd();
}
