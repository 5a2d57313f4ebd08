package com.rensabex.core;

public class NativeTime {
	/**
	 * Engine clock in milliseconds; wraps at 1024000.
	 */
	public static native int msec();
}
