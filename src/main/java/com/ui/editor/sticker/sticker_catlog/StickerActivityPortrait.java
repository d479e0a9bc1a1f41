package com.ui.editor.sticker.sticker_catlog;

import androidx.fragment.app.Fragment;

import com.ui.activity.FragmentHostActivity;

import unnamed.StickerMainFragment;

/**
 * The sticker catalogue the editor opens to pick a sticker, which comes back as the result "img_path".
 * It hosts a StickerMainFragment.
 */
public class StickerActivityPortrait extends FragmentHostActivity {
    @Override
    protected Fragment newFragment() {
        return new StickerMainFragment();
    }
}
