/*
 * Plain holder for velocity, angular velocity, position and Euler angles; wrapYaw() normalizes
 * only the Z angle.
 */
package com.talbevan.b.scene;

import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;

public class PhysParameters {
    public float velocity;
    public float angularVelocity;
    public Vector3d pos = new Vector3d();
    public Vector3d angles = new Vector3d();

    public void wrapYaw() {
        angles.z = AngleMath.normalizeAngle(angles.z);
    }

    @Override
    public String toString() {
        return "PhysParameters{" +
                "velocity=" + velocity +
                ", angularVelocity=" + angularVelocity +
                ", pos=" + pos +
                ", angles=" + angles +
                '}';
    }
}
