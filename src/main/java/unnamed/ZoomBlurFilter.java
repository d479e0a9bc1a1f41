/*
 * GPUImage filter whose fragment shader mixes nine samples of the input texture along the line
 * through each pixel and the blur centre. onInit looks up the two uniform locations, and
 * onInitialized then pushes the stored centre and size into them. Values set before the GL program
 * exists are therefore applied once it does.
 */
package unnamed;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Zoom (radial) blur for the editor's background filters: each pixel averages samples taken along
 * the line towards the blur centre, further apart as blurSize grows. The GPUImage version served
 * to this build has no zoom blur, so this filter supplies it on top of GPUImageFilter.
 */
public class ZoomBlurFilter extends GPUImageFilter {
    /**
     * The weights add up to one (0.18 plus twice 0.15, 0.12, 0.09 and 0.05), so overall brightness
     * is kept. With centre (0.5, 0.5), blurSize 1 and a pixel at (0.1, 0.5), offset is (0.004, 0)
     * and the samples reach 0.016 either side.
     */
    public static final String ZOOM_BLUR_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform highp vec2 blurCenter;\n"
            + "uniform highp float blurSize;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec2 offset = (blurCenter - textureCoordinate) * blurSize * 0.01;\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate) * 0.18;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate + offset) * 0.15;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate + 2.0 * offset) * 0.12;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate + 3.0 * offset) * 0.09;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate + 4.0 * offset) * 0.05;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate - offset) * 0.15;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate - 2.0 * offset) * 0.12;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate - 3.0 * offset) * 0.09;\n"
            + "    color += texture2D(inputImageTexture, textureCoordinate - 4.0 * offset) * 0.05;\n"
            + "    gl_FragColor = color;\n"
            + "}\n";

    /**
     * The default centre is the middle of the texture in normalized coordinates.
     */
    private PointF blurCenter = new PointF(0.5f, 0.5f);
    private float blurSize = 1.0f;
    private int blurCenterLocation;
    private int blurSizeLocation;

    public ZoomBlurFilter() {
        super(NO_FILTER_VERTEX_SHADER, ZOOM_BLUR_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // The names must match the uniforms declared in the shader text above.
        blurCenterLocation = GLES20.glGetUniformLocation(getProgram(), "blurCenter");
        blurSizeLocation = GLES20.glGetUniformLocation(getProgram(), "blurSize");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setBlurCenter(blurCenter);
        setBlurSize(blurSize);
    }

    /**
     * Both setters also store the value, so onInitialized can apply it again once the program and
     * uniform locations exist.
     */
    public void setBlurCenter(PointF center) {
        blurCenter = center;
        setPoint(blurCenterLocation, center);
    }

    public void setBlurSize(float size) {
        blurSize = size;
        setFloat(blurSizeLocation, size);
    }
}
