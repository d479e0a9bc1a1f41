/*
 * Lets the user edit a brand kit and save it as JSON: images, colors, header, sub-header and body
 * fonts, and seven contact fields. onCreate binds the views, configures the shared
 * FontConfigManager and registers this activity as its listener, then restores any saved brand
 * JSON into the lists, font previews and fields. A picked image goes through UCrop, and
 * onActivityResult appends the cropped URI to selectedImages. A font row click records its slot in
 * fontTarget before the picker opens, and the picker result lands in that slot. Save validates the
 * input, strips the null placeholders that head both lists, persists the brand and finishes.
 */
package com.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.BusinessCardApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.AdItem;
import unnamed.AdManager;
import com.core.constants.ApiConstants;
import unnamed.AppSettings;
import unnamed.GoogleSignInManager;
import unnamed.BaseActivity;
import unnamed.BrandData;
import unnamed.ImageLoader;
import unnamed.PickedImage;
import unnamed.ColorAdapter;
import unnamed.ColorAdapterListener;
import unnamed.ConnectivityUtils;
import unnamed.SignInDialogListener;
import unnamed.FileUtils;
import unnamed.FontConfigManager;
import unnamed.FontFamily;
import unnamed.FontItem2;
import unnamed.FontListResponse;
import androidx.fragment.app.FragmentManager;
import unnamed.ImageAdapter;
import unnamed.ImageAdapterListener;
import unnamed.ActivityRequestHelper;
import unnamed.ImagePickListener;
import unnamed.AppUtils;
import unnamed.AuthListener;
import androidx.core.content.ContextCompat;
import unnamed.SignInAccount;
import unnamed.SessionManager;
import unnamed.SignInCallback;
import unnamed.StringUtils;
import unnamed.SignInHelper;
import unnamed.ListUtils;
import unnamed.Analytics;
import unnamed.ActivityUtils;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import unnamed.FontPermissionDialog;

/**
 * Edits the brand kit (images, colors, three fonts and contact fields) and saves it as JSON in
 * AppSettings. Also handles the FontConfigManager's sign-in and purchase callbacks.
 */
public class BrandProfileActivity extends BaseActivity implements View.OnClickListener, AuthListener {

    /**
     * Simple class name, usable as a log tag.
     */
    public static String TAG = BrandProfileActivity.class.getSimpleName();
    /**
     * Built lazily by getGson. onDestroy clears it, so a later getGson call builds a new one.
     */
    public Gson gson;
    /**
     * Passed to the ImageAdapter in onCreate; onDestroy drops the reference.
     */
    public ImageLoader presenter;

    /**
     * When saved brand JSON exists, onCreate replaces the intent's "brand_data" extra with the
     * parsed copy. Save builds a separate local BrandData and does not write through this field.
     */
    public BrandData brandData;
    /**
     * Created on the first successful result for request 3111, wired to imagesChosenListener, and
     * reused after that.
     */
    public ActivityRequestHelper imagePicker;

    /**
     * Replaced from the parsed font list in onCreate only when that list holds at least one
     * family; cleared and nulled in onDestroy.
     */
    public ArrayList<FontFamily> fontFamilies = new ArrayList<>();

   public String fontJson = "";

    /**
     * Current font per slot: either an asset path starting with "fonts/" or a file path or file
     * URI, which are the forms loadTypeface accepts. Each is null until restored or picked, and is
     * saved as is.
     */
    public String headerFontPath, subHeaderFontPath, bodyFontPath;

    /**
     * Slot the next font-picker result applies to: 1 header, 2 sub-header, 3 body. onClick sets it
     * just before opening the picker.
     */
    public int fontTarget;
    /**
     * Font metadata from the picker's "OB_FONT" extra or from saved JSON. It is saved alongside
     * the matching path.
     */
    public FontItem2 headerFont, subHeaderFont, bodyFont;
    /**
     * Set back to false by unblockRunnable.
     */
    public boolean clickBlocked;

    public RecyclerView imagesRecycler, colorsRecycler;
    public ImageAdapter imageAdapter;
    public ColorAdapter colorAdapter;
    public LinearLayout fontHeaderLayout, fontSubHeaderLayout, fontBodyLayout, upgradeLayout, proLayout;
    public TextView fontHeaderText, fontSubHeaderText, fontBodyText, headerFontNameText, subHeaderFontNameText, bodyFontNameText;
    public EditText nameEdit, emailEdit, sloganEdit, websiteEdit, phoneEdit, addressEdit, contactPersonEdit;
    public TextView saveButton;
    public ImageView backButton;

    /**
     * Image paths or URIs shown by the image adapter. Index 0 holds a null placeholder added in
     * onCreate, real entries follow it, and save drops the placeholder.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Color values for the color adapter. The same rule applies as for selectedImages: a null sits
     * at index 0 and save removes it.
     */
    public ArrayList<String> selectedColors = new ArrayList<>();
    public Handler handler;
    /**
     * Clears clickBlocked when run through handler; onDestroy removes any pending run.
     */
    public Runnable unblockRunnable;

    /**
     * One dialog, created by the first showProgress call and reused afterward.
     */
    public ProgressDialog progressDialog;


