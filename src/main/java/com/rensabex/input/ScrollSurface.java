/*
 * Flat object holding a scrollable window: border flags, window size and scroll offsets all live
 * in native code and are reached through the stored handle.
 */
package com.rensabex.input;

import com.rensabex.core.FlatObject;

public class ScrollSurface extends FlatObject {
	
	/**
	 * Border flags are single bits, so they can be ORed together.
	 */
	public static final int BORDER_NONE = 		0; 
	public static final int BORDER_LEFT = 		1; 
	public static final int BORDER_RIGHT = 		2;
	/**
	 * Combined masks: BORDER_HORIZONTAL is 1|2 = 3, BORDER_VERTICAL is 4|8 = 12 and BORDER_ALL is
	 * 15.
	 */
	public static final int BORDER_HORIZONTAL = BORDER_LEFT | BORDER_RIGHT;
	public static final int BORDER_TOP = 		4;
	public static final int BORDER_BOTTOM = 	8;
	public static final int BORDER_VERTICAL = 	BORDER_TOP | BORDER_BOTTOM;		
	public static final int BORDER_ALL = 		BORDER_VERTICAL | BORDER_HORIZONTAL;
	
	public ScrollSurface(){
		super(nCreate());
	}
	
	/**
	 * Wraps an existing native handle without creating a new surface; ScrollControl.getScroll uses
	 * it.
	 */
	public ScrollSurface(long ptr){
		super(ptr);
	}	
	
	/**
	 * Takes an OR of the border flags, for example BORDER_LEFT | BORDER_TOP = 5.
	 */
	public void setBorders(int borders){
		nSetBorders(nativePtr,borders);
	}
	
	public float getWindowWidth(){return nGetWindowWidth(nativePtr);}
	public float getWindowHeight(){return nGetWindowHeight(nativePtr);}

	public void setScrollPosition(float x, float y){
		nSetScrollPosition(nativePtr,x,y);
	}
	
	public void setScrollX(float x){nSetScrollX(nativePtr,x);}
	public void setScrollY(float y){nSetScrollY(nativePtr,y);}

	public float getScrollX(){return nGetScrollX(nativePtr);}
	public float getScrollY(){return nGetScrollY(nativePtr);}
	
	private static native long 	nCreate();
	private static native void 	nSetBorders(int ptr,int borders);	
	
	private static native float 	nGetWindowWidth(int ptr);
	private static native float 	nGetWindowHeight(int ptr);	
	

	private static native void	nSetScrollPosition(int ptr, float x, float y);
	
	private static native void	nSetScrollX(int ptr, float x);
	private static native void	nSetScrollY(int ptr, float y);

	private static native float 	nGetScrollX(int ptr);
	private static native float 	nGetScrollY(int ptr);
		
}
