package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.EditorFragment;

/**
 * Hosts the editor: an EditorFragment given the extra "bundle" (orientation, re_edit_id,
 * is_fresh_card ...) as its arguments. Results of the screens the editor starts through this
 * activity go on to the editor.
 */
public class EditorActivity extends AppCompatActivity {
    public int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            loadEditor();
        }
    }

    /** Opens the editor with editorArguments(); a subclass may first get what the editor opens. */
    protected void loadEditor() {
        openEditor(editorArguments());
    }

    protected final void openEditor(Bundle arguments) {
        EditorFragment fragment = new EditorFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /** The arguments of the editor: the extra "bundle", else all the extras. */
    protected Bundle editorArguments() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        }
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(containerId);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
