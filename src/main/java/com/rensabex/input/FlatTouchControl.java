/*
 * Abstract touch control that links itself to a flat object through native handles.
 */
package com.rensabex.input;

import com.rensabex.core.FlatObject;

public abstract class FlatTouchControl extends TouchControl {
	
	protected FlatTouchControl(long ptr){
		super(ptr);
	}

	public void setTarget(FlatObject target){
		// target must be non-null, since its handle is read here.
		nSetTarget(nativePtr,target.nativePtr);
	}
	
	public FlatObject getTarget(){
		long target = nGetTarget(nativePtr);
		// A zero handle means no target; otherwise a fresh FlatObject wrapper is built on each
		// call, so it is never the same Java instance that was passed to setTarget.
		return target == 0 ? null : new FlatObject(target);
	}
	private static native void nSetTarget(int ptr,int targetPtr);
	private static native long nGetTarget(int ptr);

}
