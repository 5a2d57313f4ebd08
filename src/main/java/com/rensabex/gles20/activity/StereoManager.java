/*
 * Turns device stereoscopic 3D output on or off through whichever vendor API is present, LG Real3D
 * first and then HTC DisplaySetting. The outcome is mirrored in GLSettings' 3D render flag. A
 * static initialiser detects the vendor classes once and sets the default eye distance. s3denabled
 * holds the user's choice, which set3Denable pushes to the currently resumed GLSurface.
 */
package com.rensabex.gles20.activity;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.htc.view.DisplaySetting;
import com.rensabex.glsettings.GLSettings;
import com.lge.real3d.Real3D;
import com.lge.real3d.Real3DInfo;

public class StereoManager {
	private static boolean s3davailable = false;
	private static boolean s3denabled = false;

	/**
	 * Any path that cannot enable stereo ends with the render flag false. Missing classes or
	 * native libraries surface as NoClassDefFoundError or UnsatisfiedLinkError and fall through to
	 * the next vendor, as does a vendor call returning false.
	 */
	public static void enableStereoForHolder(SurfaceHolder holder, boolean enable) {
		if (is3Davailable() == false) {
			GLSettings.setRender3DMode(false);
			return;
		}

		if (get3Denable() == false && enable == true) {
			// if not enable, but try to enable
			GLSettings.setRender3DMode(false);
			return;
		}

		boolean reald3dAvailable = false;
		boolean enabled = true;

		try {

			Real3D real3d = new Real3D(holder);

			if (enable) {
				enabled = real3d.setReal3DInfo(new Real3DInfo(true, 1, 0));
			} else {
				enabled = real3d.setReal3DInfo(new Real3DInfo(true, 0, 0));
			}
			reald3dAvailable = true;

		} catch (NoClassDefFoundError e1) {
		} catch (UnsatisfiedLinkError e2) {

		}
		if (reald3dAvailable == true && enabled == true) {
			GLSettings.setRender3DMode(enable);
			return;
		}
		
		enabled = true;
		boolean htc3davailable = false;
		
		Surface desiredSurface = holder.getSurface();
		try {

			if (enable) {
				enabled = DisplaySetting.setStereoscopic3DFormat(desiredSurface, 1);
			} else {
				enabled = DisplaySetting.setStereoscopic3DFormat(desiredSurface, 0);
			}
			htc3davailable = true;

		} catch (NoClassDefFoundError e1) {
		} catch (UnsatisfiedLinkError e2) {

		}

		if (htc3davailable == true && enabled == true) {
			GLSettings.setRender3DMode(enable);
			return;
		}
		
		GLSettings.setRender3DMode(false);
	}
	
	private static boolean check3Davailable() {
		boolean stereo3davailable = true;

		try {
			StereoManager.class.getClassLoader().loadClass("com.lge.real3d.Real3D");
			Log.i("stereo3d", "real3d is available");
			s3davailable = true;

		} catch (ClassNotFoundException e) {
			try {
				StereoManager.class.getClassLoader().loadClass(
						"com.htc.view.DisplaySetting");
				s3davailable = true;
				Log.i("stereo3d", "htc3d is available");

			} catch (ClassNotFoundException e1) {
				Log.i("stereo3d", "stereo3d is not available");
				stereo3davailable = false;
			}
		}
		return stereo3davailable;
	}
	
	public static boolean is3Davailable() {
		return s3davailable;
	}
	
	/**
	 * Ignored when no vendor API was detected.
	 */
	public static void set3Denable(boolean enable) {
		if (is3Davailable()) {
			s3denabled = enable;
			// While no surface is resumed, the stored choice waits for the next enableS3D call
			// from a surface.
			if (GLSurface.getCurrent() != null) {
			    GLSurface.getCurrent().enableS3D(s3denabled);
			}
		}
	}

	public static boolean get3Denable() {
		return s3denabled;
	}
	
	
	public static void SetEyeDistance(float dist) {
		GLSettings.setEyeDistance(dist);
	}
	
	static {
		check3Davailable();
		SetEyeDistance(10.0f);
	}
}
