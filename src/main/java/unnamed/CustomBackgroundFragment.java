/*
 * Reads the aspect ratio and orientation from its arguments and builds a one-button view that
 * starts the image picker. onActivityResult handles two results: the picker's result is fed back
 * to ActivityRequestHelper, which calls pickCallback. The cropper's result is returned to the host
 * activity, which is then finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.google.android.material.snackbar.Snackbar;
import com.ui.editor.background.BackgroundActivityPortrait;
import com.yalantis.ucrop.UCrop;

import java.util.List;

/**
 * The "Pick Your Own" page of BackgroundFragment: picks an image from the device, crops it to the
 * sample's aspect ratio (arguments sample_width / sample_height) and returns the crop to the
 * calling screen as img_path. The picked image is handled by UiTask (opcode 14) on the UI thread.
 */
public class CustomBackgroundFragment extends BaseFragment {
    /**
     * Uses the same code as ActivityRequest, so onActivityResult can tell the picker's result from
     * the cropper's UCrop.REQUEST_CROP.
     */
    public static final int REQUEST_CODE = ActivityRequest.REQUEST_CODE;
    public String imagePath = "";
    /**
     * 0 when the arguments are missing or lack the key, since Bundle.getFloat returns 0 by
     * default.
     */
    public float cropAspectX;
    public float cropAspectY;
    /**
     * Defaults to 1 and is sent back to the caller along with the crop.
     */
    public int orientation = 1;
    /**
     * Created on each tap of the pick button, or rebuilt in onActivityResult when it is null.
     */
    public ActivityRequestHelper picker;
    /**
     * One listener shared by every picker this fragment creates.
     */
    public final Callback pickCallback = new Callback(this);

    /** Hands the first picked image to UiTask's opcode 14 on the UI thread. */
    public static final class Callback implements ImagePickListener {
        public final CustomBackgroundFragment fragment;

        public Callback(CustomBackgroundFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onImagesPicked(List<PickedImage> images) {
            // When the host activity field is null the pick is dropped, and the progress bar shown
            // by openPicker is not hidden here.
            Activity host = fragment.activity;
            // An empty list passes null, so UiTask gets one image or null; only the first image is
            // used even if several were picked.
            if (host != null) host.runOnUiThread(new UiTask(14, this, images.isEmpty() ? null : images.get(0)));
        }

        @Override
        public void onError() {
            Activity host = fragment.activity;
            // Hides the progress bar and shows the pick error on the UI thread.
            if (host != null) host.runOnUiThread(() -> {
                fragment.hideProgressBar_();
                fragment.showSnackBar(host.getString(R.string.err_failed_to_pick_img));
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cropAspectX = arguments.getFloat("sample_width");
            cropAspectY = arguments.getFloat("sample_height");
            // Unlike the two floats, orientation falls back to 1 when its key is absent.
            orientation = arguments.getInt("orientation", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A full frame holding one centred wrap-content button.
        FrameLayout root = new FrameLayout(inflater.getContext());
        Button pick = new Button(inflater.getContext());
        pick.setText(R.string.pick_your_own_image);
        pick.setOnClickListener(v -> openPicker());
        root.addView(pick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    public final void openPicker() {
        // Taps are ignored while the activity is not valid or the fragment is detached, before any
        // progress bar is shown.
        if (!ActivityUtils.isActivityValid(activity) || !isAdded()) return;
        showProgressBar(R.string.please_wait);
        picker = new ActivityRequestHelper(this);
        picker.listener = pickCallback;
        picker.setFolderName(getString(com.karumi.dexter.R.string.app_name));
        picker.readExternalStoragePermission = false;
        picker.useDocumentUI = false;
        // The progress bar stays up until a result comes back through onActivityResult or the
        // callback.
        picker.startRequest();
    }

    public final void showSnackBar(String message) {
        View view = getView();
        if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /** The cropper's look, as on the other background pages: PNG output at full quality, free-style crop allowed. */
    public final UCrop configureCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        // For PNG the quality value has no effect, because the format is lossless.
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        // The activity field must be non-null here, because ContextCompat.getColor needs a
        // context.
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    /** The picker's result goes to the picker; a finished crop is returned to the calling screen as img_path. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is passed to the picker; a cancel or failure just
        // hides the progress bar.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A fragment instance without a picker rebuilds one on the activity with the same
                // listener before handing it the data.
                if (picker == null && ActivityUtils.isActivityValid(activity)) {
                    picker = new ActivityRequestHelper(activity);
                    picker.listener = pickCallback;
                }
                if (picker != null) picker.handleActivityResult(data);
            } else {
                hideProgressBar_();
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // UCrop.getOutput is read only on success; any other result leaves result null.
            Uri result = resultCode == Activity.RESULT_OK ? UCrop.getOutput(data) : null;
            if (result != null && ActivityUtils.isActivityValid(activity)) {
                // The crop's URI goes back as a string under img_path with the orientation, and
                // finishing the host activity delivers it to the caller.
                Intent intent = new Intent(activity, BackgroundActivityPortrait.class);
                intent.putExtra("img_path", result.toString());
                intent.putExtra("orientation", orientation);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (resultCode == UCrop.RESULT_ERROR && isAdded()) {
                hideProgressBar_();
                showSnackBar(getString(R.string.err_no_unable_to_connect));
            }
        }
    }
}
