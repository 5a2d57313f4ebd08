/*
 * Wraps a native text object: the constructor creates it and stores its handle through FlatObject,
 * and each setter forwards one property to native code with that handle. The Java side keeps no
 * text state of its own, so nothing set here can be read back.
 */
package com.rensabex.glfont;

import com.rensabex.core.FlatObject;

public class TextObject extends FlatObject {
	public TextObject(){
		super(nCreate());
		
		//black shadows
		setStrokeColor(0.0f,0.0f,0.0f,1.0f);
		// Every new text object starts with a stroke of width 0.05 in opaque black; callers can
		// override either setter after construction.
		setStrokeWidth(0.05f);
	}
	
	public void setText(String text){nSetText(nativePtr,text);}
	public void setSize(float size){nSetSize(nativePtr,size);}
	/**
	 * setFont goes to the by-file native setter while setFontByAlias goes to nSetFont, so the two
	 * are not interchangeable.
	 */
	public void setFont(String font){nSetFontByFile(nativePtr,font);}
	public void setFontByAlias(String alias){nSetFont(nativePtr,alias);}
	public void setColor(float r, float g, float b, float a){nSetColor(nativePtr,r,g,b,a);}
	public void setStrokeColor(float r, float g, float b, float a){nSetStrokeColor(nativePtr,r,g,b,a);}
	public void setStrokeWidth(float width){nSetStrokeWidth(nativePtr,width);}
	public void usePixelMapping(boolean usePixels){nUsePixelMapping(nativePtr,usePixels);}
	public void setInterlineScaler(float scale){nSetInterlineScaler(nativePtr,scale);}
	public void setMaxLineWidth(float maxWidth){nSetMaxLineWidth(nativePtr,maxWidth);}
	public void setLineAlign(float align){nSetLineAlign(nativePtr,align);}
	
	private static native long nCreate();
	private static native void nSetText(int ptr,String text);
	private static native void nSetSize(int ptr,float size);
	private static native void nSetFont(int ptr,String font);
	private static native void nSetFontByFile(int ptr,String font);
	private static native void nSetColor(int ptr, float r, float g, float b, float a);
	private static native void nSetStrokeColor(int ptr, float r, float g, float b, float a);
	private static native void nSetStrokeWidth(int ptr,float width);
	private static native void nUsePixelMapping(int ptr,boolean usePixels);
	private static native void nSetInterlineScaler(int ptr,float scaller);
	private static native void nSetMaxLineWidth(int ptr,float maxWidth);
	private static native void nSetLineAlign(int ptr,float align);
	
}
