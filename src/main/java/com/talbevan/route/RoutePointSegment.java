/*
 * Turns in place at center from heading startTime toward heading endTime at the mover's angular
 * velocity, while the position stays fixed. The duration is the angle span over angular velocity,
 * in place of the velocity-based default.
 */
package com.talbevan.route;

import com.talbevan.b.scene.PhysParameters;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class RoutePointSegment extends RouteSegment {
    private float startTime;
    private float endTime;
    private Vector2d center;

    public RoutePointSegment() {
    }

    public RoutePointSegment(Vector2d center, float startTime, float endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.center = center;
        length = Math.abs(endTime - startTime);
    }

    @Override
    public float getDuration(PhysParameters ps) {
        return length / ps.angularVelocity;
    }

    @Override
    public void apply(float time, PhysParameters ps) {
        if (endTime > startTime) {
            // Example: start 0, end 1.5 and angular velocity 0.5 give a duration of 3 s and a
            // heading of 1.0 at time 2.
            ps.angles.z = startTime + ps.angularVelocity * time;
        } else {
            // When end is below start, the heading decreases instead.
            ps.angles.z = startTime - ps.angularVelocity * time;
        }
        ps.pos.set(center);
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public Vector2d getCenter() {
        return center;
    }

    @Override
    public String toString() {
        return "RoutePointSegment{" +
                "center=" + center +
                "tt0=" + startTime +
                ", tt1=" + endTime +
                '}';
    }
}
