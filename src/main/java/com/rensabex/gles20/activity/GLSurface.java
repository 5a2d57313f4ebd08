/*
 * Hosts a pluggable SurfaceContent in an OpenGL ES 2.0 view and runs it in lockstep across two
 * threads. The constructor checks ES 2.0 support, sizes the viewport and registers the view as its
 * own renderer in continuous mode. onResume starts a work thread that calls content.Work and then
 * hands a permit to the GL thread. The GL thread's onDrawFrame calls content.Draw and hands one
 * back, so Work and Draw strictly alternate. Lifecycle, Work and Draw calls all run under the
 * view's monitor, and after each pause the first frame resets GL state and asks the content to
 * reload resources.
 */
package com.rensabex.gles20.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.rensabex.core.GLBM;
import com.rensabex.core.GLMDM;
import com.rensabex.core.GLSM;
import com.rensabex.core.GLState;
import com.rensabex.core.GLTM;
import com.rensabex.glfont.GLFont;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.piratesfight.client.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class GLSurface extends GLSurfaceView implements android.opengl.GLSurfaceView.Renderer, Runnable {
    private static GLSurface current = null;

	/**
	 * The result is computed once and cached in the two static flags below. Support means
	 * eglChooseConfig found at least one config with 4 or more bits per colour channel and
	 * renderable type bit 4. Up to 10 configs are queried, and the display is terminated
	 * afterwards.
	 */
	public static boolean checkGLES20Support() {
        if (isCheckGLES20Support) {
            return isGLES20Support;
        }

        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay disp = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(disp, version);
        int[] configSpec = new int[]{
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[10];
        int[] num_config = new int[1];
        egl.eglChooseConfig(disp, configSpec, configs, 10, num_config);
        egl.eglTerminate(disp);
        isGLES20Support = num_config[0] > 0;
        isCheckGLES20Support = true;
        return isGLES20Support;
    }
    
    /**
     * _2xScale halves the fixed surface size, so a 1280x720 display renders at 640x360. Without ES
     * 2.0 support the constructor logs and returns before any renderer is set.
     */
    public GLSurface(Context context, boolean _2xScale) {
        super(context);
        setFocusable(true);
        if (!checkGLES20Support()) {
        	Logger.error("GLS", "Opengl ES 2.0 not supported");
            return;
        }
        
    	final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    	final Display display = wm.getDefaultDisplay(); 
    	final DisplayMetrics metrics = new DisplayMetrics();
    	display.getMetrics(metrics);
 
    	if (_2xScale) {
            // making size 2xsmaller to enable super-sampling
    		int w = metrics.widthPixels/2;
    		int h = metrics.heightPixels/2;
    	    getHolder().setFixedSize(w, h);
    	    GLSettings.setViewportResolution(w, h);
    	} else {
        	GLSettings.setViewportResolution(metrics.widthPixels, metrics.heightPixels);
    	}

	    int format = getSurfaceFormat();
	    Log.i("GLS", String.format("Surface pixel format %s", getPixelFormatName(format)));
        try {     	
            // setEGLContextClientVersion throws NoSuchMethodError where it is absent. The catch
            // then installs GLES20ContextFactory instead and still applies the config chooser.
            setEGLContextClientVersion(2);        
            setEGLconfig(PixelFormat.formatHasAlpha(format));
    
        } catch(java.lang.NoSuchMethodError e1) {
        	
        	Log.i("GLS", "Android version < 2.2, try manualy enabling GLES 2.0");
        	setEGLContextFactory(new GLES20ContextFactory());
            setEGLconfig(PixelFormat.formatHasAlpha(format));
        }
        
        enableS3D(true);
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
    
    /**
     * Non-null only between onResume and onPause; StereoManager uses it to re-apply stereo
     * settings.
     */
    public static GLSurface getCurrent() {
    	return current;
    }
    
    private static boolean isCheckGLES20Support = false;
    private static boolean isGLES20Support = false;
    
    /**
     * Reads SurfaceView's private mRequestedFormat by reflection; any failure, such as the field
     * being absent, yields PixelFormat.UNKNOWN.
     */
    private int getSurfaceFormat() {
    	try {
	        Field field = SurfaceView.class.getDeclaredField("mRequestedFormat");
	        field.setAccessible(true);
	        return field.getInt(this);
    	} catch (Exception e) {
    		return PixelFormat.UNKNOWN;
    	}
    }
    
    /**
     * Maps a format code to the name of the first public static final int constant of PixelFormat
     * found with that value, for the log line only; if nothing matches it returns "UNKNOWN".
     */
    private static String getPixelFormatName(int format) {
    	Field[] fields = PixelFormat.class.getDeclaredFields();
    	for (int i = 0; i < fields.length; i++) {
    		int modifiers = fields[i].getModifiers();
    		
    		if (Modifier.isFinal(modifiers) && 
				Modifier.isStatic(modifiers) && 
				Modifier.isPublic(modifiers) && 
				fields[i].getType() == Integer.TYPE) {
    			
	    			try {
						if (fields[i].getInt(null) == format) {
							return fields[i].getName();
						}
					} catch (Exception e) {
					}
    		}
    	}
    	
    	return "UNKNOWN";
    }
    
    /**
     * Minimum milliseconds per work/draw cycle, where -1 disables the cap; prevMsec is the uptime
     * of the previous cycle, -1 until one has run.
     */
    private int minFrameDelay = -1;
    private long prevMsec = -1;
    public void setMaxFps(int fps) {
    	if (fps <= 0) {
    		minFrameDelay = -1;
    	} else {
    		// Integer division, so 30 fps gives 33 ms; above 1000 fps the delay is 0, so timing is
    		// recorded but the loop never sleeps.
    		minFrameDelay = 1000/fps;
    	}
    }
   
    /**
     * Exceptions from building or installing the chooser are logged and swallowed.
     */
    private void setEGLconfig(boolean use_stencil) {
        try {
            setEGLConfigChooser(new ConfigChooser(
                5, 5, 5, // Red, green, blue
                0,  // Alpha
                1,  // Depth
                1,  // Stencil
				use_stencil
            ));
        } catch (Exception e) {
        	Log.e("GLS", "Bad EGL config");
        }
    }

    public void enableS3D(boolean enable) {
		StereoManager.enableStereoForHolder(getHolder(), enable);
    }
    
    private SurfaceContent content = null;
    /**
     * Swaps content while holding the monitor, so no Work or Draw runs midway. The old content is
     * paused (only if the view is resumed) and destroyed. The new one is created, and resumed only
     * if the view is resumed, keeping it in step with the view. Each half catches its own
     * exceptions, so a failing old content still lets the new one install; passing null just tears
     * down.
     */
    public synchronized void SetSurfaceContent(SurfaceContent sc) {
        try {
            if (content != null) {
            	if (isResumed) {
            		content.onPause();
            	}
                content.onDestroy();
            }
        } catch (Exception e) {
        	Log.e("GLS", e.toString(), e);
        }
        
        content = sc;
        
        try {
            if (content != null) {
            	content.onCreate();
            	if (isResumed) {
            		content.onResume();
            	}
            }
        } catch (Exception e) {
        	Log.e("GLS", e.toString(), e);
        }
    }
    
    
    public synchronized void onDestroy() {
    	if (content != null) {
    		content.onDestroy();
    	}
    }
    
    /**
     * Starts true so content installed before the first onResume is resumed at once by
     * SetSurfaceContent, and onResume then skips a second content.onResume.
     */
    private boolean isResumed = true;
    @Override
    public void onResume() {
    	super.onResume();
        synchronized (this) {
        	boolean wasResumed = isResumed;
        	isResumed = true;
        	current = this;
            if (!wasResumed && content != null) {
        		content.onResume();
        	}
            startCycle();
        }
    }
    
    @Override
    public void onPause() {
    	super.onPause();
        synchronized (this) {
        	isResumed = false;
        	// Forces the next drawn frame to reset GL state and reload content resources.
        	wasPaused = true;
        	current = null;
            if (content != null) {
        		content.onPause();
        	}
            // Wakes both loops so the work thread can see isWork false and exit.
            stopCycle();
            enableS3D(false);
        }
    }
    
    /**
     * Starts true so the very first frame also runs the reset and preload path.
     */
    private boolean wasPaused = true;
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	Log.i("GLS", this + " onSurfaceCreated");
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	Log.i("GLS", this + " onSurfaceChanged");
        gl.glViewport(0, 0, width, height);
        // Stereo mode is re-applied whenever the surface changes, since onPause turned it off.
        enableS3D(true);
    }
    
    /**
     * Smooths the time passed to Work over the last 50 ticks. sm_work lets the work thread run one
     * step, and sm_render lets the GL thread draw one frame.
     */
    private GlowTimer  work_timer = new GlowTimer(50);
    private Semaphore  sm_render = new Semaphore(0);
    private Semaphore  sm_work   = new Semaphore(0);
    
    /**
     * An interrupt is logged and the method returns without a permit, so the caller proceeds as if
     * signalled.
     */
    private static void safe_acquire(Semaphore sm) {
    	try {
			sm.acquire(); 
    	} catch (InterruptedException e) {
			Log.e("GLS", e.toString(), e);
    	}
    }
	
	/**
	 * Resetting prevMsec skips the fps delay on the first cycle. Draining drops the surplus
	 * permits left by stopCycle. The single sm_work permit makes Work run before the first Draw. A
	 * new thread is created on every call.
	 */
	private void startCycle() {
		prevMsec = -1;
		sm_render.drainPermits();
		sm_work  .drainPermits();
		sm_work.release();
		isWork = true;
		work_thread = new Thread(this);
		work_thread.setName("GLSurface.work");
		work_thread.start();
	}
	
	private void stopCycle() {
		isWork = false;
		// The large release unblocks any thread waiting in either acquire; startCycle drains the
		// surplus.
		sm_render.release(100500);
		sm_work  .release(100500);
	}
	
    /**
     * Sleeps the rest of minFrameDelay since the previous cycle; with delay 33, previous 1000 and
     * now 1020, it sleeps 13 and records 1033. No sleep happens unless uptime has advanced past
     * the previous record.
     */
    private void makeDelayForMaxFps() {
    	if (minFrameDelay >= 0) {
	        long moment = SystemClock.uptimeMillis();
	        if (prevMsec > 0 && prevMsec < moment) {
	        	long delta = minFrameDelay - (moment - prevMsec);
	        	if (delta > 0) {
	        		SystemClock.sleep(delta);
	        		moment += delta;
	        	}
	        }
	        prevMsec = moment;
    	}
    }
	
    public void onDrawFrame(GL10 gl) {
		// Blocks until the work thread finishes a step, so each frame follows one Work call. The
		// closing sm_work release runs even with no content, keeping the two loops alternating.
		safe_acquire(sm_render);
        synchronized (this) {
            if (isResumed && content != null) {
            	if (wasPaused) {
    				// opengl context lost on pause, need to restore some resources for display
                	GLState.reset();
                	wakeUpGL();
                	content.onPreload();
                	wasPaused = false;
            	}
            	
                if (use_glfont) {
                	GLFont.nextFrame();
                }
                
                content.Draw();
            }
        }
        sm_work.release();
    }
    
    private boolean isWork = false;
    private Thread work_thread = null;

    @Override
    public void run() {
    	Log.i("GLS", this + " Work thread id " + GLState.getThreadId());
        Log.i("GLS", this + " starting additional thread...");
        // isWork is read outside the monitor, so after stopCycle the loop finishes its current
        // step and ends. Exceptions from Work are logged so one failure does not end the thread.
        while (isWork) {
        	safe_acquire(sm_work);
            synchronized (this) {
                try {
                	if (isResumed && content != null) {
                		content.Work(work_timer.tick());
                	}
    			} catch (Exception e) {
					Log.e("GLS", e.toString(), e);
    			}
            }
            // The delay runs outside the monitor, so lifecycle calls are not held up while it
            // sleeps.
            makeDelayForMaxFps();
            sm_render.release();
        }
        Log.i("GLS", this + " additional thread finish");
    }
    
    /**
     * Calls each GL manager's wakeUp, and GLFont's only when use_glfont is set.
     */
    private void wakeUpGL() {
		GLTM.wakeUp();
		GLSM.wakeUp();
		GLBM.wakeUp();
		GLMDM.wakeUp();
		
		if (use_glfont) {
			GLFont.wakeUp();
		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reads content once into a local so a concurrent SetSurfaceContent cannot null it between
		// the check and the call; unhandled events fall through to the view, as in the two
		// handlers below.
		SurfaceContent content = this.content;
		boolean res = content != null && content.onKeyDown(keyCode, event);
		return res ? true : super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		SurfaceContent content = this.content;
		boolean res = content != null && content.onKeyUp(keyCode, event);
		return res ? true : super.onKeyUp(keyCode, event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		SurfaceContent content = this.content;
		boolean res = content != null && content.onTouchEvent(event);
		return res ? true : super.onTouchEvent(event);
    }
    
    /**
     * When false, this class never calls GLFont.
     */
    public boolean use_glfont = false;
}
