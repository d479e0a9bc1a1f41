// Stand-in for uCrop's crop screen (the library is not served here): it shows a progress spinner
// on the toolbar colour while it decodes the local or http(s) source image (turned upright by its EXIF
// orientation), crops its centre to the asked aspect ratio (the whole image when none is given),
// scales it down to fit the maximum size, writes it to the destination Uri in the asked format and
// quality (JPEG 90 by default) and returns RESULT_OK with the destination, or UCrop.RESULT_ERROR
// with the error. Declare it in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike uCrop's crop screen, which shows the image under a crop frame that the user moves, scales
 * and rotates before confirming, this stub shows no image, waits for no input and finishes by
 * itself once the worker thread returns.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the colour, aspect ratio, maximum size, format and quality options are read; other
        // uCrop options, such as free-style cropping or hidden bottom controls, have no effect
        // here.
        final Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(args.getInt(UCrop.EXTRA_TOOLBAR_COLOR, 0xFF000000));
        ProgressBar progress = new ProgressBar(this);
        if (args.containsKey(UCrop.EXTRA_ACTIVE_WIDGET_COLOR)) {
            progress.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(args.getInt(UCrop.EXTRA_ACTIVE_WIDGET_COLOR)));
        }
        root.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        if (args.containsKey(UCrop.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(args.getInt(UCrop.EXTRA_STATUS_BAR_COLOR));
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent();
                int resultCode;
                try {
                    // Only the output Uri goes into the result, whereas uCrop also adds the crop
                    // aspect ratio, the output width and height and the crop offsets.
                    result.putExtra(UCrop.EXTRA_OUTPUT_URI, crop(args));
                    resultCode = RESULT_OK;
                } catch (Exception | OutOfMemoryError e) {
                    result.putExtra(UCrop.EXTRA_ERROR, e);
                    resultCode = UCrop.RESULT_ERROR;
                }
                final int code = resultCode;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(code, result);
                        finish();
                    }
                });
            }
        }, "UCropActivity").start();
    }

    private Uri crop(Bundle args) throws IOException {
        Uri source = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri destination = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (source == null || destination == null) {
            throw new IllegalArgumentException("Both the source and the destination Uri are needed");
        }
        ContentResolver resolver = getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        int rotation;
        try (InputStream in = open(resolver, source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        try (InputStream in = open(resolver, source)) {
            rotation = rotationOf(new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            rotation = 0;
        }
        boolean turned = rotation == 90 || rotation == 270;
        float ratioX = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxWidth = args.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = args.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);

        // Decode at the coarsest power-of-two sample that still leaves the crop at least as large
        // as its scaled result.
        int[] full = cropSize(turned ? bounds.outHeight : bounds.outWidth, turned ? bounds.outWidth : bounds.outHeight, ratioX, ratioY);
        float fullScale = scaleWithin(full[0], full[1], maxWidth, maxHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 * fullScale <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = open(resolver, source)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode " + source);
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        }
        int[] size = cropSize(decoded.getWidth(), decoded.getHeight(), ratioX, ratioY);
        Bitmap cropped = Bitmap.createBitmap(decoded, (decoded.getWidth() - size[0]) / 2, (decoded.getHeight() - size[1]) / 2, size[0], size[1]);
        float scale = scaleWithin(size[0], size[1], maxWidth, maxHeight);
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(size[0] * scale)), Math.max(1, Math.round(size[1] * scale)), true);
        }

        String formatName = args.getString(UCrop.EXTRA_COMPRESSION_FORMAT);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        if ("file".equals(destination.getScheme()) && destination.getPath() != null) {
            File parent = new File(destination.getPath()).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        try (OutputStream out = resolver.openOutputStream(destination)) {
            if (out == null || !cropped.compress(format, args.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out)) {
                throw new IOException("Cannot write " + destination);
            }
        }
        return destination;
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                ? new java.net.URL(uri.toString()).openStream() : resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /** The largest centred width and height of the given ratio; the whole image without one. */
    private static int[] cropSize(int width, int height, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return new int[]{width, height};
        }
        float ratio = ratioX / ratioY;
        if (width > height * ratio) {
            return new int[]{Math.max(1, Math.min(width, Math.round(height * ratio))), height};
        }
        return new int[]{width, Math.max(1, Math.min(height, Math.round(width / ratio)))};
    }

    private static float scaleWithin(int width, int height, int maxWidth, int maxHeight) {
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, (float) maxWidth / width);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (float) maxHeight / height);
        }
        return scale;
    }

    private static int rotationOf(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
