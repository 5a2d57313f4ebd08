/*
 * Contract for a camera that follows a Target2: callers set a target, call update2 each frame, and
 * adjust or read the orbit through the other methods.
 */
package com.talbevan.b.camera;

public interface CameraController {

    void rotateHorizontal(float f);

    void update2(long time, float ctx);

    void setTarget(Target2 target);

    void rotateVertical(float f);

    void updateAnchor(boolean b);

    float getDistance();

    void setPitch(float v);

    float getRoll();

    void setDistance(float distance);

    float toLocalAngle(float v);

    float toWorldAngle(float v);
}
