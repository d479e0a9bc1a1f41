/*
 * Runs one of two deferred actions on an EditorFragment, chosen by kind: 0 clears the fragment's
 * isPending flag, and any other value starts a scale animation from animationStartScale to 1.0,
 * but only while shouldAnimateScale is set.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.ui.editor.fragment.EditorFragment;

public final class EditorFragmentTask implements Runnable {
    public final int kind;
    public final EditorFragment fragment;

    public EditorFragmentTask(EditorFragment editorFragment, int kind) {
        this.kind = kind;
        this.fragment = editorFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.isPending = false;
                return;
            default:
                EditorFragment editorFragment = this.fragment;
                if (editorFragment.shouldAnimateScale) {
                    ValueAnimator animator = ValueAnimator.ofFloat(new float[]{editorFragment.animationStartScale, 1.0f});
                    if (animator != null) {
                        animator.addUpdateListener(new ScaleUpdateListener(editorFragment));
                        animator.addListener(new AnimationEndListener());
                        animator.start();
                        // Clearing the flag after start means a later run of this task does
                        // nothing until the fragment sets it again.
                        editorFragment.shouldAnimateScale = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }

}
