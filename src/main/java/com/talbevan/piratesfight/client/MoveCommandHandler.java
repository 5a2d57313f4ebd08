/*
 * Touch area that turns finger input into ship aiming. Touch-down starts touch aiming at the
 * pointer, moves keep aiming at the first pointer, and release restores the arrow to the ship
 * heading and applies the aim. Every step is skipped, and the touch refused, while the activity's
 * inputBlocked flag is set.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

import java.util.List;

class MoveCommandHandler extends TouchableContainer {

    final Activity3D activity;

    MoveCommandHandler(Activity3D activity,
            float x, float y, float width, float height,
            boolean enabled,
            int priority,
            Anchor anchor) {
        super(x, y, width, height, enabled, priority, anchor);
        this.activity = activity;
    }

    @Override
    public boolean accepts(PointerInfo info) {
        boolean b = true;
        if (!activity.inputBlocked) {
            // Clearing aimAngle and setting both flags before aimAt makes each new touch start its
            // aim from scratch.
            activity.aimAngle = 0.0f;
            activity.touchAiming = true;
            activity.aiming = true;
            activity.aimAt(info.getRelX(), info.getRelY(), 3000, false);
            activity.actionTracker.markExecuted(55);
        } else b = false;
        return b;
    }

    @Override
    public boolean acceptsAll(List pointers) {
        boolean b = true;
        if (!activity.inputBlocked) {
            // With several pointers only the first one steers the aim.
            activity.aimAt(((PointerInfo) pointers.get(0)).getRelX(), ((PointerInfo) pointers.get(0)).getRelY(), 3000, false);
        } else b = false;
        return b;
    }

    @Override
    public boolean onSelect(PointerInfo p) {
        boolean b = false;
        if (!activity.inputBlocked) {
            // Auto-aim from the toggle survives release only when SpringConstants.constValue is 0;
            // otherwise aiming always ends here.
            activity.aiming = SpringConstants.constValue == 0 ? activity.aimToggle.isChecked() : false;
            activity.touchAiming = false;
            if (!activity.aiming)
                activity.resetAim(300);
            activity.aimAngle = activity.cameraController.toLocalAngle(activity.playerShip.getHeading());
            // the arrow picture points up, hence the 90 degree offset
            activity.aimArrow.setRotation(-90 + AngleMath.radToDeg(activity.aimAngle));
            activity.aimHeading = activity.playerShip.getHeading();
            activity.applyAim();
            b = true;
        }
        return b;

    }

    @Override
    public boolean onDeselect(PointerInfo info) {
        // Deselection ends the touch the same way as selection, so both paths restore and apply
        // the aim.
        return onSelect(info);
    }

}
