package com.rensabex.core;

public class CoreObject {
	public final long nativePtr;
	public final long uniquePtr;
	
	protected CoreObject(long nativePtr) {
		// A zero pointer is rejected before anything is stored.
		if(nativePtr == 0) throw new NullPointerException("CoreObject is null, "+this);
		this.nativePtr = nativePtr;
		this.uniquePtr = nGetUnique(this.nativePtr);
	}
	
	protected void finalize(){
		// Native release happens only when this wrapper is finalized.
		nRelease(nativePtr);
	}
	
	//native functions
	private static native long nGetUnique(long nativePtr);
	private static native void nRelease(long nativePtr);
}
