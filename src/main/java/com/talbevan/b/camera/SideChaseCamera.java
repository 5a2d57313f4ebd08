/*
 * A ChaseCamera variant whose update2 skips smoothing. Each update it puts the smoothed point
 * straight onto the target's X and negated Y, ignoring the mapper, then places the camera the way
 * the parent does. Its minimum camera height is a fixed 10 rather than the minHeight field.
 */
package com.talbevan.b.camera;

import com.rensabex.core.Camera;

public class SideChaseCamera extends ChaseCamera {
    public SideChaseCamera(Camera camera, float pitch, float yawInRadians, float distance) {
        super(camera, pitch, yawInRadians, distance);
    }

    @Override
    public synchronized void update2(long time, float ctx) {
        if (target == null) return;

        smoothedPosition2d.set(target.getPosition().getX(), - target.getPosition().getY());

        float h = target.getPosition().getZ();
        if (followBehind) {
            lookAt.set(smoothedPosition2d, h);
            position.set(lookAt).add(orbit.getOffset());
            if (position.z < 10) position.z = 10;

        } else {
            position.set(smoothedPosition2d, h);
            lookAt.set(position).sub(orbit.getOffset());

        }
        upVector.set(orbit.getUpVector());

        camera.setPosition(position.x, position.y, position.z);
        camera.setTarget(lookAt.x, lookAt.y, lookAt.z);
        camera.setUp(upVector.x, upVector.y, upVector.z);
    }

}
