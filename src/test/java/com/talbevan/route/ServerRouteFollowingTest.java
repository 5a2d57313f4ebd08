package com.talbevan.route;

import static org.junit.Assert.assertEquals;

import com.talbevan.piratesfight.client.bean.game.RouteElement;
import com.talbevan.piratesfight.client.bean.game.RouteSerial;
import com.talbevan.piratesfight.client.bean.game.TimePoint;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A ship's route as the server sends it (RouteSerial with segments and time points) followed
 * through the smoothing RouteFollower a battle ship moves by.
 */
public class ServerRouteFollowingTest {

    private static TimePoint point(float time, float speed) {
        TimePoint p = new TimePoint();
        p.setTime(time);
        p.setSpeed(speed);
        return p;
    }

    /** East 100, then north 50, generated at t = 1000 ms, at a steady 10 units per second. */
    private static RouteSerial serverRoute() {
        RouteSerial serial = new RouteSerial();
        serial.setSize(2);
        serial.setGenerationTime(1000);
        serial.setElements(new ArrayList<RouteElement>(Arrays.asList(
                new RouteElement(new RouteLineSegment(new Vector2d(0, 0), new Vector2d(100, 0))),
                new RouteElement(new RouteLineSegment(new Vector2d(100, 0), new Vector2d(100, 50))))));
        List<TimePoint> points = new ArrayList<TimePoint>(Arrays.asList(point(100, 10), point(0, 10)));
        serial.setPoints(points);
        return serial;
    }

    @Test
    public void shipFollowsTheServerRouteToItsEnd() {
        RouteFollower follower = new RouteFollower();
        follower.setSpeed(10);
        follower.setRoute(serverRoute().getRoute());

        // steps of 50 ms, as the engine thread ticks; 6 s after generation the raw position is 50
        // along the first leg and the trail lags behind
        for (long t = 0; t <= 7000; t += 50) {
            follower.advance(50f, t);
        }
        float x = follower.getPosition().x;
        assertEquals(0, follower.getPosition().y, 1e-3f);
        assertEquals(true, x > 0 && x <= 60.001f);

        // long after the route ended the smoothed ship rests on its last point, facing north
        for (long t = 7050; t <= 60000; t += 50) {
            follower.advance(50f, t);
        }
        assertEquals(100, follower.getPosition().x, 1e-2f);
        assertEquals(50, follower.getPosition().y, 1e-2f);
        assertEquals((float) Math.PI / 2, follower.getHeading(), 1e-3f);
    }
}
