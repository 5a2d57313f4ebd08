/*
 * Keeps a Java-side cache of position, rotation, scale, top and enable flags, and pushes each
 * change to a native object through static native methods keyed by nativePtr. Getters read only
 * the cache and take no lock; setters update the cache first and then make the native call under
 * the shared static monitor sync. Sphere and parabola queries return either null or a new wrapper
 * around a native pointer, and each wrapper also wraps its native tree in a BVHT.
 */
package com.rensabex.geometry;

import com.rensabex.core.CoreObject;
import com.rensabex.core.Object3d;
import com.rensabex.stdtypes.vec3;

/**
 * Game object
 */
public class gobject extends CoreObject {

	/**
	 * One monitor shared by every gobject and every BVHT, so all native calls in the geometry
	 * package run one at a time across threads. It is used only as a lock.
	 */
	public final static Object sync = new Object3d();
	private final vec3 position = new vec3();
	private final vec3 rotation = new vec3();
	private float scale = 1.0f;
	private boolean enable = true;
	private boolean top = false;

	/**
	 * Field initializers run after the CoreObject constructor returns, so this reads the nativePtr
	 * that constructor stored and fetches the tree for this object. Wrappers made by the pointer
	 * constructor get their own BVHT too.
	 */
	public final BVHT tree = new BVHT(nGetTree(nativePtr));

	public gobject() {
		super(nCreate());
	}

	/**
	 * Used for pointers returned by the queries. The cached fields start at their defaults (zero
	 * vectors, scale 1, enabled, not top), whatever the native object actually holds.
	 */
	protected gobject(long ptr) {
		super(ptr);
	}

	/**
	 * Don't invoke this method
	 */
	@Override
	@Deprecated
	public void release() {

	}

	public void setPosition(float x, float y, float z) {
		position.set(x, y, z);
		synchronized (sync) {
			nSetPosition(nativePtr, x, y, z);
		}
	}

	/**
	 * Sends the full triple using the cached other axes, e.g. with a cached position of (1, 2, 3),
	 * setPositionY(5) sends (1, 5, 3). Changes made on the native side are not seen here.
	 */
	public void setPositionX(float x) {
		position.x = x;
		synchronized (sync) {
			nSetPosition(nativePtr, x, position.y, position.z);
		}
	}

	public void setPositionY(float y) {
		position.y = y;
		synchronized (sync) {
			nSetPosition(nativePtr, position.x, y, position.z);
		}
	}

	public void setPositionZ(float z) {
		position.z = z;
		synchronized (sync) {
			nSetPosition(nativePtr, position.x, position.y, z);
		}
	}

	/**
	 * Builds a new vec3 from the cache on each call. The axis getters below read the same fields
	 * without taking the lock.
	 */
	public vec3 getPosition() {
		return new vec3(position);
	}

	public float getPositionX() {
		return position.x;
	}

	public float getPositionY() {
		return position.y;
	}

	public float getPositionZ() {
		return position.z;
	}

	public void setRotation(float x, float y, float z) {
		rotation.set(x, y, z);
		synchronized (sync) {
			nSetRotation(nativePtr, x, y, z);
		}
	}

	public void setRotationX(float x) {
		rotation.x = x;
		synchronized (sync) {
			nSetRotation(nativePtr, x, rotation.y, rotation.z);
		}
	}

	public void setRotationY(float y) {
		rotation.y = y;
		synchronized (sync) {
			nSetRotation(nativePtr, rotation.x, y, rotation.z);
		}
	}

	public void setRotationZ(float z) {
		rotation.z = z;
		synchronized (sync) {
			nSetRotation(nativePtr, rotation.x, rotation.y, z);
		}
	}

	public vec3 getRotation() {
		return new vec3(rotation);
	}

	public float getRotationX() {
		return rotation.x;
	}

	public float getRotationY() {
		return rotation.y;
	}

	public float getRotationZ() {
		return rotation.z;
	}

	public void setScale(float s) {
		scale = s;
		synchronized (sync) {
			nSetScale(nativePtr, s);
		}
	}

	public float getScale() {
		return scale;
	}

	public void setTop(final boolean t) {
		top = t;
		synchronized (sync) {
			nSetTop(nativePtr, top);
		}
	}

	public boolean isTop() {
		return top;
	}

	public void enable(final boolean t) {
		enable = t;
		synchronized (sync) {
			nEnable(nativePtr, enable);
		}
	}

