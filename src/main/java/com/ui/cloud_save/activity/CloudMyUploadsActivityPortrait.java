package com.ui.cloud_save.activity;

import androidx.fragment.app.Fragment;

import com.ui.activity.FragmentHostActivity;

import unnamed.MyUploadsFragment;

/**
 * The user's cloud uploads the editor opens to pick an image, which comes back as the result "img_path".
 * It hosts a MyUploadsFragment.
 */
public class CloudMyUploadsActivityPortrait extends FragmentHostActivity {
    @Override
    protected Fragment newFragment() {
        return new MyUploadsFragment();
    }
}
