/*
 * Drives the screen shown after a design is exported: it previews the result and offers share,
 * print, open, sign-in, watermark-removal, rating and testimonial actions. onCreate reads the
 * launch bundle and, when a re-edit id is given, builds imagePath, imagePaths and previewImageList
 * from the stored pages; onClick then reads those fields for every share, print and preview
 * action. A PDF path, when present, switches share, print and preview to PDF handling. Watermark
 * removal runs loadWatermarkImages, then copyImagesToGallery, which reloads the preview, deletes
 * the temporary folder and hides the removal card. The flags is_confirmation_dialog,
 * is_check_on_resume, is_bottom_testimonial_sheet and is_add_rating decide whether onResume opens
 * a testimonial sheet or schedules a rating dialog.
 */
package com.ui.cloud_save.activity;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Priority;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.ui.BusinessCardApplication;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.PreviewImageActivity;
import com.ui.view.MyCardViewNew;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.PolymorphicHandler;
import unnamed.ActivityUtils;
import unnamed.AppFileManager;
import unnamed.AdManager;
import unnamed.GoogleSignInManager;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.StringHelpers;
import unnamed.GoogleAuthCallback;
import unnamed.SignInAccount;
import unnamed.FilePrintAdapter;
import unnamed.PremiumManager;
import unnamed.ShareDialog;
import unnamed.SignInHelper;
import unnamed.BusinessCardListener;
import unnamed.AllAdAdapter;
import unnamed.MultiPageJsonList;
import androidx.work.WorkManager;
import unnamed.ReEditDao;
import unnamed.ImageLoadCompleteListener;
import unnamed.BaseDialogFragment;
import unnamed.NullBitmapListener;
import unnamed.MediaScanCompletionListener;
import unnamed.ImageLoader;
import androidx.core.content.ContextCompat;
import unnamed.PermissionListener;
import unnamed.CheckBoxClickListener;
import unnamed.ConfirmDialog;
import unnamed.PreviewImage;
import unnamed.ShareImageClickListener;
import unnamed.CommonUtils2;
import unnamed.JsonListObj;
import unnamed.DispatchListener2;
import unnamed.SheetCancelListener;
import unnamed.ShareImgRunnable;
import unnamed.CloudShareKeyListener;
import unnamed.GsonHolder;
import unnamed.FileUtils;
import unnamed.RewardedAdManager;
import unnamed.PrefsStore;
import unnamed.CloudShareClickListener;
import unnamed.ViewConfig;
import unnamed.BottomSheetKeyListener;
import unnamed.FontPermissionDialog;
import unnamed.DialogTextConfig;
import unnamed.WatchVideoClickListener;
import unnamed.WaterMarkClickListener;
import unnamed.CloseDialogListener;
import unnamed.ProSheetCardListener;
import unnamed.FreeSheetCardListener;
import unnamed.ImageLoadErrorListener;
import unnamed.ImageLoadCallback;
import unnamed.ListUtils;
import unnamed.DialogActionHandler;
import unnamed.MultiCallback;
import unnamed.IndexedKeyListener;

public class CloudShareImgActivity extends BaseActivity implements View.OnClickListener, GoogleAuthCallback, SignInHelper.SignInAuthenticationListener, RewardedAdManager.Callback {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * One entry per stored page, in record order, holding its path and size; it is handed to the
     * preview screen and is cleared and set to null in onDestroy.
     */
    public ArrayList<PreviewImage> previewImageList = new ArrayList<>();
    /**
     * Page paths in the same order as previewImageList. A page with no usable source still adds a
     * null here. Sharing reads this list, and copyImagesToGallery pairs index i with the i-th
     * watermark file.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Path of the page to preview and print. It comes from the bundle's "img_path" or, when that
     * is empty, from the first page of the stored record.
     */
    public String imagePath = null;
    public String pdfFilePath = null;
    /**
     * Both values come from the bundle and are shown only in the fileInfo line.
     */
    public String fileType = "", fileWidthHeight = "";
    //    App Logo Dialog Text
    public String freeTitle = "", freeDesc = "", freeCta = "";
    /**
     * Texts for the free and pro testimonial sheets. loadDefaultShareTexts fills them only when
     * they are null or empty, and remote config in showTestimonialSheet may overwrite them; both
     * keep their values between sheet openings.
     */
    public String proTitle = "", proDesc = "", proCta = "";
    /**
     * Size in bytes read from the bundle; onCreate divides it by 1,000,000 to show megabytes.
     */
    public double fileLength = 0d;
    /**
     * Read from the bundle and forced to true when PremiumManager reports the watermark feature is
     * off; while true, the remove-watermark card stays hidden.
     */
    public boolean isWaterMarkRemoved = false;
    /**
     * Page size in pixels, used for the preview aspect ratio; onCreate replaces a zero value with
     * 200 before dividing.
     */
    public float width = 0, height = 0;
    public ImageView btnBack, btnHome, btnRate, shareBtn, printBtn, instaBtn, whatsappBtn, fbBtn, templateImg, imgUserGift;
    public TextView txtExportLabel, txtTotalPageCount, fileInfo;
    public ProgressBar progressBar, rewardProgress;
    public LinearLayout layAdvertise;
    public RecyclerView listAllAd;

    public ProgressDialog progressDialog;
    public LinearLayout anchorView;
    public FrameLayout bannerAdView;
    public CardView cardViewSignIn, laySignInContainer, layRemoveWaterMark;
    public MyCardViewNew layoutFHostFront;
    /**
     * Handle to the endless pulse animation on the gift icon, kept so onDestroy can stop it.
     */
    private YoYo.YoYoString giftPulse;
    public long imageCreationTimeStamp = 0;

    /**
     * re_edit_id stays -1 when the bundle gives no record, and in that case onCreate skips all
     * page loading; totalPages becomes the stored page count.
     */
    public int pageNo = 1, totalPages = 1, re_edit_id = -1;
    public ImageLoader imageLoader;
    public ReEditDao reEditDb;
    public AppFileManager appFileManager;
    public AllAdAdapter allAdAdapter;
    /**
     * Prompt-control flags read by onResume. The sheet flags change when a testimonial sheet
     * opens. is_add_rating is set while a rating dialog is pending or showing.
     * is_confirmation_dialog is set while a progress or confirm dialog is up.
     * is_image_copied_to_gallery is set after clean images are copied.
     */
    public boolean is_bottom_testimonial_sheet = false, is_check_on_resume = true, is_add_rating = false, is_confirmation_dialog = false, is_image_copied_to_gallery = false;

    /**
     * Set by onUserEarnedReward and consumed, then reset, by onAdClicked.
     */
    public boolean is_reward_earned = false;
    /**
     * In-memory copies of the premium state. onResume compares them with PrefsStore to notice a
     * purchase made on another screen, and onAdClicked flips them after a reward.
     */
    public boolean is_show_ads = false;
    public boolean is_premium = false;
    /**
     * Whether the testimonial title and description are shown. They change only when remote config
     * is present, and otherwise keep their last values.
     */
    public boolean isAppLogoTitleVisibility = true, isAppLogoDescVisibility = true;

    //    Watermark Remove Dialog
    public AlertDialog dialogRemoveWaterMark;
    /**
     * Kept so showRatingDialog can refuse to open a second rating dialog while one is showing.
     */
    public ShareDialog customRatingDialog;

