/*
 * Callback for an AsyncLoader result. On any result it refreshes the editor fragment's UI
 * visibility and then passes the JsonListObj stored at construction to the fragment's
 * resolveExistingListener.
 */
package unnamed;

import com.ui.editor.fragment.EditorFragment;

public final class EditorResultCallback implements AsyncLoader.Callback {
    public final EditorFragment fragment;
    public final JsonListObj listener;

    public EditorResultCallback(EditorFragment editorFragment, JsonListObj jsonListObj) {
        this.fragment = editorFragment;
        this.listener = jsonListObj;
    }

    @Override
    public final void onResult(Object obj) {
        // A result that is not a Boolean throws ClassCastException here, before the fragment is
        // touched. A null result passes the cast.
        Boolean bool = (Boolean) obj;
        EditorFragment editorFragment = this.fragment;
        int code = EditorFragment.code;
        // Visibility is updated before the listener is resolved, so resolution sees the refreshed
        // UI state.
        editorFragment.setupUiVisibility();
        this.fragment.resolveExistingListener(this.listener);
    }
}
