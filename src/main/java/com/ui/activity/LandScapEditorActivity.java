package com.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/** The editor for landscape designs: EditorActivity held in landscape. */
public class LandScapEditorActivity extends EditorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
