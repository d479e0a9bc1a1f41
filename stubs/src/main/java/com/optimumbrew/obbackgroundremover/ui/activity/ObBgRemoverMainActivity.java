// Plain stand-in for the background remover library's main screen
// (com.optimumbrew.obbackgroundremover), which can't be had: removing a background needs the
// maker's removal service, which no served package replaces. This screen shows the image it is
// given (extra "img_path") and, on "Done", returns that same image unchanged (RESULT_OK, extra
// "img_path"); "Cancel" returns RESULT_CANCELED.
package com.optimumbrew.obbackgroundremover.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.optimumbrew.obbackgroundremover.ui.view.ObBgRemoverMyCardView;

public class ObBgRemoverMainActivity extends AppCompatActivity {

    public static final String TAG = "ObBgRemoverMainActivity";

    public ObBgRemoverMyCardView cardView;
    public ImageView previewImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String imagePath = getIntent().getStringExtra("img_path");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView note = new TextView(this);
        note.setText("Background removal is not available in this build; the image is returned as it is.");
        root.addView(note);

        FrameLayout frame = new FrameLayout(this);
        cardView = new ObBgRemoverMyCardView(this);
        previewImageView = new ImageView(this);
        previewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cardView.addView(previewImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(cardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("img_path", imagePath));
            finish();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (imagePath != null) {
            BitmapFactory.decodeFile(imagePath, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            showError("The image could not be opened.");
            done.setEnabled(false);
            return;
        }
        cardView.imageWidth = bounds.outWidth;
        cardView.imageHeight = bounds.outHeight;
        cardView.aspectRatio = (double) bounds.outWidth / bounds.outHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoded at no more than about 2048 pixels a side, enough for a preview.
        options.inSampleSize = Math.max(1, Math.max(bounds.outWidth, bounds.outHeight) / 2048);
        previewImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
