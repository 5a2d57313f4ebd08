package com.rensabex.gles20.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.rensabex.loader.Loader;
import com.rensabex.platform.FS;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.logger.Logger;

public abstract class BaseGLActivity extends Activity {

	public static boolean downscale2x = false;
	/** Count of system events, using in debug */
	private int system_call_count = 0; // debug
	/** If current launch is bad than startup exited immediately */
	private boolean is_bad_launch = true;
	/**
	 * Default screen orientation (0 == landscape, 1 == portrait)
	 */
	protected int ORIENTATION = 0;

	/** GLSurface pointer */
	public GLSurface glsurface = null;
	/** SurfaceContent pointer */
	protected SurfaceContent content = null;

	/**
	 * Create ClientActivity, use for initialize some parameters before
	 * create content window
	 */
	public void onCreateActivity(Bundle state) {

	}

	/**
	 * Create activity content view, use only in onCreate(bundle) for now
	 */
	public void makeContentView() {
		setContentView(glsurface);
	}

	/**
	 * ClientActivity#onCreate method
	 */
	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);

		Log.i("AGL", "[" + system_call_count++ + "] onCreate");

		// requestWindowFeature must precede setContentView, which happens later in
		// makeContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		int orientation = 0;
		// Width smaller than height counts as portrait (1), matching the ORIENTATION convention.
		if (getWindowManager().getDefaultDisplay().getWidth() < getWindowManager()
				.getDefaultDisplay().getHeight()) {
			orientation = 1;
		}
		// On a mismatch nothing in the else branch runs: the native library is not loaded and
		// glsurface stays null. That is why the lifecycle methods check is_bad_launch before
		// touching it.
		is_bad_launch = (ORIENTATION != orientation);
		if (is_bad_launch) {
			Log.i("AGL", "Screen orientation not match, recreating activity...");
			// 0 and 1 equal the Android landscape and portrait request constants, so ORIENTATION
			// is passed as is.
			setRequestedOrientation(ORIENTATION);
		} else {
			// Loaded before the com.rensabex calls that follow.
			System.loadLibrary(Loader.getPlatformLibrary());
			com.rensabex.platform.Log.setLoggerClass(Logger.class);
			FS.setApkPath(this, getPackageName());
			// downscale2x is read only here, so it must be set before onCreate.
			glsurface = new GLSurface(this, downscale2x);
            glsurface.use_glfont = true;
			// Runs after glsurface exists and before createContent, so subclasses can adjust both.
			onCreateActivity(state);
			content = createContent();
			makeContentView();

			glsurface.SetSurfaceContent(content);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		Log.i("AGL", "[" + system_call_count++ + "] onDestroy");

		if (!is_bad_launch) {
			glsurface.onDestroy();
			PiratesFightApp.getInstance().recycleView(findViewById(android.R.id.content));
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		Log.i("AGL", "[" + system_call_count++ + "] onResume");

		if (!is_bad_launch) glsurface.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();

		Log.i("AGL", "[" + system_call_count++ + "] onPause");

		if (!is_bad_launch) glsurface.onPause();
	}

    public abstract SurfaceContent createContent();
}
