package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends DrawableTranscoder {

    public final CloudMyDesignFragment owner;

    public DrawableTarget(CloudMyDesignFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResourceReady(Object drawable, ImageTransition imageTransition) {
        Drawable resource = (Drawable) drawable;
        String unused = CloudMyDesignFragment.TAG;
        String unused2 = CloudMyDesignFragment.TAG;
        if (ActivityUtils.isActivityAlive(owner.activity)) {
            CloudMyDesignFragment._access$700(owner, true);
        }
    }
}
