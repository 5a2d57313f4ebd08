/*
 * Abstract conversion between game coordinates and the camera frame: angle mappings, vector
 * mapping, and scale factors for distance, speed and height, with unscaleDistance as the reverse
 * of scaleDistance.
 */
package com.talbevan.b.camera;

import com.talbevan.physics.Vector3d;

public abstract class CoordinateMapper {
    public abstract float getScale();

    public abstract float mapYaw(float v);

    public abstract Vector3d mapVector(Vector3d v);

    public abstract float invertAngle(float v);

    public abstract float mapPitch(float v);

    public abstract float mapRoll(float v);

    public abstract float scaleDistance(float v);

    public abstract float scaleSpeed(float v);

    public abstract float scaleHeight(float z);

    public abstract float unscaleDistance(float v);
}
