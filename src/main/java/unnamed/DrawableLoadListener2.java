package unnamed;

import com.ui.activity.EditActivity;

public final class DrawableLoadListener2 extends DrawableTranscoder {
    public final EditActivity activity;


        public DrawableLoadListener2(EditActivity activity) {
            this.activity = activity;
        }


    @Override
    public final void onResourceLoaded(Object resource, ImageTransition transition) {
        // The loaded flag is set only while the activity is alive; otherwise the result is
        // ignored.
        if (ActivityUtils.isActivityAlive(this.activity)) {
            EditActivity.setImageLoaded(this.activity, true);
        }

    }
}
