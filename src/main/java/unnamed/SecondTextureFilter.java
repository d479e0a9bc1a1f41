/*
 * Draws a filter that samples a second texture next to the input. Its vertex shader passes a
 * second coordinate set, and onInit looks up that attribute and the inputImageTexture2 uniform.
 * Before each draw, onDrawArraysPre binds the second texture to unit 3 with its own coordinates.
 * The caller supplies the fragment shader, a bitmap set before initialization goes to a
 * BitmapLoadRunnable queued with runOnDraw, and onDestroy deletes the texture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SecondTextureFilter extends ImageFilter {
    public int textureCoordinate2Location;
    public int inputImageTexture2Location;
    public Bitmap bitmap;
    /**
     * -1 means no texture has been created; onDestroy resets it to -1.
     */
    public int textureId = -1;
    public ByteBuffer textureCoordBuffer;

    public SecondTextureFilter(String vs) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "attribute vec4 inputTextureCoordinate2;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinate2;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                "}", vs);
        // The byte buffer is kept rather than the float view; both share content, and native order
        // lets GL read it as floats.
        ByteBuffer duplicate = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
        FloatBuffer texBuffer = duplicate.asFloatBuffer();
        float[] res = TextureCoordinates.getRotation(1, false, false);
        texBuffer.put(res);
        // flip sets the limit to the floats written and the position back to 0.
        texBuffer.flip();
        textureCoordBuffer = duplicate;
    }

    @Override
    public void onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(textureCoordinate2Location);
        // The uniform value 3 must match this texture unit, so changing one requires changing the
        // other.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputImageTexture2Location, 3);
        // GL reads from the buffer's current position, so it is rewound before each draw.
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinate2Location, 2, GLES20.GL_FLOAT, false, 0,
                textureCoordBuffer);
    }

    @Override
    public void onInit() {
        super.onInit();
        textureCoordinate2Location = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate2");
        inputImageTexture2Location = GLES20.glGetUniformLocation(programId, "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(textureCoordinate2Location);
    }

    @Override
    public void onInitialized() {
        // With no bitmap or a recycled one, no load task is queued.
        if (bitmap == null || bitmap.isRecycled()) return;
        Bitmap temp = bitmap;
        if (temp == null || !temp.isRecycled()) {
            bitmap = temp;
            if (temp != null) {
                runOnDraw(new BitmapLoadRunnable(this, temp));
            }
        }
    }

    @Override
    public void onDestroy() {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }
}
