/*
 * Builds its layout in code: the decoded image above a Share button, with a centred progress bar
 * laid over both. A fresh start shows the success sheet; a recreated one skips it and hides the
 * progress instead. Sharing sends the image through a FileProvider URI with read permission, in a
 * chooser started for REQUEST_CODE. When the chooser returns, the rating dialog is built and
 * shown, unless isRatingDialogVisible is already set.
 */
package com.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bg.brochuremaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import unnamed.ActionCallback;
import unnamed.BgRemovalBackKeyListener;
import unnamed.DispatchListener;
import unnamed.DispatchListener2;
import unnamed.MultiCallbackDispatcher;
import unnamed.ShareDialog;
import unnamed.ShareSheetClickListener;

/**
 * The share screen after background removal: shows the image whose path comes in the extra
 * "img_path", greets with a success sheet, and shares the image as a PNG. After the first share
 * it asks once for a rating through ShareDialog, whose callbacks are the app's dispatch classes.
 */
public class BgRemovalShareImgActivity extends AppCompatActivity {
    /** Request code of the share chooser; its return offers the rating dialog. */
    public static final int REQUEST_CODE = 2301;

    public boolean watermarkEnabled = true;
    /**
     * Set when the rating dialog is shown; while it is true, returning from the chooser opens no
     * further dialog.
     */
    public boolean isRatingDialogVisible;
    public boolean shareSuccessful;
    public boolean isBackPressed;
    public String imagePath;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null, in which case the image view stays empty and shareImage does nothing.
        imagePath = getIntent().getStringExtra("img_path");
        FrameLayout root = new FrameLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        if (imagePath != null) {
            // decodeFile returns null for a file it cannot read or decode, which leaves the view
            // empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        // Height 0 with weight 1 lets the image take all the space above the button.
        content.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button share = new Button(this);
        share.setText(R.string.share);
        share.setOnClickListener(v -> shareImage());
        content.addView(share);
        root.addView(content);
        progressBar = new ProgressBar(this);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);
        // The sheet appears only on a fresh start, so rotating the screen does not show it again.
        if (savedInstanceState == null) {
            showSuccessSheet();
        } else {
            showProgress(false);
        }
    }

    /** The success sheet; closing it (button or back key) hides the progress. */
    public void showSuccessSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        Button close = new Button(this);
        close.setText(R.string.general_ok);
        close.setOnClickListener(new ShareSheetClickListener(this, dialog));
        dialog.setContentView(close);
        dialog.setOnKeyListener(new BgRemovalBackKeyListener(this, dialog));
        // Cancelling the sheet, for example by tapping outside it, hides the progress here.
        dialog.setOnCancelListener(d -> showProgress(false));
        dialog.show();
    }

    public void showProgress(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void shareImage() {
        if (imagePath == null) {
            return;
        }
        // The authority is the package name plus ".provider" and must match the app's
        // FileProvider; a file outside that provider's configured paths makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Receiving apps get read access through the content URI, since they cannot open the app's
        // file path directly.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started for a result so onActivityResult learns when the chooser closes.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.share)), REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, including a cancelled chooser, so backing out of the share also
        // offers the rating.
        if (requestCode == REQUEST_CODE && !isRatingDialogVisible) {
            showRatingDialog();
        }
    }

    /** The rating slot is shared by the rating and feedback callbacks. */
    public void showRatingDialog() {
        // A one-element array lets the callback objects created below read and change the same
        // rating value after this method returns.
        float[] rating = {0f};
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        builder.title = getString(R.string.app_name);
        builder.notNowText = "Not Now";
        builder.neverText = "Never";
        builder.submitFeedbackText = "Submit Feedback";
        builder.feedbackHint = "Tell us where we can improve";
        builder.submitText = "Submit";
        builder.cancelText = "Cancel";
        builder.confirmListener = new MultiCallbackDispatcher(this, 0);
        builder.ratingCallback = new DispatchListener(0, this, rating);
        builder.feedbackCallback = new ActionCallback(0, this, rating);
        builder.cancelCallback = new DispatchListener2(this, 0);
        // Set before show(), so a result arriving while the dialog is open does not build a second
        // one.
        isRatingDialogVisible = true;
        new ShareDialog(this, builder).show();
    }
}
