/*
 * Abstract base for animators backed by a native handle. Each method forwards the inherited int
 * nativePtr to a static native call, so the animator's state lives on the native side and is never
 * cached here.
 */
package com.rensabex.animation;

import com.rensabex.core.NativeObject;

public abstract class Animator extends NativeObject{
	protected Animator(long nativePtr) {
		super(nativePtr);
	}
	
	/**
	 * Only the framer's int handle is passed, so a null framer throws NullPointerException before
	 * any native call.
	 */
	public void setFramer(Framer framer){
		nSetFramer(nativePtr, framer.nativePtr);
	}
	
	public void start(){
		nStart(nativePtr);
	}

	public void stop() {
		nStop(nativePtr);
	}

	public void reset() {
		nReset(nativePtr);
	}
	
	public boolean isWork(){
		return nIsWork(nativePtr);
	}
	
	public void repeat(boolean repeat){
		nRepeat(nativePtr, repeat);
	}
	
	//native functions
	private static native boolean nIsWork(int animator);
	private static native void nRepeat(int animator, boolean repeat);
	private static native void nReset(int animator);
	private static native void nSetFramer(int animator, int framer);
	private static native void nStart(int animator);
	private static native void nStop(int animator);
}
