package com.ui.editor.sticker.sticker_catlog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.StickerMainFragment;

/**
 * The sticker catalogue the editor opens to pick a sticker, which comes back as the result "img_path". It hosts a StickerMainFragment given the extra "bundle" as its arguments, and passes it the results of
 * the screens it starts through this activity.
 */
public class StickerActivityPortrait extends AppCompatActivity {
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            StickerMainFragment fragment = new StickerMainFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction().replace(containerId, fragment, StickerMainFragment.class.getName()).commit();
        }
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
