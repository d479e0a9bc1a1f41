/*
 * Runs one of two picked-image handlers for a fragment, chosen by opcode. Opcode 14 treats
 * receiver as a CustomBackgroundFragment.Callback, checks the picked file and opens a UCrop crop
 * screen using the fragment's aspect ratio. Any other opcode treats receiver as a FeedbackFragment
 * and sets the file as its reference image. Both paths do nothing unless the activity is valid and
 * the fragment is added. Both hide the progress bar, then reject missing files and files over
 * 20971520 bytes with a snackbar.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bg.brochuremaker.R;
import com.ui.BusinessCardApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Objects;

public final class UiTask implements Runnable {
    /**
     * Selects the branch in run; receiver and argument are cast to that branch's types, so a
     * mismatched pair throws ClassCastException.
     */
    public final int opcode;
    public final Object receiver;
    public final Object argument;

    public UiTask(int _opcode, Object _receiver, Object _argument) {
        this.opcode = _opcode;
        this.receiver = _receiver;
        this.argument = _argument;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 14:
                final CustomBackgroundFragment.Callback customBackgroundFragmentClass = (CustomBackgroundFragment.Callback) this.receiver;
                final PickedImage pickedImage = (PickedImage) this.argument;

                final CustomBackgroundFragment customBackgroundFragment = customBackgroundFragmentClass.fragment;
                int requestCode = CustomBackgroundFragment.REQUEST_CODE;
                // Activity validity and fragment attachment are checked before any UI call; if
                // either fails, the task ends without hiding the progress bar or showing a
                // message.
                if (ActivityUtils.isActivityValid(customBackgroundFragment.baseActivity)) {
                    if (customBackgroundFragmentClass.fragment.isAdded()) {
                        customBackgroundFragmentClass.fragment.hideProgressBar_();
                        // A null image, a null or empty path, or a path FileUtils.exists rejects
                        // all lead to the same invalid-file snackbar.
                        if (pickedImage == null || pickedImage.path == null || pickedImage.path.isEmpty() || !FileUtils.exists(pickedImage.path)) {
                            CustomBackgroundFragment fragment = customBackgroundFragmentClass.fragment;
                            fragment.showSnackBar(fragment.baseActivity
                                    .getResources().getString(R.string.plz_select_valid_file));
                        } else {
                            File imageFile = FileUtils.getFile(pickedImage.path);
                            if (imageFile != null) {
                                // 20971520 is 20 × 1024 × 1024 bytes; a larger file is deleted
                                // through FileUtils before the error is shown.
                                if (imageFile.length() > 20971520L) { // 20 MB
                                    FileUtils.delete(pickedImage.path);
                                    final CustomBackgroundFragment fragment2 = customBackgroundFragmentClass.fragment;
                                    fragment2.showSnackBar(fragment2.activity.getResources().getString(R.string.err_img_too_large));
                                } else {
                                    CustomBackgroundFragment fragment3 = customBackgroundFragmentClass.fragment;
                                    // The path is stored on the fragment, and the crop aspect
                                    // ratio is read from the fragment's current cropAspectX and
                                    // cropAspectY.
                                    fragment3.imagePath = pickedImage.path;
                                    float aspectX = fragment3.cropAspectX;
                                    float aspectY = fragment3.cropAspectY;

                                    try {
                                        fragment3.hideProgressBar_();
                                        Uri inputFileUri = null;
                                        if (fragment3.imagePath.startsWith("content://")) {
                                            inputFileUri = Uri.parse(fragment3.imagePath);
                                        } else if (fragment3.imagePath.startsWith("https://")
                                                || fragment3.imagePath.startsWith("http://")) {
                                            inputFileUri = Uri.parse(ActivityUtils.resolveUrl(fragment3.imagePath));
                                        } else {
                                            inputFileUri = Uri.parse(FileUtils.toFileUriString(fragment3.imagePath));
                                        }

                                        Objects.toString(inputFileUri);
                                        Objects.toString(fragment3.activity.getFilesDir());
                                        final String s = File.separator;
                                        final Context context = BusinessCardApplication.context;
                                        // The crop starts only when fragment3.activity is valid as
                                        // well; otherwise the task ends silently once the input
                                        // URI is built.
                                        if (ActivityUtils.isActivityValid(fragment3.activity)) {
                                            final String uCropFolder = BusinessCardApplication.UCROP_FOLDER;
                                            String uriOutputFilePath = FileUtils.getFolderPath(fragment3.activity, uCropFolder);

                                            // The output name carries the current time in
                                            // milliseconds, so each crop writes a new PNG in the
                                            // folder FileUtils returns for the UCrop folder name.
                                            Uri outputFileUri = Uri.fromFile(new File(uriOutputFilePath,
                                                    "U_Crop_Image_" +
                                                            System.currentTimeMillis() +
                                                            ".png"));
                                            if (inputFileUri != null && outputFileUri != null) {
                                                // The result size is capped at 1024 by 1024, and
                                                // configureCrop applies the fragment's own options.
                                                // UCrop's start(Activity) then opens the crop screen
                                                // with its result delivered to that activity.
                                                UCrop withMaxResultSize = UCrop.of(inputFileUri, outputFileUri)
                                                        .withMaxResultSize(1024, 1024);

                                                fragment3.configureCrop(withMaxResultSize)
                                                    .withAspectRatio(aspectX, aspectY)
                                                    .start(fragment3.activity);
                                            }
                                        }
                                    } catch (Throwable th) {
                                        // Any exception while building the URIs or starting the
                                        // crop is printed and reported with the invalid-file
                                        // snackbar.
                                        th.printStackTrace();
                                        fragment3.showSnackBar(fragment3.baseActivity
                                                .getResources().getString(R.string.plz_select_valid_file));
                                    }
                                }
                            } else {
                                // FileUtils.getFile returned null for a path that passed the
                                // exists check; this is treated as an invalid file.
                                CustomBackgroundFragment fragment = customBackgroundFragmentClass.fragment;
                                fragment.showSnackBar(fragment.baseActivity
                                        .getResources().getString(R.string.plz_select_valid_file));
                            }
                        }
                    }
                }
                return;
            default:
                final FeedbackFragment feedbackFragment = (FeedbackFragment) this.receiver;
                final PickedImage pickedImage2 = (PickedImage) this.argument;

                if (ActivityUtils.isActivityValid(feedbackFragment.baseActivity)
                        && feedbackFragment.isAdded()) {
                    feedbackFragment.hideDefaultProgressBar();
                    FeedbackFragment fragment4 = feedbackFragment;
                    String newSize;
                    // The path is preferred and originalPath is the fallback; with neither,
                    // filePath becomes null. Because the assignment comes before validation, a
                    // rejected pick still replaces any earlier filePath. For example, path "" with
                    // originalPath "/a.jpg" gives "/a.jpg".
                    if (pickedImage2 != null && pickedImage2.path != null && !pickedImage2.path.isEmpty()) {
                        newSize = pickedImage2.path;
                    } else if (pickedImage2 != null && pickedImage2.originalPath != null && !pickedImage2.originalPath.isEmpty()) {
                        newSize = pickedImage2.originalPath;
                    } else {
                        newSize = null;
                    }
                    fragment4.filePath = newSize;
                    if (feedbackFragment.filePath == null
                            || feedbackFragment.filePath.isEmpty() ||
                            !FileUtils.exists(feedbackFragment.filePath)) {
                        // The fragment's view is passed for both view arguments of showSnackbar.
                        ActivityUtils.showSnackbar(feedbackFragment.baseActivity, feedbackFragment.getView(), feedbackFragment.getView(), feedbackFragment.baseActivity
                                .getResources().getString(R.string.plz_select_valid_file), 5);
                    } else {
                        File file = FileUtils.getFile(feedbackFragment.filePath);
                        if (file != null) {
                            // Same 20971520-byte limit as the crop path: an oversized file is
                            // deleted and an error snackbar is shown.
                            if (file.length() > 20971520L) { // 20 MB
                                FileUtils.delete(feedbackFragment.filePath);
                                final FeedbackFragment fragment2 = feedbackFragment;
                                ActivityUtils.showSnackbar(fragment2.baseActivity, fragment2.getView(), fragment2.getView(), fragment2.baseActivity.getResources().getString(R.string.err_img_too_large), 5);
                            } else {
                                // Only a file that exists, is found by FileUtils.getFile and is
                                // within the limit reaches setReferenceImage.
                                feedbackFragment.setReferenceImage(feedbackFragment.filePath);
                            }
                        } else {
                            FeedbackFragment fragment = feedbackFragment;
                            ActivityUtils.showSnackbar(fragment.baseActivity, fragment.getView(), fragment.getView(), fragment.baseActivity
                                    .getResources().getString(R.string.plz_select_valid_file), 5);
                        }
                    }
                }
                return;
        }
    }
}
