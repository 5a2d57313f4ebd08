/*
 * Moves along a circular arc around center, where startTime and endTime are used as the start and
 * end angles in radians. length is the arc length, and AngleMath.sign of the sweep chooses the
 * direction of travel.
 */
package com.talbevan.route;

import android.util.FloatMath;

import com.talbevan.b.scene.PhysParameters;
import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class RouteCircleSegment extends RouteSegment {
    private Vector2d center;
    private float radius;
    private float startTime;
    /**
     * Transient and set only by the full constructor, so an instance made with the no-argument
     * constructor leaves it at 0.
     */
    private transient float angularSpeed;
    private float endTime;

    public RouteCircleSegment() {
    }

    public RouteCircleSegment(Vector2d center, float radius, float startTime, float endTime) {
        this.center = center;
        this.radius = radius;
        this.startTime = startTime;
        this.endTime = endTime;
        this.length = radius * Math.abs(endTime - startTime);
        this.angularSpeed = AngleMath.sign(endTime - startTime);
    }

    @Override
    public void apply(float time, PhysParameters ps) {
        // Arc distance divided by radius gives the swept angle: radius 10, velocity 5, time 2 and
        // a positive sweep give alpha = start + 1.
        float alpha = startTime + ps.velocity * time * angularSpeed / radius;
        // A quarter turn, signed by the sweep direction, turns the radial angle into the tangent
        // heading along the direction of travel.
        ps.angles.z = angularSpeed * 1.5707964f + alpha;
        ps.pos.set(FloatMath.cos(alpha) * radius, FloatMath.sin(alpha) * radius).add(center);
    }

    public Vector2d getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "RouteCircleSegment{" +
                "center=" + center +
                ", r=" + radius +
                ", tt0=" + startTime +
                '}';
    }
}
