package com.rensabex.core;

/**
 * Flat object in the xy plane
 */
public class FlatObject extends Object3d {
	/**
	 * Rendering modes for setMode. The values overlap the CLIP_ constants (2 is both BILLBOARD and
	 * CLIP_CUSTOM), so the two sets must not be mixed.
	 */
	public static final int NORMAL = 0;
	public static final int FLAT = 1;
	
	public static final int BILLBOARD = 2;
	
	public static final int BILLBOARD_TM = 3;
	
	/**
	 * Clip by area set with {@link FlatObject#setCustomClip}
	 */
	public static final int CLIP_CUSTOM = 2;
	
	public static final int CLIP_SELF = 1;
	
	public static final int CLIP_OFF = 0;
	
	public static final int CLIP_DENY = 3;
	
	public FlatObject() {
		super(nCreate());
	}
	
	/**
	 * Wraps an existing native pointer instead of creating a new object.
	 */
	public FlatObject(long l){
		super(l);
	}
	
	/**
	 * Set rendering mode
	 * @param mode - {@code FlatObject.NORMAL, FLAT, BILLBOARD, BILLBOARD_TM}
	 */
	public void setMode(int mode){
		// mode is not range-checked here; values outside 0 to 3 reach native unchanged.
		nSetMode(nativePtr, mode);
	}
	
	/**
	 * Set touch priority
	 * @param priority touch priority
	 */
	public void setTouchPriority(int priority){
		// Any int is accepted; no range is enforced on the Java side.
		nSetTouchPriority(nativePtr, priority);
	}
	
	/**
	 * Get touch priority
	 * @return touch priority
	 */
	public int getTouchPriority(){
		return nGetTouchPriority(nativePtr);
	}
	
	/**
	 * Force object to be handled as 2D object
	 * @param force enable/disable
	 */
	public void force2DObject(boolean force){
		nForce2DObject(nativePtr, force);
	}
	
	/**
	 * Set size of flat object
	 * @param sizeX - horizontal size
	 * @param sizeY - vertical size
	 */
	public void setSize(float sizeX, float sizeY){
		nSetSize(nativePtr, sizeX, sizeY);
	}
	
	/**
	 * Set width of size
	 * @param width - horizontal size
	 */
	public void setWidth(float width){
		nSetWidth(nativePtr, width);
	}
	
	/**
	 * Set height of size
	 * @param height - vertical size
	 */
	public void setHeight(float height){
		nSetHeight(nativePtr, height);
	}
	
	/**
	 * Get width of size
	 */
	public float getWidth(){
		// Read from native each time; no value is cached in Java.
		return nGetWidth(nativePtr);
	}
	
	/**
	 * Get height of size
	 */
	public float getHeight(){
		return nGetHeight(nativePtr);
	}
	
	/**
	 * Set base point of flat object
	 * @param x - horizontal
	 * @param y - vertical
	 */
	public void setBasePoint(float x, float y){
		nSetBasePoint(nativePtr, x, y);
	}
	
	/**
	 * Rotate over direction
	 * @param rx - angle x
	 * @param ry - angle y
	 * @param rz - angle z
	 * @param dx - over dx
	 * @param dy - over dy
	 * @param dz - over dz
	 */
	public void setRotationOverDirection(float rx, float ry, float rz, float dx, float dy, float dz){
		nSetRotationOverDirection(nativePtr, rx, ry, rz, dx, dy, dz);
	}
	
	/**
	 * Set custom clip of flat object
	 * @param left - left border
	 * @param top - top border 
	 * @param right - right border
	 * @param bottom - bottom border
	 */
	public void setCustomClip(float left, float top, float right, float bottom){
		// The rectangle only takes effect under CLIP_CUSTOM.
		nSetCustomClip(nativePtr, left, top, right, bottom);
	}
	
	/**
	 * Set clip mode
	 * @param clip - {@linkplain FlatObject#CLIP_DENY}, {@linkplain FlatObject#CLIP_CUSTOM}, {@linkplain FlatObject#CLIP_SELF} or {@linkplain FlatObject#CLIP_OFF}
	 */
	public void setClipMode(int clip){
		// clip is not checked against the CLIP_ constants here.
		nSetClipMode(nativePtr, clip);
	}
	
	/**
	 * Set flat mode of object
	 * @param flat {@code true for FLAT} or {@code false for NORMAL}
	 */
	@Deprecated
	public void setFlatMode(boolean flat){
		// Maps true to FLAT and false to NORMAL, so it can never select either billboard mode.
		setMode(flat ? FLAT : NORMAL);
	}
	
	//native functions
	private static native long nCreate();
	private static native void nForce2DObject(int flatObject, boolean force);
	private static native float nGetHeight(int flatObject);
	private static native int nGetTouchPriority(int flatObject);
	private static native float nGetWidth(int flatObject);
	private static native void nSetBasePoint(int flatObject, float x, float y);
	private static native void nSetClipMode(int flatObject, int clip);
	private static native void nSetCustomClip(int flatObject, float left, float top, float right, float bottom);
	private native static void nSetHeight(int flatObject, float height);
	private static native void nSetMode(int flatObject, int mode);
	private static native void nSetRotationOverDirection(int flatObject, float rx, float ry, float rz, float dx, float dy, float dz);
	private static native void nSetSize(int flatObject, float sizeX, float sizeY);
	private static native void nSetTouchPriority(int flatObject, int priority);
	private static native void nSetWidth(int flatObject, float width);
}
