/*
 * Loader callback that ignores the result object and only calls refresh on the editor fragment it
 * holds, so every result leads to the same refresh.
 */
package unnamed;

import unnamed.EditorFragment;

public final class ResultCallback3 implements AsyncLoader.Callback {
    public final EditorFragment fragment;

    public ResultCallback3(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void onResult(Object obj) {
        this.fragment.refresh();
    }
}
