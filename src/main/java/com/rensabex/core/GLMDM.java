package com.rensabex.core;

/**
 * Native mesh data manager; static controls only, like GLTM.
 */
public class GLMDM {
	public static native void wakeUp();
}
