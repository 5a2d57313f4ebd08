/*
 * Skeletal model loaded from a file path when it is constructed. Bones are looked up by name into
 * an int index, which the bone getters and setters then take. `addTrackFromFile` returns an int
 * that the track methods take to set weight, speed, period and position.
 */
package com.rensabex.core;

public class SkeletalAnimation extends Object3d {
	public enum AnimationFlag {
		ANIM_REPEAT, ANIM_DEFAULT
	}

	/**
	 * There is no no-argument constructor; the native object is always created from `path`.
	 */
	public SkeletalAnimation(String path) {
		super(nCreate(path));
	}

	/**
	 * Returns the native call's int result unchanged.
	 */
	public int setTexture(String filename) {
		return nSetTexture(nativePtr, filename);
	}

	/**
	 * The returned int is the `bone_index` that the bone position and rotation methods take.
	 */
	public int getBone(String name) {
		return nGetBone(nativePtr, name);
	}

	/**
	 * The caller provides `dst`, and the native code writes the position into it.
	 */
	public void getBonePosition(int bone_index, float[] dst) {
		nGetBonePosition(nativePtr, bone_index, dst);
	}

	/**
	 * Same as `getBonePosition`, but writes the rotation into the caller's array.
	 */
	public void getBoneRotation(int bone_index, float[] dst) {
		nGetBoneRotation(nativePtr, bone_index, dst);
	}

	public void setBoneRotation(int bone_index, float x, float y, float z) {
		nSetBoneRotation(nativePtr, bone_index, x, y, z);
	}

	/**
	 * The returned int is the track argument that the track setters and `getTrackPeriod` take.
	 */
	public int addTrackFromFile(String path) {
		return nAddTrackFromFile(nativePtr, path);
	}

	public void linkToBone(int track, boolean link, boolean lod) {
		nLinkToBone(nativePtr, track, link, lod);
	}

	/**
	 * The weight and `t0` are passed on unchanged for the given track.
	 */
	public void setTrackWeight(int track, float w, int t0) {
		nSetTrackWeight(nativePtr, track, w, t0);
	}

	public void setTrackSpeed(int track, float s) {
		nSetTrackSpeed(nativePtr, track, s);
	}

	public void setTrackPeriod(int track, int p) {
		nSetTrackPeriod(nativePtr, track, p);
	}

	/**
	 * Reads back the period stored by `setTrackPeriod` or by the native side.
	 */
	public int getTrackPeriod(int track) {
		return nGetTrackPeriod(nativePtr, track);
	}

	public void setTrackPosition(int track, int p) {
		nSetTrackPosition(nativePtr, track, p);
	}

	private static native long nCreate(String path);
	private static native int nSetTexture(int ptr, String filename);
	private static native int nGetBone(int ptr, String name);
	private static native void nGetBonePosition(int ptr, int bone_index, float[] dst);
	private static native void nGetBoneRotation(int ptr, int bone_index, float[] dst);
	private static native void nSetBoneRotation(int ptr, int bone_index, float x, float y, float z);
	private static native int nAddTrackFromFile(int ptr, String path);
	private static native int nGetTrackFlag(int ptr);
	private static native void nSetAnimation(int ptr, int track, int anim, int flag);
	private static native void nSetTime(int ptr, int time);
	private static native void nLinkToBone(int ptr, int track, boolean link, boolean lod);
	private static native void nSetTrackWeight(int ptr, int track, float w, int t0);
	private static native void nSetTrackSpeed(int ptr, int track, float s);
	private static native void nSetTrackPeriod(int ptr, int track, int p);
	private static native void nSetTrackPosition(int ptr, int track, int p);
	private static native int nGetTrackPeriod(int ptr, int track);
}
