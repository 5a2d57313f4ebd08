package com.talbevan.aim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talbevan.geometry.Projectile;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;

import org.junit.Test;

/**
 * The cannon's ballistic solution: the launch velocity it solves for a point, flown through the
 * Projectile the shot preview uses, lands on that point.
 */
public class CannonBallisticsTest {

    private static Cannon cannon(TrajectoryType trajectory) {
        Cannon cannon = new Cannon(1, null, CannonType.BOARD_L);
        cannon.setVelocity(100);
        cannon.setGravity(10);
        cannon.setTrajectoryType(trajectory);
        return cannon;
    }

    private static Projectile fly(Vector3d from, Vector3d velocity) {
        Projectile shot = new Projectile();
        shot.setPosition(from);
        shot.setVelocity(velocity);
        shot.setGravity(10);
        return shot;
    }

    @Test
    public void solvedShotLandsOnTheAimPointOnTheFlatAndTheHighArc() {
        // 20 above the water, aiming 300 east and 400 north (500 away) at the waterline
        Vector3d from = new Vector3d(0, 0, 20);
        Vector3d to = new Vector3d(300, 400, 0);

        Projectile flat = fly(from, cannon(TrajectoryType.FLAT).solveShot(from, to));
        Projectile mortar = fly(from, cannon(TrajectoryType.MORTAR).solveShot(from, to));

        assertEquals(100, flat.velocity.length(), 1e-3f);
        float flatTime = flat.timeToLand(Float.MAX_VALUE);
        float mortarTime = mortar.timeToLand(Float.MAX_VALUE);
        assertEquals(300, flat.getX(flatTime), 0.5f);
        assertEquals(400, flat.getY(flatTime), 0.5f);
        assertEquals(300, mortar.getX(mortarTime), 0.5f);
        assertEquals(400, mortar.getY(mortarTime), 0.5f);
        assertTrue(mortar.velocity.z > flat.velocity.z && mortarTime > flatTime);

        // beyond the gun's reach (v^2/g = 1000 on level ground) it falls back to 45 degrees
        Vector3d far = cannon(TrajectoryType.FLAT).solveShot(new Vector3d(), new Vector3d(5000, 0, 0));
        assertEquals(far.x, far.z, 1e-3f);
    }
}
