package com.ui.editor.background;

import androidx.fragment.app.Fragment;

import com.ui.activity.FragmentHostActivity;

import unnamed.BackgroundFragment;

/**
 * The background catalogue, which returns the picked background as the result "img_path".
 * It hosts a BackgroundFragment.
 */
public class BackgroundActivityPortrait extends FragmentHostActivity {
    @Override
    protected Fragment newFragment() {
        return new BackgroundFragment();
    }
}
