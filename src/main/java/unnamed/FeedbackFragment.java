/*
 * Collects a feedback message of one of three kinds, up to three reference images, and sends them
 * as an email draft through a send intent. Tapping an image slot records the slot in
 * SET_REF_IMG_FOR, then requestPermission leads to launchImagePicker; the picker result comes back
 * through onActivityResult into pickerCallback, which starts a crop, and the crop result lands in
 * setReferenceImage, which stores the path for the recorded slot. The submit button checks the
 * text and, for the content and feature kinds, the spinner choice, then builds the body and
 * attaches the stored images. View references are dropped in onDestroyView, and helpers and
 * dialogs are released in releaseResources.
 */
package unnamed;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Priority;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bg.brochuremaker.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.BusinessCardApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class FeedbackFragment extends BaseFragment2 implements View.OnClickListener {

    public static final String TAG = FeedbackFragment.class.getSimpleName();
    RelativeLayout laySpinner;
    private RadioButton btnRadioFeedback, btnRadioContent, btnRadioFeature;
    private TextView txtOptQueLable, txtOptListLable;
    private CardView btnFeedbackSubmit, cardRefImg1, cardRefImg2, cardRefImg3;
    private EditText edttxFeedback;

    /**
     * Spinner entries for the content and feature kinds; they are refilled from scratch on every
     * radio tap and nulled in onDestroyView, so onCreateView recreates them when they are null.
     */
    private ArrayList<String> contentItemList = new ArrayList<>();
    private ArrayList<String> featureItemList = new ArrayList<>();

    public Activity activity;

    private Spinner spinnerFeedback;
    private LinearLayout layRefImg1, layRefImg2, layRefImg3;

    /**
     * SELECTED_OPTION is 1 for general feedback, 2 for content and 3 for feature; SET_REF_IMG_FOR
     * is the slot (1 to 3) that the next cropped image is written to.
     */
    private int SELECTED_OPTION = 1, SET_REF_IMG_FOR = 1;
    /**
     * At submit, selectedContent and selectedfeature are compared against each list's first
     * placeholder entry, so a placeholder value counts as no choice.
     */
    String selectedContent = "", selectedfeature = "", filePath = "";
    /**
     * An empty path marks a slot as unused: tapping it starts a pick instead of the replace/delete
     * dialog, and submit attaches nothing for it.
     */
    private String IMG_PATH1 = "", IMG_PATH2 = "", IMG_PATH3 = "";

    private ImageView refImg1, refImg2, refImg3;
    /**
     * Holds the last validation message; it is only reassigned when a validation case matches, so
     * it can keep an earlier value.
     */
    private String ERROR_MSG = "";
    /**
     * Created in launchImagePicker with the fragment, or in onActivityResult with the activity
     * when the result arrives after it was released.
     */
    private ActivityRequestHelper imagePicker;
    /**
     * Typed as ImageLoader2 but created as ImageLoader in onCreate, which setReferenceImage relies
     * on when it casts it back.
     */
    private ImageLoader2 imageLoader;
    private ConfirmDialog confirmDialog;

    //---------------For getting image picked--------------------
    public ImagePickListener pickerCallback = new ImagePickListener() {
        @Override
        public void onImagesPicked(List<PickedImage> images) {
            try {
                if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
                    // An empty list or a null first entry counts as a failed pick, so the progress
                    // bar that launchImagePicker left up is hidden here.
                    if (images == null || images.size() == 0 || images.get(0) == null) {
                        hideProgressBar();
                        ActivityUtils.showSnackbar(baseActivity, btnFeedbackSubmit, btnFeedbackSubmit, baseActivity.getResources().getString(R.string.err_failed_to_pick_img), 5);
                        return;
                    }
                    //Get first one
                    PickedImage image = images.get(0);
                    // Only the first picked image is used, and the crop starts on the UI thread
                    // because this callback may not run on it.
                    baseActivity.runOnUiThread(() -> cropImage(FeedbackFragment.this, image.path));
                }
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Reads the image's EXIF width or height and caps it at 1920, for example 4000 gives 1920 and
     * 800 stays 800; an unreadable file returns 0, and a missing tag also gives 0 through the
     * default value.
     */
    public static int getCappedDimension(String p, boolean isHight) {

        int w, h;
        int maxLimit = 1920;
        try {
            File file = new File(p);
            // The "file:/" prefix is stripped so ExifInterface gets a plain file path; width and
            // height are read through two separate ExifInterface instances.
            w = new ExifInterface(file.getAbsolutePath().replace(("file:/"), "")).getAttributeInt("ImageWidth", 0);   //TAG_IMAGE_WIDTH
            h = new ExifInterface(file.getAbsolutePath().replace(("file:/"), "")).getAttributeInt("ImageLength", 0);     //TAG_IMAGE_LENGTH
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        // The nested ternary picks height when isHight is true and width otherwise, then applies
        // the same 1920 cap to either one.
        return isHight ? h > maxLimit ? maxLimit : h : w > maxLimit ? maxLimit : w;
    }

    // Opens UCrop for the picked image, writing the result into the crop folder
    public static void cropImage(FeedbackFragment fragment, String imagePath) {
        // Hides the progress shown since launch before the crop screen takes over; any failure
        // below only shows a snackbar.
        fragment.hideDefaultProgressBar();
        try {
            Uri sourceUri;
            // content URIs are parsed unchanged, plain paths go through FileUtils.toFileUri, and
            // only http or https strings are normalized as URLs.
            if (imagePath.startsWith("content://")) {
                sourceUri = Uri.parse(imagePath);
            } else if (!imagePath.startsWith("https://") && !imagePath.startsWith("http://")) {
                sourceUri = Uri.parse(FileUtils.toFileUri(imagePath));
            } else {
                sourceUri = Uri.parse(ActivityUtils.normalizeUrl(imagePath));
            }
            if (ActivityUtils.isActivityAlive(fragment.baseActivity)) {
                String cropFolder = FileUtils.getFolderPath(fragment.baseActivity, BusinessCardApplication.UCROP_FOLDER);
                // The millisecond timestamp in the name gives each crop its own PNG file, so a
                // replaced slot does not overwrite the file an older image path still points to.
                Uri destinationUri = Uri.fromFile(new File(cropFolder, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                if (sourceUri != null && destinationUri != null) {
                    // The output is limited to 1024 by 1024, and the crop is started on the
                    // activity, not the fragment; the result is handled under UCrop.REQUEST_CROP
                    // in onActivityResult.
                    fragment.configureCrop(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024)).start(fragment.baseActivity);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (ActivityUtils.isActivityAlive(fragment.baseActivity)) {
                ActivityUtils.showSnackbar(fragment.baseActivity, fragment.btnFeedbackSubmit, fragment.btnFeedbackSubmit, fragment.baseActivity.getResources().getString(R.string.err_failed_to_pick_img), 5);
            }
        }
    }

    /**
     * Sets lossless PNG output, free-form cropping with the bottom controls shown, and accent
     * colors; the colors are read through the activity field, so it must have been set in
     * onAttach.
     */
    public final UCrop configureCrop(final UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources also runs from onDetach; its null checks make the second call a no-op.
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference and listener so the fragment keeps no views after its view is
        // gone; onViewCreated reattaches the listeners when a new view is built.
        if (btnFeedbackSubmit != null) {
            btnFeedbackSubmit.setOnClickListener(null);
            btnFeedbackSubmit = null;
        }
        if (btnRadioFeedback != null) {
            btnRadioFeedback.setOnClickListener(null);
            btnRadioFeedback = null;
        }
        if (btnRadioContent != null) {
            btnRadioContent.setOnClickListener(null);
            btnRadioContent = null;
        }

        if (btnRadioFeature != null) {
            btnRadioFeature.setOnClickListener(null);
            btnRadioFeature = null;
        }
        if (edttxFeedback != null) {
            edttxFeedback.setOnClickListener(this);
            edttxFeedback = null;
        }

        if (txtOptQueLable != null) {
            txtOptQueLable = null;
        }
        if (txtOptListLable != null) {
            txtOptListLable = null;
        }
        if (spinnerFeedback != null) {
            spinnerFeedback.setAdapter(null);
            spinnerFeedback = null;
        }

        if (cardRefImg1 != null)
            cardRefImg1 = null;

        if (cardRefImg2 != null)
            cardRefImg2 = null;

        if (cardRefImg3 != null)
            cardRefImg3 = null;

        if (laySpinner != null)
            laySpinner = null;


        if (layRefImg1 != null) {
            layRefImg1.setOnClickListener(null);
            layRefImg1 = null;
        }
        if (layRefImg2 != null) {
            layRefImg2.setOnClickListener(null);
            layRefImg2 = null;
        }
        if (layRefImg3 != null) {
            layRefImg3.setOnClickListener(null);
            layRefImg3 = null;
        }

        if (refImg1 != null) {
            refImg1 = null;
        }
        if (refImg2 != null) {
            refImg2 = null;
        }
        if (refImg3 != null) {
            refImg3 = null;
        }

        // The lists are cleared and nulled here, and onCreateView recreates them, so the same
        // fragment instance can build a new view later.
        if (contentItemList != null) {
            contentItemList.clear();
            contentItemList = null;
        }

        if (featureItemList != null) {
            featureItemList.clear();
            featureItemList = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Releases the loader, the picker helper and the activity reference, and closes any permission
     * dialog still open; it can run more than once.
     */
    public final void releaseResources() {
        if (imageLoader != null)
            imageLoader = null;


        // Any throw from dismiss is caught so the remaining references are still cleared.
        if (confirmDialog != null) {
            try {
                confirmDialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            confirmDialog = null;
        }

        if (activity != null)
            activity = null;

        if (imagePicker != null)
            imagePicker = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies baseActivity after super.onAttach; configureCrop and the crop-error branch read
        // this field, and releaseResources clears it.
        activity = baseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // Recreated only when a previous onDestroyView nulled them; on the first view they still
        // hold their initial empty lists.
        if (contentItemList == null)
            contentItemList = new ArrayList<>();
        if (featureItemList == null)
            featureItemList = new ArrayList<>();

        btnRadioFeedback = view.findViewById(R.id.btn_radio_feedback);
        btnRadioContent = view.findViewById(R.id.btn_radio_content);
        btnRadioFeature = view.findViewById(R.id.btn_radio_feature);

        txtOptQueLable = view.findViewById(R.id.txt_opt_que_lable);
        txtOptListLable = view.findViewById(R.id.txt_opt_list_lable);

        btnFeedbackSubmit = view.findViewById(R.id.btn_feedback_submit);

        cardRefImg1 = view.findViewById(R.id.card_view_ref_img1);
        cardRefImg2 = view.findViewById(R.id.card_view_ref_img2);
        cardRefImg3 = view.findViewById(R.id.card_view_ref_img3);

        edttxFeedback = view.findViewById(R.id.edttx_feedback);

        spinnerFeedback = view.findViewById(R.id.spinner_feedback);

        laySpinner = view.findViewById(R.id.lay_spinner);

        layRefImg1 = view.findViewById(R.id.lay_ref_img1);
        layRefImg2 = view.findViewById(R.id.lay_ref_img2);
        layRefImg3 = view.findViewById(R.id.lay_ref_img3);

        refImg1 = view.findViewById(R.id.ref_img1);
        refImg2 = view.findViewById(R.id.ref_img2);
        refImg3 = view.findViewById(R.id.ref_img3);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("Feedback");  //toolbar title
        // The loader is created once per fragment instance, not per view, and setReferenceImage
        // uses it to show the cropped images.
        imageLoader = new ImageLoader(baseActivity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (edttxFeedback != null) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build
                    .VERSION_CODES.O_MR1) {
                edttxFeedback.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        // Keeps the keyboard closed when the screen opens, until the user taps the text field.
        if (ActivityUtils.isActivityAlive(baseActivity))
            baseActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Touching the field also resets its background from the error state that a failed submit
        // set.
        edttxFeedback.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                edttxFeedback.setBackgroundResource(R.drawable.bg_feedback);

                if (edttxFeedback.hasFocus()) {
                    // While the field has focus, the parent is told not to intercept touches, so
                    // drags scroll the text inside the field rather than the surrounding layout.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            // A scroll action gives interception back to the parent and is
                            // consumed; any other event returns false so the field handles it
                            // normally.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });

        btnRadioFeedback.setOnClickListener(this);
        btnRadioContent.setOnClickListener(this);
        btnRadioFeature.setOnClickListener(this);
        layRefImg1.setOnClickListener(this);
        layRefImg2.setOnClickListener(this);
        layRefImg3.setOnClickListener(this);
        btnFeedbackSubmit.setOnClickListener(this);
        // Starts the screen in the general feedback kind with the spinner row hidden.
        selectFeedbackOption();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 3111 are handed to the picker helper, which reports through
        // pickerCallback; a cancelled or empty result only hides the progress bar.
        if (requestCode == 3111) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The helper may have been released or never created on this instance, so it is
                // rebuilt around the activity before handling the result.
                if (imagePicker == null) {
                    if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
                        imagePicker = new ActivityRequestHelper(baseActivity);
                        imagePicker.listener = pickerCallback;
                    }
                }

                if (imagePicker != null) imagePicker.handleActivityResult(data);
                return;
            } else {
                hideProgressBar();
                return;
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful crop gives the output URI, which is turned into a file URI and
                // stored in the slot chosen by SET_REF_IMG_FOR.
                Uri receivedUri = UCrop.getOutput(data);
                if (receivedUri != null) {
                    try {
                        if (receivedUri.toString().length() > 0) {
                            String imgPath = FileUtils.toFileUri(receivedUri.toString());
                            setReferenceImage(imgPath);

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // The crop error branch reads the activity field, so it does nothing once
                // releaseResources has cleared it.
                if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                    hideDefaultProgressBar();
                    String errMsg = activity.getResources().getString(R.string.err_no_unable_to_connect);
                    ActivityUtils.showSnackbar(baseActivity, btnFeedbackSubmit, btnFeedbackSubmit, errMsg, 5);
                }
            }
        }

    }


    /**
     * Stores the path in the slot given by SET_REF_IMG_FOR and loads it into that slot's view; a
     * null or empty path, or a slot outside 1 to 3, only hides the progress bar.
     */
    public final void setReferenceImage(String imagePath) {
        boolean isSetImage = true;
        if (imagePath == null || imagePath.isEmpty()) {
            isSetImage = false;
        }

        ImageView imageView = null;

        if (isSetImage) {
            // The slot number must be set before the pick starts; if another slot is tapped before
            // the crop returns, the image goes to that slot instead.
            if (SET_REF_IMG_FOR == 1) {
                IMG_PATH1 = imagePath;
                imageView = refImg1;
            } else if (SET_REF_IMG_FOR == 2) {
                IMG_PATH2 = imagePath;
                imageView = refImg2;
            } else if (SET_REF_IMG_FOR == 3) {
                IMG_PATH3 = imagePath;
                imageView = refImg3;
            } else {
                imageView = null;
            }
            if (imageView != null) {
                ImageView finalImageView = imageView;
                // The view is stretched to fill its card, and showReplaceDeleteDialog shrinks it
                // back to wrap_content when the image is deleted.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                try {
                    // The view stays hidden until the load finishes, and both listener branches
                    // make it visible again; the load size is the EXIF size capped at 1920 per
                    // side.
                    finalImageView.setVisibility(View.GONE);
                    ((ImageLoader) imageLoader).loadBitmap(FileUtils.toFileUri(imagePath), new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            hideProgressBar();
                            finalImageView.setVisibility(View.VISIBLE);
                            // A mutable ARGB_8888 copy of the decoded bitmap is shown rather than
                            // the decoded bitmap itself.
                            finalImageView.setImageBitmap(resource.copy(Bitmap.Config.ARGB_8888, true));

                            // Returning false from either callback lets the Glide target still get
                            // the result after this listener runs.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            finalImageView.setVisibility(View.VISIBLE);
                            hideProgressBar();
                            return false;
                        }
                    }, new BitmapTarget(), getCappedDimension(imagePath, false), getCappedDimension(imagePath, true), Priority.IMMEDIATE);
                } catch (Throwable t) {
                    hideProgressBar();
                }

            } else {
                hideProgressBar();
            }
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void onClick(View v) {
        String msgBody = "";

        // The three radio cases set SELECTED_OPTION, the three slot cases set SET_REF_IMG_FOR, and
        // the submit case validates and builds the email.
        switch (v.getId()) {
            case R.id.btn_radio_feedback:
                selectFeedbackOption();
                break;
            case R.id.btn_radio_content:

                // The content kind shows the spinner row and fills it with content categories; the
                // selection listener is set again with each new adapter.
                SELECTED_OPTION = 2;
                clearRadioSelection();
                if (btnRadioContent != null && isAdded())
                    btnRadioContent.setChecked(true);
                if (txtOptQueLable != null && isAdded())
                    txtOptQueLable.setText(getString(R.string.que_content));

                if (txtOptListLable != null && laySpinner != null) {
                    txtOptListLable.setVisibility(View.VISIBLE);

                    laySpinner.setVisibility(View.VISIBLE);

                }

                if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
                    if (spinnerFeedback != null) {

                        // The adapter is removed before the list is cleared and refilled, so
                        // repeated taps rebuild the list instead of adding duplicate entries.
                        spinnerFeedback.setAdapter(null);
                        contentItemList.clear();
                        // The first entry is the placeholder string that submit treats as no
                        // category chosen.
                        contentItemList.add(getString(R.string.select_category));
                        contentItemList.add("Templates");
                        contentItemList.add("Category");
                        contentItemList.add("Fonts");
                        contentItemList.add("Backgrounds");
                        contentItemList.add("Graphics");
                        contentItemList.add("Shapes");
                        contentItemList.add("Text Arts");
                        contentItemList.add("Shape Crop");
                        contentItemList.add("Other");


                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(baseActivity, android.R.layout
                                .simple_spinner_item, contentItemList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerFeedback.setAdapter(dataAdapter);
                        spinnerFeedback.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                    }
                }

                break;
            case R.id.btn_radio_feature:

                // Same steps as the content kind, with the feature list whose placeholder is
                // please_select.
                SELECTED_OPTION = 3;
                clearRadioSelection();
                if (btnRadioFeature != null && isAdded())
                    btnRadioFeature.setChecked(true);
                if (txtOptQueLable != null && isAdded())
                    txtOptQueLable.setText(getString(R.string.que_feature));

                if (txtOptListLable != null && laySpinner != null) {
                    txtOptListLable.setVisibility(View.VISIBLE);

                    laySpinner.setVisibility(View.VISIBLE);
                }

                if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
                    if (spinnerFeedback != null) {

                        spinnerFeedback.setAdapter(null);
                        featureItemList.clear();
                        featureItemList.add(getString(R.string.please_select));
                        featureItemList.add("Create Your Own");
                        featureItemList.add("Search");
                        featureItemList.add("Editor");
                        featureItemList.add("Export");
                        featureItemList.add("Share");
                        featureItemList.add("My Design");
                        featureItemList.add("Premium Access");
                        featureItemList.add("Other");


                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(baseActivity, android.R.layout
                                .simple_spinner_item, featureItemList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerFeedback.setAdapter(dataAdapter);
                        spinnerFeedback.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                    }
                }

                break;
            case R.id.lay_ref_img1:
                // A slot with no stored path starts a pick; a filled slot offers replace or delete
                // for that same slot.
                SET_REF_IMG_FOR = 1;
                if (IMG_PATH1.isEmpty())
                    requestPermission();
                else
                    showReplaceDeleteDialog();
                break;
            case R.id.lay_ref_img2:
                SET_REF_IMG_FOR = 2;
                if (IMG_PATH2.isEmpty())
                    requestPermission();
                else
                    showReplaceDeleteDialog();
                break;
            case R.id.lay_ref_img3:
                SET_REF_IMG_FOR = 3;
                if (IMG_PATH3.isEmpty())
                    requestPermission();
                else
                    showReplaceDeleteDialog();
                break;
            case R.id.btn_feedback_submit:
                // isEmpty flags a blank text and isSpinnerSelected flags a missing spinner choice;
                // either one sets hasError and blocks sending.
                boolean isEmpty = false;
                boolean isSpinnerSelected = false;
                boolean hasError = false;
                String feedback = "";

                if (isAdded()) {
                    if (edttxFeedback != null) {
                        feedback = edttxFeedback.getText().toString().trim();

                        if (feedback.isEmpty()) {
                            isEmpty = true;
                            hasError = true;
                            edttxFeedback.setBackgroundResource(R.drawable.bg_edttx_error);
                        }
                    }
                    // The general feedback kind needs no spinner choice, so only the text can
                    // fail.
                    if (SELECTED_OPTION == 1) {
                        msgBody = "Option: " + getString(R.string.feedback_issue_mail);

                    } else if (SELECTED_OPTION == 2) {
                        // For example, with content "Fonts" chosen the body so far is "Option: "
                        // plus the content request string, a blank line, then "Content: Fonts".
                        if (!selectedContent.isEmpty() && !selectedContent.equals(getString(R.string.select_category))) {
                            msgBody = "Option: " + getString(R.string.content_req_mail) + "\n" + " \n" + "Content" + ": " + selectedContent;
                        } else {
                            if (laySpinner != null) {
                                laySpinner.setBackgroundResource(R.drawable.bg_feedback_spinner_error);
                            }
                            isSpinnerSelected = true;
                            hasError = true;
                        }
                    } else if (SELECTED_OPTION == 3) {
                        if (!selectedfeature.isEmpty() && !selectedfeature.equals(getString(R.string.please_select))) {
                            msgBody = "Option: " + getString(R.string.feature_req_mail) + "\n" + " \n" + "Feature" + ": " + selectedfeature;
                        } else {
                            if (laySpinner != null) {
                                laySpinner.setBackgroundResource(R.drawable.bg_feedback_spinner_error);
                            }
                            isSpinnerSelected = true;
                            hasError = true;
                        }
                    }

                    // The message depends on which checks failed: kind 2 with blank text and no
                    // category gives content_error_msg, blank text alone gives the kind's text
                    // error, and a missing category alone gives the kind's category error.
                    if (isEmpty && isSpinnerSelected) {
                        if (SELECTED_OPTION == 2) {
                            ERROR_MSG = getString(R.string.content_error_msg);
                        } else if (SELECTED_OPTION == 3) {
                            ERROR_MSG = getString(R.string.feature_error_msg);
                        }

                    } else if (isEmpty && !isSpinnerSelected) {
                        if (SELECTED_OPTION == 1) {
                            ERROR_MSG = getString(R.string.feedback_edttx_error_msg);

                        } else if (SELECTED_OPTION == 2) {
                            ERROR_MSG = getString(R.string.content_edtxt_error_msg);

                        } else if (SELECTED_OPTION == 3) {
                            ERROR_MSG = getString(R.string.feature_edtxt_error_msg);
                        }

                    } else if (isSpinnerSelected && !isEmpty) {
                        if (SELECTED_OPTION == 2) {
                            ERROR_MSG = getString(R.string.content_category_error_msg);

                        } else if (SELECTED_OPTION == 3) {
                            ERROR_MSG = getString(R.string.feature_category_error_msg);
                        }

                    }

                    // On success the text is appended after a blank line; on any error the body is
                    // emptied, which routes to the snackbar branch below.
                    if (!hasError) {
                        msgBody = msgBody + "\n" + " \n" + "Feedback/Request: " + feedback;
                    } else {
                        msgBody = "";
                    }

                }
                // Sending needs a non-empty body and a live, attached fragment; otherwise the
                // stored ERROR_MSG is shown if it is not empty.
                if ((msgBody.length() > 0) && ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {

                    String emailTo = "feedback@mail.example";
                    String emailSubj = "FeedBack Support (" + getString(com.karumi.dexter.R.string.app_name) + ")";

                    ArrayList<Uri> finalImageUriList = new ArrayList<>();

                    Uri photoUri1 = null;
                    Uri photoUri2 = null;
                    Uri photoUri3 = null;

                    String ref1Path = IMG_PATH1;
                    String ref2Path = IMG_PATH2;
                    String ref3Path = IMG_PATH3;


                    if (!ref1Path.isEmpty())
                        photoUri1 = FileProvider.getUriForFile(baseActivity, "com.bg.brochuremaker.provider", new File(ref1Path.replace("file://", "").trim()));

                    if (!ref2Path.isEmpty())
                        photoUri2 = FileProvider.getUriForFile(baseActivity, "com.bg.brochuremaker.provider", new File(ref2Path.replace("file://", "").trim()));

                    if (!ref3Path.isEmpty())
                        photoUri3 = FileProvider.getUriForFile(baseActivity, "com.bg.brochuremaker.provider", new File(ref3Path.replace("file://", "").trim()));


                    // Attachments keep slot order 1, 2, 3 and skip empty slots; for example, with
                    // only slots 1 and 3 filled the list holds two URIs.
                    if (photoUri1 != null) {
                        finalImageUriList.add(photoUri1);
                    }
                    if (photoUri2 != null) {
                        finalImageUriList.add(photoUri2);
                    }
                    if (photoUri3 != null) {
                        finalImageUriList.add(photoUri3);
                    }


                    // ACTION_SEND_MULTIPLE with the message/rfc822 type offers the draft as an
                    // email that may carry several files.
                    Intent gmailIntent = new Intent();
                    gmailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    gmailIntent.setType("message/rfc822");
                    // Explicitly only use Gmail to send
                    gmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailTo});
                    gmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubj);
                    gmailIntent.setPackage("com.google.android.gm");

                    String appSpecs = ActivityUtils.getAppSpecs(baseActivity, 0.0f);

                    // The app details from ActivityUtils.getAppSpecs are appended after the
                    // validated body text.
                    gmailIntent.putExtra(Intent.EXTRA_TEXT, msgBody + appSpecs);

                    // EXTRA_STREAM is added only when at least one slot holds an image.
                    if (finalImageUriList.size() > 0)
                        gmailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, finalImageUriList);


                    // If no activity in the set package handles the intent, nothing is started and
                    // no message is shown.
                    if (gmailIntent.resolveActivity(baseActivity.getPackageManager()) != null) {
                        baseActivity.startActivity(gmailIntent);

                    }

                } else if (!ERROR_MSG.isEmpty()) {
                    ActivityUtils.showSnackbar(baseActivity, btnFeedbackSubmit, btnFeedbackSubmit, ERROR_MSG, 5);

                }
                break;
        }
    }

    /**
     * Shows a progress bar that stays up until the pick fails, is cancelled, or reaches the crop
     * or image load, then builds a new helper wired to pickerCallback and starts the request.
     */
    public final void launchImagePicker() {
        if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
            showProgressBarWithoutHide(baseActivity.getResources().getString(R.string.please_wait));
            imagePicker = new ActivityRequestHelper(this);
            imagePicker.listener = pickerCallback;
            imagePicker.setFolderName(baseActivity.getResources().getString(com.karumi.dexter.R.string.app_name));
            // Metadata and thumbnails are turned off, so the helper returns only the picked paths.
            imagePicker.generateMetadata = false;
            imagePicker.generateThumbnails = false;
            //Launch selection of image now
            imagePicker.startRequest();
        }
    }

    /**
     * Unchecks all three radios and resets their typeface; each option handler calls this before
     * checking its own radio, which keeps exactly one checked.
     */
    public final void clearRadioSelection() {

        if (btnRadioFeedback != null && btnRadioContent != null && btnRadioFeature != null && isAdded()) {
            btnRadioFeedback.setChecked(false);
            btnRadioContent.setChecked(false);
            btnRadioFeature.setChecked(false);

            btnRadioFeedback.setTypeface(null, Typeface.NORMAL);
            btnRadioContent.setTypeface(null, Typeface.NORMAL);
            btnRadioFeature.setTypeface(null, Typeface.NORMAL);
        }
    }


    /**
     * Sets kind 1 and hides the spinner row, because general feedback needs no category.
     */
    public final void selectFeedbackOption() {
        SELECTED_OPTION = 1;
        clearRadioSelection();
        if (btnRadioFeedback != null && isAdded())
            btnRadioFeedback.setChecked(true);

        if (txtOptQueLable != null && isAdded())
            txtOptQueLable.setText(getString(R.string.que_feedback));

        if (txtOptListLable != null && laySpinner != null) {
            txtOptListLable.setVisibility(View.GONE);

            laySpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Offers replace (action 0) or delete (action 1) for the slot already set in SET_REF_IMG_FOR.
     */
    public final void showReplaceDeleteDialog() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.ref_img_replace));
        strings.add(getString(R.string.ref_img_delete));
        StockOptionsDialog dialog = StockOptionsDialog.newInstance(strings, getString(R.string.ref_img_edit));
        dialog.themeResId = R.style.General_MaterialDialog;
        dialog.callback = new DialogCallback() {
            @Override
            public void onDialogAction(DialogInterface dialogInterface, int actionId, Object actionValue) {
                switch (actionId) {
                    case 0:
                        // Replace reuses the pick flow, and the new crop overwrites the slot's
                        // path in setReferenceImage.
                        requestPermission();
                        break;
                    case 1:

                        // Delete clears the slot's path, shrinks its view back to wrap_content and
                        // shows the gallery icon again, so the next tap starts a pick.
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ImageView imageView = null;


                        // All three image views must still exist, so a delete after onDestroyView
                        // does nothing.
                        if (refImg1 != null && refImg2 != null && refImg3 != null) {
                            if (SET_REF_IMG_FOR == 1) {
                                IMG_PATH1 = "";
                                imageView = refImg1;
                                imageView.setLayoutParams(param);
                                refImg1.setImageResource(R.drawable.ic_gallery_for_feedback);

                            } else if (SET_REF_IMG_FOR == 2) {
                                IMG_PATH2 = "";
                                imageView = refImg2;
                                imageView.setLayoutParams(param);
                                refImg2.setImageResource(R.drawable.ic_gallery_for_feedback);
                            } else if (SET_REF_IMG_FOR == 3) {
                                IMG_PATH3 = "";
                                imageView = refImg3;
                                imageView.setLayoutParams(param);
                                refImg3.setImageResource(R.drawable.ic_gallery_for_feedback);
                            } else {
                                imageView = null;
                            }
                        }
                        break;
                }
            }
        };

        if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
            BaseDialogFragment.showDialog(dialog, baseActivity);
        }

    }


    /**
     * Chooses the storage permissions by API level, then launches the picker once they are
     * granted, or offers a settings dialog when any is permanently denied.
     */
    public void requestPermission() {
        if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
            int apiLevel = android.os.Build.VERSION.SDK_INT;
            // At API 33 and above the picker launches without any runtime permission request.
            if (apiLevel >= 33) {
                //No need to check permission now, directly launch
                launchImagePicker();
                return;
            }
            //For below API 33 proceed via checking permissions
            List<String> reqPermList = new ArrayList<>();
            reqPermList.add(READ_EXTERNAL_STORAGE);
            // For example, API 28 asks for read and write, API 30 asks for read only.
            if (apiLevel < 29) {
                reqPermList.add(WRITE_EXTERNAL_STORAGE);
            }

            Dexter.withContext(baseActivity)
                    .withPermissions(reqPermList)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                //Launch the image picker now
                                launchImagePicker();
                            }

                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                try {
                                    if (ActivityUtils.isActivityAlive(baseActivity) && isAdded()) {
                                        // The dialog is not stacked: a new one is built only when
                                        // none exists or the current one is not visible.
                                        if (confirmDialog == null || !confirmDialog.isVisible()) {
                                            confirmDialog = ConfirmDialog.newInstance(
                                                    baseActivity.getResources().getString(R.string.need_permission_title),
                                                    baseActivity.getResources().getString(R.string.need_permission_message),
                                                    baseActivity.getResources().getString(R.string.goto_settings),
                                                    baseActivity.getResources().getString(R.string.txt_cancel));
                                            confirmDialog.themeResId = R.style.General_MaterialDialog;
                                            confirmDialog.callback = new DispatchListener2(FeedbackFragment.this, 19);
                                            BaseDialogFragment.showDialog(confirmDialog, baseActivity);
                                        }
                                    }
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // The request continues without showing a custom rationale first.
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(new ErrorListenerAdapter(2))
                    .onSameThread()
                    .check();
        }
    }
}
