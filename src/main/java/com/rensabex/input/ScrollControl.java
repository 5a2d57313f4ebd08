/*
 * Touch control that binds a scroll surface by handle and switches horizontal and vertical
 * scrolling on or off in native code.
 */
package com.rensabex.input;

public class ScrollControl extends FlatTouchControl {
	
	public ScrollControl(){
		super(nCreate());
	}
	
	public void setScroll(ScrollSurface scroll){
		// scroll must be non-null, since its handle is read here.
		nSetScroll(nativePtr,scroll.nativePtr);
	}
	
	public ScrollSurface getScroll(){
		long scroll = nGetScroll(nativePtr);
		// A zero handle yields null; otherwise a new ScrollSurface wraps the handle on each call.
		return (scroll == 0) ? null : new ScrollSurface(scroll);
	}
	
	public void enableHorizontalScroll(boolean b){
		nEnableHorizontalScroll(nativePtr,b);
	}
	
	public void enableVerticalScroll(boolean b){
		nEnableVerticalScroll(nativePtr,b);
	}
	
	private static native long 	nCreate();
	private static native void 	nSetScroll(int ptr,int scroll);
	private static native long	nGetScroll(int ptr);
	private static native void	nEnableHorizontalScroll(int ptr,boolean b);
	private static native void	nEnableVerticalScroll(int ptr,boolean b);
}
