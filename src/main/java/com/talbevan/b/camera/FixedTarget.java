/*
 * A Target2 that stays where it was built; getPosition returns the stored vector itself, so
 * changing that vector moves the target.
 */
package com.talbevan.b.camera;

import com.talbevan.physics.Vector3d;

public class FixedTarget implements Target2 {

    private Vector3d position = new Vector3d();
    private CameraController owner;

    public FixedTarget(CameraController ship, Vector3d pos) {
        owner = ship;
        position.set(pos);
    }

    @Override
    public Vector3d getPosition() {
        return position;
    }
}
