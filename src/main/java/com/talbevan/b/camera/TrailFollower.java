/*
 * Produces a point that eases onto a target after a short move. setPath records the step's
 * direction and length and restarts the clock, setTarget sets the end point, and update advances
 * time and writes getResult.
 */
package com.talbevan.b.camera;

import com.talbevan.physics.Vector3d;

public class TrailFollower {

    public final float duration;
    public final float threshold;

    private Vector3d target = new Vector3d();
    private Vector3d direction = new Vector3d();
    private Vector3d result = new Vector3d();

    private float distance;
    private float elapsed;

    public TrailFollower(float duration, float threshold) {
        this.duration = duration;
        this.threshold = threshold;
    }

    public void setTarget(Vector3d bPosition) {
        target.set(bPosition);
    }

    public void setPath(Vector3d bPosition, Vector3d oldPos) {
        direction.set(bPosition).sub(oldPos);
        distance = direction.length();
        if (distance > 0) {
            direction.scale(1 / distance);
        }
        elapsed = 0;
    }

    public void update(float ctx) {
        elapsed += ctx;

        // Steps longer than threshold snap to the target. Shorter ones start offset by the full
        // step along direction and shrink linearly to zero over duration: step 4, duration 200 and
        // elapsed 50 leave an offset of 3.
        if (distance > threshold) {
            result.set(target);
        } else {
            float k = 1f - elapsed / duration;
            result.set(direction).scale(distance * Math.max(k, 0f)).add(target);
        }
    }

    public Vector3d getResult() {
        return result;
    }
}
