package com.ui.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import unnamed.DrawableLoadListener2;
import unnamed.EditImageLoadListener;

/**
 * Opens a template in the editor from its flat extras (json_obj, json_id, sample_img,
 * re_edit_id ...), which the editor gets as its arguments, and meanwhile loads the template's
 * images ("multiple_img_sequence") one after another into the image cache.
 */
public class EditActivity extends EditorActivity {
    public static final int UNSET_VALUE = -1;
    public ArrayList<String> imageSequence;
    public int nextImageIndex;
    public int loadedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSequence = getIntent().getStringArrayListExtra("multiple_img_sequence");
        preloadNextImg(this, false);
    }

    @Override
    protected Bundle editorArguments() {
        return getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
    }

    /** Counts a loaded image and goes on with the next one. */
    public static void setImageLoaded(EditActivity activity, boolean loaded) {
        if (loaded) {
            activity.loadedImages++;
        }
        preloadNextImg(activity, loaded);
    }

    /** Loads the next image of the sequence, if any; lastLoaded tells whether the one before loaded. */
    public static void preloadNextImg(EditActivity activity, boolean lastLoaded) {
        if (activity.imageSequence == null || activity.isFinishing()) {
            return;
        }
        while (activity.nextImageIndex < activity.imageSequence.size()) {
            String url = activity.imageSequence.get(activity.nextImageIndex++);
            if (url != null && !url.isEmpty()) {
                Glide.with(activity).load(url).listener(new EditImageLoadListener(activity)).into(new DrawableLoadListener2(activity));
                return;
            }
        }
    }
}
