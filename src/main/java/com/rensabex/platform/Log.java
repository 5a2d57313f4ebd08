package com.rensabex.platform;

/**
 * Native side logs through the static methods of the class given here.
 */
public class Log {
	public static native void setLoggerClass(Class loggerClass);
}
