package com.rensabex.core;

public class Mesh3d extends Object3d {
	/**
	 * Load mesh3d from asset
	 * @param assetName asset name
	 */
	public Mesh3d(String assetName) {
		super(nCreate(assetName));
	}
	
	public Mesh3d(int meshPtr){
		super(meshPtr);
	}
	
	/**
	 * Set image texture for this {@code Mesh3d}
	 * @param asset
	 */
	public void setTexture(String asset){
		nSetTexture(nativePtr, asset);
	}
	
	/**
	 * Set diffuse color
	 * @param r red [0f-1f]
	 * @param g green [0f-1f]
	 * @param b blue [0f-1f]
	 * @param a alpha [0f-1f]
	 */
	public void setDiffuseColor(float r, float g, float b, float a){
		// Values are passed unchanged; nothing here clamps them to [0, 1].
		nSetDiffuseColor(nativePtr, r, g, b, a);
	}
	
	/**
	 * Set uv offset
	 * @param tu horizontal offset
	 * @param tv vertical offset
	 */
	public void setUVOffset(float tu, float tv){
		nSetUVOffset(nativePtr, tu, tv);
	}
	
	/**
	 * Enable or disable animation
	 * @param apply - enable/disable
	 */
	public void setAnimation(boolean apply){
		nSetAnimation(nativePtr, apply);
	}
	
	/**
	 * Get animator of this Mesh3d
	 * @return animator object or null if there is none
	 */
	public Mesh3dAnimator getAnimator(){
		// Zero means no animator. Each call builds a new wrapper, so compare the results with
		// isEqual rather than ==.
		long nPtr = nGetAnimator(nativePtr);
		return nPtr == 0 ? null : new Mesh3dAnimator(nPtr);
	}
	
	//native functions
	private static native long nCreate(String asset);
	private static native long nGetAnimator(int mesh);
	private static native void nSetAnimation(int mesh, boolean apply);
	private static native void nSetDiffuseColor(int mesh, float r, float g, float b, float a);
	private static native void nSetTexture(int mesh, String asset);
	private static native void nSetUVOffset(int mesh, float tu, float tv);
}
