// Host stand-in for the natives of com.rensabex animation, effects, geometry, glfont, glsettings and input; see the class comment.
package com.talbevan.host;

import com.rensabex.animation.DirectAnimator;
import com.rensabex.animation.LiveAnimator;
import com.rensabex.effects.Effect;
import com.rensabex.effects.ParticlesEffect;
import com.rensabex.geometry.BVHT;
import com.rensabex.geometry.gobject;
import com.rensabex.glfont.TextObject;
import com.rensabex.glsettings.GLSettings;
import com.rensabex.input.ButtonControl;
import com.rensabex.input.FlatTouchControl;
import com.rensabex.input.Interface;
import com.rensabex.input.ScrollControl;
import com.rensabex.input.ScrollSurface;
import com.rensabex.input.TouchEventHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the natives of com.rensabex animation, effects, geometry, glfont, glsettings and
 * input (librensabex is not shipped), over EngineTable: creators return non-zero handles, GLSettings
 * keeps the viewport; the GUI's picks and the touch controls' fingers are answered from EngineTable's
 * state; collisions find nothing (Robolectric's no-op defaults).
 */
public class EngineExtraShadows {

	@Implements(DirectAnimator.class)
	public static class DirectAnimatorShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static long nCreate2(int framer) {
			return EngineTable.create();
		}
	}

	@Implements(LiveAnimator.class)
	public static class LiveAnimatorShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static long nCreate2(int framer) {
			return EngineTable.create();
		}
	}

	@Implements(Effect.class)
	public static class EffectShadow {
		@Implementation
		protected static long nCreate(int type) {
			return EngineTable.create();
		}
	}

	@Implements(ParticlesEffect.class)
	public static class ParticlesEffectShadow {
		/** The engine answers a bare pointer here. */
		@Implementation
		protected static int nCreate(String name) {
			return (int) EngineTable.create();
		}
	}

	@Implements(BVHT.class)
	public static class BVHTShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(gobject.class)
	public static class GobjectShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		/** Each gobject has one tree. */
		@Implementation
		protected static long nGetTree(long ptr) {
			return EngineTable.linked((int) ptr);
		}
	}

	@Implements(TextObject.class)
	public static class TextObjectShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(GLSettings.class)
	public static class GLSettingsShadow {
		@Implementation
		protected static void setViewportResolution(int x, int y) {
			EngineTable.setViewport(x, y);
		}

		@Implementation
		protected static float getGLWidth() {
			return EngineTable.glWidth();
		}

		@Implementation
		protected static float getGLHeight() {
			return EngineTable.glHeight();
		}
	}

	@Implements(ButtonControl.class)
	public static class ButtonControlShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}

		@Implementation
		protected static void nSetCallback(int ptr, TouchEventHandler callback) {
			EngineTable.get(ptr).handler = callback;
		}

		@Implementation
		protected static void nAllowOtherMoveEvent(int ptr, boolean allow) {
			EngineTable.get(ptr).otherMoves = allow;
		}
	}

	@Implements(FlatTouchControl.class)
	public static class FlatTouchControlShadow {
		@Implementation
		protected static void nSetTarget(int ptr, int targetPtr) {
			EngineTable.get(ptr).target = targetPtr;
		}
	}

	@Implements(Interface.class)
	public static class InterfaceShadow {
		@Implementation
		protected static long nCreate(int ppv, int pcam) {
			return EngineTable.create();
		}

		@Implementation
		protected static long nGetPicked(int piface, int pobj, float x_view, float y_view, float[] local) {
			return EngineTable.picked(pobj, x_view, y_view, local);
		}

		@Implementation
		protected static void nGetObjectLocalCoords(int ptr, int obj_ptr, float x_curr, float y_curr, float[] local) {
			EngineTable.localCoords(ptr, obj_ptr, x_curr, y_curr, local);
		}

		@Implementation
		protected static boolean nTouchOp(int ptr, int op, int pointerId, float x_curr, float y_curr) {
			return EngineTable.touchOp(ptr, op, pointerId, x_curr, y_curr);
		}

		@Implementation
		protected static void nAddControl(int ptr, int control_ptr) {
			EngineTable.get(ptr).controls.add(EngineTable.get(control_ptr));
		}
	}

	@Implements(ScrollControl.class)
	public static class ScrollControlShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}

	@Implements(ScrollSurface.class)
	public static class ScrollSurfaceShadow {
		@Implementation
		protected static long nCreate() {
			return EngineTable.create();
		}
	}
}
