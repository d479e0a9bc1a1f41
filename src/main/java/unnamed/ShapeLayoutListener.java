/*
 * A global layout listener for a shape-masking frame layout. It stays registered through layout
 * passes until the view has a non-zero width and height. It then removes itself and stores the
 * result of a(c) in the layout's d field.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.optimumbrew.obshapecrop.ui.other.ObCShapeMaskableFrameLayout;

public final class ShapeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ObCShapeMaskableFrameLayout layout;
    public final ViewTreeObserver observer;

    public ShapeLayoutListener(ObCShapeMaskableFrameLayout layout, ViewTreeObserver observer) {
        this.layout = layout;
        this.observer = observer;
    }

    @Override
    public final void onGlobalLayout() {
        // Passes with a zero width or height leave the listener registered for the next pass.
        if (this.layout.getWidth() > 0 && this.layout.getHeight() > 0) {
            ViewTreeObserver observer = this.observer;
            // A dead ViewTreeObserver throws when used, so the view's current observer is fetched
            // instead.
            if (!observer.isAlive()) {
                observer = this.layout.getViewTreeObserver();
            }
            if (observer != null) {
                observer.removeOnGlobalLayoutListener(this);
            } else {
                this.layout.getClass();
            }
            layout.d = this.layout.a(layout.c);
        }
    }
}
