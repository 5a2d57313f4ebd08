/*
 * Flat 2D rectangle node. Its texture, texture mapping, filtering, wrapping, color multiply and
 * add, saturation and animator are all set by forwarding to native calls. It can wrap an existing
 * native handle or create a new one.
 */
package com.rensabex.core;

import com.rensabex.animation.Animator;

public class Rect2d extends FlatObject {
	public Rect2d() {
		super(nCreate());
	}
	
	/**
	 * Wraps an existing native rectangle handle; nothing new is created.
	 */
	public Rect2d(long ptr) {
		super(ptr);
	}
	
	/**
	 * Sets the mapping as an origin (u,v) and a size (w,h).
	 */
	public void setTextureCoords(float u, float v, float w, float h) {
		nSetTextureCoords(nativePtr, u, v, w, h);
	}
	
	/**
	 * Takes four separate coordinate pairs in place of an origin and a size.
	 */
	public void setTextureCoordsEx(float tx1, float ty1, float tx2, float ty2, float tx3, float ty3, float tx4, float ty4) {
		nSetTextureCoordsEx(nativePtr, tx1, ty1, tx2, ty2, tx3, ty3, tx4, ty4);
	}
	
	public void setColorMul(float r, float g, float b, float a) {
		nSetColorMul(nativePtr, r, g, b, a);
	}
	   
	public void setColorAdd(float r, float g, float b, float a) {
		nSetColorAdd(nativePtr, r, g, b, a);
	}
	
	public void setSaturation(float s) {
		nSetSaturation(nativePtr, s);
	}
	  
	public void setTexture(String filename) {
		nSetTexture(nativePtr, filename);
	}
	
	/**
	 * The second argument goes to the native parameter named `max`.
	 */
	public void setTextureFilter(int min, int mag) {
		nSetTextureFilter(nativePtr, min, mag);
	}
	
	public void setTextureWrap(int wrap_s, int wrap_t) {
		nSetTextureWrap(nativePtr, wrap_s, wrap_t);
	}
	
	/**
	 * Passes the animator's handle, so a null `a` throws `NullPointerException` before any native
	 * call.
	 */
	public void setAnimator(Animator a) {
		nSetAnimator(nativePtr, a.nativePtr);
	}

	public void setAnimationMode(int mode) {
		nSetAnimationMode(nativePtr, mode);
	}
	
	/**
	 * Forwards the flag to native code; its effect is decided there.
	 */
	public void removeByAnimator(boolean b) {
		nRemoveByAnimator(nativePtr, b);
	}
	
	private static native long nCreate();
	private static native void nSetTextureCoords(int ptr, float u, float v, float w, float h);
	private static native void nSetTextureCoordsEx(int ptr, float tx1, float ty1, float tx2, float ty2, float tx3, float ty3, float tx4, float ty4);
	private static native void nSetColorMul(int ptr, float r, float g, float b, float a);
	private static native void nSetColorAdd(int ptr, float r, float g, float b, float a);
	private static native void nSetSaturation(int ptr, float s);
	   
	private static native void nSetTexture(int ptr, String filename);
	private static native void nSetTextureFilter(int ptr, int min, int max);
	private static native void nSetTextureWrap(int ptr, int wrap_s, int wrap_t);
	
	private static native void nSetAnimator(int ptr, int animator);
	private static native void nSetAnimationMode(int ptr, int mode);
	private static native void nRemoveByAnimator(int ptr, boolean b);
	
	
	/**
	 * Codes 0 to 2, defined next to `setAnimationMode`.
	 */
	public static final int NO_ANIMATION = 0;
	public static final int RAW_ANIMATION = 1;
	public static final int GLOW_ANIMATION = 2;
}
