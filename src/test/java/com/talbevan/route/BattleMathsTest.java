/*
 * Fixes the expected figures, through JUnit assertions, of three maths pieces. The first is a
 * RouteMoverBase's position and heading along a two-leg route as wall time passes. The second is
 * ShadowAttenuation of the wind behind one rectangular island, and the third is AngleMath wrapping
 * of radians across 0 and 2π. Each test builds its own fixtures through the static helpers, so no
 * state is shared between tests. Within a mover test the advance calls run in rising time order,
 * and each asserts the state reached by that time.
 */
package com.talbevan.route;

import static org.junit.Assert.assertEquals;

import com.talbevan.physics.AngleMath;
import com.talbevan.physics.Vector3d;
import com.talbevan.physics.shadow.PolygonShape;
import com.talbevan.physics.shadow.ShadowAttenuation;
import com.talbevan.piratesfight.client.bean.game.TimePoint;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Maths the battle jobs rest on: a ship's place on its route over time, wind shadow behind
 * islands, and angle wrapping.
 */
public class BattleMathsTest {

    /**
     * A float copy of π, so heading and angle expectations compare float to float without a cast
     * at each use.
     */
    private static final float PI = (float) Math.PI;

    private static TimePoint point(float time, float speed) {
        TimePoint p = new TimePoint();
        p.setTime(time);
        p.setSpeed(speed);
        return p;
    }

    /** East 100, then north 50, generated at t = 1000 ms. */
    private static RouteMoverBase mover(TimePoint... points) {
        Route route = new Route(2);
        route.addSegment(new RouteLineSegment(new Vector2d(0, 0), new Vector2d(100, 0)));
        route.addSegment(new RouteLineSegment(new Vector2d(100, 0), new Vector2d(100, 50)));
        route.setGenerationTime(1000);
        route.setTimePoints(new ArrayList(Arrays.asList(points)));
        RouteMoverBase mover = new RouteMoverBase();
        mover.setSpeed(10);
        mover.setRoute(route);
        return mover;
    }

    /**
     * Position is held to 1e-3 and heading to 1e-4 radians; heading 0 is east along the first leg
     * and π/2 is north along the second.
     */
    private static void assertAt(RouteMoverBase mover, float x, float y, float heading) {
        assertEquals(x, mover.getPosition().x, 1e-3f);
        assertEquals(y, mover.getPosition().y, 1e-3f);
        assertEquals(heading, mover.getHeading(), 1e-4f);
    }

    @Test
    public void shipMovesAlongItsRouteOverTime() {
        RouteMoverBase mover = mover(point(100, 10), point(0, 10));

        // Route time counts from generation at 1000 ms at 10 units/s. At 500 ms the route has not
        // started, so the ship is at (0,0). At 6000 it is 5 s in, 50 units east. At 13000 it is 12
        // s in, 120 units: 100 east, then 20 north. At 60000 it is past the 150-unit route's end.
        mover.advance(0.05f, 500);
        assertAt(mover, 0, 0, 0);
        mover.advance(0.05f, 6000);
        assertAt(mover, 50, 0, 0);
        mover.advance(0.05f, 13000);
        assertAt(mover, 100, 20, PI / 2);
        mover.advance(0.05f, 60000);
        assertAt(mover, 100, 50, PI / 2);
    }

    @Test
    public void acceleratingShipCoversTheIntegratedDistance() {
        // speed rises from 0 to 20 over 10 s, then the profile ends
        RouteMoverBase mover = mover(point(10, 0), point(0, 20));

        // At 5 s into a linear ramp from 0 to 20 over 10 s, the speed is 10 and the distance is
        // ½·2·5² = 25. At 10 s the distance is ½·2·10² = 100, the end of the first leg, and after
        // the profile ends the ship stays there.
        mover.advance(0.05f, 6000);
        assertAt(mover, 25, 0, 0);
        assertEquals(10, mover.getVelocity(), 1e-4f);
        mover.advance(0.05f, 11000);
        assertAt(mover, 100, 0, 0);
        mover.advance(0.05f, 20000);
        assertAt(mover, 100, 0, 0);
    }

