/*
 * Follows a route like RouteMoverBase but reports a smoothed position through a TrailFollower and
 * a smoothed heading through a SmoothValue. When a different RouteInfo shows up after the first
 * call, it evaluates the new route at the previous time. It then starts the trail from the current
 * smoothed point to that pose and resets the route cursor.
 */
package com.talbevan.route;

import com.talbevan.b.camera.SmoothValue;
import com.talbevan.b.camera.TrailFollower;
import com.talbevan.physics.Vector3d;

public class RouteFollower extends RouteMoverBase {
    private long lastTime = -1;
    private RouteInfo routeInfo2;
    private TrailFollower trailFollower = new TrailFollower(1000f, 300f);
    private SmoothValue damper = new SmoothValue(-0.005f);

    @Override
    public void advance(float dt, long time) {
        RouteInfo ri = routeInfo;

        // routeInfo2 is not set on the very first call, so this branch also runs once on the
        // second call.
        if (ri != routeInfo2 && hasStarted()) {
            routeInfo2 = ri;
            super.advance(0, lastTime, ri);
            trailFollower.setPath(trailFollower.getResult(), output.pos);
            ri.reset();
        }

        super.advance(dt, time, ri);
        trailFollower.setTarget(output.pos);
        trailFollower.update(dt);
        damper.setTarget(output.angles.z);
        damper.update(dt);
        lastTime = time;
    }

    @Override
    public Vector3d getPosition() {
        return trailFollower.getResult();
    }

    @Override
    public float getHeading() {
        return damper.getValue();
    }

    public void syncDamper() {
        damper.setValue(output.angles.z);
    }

    private boolean hasStarted() {
        return lastTime != -1;
    }
}
