/*
 * Cursor into a route: the current segment index, the time spent in it, and the last adjusted time
 * integrated from the route, so only its increase is added each step.
 */
package com.talbevan.route;

public class RouteInfo {
    public Route route;
    public int segmentIndex;
    public float elapsedTime;
    public float prevAdjustedTime;

    public RouteInfo(Route route) {
        this.route = route;
    }

    public void reset() {
        segmentIndex = 0;
        elapsedTime = 0;
        prevAdjustedTime = 0;
    }

    @Override
    public String toString() {
        return "RouteInfo{" +
                "route=" + route +
                ", currentRouteSegment=" + segmentIndex +
                ", elapsedTime=" + elapsedTime +
                ", prevAdjustedTime=" + prevAdjustedTime +
                '}';
    }
}
