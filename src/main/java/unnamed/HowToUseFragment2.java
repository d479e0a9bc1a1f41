/*
 * Fragment that shows one bundled image in a zoomable view, with a progress bar while it loads.
 * onCreate makes the image loader and sets the title, onCreateView binds the two views, and
 * onViewCreated asks the loader for the bitmap through a target that fills the view. onDestroyView
 * drops the view references, and onDestroy and onDetach drop the loader, so a result that arrives
 * late finds null fields and is ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class HowToUseFragment2 extends BaseFragment {
    private ImageLoader2 imageLoader;
    private SubsamplingScaleImageView imgScale;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        imageLoader = new ImageLoader(baseActivity);
        setToolbarTitle(getString(com.bg.brochuremaker.R.string.title_sticker_mask_how_to_use));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(com.bg.brochuremaker.R.layout.how_to_use_editor_fragment, group, false);
        // Cleared in onDestroyView; the load target tests both fields before touching them.
        imgScale = (SubsamplingScaleImageView) view.findViewById(com.bg.brochuremaker.R.id.imgScale);
        progressBar = (ProgressBar) view.findViewById(com.bg.brochuremaker.R.id.progressBar);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imgScale != null) {
            imgScale = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The base activity and the loader must both be usable; otherwise the code falls through
        // and only hides the progress bar.
        if (ActivityUtils.isActivityValid(baseActivity)) {
            ImageLoader2 imageLoader = this.imageLoader;
            if (imageLoader != null) {
                // Shows the loaded image in the zoomable view and hides the progress bar
                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = (Bitmap) o;
                        // A bitmap that is recycled, or that arrives after onDestroyView nulled
                        // the views, is ignored and the progress bar is left as it is.
                        if (HowToUseFragment2.this.imgScale != null && HowToUseFragment2.this.progressBar != null && !bitmap.isRecycled()) {
                            HowToUseFragment2.this.imgScale.setZoomEnabled(true);
                            // Pinch zoom goes up to five times; a double tap zooms to two times.
                            HowToUseFragment2.this.imgScale.setMaxScale(5.0F);
                            HowToUseFragment2.this.imgScale.setDoubleTapZoomScale(2.0F);
                            HowToUseFragment2.this.imgScale.setImage(ImageSource.bitmap(bitmap));
                            HowToUseFragment2.this.progressBar.setVisibility(8);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                };
                Priority priority = Priority.NORMAL;
                ((ImageLoader) imageLoader).loadBitmap(com.bg.brochuremaker.R.drawable.img_how_to_use_sticker_mask, target, priority);
                return;
            }
        }
        // Reached when the activity is not valid or the loader is already gone, so no load runs
        // and the spinner must not stay visible.
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
    }
}
