package com.rensabex.core;

public class CoreObject {
	public final long nativePtr;
	public final long uniquePtr;
	private boolean released;
	
	protected CoreObject(long nativePtr) {
		// A zero pointer is rejected before anything is stored.
		if(nativePtr == 0) throw new NullPointerException("CoreObject is null, "+this);
		this.nativePtr = nativePtr;
		this.uniquePtr = nGetUnique(this.nativePtr);
	}
	
	/**
	 * Frees the native object now instead of at finalization; it is freed only once.
	 */
	public void release(){
		if(released) return;
		released = true;
		nRelease(nativePtr);
	}
	
	protected void finalize(){
		if(!released) nRelease(nativePtr);
	}
	
	//native functions
	private static native long nGetUnique(long nativePtr);
	private static native void nRelease(long nativePtr);
}
