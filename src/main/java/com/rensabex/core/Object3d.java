/*
 * Wraps a native scene-graph node that is reached through the handle `nativePtr`, and almost every
 * public method just forwards that handle to a matching static native method. Child access returns
 * a new Java wrapper around the native child handle, and a handle of 0 is mapped to null.
 * `printTree` and `findObjectByName` walk the hierarchy on the Java side, using only `childsCount`
 * and `getChild`. The constants at the end give the integer object-type codes and the
 * rotation-order codes used by `setRotOrder` and `getRotOrder`.
 */
package com.rensabex.core;

public class Object3d extends NativeObject {
	public Object3d(long ptr) {
		super(ptr);
	}

	public Object3d(int ptr) {
		super(ptr);
	}

	/**
	 * Creates a new native node with `nCreate` and hands its handle to the base class.
	 */
	public Object3d() {
		super(nCreate());
	}

	public void setName(String name) {
		nSetName(nativePtr, name);
	}

	public String getName() {
		return nGetName(nativePtr);
	}
	
	public int getPropInt(String name) {
		return nGetPropInt(nativePtr, name);
	}
	
	public float getPropFloat(String name) {
		return nGetPropFloat(nativePtr, name);
	}
	
	public String getPropString(String name) {
		return nGetPropString(nativePtr, name);
	}	

	public int getType() {
		return nGetType(nativePtr);
	}

	public void setVisible(boolean v) {
		nSetVisible(nativePtr, v);
	}

	public boolean isVisible() {
		return nIsVisible(nativePtr);
	}
	
	public void setRenderable(boolean v) {
		nSetRenderable(nativePtr, v);
	}
	
	public boolean isRenderable() {
		return nIsRenderable(nativePtr);
	}

	public void addChild(Object3d obj) {
		nAddChild(nativePtr, obj.nativePtr);
	}
	
	public void remove() {
		nRemove(nativePtr);
	}
	
	public void removeChild(Object3d obj) {
		nRemoveChild(nativePtr, obj.nativePtr);
	}
	
	public void removeAllChild() {
		nRemoveAllChild(nativePtr);
	}

	public int childsCount() {
		return nChildsCount(nativePtr);
	}

	/**
	 * Each call allocates a new wrapper, so two calls for the same index give objects that differ
	 * under `==`. To compare children, compare the handles from `getChildPtr` instead.
	 */
	public Object3d getChild(int index) {
		/* warning this is not weak reference */
		long ptr = nGetChild(nativePtr, index);
		// A native handle of 0 is turned into null rather than into a wrapper around 0.
		return (ptr == 0) ? null : new Object3d(ptr);
	}
	
	/**
	 * Same lookup as `getChild`, but it returns the raw handle and allocates no wrapper.
	 */
	public long getChildPtr(int index) {
		return nGetChild(nativePtr, index);
	}

	public void transformByParent(boolean b) {
		nTransformByParent(nativePtr, b);
	}

	public void setPickable(boolean b) {
		nSetPickable(nativePtr, b);
	}

	public boolean getPickable() {
		return nGetPickable(nativePtr);
	}
	
	public boolean isIgnoreZ() {
		return nIsIgnoreZ(nativePtr);
	}
	
	public void setIgnoreZ(boolean ignore) {
		nSetIgnoreZ(nativePtr, ignore);
	}

	public void debugPrint() {
		nDebugPrint(nativePtr);
	}

	public void noZTest(boolean b) {
		nNoZTest(nativePtr, b);
	}

	public void noZWrite(boolean b) {
		nNoZWrite(nativePtr, b);
	}

	public void noInvert(boolean b) {
		nNoInvert(nativePtr, b);
	}

	public void noCull(boolean b) {
		nNoCull(nativePtr, b);
	}

	public void setPosition(float x, float y, float z) {
		nSetPosition(nativePtr, x, y, z);
	}

	public void setPositionY(float y) {
		nSetPositionY(nativePtr, y);
	}

	public void setPositionZ(float z) {
		nSetPositionZ(nativePtr, z);
	}

	public float getPositionY() {
		return nGetPositionY(nativePtr);
	}

	public float getPositionZ() {
		return nGetPositionZ(nativePtr);
	}

	public void setRotation(float x, float y, float z) {
		nSetRotation(nativePtr, x, y, z);
	}
	
	/**
	 * Only the direction in the XY plane counts: z is ignored, and the X and Y rotations are reset
	 * to 0. `atan2` gives radians in (-π, π], which are converted to degrees around Z. For
	 * example, (1,1) gives 45, (0,1) gives 90 and (-1,0) gives 180.
	 */
	public void setRotationByVector(float x, float y, float z) {
	    final float a = (float) Math.atan2(y, x);
	    nSetRotation(nativePtr, 0.0f, 0.0f, a * 180.0f / (float) Math.PI);
	}

