package com.talbevan.route;

import com.talbevan.b.scene.PhysParameters;

public abstract class RouteSegment {
    protected float length;

    protected void applyWhole(float time, PhysParameters ps) {
        apply(time, ps);
    }

    public abstract void apply(float time, PhysParameters ps);

    // applies the segment and returns the time left over after it, or 0 if the segment is not finished
    public final float consume(float timeLeft, PhysParameters ps) {
        // length 10 at velocity 2 lasts 5. With timeLeft 7 it returns 2, while exactly 5 returns 0
        // and the segment stays current.
        float duration = getDuration(ps);
        if (timeLeft > duration) {
            applyWhole(duration, ps);
            return timeLeft - duration;
        } else {
            apply(timeLeft, ps);
            return 0;
        }
    }

    /**
     * A zero velocity gives an infinite duration, so the segment never completes.
     */
    public float getDuration(PhysParameters ps) {
        return length / ps.velocity;
    }

    public float getLength() {
        return length;
    }
}
