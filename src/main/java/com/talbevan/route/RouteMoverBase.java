/*
 * Drives a pose along a route over time. Each advance converts milliseconds since the route's
 * generation into seconds and asks the route for adjusted time from its speed profile. It adds
 * only the increase to the cursor's elapsed time and lets segments consume that time in order,
 * carrying leftovers to the next. state receives the profile's current speed; output receives the
 * nominal speed and the resulting pose. Subclasses hook in through onStep, onSegmentPassed and
 * onRouteEnd.
 */
package com.talbevan.route;

import com.talbevan.b.scene.PhysParameters;
import com.talbevan.physics.Vector3d;

public class RouteMoverBase {
    protected float speed;
    protected volatile RouteInfo routeInfo;
    protected PhysParameters state = new PhysParameters();
    protected PhysParameters output = new PhysParameters();

    protected void advance(float dt, long time) {
        advance(dt, time, routeInfo);
    }

    protected void advance(float dt, long time, RouteInfo ri) {
        if (ri == null) {
            return;
        }
        Route route = ri.route;

        // For example, 1500 ms after generation gives 1.5 s; times before generation are clamped
        // to 0.
        float deltaTime = (time - route.getGenerationTime()) * 0.001f; // ms to sec
        deltaTime = deltaTime < 0 ? 0 : deltaTime;
        float timeAdjustment = route.integrateTimePoints(deltaTime, speed, state);
        float delta = timeAdjustment - ri.prevAdjustedTime;
        // A smaller adjusted time than before is ignored, so the cursor never moves backwards.
        if (delta > 0) {
            ri.prevAdjustedTime = timeAdjustment;
            ri.elapsedTime += delta;
        }

        output.angularVelocity = route.getAngularVelocity();
        output.velocity = speed;
        float dt1;
        while ((dt1 = route.getSegment(ri.segmentIndex).consume(ri.elapsedTime, output)) != 0) {
            // On the last segment the leftover is not carried on; onRouteEnd is called instead.
            if (ri.segmentIndex >= route.getSegmentCount() - 1) {
                onRouteEnd(dt, time);
                break;
            }
            ri.segmentIndex++;

            ri.elapsedTime = dt1;
        }

        output.wrapYaw();
        onStep();

        if (ri.segmentIndex > 1) {
            onSegmentPassed();
        }
    }

    protected void onStep() {
    }

    protected void onSegmentPassed() {
    }

    protected void onRouteEnd(float dt, long time) {
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setRoute(Route route) {
        routeInfo = new RouteInfo(route);
    }

    public float getVelocity() {
        return state.velocity;
    }

    public Vector3d getPosition() {
        return output.pos;
    }

    public Vector3d getOrientation() {
        return output.angles;
    }

    public float getHeading() {
        return output.angles.z;
    }

    public void setHeight(float height) {
        output.pos.z = height;
    }
}
