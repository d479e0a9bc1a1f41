package com.ui.editor.fragment;

import com.ui.view.BorderView;

/** The sticker border's listener on an editor page: it gives BorderView the page it works on. */
public final class EditorStickerCallback implements BorderView.OnStickerOperationListener {
    public final EditorPageFragment fragment;

    public EditorStickerCallback(EditorPageFragment fragment) {
        this.fragment = fragment;
    }
}
