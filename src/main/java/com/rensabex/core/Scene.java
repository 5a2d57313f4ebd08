/*
 * Root scene node that adds time stepping, ray intersection and static loading of RWZ files.
 * Loading can report progress: `register_callback` stores the callback under a new id in a shared
 * static list, and the id is passed to the native loader. The native loader then calls
 * `native_progress_callback`, which finds the entry by id and drops it once progress reaches 1.
 */
package com.rensabex.core;

import java.util.LinkedList;

public class Scene extends Object3d {
	public interface ProgressCallback {
		void progressChange(float p);
	}

	private static class CallbackItem {
		ProgressCallback callback = null;
		int id = 0;
	}

	public Scene() {
		super(nCreate());
	}

	public void process(int delta) {
		nProcess(nativePtr, delta);
	}

	/**
	 * A zero handle from the native hit test means nothing was hit, and it is returned as null.
	 */
	public Object3d findIntersect(float[] vector, float[] vector2, boolean ignore_2d) {
		long ptr = nFindIntersect(nativePtr, vector, vector2, ignore_2d);
		return (ptr == 0) ? null : new Object3d(ptr);
	}

	public static Object3d loadRWZ(String path) {
		return loadRWZ(path, null);
	}

	public static Object3d loadRWZ(String path, ProgressCallback c) {
		long ptr = nLoadRWZ(path, register_callback(c));
		return (ptr == 0) ? null : new Object3d(ptr);
	}

	/**
	 * A null callback gets id 0. Ids start at 1, so 0 never matches an entry and the progress
	 * calls for it find nothing.
	 */
	static protected int register_callback(ProgressCallback c) {
		if (c == null)
			return 0;

		CallbackItem ci = new CallbackItem();
		ci.callback = c;
		ci.id = callback_next_id++;
		callback_list.add(ci);
		return ci.id;
	}

	/**
	 * Removes the first entry with the id. The `break` stops the loop right after `remove`, which
	 * keeps the for-each from throwing `ConcurrentModificationException`.
	 */
	static protected void unregister_callback(int id) {
		for (CallbackItem i : callback_list) {
			if (i.id == id) {
				callback_list.remove(i);
				break;
			}
		}
	}

	/**
	 * An unknown id calls nothing. Removal happens only when progress is exactly 1.f, so for
	 * example a final value of 0.9999 leaves the entry in the list.
	 */
	public static void native_progress_callback(int id, float progress) {
		for (CallbackItem i : callback_list) {
			if (i.id == id) {
				i.callback.progressChange(progress);
				break;
			}
		}
		if (progress == 1.f)
			unregister_callback(id);
	}

	private static int callback_next_id = 1;
	private static LinkedList<CallbackItem> callback_list = new LinkedList<CallbackItem>();

	private static native void nProcess(int ptr, int delta);
	private static native long nCreate();
	private static native long nFindIntersect(int ptr, float[] vector, float[] vector2, boolean ignore_2d);
	private static native long nLoadRWZ(String path, int callback_id);
}
