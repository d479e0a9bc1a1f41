// Stands in for the shape crop library's shape list screen (com.optimumbrew.obshapecrop), which
// can't be had: lists the shapes ObCShapeMainActivity crops to and returns the one tapped
// (RESULT_OK, extra "shape": its index). The views are built in code.
package com.optimumbrew.obshapecrop.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ObCShapeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ObCShapeMainActivity.SHAPE_NAMES.length; i++) {
            final int shape = i;
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(size / 4, size / 4, size / 4, size / 4);
            ShapeDrawable preview = new ShapeDrawable(new PathShape(ObCShapeMainActivity.shapePath(shape), 100, 100));
            preview.getPaint().setColor(Color.rgb(0x19, 0x76, 0xD2));
            ImageView image = new ImageView(this);
            image.setImageDrawable(preview);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(this);
            name.setText(ObCShapeMainActivity.SHAPE_NAMES[i]);
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(name);
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("shape", shape));
                finish();
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
