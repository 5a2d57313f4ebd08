/*
 * Touch control that creates its native button on construction and forwards the callback, user id
 * and move-event options to it by handle.
 */
package com.rensabex.input;

public class ButtonControl extends FlatTouchControl {
	
	public ButtonControl(){
		super(nCreate());
	}

	public void setCallback(TouchEventHandler callback){
		nSetCallback(nativePtr,callback);
	}
	
	/**
	 * The flag and the id travel together in one native call; getUserId reads the value back from
	 * native code.
	 */
	public void useUserId(boolean b, int uid){
		nUseUserId(nativePtr,b,uid);
	}
	
	public int getUserId(){
		return nGetUserId(nativePtr);
	}
	
	public void allowOtherMoveEvent(boolean allow){
		nAllowOtherMoveEvent(nativePtr,allow);
	}
	
	private static native long 	nCreate();
	private static native void 	nUseUserId(int ptr, boolean b, int uid);
	private static native void 	nSetCallback(int ptr,TouchEventHandler callback);
	private static native int		nGetUserId(int ptr);
	private static native void	nAllowOtherMoveEvent(int ptr, boolean allow);
}
