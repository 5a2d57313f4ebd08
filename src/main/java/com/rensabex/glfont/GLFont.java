/*
 * Static entry points that forward font startup, per-frame advance and registration of a font name
 * with a texture name straight to native code.
 */
package com.rensabex.glfont;

public class GLFont {
	
	static public void wakeUp(){
		nWakeUp();
	}

	static public void nextFrame(){
		nNextFrame();
	}		
	
	static public void registerFont(String name, String texName){
		nRegisterFont(name, texName);
	}

	private static native void nWakeUp();
	private static native void nNextFrame();
	private static native void nRegisterFont(String name, String texName);
}
