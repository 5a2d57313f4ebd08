package com.rensabex.animation;

public class DirectAnimator extends Animator {
	public DirectAnimator() {
		super(nCreate());
	}
	
	/**
	 * framer must be non-null; its 32-bit pointer is handed to native creation.
	 */
	public DirectAnimator(Framer framer){
		super(nCreate2(framer.nativePtr));
	}
	
	/**
	 * Enable or disable random frame order
	 * @param random - boolean value
	 */
	public void randomFrame(boolean random){
		nRandomFrame(nativePtr, random);
	}
	
	/**
	 * Set delay between frames
	 * @param millis - value of delay
	 */
	public void setDelay(int millis){
		// Value goes to native unchanged; no range check is done here.
		nSetDelay(nativePtr, millis);
	}
	
	//native functions
	private static native long nCreate();
	private static native long nCreate2(int framer);
	private static native void nRandomFrame(int animator, boolean random);
	private static native void nSetDelay(int animator, int millis);
}
