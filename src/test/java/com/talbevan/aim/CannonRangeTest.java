/*
 * Places test points around the player ship with polar, taken from its position and heading, and
 * asks canHitPoint about each. The right-board cannon gets its arc and range by hand. Each point
 * either passes or fails in one way.
 */
package com.talbevan.aim;

import static org.junit.Assert.assertEquals;

import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.BattleStage;
import com.talbevan.piratesfight.client.bean.game.CannonType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A cannon's range check on its ship: a point is hit only inside the mount's firing arc
 * and within range.
 */
@RunWith(RobolectricTestRunner.class)
public class CannonRangeTest {

    @Test
    public void onlyPointsInsideTheArcAndRangeCanBeHit() {
        BattleShip ship = new BattleStage().player;
        // right-hand board: mounted at -90 degrees, 60 degrees wide, 300 long
        Cannon cannon = new Cannon(1, null, CannonType.BOARD_R);
        cannon.setOwner(ship);
        // The points below are laid out from the ship's heading, so this mount angle counts from
        // the heading.
        cannon.setAngle2((float) -Math.PI / 2);
        cannon.setAngleBand((float) Math.PI / 3);
        cannon.setRange(300);
        Vector3d at = ship.getPosition();
        float heading = ship.getHeading();

        Vector3d abeam = polar(at, heading - (float) Math.PI / 2, 250);
        // The offsets 0.5 and 0.55 radians straddle π/6, about 0.524, which is half of the π/3
        // band on either side of the mount angle.
        Vector3d nearEdge = polar(at, heading - (float) Math.PI / 2 + 0.5f, 250);
        Vector3d pastEdge = polar(at, heading - (float) Math.PI / 2 + 0.55f, 250);
        // 310 is dead abeam but past the range of 300; the point at 100 on the opposite side is in
        // range but outside the arc.
        Vector3d tooFar = polar(at, heading - (float) Math.PI / 2, 310);
        Vector3d otherBoard = polar(at, heading + (float) Math.PI / 2, 100);

        assertEquals(true, cannon.canHitPoint(abeam));
        assertEquals(true, cannon.canHitPoint(nearEdge));
        assertEquals(false, cannon.canHitPoint(pastEdge));
        assertEquals(false, cannon.canHitPoint(tooFar));
        assertEquals(false, cannon.canHitPoint(otherBoard));
    }

    /**
     * Gives a point on the water plane, z 0, whatever the height of from.
     */
    private static Vector3d polar(Vector3d from, float angle, float distance) {
        return new Vector3d(from.x + (float) Math.cos(angle) * distance, from.y + (float) Math.sin(angle) * distance, 0);
    }
}
