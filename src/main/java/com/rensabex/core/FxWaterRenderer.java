package com.rensabex.core;

public class FxWaterRenderer extends WaterWorldRenderer {
	/**
	 * Lets subclasses wrap a pointer they created themselves.
	 */
	protected FxWaterRenderer(long wr) {
		super(wr);
	}
	
	public FxWaterRenderer(){
		super(nCreate());
	}
	
	/**
	 * Press water at a point
	 * @param x and y - point
	 * @param density of press
	 * @param centered flag
	 */
	public void pressWater(float x, float y, float density, boolean centered){
		// density and the point are passed unchanged; nothing is checked here.
		nPressWater(nativePtr, x, y, density, centered);
	}
	
	//native methods
	private static native long nCreate();
	private static native void nPressWater(int rendrer, float x, float y, float density, boolean centered);
}
