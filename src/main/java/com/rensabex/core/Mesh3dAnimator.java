package com.rensabex.core;

public class Mesh3dAnimator extends NativeObject {
	/**
	 * Built by Mesh3d.getAnimator, which passes only non-zero pointers.
	 */
	protected Mesh3dAnimator(long nativePtr) {
		super(nativePtr);
	}

	/**
	 * Set keys for animator
	 * @param start key
	 * @param end key
	 * @param repeat cycle
	 */
	public void setKeys(int start, int end, boolean repeat){
		nSetKeys(nativePtr, start, end, repeat);
	}
	
	/**
	 * Set key sequence that described by array of value pairs
	 * @param keys sequence
	 * @param repeat cycle
	 */
	public void setKeys(int[] keys, boolean repeat){
		// keys holds pairs, and the count passed is keys.length / 2, so an odd trailing value is
		// dropped: 7 ints give 3 pairs. Null throws.
		if(keys == null) throw new IllegalArgumentException();
		nSetKeys2(nativePtr, keys, keys.length / 2, repeat);
	}
	
	/**
	 * Add keys to the current sequence
	 */
	public void addKeys(int[] keys, boolean repeat){
		if(keys == null) throw new IllegalArgumentException();
		// Same pair rule and null check as setKeys; the pairs extend the current sequence instead
		// of replacing it.
		nAddKeys(nativePtr, keys, keys.length / 2, repeat);
	}
	
	/**
	 * Change last key sequence time
	 * @param time
	 */
	public void changeLastKeysTime(int time){
		nChangeLastKeysTime(nativePtr, time);
	}
	
	/**
	 * Repeat last animation
	 * @param repeat cycle
	 */
	public void repeatLastAnimation(boolean repeat){
		nRepeatLastAnimation(nativePtr, repeat);
	}

	/**
	 * Get process time
	 */
	public int getProcessTime(){
		return nGetProcessTime(nativePtr);
	}
	
	/**
	 * Get total time
	 */
	public int getTotalTime(){
		return nGetTotalTime(nativePtr);
	}
	
	/**
	 * Start
	 */
	public void start(){
		// Same as start(false).
		nStart(nativePtr, false);
	}

	/**
	 * Start
	 * @param repeat - flag for repeat animation
	 */
	public void start(boolean repeat){
		nStart(nativePtr, repeat);
	}
	
	/**
	 * Stop
	 */
	public void stop(){
		nStop(nativePtr);
	}
	
	/**
	 * Shift keys
	 * @param dx shift value
	 */
	public void shift(int dx){
		// dx is passed unchanged; there is no range check here.
		nShift(nativePtr, dx);
	}
	
	public boolean isWork(){
		return nIsWork(nativePtr);
	}
	
	public boolean isRepeat(){
		return nIsRepeat(nativePtr);
	}
	
	//native functions
	private static native void nAddKeys(int mesh3dAnimator, int[] keys, int len, boolean repeat);
	private static native void nChangeLastKeysTime(int mesh3dAnimator, int time);
	private static native int nGetProcessTime(int mesh3dAnimator);
	private static native int nGetTotalTime(int mesh3dAnimator);
	private static native boolean nIsRepeat(int mesh3dAnimator);
	private static native boolean nIsWork(int mesh3dAnimator);
	private static native void nRepeatLastAnimation(int mesh3dAnimator, boolean repeat);
	private static native void nSetKeys(int mesh3dAnimator, int start, int end, boolean repeat);
	private static native void nSetKeys2(int mesh3dAnimator, int[] keys, int len, boolean repeat);
	private static native void nShift(int mesh3dAnimator, int dx);
	private static native void nStart(int mesh3dAnimator, boolean repeat);
	private static native void nStop(int mesh3dAnimator);
}
