/*
 * Splits one native long into two values. The low 32 bits become the int handle passed to natives,
 * and the high 32 bits become an id that isEqual compares. Finalization calls nUnhold on the
 * handle.
 */
package com.rensabex.core;

/**
 * Wrapper for native pointer objects
 */
public abstract class NativeObject {
	public final int nativePtr, uniqueId;
	public final long longPtr;
	
	public NativeObject(long longPtr){
		this.longPtr = longPtr;
		this.nativePtr = (int) longPtr;
		// For example, 0x0000000500001234 gives nativePtr 0x1234 and uniqueId 5.
		this.uniqueId = (int) (longPtr >> 32);
		if(nativePtr == 0) throw new NullPointerException("Native object is null, " + this);
	}
	
	public NativeObject(int namePtr){
		this.longPtr = nHold(namePtr);
		this.nativePtr = (int) longPtr;
		this.uniqueId = (int) (longPtr >> 32);
		if(namePtr == 0) throw new NullPointerException("Native object is null, " + this);
	}
	
	@Override
	protected void finalize() {
		nUnhold(this.nativePtr);
	}
	
	public boolean isEqual(NativeObject object) {
		return (object != null && this.uniqueId == object.uniqueId);
	}
	
	//native functions
	private static native long nHold(int nameOfPtr);
	private static native void nUnhold(int nativePtr);
}
