/*
 * The contract GLSurface drives: lifecycle callbacks, onPreload after GL state resets, Work with
 * smoothed milliseconds on the work thread, Draw on the GL thread, and input handlers that return
 * true to consume an event.
 */
package com.rensabex.gles20.activity;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface SurfaceContent {
	public void onCreate();
	public void onResume();
	public void onPause();
	public void onDestroy();
	
	public void onPreload();
	public void Work(int time);
	public void Draw();
 
	public boolean onKeyDown(int keyCode, KeyEvent event);
	public boolean onKeyUp(int keyCode, KeyEvent event);
	public boolean onTouchEvent(MotionEvent event);
}