    /**
     * Called while a sign-in request runs. Showing the progress dialog also sets
     * is_confirmation_dialog, which keeps onResume from opening prompts on top of it.
     */
    @Override
    public final void APIRunning() {
        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            showProgressDialog();
        }
    }

    /**
     * Only records that a reward was earned; the watermark is unlocked later in onAdClicked, which
     * checks this flag and resets it.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int rewardAmount = rewardItem.getAmount();
        String rewardType = rewardItem.getType();
        is_reward_earned = true;
    }

    /**
     * Hides the retry spinner and, if the screen is still usable, starts loading the next rewarded
     * ad so the user can watch another one later.
     */
    @Override
    public final void onAdDismissed() {
        if (rewardProgress != null) {
            rewardProgress.setVisibility(View.GONE);
        }

        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            AdManager.getInstance().loadRewardedVideoAd(CloudShareImgActivity.this);
        }
    }

    /**
     * The spinner belongs to the remove-watermark dialog and stays null until that dialog has been
     * inflated once, hence the null check.
     */
    @Override
    public final void onAdShown() {
        if (rewardProgress != null) {
            rewardProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing is_confirmation_dialog lets the next onResume open testimonial or rating prompts
     * again.
     */
    @Override
    public final void authentication_HideProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        is_confirmation_dialog = false;
    }

    @Override
    public final void authentication_ShowProgressBarWithoutHide() {
        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            showProgressDialog();
        }
    }

    /**
     * Does anything only after a reward was earned. The flag is reset first, so a repeated call
     * does nothing. The premium state changes only in memory (is_premium true, is_show_ads false)
     * and not in PrefsStore. loadWatermarkImages then publishes the unwatermarked files.
     */
    @Override
    public final void onAdClicked() {
        if (is_reward_earned) {
            is_reward_earned = false;
            if (rewardProgress != null) {
                rewardProgress.setVisibility(View.GONE);
            }
            if (dialogRemoveWaterMark != null) {
                dialogRemoveWaterMark.dismiss();
            }
            is_show_ads = false;
            is_premium = true;
            loadWatermarkImages();
        }
    }

    /**
     * Removes the temporary folder of clean images, built from the same root path and folder
     * constant as loadWatermarkImages. It runs on back, on home and after copying, so the folder
     * is gone once the user leaves or the copy ends.
     */
    public final void deleteWatermarkFolder() {
        //        Also delete watermark screen image from cache
        String watermarkFolderPath = getFileHelper().getRootPath() + File.separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
        if (AppFileManager.exists(watermarkFolderPath)) {
            AppFileManager.deleteDirectory(watermarkFolderPath);
        }
    }

    /**
     * Hides the spinner and shows the error text as a long toast, but only when the text is not
     * empty and the activity is still valid.
     */
    @Override
    public final void onAdFailedToShow(AdError adError, String errorType) {
        if (adError != null) {
            adError.toString();
        }
        if (rewardProgress != null) {
            rewardProgress.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            if (errorType != null && errorType.length() > 0) {
                Toast.makeText(CloudShareImgActivity.this, errorType, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onAdLoaded() {
    }

    /**
     * Reports a reward state message as a short toast; an empty or null message only hides the
     * spinner.
     */
    @Override
    public final void onRewardStateChanged(String stateType) {
        if (rewardProgress != null) {
            rewardProgress.setVisibility(View.GONE);
        }
        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            if (stateType != null && stateType.length() > 0) {
                Toast.makeText(CloudShareImgActivity.this, stateType, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the helper on first use. onDestroy sets it back to null, so a call after that makes
     * a new one.
     */
    public final AppFileManager getFileHelper() {
        if (appFileManager == null) {
            appFileManager = new AppFileManager(CloudShareImgActivity.this);
        }
        return appFileManager;
    }

    /**
     * Fills each sheet text from resources only when it is null or empty. Text set earlier from
     * remote config is therefore kept, because config is read only after this method runs.
     */
    public final void loadDefaultShareTexts() {
//        App Logo Dialog Show Text
        if (freeTitle == null || freeTitle.isEmpty()) {
            freeTitle = getResources().getString(R.string.tm_share_free_msg_1);
        }
        if (freeDesc == null || freeDesc.isEmpty()) {
            freeDesc = getResources().getString(R.string.tm_share_free_msg_2);
        }
        if (freeCta == null || freeCta.isEmpty()) {
            freeCta = getResources().getString(R.string.tm_lets_start);
        }
        if (proTitle == null || proTitle.isEmpty()) {
            proTitle = getResources().getString(R.string.tm_get_gift_card);
        }
        if (proDesc == null || proDesc.isEmpty()) {
            proDesc = getResources().getString(R.string.tm_share_review);
        }
        if (proCta == null || proCta.isEmpty()) {
            proCta = getResources().getString(R.string.tm_lets_start);
        }
    }

    /**
     * Returns at once if a rating dialog is already showing. Otherwise it configures a ShareDialog
     * builder with a preset 4-star rating, colors, button texts and a store URL built from the
     * package name, then shows it. Any exception is only printed.
     */
    public final void showRatingDialog() {
        try {
            if (customRatingDialog != null && customRatingDialog.isShowing()) {
                return; // Already showing
            }

            // A one-element array, so the rating and feedback callbacks can share and change one
            // value while the local variable itself stays final.
            final float[] rating = {0};

            ShareDialog.Builder builder = new ShareDialog.Builder(CloudShareImgActivity.this);

            // ── Icon & Title ──────────────────────────────────────────────
            builder.icon = ContextCompat.getDrawable(CloudShareImgActivity.this, R.drawable.app_logo_notification);
            builder.rating = 4f;
            builder.title = getString(R.string.rating_dialog_experience);
            builder.titleColor = R.color.black;

            // ── Secondary buttons ─────────────────────────────────────────
            builder.notNowText = "Not Now";
            builder.neverText = "Never";

            builder.positiveColor = R.color.colorPrimary;
            builder.negativeColor = R.color.grey_500;
            builder.textColor = R.color.black;

            // ── Feedback panel texts ──────────────────────────────────────
            builder.submitFeedbackText = "Submit Feedback";
            builder.feedbackHint = "Tell us where we can improve";
            builder.submitText = "Submit";
            builder.cancelText = "Cancel";
            builder.buttonColor = R.color.colorPrimary;

            // ── Package name for Play Store URL ───────────────────────────
            builder.storeUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();

            // ── Cancel callback ───────────────────────────────────────────
            builder.cancelCallback = new ShareDialog.Builder.DialogCancelCallback() {
                @Override
                public void onCancelled() {
                    // Resets is_add_rating so the onResume counter can schedule another rating
                    // later.
                    is_add_rating = false;   // allow rating to show again later
                }
            };

            // The confirm, rating and feedback handlers are small listener classes built with a
            // numeric selector. The rating and feedback callbacks both receive the same rating
            // array.
            builder.confirmListener = new DialogActionHandler(this, 20);

            builder.ratingCallback = new DispatchListener2(rating, 12);

            builder.feedbackCallback = new MultiCallback(13, this, rating);

            // ── Build & show ──────────────────────────────────────────────
            customRatingDialog = new ShareDialog(CloudShareImgActivity.this, builder);
            customRatingDialog.setOnKeyListener(new IndexedKeyListener(this, 1));

            // The flag is set before show so an onResume that runs while the dialog is up does not
            // schedule a second rating.
            is_add_rating = true;
            customRatingDialog.show();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes 1102 and 2217 go to GoogleSignInManager, and 123 publishes the clean watermark
     * images. Any other code only closes the progress dialog and clears is_confirmation_dialog, so
     * onResume prompts can resume.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1102 && requestCode != 2217) {
            if (requestCode == 123) {
                loadWatermarkImages();
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                is_confirmation_dialog = false;
            }
        } else {
            GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The sign-in manager is set up first so sign-in results and callbacks have it ready
        // before any click.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_activity_share_img);

        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            GoogleSignInManager.getInstance().initialize(CloudShareImgActivity.this);
        }

        Bundle bundle = null;

        if (getIntent() != null)
            bundle = getIntent().getBundleExtra("bundle");

        if (bundle != null) {
            // Missing keys fall back to -1, empty strings, 0 and false, so a launch without a
            // record still reaches the view setup below.
            re_edit_id = bundle.getInt("re_edit_id", -1);
            imagePath = bundle.getString("img_path", "");
            pdfFilePath = bundle.getString("pdf_file_path", "");
            fileWidthHeight = bundle.getString("file_width_height", "");
            fileType = bundle.getString("file_type", "");
            fileLength = bundle.getLong("file_length", 0l);
            isWaterMarkRemoved = bundle.getBoolean("is_watermark_removed", false);
            // When the watermark feature is switched off, the screen treats the watermark as
            // already removed and the removal card never shows.
            if (!PremiumManager.getInstance().isWatermarkEnabled()) {
                isWaterMarkRemoved = true;
            }
        }

        imageLoader = new ImageLoader(getApplicationContext());
        btnBack = findViewById(R.id.btnBack);
        btnHome = findViewById(R.id.btnHome);
        btnRate = findViewById(R.id.btnRate);
        txtExportLabel = findViewById(R.id.txtExportLabel);
        txtTotalPageCount = findViewById(R.id.txtTotalPageCount);
        fileInfo = findViewById(R.id.fileInfo);
        progressBar = findViewById(R.id.progressBar);
        templateImg = findViewById(R.id.templateView);
        fbBtn = findViewById(R.id.btnFB);
        whatsappBtn = findViewById(R.id.btnWP);
        instaBtn = findViewById(R.id.btnInsta);
        printBtn = findViewById(R.id.btnPrint);
        shareBtn = findViewById(R.id.btnShare);
        imgUserGift = findViewById(R.id.imgUserGift);
        layAdvertise = findViewById(R.id.layAdvertise);
        listAllAd = findViewById(R.id.listAllAd);
        bannerAdView = findViewById(R.id.bannerAdView);
        anchorView = findViewById(R.id.anchorView);
        cardViewSignIn = findViewById(R.id.cardViewSignIn);
        laySignInContainer = findViewById(R.id.laySignInContainer);
        layoutFHostFront = findViewById(R.id.layoutFHostFront);
        layRemoveWaterMark = findViewById(R.id.layRemoveWaterMark);

        // The spinner stays visible until a load callback in loadPreviewImage hides it;
        // bringToFront keeps it drawn above the template image.
        if (progressBar != null) {
            progressBar.bringToFront();
            progressBar.setVisibility(View.VISIBLE);
        }
        // Only a valid record id loads pages. Without one, the page list, file info, page counter
        // and the PDF/image button layout are left as the layout file defines them.
        if (re_edit_id > -1) {
            MultiPageJsonList multiPageJsonList = new MultiPageJsonList();

            if (reEditDb == null)
                reEditDb = new ReEditDao(CloudShareImgActivity.this);

            // The record's JSON fills the list object; its overall width and height are used
            // unless they are zero, in which case the first page's size is used below.
            multiPageJsonList.setAllValue(reEditDb.getJsonById(re_edit_id));
            height = multiPageJsonList.getHeight();
            width = multiPageJsonList.getWidth();

            if (multiPageJsonList.getJsonListObjArrayList() != null && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                totalPages = multiPageJsonList.getJsonListObjArrayList().size();
                String lang = "";
                // The stored base URL, when present, becomes the prefix for pages that only carry
                // a webp name; otherwise the prefix is empty.
                if (PrefsStore.getInstance() != null && PrefsStore.getInstance().getBaseUrl() != null && !PrefsStore.getInstance().getBaseUrl().isEmpty()) {
                    lang = PrefsStore.getInstance().getBaseUrl();
                }
                boolean is_first_value_set = false;
                for (JsonListObj item : multiPageJsonList.getJsonListObjArrayList()) {
                    if (item != null) {
                        String path = null;
                        // Source priority for a page: sample image, then saved file path, then the
                        // webp name under "webp_original/". A page with none of them keeps a null
                        // path.
                        if (item.getSampleImg() != null && item.getSampleImg().trim().length() > 0) {
                            path = item.getSampleImg();
                        } else if (item.getSaveFilePath() != null && item.getSaveFilePath().trim().length() > 0) {
                            path = item.getSaveFilePath();
                        } else if (item.getWebpName() != null && item.getWebpName().trim().length() > 0) {
                            path = CommonUtils2.getSetDocument(lang, "webp_original/").append(item.getWebpName()).toString();
                        }

                        // Only the first non-null page is used here. It fills imagePath when the
                        // bundle gave none, and the size when the record's size was zero.
                        if (!is_first_value_set) {

                            if (imagePath == null || imagePath.length() == 0) {
                                imagePath = path;
                            }

                            if (width == 0 || height == 0) {
                                width = item.getWidth();
                                height = item.getHeight();
                            }

                            is_first_value_set = true;
                        }

                        if (imagePaths == null) {
                            imagePaths = new ArrayList<>();
                        }

                        imagePaths.add(path);
                        PreviewImage image = new PreviewImage();
                        image.setSampleImage(path);
                        image.setWidth(item.getWidth());
                        image.setHeight(item.getHeight());
                        if (previewImageList == null) {
                            previewImageList = new ArrayList<>();
                        }

                        previewImageList.add(image);
                    }
                }
            }

            // fileLength is a double, so the division keeps fractions, and "##.##" keeps at most
            // two decimals. For example, 2,500,000 bytes gives 2.5 and 1,234,567 gives 1.23, shown
            // as "PNG - 1080x1080 px - 2.5 MB" for those bundle values.
            if (fileInfo != null) {
                DecimalFormat fileFormat = new DecimalFormat("##.##");
                fileInfo.setText(fileType + " - " + fileWidthHeight + " px - " + fileFormat.format(fileLength / (1000 * 1000)) + " MB");
            }

            // Snapshot of the premium state; onResume compares it with PrefsStore to react to a
            // purchase made while this screen was in the background.
            is_premium = PrefsStore.getInstance().isPremium();
            is_show_ads = !is_premium;

            // The counter starts at page 1 and appears only for multi-page designs; a single page
            // hides it.
            if (totalPages > 1) {
                String pageText = ListUtils.appendIntAndString(StringHelpers.newBuilderFrom(" 1 OF "), totalPages, " ");
                txtTotalPageCount.setText(pageText);
                txtTotalPageCount.setVisibility(View.VISIBLE);
            } else {
                txtTotalPageCount.setVisibility(View.GONE);
            }

            // In PDF mode the Instagram and Facebook style buttons are hidden and print and the
            // export label are shown. In image mode print is hidden for more than one page,
            // because the image print path handles only imagePath.
            if (pdfFilePath != null && pdfFilePath.length() > 0) {
                if (instaBtn != null && fbBtn != null && printBtn != null) {
                    instaBtn.setVisibility(View.GONE);
                    fbBtn.setVisibility(View.GONE);
                    printBtn.setVisibility(View.VISIBLE);
                    txtExportLabel.bringToFront();
                    txtExportLabel.setVisibility(View.VISIBLE);
                }
            } else {
                if (printBtn != null) {
                    if (imagePaths != null && imagePaths.size() > 1) {
                        printBtn.setVisibility(View.GONE);
                    } else {
                        printBtn.setVisibility(View.VISIBLE);
                    }
                }
                txtExportLabel.setVisibility(View.GONE);
            }
        }

        // Resets the shared ViewConfig singleton to "100" with no extra or data before this
        // screen's views use it.
        ViewConfig config = ViewConfig.getInstance();
        config.value = "100";
        config.extra = null;
        config.data = null;

        // The 200 by 200 fallback avoids 0/0, which gives NaN in float math. For a 1080 by 1920
        // page the ratio is 1080/1920 = 0.5625, and the fallback gives 1.0.
        if (layoutFHostFront != null) {
            if (width == 0 || height == 0) {
                // Fallback if size missing
                width = 200f;
                height = 200f;
            }
            float aspectRatio = width / height;
            layoutFHostFront.setAspectRatio(aspectRatio, width, height);
        }

        // Sign-in and watermark card visibility are set before the preview load, and the preview
        // load uses imagePath as filled above.
        updateSignInVisibility();
        updateRemoveWatermarkVisibility();
        loadPreviewImage();
        LinearLayoutManager verticalManager = new LinearLayoutManager(CloudShareImgActivity.this);
        listAllAd.setLayoutManager(verticalManager);
        listAllAd.setNestedScrollingEnabled(false);

        // Non-premium users get a banner. A rewarded ad is preloaded if none is ready, so the
        // watch-video option in the remove-watermark dialog can show one quickly.
        if (!PrefsStore.getInstance().isPremium()) {

            if (bannerAdView != null) {
                if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, CloudShareImgActivity.this, 1);
                }

            }

            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }

        // Every button routes to the single onClick switch below, which branches on the view id.
        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }

        if (layRemoveWaterMark != null) {
            layRemoveWaterMark.setOnClickListener(this);
        }

        if (btnHome != null) {
            btnHome.setOnClickListener(CloudShareImgActivity.this);
        }

        if (btnRate != null) {
            btnRate.setOnClickListener(CloudShareImgActivity.this);
        }

        if (shareBtn != null) {
            shareBtn.setOnClickListener(CloudShareImgActivity.this);
        }

        if (printBtn != null) {
            printBtn.setOnClickListener(CloudShareImgActivity.this);
        }

        if (instaBtn != null) {
            instaBtn.setOnClickListener(CloudShareImgActivity.this);
        }

        if (whatsappBtn != null) {
            whatsappBtn.setOnClickListener(CloudShareImgActivity.this);
        }

        if (fbBtn != null) {
            fbBtn.setOnClickListener(CloudShareImgActivity.this);
        }

        if (templateImg != null) {
            templateImg.setOnClickListener(CloudShareImgActivity.this);
        }

        if (cardViewSignIn != null) {
            cardViewSignIn.setOnClickListener(CloudShareImgActivity.this);
        }

        // The pulse starts only if the icon is already visible at creation, which depends on the
        // layout. onResume later sets the icon's visibility through showTestimonialSheet(false).
        if (imgUserGift != null) {
            imgUserGift.setOnClickListener(this);
            if (imgUserGift.getVisibility() == View.VISIBLE) {
                try {
                    giftPulse = YoYo.with(Techniques.Pulse)
                            .duration(1200)
                            .repeat(YoYo.INFINITE)
                            .playOn(imgUserGift);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // The advertise list is copied into a new ArrayList for the adapter. When it is empty, the
        // whole advertise section is hidden; premium users never see it.
        if (!PrefsStore.getInstance().isPremium()) {
            //Show All Ad
            ArrayList _tempAdList = new ArrayList<>(AdManager.getInstance().getAdvertiseList());
            if (_tempAdList.size() > 0) {
                _tempAdList.size();
                allAdAdapter = new AllAdAdapter(this, imageLoader, _tempAdList);
                listAllAd.setAdapter(allAdAdapter);
            } else {
                layAdvertise.setVisibility(View.GONE);
            }
        } else {
            if (layAdvertise != null) {
                layAdvertise.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the gift animation and releases lists, listeners, views, adapters and helpers. It also
     * cancels the AdManager timer and callbacks and closes the progress dialog. The load and ad
     * callbacks null-check the views they touch, so one arriving after this finds null fields.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (giftPulse != null) {
            giftPulse.stop();
            giftPulse = null;
        }

        if (imagePaths != null) {
            if (imagePaths.size() > 0) {
                imagePaths.clear();
            }
            imagePaths = null;
        }

        if (previewImageList != null) {
            if (previewImageList.size() > 0) {
                previewImageList.clear();
            }
            previewImageList = null;
        }

        if (templateImg != null) {
            templateImg.setOnClickListener(null);
            // The pending image request for the template view is cleared before the reference is
            // dropped.
            imageLoader.clear(templateImg);
            templateImg = null;
        }

        if (cardViewSignIn != null) {
            cardViewSignIn.setOnClickListener(null);
            cardViewSignIn = null;
        }
        if (layRemoveWaterMark != null) {
            layRemoveWaterMark.setOnClickListener(null);
            layRemoveWaterMark = null;
        }
        if (layoutFHostFront != null) {
            layoutFHostFront.setOnClickListener(null);
            layoutFHostFront = null;
        }
        if (laySignInContainer != null) {
            laySignInContainer.removeAllViews();
            laySignInContainer = null;
        }

        if (shareBtn != null) {
            shareBtn.setOnClickListener(null);
            shareBtn = null;
        }

        if (btnBack != null) {
            btnBack.setOnClickListener(null);
            btnBack = null;
        }

        if (btnHome != null) {
            btnHome.setOnClickListener(null);
            btnHome = null;
        }

        if (btnRate != null) {
            btnRate.setOnClickListener(null);
            btnRate = null;
        }

        if (printBtn != null) {
            printBtn.setOnClickListener(null);
            printBtn = null;
        }

        if (instaBtn != null) {
            instaBtn.setOnClickListener(null);
            instaBtn = null;
        }
        if (whatsappBtn != null) {
            whatsappBtn.setOnClickListener(null);
            whatsappBtn = null;
        }

        if (fbBtn != null) {
            fbBtn.setOnClickListener(null);
            fbBtn = null;
        }

        if (progressBar != null) {
            progressBar = null;
        }

        if (layAdvertise != null) {
            layAdvertise.removeAllViews();
            layAdvertise = null;
        }

        if (txtExportLabel != null) {
            txtExportLabel = null;
        }

        if (fileInfo != null) {
            fileInfo = null;
        }

        if (listAllAd != null) {
            listAllAd.setAdapter(null);
            listAllAd = null;
        }

        if (allAdAdapter != null) {
            allAdAdapter = null;
        }

        if (txtTotalPageCount != null) {
            txtTotalPageCount = null;
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }

        if (reEditDb != null) {
            reEditDb = null;
        }

        if (appFileManager != null) {
            appFileManager = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (bannerAdView != null) {
            bannerAdView.removeAllViews();
            bannerAdView = null;
        }

        if (anchorView != null) {
            anchorView.removeAllViews();
            anchorView = null;
        }

        if (imagePath != null) {
            imagePath = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public final void onErrorWithException(Exception error, GoogleSignInManager.GoogleAuthState execptionType, GoogleSignInManager.GoogleAuthErrorType errorType, String msg, boolean isSilentCheck) {

    }

    /**
     * Only a non-null account that the manager also reports as signed in is passed on. This
     * activity becomes the SignInHelper listener, so results arrive in userSignInShowSnackBar and
     * userSignInFailedCustomError.
     */
    @Override
    public final void onGoogleAuthSignIn(SignInAccount signInAccount, GoogleSignInManager.GoogleAuthState googleAuthFor) {
        if (signInAccount != null && GoogleSignInManager.getInstance().isSignedIn(CloudShareImgActivity.this)) {
            SignInHelper.getInstance().setListener(CloudShareImgActivity.this);
            SignInHelper.getInstance().signIn(signInAccount);
        }
    }

    @Override
    public final void onGoogleServiceNotSupport(boolean isSilentCheck) {
        GoogleSignInManager.getInstance().handleServiceNotSupported(CloudShareImgActivity.this);
    }

    /**
     * The analytics event is logged on every resume. A purchase made elsewhere while ads were
     * showing unlocks the clean images, and premium users lose the banner.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.getInstance().logEvent("CloudShareImgActivity", null);
        if (!is_premium && is_show_ads) {
            if (PrefsStore.getInstance().isPremium()) {
                is_show_ads = false;
                is_premium = true;
                loadWatermarkImages();
            }
        }
        if (PrefsStore.getInstance().isPremium() && bannerAdView != null) {
            bannerAdView.setVisibility(View.GONE);
        }
        // With false, this only refreshes the gift icon's image and visibility; no sheet opens.
        showTestimonialSheet(false);
        // The flag is read before the block, because the counter branch may set it.
        boolean is_call_back_rating = is_add_rating;
        // No prompt while a dialog is up or after a sheet has opened, since opening a sheet clears
        // is_check_on_resume. In this class only showTestimonialSheet sets
        // is_bottom_testimonial_sheet, so the rating counter is reached only after a sheet has
        // opened and only if is_check_on_resume is true again.
        if (is_check_on_resume && !is_confirmation_dialog) {

            // The testimonial sheet is shown first, later visits may ask for a rating
            if (!is_bottom_testimonial_sheet) {
                showTestimonialSheet(true);

            } else if (!is_call_back_rating) {
                // The stored count is read, then saved as count + 1, and a rating is scheduled
                // when the old count is a multiple of 3. Counts 0, 3 and 6 fire, so the first,
                // fourth and seventh eligible visits ask for a rating.
                int count = PrefsStore.getInstance().prefs.getInt("feedback_counter_share", 0);
                PrefsStore prefsStore = PrefsStore.getInstance();
                prefsStore.editor.putInt("feedback_counter_share", count + 1);
                prefsStore.editor.apply();
                // Show rating every third time back come here
                if (count % 3 == 0) {
                    is_add_rating = true;
                    Handler handler = new Handler();
                    // is_add_rating is set just before this, so a quick second resume does not
                    // queue another rating while the one-second delay runs.
                    handler.postDelayed(new ShareImgRunnable(this), 1000);
                }
            }

        }
    }

    /**
     * Clearing the bundle after super drops all saved state, including view state, so a recreated
     * screen rebuilds only from the launch intent.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * RESULT_OK tells the caller this screen was left by the back action.
     */
    @Override
    public final void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Each case logs its button, then acts on the state that onCreate filled in.
        switch (view.getId()) {

            case R.id.btnBack:
                AnalyticsLogger.getInstance().logEventWithSource("btnBack", "CloudShareImgActivity");
                // Cancel the running auto save work of this design
                if (SessionManager.getInstance().getAutoSaveReEditId() == re_edit_id) {
                    WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag("CloudAutoSaveWorker");
                }

                // The clean image folder is deleted before finishing, so unwatermarked files are
                // not left behind when the user leaves without unlocking.
                deleteWatermarkFolder();
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.layRemoveWaterMark:
                // Premium users get no action here; the card is also hidden for them by
                // updateRemoveWatermarkVisibility.
                if (!PrefsStore.getInstance().isPremium()) {
                    boolean can_watch_video = true;
                    // "0" means no reward time was ever stored, so watching is allowed. Otherwise
                    // the stored time and the current time are parsed with the same format, and
                    // watching is allowed only when the stored time is earlier. A null parse
                    // result or a parse error blocks it.
                    String last_save_t = PrefsStore.getInstance().prefs.getString("reward_time_watermark", "0");
                    if (!last_save_t.equals("0")) {
                        try {
                            DateFormat dateFormat = ActivityUtils.dateFormat;
                            Date save = dateFormat.parse(last_save_t);
                            Objects.requireNonNull(save);
                            can_watch_video = save.before(dateFormat.parse(ActivityUtils.getCurrentDateTime()));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            can_watch_video = false;
                        }
                    }

                    // When a video cannot be offered, control falls through to the purchase screen
                    // opened with come_from "water_mark"; the break inside this block skips that
                    // when the dialog path runs.
                    if (can_watch_video && PremiumManager.getInstance().isRewardVideoEnabled()) {
                        try {
                            LayoutInflater inflater = LayoutInflater.from(CloudShareImgActivity.this);
                            View newCustomDialogLayout = inflater.inflate(R.layout.dialog_remove_watermark, null);
                            CardView cardViewWatchVideo = newCustomDialogLayout.findViewById(R.id.cardViewWatchVideo);
                            CardView cardViewPurchase = newCustomDialogLayout.findViewById(R.id.cardViewPurchase);
                            ImageView imgClose = newCustomDialogLayout.findViewById(R.id.btnClose);
                            // Stored in the field so the rewarded-ad callbacks can show and hide
                            // this dialog's spinner.
                            rewardProgress = newCustomDialogLayout.findViewById(R.id.progressRewardRetry);
                            ImageView imgDialogFeature = newCustomDialogLayout.findViewById(R.id.imgDialogFeature);
                            TextView dialog_title = newCustomDialogLayout.findViewById(R.id.dialog_title);
                            TextView txtTerms = newCustomDialogLayout.findViewById(R.id.txtTerms);
                            TextView dialog_msg = newCustomDialogLayout.findViewById(R.id.dialog_msg);
                            if (dialog_msg != null)
                                dialog_msg.setText(getString(R.string.remove_wm_msg_share));
                            // The note text is colored red inside the terms text. If the note is
                            // absent, indexOf gives -1, setSpan throws, and the catch shows the
                            // plain text instead.
                            String text = getString(R.string.terms_n_cond_for_watermark_remove);
                            SpannableString spannableString = new SpannableString(text);
                            if (spannableString.length() > 0) {
                                String note = getString(R.string.term_note);
                                try {
                                    int start = text.indexOf(note);
                                    int end = start + note.length();
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, 0);
                                    txtTerms.setText(spannableString);
                                } catch (Exception e) {
                                    txtTerms.setText(text);
                                    e.printStackTrace();
                                }
                            } else {
                                txtTerms.setText(text);
                            }
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CloudShareImgActivity.this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                            alertDialogBuilder.setView(newCustomDialogLayout);
                            // A fresh layout is inflated on each click, but a new dialog is
                            // created only when none is showing. The click listeners are attached
                            // after show, and tapping outside does not close it.
                            if (dialogRemoveWaterMark == null || !dialogRemoveWaterMark.isShowing()) {
                                dialogRemoveWaterMark = alertDialogBuilder.create();
                                if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
                                    dialogRemoveWaterMark.show();
                                }
                                if (dialogRemoveWaterMark.getWindow() != null) {
                                    dialogRemoveWaterMark.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                }
                                // Set action for dialog
                                dialogRemoveWaterMark.setCanceledOnTouchOutside(false);
                                if (imgClose != null) {
                                    imgClose.setOnClickListener(new CloseDialogListener(this));
                                }
                                if (cardViewPurchase != null) {
                                    cardViewPurchase.setOnClickListener(new WaterMarkClickListener(this));
                                }
                                if (cardViewWatchVideo != null) {
                                    cardViewWatchVideo.setOnClickListener(new WatchVideoClickListener(this));
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    Bundle _bundle = new Bundle();
                    _bundle.putString("come_from", "water_mark");
                    ActivityUtils.openPurchaseScreen(CloudShareImgActivity.this, _bundle);
                }
                break;

            // An explicit tap opens the sheet even after the onResume prompts have been used up.
            case R.id.imgUserGift:
                showTestimonialSheet(true);
                break;

            case R.id.cardViewSignIn:
                AnalyticsLogger.getInstance().logEventWithSource("cardViewSignIn", "CloudShareImgActivity");
                // Sign-in requires a cloud purchase or premium; otherwise the upgrade dialog
                // opens.
                if (!PrefsStore.getInstance().isCloudPurchased() && !PrefsStore.getInstance().isPremium()) {
                    showPurchaseDialog();
                } else {
                    if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
                        FontPermissionDialog _alert = new FontPermissionDialog();
                        // Flagged before show and again in onDialogShown, so onResume does not
                        // prompt while this dialog is up; dismissing it clears the flag.
                        is_confirmation_dialog = true;
                        _alert.show(getSupportFragmentManager(), FontPermissionDialog.class.getName());
                        _alert.listener = CloudShareImgActivity.this;
                        _alert.dialogListener = new BusinessCardListener() {
                            @Override
                            public void onDialogShown() {
                                is_confirmation_dialog = true;
                            }

                            @Override
                            public void onDialogDismissed(boolean exitWithAnim) {
                                is_confirmation_dialog = false;
                            }
                        };
                    }
                }
                break;

            case R.id.templateView:
                AnalyticsLogger.getInstance().logEventWithSource("templateView", "CloudShareImgActivity");
                if (pdfFilePath != null && pdfFilePath.length() > 0) {

                    if (pdfFilePath.length() > 0) {

                        try {
                            String path = pdfFilePath;
                            if (path.startsWith("content://")) {
                                Uri url = Uri.parse(pdfFilePath);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setDataAndType(url, "application/pdf");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    String msg = "No application available to preview PDF.";
                                    Toast.makeText(CloudShareImgActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                File file = new File(pdfFilePath);
                                if (file.exists()) {
                                    Uri uri = FileProvider.getUriForFile(CloudShareImgActivity.this, getApplicationContext().getPackageName() + ".provider", file);

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.setDataAndType(uri, "application/pdf");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        String msg = "No application available to preview PDF.";
                                        Toast.makeText(CloudShareImgActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (previewImageList != null && previewImageList.size() > 0) {
                    // The preview opens only when previewImageList holds a page, because the
                    // preview screen reads its first entry. The orientation passed on is always 1.
                    Bundle bundle = new Bundle();
                    Intent _intent = new Intent(CloudShareImgActivity.this, PreviewImageActivity.class);
                    previewImageList.size();
                    previewImageList.get(0).getHeight();
                    previewImageList.get(0).getWidth();
                    previewImageList.get(0).getSampleImage();
                    int orientation = 1;
                    _intent.putExtra("preview_img_path_list", previewImageList);
                    _intent.putExtra("bundle", bundle);
                    _intent.putExtra("orientation", orientation);
                    _intent.putExtra("img_path", imagePath);
                    startActivity(_intent);
                }
                break;

            // Clean images are dropped, and the main screen is started in a cleared new task with
            // the share-screen and showDialog extras.
            case R.id.btnHome:
                AnalyticsLogger.getInstance().logEventWithSource("btnHome", "CloudShareImgActivity");
                deleteWatermarkFolder();

                if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
                    Intent intent = new Intent(CloudShareImgActivity.this, BusinessCardMainActivity.class);
                    intent.putExtra("is_come_form_share_screen", true);
                    // CLEAR_TASK with NEW_TASK starts the main screen as the root of a cleared
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("showDialog", 1);
                    startActivity(intent);
                }
                break;

            case R.id.btnRate:
                AnalyticsLogger.getInstance().logEventWithSource("btnRate", "CloudShareImgActivity");
                showRatingDialog();
                break;

            // The PDF is sent when present. Otherwise one page uses the single-image share and
            // several pages use the multi-image share, with the target app's package as the last
            // argument.
            case R.id.btnWP:
                AnalyticsLogger.getInstance().logEventWithSource("btnWP", "CloudShareImgActivity");
                if (pdfFilePath != null && pdfFilePath.length() > 0) {
                    ActivityUtils.sharePdf(CloudShareImgActivity.this, pdfFilePath, "com.whatsapp");
                } else {
                    if (imagePaths != null && imagePaths.size() > 0) {

                        if (imagePaths.size() == 1) {
                            ActivityUtils.shareImage(CloudShareImgActivity.this, imagePaths.get(0), "com.whatsapp");
                        } else {
                            ActivityUtils.shareImages(CloudShareImgActivity.this, imagePaths, "com.whatsapp");
                        }

                    }
                }
                break;

            // This and the next button send images only. In PDF mode onCreate hides them when a
            // record was loaded.
            case R.id.btnInsta:
                AnalyticsLogger.getInstance().logEventWithSource("btnInsta", "CloudShareImgActivity");
                if (imagePaths != null && imagePaths.size() > 0) {

                    if (imagePaths.size() == 1) {
                        ActivityUtils.shareImage(CloudShareImgActivity.this, imagePaths.get(0), "com.instagram.android");
                    } else {
                        ActivityUtils.shareImages(CloudShareImgActivity.this, imagePaths, "com.instagram.android");
                    }
                }
                break;
            case R.id.btnFB:
                AnalyticsLogger.getInstance().logEventWithSource("btnFB", "CloudShareImgActivity");
                if (imagePaths != null && imagePaths.size() > 0) {

                    if (imagePaths.size() == 1) {
                        ActivityUtils.shareImage(CloudShareImgActivity.this, imagePaths.get(0), "com.facebook.katana");
                    } else {
                        ActivityUtils.shareImages(CloudShareImgActivity.this, imagePaths, "com.facebook.katana");
                    }

                }
                break;

            // A PDF is sent to PrintManager only after the file is found to exist.
            // For an image, premium users load a drawable and everyone else loads a bitmap, and
            // the print work happens in those listeners.
            case R.id.btnPrint:
                // The file-exists check below is the only guard: a missing PDF does nothing and
                // shows no message.
                AnalyticsLogger.getInstance().logEventWithSource("btnPrint", "CloudShareImgActivity");
                // Print the PDF file if there is one, otherwise load the image
                if (pdfFilePath != null && pdfFilePath.length() > 0) {
                    if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {

                        if (pdfFilePath != null && pdfFilePath.length() > 0) {

                            boolean is_valid = FileUtils.getFile(pdfFilePath).exists();
                            if (is_valid) {
                                try {
                                    PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                                    String jobName = "Document";
                                    FilePrintAdapter filePrintAdapter = new FilePrintAdapter(CloudShareImgActivity.this, pdfFilePath);
                                    printManager.print(jobName, filePrintAdapter, new PrintAttributes.Builder().build());

                                } catch (Exception e) {
                                    e.toString();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    if (imageLoader == null) {
                        imageLoader = new ImageLoader(CloudShareImgActivity.this);
                    }

                    // Image printing is asynchronous, so the click returns before any print dialog
                    // appears.
                    if (imagePath.length() > 0) {
                        if (PrefsStore.getInstance().isPremium()) {
                            imageLoader.loadDrawable(imagePath, new ImageLoadCallback(), new ImageLoadErrorListener(CloudShareImgActivity.this), Priority.IMMEDIATE);
                        } else {
                            imageLoader.loadBitmap(imagePath, new NullBitmapListener(), new ImageLoadCompleteListener(CloudShareImgActivity.this), Priority.IMMEDIATE);
                        }
                    }
                }
                break;

            // An empty package means no specific target app is passed; the routing between single
            // and multiple images matches the other share buttons.
            case R.id.btnShare:
                AnalyticsLogger.getInstance().logEventWithSource("btnShare", "CloudShareImgActivity");
                if (pdfFilePath != null && !pdfFilePath.isEmpty()) {
                    ActivityUtils.sharePdf(CloudShareImgActivity.this, pdfFilePath, "");
                } else {
                    if (imagePaths != null && imagePaths.size() > 0) {
                        if (imagePaths.size() == 1) {
                            ActivityUtils.shareImage(CloudShareImgActivity.this, imagePaths.get(0), "");
                        } else {
                            ActivityUtils.shareImages(CloudShareImgActivity.this, imagePaths, "");
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    // running progress dailog process
    public final void showProgressDialog() {
        // The dialog is created once and reused; it cannot be cancelled by the user. The flag is
        // set even when the dialog was already showing, so onResume holds back prompts until a
        // hide call clears it.
        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                String loaderText = getResources().getString(R.string.please_wait);
                progressDialog.setMessage(loaderText);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            is_confirmation_dialog = true;

        }
    }

    @Override
    public final void onAdFailedToLoad2(LoadAdError adError) {

        if (adError != null && adError.toString() != null && adError.toString().length() > 0) {
            adError.toString();
        }

    }

    // Load preview image
    public final void loadPreviewImage() {
        // Premium users get the image loaded straight into the view. Others get a bitmap set by
        // the request listener, and both requests run at immediate priority. Each listener returns
        // false, so the loader still delivers the result to its target after the listener runs.
        // Success and failure both hide the spinner.
        if (templateImg != null && imagePath != null && imagePath.length() > 0 && ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {

            if (PrefsStore.getInstance().isPremium()) {
                imageLoader.loadIntoView(templateImg, imagePath, new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }, Priority.IMMEDIATE);
            } else {
                imageLoader.loadBitmap(imagePath, new RequestListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (templateImg != null) {
                                    templateImg.setImageBitmap((Bitmap) bitmap);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        },
                        new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Bitmap bitmap = (Bitmap) resource;
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        }, Priority.IMMEDIATE);
            }

            // The export label appears only in PDF mode, matching the layout choice made in
            // onCreate.
            if (txtExportLabel != null && pdfFilePath != null && pdfFilePath.length() > 0) {
                txtExportLabel.bringToFront();
                txtExportLabel.setVisibility(View.VISIBLE);
            } else if (txtExportLabel != null) {
                txtExportLabel.setVisibility(View.GONE);
            }
        } else {

            // With no view or no path, the spinner is hidden and a placeholder drawable is shown
            // instead of a preview.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (templateImg != null) {
                templateImg.setImageResource(R.drawable.app_img_loader);
            }
        }
    }

    /**
     * With false, only the gift icon is updated: pro or free art when testimonials are enabled,
     * hidden otherwise. With true, the matching bottom sheet is also built, filled from defaults
     * and remote config, and shown, provided the activity is valid.
     */
    public final void showTestimonialSheet(boolean is_open_bottom_sheet) {

        if (imgUserGift != null) {
            if (PrefsStore.getInstance().isTestimonialEnabled()) {

                if (PrefsStore.getInstance().isProTestimonial()) {

                    //   Pro user review sheet
                    if (is_open_bottom_sheet && ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {

                        try {

                            loadDefaultShareTexts();

                            View view = getLayoutInflater().inflate(R.layout.testimonial_big_bottom_sheet_pro, null);
                            CardView cardView = view.findViewById(R.id.cardTestimonialProBigBottomSheet);
                            ImageView imageView = view.findViewById(R.id.imgCloseTestimonialProBigBottomSheet);
                            CheckBox checkBox = view.findViewById(R.id.checkBoxTestimonialProBigBottomSheet);
                            TextView titleAppLogoDialog = view.findViewById(R.id.titleTestimonialProBigBottomSheet);
                            TextView bodyAppLogoDialog = view.findViewById(R.id.bodyTestimonialProBigBottomSheet);
                            TextView txtBtnAppLogoDialog = view.findViewById(R.id.txtBtnTestimonialProBigBottomSheet);
                            String configStr = PremiumManager.getInstance().getSuccessDialogJson();
                            DialogTextConfig successDialogConfig = null;

                            // Remote config may replace each pro text. An empty title or
                            // description in the config hides that text view; an empty
                            // call-to-action keeps the default. Without a config, the visibility
                            // flags keep their previous values.
                            if (configStr != null && !configStr.trim().isEmpty() && !configStr.equalsIgnoreCase(" ")) {
                                successDialogConfig = GsonHolder.getGson().fromJson(configStr, DialogTextConfig.class);
                            }
                            Objects.toString(successDialogConfig);

                            if (successDialogConfig != null) {
                                if (successDialogConfig.getSuccessDialogProTitle() != null && !successDialogConfig.getSuccessDialogProTitle().isEmpty()) {
                                    proTitle = successDialogConfig.getSuccessDialogProTitle();
                                    isAppLogoTitleVisibility = true;
                                } else {
                                    isAppLogoTitleVisibility = false;
                                }
                                if (successDialogConfig.getSuccessDialogProDesc() != null && !successDialogConfig.getSuccessDialogProDesc().isEmpty()) {
                                    proDesc = successDialogConfig.getSuccessDialogProDesc();
                                    isAppLogoDescVisibility = true;
                                } else {
                                    isAppLogoDescVisibility = false;
                                }
                                if (successDialogConfig.getSuccessDialogProCta() != null && !successDialogConfig.getSuccessDialogProCta().isEmpty()) {
                                    proCta = successDialogConfig.getSuccessDialogProCta();
                                }
                            }

                            if (titleAppLogoDialog != null) {

                                // The title's placeholder "_Reward_Price_" is replaced by a
                                // resource string, then String.format fills any format specifier
                                // with the stored reward price, which becomes "0" when none is
                                // stored.
                                PrefsStore prefsStore = PrefsStore.getInstance();
                                String totalAmount = String.valueOf(prefsStore.prefs.getInt(prefsStore.keyRewardPrice, 0));

                                if (isAppLogoTitleVisibility) {
                                    titleAppLogoDialog.setText(String.format(proTitle.replace("_Reward_Price_",
                                            getResources().getString(R.string.tm_remote_price)), totalAmount));
                                } else {
                                    titleAppLogoDialog.setVisibility(View.GONE);
                                }
                            }

                            if (bodyAppLogoDialog != null) {
                                if (isAppLogoDescVisibility) {
                                    bodyAppLogoDialog.setText(proDesc);
                                } else {
                                    bodyAppLogoDialog.setVisibility(View.GONE);
                                }
                            }
                            if (txtBtnAppLogoDialog != null)
                                txtBtnAppLogoDialog.setText(proCta);

                            BottomSheetDialog dialog = new BottomSheetDialog(CloudShareImgActivity.this);
                            dialog.setContentView(view);

                            // The sheet's container background is made transparent, so only the
                            // inflated card's own background shows.
                            if (dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet) != null) {
                                dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                            }
                            // Both flags are set before show, and clearing is_check_on_resume
                            // stops onResume from opening further prompts.
                            is_bottom_testimonial_sheet = true;
                            is_check_on_resume = false;
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            AnalyticsLogger.logTestimonialDialogOpen("success");

                            if (checkBox != null) {
                                // The "don't show again" box appears only when that option is
                                // enabled in preferences.
                                if (PrefsStore.getInstance().isDontShowAgainEnabled()) {
                                    checkBox.setVisibility(View.VISIBLE);
                                } else {
                                    checkBox.setVisibility(View.GONE);
                                }
                                checkBox.setOnClickListener(new CheckBoxClickListener(checkBox));
                            }

                            if (cardView != null) {
                                cardView.setOnClickListener(new ProSheetCardListener(CloudShareImgActivity.this, dialog));
                            }

                            if (imageView != null) {
                                imageView.setOnClickListener(new ShareImageClickListener(CloudShareImgActivity.this, dialog));
                            }

                            // The pro sheet gets both a cancel listener and a key listener; the
                            // free sheet below gets only a key listener.
                            dialog.setOnCancelListener(new SheetCancelListener(CloudShareImgActivity.this));
                            dialog.setOnKeyListener(new CloudShareKeyListener(CloudShareImgActivity.this, dialog));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    imgUserGift.setImageResource(R.drawable.img_testimonial_share_pro_icon);
                    imgUserGift.setVisibility(View.VISIBLE);
                } else {

                    //   Free user review sheet
                    if (is_open_bottom_sheet && ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
                        try {
                            loadDefaultShareTexts();
                            BottomSheetDialog dialog = null;
                            View view = getLayoutInflater().inflate(R.layout.testimonial_big_bottom_sheet_free, null);
                            CardView
                                    cardViewTestimonialBigBottomSheet = view.findViewById(R.id.cardTestimonialFreeBigBottomSheet);

                            ImageView imgCloseTestimonialBigBottomSheet = view.findViewById(R.id.imgCloseTestimonialFreeBigBottomSheet);
                            CheckBox checkBoxTestimonialBigBottomSheet = view.findViewById(R.id.checkBoxTestimonialFreeBigBottomSheet);
                            TextView titleFree = view.findViewById(R.id.titleTestimonialFreeBigBottomSheet);
                            TextView bodyFree = view.findViewById(R.id.bodyTestimonialFreeBigBottomSheet);
                            TextView txtBtnFree = view.findViewById(R.id.txtBtnTestimonialFreeBigBottomSheet);

                            DialogTextConfig successDialogConfig = null;
                            String configStr = PremiumManager.getInstance().getSuccessDialogJson();
                            // Same config rules as the pro sheet, using the free fields. Here only
                            // JSON syntax errors are caught; other exceptions from this branch
                            // reach the caller.
                            if (configStr != null && !configStr.trim().isEmpty() && !configStr.equalsIgnoreCase(" ")) {
                                successDialogConfig = GsonHolder.getGson().fromJson(configStr, DialogTextConfig.class);
                            }
                            Objects.toString(successDialogConfig);
                            if (successDialogConfig != null) {
                                if (successDialogConfig.getSuccessDialogFreeTitle() != null && !successDialogConfig.getSuccessDialogFreeTitle().isEmpty()) {
                                    freeTitle = successDialogConfig.getSuccessDialogFreeTitle();
                                    isAppLogoTitleVisibility = true;
                                } else {
                                    isAppLogoTitleVisibility = false;
                                }
                                if (successDialogConfig.getSuccessDialogFreeDesc() != null && !successDialogConfig.getSuccessDialogFreeDesc().isEmpty()) {
                                    freeDesc = successDialogConfig.getSuccessDialogFreeDesc();
                                    isAppLogoDescVisibility = true;
                                } else {
                                    isAppLogoDescVisibility = false;
                                }
                                if (successDialogConfig.getSuccessDialogFreeCta() != null && !successDialogConfig.getSuccessDialogFreeCta().isEmpty()) {
                                    freeCta = successDialogConfig.getSuccessDialogFreeCta();
                                }
                            }

                            if (titleFree != null) {
                                if (isAppLogoTitleVisibility) {
                                    titleFree.setText(freeTitle);
                                } else {
                                    titleFree.setVisibility(View.GONE);
                                }
                            }

                            if (bodyFree != null) {
                                if (isAppLogoDescVisibility) {
                                    bodyFree.setText(freeDesc);
                                } else {
                                    bodyFree.setVisibility(View.GONE);
                                }
                            }
                            if (txtBtnFree != null) txtBtnFree.setText(freeCta);

                            dialog = new BottomSheetDialog(CloudShareImgActivity.this);
                            dialog.setContentView(view);

                            if (dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet) != null) {
                                dialog.getWindow().findViewById(com.karumi.dexter.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                            }
                            // The same flags as the pro sheet, so either sheet ends onResume
                            // prompting in the same way.
                            is_bottom_testimonial_sheet = true;
                            is_check_on_resume = false;
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            AnalyticsLogger.logTestimonialDialogOpen("success");

                            if (checkBoxTestimonialBigBottomSheet != null) {
                                if (PrefsStore.getInstance().isDontShowAgainEnabled()) {
                                    checkBoxTestimonialBigBottomSheet.setVisibility(View.VISIBLE);
                                } else {
                                    checkBoxTestimonialBigBottomSheet.setVisibility(View.GONE);
                                }

                                PrefsStore prefsStore = PrefsStore.getInstance();
                                prefsStore.prefs.getBoolean(prefsStore.keyDontShowAgain, false);
                                checkBoxTestimonialBigBottomSheet.setOnClickListener(new CheckBoxClickListener(checkBoxTestimonialBigBottomSheet));
                            }

                            if (cardViewTestimonialBigBottomSheet != null) {
                                cardViewTestimonialBigBottomSheet.setOnClickListener(new FreeSheetCardListener(CloudShareImgActivity.this, dialog));
                            }

                            if (imgCloseTestimonialBigBottomSheet != null) {
                                imgCloseTestimonialBigBottomSheet.setOnClickListener(new CloudShareClickListener(CloudShareImgActivity.this, dialog));
                            }
                            dialog.setOnKeyListener(new BottomSheetKeyListener(CloudShareImgActivity.this, dialog));

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    imgUserGift.setImageResource(R.drawable.img_testimonial_share_free_icon);

                    imgUserGift.setVisibility(View.VISIBLE);
                }
            } else {
                imgUserGift.setVisibility(View.GONE);
            }

        }
    }

    // Show purchase dialog to user
    @Override
    public final void showPurchaseDialog() {
        // Offers the upgrade when a non-paying user taps sign-in. is_confirmation_dialog is set
        // before showing so onResume prompts wait; any failure is swallowed.
        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
            try {
                String title = getResources().getString(R.string.sign_in_dialog_title);

                String message = getResources().getString(R.string.sign_in_dialog_msg);
                String okBtnTxt = getResources().getString(R.string.txt_upgrade);
                String cancelBtnTxt = getResources().getString(R.string.txt_not_now);
                ConfirmDialog alert = ConfirmDialog.newInstance(title, message, okBtnTxt, cancelBtnTxt);
                alert.themeResId = R.style.General_MaterialDialog;

                alert.callback = new DispatchListener2(this, 13);
                alert.setCancelable(false);
                is_confirmation_dialog = true;
                BaseDialogFragment.showSafely(alert, CloudShareImgActivity.this);
            } catch (Throwable e) {
                Objects.toString(e.getCause());
            }
        }
    }

    //    Copy images to gallery and show removed watermark images
    public final void loadWatermarkImages() {

        // The folder is created if missing, so both branches below work on an existing path.
        String watermarkFolderPath = getFileHelper().getRootPath() + File.separator + BusinessCardApplication.FOLDER_SUCCESS_SCREEN_WATERMARK;
        if (!AppFileManager.exists(watermarkFolderPath)) {
            AppFileManager.createDirectory(watermarkFolderPath);
        }


        // Below Android 13, storage access goes through a Dexter permission check. READ is always
        // requested, WRITE only below Android 10, and the listener receives the folder path. From
        // Android 13 on, the files are listed and copied at once without a runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ActivityUtils.isContextValid(CloudShareImgActivity.this)) {
                final List<String> perList = new ArrayList<>();
                perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // onSameThread delivers the permission callbacks on the calling thread rather than
                // a background one.
                Dexter.withContext(CloudShareImgActivity.this).withPermissions(perList).withListener(new PermissionListener(this, watermarkFolderPath)).withErrorListener
                        (new PolymorphicHandler(22)).onSameThread().check();
            }
        } else {
            List<File> imageFiles = AppFileManager.getFiles(watermarkFolderPath);
            copyImagesToGallery(imageFiles);
        }
    }

    /**
     * The first loop copies each image file by name into the root folder and reloads the preview
     * after the first copy. The second loop pairs each file with the page path at the same index
     * and hands the copy to the media scanner. The method then records the copy, deletes the
     * temporary folder and hides the removal card.
     */
    public final void copyImagesToGallery(List<File> imageFiles) {
        boolean is_set_preview_image = false;
        String folderPath = getFileHelper().getRootPath() + File.separator + BusinessCardApplication.ROOT_FOLDER;
        //                    Copy watermark image to saved folder
        for (int i = 0; i < imageFiles.size(); i++) {
            // Null entries and files that the helper does not report as images are skipped, and
            // the preview reloads only once however many files are copied.
            if (imageFiles.get(i) != null && getFileHelper().isImageFile(imageFiles.get(i).getAbsolutePath())) {

                String currentFilePath = imageFiles.get(i).getAbsolutePath();
                String fileName = FileUtils.getFileName(currentFilePath);
                //        Copy File
                getFileHelper().copyFile(currentFilePath, StringHelpers.newBuilderFrom(folderPath).append(File.separator).append(fileName).toString());
                if (!is_set_preview_image) {
                    loadPreviewImage();
                    is_set_preview_image = true;
                }
            }
        }
        //                        Insert the saved images into the gallery
        for (int i = 0; i < imageFiles.size(); i++) {
            // A watermark file with no matching page path at the same index, or with an empty one,
            // is skipped.
            String watermarkImgPath = imageFiles.get(i).getAbsolutePath();
            String mainImg;
            if (imagePaths != null && imagePaths.size() > i && imagePaths.get(i) != null && imagePaths.get(i).length() > 0) {
                mainImg = imagePaths.get(i);
                if (mainImg.startsWith("content://")) {
                    mainImg = FileUtils.getPathFromUri(CloudShareImgActivity.this, Uri.parse(mainImg));
                }
            } else {
                continue;
            }

            String fileNAme = FileUtils.getFileName(mainImg);
            String extension = mainImg.substring(mainImg.lastIndexOf(".") + 1);
            // The extension is the text after the last dot, so "/x/page.png" gives "png"; a path
            // with no dot gives lastIndexOf -1 and the whole path. The new name uses the
            // saved-image prefix plus a timestamp.
            String saveImagePath = mainImg.replace(fileNAme, BusinessCardApplication.PREFIX_SAVED_IMG + ActivityUtils.getTimeStamp());
            saveImagePath += "." + extension;
            try {
                if (!AppFileManager.exists(saveImagePath)) {
                    AppFileManager.createDirectory(BusinessCardApplication.ROOT_FOLDER);
                }
                // The file handed to the media scanner is the copy made in the first loop, found
                // by the watermark file's name in the root folder.
                String mainImagePath = FileUtils.getFile(StringHelpers.newBuilderFrom(folderPath).append(File.separator).append(FileUtils.getFileName(watermarkImgPath)).toString()).getAbsolutePath();
                MediaScannerConnection.scanFile(CloudShareImgActivity.this, new String[]{mainImagePath}, null, new MediaScanCompletionListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        is_image_copied_to_gallery = true;
        deleteWatermarkFolder();
        updateRemoveWatermarkVisibility();
    }

    /**
     * A dialog appears only for result type 201 with a non-empty message; other failures show
     * nothing here.
     */
    @Override
    public final void userSignInFailedCustomError(String mErrorMsg, Integer mResultType) {
        if (ActivityUtils.isActivityValid(CloudShareImgActivity.this) && mResultType == 201) {
            if (mErrorMsg != null && !mErrorMsg.isEmpty()) {
                ActivityUtils.showAlertDialog(CloudShareImgActivity.this, "", mErrorMsg, getResources().getString(R.string.general_ok));
            }
        }
    }

    /**
     * On success the signed-in account is stored in the session as JSON. If cloud is purchased and
     * the user is signed in, a loaded design is synced. Every result ends with the sign-in card
     * being refreshed.
     */
    @Override
    public final void userSignInShowSnackBar(ApiConstants.ResultCode result) {
        switch (result) {
            case SUCCESS:
                if (GoogleSignInManager.getInstance().isSignedIn(CloudShareImgActivity.this)) {
                    final SignInAccount signInAccount = GoogleSignInManager.getInstance().signInAccount;

                    if (signInAccount != null) {
                        SessionManager.getInstance().setGoogleAccount(GsonHolder.getGson().toJson(signInAccount, SignInAccount.class));
                    }
                }

                ActivityUtils.showSignInSuccess(btnBack, CloudShareImgActivity.this);

                if (PrefsStore.getInstance().isCloudPurchased() && SessionManager.getInstance().isUserSignedIn()) {
                    if (re_edit_id > -1) {
                        ActivityUtils.syncDesignToCloud(re_edit_id, CloudShareImgActivity.this.getApplicationContext());
                    }
                }

                break;

            case ERROR_RESPONSE:
                ActivityUtils.showAlertDialog(CloudShareImgActivity.this, "", getResources().getString(R.string.err_gda_failed), getResources().getString(R.string.general_ok));
                break;

            case FAILED:
                ActivityUtils.showAlertDialog(CloudShareImgActivity.this, "", getResources().getString(R.string.msg_err_sign_in_failed), getResources().getString(R.string.general_ok));
                break;

            case INTERNET_ERROR:
                if (ActivityUtils.isActivityValid(CloudShareImgActivity.this)) {
                    String msg = getResources().getString(R.string.err_no_unable_to_connect);
                    ActivityUtils.showSnackbar(CloudShareImgActivity.this, btnBack, anchorView, msg, 5);
                }
                break;

            default:
                break;
        }
        updateSignInVisibility();
    }

    @Override
    public final void userSignOutShowSnackBar(ApiConstants.ResultCode mResultType) {

    }

    @Override
    public final void userDeleteShowSnackBar(ApiConstants.ResultCode mResultType) {

    }

    /**
     * The card shows only when the bundle did not mark the watermark removed, no clean images were
     * copied and the user is not premium.
     */
    public final void updateRemoveWatermarkVisibility() {

        boolean isPremium = PrefsStore.getInstance().isPremium();

        if (layRemoveWaterMark != null) {
            layRemoveWaterMark.setVisibility(
                    !isWaterMarkRemoved && !is_image_copied_to_gallery && !PrefsStore.getInstance().isPremium() ? View.VISIBLE : View.GONE
            );
        }
    }

    /**
     * The sign-in container is hidden for signed-in users; for others it follows the session's
     * sign-in-enabled setting.
     */
    public final void updateSignInVisibility() {
        if (SessionManager.getInstance().isUserSignedIn()) {
            if (laySignInContainer != null) {
                laySignInContainer.setVisibility(View.GONE);
            }
        } else {
            boolean show = SessionManager.getInstance().isSignInEnabled();
            if (show) {
                if (laySignInContainer != null) {
                    laySignInContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (laySignInContainer != null) {
                    laySignInContainer.setVisibility(View.GONE);
                }
            }
        }

    }

}
