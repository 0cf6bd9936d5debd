/*
 * Paints a valid Surface opaque black once by setting up a throwaway EGL display, OpenGL ES 2
 * context and window surface, then clearing, swapping and tearing all of it down. Each failure
 * path releases what it has created so far and terminates the display before returning.
 */
package surface;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Util to clear a Surface.
 */
public class EglSurfaceUtil {

  static String logTag = "hut";

  public static void clearSurface(Surface surface) {
    if (surface != null && surface.isValid()) {
      EGL10 egl = (EGL10) EGLContext.getEGL();
      EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
      // A null version array is passed because the EGL version numbers are not needed.
      egl.eglInitialize(display, null);

      int[] configAttribs = {
        EGL10.EGL_RED_SIZE, 8,
        EGL10.EGL_GREEN_SIZE, 8,
        EGL10.EGL_BLUE_SIZE, 8,
        EGL10.EGL_ALPHA_SIZE, 8,
        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL10.EGL_NONE
      };

      EGLConfig[] configs = new EGLConfig[1];
      int[] numConfigs = new int[1];
      // Asks for at most one matching config, and numConfigs reports how many were returned.
      egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs);

      if (numConfigs[0] == 0) {
        Log.e(logTag, "clearSurface: No valid EGL config found!");
        egl.eglTerminate(display);
        return;
      }

      EGLConfig eglConfig = configs[0];
      int[] contextAttribs = {
        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE
      };
      EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttribs);
      int[] surfaceAttribs = { EGL10.EGL_NONE };
      EGLSurface eglSurface = egl.eglCreateWindowSurface(display, eglConfig, surface, surfaceAttribs);
      // The context already exists at this point, so it is destroyed before the early return.
      if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
        Log.e(logTag, "clearSurface: Failed to create EGL surface");
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        return;
      }

      egl.eglMakeCurrent(display, eglSurface, eglSurface, context);
      try {
        // An alpha of 1 makes the fill opaque, and eglSwapBuffers then posts the cleared frame to
        // the Surface.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        egl.eglSwapBuffers(display, eglSurface);
      } catch (Exception e) {
        Log.e(logTag, "clearSurface: OpenGL rendering failed", e);
      } finally {
        // Unbinds the context and surface from the thread before they are destroyed.
        egl.eglMakeCurrent(
          display,
          EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (eglSurface != EGL10.EGL_NO_SURFACE) {
          egl.eglDestroySurface(display, eglSurface);
        }
        if (context != EGL10.EGL_NO_CONTEXT) {
          egl.eglDestroyContext(display, context);
        }
        egl.eglTerminate(display);
      }
    } else {
      // A null or invalid Surface only logs a warning, and no EGL state is touched.
      Log.w(logTag, "clearSurface: Skipping as surface is invalid");
    }
  }
}
