/*
 * Holds a camera orbit as three angles and a distance, and derives from them an offset vector and
 * an up vector. Setters clamp yaw and roll into their arcs and distance into its range, then mark
 * the vectors stale. getOffset or getUpVector then rebuilds both vectors on its next read. Both
 * return the internal instances, which the next rebuild overwrites.
 */
package com.talbevan.b.camera;

import com.talbevan.physics.Vector3d;
import com.talbevan.physics.AngleMath;

public class OrbitAngles {

    private static final Vector3d AXIS_X = new Vector3d(1, 0, 0);
    private static final Vector3d AXIS_Z = new Vector3d(0, 0, 1);

    private Vector3d offset = new Vector3d();
    private Vector3d up = new Vector3d();
    private float pitch;
    private float yaw;
    private float roll;
    private float distance;

    /**
     * Angle limits default to the full circle 0..2π and distance to 0..infinity; only the yaw and
     * distance limits have setters.
     */
    private float minPitch = 0;
    private float maxPitch = 6.2831855f;
    private float minYaw = 0;
    private float maxYaw = 6.2831855f;
    private float minRoll = 0;
    private float maxRoll = 6.2831855f;
    private float minDistance = 0;
    private float maxDistance = Float.POSITIVE_INFINITY;

    // true once the axes match the current angles; cleared by every setter
    private boolean dirty = false;

    public OrbitAngles(float pitchInRadians, float yawInRadians, float rollInRadians, float distance) {
        this.pitch = pitchInRadians;
        this.yaw = yawInRadians;
        this.roll = rollInRadians;
        this.distance = distance;
        // The constructor builds the vectors, but dirty stays false, so the first getter rebuilds
        // them once more.
        rebuildAxes();
    }

    public void addYaw(float f) {
        setYaw(yaw + f);
    }

    public void addRoll(float f) {
        setRoll(roll + f);
    }

    public void setYaw(float yaw) {
        this.yaw = AngleMath.nearestAngleInArc(yaw, minYaw, maxYaw);
        dirty = false;
    }

    public void setRoll(float roll) {
        this.roll = AngleMath.nearestAngleInArc(roll, minRoll, maxRoll);
        dirty = false;
    }

    public void setDistance(float f) {
        this.distance = AngleMath.clampValue(f, minDistance, maxDistance);
        dirty = false;
    }

    public void setYawLimits(float min, float max) {
        minYaw = AngleMath.normalizeAngle(min);
        maxYaw = AngleMath.normalizeAngle(max);
        // The current yaw goes through closestAngle against the new limits and then setYaw, which
        // puts it back inside the arc.
        setYaw(AngleMath.closestAngle(yaw, minYaw, maxYaw));
    }

    public void setDistanceLimits(float minDistance, float maxDistance) {
        this.minDistance = minDistance;
        // Only later setDistance calls see these limits; the current distance is not re-clamped.
        this.maxDistance = maxDistance;
    }

    private void rebuildAxes() {
        // offset is the X axis turned by pitch, yaw and roll in that order, then scaled by
        // distance; up is the Z axis turned the same way and left unscaled.
        offset.set(AXIS_X);
        offset.rotateX(pitch);
        offset.rotateY(yaw);
        offset.rotateZ(roll);
        offset.scale(distance);
        up.set(AXIS_Z);
        up.rotateX(pitch);
        up.rotateY(yaw);
        up.rotateZ(roll);
    }

    public Vector3d getOffset() {
        if (!dirty) {
            dirty = true;
            rebuildAxes();
        }
        return offset;
    }

    public Vector3d getUpVector() {
        if (!dirty) {
            dirty = true;
            rebuildAxes();
        }
        return up;
    }

    public float getYaw() {
        return yaw;
    }

    public float getRoll() {
        return roll;
    }

    public float getDistance() {
        return distance;
    }

    public float getMaxDistance() {
        return maxDistance;
    }
}
