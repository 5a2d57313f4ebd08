/*
 * Holds a fixed-capacity, ordered array of route segments plus a speed profile given as time
 * points. Movers read segments by index and call integrateTimePoints. That call turns seconds
 * since generation into distance along the profile divided by nominal speed, which they then feed
 * to the segments as time. length is summed from the segments only in setSegments.
 */
package com.talbevan.route;

import com.talbevan.b.scene.PhysParameters;
import com.talbevan.physics.AngleMath;
import com.talbevan.piratesfight.client.bean.game.TimePoint;

import java.util.List;

public class Route {
    private float angularVelocity; // in radians
    private int segmentCount;

    private int type;
    private RouteSegment[] segments;
    private long routeId;
    private long generationTime;
    private transient float length;

    /**
     * Raw list of TimePoint; each entry's time is the duration of the interval that starts at it,
     * and its speed is the speed at that interval's start.
     */
    private List timePoints;

    public Route(int segmentCount) {
        setSegments(new RouteSegment[segmentCount]);
        // The array is sized to capacity but the count starts at 0 so addSegment fills it in
        // order. Every slot is null here, so length stays 0.
        this.segmentCount = 0;
    }

    public Route() {
    }

    private void setSegments(RouteSegment[] segments) {
        this.segments = segments;
        this.segmentCount = segments.length;
        this.length = 0;
        for (int i = 0; i < segments.length; i++) {
            RouteSegment segment = segments[i];
            if (segment != null) {
                length += segment.getLength();
            }
        }
    }

    public RouteSegment getSegment(int segment) {
        return segments[segment];
    }

    public void addSegment(RouteSegment segment) {
        // Appends at the next free slot; past the capacity given to the constructor this throws
        // ArrayIndexOutOfBoundsException.
        segments[segmentCount++] = segment;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public long getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(long generationTime) {
        this.generationTime = generationTime;
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    public float integrateTimePoints(float time, float divider, PhysParameters ps) {
        if (timePoints == null) {
            return 0;
        }
        TimePoint prev = (TimePoint) timePoints.get(0);
        float res = 0;
        for (int i = 1, timePointsSize = timePoints.size(); i < timePointsSize; i++) {
            // Stops once the requested time is spent; time beyond the last point is not counted.
            if (time <= 0) {
                break;
            }

            TimePoint timePoint = (TimePoint) timePoints.get(i);
            float dV = minOf(prev.getTime(), time);
            float tg = (timePoint.getSpeed() - prev.getSpeed()) / prev.getTime();
            // Leaves ps.velocity at the speed reached at the end of the covered part, which movers
            // report through getVelocity.
            ps.velocity = prev.getSpeed() + tg * dV;


            // Area under a linearly changing speed. With prev speed 2, interval 4, next speed 6
            // and 2 s left, tg is 1, velocity becomes 4 and the distance is (1·2·0.5+2)·2 = 6.
            res += segmentDistance(dV, prev.getSpeed(), tg);
            time -= dV;
            prev = timePoint;
        }
        // Dividing by the nominal speed turns distance into time at that speed; the distance 6 at
        // speed 3 gives 2.
        return res / divider;
    }

    private float segmentDistance(float dV, float v0, float tg) {
        return (tg * dV * 0.5f + v0) * dV;
    }

    private float minOf(float m0, float r) {
        return m0 > r ? r : m0;
    }

    public void setTimePoints(List timePoints) {
        this.timePoints = timePoints;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Rote {");
        for (int i = 0, segmentsLength = segmentCount; i < segmentsLength; i++) {
            RouteSegment segment = segments[i];
            sb.append(segment);
            if (i < segmentCount - 1) {
                sb.append(',');
            }
        }
        sb.append("}");
        sb.append(" length = ").append(length);
        sb.append(", tp = ").append(timePoints);
        sb.append(", generationTime = ").append(generationTime);
        sb.append(", angularVelocity = ").append(AngleMath.radToDeg(angularVelocity));

        return sb.toString();
    }
}
