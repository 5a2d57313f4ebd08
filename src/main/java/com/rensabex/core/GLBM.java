package com.rensabex.core;

/**
 * Native buffer manager; static controls only, like GLTM.
 */
public class GLBM {
	public static native void wakeUp();
}
