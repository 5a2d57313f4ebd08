/*
 * Native file-system settings: a root path, a lookup behavior and the path of an installed
 * package's APK.
 */
package com.rensabex.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class FS {
	/**
	 * Behavior codes passed to setBehavior.
	 */
	public static final int SOURCE_ONLY_APK = 1;
	public static final int SOURCE_ONLY_FILE = 2;
	public static final int SOURCE_APK_FIRST = 3;
	public static final int SOURCE_FILE_FIRST = 7;
	
	public static native void setRootPath(String path);
	public static native void setBehavior(int behavior);
	
	public static void setApkPath(Activity activity, String name) {
		String apk = null;
		PackageManager manager = activity.getPackageManager();
		ApplicationInfo info = null;
		try{ info = manager.getApplicationInfo(name,0);}
		catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
		// If the package name is not found, the stack trace is printed and no native APK path is
		// set.
		if (info == null) return;
		apk = info.sourceDir;
		FS.setApkPath(apk);
	}
	
	public static native void setApkPath(String apk);
	
}
