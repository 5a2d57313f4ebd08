// Host stand-in for the natives of com.rensabex.core (the engine library is not shipped); see the class comment.
package com.talbevan.host;

import android.os.SystemClock;

import com.rensabex.core.Border;
import com.rensabex.core.Camera;
import com.rensabex.core.FlatObject;
import com.rensabex.core.FxWaterRenderer;
import com.rensabex.core.Lines3d;
import com.rensabex.core.Mesh3d;
import com.rensabex.core.Mesh3dAnimator;
import com.rensabex.core.NativeObject;
import com.rensabex.core.NativeTime;
import com.rensabex.core.Object3d;
import com.rensabex.core.OctreeRenderer;
import com.rensabex.core.PostRenderer;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.RealWaterRenderer;
import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.rensabex.core.SkeletalAnimation;
import com.rensabex.core.WaterWorldRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the natives of com.rensabex.core (librensabex is not shipped), over EngineTable:
 * creators return non-zero handles; names, children, position, rotation, scale, visibility, flat
 * sizes, camera target and up, projection parameters and the engine clock are kept and read back.
 * Picks are answered from that state (see EngineTable), and a draw hands the touch controls their
 * waiting touches; drawing, textures and effects stay Robolectric's no-ops.
 */
public class EngineCoreShadows {

	@Implements(NativeObject.class)
	public static class NativeObjectShadow {
		@Implementation
		protected static long nHold(int nameOfPtr) {
			return EngineTable.handle(nameOfPtr);
		}
	}

	@Implements(NativeTime.class)
	public static class NativeTimeShadow {
		/** The engine clock follows the main looper's clock. */
		@Implementation
		protected static int msec() {
			return (int) (SystemClock.uptimeMillis() % 1024000L);
		}
	}

	@Implements(Object3d.class)
	public static class Object3dShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nSetName(int ptr, String name) {
			EngineTable.get(ptr).name = name;
		}

		@Implementation
		protected static String nGetName(int ptr) {
			return EngineTable.get(ptr).name;
		}

		@Implementation
		protected static void nSetVisible(int ptr, boolean v) {
			EngineTable.get(ptr).visible = v;
		}

		@Implementation
		protected static boolean nIsVisible(int ptr) {
			return EngineTable.get(ptr).visible;
		}

		@Implementation
		protected static void nSetRenderable(int ptr, boolean v) {
			EngineTable.get(ptr).renderable = v;
		}

		@Implementation
		protected static boolean nIsRenderable(int ptr) {
			return EngineTable.get(ptr).renderable;
		}

		@Implementation
		protected static void nTransformByParent(int ptr, boolean b) {
			EngineTable.get(ptr).byParent = b;
		}

		@Implementation
		protected static void nSetPickable(int ptr, boolean b) {
			EngineTable.get(ptr).pickable = b;
		}

		@Implementation
		protected static boolean nGetPickable(int ptr) {
			return EngineTable.get(ptr).pickable;
		}

		@Implementation
		protected static void nAddChild(int ptr, int child) {
			EngineTable.addChild(ptr, child);
		}

		@Implementation
		protected static void nRemove(int ptr) {
			EngineTable.remove(ptr);
		}

		@Implementation
		protected static void nRemoveChild(int ptr, int child) {
			EngineTable.removeChild(ptr, child);
		}

		@Implementation
		protected static void nRemoveAllChild(int ptr) {
			EngineTable.removeAllChildren(ptr);
		}

		@Implementation
		protected static int nChildsCount(int ptr) {
			return EngineTable.childCount(ptr);
		}

		@Implementation
		protected static long nGetChild(int ptr, int index) {
			return EngineTable.child(ptr, index);
		}

		@Implementation
		protected static void nSetPosition(int ptr, float x, float y, float z) {
			EngineTable.Node n = EngineTable.get(ptr);
			n.px = x;
			n.py = y;
			n.pz = z;
		}

		@Implementation
		protected static void nSetPositionX(int ptr, float x) {
			EngineTable.get(ptr).px = x;
		}

		@Implementation
		protected static void nSetPositionY(int ptr, float y) {
			EngineTable.get(ptr).py = y;
		}

		@Implementation
		protected static void nSetPositionZ(int ptr, float z) {
			EngineTable.get(ptr).pz = z;
		}

		@Implementation
		protected static float nGetPositionX(int ptr) {
			return EngineTable.get(ptr).px;
		}

		@Implementation
		protected static float nGetPositionY(int ptr) {
			return EngineTable.get(ptr).py;
		}

		@Implementation
		protected static float nGetPositionZ(int ptr) {
			return EngineTable.get(ptr).pz;
		}

		@Implementation
		protected static void nSetRotation(int ptr, float x, float y, float z) {
			EngineTable.Node n = EngineTable.get(ptr);
			n.rx = x;
			n.ry = y;
			n.rz = z;
		}