	public boolean isEnabled() {
		return enable;
	}

	public void addChild(final gobject g) {
		synchronized (sync) {
			nAddChild(nativePtr, g.nativePtr);
		}
	}

	/**
	 * The int id is widened to long and goes through the same native method as the pointer
	 * overload above.
	 */
	public void addChild(final int id) {
		synchronized (sync) {
			nAddChild(nativePtr, id);
		}
	}

	public void removeChild(final gobject g) {
		synchronized (sync) {
			nRemoveChild(nativePtr, g.nativePtr);
		}
	}

	public void removeChild(final int id) {
		synchronized (sync) {
			nRemoveChild(nativePtr, id);
		}
	}

	public void remove() {
		synchronized (sync) {
			nRemove(nativePtr);
		}
	}

	public void update() {
		synchronized (sync) {
			nUpdate(nativePtr);
		}
	}

	public void setArgs(final int a0, final int a1, final int a2, final int a3) {
		synchronized (sync) {
			nSetArgs(nativePtr, a0, a1, a2, a3);
		}
	}

	public void setArg(final int argn, final int arg) {
		synchronized (sync) {
			nSetArg(nativePtr, argn, arg);
		}
	}

	/**
	 * A zero pointer means no object was returned and yields null. Otherwise a new wrapper is
	 * created on every call, so two hits on the same native object give distinct Java instances
	 * that do not share cached state.
	 */
	public gobject moveSphere(final Object a, final Object b, final float rad, final gcollide collide, final gcondition cond) {
		synchronized (sync) {
			final long ptr = moveSphere(nativePtr, a, b, rad, collide, cond);
			return ptr == 0 ? null : new gobject(ptr);
		}
	}

	/**
	 * Passes a null condition. The nested lock is re-entrant, so calling the five-argument
	 * overload while already holding sync cannot deadlock.
	 */
	public gobject moveSphere(final Object a, final Object b, final float rad, final gcollide collide) {
		synchronized (sync) {
			return moveSphere(a, b, rad, collide, null);
		}
	}

	public gobject moveParabola(final Object a, final Object b, final Object c, final gcollide collide, final gcondition cond) {
		synchronized (sync) {
			final long ptr = moveParabola(nativePtr, a, b, c, collide, cond);
			return ptr == 0 ? null : new gobject(ptr);
		}
	}

	public gobject moveParabola(final Object a, final Object b, final Object c, final gcollide collide) {
		synchronized (sync) {
			return moveParabola(a, b, c, collide, null);
		}
	}

	/**
	 * Unlike moveSphere, this returns the native array directly rather than a wrapped object.
	 */
	public gcollide[] moveSphereInf(final Object a, final Object b, final float rad, final gcondition cond) {
		synchronized (sync) {
			return moveSphereInf(nativePtr, a, b, rad, cond);
		}
	}

	public gcollide[] moveSphereInf(final Object a, final Object b, final float rad) {
		synchronized (sync) {
			return moveSphereInf(nativePtr, a, b, rad, null);
		}
	}

	private native static long nCreate();

	private native static void nSetPosition(long ptr, float x, float y, float z);

	private native static void nSetRotation(long ptr, float x, float y, float z);

	private native static void nSetScale(long ptr, float scale);

	private native static void nSetTop(long ptr, boolean top);

	private native static void nEnable(long ptr, boolean enable);

	private native static void nUpdate(long ptr);

	private native static void nAddChild(long ptr, long child);

	private native static void nRemoveChild(long ptr, long child);

	private native static void nSetArgs(long ptr, int argn0, int argn1, int argn2, int argn3);

	private native static void nSetArg(long ptr, int argn, int arg);

	private native static long nGetTree(long ptr);

	private native static void nRemove(long ptr);

	/**
	 * This is told apart from the public moveSphere by its leading long pointer parameter. It
	 * returns zero when no object is returned.
	 */
	private native static long moveSphere(long ptr, Object a, Object b, float rad, gcollide collide, gcondition cond);

	private native static long moveParabola(long ptr, Object a, Object b, Object c, gcollide collide, gcondition cond);

	/**
	 * Public and static, so callers can pass any pointer directly and bypass the sync lock that
	 * the instance overloads take.
	 */
	public native static gcollide[] moveSphereInf(long ptr, Object a, Object b, float rad, gcondition cond);

}
