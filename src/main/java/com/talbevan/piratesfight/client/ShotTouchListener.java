package com.talbevan.piratesfight.client;

import android.util.FloatMath;

import com.talbevan.aim.AimEvent;
import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.BattleControls;
import com.talbevan.piratesfight.client.gui.PointerInfo;

import java.util.List;

/**
 * Touch area that aims and fires the cannon and drives the on-screen joystick knob.
 */
class ShotTouchListener extends BattleControls {

	final Activity3D game;

	ShotTouchListener(final Activity3D activity3D, float relX, float relY,
			float relWidth, float relHeight, boolean visible, int order,
			Anchor anchor) {
		super(relX, relY, relWidth, relHeight, visible, order, anchor);
		game = activity3D;
	}

	@Override
	public boolean onSelect(PointerInfo pointer) {
		// The touch-down point becomes the aim origin. Later drags measure their distance from it.
		game.aimPoint.set(pointer.getRelX(), pointer.getRelY());
		game.battle.clearAim();

		game.sound.play(57);
		game.battle.getCannon().aim(game.aimPoint);

		// Aiming stays off until a drag moves farther than the threshold from this point.
		game.aiming = false;
		return true;
	}

	@Override
	public boolean onDeselect(PointerInfo pointer) {
		// Releasing while power charges resets the level to 0 instead of firing. Otherwise it
		// fires only if the cannon is ready, and the target is cleared either way.
		if (game.battle.power().isCharging()) {
			game.battle.power().setLevel(0.0f);
		} else {
			if (game.battle.getCannon().isReady()) {
				game.stopAiming();
				game.battle.resetAim();
				game.battle.events().dispatch(AimEvent.SHOT);
			}
			game.battle.getCannon().setTarget(null);
		}
		joystick.setPosition(0, 0);
		return true;
	}

	@Override
	public boolean onDrag(List<PointerInfo> pointers) {
		float x = pointers.get(0).getRelX();
		float y = pointers.get(0).getRelY();
		Vector2d v = new Vector2d(x, y);
		// The knob moves half the offset scaled by 0.8 and is capped at length 0.2. For example,
		// x=0.6 gives 0.24, which is capped to 0.2.
		Vector2d js = new Vector2d((x / 2) * 0.8f, (y / 2) * 0.8f);
		if (js.length() > 0.2f)
			js.normalize().scale(0.2f);
		joystick.setPosition(js.getX(), js.getY());

		float dx = x - game.aimPoint.x;
		float dy = y - game.aimPoint.y;
		float r2 = dx * dx + dy * dy;
		// 0.040000003f is 0.2f*0.2f, so this compares squared distance against a 0.2 radius. Once
		// set, aiming stays on until the next onSelect.
		if (r2 > 0.040000003f)
			game.aiming = true;
		if (game.aiming) {
			float l = (float) Math.sqrt(x * x + y * y);
			if (l > 1) {
				x = x / l;
				y = y / l;
			}

			float a = (float) Math.atan2(y, x);
			if (game.battle.power().isCharging()) {
				game.battle.power().setAngle(
						AngleMath.mirrorAngle(game.camera.convertAngle(a)));
				// Worked example: a distance of 0.54 gives a level of (0.54 - 0.04) / 0.5 = 1.0.
				// No clamping is done here.
				game.battle.power().setLevel((FloatMath.sqrt(r2) - 0.040000003f) / 0.5f);
			}
			// The aim vector uses the raw pointer position, not the unit-circle-clamped x and y.
			game.battle.getCannon().setAimVector(v);
			game.sound.play(58);
			game.battle.events().dispatch(AimEvent.USER_DEFINED_ANGLE);
		} else {
			if (game.battle.power().isCharging()) {
				game.battle.power().setLevel(0.0f);
			}
		}
		return true;
	}

	@Override
	public boolean onRelease(PointerInfo pointer) {
		// Release always dispatches SHOT, without checking whether the cannon is ready.
		game.battle.events().dispatch(AimEvent.SHOT);
		joystick.setPosition(0, 0);
		if (game.battle.power().isCharging()) {
			game.battle.power().setLevel(0.0f);
		}
		return true;
	}

	@Override
	public void onFire() {
		game.stopAiming();
		game.battle.resetAim();
		game.battle.events().dispatch(AimEvent.SHOT);
	}

	@Override
	public void onZoom() {
		// Zoom is ignored while locked. When zoomed it switches to level 2, or to 1 in mode 1.
		// When not zoomed it goes to 0. Either way any power charge is cancelled.
		if (!game.locked) {
			game.battle.getCannon().setAimMode(0);
			if (game.camera.isZoomed()) {
				game.camera.setZoom(
						game.mode != 1 ? 2 : 1, false);
			} else
				game.camera.setZoom(0, false);
			game.battle.power().cancel();
		}

	}
}
