package com.rensabex.core;

/**
 * Static native entry points only; no instance is needed.
 */
public class GLState {
	public static native void reset();
	
	/**
	 * Get id of current thread
	 */
	public static native int getThreadId();
}
