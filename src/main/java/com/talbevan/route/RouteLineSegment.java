/*
 * Moves along a straight line from start toward end at the mover's velocity, keeping one fixed
 * heading. direction, angle and length are derived only in setEnd, which needs start set first.
 */
package com.talbevan.route;

import com.talbevan.b.scene.PhysParameters;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public class RouteLineSegment extends RouteSegment {
    private Vector2d start;
    private Vector2d end;

    private transient float angle;
    private transient Vector2d direction;

    public RouteLineSegment() {
    }

    public RouteLineSegment(Vector2d pos1, Vector2d pos2) {
        this.start = pos1;
        setEnd(pos2);
    }

    @Override
    public void apply(float time, PhysParameters ps) {
        // Distance is velocity times time, e.g. velocity 3 for 2 s puts the position 6 units from
        // start along direction.
        float distance = ps.velocity * time;
        ps.pos.set(direction).scaleXY(distance).add(start);
        ps.angles.z = angle;
    }

    public Vector2d getStart() {
        return start;
    }

    public Vector2d getEnd() {
        return end;
    }

    public void setEnd(Vector2d end) {
        this.end = end;
        direction = new Vector2d(end);
        direction.sub(start);
        direction.normalize();
        angle = direction.getAngle();

        length = start.getDistTo(end);
    }

    @Override
    public String toString() {
        return "RouteLineSegment{" +
                "start=" + start +
                ", dir=" + direction +
                ", angle=" + angle +
                '}';
    }
}
