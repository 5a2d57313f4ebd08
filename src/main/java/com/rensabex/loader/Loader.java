package com.rensabex.loader;

import android.os.Build;

/**
 * Names the native engine library and tells the CPU the process runs on.
 */
public class Loader {
	/**
	 * The package manager installs the build for the device's ABI, so one name serves all.
	 */
	public static String getPlatformLibrary() {
		return "rensabex";
	}

	/**
	 * True when the process runs ARMv7 code, which the vendor voice libraries need.
	 */
	public static boolean isSupportARMv7() {
		return "armeabi-v7a".equals(Build.CPU_ABI) || "armeabi-v7a".equals(Build.CPU_ABI2);
	}
}
