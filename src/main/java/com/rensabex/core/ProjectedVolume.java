/*
 * Native projection object that `Renderer.draw` takes together with a scene and a camera.
 * Perspective or orthographic parameters are set through separate native calls, and the getters
 * read fov, width, height and the near and far planes back from native state.
 */
package com.rensabex.core;

public class ProjectedVolume extends NativeObject {
	public ProjectedVolume() {
		super(nCreate());
	}

	/**
	 * The three-argument form takes no aspect, so the aspect ratio is left to the native side.
	 */
	public void setPrespectiveProjection(float fovy, float znear, float zfar) {
		nSetPrespectiveProjection(nativePtr, fovy, znear, zfar);
	}
	
	/**
	 * The four-argument form passes the aspect ratio explicitly, through a different native entry
	 * point.
	 */
	public void setPrespectiveProjection(float fovy, float aspect, float znear, float zfar) {
		nSetPrespectiveProjection2(nativePtr, fovy, aspect, znear, zfar);
	}
	
	public void setOrthographicProjection(float width, float height, float znear, float zfar) {
		nSetOrthographicProjection(nativePtr, width, height, znear, zfar);
	}	
	
	/**
	 * Takes one depth value in place of separate near and far planes, and uses its own native
	 * call.
	 */
	public void setOrthographicProjection(float width, float height, float depth) {
		nSetOrthographicProjectionH(nativePtr, width, height, depth);
	}	
	
	public float getFovy() { 
		return nGetFovy(nativePtr);
	}
	
	public float getWidth() {
		return nGetWidth(nativePtr);
	}
	
	public float getHeight() {
		return nGetHeight(nativePtr);
	}	
	
	public float getZnear() {
		return nGetZnear(nativePtr);
	}
	
	public float getZfar() {
		return nGetZfar(nativePtr);
	}	
	
	private static native void nSetPrespectiveProjection(int ptr, float fovy, float znear, float zfar);
	private static native void nSetPrespectiveProjection2(int ptr, float fovy, float aspect, float znear, float zfar);
	private static native void nSetOrthographicProjection(int ptr, float width, float height, float znear, float zfar);
	private static native void nSetOrthographicProjectionH(int ptr, float width, float height, float depth);
	private static native long nCreate();
	private static native float nGetFovy(int ptr);
	private static native float nGetWidth(int ptr);
	private static native float nGetHeight(int ptr);
	private static native float nGetZnear(int ptr);
	private static native float nGetZfar(int ptr);	
}