		@Implementation
		protected static void nSetRotationX(int ptr, float x) {
			EngineTable.get(ptr).rx = x;
		}

		@Implementation
		protected static void nSetRotationY(int ptr, float y) {
			EngineTable.get(ptr).ry = y;
		}

		@Implementation
		protected static void nSetRotationZ(int ptr, float z) {
			EngineTable.get(ptr).rz = z;
		}

		@Implementation
		protected static float nGetRotationX(int ptr) {
			return EngineTable.get(ptr).rx;
		}

		@Implementation
		protected static float nGetRotationY(int ptr) {
			return EngineTable.get(ptr).ry;
		}

		@Implementation
		protected static float nGetRotationZ(int ptr) {
			return EngineTable.get(ptr).rz;
		}

		@Implementation
		protected static void nSetScale(int ptr, float x, float y, float z) {
			EngineTable.Node n = EngineTable.get(ptr);
			n.sx = x;
			n.sy = y;
			n.sz = z;
		}

		@Implementation
		protected static void nSetScaleX(int ptr, float x) {
			EngineTable.get(ptr).sx = x;
		}

		@Implementation
		protected static void nSetScaleY(int ptr, float y) {
			EngineTable.get(ptr).sy = y;
		}

		@Implementation
		protected static void nSetScaleZ(int ptr, float z) {
			EngineTable.get(ptr).sz = z;
		}

		@Implementation
		protected static float nGetScaleX(int ptr) {
			return EngineTable.get(ptr).sx;
		}

		@Implementation
		protected static float nGetScaleY(int ptr) {
			return EngineTable.get(ptr).sy;
		}