    /** Island 1000 deep across the wind, x from -2000 to -1000, counter-clockwise. */
    private static ShadowAttenuation windFromWest() {
        ShadowAttenuation wind = new ShadowAttenuation();
        wind.addOccluder(new PolygonShape(new ArrayList(Arrays.asList(
                new Vector2d(-2000, -500), new Vector2d(-1000, -500),
                new Vector2d(-1000, 500), new Vector2d(-2000, 500))), 1f));
        wind.setDirection(new Vector2d(1, 0));
        return wind;
    }

    @Test
    public void islandShadowsTheWindDownwindAndFadesWithDistance() {
        ShadowAttenuation wind = windFromWest();
        // Expected factors: inside is 1 − e⁻¹ ≈ 0.632 and behind is 1/(1 + inside) ≈ 0.613. That
        // is scaled by 1 + d/1000, where d is the distance past the island's downwind edge at x =
        // −1000, so 100 gives ×1.1 and 500 gives ×1.5.
        float inside = (float) (1 - Math.exp(-1));
        float behind = 1f / (1f + inside);

        // Upwind of the island, and beside its shadow (y 800 is beyond ±500), the wind is unshaded
        // at 1.
        assertEquals(1f, wind.attenuationAt(new Vector3d(-2500, 0, 0)), 1e-6f);
        assertEquals(1f, wind.attenuationAt(new Vector3d(-900, 800, 0)), 1e-6f);
        assertEquals(behind * 1.1f, wind.attenuationAt(new Vector3d(-900, 0, 0)), 1e-4f);
        assertEquals(behind * 1.5f, wind.attenuationAt(new Vector3d(-500, 0, 0)), 1e-4f);
        // At 1500 past the edge the scaled figure would be about 0.613 × 2.5 ≈ 1.53, yet the
        // expected value is 1.
        assertEquals(1f, wind.attenuationAt(new Vector3d(500, 0, 0)), 1e-6f);
    }

    @Test
    public void anglesWrapAroundTheFullTurn() {
        // The signed delta takes the short way across 0: from 0.1 to 2π − 0.1 it is −0.2, not 2π −
        // 0.2.
        assertEquals(-0.2f, AngleMath.angleDelta(0.1f, 2 * PI - 0.1f), 1e-5f);
        assertEquals(0.2f, AngleMath.angleDelta(2 * PI - 0.1f, 0.1f), 1e-5f);
        assertEquals(2 * PI - 1, AngleMath.normalizeAngle(-1), 1e-5f);
        // The arc from 5.5 to 0.8 wraps through 0, so 0.3 is inside it and 3 is outside.
        assertEquals(true, AngleMath.isAngleInRange(0.3f, 5.5f, 0.8f));
        assertEquals(false, AngleMath.isAngleInRange(3f, 5.5f, 0.8f));
        // outside an arc the nearer bound wins, also across 0
        assertEquals(1f, AngleMath.closestAngle(5.9f, 1f, 2f), 1e-6f);
        // 5.9 lies about 1.38 from 1 across 0 and about 2.38 from 2. 2π + 0.5 is expected to act
        // as 0.5, just before 1. 2.5 is 1.7 from 0.8 and 3.0 from 5.5. 4 is 1.5 from 5.5 and about
        // 3.08 from 0.8.
        assertEquals(1f, AngleMath.nearestAngleInArc(5.9f, 1f, 2f), 1e-6f);
        assertEquals(1f, AngleMath.nearestAngleInArc(2 * PI + 0.5f, 1f, 2f), 1e-6f);
        assertEquals(0.8f, AngleMath.nearestAngleInArc(2.5f, 5.5f, 0.8f), 1e-6f);
        assertEquals(5.5f, AngleMath.nearestAngleInArc(4f, 5.5f, 0.8f), 1e-6f);
    }
}
