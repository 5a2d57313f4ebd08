package com.rensabex.core;

/**
 * Render lines as 3d object
 */
public class Lines3d extends Object3d {
	/**
	 * Values accepted by setMode; they are not checked here.
	 */
	public static final int LINES = 0;
	public static final int LINE_STRIP = 1;
	public static final int TRIANGLES = 2;
	public static final int TRIANGLE_STRIP = 3;
	public static final int TRIANGLE_FAN = 4;
	
	public Lines3d() {
		super(nCreate());
	}
	
	/**
	 * Set vertexs for drawing lines
	 * @param xyz -vertex data (x,y,z)
	 * @param argb - color per vertex
	 */
	public void setVertexs(float[] xyz, int[] argb){
		// One color per vertex: xyz needs exactly three floats per argb entry, e.g. 4 colors need
		// 12 floats. Two empty arrays pass.
		if(xyz == null || argb == null || xyz.length != argb.length * 3) throw new IllegalArgumentException();
		// The vertex count sent to native is argb.length.
		nSetVertexs(nativePtr, xyz, argb, argb.length);
	}
	
	/**
	 * Set draw mode for lines
	 * @param mode - {@code Lines3d.LINES, LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN}
	 */
	public void setMode(int mode){
		nSetMode(nativePtr, mode);
	}
	
	/**
	 * Set draw width of line
	 * @param width
	 */
	public void setLineWidth(float width){
		nSetLineWidth(nativePtr, width);
	}
	
	/**
	 * Set mix color
	 * @param argb
	 */
	public void setMixColor(int argb){
		nSetMixColor(nativePtr, argb);
	}
	
 	//native methods
	private static native long nCreate();
	private static native void nSetLineWidth(int line, float width);
	private static native void nSetMixColor(int line, int argb);
	private static native void nSetMode(int line, int mode);
	private static native void nSetVertexs(int line, float[] xyz, int[] argb, int n);
}
