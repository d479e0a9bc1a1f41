/*
 * Shows a help screen with a toolbar title and one help image that the user can zoom. onCreate
 * builds the image loader and sets the title, and onCreateView finds the zoom view and the
 * progress bar. onViewCreated asks the loader for the bitmap; when it arrives, the bitmap is shown
 * and the progress bar is hidden. The lifecycle callbacks set these fields to null, and every
 * later use checks them first.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bg.brochuremaker.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageAdjustHelpFragment extends BaseFragment2 {
    private ImageLoader2 imageLoader;
    private SubsamplingScaleImageView imgScale;
    private ProgressBar progressBar;
    // The title and help image; the blend help screens (16, 18) pass their own.
    private final int titleId;
    private final int imageId;

    public ImageAdjustHelpFragment() {
        // Without arguments, the sticker-adjust title and image are used.
        this(R.string.title_sticker_adjust_how_to_use, R.drawable.img_how_to_use_sticker_adjust);
    }

    protected ImageAdjustHelpFragment(int titleId, int imageId) {
        this.titleId = titleId;
        this.imageId = imageId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The loader is built from baseActivity here and dropped again in onDestroy and onDetach.
        // Once it is gone, onViewCreated requests nothing.
        this.imageLoader = new ImageLoader(this.baseActivity);
        setToolbarTitle(getString(titleId));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.how_to_use_editor_fragment, viewGroup, false);
        this.imgScale = (SubsamplingScaleImageView) inflate.findViewById(R.id.imgScale);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.imgScale != null) {
            this.imgScale = null;
        }
        if (this.progressBar != null) {
            this.progressBar = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (ActivityUtils.isValid(this.baseActivity) && this.imageLoader != null) {
            // The loader field is typed as ImageLoader2, so it is cast to ImageLoader for
            // loadBitmap. This target receives the resulting bitmap at normal priority.
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> imageTransition) {
                    Bitmap bitmap = (Bitmap) resource;
                    // The bitmap can arrive after onDestroyView has cleared the views. It is
                    // applied only while both views still exist and the bitmap has not been
                    // recycled.
                    if (ImageAdjustHelpFragment.this.imgScale != null && ImageAdjustHelpFragment.this.progressBar != null && !bitmap.isRecycled()) {
                        ImageAdjustHelpFragment.this.imgScale.setZoomEnabled(true);
                        // Allows zooming up to five times, and a double tap zooms to twice the
                        // size.
                        ImageAdjustHelpFragment.this.imgScale.setMaxScale(5.0f);
                        ImageAdjustHelpFragment.this.imgScale.setDoubleTapZoomScale(2.0f);
                        ImageAdjustHelpFragment.this.imgScale.setImage(ImageSource.bitmap(bitmap));
                        // 8 is View.GONE, so the progress bar is removed once the image is set.
                        ImageAdjustHelpFragment.this.progressBar.setVisibility(8);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            };
            ((ImageLoader) this.imageLoader).loadBitmap(imageId, target, Priority.NORMAL);
        } else if (this.progressBar != null) {
            // If the activity is invalid or the loader is gone, no load starts, so the progress
            // bar is hidden here instead of being left spinning.
            this.progressBar.setVisibility(8);
        }
    }
}
