/*
 * Keeps a renderer Camera following a Target2, placing it at an OrbitAngles offset from a smoothed
 * 2D copy of the target's position. update2 reads the target and moves smoothedPosition2d
 * exponentially toward it. It then derives position, lookAt and up and pushes all three to the
 * camera. updateAnchor snaps the smoothed point to the target instead, and updateVelocity with
 * applyBounce turns sideways motion into extra roll. update2, updateAnchor and setTarget share the
 * instance lock, so a target swap never lands in the middle of an update.
 */
package com.talbevan.b.camera;

import com.rensabex.core.Camera;
import com.talbevan.physics.Vector3d;
import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.Activity3D;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class ChaseCamera implements CameraController {

    protected Camera camera;
    protected OrbitAngles orbit;
    protected Target2 target;

    protected Vector3d lookAt = new Vector3d();
    protected Vector3d position = new Vector3d();
    protected Vector3d upVector = new Vector3d();

    protected Vector2d smoothedPosition2d = new Vector2d();
    protected Vector2d anchor;
    protected Vector2d scratch2d = new Vector2d();
    protected Vector2d screenPosition = new Vector2d();
    protected Vector2d velocity = new Vector2d();
    protected Vector2d delta = new Vector2d();

    protected boolean followBehind = true;
    protected Vector2d offset2d = new Vector2d();
    protected Vector2d direction2d = new Vector2d();
    protected float minHeight = 10;

    /**
     * Defaults to the shared Activity3D.transform, and setMapper replaces it; invertAngle decides
     * how the target's Y is flipped into the 2D frame.
     */
    protected CoordinateMapper mapper = Activity3D.transform;

    public ChaseCamera(Camera camera, float pitch, float yawInRadians, float distance) {
        this.camera = camera;
        // The orbit gets pitch 0, this constructor's pitch argument as its yaw, and yawInRadians
        // as its roll.
        orbit = new OrbitAngles(0, pitch, yawInRadians, distance);
    }

    public void setInverted(boolean b) {
        this.followBehind = b;
    }


    @Override
    public synchronized void update2(long time, float ctx) {
        if (target == null) return;

        // Move the smoothed position towards the target, at most 30 units per update.
        scratch2d.set(target.getPosition().getX(), mapper.invertAngle(target.getPosition().getY()));

        // The fraction 1 - e^(-ctx/100) grows with the elapsed ctx: ctx 16 closes about 0.15 of
        // the gap and ctx 100 about 0.63, so the catch-up per unit of time holds across frame
        // lengths.
        delta.set(scratch2d).sub(smoothedPosition2d).scale(1.0f - (float) Math.exp(-ctx / 100f));
        if (delta.length() > 30f) {
            delta.normalize().scale(30f);
        }

        smoothedPosition2d.add(delta);

        float h = target.getPosition().getZ();
        // In behind mode the camera looks at the smoothed point at target height and sits at
        // lookAt plus offset, never below minHeight; otherwise it sits on the target and looks
        // away along the negated offset.
        if (followBehind) {
            lookAt.set(smoothedPosition2d, h);
            position.set(lookAt).add(orbit.getOffset());
            if (position.z < minHeight) position.z = minHeight;

        } else {
            position.set(smoothedPosition2d, h);
            lookAt.set(position).sub(orbit.getOffset());

        }
        upVector.set(orbit.getUpVector());

        camera.setPosition(position.x, position.y, position.z);
        camera.setTarget(lookAt.x, lookAt.y, lookAt.z);
        camera.setUp(upVector.x, upVector.y, upVector.z);
    }

    protected void updateVelocity() {
        // The first call seeds the anchor at the current point, so the first velocity is zero.
        if (anchor == null) {
            anchor = new Vector2d(smoothedPosition2d);
        }
        // velocity is the previous anchor minus the current point, the reverse of the motion since
        // the last call: anchor (0,0) and point (3,4) give (-3,-4).
        velocity.set(anchor).sub(smoothedPosition2d);
        anchor.set(smoothedPosition2d);
    }


    protected void applyBounce() {
        screenPosition.set(position.x, position.y);

        offset2d.set(smoothedPosition2d).sub(screenPosition);

        direction2d.set(offset2d);
        // A zero distance skips the step, which avoids dividing by zero.
        float distToTarget = direction2d.length();
        if (distToTarget > 0) {
            direction2d.scale(1f / distToTarget);
            direction2d.normal();

            float sideVelocity = velocity.dot(direction2d);
            // Sideways speed divided by distance, times -2, is added as roll: side speed 1 at
            // distance 50 adds -0.04.
            float factor = sideVelocity / distToTarget * -2f;
            rotateHorizontal(factor);
        }
    }

    public void setMapper(CoordinateMapper gameMapper) {
        mapper = gameMapper;
    }

    @Override
    public void rotateHorizontal(float f) {
        // When not following behind the camera faces the other way, so both rotations flip sign.
        orbit.addRoll(followBehind ? f : -f);
    }

    @Override
    public void rotateVertical(float f) {
        orbit.addYaw(followBehind ? f : -f);
    }

    @Override
    public void setPitch(float yawInRadians) {
        // Despite the method's name, this sets the orbit's roll.
        orbit.setRoll(yawInRadians);
        Vector3d up = orbit.getUpVector();
    }

    public void setYaw(float yaw) {
        orbit.setYaw(yaw);
    }

    @Override
    public synchronized void updateAnchor(boolean b) {
        if (target == null) return;
        // Jumps straight to the target with no smoothing; with b true the anchor moves too, so the
        // next updateVelocity reports zero.
        smoothedPosition2d.set(target.getPosition().getX(), mapper.invertAngle(target.getPosition().getY()));
        if (b) {
            if (anchor == null) {
                anchor = new Vector2d(smoothedPosition2d);
            } else {
                anchor.set(smoothedPosition2d);
            }
        }
    }

    @Override
    public float getDistance() {
        return orbit.getDistance();
    }

    @Override
    public void setDistance(float distance) {
        orbit.setDistance(distance);
    }

    public void setHorizontalLimits(float horizontalMin, float horizontalMax) {
        orbit.setYawLimits(horizontalMin, horizontalMax);
    }

    public void setDistanceLimits(float minDistance, float maxDistance) {
        orbit.setDistanceLimits(minDistance, maxDistance);
    }

    @Override
    public float toLocalAngle(float v) {
        // toLocalAngle and toWorldAngle undo each other: they subtract or add a quarter turn plus
        // roll, then normalize. With roll 0, world π/2 becomes local 0.
        return AngleMath.normalizeAngle(v - (float) Math.PI / 2f - getRoll());
    }

    @Override
    public float getRoll() {
        return orbit.getRoll();
    }

    @Override
    public float toWorldAngle(float v) {
        return AngleMath.normalizeAngle(v + (float) Math.PI / 2f + getRoll());
    }

    @Override
    public synchronized void setTarget(Target2 target) {
        this.target = target;
    }

    public float getTargetDistance() {
        // Measures from the smoothed point to the target's X and negated Y directly, without the
        // mapper, and gives 0 when there is no target.
        return target == null ? 0 : smoothedPosition2d.getSqrDistTo(target.getPosition().getX(), -target.getPosition().getY());
    }
}
