/*
 * Wraps a native tree handle and forwards each operation to a static native method that takes
 * nativePtr as its first argument. Every instance call holds gobject.sync, the same static monitor
 * gobject uses, so calls on trees and on game objects are serialized against one another. The
 * caller must order add, buildFromQueue and the traversals; no Java state records which has run.
 */
package com.rensabex.geometry;

import com.rensabex.core.CoreObject;

public class BVHT extends CoreObject {

	public BVHT() {
		super(nCreate());
	}

	/**
	 * Wraps an existing native pointer without creating a new one; gobject uses this to expose the
	 * tree returned by nGetTree.
	 */
	protected BVHT(long ptr) {
		super(ptr);
	}

	/**
	 * Don't invoke this method
	 */
	@Override
	@Deprecated
	public void release() {

	}

	public void add(final int id, final String gid, final Object va, final Object vb, final Object vc) {
		synchronized (gobject.sync) {
			nAdd(nativePtr, id, gid, va, vb, vc);
		}
	}

	public void clearQueue() {
		synchronized (gobject.sync) {
			nClearQueue(nativePtr);
		}
	}

	public void buildFromQueue() {
		synchronized (gobject.sync) {
			nBuildFromQueue(nativePtr);
		}
	}

	/**
	 * The boolean comes straight from the native side, and the caller's gcollide is passed through
	 * unchanged for that call to use.
	 */
	public boolean traverseMoveSphere(final Object _a, final Object _b, final float rad, final gcollide gcollide) {
		synchronized (gobject.sync) {
			return nTraverseMoveSphere(nativePtr, _a, _b, rad, gcollide);
		}
	}

	public boolean traverseParabola(final Object _a, final Object _b, final Object _c, final gcollide gcollide) {
		synchronized (gobject.sync) {
			return nTraverseParabola(nativePtr, _a, _b, _c, gcollide);
		}
	}

	/**
	 * The array is whatever the native call returns; nothing here copies it or checks it for null.
	 */
	public float[] getVertices() {
		synchronized (gobject.sync) {
			return nGetVertices(nativePtr);
		}
	}

	private native static long nCreate();

	private native static void nAdd(long ptr, int id, String gid, Object va, Object vb, Object vc);

	private native static void nClearQueue(long ptr);

	private native static void nBuildFromQueue(long ptr);

	private native static boolean nTraverseMoveSphere(long ptr, Object a, Object b, float rad, gcollide collide);

	private native static boolean nTraverseParabola(long ptr, Object a, Object b, Object c, gcollide collide);

	private native static float[] nGetVertices(long ptr);

	public native static void releaseCache();
}
