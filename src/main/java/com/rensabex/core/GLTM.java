package com.rensabex.core;

/**
 * Static native controls only; no state is kept on the Java side.
 */
public class GLTM {
	public static native void wakeUp();
	
	public static native void hibernate();
	
	/**
	 * Preload asset
	 * @param assetName of asset
	 * @param asThumbnail flag
	 */
	public static native void preload(String assetName, boolean asThumbnail);

	public static native void release();
}
