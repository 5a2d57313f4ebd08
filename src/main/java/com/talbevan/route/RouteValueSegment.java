/*
 * Changes only the heading, from startValue toward endValue at the mover's angular velocity, and
 * leaves the position as it is. length is the absolute span, so the duration is span over angular
 * velocity: a span of 2 at 0.5 takes 4 s.
 */
package com.talbevan.route;

import com.talbevan.b.scene.PhysParameters;

public class RouteValueSegment extends RouteSegment {
    private float startValue;
    private float endValue;

    public RouteValueSegment() {
    }

    public RouteValueSegment(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        length = Math.abs(endValue - startValue);
    }

    @Override
    public float getDuration(PhysParameters ps) {
        return length / ps.angularVelocity;
    }

    @Override
    public void apply(float time, PhysParameters ps) {
        if (endValue > startValue) {
            ps.angles.z = startValue + ps.angularVelocity * time;
        } else {
            ps.angles.z = startValue - ps.angularVelocity * time;
        }
    }

    public float getStartValue() {
        return startValue;
    }

    public float getEndValue() {
        return endValue;
    }
}
