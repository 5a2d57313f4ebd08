/*
 * A CoordinateMapper that leaves yaw and pitch unchanged, negates angles in invertAngle, mirrors
 * roll through AngleMath and inverts the Y of vectors. INSTANCE is one shared instance.
 */
package com.talbevan.b.camera;

import com.talbevan.physics.Vector3d;
import com.talbevan.physics.AngleMath;

public class IdentityMapper extends CoordinateMapper {

    public static final IdentityMapper INSTANCE = new IdentityMapper();

    @Override
    public float mapYaw(float v) {
        return v;
    }

    @Override
    public float invertAngle(float v) {
        return -v;
    }

    @Override
    public float mapPitch(float v) {
        return v;
    }

    @Override
    public float mapRoll(float v) {
        return AngleMath.mirrorAngle(v);
    }

    @Override
    public Vector3d mapVector(Vector3d v) {
        return v.invertY();
    }

    @Override
    public float scaleDistance(float v) {
        // Game distances, speeds and heights shrink by 0.05, so 100 units become 5;
        // unscaleDistance divides by 0.05, turning 5 back into 100.
        return v * 0.05f;
    }

    @Override
    public float scaleSpeed(float v) {
        return v * 0.05f;
    }

    @Override
    public float scaleHeight(float z) {
        return z * 0.05f;
    }

    @Override
    public float unscaleDistance(float v) {
        return v / 0.05f;
    }

    @Override
    public float getScale() {
        return 1;
    }
}
