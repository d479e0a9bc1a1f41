/*
 * Chains several image filters into one. Added filters, including nested groups, are flattened
 * into mergedFilters. Drawing runs them in order, and each stage but the last renders into an
 * offscreen framebuffer texture that becomes the next stage's input. onOutputSizeChanged allocates
 * one framebuffer per merged filter minus one, so it must run after filters are added; onDraw does
 * nothing until those exist and the group is initialized. onDestroy frees the GL objects and
 * destroys each child.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class GroupImageFilter extends ImageFilter {
    /**
     * Holds the direct children in the order added, which may include groups; drawing uses the
     * flattened mergedFilters instead.
     */
    public List<ImageFilter> filters = null;
    public ArrayList mergedFilters;
    /**
     * frameBuffers and frameBufferTextures are parallel arrays of length mergedFilters.size() - 1,
     * and entry i receives merged filter i's output.
     */
    public int[] frameBuffers;
    public int[] frameBufferTextures;
    public final FloatBuffer cubeBuffer;
    public final FloatBuffer textureBuffer;
    public final FloatBuffer flippedTextureBuffer;

    public GroupImageFilter() {
        this(0);
    }

    public GroupImageFilter(int i) {
        this.filters = new ArrayList();
        float[] FULL_RECTANGLE_CORD_BUF = CubeVertices.CUBE;
        // 32 bytes is room for eight 4-byte floats; put throws BufferOverflowException if the
        // array is longer.
        this.cubeBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        this.cubeBuffer.put(FULL_RECTANGLE_CORD_BUF).position(0);
        float[] TEXTURE_NO_ROTATION = TextureCoordinates.NO_ROTATION;
        this.textureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        this.textureBuffer.put(TEXTURE_NO_ROTATION).position(0);
        float[] rotatedTextureCoords = TextureCoordinates.getRotation(1, false, true);
        // Sized from the array itself at 4 bytes per float. Only the last stage uses these
        // coordinates, and only when the merged count is even.
        this.flippedTextureBuffer = ByteBuffer.allocateDirect(rotatedTextureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        this.flippedTextureBuffer.put(rotatedTextureCoords).position(0);
    }

    public void addFilter(ImageFilter ob) {
        if (ob == null) {
            return;
        }
        this.filters.add(ob);
        // Framebuffers are sized only in onOutputSizeChanged, so a filter added later needs
        // another size change before its stage gets one.
        updateMergedFilters();
    }

    @Override
    public void onDestroy() {
        if (this.frameBufferTextures != null) {
            GLES20.glDeleteTextures(this.frameBufferTextures.length, this.frameBufferTextures, 0);
            this.frameBufferTextures = null;
        }

        if (this.frameBuffers != null) {
            GLES20.glDeleteFramebuffers(this.frameBuffers.length, this.frameBuffers, 0);
            this.frameBuffers = null;
        }

        for (final ImageFilter filter : this.filters) {
            filter.destroy();
        }
    }

    @SuppressLint("WrongCall")
    @Override
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        boolean useFrameBuffer;

        // Tasks queued with runOnDraw run first on the GL thread; the lock keeps tasks queued from
        // other threads from being lost while the queue drains.
        synchronized (this.runOnDrawTasks) {
            while (!this.runOnDrawTasks.isEmpty()) {
                this.runOnDrawTasks.removeFirst().run();
            }
        }

        if (this.isInitialized && this.frameBuffers != null && this.frameBufferTextures != null && this.mergedFilters != null) {
            int size = this.mergedFilters.size();
            // Every filter but the last renders into its own framebuffer, whose texture feeds the next one.
            for (int index = 0; index < size; index++) {
                ImageFilter filter = (ImageFilter) this.mergedFilters.get(index);
                // With 3 merged filters, filters 0 and 1 write to frameBuffers[0] and [1], and
                // filter 2 draws to the default framebuffer bound after the unbind.
                if (index < size - 1) {
                    useFrameBuffer = true;
                } else {
                    useFrameBuffer = false;
                }
                if (useFrameBuffer) {
                    // 36160 is GL_FRAMEBUFFER.
                    GLES20.glBindFramebuffer(36160, this.frameBuffers[index]);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                }
                // The first stage uses the caller's buffers; every later stage draws the shared
                // full quad.
                if (index == 0) {
                    filter.onDraw(textureId, vertexBuffer, texCoordBuffer);
                } else if (index == size - 1) {
                    // An odd count uses the unrotated coordinates and an even count the flipped
                    // ones; for example, size 2 gives flipped and size 3 unrotated.
                    FloatBuffer buf = (size % 2 != 0) ? this.textureBuffer : this.flippedTextureBuffer;
                    filter.onDraw(textureId, this.cubeBuffer, buf);
                } else {
                    filter.onDraw(textureId, this.cubeBuffer, this.textureBuffer);
                }
                if (useFrameBuffer) {
                    GLES20.glBindFramebuffer(36160, 0);
                    // The texture just written becomes the input for the next filter.
                    textureId = this.frameBufferTextures[index];
                }
            }
        }
    }

    @Override
    public void onInit() {
        // The group's own program is set up before each direct child's init.
        super.onInit();
        for (final ImageFilter filter : this.filters) {
            filter.init();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        // Old targets are deleted before new ones are allocated at the new size.
        if (this.frameBuffers != null) {
            if (this.frameBufferTextures != null) {
                GLES20.glDeleteTextures(this.frameBufferTextures.length, this.frameBufferTextures, 0);
                this.frameBufferTextures = null;
            }
            if (this.frameBuffers != null) {
                GLES20.glDeleteFramebuffers(this.frameBuffers.length, this.frameBuffers, 0);
                this.frameBuffers = null;
            }
        }
        int size = this.filters.size();
        for (int index = 0; index < size; index++) {
            // Only direct children are resized; a nested group reallocates its own framebuffers in
            // its own call.
            this.filters.get(index).onOutputSizeChanged(width, height);
        }
        if (this.mergedFilters != null && this.mergedFilters.size() > 0) {
            // The last stage needs no target. One merged filter gives empty arrays and skips the
            // loop, while an empty list leaves the arrays null, so onDraw draws nothing.
            int size2 = this.mergedFilters.size() - 1;
            this.frameBuffers = new int[size2];
            this.frameBufferTextures = new int[size2];
            for (int index = 0; index < size2; index++) {
                GLES20.glGenFramebuffers(1, this.frameBuffers, index);
                GLES20.glGenTextures(1, this.frameBufferTextures, index);
                GLES20.glBindTexture(3553, this.frameBufferTextures[index]);
                // Allocates an empty RGBA (6408), unsigned-byte (5121) GL_TEXTURE_2D (3553)
                // texture of the output size.
                GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, (Buffer) null);
                // Sets linear (9729) mag and min filtering and clamp-to-edge (33071) wrapping on S
                // and T.
                GLES20.glTexParameterf(3553, 10240, 9729.0f);
                GLES20.glTexParameterf(3553, 10241, 9729.0f);
                GLES20.glTexParameterf(3553, 10242, 33071.0f);
                GLES20.glTexParameterf(3553, 10243, 33071.0f);
                GLES20.glBindFramebuffer(36160, this.frameBuffers[index]);
                // 36064 is GL_COLOR_ATTACHMENT0; both bindings are then reset to 0 so no target
                // stays bound.
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.frameBufferTextures[index], 0);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindFramebuffer(36160, 0);
            }
        }
    }

    /**
     * Flattens recursively, refreshing each nested group first; for example, [A, Group[B, C], D]
     * becomes [A, B, C, D], and an empty group adds nothing.
     */
    public void updateMergedFilters() {
        if (this.filters == null) {
            return;
        }
        if (this.mergedFilters == null) {
            this.mergedFilters = new ArrayList();
        } else {
            this.mergedFilters.clear();
        }
        for (final ImageFilter filter : this.filters) {
            if (filter instanceof GroupImageFilter) {
                GroupImageFilter filters = (GroupImageFilter) filter;
                filters.updateMergedFilters();
                ArrayList filters2 = filters.mergedFilters;
                if (filters2 != null && !filters2.isEmpty()) {
                    this.mergedFilters.addAll(filters2);
                }
            } else {
                this.mergedFilters.add(filter);
            }
        }
    }
}
