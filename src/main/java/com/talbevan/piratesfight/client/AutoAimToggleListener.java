/*
 * Toggle button that switches automatic aiming and brings the aim arrow back in line with the ship
 * when aiming turns on.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.ToggleButton;

class AutoAimToggleListener extends ToggleButton {

    final Activity3D activity;

    AutoAimToggleListener(Activity3D activity, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor, String offImageName,
            String onImageName) {
        super(x, y, width, height, depthReversed, layer, anchor, offImageName, onImageName);
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean newState) {
        // Turning the toggle off keeps aiming only while a touch aim is in progress.
        if (!newState)
            activity.aiming = activity.touchAiming;
        else activity.aiming = true;

        if (!activity.aiming)
            activity.resetAim(300);
        else {
            activity.aimAngle = activity.cameraController.toLocalAngle(activity.playerShip.getHeading());
            // Worked example: a local angle of PI/2 becomes 90 degrees, so the arrow rotation is
            // -90 + 90 = 0.
            activity.aimArrow.setRotation(-90 + AngleMath.radToDeg(activity.aimAngle));
            activity.aimHeading = activity.playerShip.getHeading();
        }
    }

}
