/*
 * Routes SurfaceTexture frame notifications to a handler thread. onFrameAvailable posts this
 * object to the handler, and run calls updateTexImage there. Android requires that call on the
 * thread whose GL context owns the texture. run does nothing while surfaceTexture is null and
 * ignores runtime errors from the update.
 */
package app.util;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class SurfaceTextureUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    // EGL config attributes: ES2 renderable, 8 bits per RGBA channel, no depth buffer, window surface.
    public static final int[] EGL_CONFIG_ATTRIBUTES = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4,
            12344};

    public EGLDisplay display;

    public SurfaceTexture surfaceTexture;

    public final Handler handler;

    public EGLSurface surface;

    public final int[] textureIdHolder = new int[1];
    public EGLContext context;

    public SurfaceTextureUpdater(Handler handler) {
        this.handler = handler;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.handler.post(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            try {
                // A failed update is dropped so it does not throw on the handler thread; the next
                // frame notification tries again.
                surfaceTexture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }
}
