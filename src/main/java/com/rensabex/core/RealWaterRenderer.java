package com.rensabex.core;

/**
 * Water renderer of the enhanced graphics setting.
 */
public class RealWaterRenderer extends FxWaterRenderer {
	public RealWaterRenderer(){
		super(nCreate());
	}
	
	//native methods
	private static native long nCreate();
}
