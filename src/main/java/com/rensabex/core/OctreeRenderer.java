/*
 * Renderer whose `draw` first sets the light direction and then calls native drawing. The light
 * comes either from the camera (the default) or from the direction last passed to `setLightDir`.
 * The flag and both vectors are static, so every instance, subclasses included, shares them, and
 * `setUseCameraLight` on one instance affects them all.
 */
package com.rensabex.core;

import com.talbevan.physics.Vector3d;

public class OctreeRenderer extends Renderer {
	/**
	 * Lets subclasses supply a native renderer of their own instead of the one from this class's
	 * `nCreate`.
	 */
	protected OctreeRenderer(long ptr) {
		super(ptr);
	}
	
	public OctreeRenderer() {
		super(nCreate());
	}
	
	public void process(int delta) {
		nProcess(nativePtr, delta);
	}	
	
	@Override
	public void draw(Scene scene, Camera camera, ProjectedVolume prj) {
		// Camera light points from the target back to the camera. Example: position (0,0,10) and
		// target (0,0,0) give (0,0,1). It goes to the base setLightDir, so userDirection
		// keeps its value.
		if (useCameraLight) {
			direction.set(camera.getTargetX() - camera.getPositionX(),
					      camera.getTargetY() - camera.getPositionY(),
					      camera.getTargetZ() - camera.getPositionZ()).scale(-1.0f);
			direction.normalize();
			super.setLightDir(direction.x, direction.y, direction.z);
		} else {
			// Goes through the overridden `setLightDir`, which stores the same values into
			// `userDirection` again and then forwards them.
			setLightDir(userDirection.x, userDirection.y, userDirection.z);
		}
		nDraw(nativePtr, scene.nativePtr, camera.nativePtr, prj.nativePtr);
	}
	 
	/**
	 * Scratch vector that is overwritten on every camera-lit draw.
	 */
	private static Vector3d direction = new Vector3d();
	private static Vector3d userDirection = new Vector3d();
	/**
	 * Because this starts true, a direction from `setLightDir` lasts only until the next draw
	 * unless `setUseCameraLight(false)` was called.
	 */
	private static boolean useCameraLight = true; 
	public boolean isUseCameraLight() {
		return useCameraLight;
	}

	public void setUseCameraLight(boolean useCameraLight) {
		OctreeRenderer.useCameraLight = useCameraLight;
	}
	
	/**
	 * Keeps the direction so that `draw` can apply it again each frame when camera light is off.
	 */
	@Override
	public void setLightDir(float x, float y, float z) { 
		userDirection.set(x, y, z);
		super.setLightDir(x, y, z);
	}

	private static native void nDraw(int ptr, int scene, int camera, int volume);
	private static native long nCreate();
	private static native void nProcess(int ptr, int delta);
}
