package com.rensabex.core;

/**
 * Resizable border object
 */
public class Border extends Object3d {
	public Border() {
		super(nCreate());
	}
	
	/**
	 * Set color of border
	 * @param r - red [0f-1f]
	 * @param g - green [0f-1f]
	 * @param b - blue [0f-1f]
	 * @param a - alpha [0f-1f]
	 */
	public void setColor(float r, float g, float b, float a){
		// Values are passed unchanged; nothing here clamps them to [0, 1].
		nSetColor(nativePtr, r, g, b, a);
	}
	
	/**
	 * Set widths of border
	 * @param x - horizontal
	 * @param y - vertical
	 */
	public void setWidths(float x, float y){
		nSetWidths(nativePtr, x, y);
	}
	
	/**
	 * Set unit sizes of border
	 * @param x - horizontal 
	 * @param y - vertical
	 */
	public void setUnitSizes(float x, float y){
		// Passed through as given; no size check here.
		nSetUnitSizes(nativePtr, x, y);
	}
	
	/**
	 * Set left, center and right values
	 * @param left - left unit
	 * @param center - center unit
	 * @param right - right unit
	 */
	public void setLCR(float left, float center, float right){
		nSetLCR(nativePtr, left, center, right);
	}
	
	/**
	 * Set borders from an array of value pairs; does nothing for null
	 * @param borders - pairs of values
	 */
	public void setBorders(float[] borders){
		// A null array is ignored; an empty one still reaches native with a count of zero.
		if(borders != null){
			// Number of pairs: an odd length drops the last value, e.g. length 5 gives n = 2.
			int n = borders.length >> 1;
			nSetBorders(nativePtr, borders, n);
		}
	}
	
	/**
	 * Set rectangular border
	 * @param left - left border
	 * @param top - top border
	 * @param right - right border
	 * @param bottom - bottom border
	 */
	public void setRectBorder(float left, float top, float right, float bottom){
		nSetRectBorder(nativePtr, left, top, right, bottom);
	}
	
	//native functions
	private static native long nCreate();
	private static native void nSetBorders(int border, float[] borders, int length);
	private static native void nSetColor(int border, float r, float g, float b, float a);
	private static native void nSetLCR(int border, float left, float center, float right);
	private static native void nSetRectBorder(int border, float left, float top, float right, float bottom);
	private static native void nSetUnitSizes(int border, float width, float height);
	private static native void nSetWidths(int border, float width, float height);
}
