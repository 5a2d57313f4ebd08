/*
 * Advances a route until it ends, then lets the profile speed in state fall linearly to zero,
 * while measuring how far output moves per call. A new RouteInfo starts route advancing again.
 */
package com.talbevan.route;

import com.talbevan.physics.Vector3d;

public class RouteSpeedTracker extends RouteMoverBase {
    private Vector3d lastPosition = new Vector3d();
    private float speed2;
    private RouteInfo routeInfo3;
    private boolean restartPending;


    @Override
    public void advance(float dt, long time) {
        RouteInfo ri = routeInfo;
        lastPosition.set(output.pos);

        if (ri != routeInfo3) {
            routeInfo3 = ri;
            restartPending = true;
        }

        if (restartPending) {
            super.advance(dt, time, ri);
        } else {
            // route finished: let the velocity decay towards zero
            state.velocity = state.velocity - 0.0005f * dt * speed;
            state.velocity = state.velocity < 0 ? 0 : state.velocity;
        }

        if (dt > 0) {
            // Distance since the previous call over dt, times 1000: moving 2 units with dt 16
            // gives 125. Once the route has ended, output is not advanced, so this reads 0.
            speed2 = (lastPosition.distTo(output.pos) / dt) * 1000;
        }
    }

    public float getSpeed() {
        return speed2;
    }

    @Override
    protected void onRouteEnd(float dt, long time) {
        restartPending = false;
    }
}
