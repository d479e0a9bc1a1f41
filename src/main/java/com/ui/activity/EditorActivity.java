package com.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.EditorFragment;

/**
 * Hosts the editor: an EditorFragment given the extra "bundle" (orientation, re_edit_id,
 * is_fresh_card ...) as its arguments. Results of the screens the editor starts through this
 * activity go on to the editor.
 */
public class EditorActivity extends FragmentHostActivity {
    @Override
    protected Fragment newFragment() {
        return new EditorFragment();
    }

    @Override
    protected void showFragment() {
        loadEditor();
    }

    /** Opens the editor with editorArguments(); a subclass may first get what the editor opens. */
    protected void loadEditor() {
        openEditor(editorArguments());
    }

    protected final void openEditor(Bundle arguments) {
        show(newFragment(), arguments);
    }

    /**
     * Back closes an open tool panel through the editor's own close, which clears the active tool;
     * with no panel open, it takes the editor's Close button.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
        EditorFragment editor = fragment instanceof EditorFragment ? (EditorFragment) fragment : null;
        if (editor != null && editor.frameCenter != null && editor.frameCenter.getVisibility() == View.VISIBLE) {
            editor.hidePagePanel();
        } else if (editor != null && editor.backIcon != null) {
            editor.backIcon.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /** The arguments of the editor: the extra "bundle", else all the extras. */
    protected Bundle editorArguments() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        }
        return bundle;
    }
}
