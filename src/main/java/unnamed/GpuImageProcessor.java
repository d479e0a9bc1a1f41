/*
 * Holds the current filter and a live renderer, and applies the filter to a single bitmap off
 * screen. filterBitmap builds a separate renderer and an offscreen EGL surface the size of the
 * bitmap, draws the bitmap through the filter and reads the pixels back. It then destroys the EGL
 * surface, context and display and queues the filter onto the live renderer again. setFilter
 * replaces the filter and queues the program swap on the live renderer through runOnDraw.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGL10;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class GpuImageProcessor {

    public ImageFilter filter;

    public final CubeVertices renderer;

    /**
     * Passed as the scaleType of the offscreen renderer in filterBitmap.
     */
    public int renderMode = 2;

    public GpuImageProcessor(Context context) {

        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0.
        final boolean supportsEs2 = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;

        if (!supportsEs2) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        filter = new ImageFilter();
        renderer = new CubeVertices(filter);
    }

    public Bitmap filterBitmap(Bitmap bitmap) {
        CubeVertices imagerenderer = new CubeVertices(filter);
        // The offscreen renderer copies the live renderer's flip settings before its scaling is
        // adjusted.
        imagerenderer.flipHorizontal = renderer.flipHorizontal;
        imagerenderer.flipVertical = renderer.flipVertical;
        imagerenderer.rotation = 1;
        imagerenderer.adjustImageScaling();
        imagerenderer.scaleType = renderMode;
        OffscreenSurface offscreenSurface = new OffscreenSurface(bitmap.getWidth(), bitmap.getHeight());
        offscreenSurface.renderer = imagerenderer;
        // GL calls only work on the thread that created the offscreen surface.
        if (Thread.currentThread().getName().equals(offscreenSurface.threadName)) {
            offscreenSurface.renderer.onSurfaceCreated(offscreenSurface.gl, offscreenSurface.eglConfig);
            offscreenSurface.renderer.onSurfaceChanged(offscreenSurface.gl, offscreenSurface.width, offscreenSurface.height);
        }
        imagerenderer.runOnDraw(new LoadBitmapTask(imagerenderer, bitmap));
        Bitmap bmp = null;
        // Frames are drawn and read only on the surface's own thread; on any other thread bmp
        // stays null and null is returned.
        if (offscreenSurface.renderer != null && Thread.currentThread().getName().equals(offscreenSurface.threadName)) {
            offscreenSurface.renderer.onDrawFrame(offscreenSurface.gl);
            offscreenSurface.renderer.onDrawFrame(offscreenSurface.gl);
            GPUImageNativeLibrary.adjustBitmap(offscreenSurface.bitmap = Bitmap.createBitmap(offscreenSurface.width, offscreenSurface.height, Bitmap.Config.ARGB_8888));
            bmp = offscreenSurface.bitmap;
        }
        // Teardown order: destroy the filter, queue the clear task and draw it, unbind the
        // context, then destroy the surface, the context and finally the display.
        filter.destroy();
        imagerenderer.runOnDraw(new ClearImageTask(imagerenderer));
        offscreenSurface.renderer.onDrawFrame(offscreenSurface.gl);
        offscreenSurface.renderer.onDrawFrame(offscreenSurface.gl);
        offscreenSurface.egl.eglMakeCurrent(offscreenSurface.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        offscreenSurface.egl.eglDestroySurface(offscreenSurface.eglDisplay, offscreenSurface.eglSurface);
        offscreenSurface.egl.eglDestroyContext(offscreenSurface.eglDisplay, offscreenSurface.eglContext);
        offscreenSurface.egl.eglTerminate(offscreenSurface.eglDisplay);
        // The current filter, just destroyed above, is queued again on the live renderer.
        renderer.runOnDraw(new ProgramSwapRunnable(renderer, this.filter));
        return bmp;

    }

    public void setFilter(final ImageFilter filter) {
        this.filter = filter;
        renderer.runOnDraw(new ProgramSwapRunnable(renderer, filter));
    }
}
