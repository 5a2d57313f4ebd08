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
 * Touch area that aims and fires the cannons, moves the crosshair as a joystick knob and steers the
 * artillery sight while it is open.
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
	public boolean accepts(PointerInfo pointer) {
		// The touch-down point becomes the aim origin. Later drags measure their distance from it.
		game.aimPoint.set(pointer.getRelX(), pointer.getRelY());
		game.playerShip.getShotSight().reset();

		game.actionTracker.markExecuted(57);
		game.playerShip.getTargetTracker().onPress(game.aimPoint);

		// Aiming stays off until a drag moves farther than the threshold from this point.
		game.aiming = false;
		return true;
	}

	@Override
	public boolean onSelect(PointerInfo pointer) {
		// Releasing while the artillery sight is open stops the sight instead of firing. Otherwise
		// it fires only if the aim is ready, and the locked target is cleared either way. The lift
		// ends the aim's drift.
		if (game.playerShip.getMagicState().isActive()) {
			game.playerShip.getMagicState().setSpeedFactor(0.0f);
		} else {
			if (game.playerShip.getTargetTracker().isReady()) {
				game.stopAiming();
				game.playerShip.fire();
				game.playerShip.getFireState().dispatch(AimEvent.SHOT);
			}
			game.playerShip.getTargetTracker().setSettings(null);
		}
		game.playerShip.getTargetTracker().onRelease(null);
		second.setPosition(0, 0);
		return true;
	}

	@Override
	public boolean acceptsAll(List<PointerInfo> pointers) {
		float x = pointers.get(0).getRelX();
		float y = pointers.get(0).getRelY();
		Vector2d v = new Vector2d(x, y);
		// The knob moves half the offset scaled by 0.8 and is capped at length 0.2. For example,
		// x=0.6 gives 0.24, which is capped to 0.2.
		Vector2d js = new Vector2d((x / 2) * 0.8f, (y / 2) * 0.8f);
		if (js.length() > 0.2f)
			js.normalize().scale(0.2f);
		second.setPosition(js.getX(), js.getY());

		float dx = x - game.aimPoint.x;
		float dy = y - game.aimPoint.y;
		float r2 = dx * dx + dy * dy;
		// 0.040000003f is 0.2f*0.2f, so this compares squared distance against a 0.2 radius. Once
		// set, aiming stays on until the next touch-down.
		if (r2 > 0.040000003f)
			game.aiming = true;
		if (game.aiming) {
			float l = (float) Math.sqrt(x * x + y * y);
			if (l > 1) {
				x = x / l;
				y = y / l;
			}

			float a = (float) Math.atan2(y, x);
			if (game.playerShip.getMagicState().isActive()) {
				game.playerShip.getMagicState().setAimAngle(
						AngleMath.mirrorAngle(game.cameraController.toWorldAngle(a)));
				// Worked example: a distance of 0.7 gives a speed factor of (0.7 - 0.2) / 0.5 =
				// 1.0. The sight clamps the factor to 0..1.
				game.playerShip.getMagicState().setSpeedFactor((FloatMath.sqrt(r2) - 0.2f) / 0.5f);
			}
			// The aim vector uses the raw pointer position, not the unit-circle-clamped x and y.
			game.playerShip.getTargetTracker().onDrag(v);
			game.actionTracker.markExecuted(58);
			game.playerShip.getFireState().dispatch(AimEvent.USER_DEFINED_ANGLE);
		} else {
			if (game.playerShip.getMagicState().isActive()) {
				game.playerShip.getMagicState().setSpeedFactor(0.0f);
			}
		}
		return true;
	}

	@Override
	public boolean onDeselect(PointerInfo pointer) {
		// A cancelled touch always dispatches SHOT, without checking whether the aim is ready.
		game.playerShip.getFireState().dispatch(AimEvent.SHOT);
		second.setPosition(0, 0);
		if (game.playerShip.getMagicState().isActive()) {
			game.playerShip.getMagicState().setSpeedFactor(0.0f);
		}
		return true;
	}

	@Override
	public void onFire() {
		game.stopAiming();
		game.playerShip.fire();
		game.playerShip.getFireState().dispatch(AimEvent.SHOT);
	}

	@Override
	public void onZoom() {
		// Zoom is ignored while the sight is locked. From the scope it returns to the chase view,
		// or to the aim view when sight 1 is selected; otherwise it goes to the scope. Either way
		// the artillery sight is closed.
		if (!game.sightLocked) {
			game.playerShip.getTargetTracker().select(0);
			if (game.cameraController.isScopeView()) {
				game.cameraController.setSlotEnabled(
						game.selectedSight != 1 ? 2 : 1, false);
			} else
				game.cameraController.setSlotEnabled(0, false);
			game.playerShip.getMagicState().deactivate();
		}

	}
}
