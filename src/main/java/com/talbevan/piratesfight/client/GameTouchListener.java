package com.talbevan.piratesfight.client;

import android.util.FloatMath;

import com.talbevan.aim.AimEvent;
import com.talbevan.aim.AimOffset;
import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.SightOverlay;

import java.util.List;

/**
 * Touch area for aiming. A short tap fires, and a drag past the threshold aims manually or, while
 * the artillery sight is open, steers the sight.
 */
class GameTouchListener extends SightOverlay {
    private final Activity3D activity;

    GameTouchListener(Activity3D activity, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(x, y, width, height, depthReversed, layer, anchor);
        this.activity = activity;
    }

    @Override
    public boolean accepts(PointerInfo event) {
        // A new touch records its start point and clears aimDragged, so drag state never carries
        // over between touches. Returning true claims the pointer.
        activity.touchStart.set(event.getRelX(), event.getRelY());
        activity.playerShip.getShotSight().reset();
        activity.actionTracker.markExecuted(57);
        activity.playerShip.getTargetTracker().onPress(activity.touchStart);
        activity.aimDragged = false;

        return true;
    }

    @Override
    public boolean onSelect(PointerInfo event) {
        if (activity.playerShip.getMagicState().isActive()) {
            activity.playerShip.getMagicState().setSpeedFactor(0.0F);
        } else {
            // With the artillery sight open, releasing only stops the sight and never fires.
            // Otherwise it fires after a tap, or after a drag while the aim is ready.
            if (!activity.aimDragged || activity.playerShip.getTargetTracker().isReady()) {
                activity.stopAiming();
                activity.playerShip.fire();
                activity.playerShip.getFireState().dispatch(AimEvent.SHOT);
            }
            activity.playerShip.getTargetTracker().setSettings(null);
        }
        // The sight offset always returns to centre on release.
        AimOffset.set(0.0F, 0.0F);
        return true;
    }

    @Override
    public boolean acceptsAll(List events) {
        // Only the first pointer is read, so events must not be empty.
        float relX = ((PointerInfo) events.get(0)).getRelX();
        float relY = ((PointerInfo) events.get(0)).getRelY();

        Vector2d originPos = new Vector2d(relX, relY);

        // Sight offset follows the pointer, limited to a length of 0.2
        final float alpha = 0.8f;
        // The offset is 0.4 times the pointer position, capped at length 0.2. For example, (0.3,
        // 0.4) gives (0.12, 0.16), which is exactly 0.2. (1, 0) gives 0.4, which is scaled down to
        // 0.2.
        Vector2d shipPos = new Vector2d(relX / 2.0F * alpha, relY / 2.0F * alpha);
        if (shipPos.length() > 0.2f) {
            shipPos.normalize().scale(0.2f);
        }
        AimOffset.set(shipPos.getX(), shipPos.getY());

        // Moving about 0.2 away from the touch start switches to manual aiming
        float dist2 = (relX - activity.touchStart.x) * (relX - activity.touchStart.x) +
                (relY - activity.touchStart.y) * (relY - activity.touchStart.y);
        // The squared distance is compared with 0.04, which means a distance of 0.2. Once set,
        // aimDragged stays true until the next accepts.
        if (dist2 > 0.040000003F) {
            activity.aimDragged = true;
        }

        if (activity.aimDragged) {
            float dirLen = (float) Math.sqrt(relX * relX + relY * relY);
            if (dirLen > 1.0F) {
                relX /= dirLen;
                relY /= dirLen;
            }
            // atan2 uses the position relative to the area, not relative to touchStart.
            float angle = (float) Math.atan2(relY, relX);
            if (activity.playerShip.getMagicState().isActive()) {
                activity.playerShip.getMagicState().setAimAngle(AngleMath.mirrorAngle(activity.cameraController.toWorldAngle(angle)));
                // The sight's speed factor is the drag distance minus 0.2, divided by 0.5. A drag
                // of 0.3 gives 0.2.
                activity.playerShip.getMagicState().setSpeedFactor((FloatMath.sqrt(dist2) - 0.2F) / 0.5F);
            }
            // originPos is taken before the length limit, so the aim gets the raw pointer
            // position.
            activity.playerShip.getTargetTracker().onDrag(originPos);
            activity.actionTracker.markExecuted(58);
            activity.playerShip.getFireState().dispatch(AimEvent.USER_DEFINED_ANGLE);
        } else if (activity.playerShip.getMagicState().isActive()) {
            activity.playerShip.getMagicState().setSpeedFactor(0.0F);
        }

        return true;
    }

    @Override
    public boolean onDeselect(PointerInfo event) {
        // Only the aim state machine is told SHOT. playerShip.fire is not called here.
        activity.playerShip.getFireState().dispatch(AimEvent.SHOT);
        AimOffset.set(0.0F, 0.0F);
        if (activity.playerShip.getMagicState().isActive()) {
            activity.playerShip.getMagicState().setSpeedFactor(0.0F);
        }
        return true;
    }
}
