package com.rensabex.core;

/**
 * Native shader manager; static controls only, like GLTM.
 */
public class GLSM {
	public static native void wakeUp();
}
