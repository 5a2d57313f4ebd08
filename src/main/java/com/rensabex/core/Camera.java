/*
 * Wraps a native camera with a target point and an up vector. They can be set whole or per axis,
 * read per axis, and pushed through update. Every call forwards the int handle to a static native.
 */
package com.rensabex.core;

public class Camera extends Object3d{
	public Camera() {
		super(nCreate());
	}
	
	public void update(){
		nUpdate(nativePtr);
	}
	
	/**
	 * setTarget(1, 2, 3) sets all three components in one native call, whereas setTargetX,
	 * setTargetY and setTargetZ each make a separate call.
	 */
	public void setTarget(float x, float y, float z){
		nSetTarget(nativePtr, x, y, z);
	}
	
	public void setTargetY(float fY){
		nSetTargetY(nativePtr, fY);
	}
	
	public void setTargetZ(float fZ){
		nSetTargetZ(nativePtr, fZ);
	}
	
	/**
	 * Getters read the value back from the native camera each time, since Camera keeps no fields
	 * of its own.
	 */
	public float getTargetY(){
		return nGetTargetY(nativePtr);
	}

	public float getTargetZ(){
		return nGetTargetZ(nativePtr);
	}
	
	public void setUp(float x, float y, float z){
		nSetUp(nativePtr, x, y, z);
	}
	
	public void setUpY(float fY){
		nSetUpY(nativePtr, fY);
	}
	
	public void setUpZ(float fZ){
		nSetUpZ(nativePtr, fZ);
	}
	
	public float getUpY(){
		return nGetUpY(nativePtr);
	}
	
	public float getUpZ(){
		return nGetUpZ(nativePtr);
	}
	
	public void setTargetX(float fX){
		nSetTargetX(nativePtr, fX);
	}
	
	public float getTargetX(){
		return nGetTargetX(nativePtr);
	}
	
	public void setUpX(float fX){
		nSetUpX(nativePtr, fX);
	}
	
	public float getUpX(){
		return nGetUpX(nativePtr);
	}
	
	//native functions
	private static native long nCreate();
	/**
	 * The natives take the int handle inherited as nativePtr, not the long returned by nCreate.
	 */
	private static native float nGetTargetX(int camera);
	private static native float nGetTargetY(int camera);
	private static native float nGetTargetZ(int camera);
	private static native float nGetUpX(int camera);
	private static native float nGetUpY(int camera);
	private static native float nGetUpZ(int camera);
	private static native void nSetTarget(int camera, float x, float y, float z);
	private static native void nSetTargetX(int camera, float fX);
	private static native void nSetTargetY(int camera, float fY);
	private static native void nSetTargetZ(int camera, float fZ);
	private static native void nSetUp(int camera, float x, float y, float z);
	private static native void nSetUpX(int camera, float fX);
	private static native void nSetUpY(int camera, float fY);
	private static native void nSetUpZ(int camera, float fZ);
	private static native void nUpdate(int camera);
}
