/*
 * Abstract base for renderers, holding the native window, state flags, background color, light
 * direction and world-to-screen projection. Subclasses implement `draw`, which takes a scene, a
 * camera and a projected volume. The projecting overloads either fill an array the caller gives
 * them or allocate one themselves.
 */
package com.rensabex.core;

public abstract class Renderer extends NativeObject { 
	public Renderer(long ptr) {
		super(ptr);
	} 

	public void setWindow(float x, float y, float w, float h) {
		nSetWindow(nativePtr, x, y, w, h);
	}

	public void setState(int state) {
		nSetState(nativePtr, state);
	}

	/**
	 * The native code writes into `dst`, and the values are left as it wrote them.
	 */
	public void projectOnScreen(float x, float y, float z, float[] dst) {
		nProjectOnScreen(nativePtr, x, y, z, dst);
	}

	public void projectOnScreen(float x, float y, float z, int width, float[] dst) {
		nProjectOnScreen2(nativePtr, x, y, z, width, dst);
	}

	/**
	 * Allocates 3 floats, lets the native code fill them and then negates y. For example, native
	 * (100, 50, 0.5) comes back as (100, -50, 0.5). The overload that takes `dst` does not negate
	 * y.
	 */
	public float[] projectOnScreen(float x, float y, float z) {
		float[] dst = new float[3];
		
		projectOnScreen(x, y, z, dst);
		dst[1] = -dst[1];
		return dst;
	}

	/**
	 * Same as the three-argument allocating form, with the width forwarded, and y is negated in
	 * the same way.
	 */
	public float[] projectOnScreen(float x, float y, float z, int width) {
		float[] dst = new float[3];
		
		projectOnScreen(x, y, z, width, dst);
		dst[1] = -dst[1];
		return dst;
	}

	public abstract void draw(Scene scene, Camera camera, ProjectedVolume prj);

	public void setBkColor(float r, float g, float b, float a) {
		nSetBkColor(nativePtr, r, g, b, a);
	}

	public void setLightDir(float x, float y, float z) {
		nSetLightDir(nativePtr, x, y, z);
	}

	private static native void nSetWindow(int ptr, float x, float y, float w, float h);
	private static native void nSetState(int ptr, int state);
	private static native void nProjectOnScreen(int ptr, float x, float y, float z, float[] dst);
	private static native void nProjectOnScreen2(int ptr, float x, float y, float z, int width, float[] dst);
	private static native void nSetBkColor(int ptr, float r, float g, float b, float a);
	private static native void nSetLightDir(int ptr, float x, float y, float z);

	/**
	 * These bits do not overlap, so `RENDER_NORMAL` = 1 + 2 + 4 = 7 is the same as OR-ing them
	 * together.
	 */
	public static final int RENDER_CLEAR_COLOR = 0x1;
	public static final int RENDER_TOUCH = 0x2;
	public static final int RENDER_DRAW_2D = 0x4;
	public static final int RENDER_NORMAL = RENDER_CLEAR_COLOR + RENDER_TOUCH
			+ RENDER_DRAW_2D;

	/**
	 * `RENDER_MASK` (0x18) is exactly `RENDER_S_MASK` (0x8) | `RENDER_C_MASK` (0x10).
	 * `RENDER_TOUCH_ALT0` (0x20) lies outside it.
	 */
	public static final int RENDER_MASK = 0x18;
	public static final int RENDER_S_MASK = 0x8;
	public static final int RENDER_C_MASK = 0x10;
	public static final int RENDER_TOUCH_ALT0 = 0x20;
}
