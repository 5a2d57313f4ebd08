// Host stand-in for the device's GPU driver and GL surface frames; see the class comment.
package com.talbevan.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the device's GPU driver: GLSurface.checkGLES20Support() answers true, and a GL
 * surface's renderer gets onSurfaceCreated, onSurfaceChanged and onDrawFrame on the main looper,
 * one frame per FRAME_MS of its clock while the view is attached and not paused, with a GL10 that
 * draws nothing and names a vendor, a renderer and its extensions.
 */
public class GLShadows {
	public static final long FRAME_MS = 16;
	public static final String VENDOR = "Host";
	public static final String RENDERER = "Host GLES 2.0";
	public static final String VERSION = "OpenGL ES 2.0";
	public static final String EXTENSIONS = "GL_OES_compressed_ETC1_RGB8_texture GL_OES_depth24 GL_OES_packed_depth_stencil";

	/**
	 * The engine's GL surface on a device with GLES 2.0. (Its EGL probe cannot run here: javax.*
	 * classes, EGLContext among them, load outside Robolectric's sandbox, so EGL is never shadowed.)
	 * It draws only after its onResume: its work thread starts there, and a frame before it would
	 * wait on the main thread for ever.
	 */
	@Implements(className = "com.rensabex.gles20.activity.GLSurface")
	public static class GLSurfaceShadow extends SurfaceShadow {
		public GLSurfaceShadow() {
			paused = true;
		}

		@Implementation
		protected static boolean checkGLES20Support() {
			return true;
		}
	}

	@Implements(GLSurfaceView.class)
	public static class SurfaceShadow extends ShadowGLSurfaceView {
		@RealObject
		GLSurfaceView view;
		private GLSurfaceView.Renderer renderer;
		private final GL10 gl = HostGL.create();
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final FrameTask frame = new FrameTask(this);
		private boolean scheduled;
		boolean paused;
		private boolean surfaceReady;

		@Implementation
		protected void setRenderer(GLSurfaceView.Renderer renderer) {
			reflector(SurfaceViewDirect.class, view).setRenderer(renderer);
			this.renderer = renderer;
			view.addOnAttachStateChangeListener(new SurfaceAttachListener(this));
			if (view.isAttachedToWindow()) {
				schedule(0);
			}
		}

		@Override
		@Implementation
		protected void onResume() {
			paused = false;
			if (view.isAttachedToWindow()) {
				schedule(0);
			}
		}

		/** The GL context is lost on pause: the next frame creates the surface again. */
		@Override
		@Implementation
		protected void onPause() {
			paused = true;
			surfaceReady = false;
		}

		void schedule(long delay) {
			if (!scheduled && renderer != null) {
				scheduled = true;
				handler.postDelayed(frame, delay);
			}
		}

		void detached() {
			surfaceReady = false;
		}

		void frame() {
			scheduled = false;
			if (paused || !view.isAttachedToWindow()) {
				return;
			}
			if (!surfaceReady) {
				surfaceReady = true;
				int width = view.getWidth();
				int height = view.getHeight();
				if (width <= 0 || height <= 0) {
					DisplayMetrics dm = view.getResources().getDisplayMetrics();
					width = dm.widthPixels;
					height = dm.heightPixels;
				}
				renderer.onSurfaceCreated(gl, null);
				renderer.onSurfaceChanged(gl, width, height);
			}
			renderer.onDrawFrame(gl);
			schedule(FRAME_MS);
		}
	}

	public static class FrameTask implements Runnable {
		private final SurfaceShadow surface;

		FrameTask(SurfaceShadow surface) {
			this.surface = surface;
		}

		public void run() {
			surface.frame();
		}
	}

	public static class SurfaceAttachListener implements View.OnAttachStateChangeListener {
		private final SurfaceShadow surface;

		SurfaceAttachListener(SurfaceShadow surface) {
			this.surface = surface;
		}

		public void onViewAttachedToWindow(View v) {
			surface.schedule(0);
		}

		public void onViewDetachedFromWindow(View v) {
			surface.detached();
		}
	}

	/** GL10 that draws nothing; glGetString answers the strings above, glGetError 0. */
	public static class HostGL implements InvocationHandler {
		static GL10 create() {
			return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class}, new HostGL());
		}

		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			if (name.equals("glGetString")) {
				switch (((Integer) args[0]).intValue()) {
					case GL10.GL_VENDOR: return VENDOR;
					case GL10.GL_RENDERER: return RENDERER;
					case GL10.GL_VERSION: return VERSION;
					case GL10.GL_EXTENSIONS: return EXTENSIONS;
					default: return null;
				}
			}
			if (name.equals("equals")) {
				return Boolean.valueOf(proxy == args[0]);
			}
			if (name.equals("hashCode")) {
				return Integer.valueOf(System.identityHashCode(proxy));
			}
			if (name.equals("toString")) {
				return "HostGL";
			}
			Class<?> type = method.getReturnType();
			if (type == int.class) {
				return Integer.valueOf(0);
			}
			if (type == boolean.class) {
				return Boolean.FALSE;
			}
			return null;
		}
	}

	@ForType(GLSurfaceView.class)
	public interface SurfaceViewDirect {
		@Direct
		void setRenderer(GLSurfaceView.Renderer renderer);
	}
}
