/*
 * Stateless factory that creates each context with an attribute list asking for client version 2
 * and destroys it on the display it was created on.
 */
package com.rensabex.gles20.activity;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Asks EGL for an OpenGL ES 2.0 context, for platforms without setEGLContextClientVersion.
 */
public class GLES20ContextFactory implements GLSurfaceView.EGLContextFactory {
	/**
	 * EGL10 declares no constant for this attribute, so its value is given here.
	 */
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
		// Key/value pairs ended by EGL_NONE; EGL_NO_CONTEXT means no objects are shared with
		// another context.
		int[] attribs = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
		return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribs);
	}

	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		egl.eglDestroyContext(display, context);
	}
}