    /**
     * Receives images from the pick helper and starts a UCrop session for the first one. The
     * cropped file comes back through onActivityResult under UCrop.REQUEST_CROP.
     */
    public ImagePickListener imagesChosenListener = new ImagePickListener() {
        @Override
        public void onImagesPicked(final List<PickedImage> images) {
            // Posted to the UI thread so that the dialog, the snackbar and the crop launch all run
            // on the main thread, whatever thread delivered the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (images != null) {
                        // Only the first picked image is used; any further images in the list are
                        // ignored.
                        if (images.get(0) != null) {
                            String imagePath = images.get(0).path;
                            // The activity may have finished during the pick. An invalid context
                            // falls through to the failure snackbar below.
                            if (ConnectivityUtils.isValidContext(BrandProfileActivity.this)) {
                                if (imagePath != null && FileUtils.exists(imagePath)) {

                                    File compressedImageFile = new File(imagePath);
                                    // The limit is 20 * 1024 * 1024 = 20,971,520 bytes. A larger
                                    // file is deleted from disk and the pick ends with a snackbar,
                                    // with no crop.
                                    if (compressedImageFile.length() > 20 * 1024 * 1024) {//If File Greater Than 20MB
                                        dismissProgress();
                                        showSnackbar(getString(R.string.err_img_too_large));
                                        FileUtils.delete(imagePath);
                                        return;
                                    }

                                    // The progress dialog is closed before UCrop takes over the
                                    // screen.
                                    dismissProgress();

                                    try {
                                        Uri sourceUri = null;
                                        // The path becomes a URI according to its form. Content
                                        // URIs are parsed directly, and http or https URLs go
                                        // through ConnectivityUtils.resolveUrl first. Anything
                                        // else is treated as a local path and converted with
                                        // FileUtils.toFileUri.
                                        if (imagePath.startsWith("content://")) {
                                            sourceUri = Uri.parse(imagePath);
                                        } else if (imagePath.startsWith("https://") || imagePath.startsWith("http://")) {
                                            imagePath = ConnectivityUtils.resolveUrl(imagePath);
                                            sourceUri = Uri.parse(imagePath);
                                        } else {
                                            imagePath = FileUtils.toFileUri(imagePath);
                                            sourceUri = Uri.parse(imagePath);
                                        }
                                        if (ConnectivityUtils.isValidContext(BrandProfileActivity.this)) {
                                            String destFolderName = BusinessCardApplication.UCROP_FOLDER;
                                            String ucropPatch = FileUtils.getFolderPath(destFolderName, BrandProfileActivity.this);
                                            // Each crop writes a new PNG in the UCrop folder,
                                            // named with the current millisecond time, so
                                            // successive crops get distinct files.
                                            Uri destinationUri = Uri.fromFile(new File(ucropPatch, "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                            if (sourceUri != null && destinationUri != null) {
                                                // Output is capped at 1024 by 1024 pixels, and the
                                                // shared crop options are applied before the crop
                                                // activity starts.
                                                UCrop uCrop = UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024);
                                                uCrop = applyCropOptions(uCrop);
                                                uCrop.start(BrandProfileActivity.this);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        // An exception from URI conversion, the folder lookup or
                                        // the UCrop start ends the pick with a snackbar, and the
                                        // source file is kept.
                                        e.printStackTrace();
                                        showSnackbar(getString(R.string.err_failed_to_pick_img));
                                    }
                                    // Returning here means the failure snackbar below is shown
                                    // only when the path is null or missing, or the context is no
                                    // longer valid. Errors inside the try show it from the catch.
                                    return;
                                }
                            }
                            dismissProgress();
                            showSnackbar(getString(R.string.err_failed_to_pick_img));
                        }
                    }
                }
            });
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Applies the shared crop look: lossless PNG at quality 100, visible bottom controls, and
     * free-style crop so the frame's aspect ratio can change. Bars and controls use the accent
     * color. It returns the instance that withOptions gives back, which the caller must keep
     * using.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);

        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.colorAccent));//Control Widget Color

        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.color_app_font_secondary));//Toolbar Text and Icon Color
        return uCrop.withOptions(options);
    }

    public final Gson getGson() {
        if (gson == null)
            gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .serializeSpecialFloatingPointValues()
                    .create();
        return gson;
    }


    /**
     * Builds the screen in a fixed order: bind views, register clicks, configure
     * FontConfigManager, set up both adapters, then restore saved data. The restore has to come
     * after adapter setup because it appends to the lists those adapters already hold and then
     * notifies them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_profile);
        // Google sign-in is initialised only for a valid context. onCallUserSignInAPI and
        // onOpenUserSignInBottomDialog later read its state.
        if (ConnectivityUtils.isValidContext(this)) {
            GoogleSignInManager.getInstance().init(this);
        }

        getGson();
        presenter = new ImageLoader(this);

        imagesRecycler = (RecyclerView) findViewById(R.id.lay_images);
        colorsRecycler = (RecyclerView) findViewById(R.id.lay_colors);
        nameEdit = (EditText) findViewById(R.id.txt_name);
        emailEdit = (EditText) findViewById(R.id.txt_email);
        sloganEdit = (EditText) findViewById(R.id.txt_slogan);
        websiteEdit = (EditText) findViewById(R.id.txt_website);
        phoneEdit = (EditText) findViewById(R.id.txt_phone);
        addressEdit = (EditText) findViewById(R.id.txt_address);
        contactPersonEdit = (EditText) findViewById(R.id.txt_contact);
        backButton = (ImageView) findViewById(R.id.btnBack);
        saveButton = (TextView) findViewById(R.id.btn_save);
        fontHeaderLayout = (LinearLayout) findViewById(R.id.lay_font_header);
        fontSubHeaderLayout = (LinearLayout) findViewById(R.id.lay_font_sub_header);
        fontBodyLayout = (LinearLayout) findViewById(R.id.lay_font_body);
        fontHeaderText = (TextView) findViewById(R.id.txt_font_header);
        fontSubHeaderText = (TextView) findViewById(R.id.txt_font_sub_header);
        fontBodyText = (TextView) findViewById(R.id.txt_font_body);
        headerFontNameText = (TextView) findViewById(R.id.txt_header_font_name);
        subHeaderFontNameText = (TextView) findViewById(R.id.txt_sub_header_font_name);
        bodyFontNameText = (TextView) findViewById(R.id.txt_body_font_name);
        upgradeLayout=findViewById(R.id.btn_upgrade);
        proLayout=findViewById(R.id.lay_pro);
        // Created on the main thread inside onCreate, so anything posted to it runs on that
        // thread.
        handler = new Handler();
        unblockRunnable = new Runnable() {
            public void run() {
                clickBlocked = false;
            }
        };
        // This extra is overwritten below whenever AppSettings holds non-empty brand JSON.
        Intent intent = getIntent();
        if (intent != null) {
            brandData = (BrandData) intent.getSerializableExtra("brand_data");
        }

        // onClick switches on the ids of these six views.
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        fontBodyLayout.setOnClickListener(this);
        fontHeaderLayout.setOnClickListener(this);
        fontSubHeaderLayout.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);

        //INIT BILLING MANAGER
        String sessionToken = AppSettings.getInstance().getSessionToken();
        String json = "";
        // When ads exist, the list is shuffled in place and its first entry is serialised, so each
        // launch hands the font library one randomly chosen ad. With no ads, advertiseJson is set
        // to an empty string.
        ArrayList<AdItem> adItemList = AdManager.getInstance().getAdvertiseList();
        if (adItemList.size() > 0) {
            Collections.shuffle(adItemList);
            AdItem adItem = adItemList.get(0);
            json = getGson().toJson(adItem);
        }
        // Sign-in state comes from SessionManager, while the session token is read from
        // AppSettings.
        boolean isUserLoggedIn = SessionManager.getInstance().isLoggedIn();
        // FontConfigManager is a singleton, so these settings remain on it after this screen
        // closes. onDestroy resets only the listener.
        FontConfigManager billingManager = FontConfigManager.getInstance();
        billingManager.authToken = sessionToken;
        // This activity receives the FontConfigManager's AuthListener calls. onDestroy clears the
        // listener again.
        billingManager.fontPickerListener = this;
        billingManager.isEnabled = true;
        billingManager.defaultFamilyName = "Unknown";
        // Purchase, subscription and sign-in flags are copied once at creation; nothing in this
        // class updates them later.
        billingManager.hasPurchased = AppSettings.getInstance().isPurchased();
        billingManager.isPro = AppSettings.getInstance().isSubscribed();
        billingManager.isSignedIn = isUserLoggedIn;
        billingManager.uploadFontUrl = ApiConstants.uploadFontUrl;
        billingManager.apiName = ApiConstants.uploadedFontsUrl;
        billingManager.deleteUploadedFontsUrl = ApiConstants.deleteUploadedFontsUrl;
        String appKey = ApiConstants.clientId;
        billingManager.isCacheEnabled = true;
        billingManager.advertiseJson = json;
        billingManager.showInterstitial = Boolean.TRUE;
        /*
         * init font list
         * */
        FontListResponse fontListResponse = getGson().fromJson(fontJson, FontListResponse.class);
        if (fontListResponse != null) {
            if (fontListResponse.getData() != null) {
                if (fontListResponse.getData().getFontFamily() != null) {
                    if (ListUtils.fontFamilyCount(fontListResponse) > 0) {
                        StringBuilder mBuilder = new StringBuilder();
                        mBuilder.append("initFontAdapter: ").append(fontListResponse.getData().getFontFamily());
                        String value = mBuilder.toString();
                        if (fontListResponse.getData().getFontFamily() != null && !value.isEmpty())
                            if (fontFamilies != null) {
                                fontFamilies.clear();
                                fontFamilies.addAll(fontListResponse.getData().getFontFamily());
                                int totalEntries = fontFamilies.size();
                            }
                    }
                }
            }
        }


        /*
         * Image pick item add
         *
         */
        selectedImages.clear();
        // Seeds the null placeholder at index 0. Restored and cropped images are appended after
        // it, and save removes it.
        selectedImages.add(null);
        imageAdapter = new ImageAdapter(BrandProfileActivity.this, presenter, selectedImages);
        imageAdapter.listener = new ImageAdapterListener(this);

        // Both lists scroll horizontally, left to right, and are attached only when the view and
        // adapter exist.
        LinearLayoutManager llmimages = new LinearLayoutManager(BrandProfileActivity.this, LinearLayoutManager.HORIZONTAL, false);
        if (imagesRecycler != null) {
            if (imageAdapter != null) {
                imagesRecycler.setLayoutManager(llmimages);
                imagesRecycler.setAdapter(imageAdapter);
            }
        }

        // selectedColors is still empty at this point. The restore branch or the else branch below
        // adds its placeholder before anything else reads it.
        colorAdapter = new ColorAdapter(this, selectedColors);
        colorAdapter.listener = new ColorAdapterListener(this);

        LinearLayoutManager llmcolor = new LinearLayoutManager(BrandProfileActivity.this, LinearLayoutManager.HORIZONTAL, false);
        if (colorsRecycler != null) {
            if (colorAdapter != null) {
                colorsRecycler.setLayoutManager(llmcolor);
                colorsRecycler.setAdapter(colorAdapter);
            }
        }

        // Non-empty saved brand JSON drives the whole restore below. Otherwise only the color
        // placeholder is added, in the else branch at the end.
        String entityJson = AppSettings.getInstance().getBrandDataJson();
        if (entityJson != null && !entityJson.isEmpty()) {
            brandData = getGson().fromJson(entityJson, BrandData.class);
            if (brandData != null) {
                if (brandData.getBrandImages() != null) {
                    if (brandData.getBrandImages().size() > 0) {
                        // Saved images go after the placeholder; with none saved, the list holds
                        // only the placeholder.
                        selectedImages.addAll(brandData.getBrandImages());
                        if (imageAdapter != null) {
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // The color list is rebuilt as the placeholder plus the saved colors. For example,
                // saved ["#FF0000", "#00FF00"] becomes [null, "#FF0000", "#00FF00"], and with no
                // saved colors the list is just [null].
                if (brandData.getBrandColors() != null && brandData.getBrandColors().size() > 0) {
                    selectedColors.clear();
                    selectedColors.add(null);
                    selectedColors.addAll(brandData.getBrandColors());
                    if (colorAdapter != null) {
                        colorAdapter.notifyDataSetChanged();
                    }
                } else {
                    selectedColors.clear();
                    selectedColors.add(null);
                }

                if (brandData != null) {
                    if (fontHeaderText != null) {
                        if (headerFontNameText != null) {
                            // The header slot is restored only when a non-empty path was saved.
                            // Both the preview text and the name label get the loaded typeface.
                            if (brandData.getBrandHeaderFontPath() != null) {
                                if (!brandData.getBrandHeaderFontPath().isEmpty()) {
                                    headerFontPath = brandData.getBrandHeaderFontPath();
                                    fontHeaderText.setTypeface(loadTypeface(brandData.getBrandHeaderFontPath()));
                                    headerFontNameText.setTypeface(loadTypeface(brandData.getBrandHeaderFontPath()));
                                    if (brandData.getBrandHeaderFontText() != null) {
                                        headerFont = brandData.getBrandHeaderFontText();
                                    }
                                    if (brandData.getBrandHeaderFontText() != null && brandData.getBrandHeaderFontText().getFontName() != null && !brandData.getBrandHeaderFontText().getFontName().isEmpty()) {
                                        headerFontNameText.setText(brandData.getBrandHeaderFontText().getFontName());
                                    } else if (brandData != null) {
                                        // This default check ignores case; the sub-header and body
                                        // checks below compare with case.
                                        if (!brandData.getBrandHeaderFontPath().equalsIgnoreCase("fonts/Roboto-Bold.ttf")) {
                                            String fontNmPerWithFormat = headerFontPath;
                                            fontNmPerWithFormat = fontNmPerWithFormat.substring(fontNmPerWithFormat.lastIndexOf("/") + 1);
                                            String fontName = fontNmPerWithFormat.substring(0, fontNmPerWithFormat.lastIndexOf("."));
                                            headerFontNameText.setText(fontName);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (brandData != null) {
                        if (fontSubHeaderText != null) {
                            if (subHeaderFontNameText != null) {
                                // Sub-header restore follows the header pattern. Here the default
                                // path that skips the file-name label is
                                // "fonts/Roboto-Regular.ttf".
                                if (brandData.getBrandSubHeaderFontPath() != null) {
                                    if (!brandData.getBrandSubHeaderFontPath().isEmpty()) {
                                        subHeaderFontPath = brandData.getBrandSubHeaderFontPath();
                                        fontSubHeaderText.setTypeface(loadTypeface(brandData.getBrandSubHeaderFontPath()));
                                        subHeaderFontNameText.setTypeface(loadTypeface(brandData.getBrandSubHeaderFontPath()));
                                        if (brandData.getBrandSubHeaderFontText() != null) {
                                            subHeaderFont = brandData.getBrandSubHeaderFontText();
                                        }
                                        if (brandData.getBrandSubHeaderFontText() != null && brandData.getBrandSubHeaderFontText().getFontName() != null && !brandData.getBrandSubHeaderFontText().getFontName().isEmpty()) {
                                            subHeaderFontNameText.setText(brandData.getBrandSubHeaderFontText().getFontName());
                                        } else if (brandData != null) {
                                            if (!brandData.getBrandSubHeaderFontPath().equals("fonts/Roboto-Regular.ttf")) {
                                                String fontNmPerWithFormat = subHeaderFontPath;
                                                fontNmPerWithFormat = fontNmPerWithFormat.substring(fontNmPerWithFormat.lastIndexOf("/") + 1);
                                                String fontName = fontNmPerWithFormat.substring(0, fontNmPerWithFormat.lastIndexOf("."));
                                                subHeaderFontNameText.setText(fontName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (brandData != null) {
                        if (fontBodyText != null) {
                            if (bodyFontNameText != null) {
                                // Body restore follows the same pattern, with
                                // "fonts/Roboto-Light.ttf" as the default path whose label is left
                                // unchanged.
                                if (brandData.getBrandBodyFontPath() != null) {
                                    if (!brandData.getBrandBodyFontPath().isEmpty()) {
                                        bodyFontPath = brandData.getBrandBodyFontPath();
                                        fontBodyText.setTypeface(loadTypeface(brandData.getBrandBodyFontPath()));
                                        bodyFontNameText.setTypeface(loadTypeface(brandData.getBrandBodyFontPath()));
                                        if (brandData.getBrandBodyFontText() != null) {
                                            bodyFont = brandData.getBrandBodyFontText();
                                        }
                                        if (brandData.getBrandBodyFontText() != null && brandData.getBrandBodyFontText().getFontName() != null && !brandData.getBrandBodyFontText().getFontName().isEmpty()) {
                                            bodyFontNameText.setText(brandData.getBrandBodyFontText().getFontName());
                                        } else if (brandData != null) {
                                            if (!brandData.getBrandBodyFontPath().equals("fonts/Roboto-Light.ttf")) {
                                                String fontNmPerWithFormat = bodyFontPath;
                                                fontNmPerWithFormat = fontNmPerWithFormat.substring(fontNmPerWithFormat.lastIndexOf("/") + 1);
                                                String fontName = fontNmPerWithFormat.substring(0, fontNmPerWithFormat.lastIndexOf("."));
                                                bodyFontNameText.setText(fontName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Each text field is filled only when its saved value is non-blank after
                    // trimming. The untrimmed value is what gets shown, so "  My Brand " appears
                    // with its spaces.
                    if (nameEdit != null) {
                        if (brandData != null) {
                            if (brandData.getBrandName() != null) {
                                if (!brandData.getBrandName().trim().isEmpty()) {
                                    nameEdit.setText(brandData.getBrandName());
                                }
                            }
                        }
                    }

                    if (sloganEdit != null) {
                        if (brandData != null) {
                            if (brandData.getBrandSlogan() != null) {
                                if (!brandData.getBrandSlogan().trim().isEmpty()) {
                                    sloganEdit.setText(brandData.getBrandSlogan());
                                }
                            }
                        }
                    }

                    if (websiteEdit != null) {
                        if (brandData != null) {
                            if (brandData.getBrandWebsite() != null) {
                                if (!brandData.getBrandWebsite().trim().isEmpty()) {
                                    websiteEdit.setText(brandData.getBrandWebsite());
                                }
                            }
                        }
                    }

                    if (emailEdit != null) {
                        if (brandData != null) {
                            if (brandData.getBrandEmail() != null) {
                                if (!brandData.getBrandEmail().trim().isEmpty()) {
                                    emailEdit.setText(brandData.getBrandEmail());
                                }
                            }
                        }
                    }

                    if (phoneEdit != null) {
                        if (brandData != null) {
                            if (brandData.getBrandPhone() != null) {
                                if (!brandData.getBrandPhone().trim().isEmpty()) {
                                    phoneEdit.setText(brandData.getBrandPhone());
                                }
                            }
                        }
                    }

                    if (addressEdit != null) {
                        if (brandData != null) {
                            if (brandData.getBrandAddress() != null) {
                                if (!brandData.getBrandAddress().trim().isEmpty()) {
                                    addressEdit.setText(brandData.getBrandAddress());
                                }
                            }
                        }
                    }

                    if (contactPersonEdit != null) {
                        if (brandData != null) {
                            if (brandData.getBrandContactPerson() != null) {
                                if (!brandData.getBrandContactPerson().trim().isEmpty()) {
                                    contactPersonEdit.setText(brandData.getBrandContactPerson());
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no saved brand, the color list starts as just the placeholder and the adapter
            // is told to redraw.
            selectedColors.clear();
            selectedColors.add(null);
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();
            }
        }
    }

    public final Typeface loadTypeface(final String path) {
        Typeface customTypeface = null;
        try {
            if (path.startsWith("fonts/")) {
                customTypeface = Typeface.createFromAsset(getAssets(), path);
            } else {
                String filePath = path.replace("file://", "");
                customTypeface = Typeface.createFromFile(filePath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (customTypeface == null) {
            customTypeface = Typeface.DEFAULT;
        }
        return customTypeface;
    }

    /**
     * Passes every result received here, unchanged, to GoogleSignInManager.
     */
    @Override
    public void onGoogleSignInActivityResult(int requestCode, int responseCode, Intent data) {
        GoogleSignInManager.getInstance().handleSignInResult(requestCode, responseCode, data);
    }

    /**
     * Rechecked on each resume, so the pro banner hides once AppSettings reports a purchase, even
     * one made on a screen opened from here. Only isPurchased decides; a subscription alone leaves
     * the banner visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(AppSettings.getInstance().isPurchased()){
            proLayout.setVisibility(View.GONE);
        }else{
            proLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * to dismiss progress
     */
    public void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * to show progress with message
     *
     * @param progressMessage Progress Message Text
     * @param activity        Activity
     */
    public void showProgress(String progressMessage, Activity activity) {
        // A null or blank message falls back to the please-wait string. The first call creates a
        // non-cancelable indeterminate spinner. Later calls reuse that spinner and set the message
        // only when it is hidden, so a dialog that is already showing keeps its old text. Any
        // failure is printed and swallowed.
        try {
            if (ConnectivityUtils.isValidContext(activity)) {

                if (progressMessage == null || progressMessage.trim().length() == 0)
                    progressMessage = this.getString(R.string.please_wait);
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(progressMessage);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(progressMessage);
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a long snackbar anchored to the save button. Nothing is shown once onDestroy has
     * nulled saveButton or while the activity is not alive, and failures are printed and
     * swallowed.
     */
    public final void showSnackbar(String msgInfo) {
        try {
            if (saveButton != null) {
                if (ActivityUtils.isActivityAlive(this)) {
                    final Snackbar snackBar = Snackbar.make(saveButton,
                            msgInfo, Snackbar.LENGTH_LONG);
                    snackBar.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches three request codes. UCrop.REQUEST_CROP adds a cropped image, 3111 passes picker
     * data to the image helper, and 1712 applies a chosen font to the slot named by fontTarget.
     * Any other code gets only the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                // -1 is Activity.RESULT_OK. The cropped file URI is appended after the existing
                // images, leaving the placeholder at index 0 in place.
                if (resultCode == -1) {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            if (resultUri.toString().length() > 0) {
                                selectedImages.add(resultUri.toString());
                                if (imageAdapter != null) {
                                    imageAdapter.notifyDataSetChanged();
                                }
                                dismissProgress();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        Throwable cropError = UCrop.getError(data);
                        if (cropError != null) {
                            if (cropError.getMessage() != null) {
                                dismissProgress();
                                showSnackbar(getString(R.string.err_no_unable_to_connect));
                                String errorMessage = cropError.getMessage();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            // A RESULT_OK with data goes to the helper, which reports back through
            // imagesChosenListener. A cancel or an empty result just closes the progress dialog.
            case 3111:
                if (resultCode == -1 && data != null) {
                    if (imagePicker == null) {
                        if (ConnectivityUtils.isValidContext(this)) {
                            imagePicker = new ActivityRequestHelper(this);
                            imagePicker.listener = (imagesChosenListener);
                        }
                    }
                    if (imagePicker != null) {
                        imagePicker.handleActivityResult(data);
                    }
                } else {
                    dismissProgress();
                }
                break;
            case 1712:
                // Only result code 31122018 with both the FONT_PATH and FONT_FAMILY_ID extras is
                // accepted. The family id itself is never read.
                if (resultCode == 31122018) {
                    if (data != null) {
                        if (data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {
                            // fontTarget, set when the row was tapped, selects the slot. The label
                            // text changes only when the returned font has a name, but the
                            // typeface is always replaced, so an unloadable path shows
                            // Typeface.DEFAULT.
                            if (fontTarget == 1) { // FOR HEADER FONT
                                headerFontPath = data.getStringExtra("FONT_PATH");
                                headerFont = (FontItem2) data.getSerializableExtra("OB_FONT");
                                if (headerFont != null && headerFont.getFontName() != null && !headerFont.getFontName().isEmpty()) {
                                    headerFontNameText.setText(headerFont.getFontName());
                                }
                                fontHeaderText.setTypeface(loadTypeface(headerFontPath));
                                headerFontNameText.setTypeface(loadTypeface(headerFontPath));
                            } else if (fontTarget == 2) { // FOR SUB HEADER FONT
                                subHeaderFontPath = data.getStringExtra("FONT_PATH");
                                subHeaderFont = (FontItem2) data.getSerializableExtra("OB_FONT");
                                if (subHeaderFont != null && subHeaderFont.getFontName() != null && !subHeaderFont.getFontName().isEmpty()) {
                                    subHeaderFontNameText.setText(subHeaderFont.getFontName());
                                }
                                fontSubHeaderText.setTypeface(loadTypeface(subHeaderFontPath));
                                subHeaderFontNameText.setTypeface(loadTypeface(subHeaderFontPath));
                            } else if (fontTarget == 3) { // FOR BODY FONT
                                bodyFontPath = data.getStringExtra("FONT_PATH");
                                bodyFont = (FontItem2) data.getSerializableExtra("OB_FONT");
                                if (bodyFont != null && bodyFont.getFontName() != null && !bodyFont.getFontName().isEmpty()) {
                                    bodyFontNameText.setText(bodyFont.getFontName());
                                }
                                fontBodyText.setTypeface(loadTypeface(bodyFontPath));
                                bodyFontNameText.setTypeface(loadTypeface(bodyFontPath));
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Handles back, save, upgrade and the three font rows. Back finishes without saving. Save
     * validates, builds a new BrandData from the screen state and writes it before finishing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnBack: {
                finish();
                break;
            }
            case R.id.btn_save: {
                boolean isNotCheckValue = true;

                String websiteVal = StringUtils.getText(websiteEdit);
                if (websiteVal.trim().length() > 0) {
                    String regexWebUrl = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";
                    if (!websiteVal.matches(regexWebUrl)) {
                        showSnackbar("Please Enter Valid Website");
                        isNotCheckValue = false;
                    }
                }

                // The email is only checked when the website passed
                if (isNotCheckValue) {
                    String emailValue = emailEdit.getText().toString();
                    if (emailValue.trim().length() > 0) {
                        String regexEmail = "[a-zA-Z0-9_\\.\\+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-\\.]+";
                        if (!emailValue.matches(regexEmail)) {
                            showSnackbar("Please Enter Valid Email");
                            isNotCheckValue = false;
                        }
                    }
                }

                // A failed check stops here. The screen stays open and nothing is saved.
                if (!isNotCheckValue) {
                    return;
                }

                // Built fresh from the current screen state; this local variable shadows the field
                // of the same name.
                BrandData brandData = new BrandData();
                String name = "";
                String email = "";
                String slogn = "";
                String website = "";
                String phone = "";
                String address = "";
                String contactperson = "";
                if (nameEdit.getText() != null)
                    name = StringUtils.getText(nameEdit);
                if (sloganEdit.getText() != null)
                    slogn = StringUtils.getText(sloganEdit);
                if (websiteEdit.getText() != null)
                    website = StringUtils.getText(websiteEdit);
                if (emailEdit.getText() != null)
                    email = StringUtils.getText(emailEdit);
                if (addressEdit.getText() != null)
                    address = StringUtils.getText(addressEdit);
                if (phoneEdit.getText() != null)
                    phone = StringUtils.getText(phoneEdit);
                if (contactPersonEdit.getText() != null)
                    contactperson = StringUtils.getText(contactPersonEdit);
                ArrayList<String> brandImage = new ArrayList<>();
                ArrayList<String> brandColor = new ArrayList<>();

                if (selectedImages.size() > 0) {
                    brandImage.addAll(selectedImages);
                    if (brandImage.get(0) == null) {
                        brandImage.remove(0);
                    }
                }

                if (selectedColors.size() > 0) {
                    brandColor.addAll(selectedColors);
                    if (brandColor.get(0) == null) {
                        brandColor.remove(0);
                    }
                }
                brandData.setBrandImages(brandImage);
                brandData.setBrandColors(brandColor);
                brandData.setBrandName(name);
                brandData.setBrandSlogan(slogn);
                brandData.setBrandWebsite(website);
                brandData.setBrandEmail(email);
                brandData.setBrandAddress(address);
                brandData.setBrandPhone(phone);
                brandData.setBrandContactPerson(contactperson);
                // Font paths and metadata are saved even when null, which covers slots never
                // restored or picked.
                brandData.setBrandHeaderFont(headerFontPath);
                brandData.setBrandSubHeaderFont(subHeaderFontPath);
                brandData.setBrandBodyFont(bodyFontPath);
                brandData.setBrandHeaderFontText(headerFont);
                brandData.setBrandSubHeaderFontText(subHeaderFont);
                brandData.setBrandBodyFontText(bodyFont);

                // Stored through AppSettings' editor under "brand_data" and committed before
                // finish runs.
                AppSettings appSettings = AppSettings.getInstance();
                Objects.requireNonNull(appSettings);
                String brandJson = appSettings.getGson().toJson(brandData, BrandData.class);
                appSettings.editor.putString("brand_data", brandJson);
                appSettings.editor.commit();
                finish();
                break;
            }
            // Opens the purchase screen with the premium flag false.
            case R.id.btn_upgrade:
                launchPurchaseFlow(false);
                break;
            // Each font row records its slot before opening the picker. onActivityResult reads
            // fontTarget when request 1712 returns.
            case R.id.lay_font_header: {
                fontTarget = 1;
                FontConfigManager.openFontPicker(this, null);
                break;
            }
            case R.id.lay_font_sub_header: {
                fontTarget = 2;
                FontConfigManager.openFontPicker(this, null);
                break;
            }
            case R.id.lay_font_body: {
                fontTarget = 3;
                FontConfigManager.openFontPicker(this, null);
                break;
            }
        }
    }

    /**
     * Releases what onCreate set up. View and adapter listeners are cleared, fields are nulled,
     * pending unblock posts are removed, and FontConfigManager's listener is reset. Fields are
     * null afterward; showSnackbar already returns early when saveButton is null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imagesRecycler != null) {
            imagesRecycler.removeAllViews();
            imagesRecycler = null;
        }
        if (colorsRecycler != null) {
            colorsRecycler.removeAllViews();
            colorsRecycler = null;
        }

        if (imageAdapter != null) {
            imageAdapter.listener = null;
            imageAdapter = null;
        }
        if (colorAdapter != null) {
            colorAdapter.listener = null;
            colorAdapter = null;
        }

        if (fontHeaderLayout != null) {
            fontHeaderLayout.setOnClickListener(null);
            fontHeaderLayout = null;
        }

        if (fontSubHeaderLayout != null) {
            fontSubHeaderLayout.setOnClickListener(null);
            fontSubHeaderLayout = null;
        }

        if (fontBodyLayout != null) {
            fontBodyLayout.setOnClickListener(null);
            fontBodyLayout = null;
        }
        if (fontHeaderText != null) {
            fontHeaderText = null;
        }
        if (fontSubHeaderText != null) {
            fontSubHeaderText = null;
        }
        if (fontBodyText != null) {
            fontBodyText = null;
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(null);
            saveButton = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (addressEdit != null) {
            addressEdit = null;
        }
        if (contactPersonEdit != null) {
            contactPersonEdit = null;
        }
        if (emailEdit != null) {
            emailEdit = null;
        }
        if (nameEdit != null) {
            nameEdit = null;
        }
        if (phoneEdit != null) {
            phoneEdit = null;
        }
        if (sloganEdit != null) {
            sloganEdit = null;
        }
        if (websiteEdit != null) {
            websiteEdit = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (presenter != null) {
            presenter = null;
        }

        if (brandData != null) {
            brandData = null;
        }
        if (fontFamilies != null) {
            fontFamilies.clear();
            fontFamilies = null;
        }
        if (imagePicker != null) {
            imagePicker.listener = (null);
            imagePicker = null;
        }
        // Removes a pending unblockRunnable so that it cannot run after destruction.
        if (handler != null && unblockRunnable != null) {
            handler.removeCallbacks(unblockRunnable);
            handler = null;
            unblockRunnable = null;
        }
        // Drops this activity as the FontConfigManager listener set in onCreate.
        FontConfigManager.getInstance().fontPickerListener = (null);
    }

    /**
     * Answers the font library's question from AppSettings' purchase record for that product.
     */
    @Override
    public boolean isPurchaseAdFree(FontConfigManager.FontAction product) {
        return AppSettings.getInstance().isProductPurchased(product);
    }

    /**
     * Library callback. The activity, source and vendor arguments are ignored, and
     * fromSignInDialog becomes the purchase screen's premium flag.
     */
    @Override
    public void launchPurchaseFlow(BaseActivity purchaseRequest, String sourceFileId, String vendorId, boolean fromSignInDialog) {
        launchPurchaseFlow(fromSignInDialog);
    }

    /**
     * Opens the purchase screen only while the context is valid. It sets come_from to "brand_kit"
     * and passes the given premium flag.
     */
    public void launchPurchaseFlow(boolean isNeedToShowPremium) {
        if (ConnectivityUtils.isValidContext(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "brand_kit");
            bundle.putBoolean("is_need_to_show_premium", isNeedToShowPremium);
            ConnectivityUtils.openPurchaseScreen(this, bundle);
        }
    }

    /**
     * Runs the app sign-in only when Google reports a signed-in account that has account data.
     * Otherwise nothing happens here. The callback is registered on SignInHelper before signIn, so
     * the result has a receiver.
     */
    @Override
    public void onCallUserSignInAPI(boolean openUserBSD, Activity activity, FontConfigManager.FontAction product) {
        if (ConnectivityUtils.isValidContext(this)) {
            if (GoogleSignInManager.getInstance().isSignedIn(this)) {
                SignInAccount sessionData = GoogleSignInManager.getInstance().signInAccount;
                if (sessionData != null) {
                    SignInCallback signInCallback = new SignInCallback(this, activity, openUserBSD, product);
                    SignInHelper.getInstance().setListener(signInCallback);
                    SignInHelper.getInstance().signIn(sessionData);
                }
            }
        }
    }

    /**
     * to report a non fatal error raised by the font library
     */
    @Override
    public void throwNonFatalFromMyFonts(String errMsgFor, String errCode, String errMsg, String purchaseJson, String signature, String billingResultJson) {
        // Logs the library's non-fatal error to Analytics, but only while the context is valid.
        if (ConnectivityUtils.isValidContext(this)) {
            Analytics.getInstance().logNonFatalError(errMsgFor, errCode, errMsg, signature, billingResultJson);
        }
    }

    @Override
    public void throwFatalException(int step, String errMsg, String activity) {
    }

    /**
     * to open User Sign In Bottom Sheet Dialog Fragment
     */
    @Override
    public void onOpenUserSignInBottomDialog(FragmentManager fragmentManager, Activity activity, FontConfigManager.FontAction product, boolean openUserBSD) {
        // Google sign-in state is reset first on every call. The dialog opens only for purchased
        // or subscribed users with a network available. When offline, a message appears instead;
        // with a null fragment manager, nothing appears.
        GoogleSignInManager.getInstance().resetSignIn();
        if (AppSettings.getInstance().isPurchased() || AppSettings.getInstance().isSubscribed()) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                ConnectivityUtils.showMessage(activity, getString(R.string.err_no_unable_to_connect));
                return;
            } else {
                FontPermissionDialog userSignInBottomDialog = new FontPermissionDialog();
                if (fragmentManager != null) {
                    userSignInBottomDialog.show(fragmentManager, FontPermissionDialog.class.getSimpleName());
                    // The listener is attached after show. It wraps a SignInCallback that carries
                    // the same activity, product and flag.
                    userSignInBottomDialog.listener = (new SignInDialogListener(new SignInCallback(this, activity, openUserBSD, product)));
                }
            }
        }
    }

    @Override
    public void onRefreshToken(String refreshedUserSessionToken) {
        // Persists the refreshed token under "session_token" with commit. FontConfigManager's
        // authToken is not updated here.
        AppSettings appSettings = AppSettings.getInstance();
        appSettings.editor.putString("session_token", refreshedUserSessionToken);
        appSettings.editor.commit();
    }

    /**
     * to refresh user token
     */
    @Override
    public void onUserRequiredRefreshToken(String refreshedToken) {
        // Pushes the token to the font picker session and to SessionManager; nothing is written to
        // AppSettings here.
        FontPickerSession.getInstance().setSessionToken(refreshedToken);
        SessionManager.getInstance().setSessionToken(refreshedToken);
    }

    /**
     * to handle a user that was not found
     */
    @Override
    public void onUserNotFound() {
        // Clears the stored Google user when the font library reports that the user was not found.
        GoogleSignInManager.getInstance().clearUser();
    }

}
