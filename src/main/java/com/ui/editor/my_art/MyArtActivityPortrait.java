package com.ui.editor.my_art;

import androidx.fragment.app.Fragment;

import com.ui.activity.FragmentHostActivity;

import unnamed.ArtPickerFragment;

/**
 * The user's own art the editor opens to pick an image, which comes back as the result "img_path".
 * It hosts a ArtPickerFragment.
 */
public class MyArtActivityPortrait extends FragmentHostActivity {
    @Override
    protected Fragment newFragment() {
        return new ArtPickerFragment();
    }
}
