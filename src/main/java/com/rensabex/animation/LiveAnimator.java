package com.rensabex.animation;

/**
 * Animator driven by a sequence of keys
 * @see Framer
 */
public class LiveAnimator extends Animator {
	public LiveAnimator() {
		super(nCreate());
	}
	
	/**
	 * framer must be non-null; its pointer is read before the native object exists.
	 */
	public LiveAnimator(Framer framer){
		super(nCreate2(framer.nativePtr));
	}
	
	/**
	 * Set sequence of keys for animation
	 * @param keys - sequence for apply
	 */
	public void setKeys(String keys){
		// keys is passed as given, with no null check.
		nSetKeys(nativePtr, keys);
	}
	
	//native functions
	private static native long nCreate();
	private static native long nCreate2(int framer);
	private static native void nSetKeys(int animator, String keys);
}