	public void setRotationY(float y) {
		nSetRotationY(nativePtr, y);
	}

	public void setRotationZ(float z) {
		nSetRotationZ(nativePtr, z);
	}

	public float getRotationY() {
		return nGetRotationY(nativePtr);
	}

	public float getRotationZ() {
		return nGetRotationZ(nativePtr);
	}

	public void setPositionX(float x) {
		nSetPositionX(nativePtr, x);
	}

	public float getPositionX() {
		return nGetPositionX(nativePtr);
	}

	public void setRotationX(float x) {
		nSetRotationX(nativePtr, x);
	}

	public float getRotationX() {
		return nGetRotationX(nativePtr);
	}

	/**
	 * Reads the same native value as `getRotationY`; nothing is converted here.
	 */
	public float getRotationYNormal() {
		return nGetRotationY(nativePtr);
	}

	/**
	 * Reads the same native value as `getRotationZ`.
	 */
	public float getRotationZNormal() {
		return nGetRotationZ(nativePtr);
	}

	public void setScale(float x, float y, float z) {
		nSetScale(nativePtr, x, y, z);
	}

	public void setScaleX(float x) {
		nSetScaleX(nativePtr, x);
	}

	public void setScaleY(float y) {
		nSetScaleY(nativePtr, y);
	}

	public void setScaleZ(float z) {
		nSetScaleZ(nativePtr, z);
	}

	public float getScaleX() {
		return nGetScaleX(nativePtr);
	}

	public float getScaleY() {
		return nGetScaleY(nativePtr);
	}

	public float getScaleZ() {
		return nGetScaleZ(nativePtr);
	}
	
	public void load(String path) {
		nLoad(nativePtr, path);
	}

	public void setRotOrder(int order) {
		nSetRotOrder(nativePtr, order);
	}

	public int getRotOrder() {
		return nGetRotOrder(nativePtr);
	}
	