		@Implementation
		protected static float nGetScaleZ(int ptr) {
			return EngineTable.get(ptr).sz;
		}
	}

	@Implements(Scene.class)
	public static class SceneShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		/** The loaded model is an empty mesh; the progress callback hears 1.0 before the load returns. */
		@Implementation
		protected static long nLoadRWZ(String path, int callback_id) {
			long ptr = EngineTable.create();
			EngineTable.get((int) ptr).mesh = true;
			if (callback_id != 0) {
				Scene.native_progress_callback(callback_id, 1.f);
			}
			return ptr;
		}

		@Implementation
		protected static long nFindIntersect(int ptr, float[] vector, float[] vector2, boolean ignore_2d) {
			return EngineTable.intersect(ptr, vector, vector2);
		}
	}

	@Implements(Camera.class)
	public static class CameraShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nSetTarget(int camera, float x, float y, float z) {
			EngineTable.Node n = EngineTable.get(camera);
			n.tx = x;
			n.ty = y;
			n.tz = z;
		}

		@Implementation
		protected static void nSetTargetX(int camera, float fX) {
			EngineTable.get(camera).tx = fX;
		}

		@Implementation
		protected static void nSetTargetY(int camera, float fY) {
			EngineTable.get(camera).ty = fY;
		}

		@Implementation
		protected static void nSetTargetZ(int camera, float fZ) {
			EngineTable.get(camera).tz = fZ;
		}

		@Implementation
		protected static float nGetTargetX(int camera) {
			return EngineTable.get(camera).tx;
		}

		@Implementation
		protected static float nGetTargetY(int camera) {
			return EngineTable.get(camera).ty;
		}

		@Implementation
		protected static float nGetTargetZ(int camera) {
			return EngineTable.get(camera).tz;
		}

		@Implementation
		protected static void nSetUp(int camera, float x, float y, float z) {
			EngineTable.Node n = EngineTable.get(camera);
			n.ux = x;
			n.uy = y;
			n.uz = z;
		}

		@Implementation
		protected static void nSetUpX(int camera, float fX) {
			EngineTable.get(camera).ux = fX;
		}

		@Implementation
		protected static void nSetUpY(int camera, float fY) {
			EngineTable.get(camera).uy = fY;
		}

		@Implementation
		protected static void nSetUpZ(int camera, float fZ) {
			EngineTable.get(camera).uz = fZ;
		}

		@Implementation
		protected static float nGetUpX(int camera) {
			return EngineTable.get(camera).ux;
		}

		@Implementation
		protected static float nGetUpY(int camera) {
			return EngineTable.get(camera).uy;
		}

		@Implementation
		protected static float nGetUpZ(int camera) {
			return EngineTable.get(camera).uz;
		}
	}

	@Implements(FlatObject.class)
	public static class FlatObjectShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nSetSize(int flatObject, float sizeX, float sizeY) {
			EngineTable.Node n = EngineTable.get(flatObject);
			n.width = sizeX;
			n.height = sizeY;
		}

		@Implementation
		protected static void nSetWidth(int flatObject, float width) {
			EngineTable.get(flatObject).width = width;
		}

		@Implementation
		protected static void nSetHeight(int flatObject, float height) {
			EngineTable.get(flatObject).height = height;
		}

		@Implementation
		protected static void nSetBasePoint(int flatObject, float x, float y) {
			EngineTable.Node n = EngineTable.get(flatObject);
			n.bx = x;
			n.by = y;
		}

		@Implementation
		protected static float nGetWidth(int flatObject) {
			return EngineTable.get(flatObject).width;
		}

		@Implementation
		protected static float nGetHeight(int flatObject) {
			return EngineTable.get(flatObject).height;
		}
	}

	@Implements(ProjectedVolume.class)
	public static class ProjectedVolumeShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nSetPrespectiveProjection(int ptr, float fovy, float znear, float zfar) {
			EngineTable.Node n = EngineTable.get(ptr);
			n.fovy = fovy;
			n.znear = znear;
			n.zfar = zfar;
		}

		@Implementation
		protected static void nSetPrespectiveProjection2(int ptr, float fovy, float aspect, float znear, float zfar) {
			nSetPrespectiveProjection(ptr, fovy, znear, zfar);
		}

		@Implementation
		protected static void nSetOrthographicProjection(int ptr, float width, float height, float znear, float zfar) {
			EngineTable.Node n = EngineTable.get(ptr);
			n.pwidth = width;
			n.pheight = height;
			n.znear = znear;
			n.zfar = zfar;
		}

		@Implementation
		protected static void nSetOrthographicProjectionH(int ptr, float width, float height, float depth) {
			EngineTable.Node n = EngineTable.get(ptr);
			n.pwidth = width;
			n.pheight = height;
		}

		@Implementation
		protected static float nGetFovy(int ptr) {
			return EngineTable.get(ptr).fovy;
		}

		@Implementation
		protected static float nGetWidth(int ptr) {
			return EngineTable.get(ptr).pwidth;
		}

		@Implementation
		protected static float nGetHeight(int ptr) {
			return EngineTable.get(ptr).pheight;
		}

		@Implementation
		protected static float nGetZnear(int ptr) {
			return EngineTable.get(ptr).znear;
		}

		@Implementation
		protected static float nGetZfar(int ptr) {
			return EngineTable.get(ptr).zfar;
		}
	}

	@Implements(Mesh3d.class)
	public static class Mesh3dShadow {
		@Implementation
		protected static long nCreate(String asset) {
			long ptr = EngineTable.create();
			EngineTable.get((int) ptr).mesh = true;
			return ptr;
		}

		/** Every mesh has one animator. */
		@Implementation
		protected static long nGetAnimator(int mesh) {
			return EngineTable.linked(mesh);
		}
	}

	@Implements(Mesh3dAnimator.class)
	public static class Mesh3dAnimatorShadow {
		@Implementation
		protected static void nSetKeys(int mesh3dAnimator, int start, int end, boolean repeat) {
			EngineTable.get(mesh3dAnimator).repeat = repeat;
		}

		@Implementation
		protected static void nSetKeys2(int mesh3dAnimator, int[] keys, int len, boolean repeat) {
			EngineTable.get(mesh3dAnimator).repeat = repeat;
		}

		@Implementation
		protected static void nAddKeys(int mesh3dAnimator, int[] keys, int len, boolean repeat) {
			EngineTable.get(mesh3dAnimator).repeat = repeat;
		}

		@Implementation
		protected static void nRepeatLastAnimation(int mesh3dAnimator, boolean repeat) {
			EngineTable.get(mesh3dAnimator).repeat = repeat;
		}

		@Implementation
		protected static boolean nIsRepeat(int mesh3dAnimator) {
			return EngineTable.get(mesh3dAnimator).repeat;
		}
	}

	@Implements(SkeletalAnimation.class)
	public static class SkeletalAnimationShadow {
		@Implementation
		protected static long nCreate(String path) {
			return EngineTable.create();
		}
	}

	@Implements(Rect2d.class)
	public static class Rect2dShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(Lines3d.class)
	public static class Lines3dShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(Border.class)
	public static class BorderShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(OctreeRenderer.class)
	public static class OctreeRendererShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nDraw(int ptr, int scene, int camera, int volume) {
			EngineTable.drawn(ptr, camera, volume);
			EngineTable.deliverTouches();
		}
	}

	@Implements(PostRenderer.class)
	public static class PostRendererShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(WaterWorldRenderer.class)
	public static class WaterWorldRendererShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static boolean nWaterPick(int nativePtr, float[] out, int mx, int my) {
			return EngineTable.waterPick(nativePtr, out, mx, my);
		}

		@Implementation
		protected static void nGetPickVector(int nativePtr, float[] o, float[] d, int mouseX, int mouseY) {
			EngineTable.pickVector(nativePtr, o, d, mouseX, mouseY);
		}
	}

	@Implements(FxWaterRenderer.class)
	public static class FxWaterRendererShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(RealWaterRenderer.class)
	public static class RealWaterRendererShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}
}
