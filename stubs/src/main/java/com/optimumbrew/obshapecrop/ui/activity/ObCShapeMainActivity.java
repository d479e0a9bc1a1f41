// Stands in for the shape crop library's main screen (com.optimumbrew.obshapecrop), which can't
// be had: crops the image it is given (extra "img_path") to the shape chosen in
// ObCShapeListActivity, over the largest centred square of the image, and returns the crop as a
// PNG with transparent corners (RESULT_OK, extra "img_path"). The views are built in code.
package com.optimumbrew.obshapecrop.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.optimumbrew.obshapecrop.ui.other.ObCShapeMaskableFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ObCShapeMainActivity extends AppCompatActivity {

    static final String[] SHAPE_NAMES = {"Circle", "Rounded square", "Heart", "Star", "Hexagon"};
    private static final int PICK_SHAPE = 1;

    public String imagePath;
    private Bitmap square;
    private int shape;
    private ObCShapeMaskableFrameLayout maskFrame;

    /** The outline of a shape in a 100 x 100 box. */
    static Path shapePath(int shape) {
        Path path = new Path();
        switch (shape) {
            case 1:
                path.addRoundRect(0, 0, 100, 100, 20, 20, Path.Direction.CW);
                break;
            case 2:
                path.moveTo(50, 95);
                path.cubicTo(10, 65, 0, 45, 0, 28);
                path.cubicTo(0, 5, 40, -5, 50, 22);
                path.cubicTo(60, -5, 100, 5, 100, 28);
                path.cubicTo(100, 45, 90, 65, 50, 95);
                path.close();
                break;
            case 3:
            case 4:
                int points = shape == 3 ? 10 : 6;
                for (int i = 0; i < points; i++) {
                    double angle = Math.PI * 2 * i / points - Math.PI / 2;
                    double radius = shape == 3 && i % 2 == 1 ? 20 : 50;
                    float x = (float) (50 + radius * Math.cos(angle));
                    float y = (float) (50 + radius * Math.sin(angle));
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                path.close();
                break;
            default:
                path.addCircle(50, 50, 50, Path.Direction.CW);
        }
        return path;
    }

    private static ShapeDrawable mask(int shape) {
        return new ShapeDrawable(new PathShape(shapePath(shape), 100, 100));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra("img_path");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (imagePath != null) {
            BitmapFactory.decodeFile(imagePath, bounds);
        }
        Bitmap image = null;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / 2048);
            image = BitmapFactory.decodeFile(imagePath, options);
        }
        if (image == null) {
            Toast.makeText(this, "The image could not be opened.", Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int side = Math.min(image.getWidth(), image.getHeight());
        square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int screen = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels * 2 / 3);
        maskFrame = new ObCShapeMaskableFrameLayout(this);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(square);
        maskFrame.addView(preview);
        root.addView(maskFrame, new LinearLayout.LayoutParams(screen, screen));

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("Shape", () -> startActivityForResult(new Intent(this, ObCShapeListActivity.class), PICK_SHAPE)));
        buttons.addView(button("Cancel", () -> {
            setResult(RESULT_CANCELED);
            finish();
        }));
        buttons.addView(button("Done", this::saveCrop));
        root.addView(buttons);
        setContentView(root);
        maskFrame.setMask(mask(shape));
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_SHAPE && resultCode == RESULT_OK && data != null) {
            shape = data.getIntExtra("shape", 0);
            maskFrame.setMask(mask(shape));
        }
    }

    private void saveCrop() {
        int side = square.getWidth();
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        ShapeDrawable mask = mask(shape);
        mask.setBounds(0, 0, side, side);
        mask.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(square, 0, 0, paint);
        File file = new File(getCacheDir(), "shape_crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            Toast.makeText(this, "The cropped image could not be saved.", Toast.LENGTH_LONG).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("img_path", file.getAbsolutePath()));
        finish();
    }
}
