/*
 * Static native bridge for render settings (viewport resolution, 3D mode and eye distance), plus
 * queries for the GL width and height.
 */
package com.rensabex.glsettings;

public class GLSettings {
	
	static public native float getGLWidth();
	static public native float getGLHeight();
	static public native void setViewportResolution(int x,int y);
	static public native void setRender3DMode(boolean b);
	
	static public native void setEyeDistance(float eyeDist);
	
	static private native void nGetScreenCoord(float[] values,float x,float y);

	/**
	 * Writes its result into the caller's values array instead of returning one.
	 */
	static public void getScreenCoord(float[] values, float x, float y) {
		nGetScreenCoord(values,x,y);
	}
}
