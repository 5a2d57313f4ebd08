/*
 * Models a point that moves at constant velocity horizontally while falling under constant gravity
 * along z, with z(t) = z0 + vz·t − g·t²/2. timeToLand estimates when it reaches z = 0 or covers a
 * given ground distance, whichever comes first.
 */
package com.talbevan.geometry;

import com.talbevan.physics.MathUtils;
import com.talbevan.physics.Vector3d;

public class Projectile {
    private Vector3d upAxis = Vector3d.ORT_Z.clone();
    public Vector3d velocity = new Vector3d();
    public Vector3d position = new Vector3d();
    public float gravity;
    private Vector3d scratch = new Vector3d();

    public float getX(float time) {
        return velocity.x * time + position.x;
    }

    public float getY(float time) {
        return velocity.y * time + position.y;
    }

    public float getZ(float time) {
        return velocity.z * time - 0.5f * gravity * time * time + position.z;
    }

    public float timeToLand(float projectionLength) {
        // scratch is shared, so each of these lines overwrites it before use.
        float lateralSpeed = scratch.set(velocity).cross(upAxis).length();
        float climbSpeed = scratch.set(velocity).dot(upAxis);
        // Larger root of z(t) = 0: with vz 10, g 10 and z0 0, gt is 20 and t is 2.
        float gt = climbSpeed + MathUtils.squareRoot(climbSpeed * climbSpeed + 2 * gravity * position.z);
        float t = gt / gravity;
        return Math.min(t, projectionLength / lateralSpeed);
    }

    public void setVelocity(Vector3d velocity) {
        this.velocity.set(velocity);
    }

    public void setPosition(Vector3d pos) {
        position.set(pos);
    }

    public void setGravity(float gravity) {
        this.gravity = gravity;
    }
}
