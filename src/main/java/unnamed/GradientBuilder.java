/*
 * The factory method fixes the kind (0 linear, 1 radial, 2 sweep); angle and colours are set
 * afterwards. into installs a PaintDrawable whose shader factory rebuilds the shader each time the
 * drawable is resized, so the gradient follows the view's current size.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

/**
 * Builds a linear, radial or sweep gradient of the given colours and sets it as a view's
 * background, sized to the view. The angle is in degrees; the radial radius is in pixels.
 */
public final class GradientBuilder {
    private final int type;
    private float radius;
    private float angle;
    private int[] colors;

    private GradientBuilder(int type) {
        this.type = type;
    }

    public static GradientBuilder linear() {
        return new GradientBuilder(0);
    }

    public static GradientBuilder radial(float radius) {
        GradientBuilder builder = new GradientBuilder(1);
        builder.radius = radius;
        return builder;
    }

    public static GradientBuilder sweep() {
        return new GradientBuilder(2);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void into(View view) {
        // Android's gradient shaders need at least two colours, so fewer leaves the background
        // untouched.
        if (view == null || colors == null || colors.length < 2) {
            return;
        }
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                float cx = width / 2f;
                float cy = height / 2f;
                if (type == 1) {
                    // The radius is raised to at least 1 because RadialGradient rejects a radius
                    // that is not positive.
                    return new RadialGradient(cx, cy, Math.max(radius, 1f), colors, null, Shader.TileMode.CLAMP);
                }
                if (type == 2) {
                    SweepGradient sweep = new SweepGradient(cx, cy, colors, null);
                    Matrix matrix = new Matrix();
                    // A sweep starts at three o'clock. Rotating it about the centre moves that
                    // start by angle degrees.
                    matrix.setRotate(angle, cx, cy);
                    sweep.setLocalMatrix(matrix);
                    return sweep;
                }
                double rad = Math.toRadians(angle);
                // The end points sit on either side of the centre. For a 200×100 view, angle 0
                // runs from (0,50) to (200,50), and angle 90 runs from (100,0) to (100,100), top
                // to bottom, because y grows downward.
                float dx = (float) Math.cos(rad) * width / 2f;
                float dy = (float) Math.sin(rad) * height / 2f;
                return new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, null, Shader.TileMode.CLAMP);
            }
        });
        view.setBackground(drawable);
    }
}
