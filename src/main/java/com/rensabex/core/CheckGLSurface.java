/*
 * Probes the device's GL capabilities. The view requests a GLES 2.0 context; when the surface is
 * created, it reads the vendor, renderer and extension strings and packs texture-compression
 * support into a bit mask. It then saves them through CheckActivity.saveSettings and calls
 * openStartScreen. Drawing and resizing do nothing.
 */
package com.rensabex.core;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.rensabex.gles20.activity.GLES20ContextFactory;
import com.talbevan.piratesfight.client.CheckActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CheckGLSurface extends GLSurfaceView implements GLSurfaceView.Renderer {
	private CheckActivity check;
	
	public CheckGLSurface(CheckActivity activity) {
		super(activity);
		check = activity;
		// setEGLContextClientVersion is absent on older platforms, so the NoSuchMethodError path
		// installs a custom context factory instead.
		try{
			setEGLContextClientVersion(2);
		}catch(NoSuchMethodError e){
			Log.i("opengl", "Android version < 2.2, try manualy enabling GLES 2.0");
			setEGLContextFactory(new GLES20ContextFactory());
		}
        setRenderer(this);
    }
	
	@Override
	public void onDrawFrame(GL10 glUnused) {}

	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		String vendor = gl.glGetString(GL10.GL_VENDOR);
		String renderer = gl.glGetString(GL10.GL_RENDERER);
		String exts = gl.glGetString(GL10.GL_EXTENSIONS);
		// ETC1 sets 0x1 on its own; ATC, PVRTC and S3TC are tried in that order and only the first
		// found is set, so ETC1 with PVRTC and S3TC gives 0x1 | 0x4 = 5.
		int c = 0;
		//1 - supports etc compression
		if(exts.contains("GL_OES_compressed_ETC1_RGB8_texture")) c |= 0x1;
		//2 - supports atc compression
		//4 - supports pvrtc compression
		//8 - supports dxt compression
		if(exts.contains("GL_AMD_compressed_ATC_texture")) c |= 0x2;
		else if(exts.contains("GL_IMG_texture_compression_pvrtc")) c |= 0x4;
		else if(exts.contains("GL_EXT_texture_compression_s3tc")) c |= 0x8;
		
		CheckActivity.saveSettings(vendor, renderer, c);
		
		check.openStartScreen();
	}
}
