/*
 * Runnable that swaps a renderer's filter program for a new one; since it makes GLES20 calls, it
 * must run on a thread holding the GL context.
 */
package unnamed;

import android.opengl.GLES20;

public final class ProgramSwapRunnable implements Runnable {
    public final CubeVertices renderer;
    public final ImageFilter program;

    public ProgramSwapRunnable(CubeVertices cubeVertices, ImageFilter imageFilter) {
        this.renderer = cubeVertices;
        this.program = imageFilter;
    }

    @Override
    public final void run() {
        CubeVertices cubeVertices = this.renderer;
        ImageFilter imageFilter = cubeVertices.program;
        // The new program is installed before the old one is destroyed, and destroy is skipped
        // when none was set.
        cubeVertices.program = this.program;
        if (imageFilter != null) {
            imageFilter.destroy();
        }
        // Initialises the new program, binds it, then gives it the renderer's output size so it
        // matches the current surface.
        this.renderer.program.ensureInit();
        CubeVertices cubeVertices2 = this.renderer;
        GLES20.glUseProgram(cubeVertices2.program.programId);
        ImageFilter imageFilter2 = cubeVertices2.program;
        imageFilter2.onOutputSizeChanged(cubeVertices2.outputWidth, cubeVertices2.outputHeight);
    }
}