	/**
	 * Writes every frame of the current thread's stack to stdout, each line prefixed with "~~  ".
	 * The output includes the frames of `getStackTrace` and of this method.
	 */
	public void printStackTrace() {
		StackTraceElement[] se = Thread.currentThread().getStackTrace();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < se.length; i++) {
			sb.append("~~  ").append(se[i]).append('\n');
		}
		System.out.println(sb);
	}

	/**
	 * Collects the whole subtree into one buffer, so it is printed by a single println call.
	 */
	public void printTree(String prefix) {
		StringBuilder sb = new StringBuilder();
		printTree(prefix, sb, "");
		System.out.println(sb);
	}
	
	/**
	 * Each node writes prefix, indent, `toString()`, "(ptr=…, visible=…)" and "{". A leaf closes
	 * at once as "{}\n". A node with children writes a newline, then each child indented two more
	 * spaces, then the prefix, its own indent and "}\n". For example, a root with one leaf child
	 * gives "R(...){", then "  C(...){}", then "}".
	 */
	private void printTree(String prefix, StringBuilder out, String tab) {
		out.append(prefix)
		.append(tab).append(this)
		.append('(')
		.append("ptr=").append(nativePtr)
		.append(", visible=").append(isVisible())
		.append(')')
		.append('{');
			
		int childs = childsCount();	
		if (childs > 0)
			out.append('\n');
		
		for (int i = 0; i < childs; i++) {
			// Recursion depth equals the depth of the tree, and each visited child gets a new
			// wrapper.
			getChild(i).printTree(prefix, out, tab + "  ");
		}
		
		if (childs > 0)
			out.append(prefix).append(tab);
		out.append("}\n");
	}
	
	/**
	 * Searches depth-first in pre-order: this node is checked before its children, and earlier
	 * children before later ones, so the first match found is returned. A node whose name is null
	 * never matches. A null `name` argument matches nothing, so the whole tree is walked and null
	 * is returned.
	 */
	public Object3d findObjectByName(String name) {
		String s = this.getName();
		if (s != null && s.equals(name)) {
			return this;
		} else {
			int cc = this.childsCount();
			for(int i = 0 ;i < cc; i++) {
				Object3d obj = getChild(i).findObjectByName(name);
				if (obj != null)
					return obj;
			}
		}
		return null;
	}
	
	/**
	 * All bindings are static and take the node handle as their first argument; child handles are
	 * passed the same way.
	 */
	private static native long nCreate();
	private static native void nSetName(int ptr, String name);
	private static native String nGetName(int ptr);
	
	private static native int nGetPropInt(int ptr, String name);
	private static native float nGetPropFloat(int ptr, String name);
	private static native String nGetPropString(int ptr, String name);

	private static native int nGetType(int ptr);
	private static native void nSetVisible(int ptr, boolean v);
	private static native boolean nIsVisible(int ptr);
	private static native boolean nIsRenderable(int ptr);
	private static native void nSetRenderable(int ptr, boolean v);
	private static native void nAddChild(int ptr, int child);
	private static native void nRemove(int ptr);
	private static native void nRemoveChild(int ptr, int child);
	private static native void nRemoveAllChild(int ptr);
	
	private static native int nChildsCount(int ptr);
	private static native long nGetChild(int ptr, int index);
	
	private static native void nTransformByParent(int ptr, boolean b);
	private static native boolean nGetPickable(int ptr);
	private static native void nSetPickable(int ptr, boolean b);
	private static native void nDebugPrint(int ptr);
	private static native void nNoZTest(int ptr, boolean b);
	private static native void nNoZWrite(int ptr, boolean b);
	private static native void nNoInvert(int ptr, boolean b);
	private static native void nNoCull(int ptr, boolean b);
	private static native void nSetPosition(int ptr, float x, float y, float z);
	private static native void nSetPositionY(int ptr, float y);
	private static native void nSetPositionZ(int ptr, float z);
	private static native float nGetPositionY(int ptr);
	private static native float nGetPositionZ(int ptr);
	private static native void nSetRotation(int ptr, float x, float y, float z);
	private static native void nSetRotationY(int ptr, float y);
	private static native void nSetRotationZ(int ptr, float z);
	private static native float nGetRotationY(int ptr);
	private static native float nGetRotationZ(int ptr);
	private static native void nSetPositionX(int ptr, float x);
	private static native float nGetPositionX(int ptr);
	private static native void nSetRotationX(int ptr, float x);
	private static native float nGetRotationX(int ptr);
	private static native void nSetScale(int ptr, float x, float y, float z);
	private static native void nSetScaleX(int ptr, float x);
	private static native void nSetScaleY(int ptr, float y);
	private static native void nSetScaleZ(int ptr, float z);
	private static native float nGetScaleX(int ptr);
	private static native float nGetScaleY(int ptr);
	private static native float nGetScaleZ(int ptr);
	private static native void nLoad(int ptr, String path);
	private static native void nSetRotOrder(int ptr, int order);
	private static native int nGetRotOrder(int ptr);
	private static native boolean nIsIgnoreZ(int ptr);
	private static native void nSetIgnoreZ(int ptr, boolean b);	
	
	/**
	 * The plain type codes are not contiguous. 4, 7 and 14 appear only when combined with
	 * `OT_FLAT_OBJECT`, and 1 is not defined.
	 */
	public static final int OT_OBJECT3D = 0;
	public static final int OT_SCENE = 2;
	public static final int OT_MESH3D = 3;
	public static final int OT_EFFECT = 5;
	public static final int OT_PARTICLES_EFFECT = 6;
	public static final int OT_BORDER = 8;
	public static final int OT_BORDER_UNIT = 9;
	public static final int OT_ANIMATION_QUEUE = 10;
	public static final int OT_CAMERA = 11;
	public static final int OT_SKELETAL = 12;
	public static final int OT_INTERFACE = 13;
	public static final int OT_TERRAIN = 15;
	
	/**
	 * The flag is the sign bit, so every flat code is a negative int, for example `OT_RECT2D` is
	 * 0x80000004. Test for it with `(type & OT_FLAT_OBJECT) != 0`. `OT_UNDEFINED` (-1) also has
	 * this bit set, so check for it separately.
	 */
	public static final int OT_FLAT_OBJECT = 0x80000000;
	public static final int OT_SCROLL_SURFACE = OT_FLAT_OBJECT | 14;
	public static final int OT_TEXT_OBJECT = OT_FLAT_OBJECT | 7;
	public static final int OT_RECT2D = OT_FLAT_OBJECT | 4;	
	public static final int OT_UNDEFINED = -1;	
	
    /**
     * YZX is 2 and YXZ is 3, so the numbers do not follow the order of the names. The last three
     * codes repeat their first axis.
     */
    public static final int ROT_ORDER_XYZ = 0;
    public static final int ROT_ORDER_XZY = 1;
    public static final int ROT_ORDER_YXZ = 3;
    public static final int ROT_ORDER_YZX = 2;
    public static final int ROT_ORDER_ZXY = 4;
    public static final int ROT_ORDER_ZYX = 5;
    public static final int ROT_ORDER_XYX = 6;
    public static final int ROT_ORDER_YZY = 7;
    public static final int ROT_ORDER_ZXZ = 8;	
}
