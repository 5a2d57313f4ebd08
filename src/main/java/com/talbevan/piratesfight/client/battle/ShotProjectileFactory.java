/*
 * Acts as the shot solver of ShotHandler's cannon. trace builds a scaled projectile from the ball
 * type, radius, trace colour and shell id that the handler writes into the public fields
 * beforehand, then reports the projectile back to the handler through onShotRecorded.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.aim.BallisticProjectile;
import com.talbevan.aim.Cannon;
import com.talbevan.aim.Shell;
import com.talbevan.aim.Tracer;
import com.talbevan.b.scene.BattleShip;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.CannonType;

public class ShotProjectileFactory implements Tracer {

    public BallType ballType;
    public float radius;
    public int traceColor;
    public Long shellId;

    final ShotHandler handler;

    protected ShotProjectileFactory(ShotHandler dispatcher) {
        handler = dispatcher;
    }

    @Override
    public Shell trace(final Vector3d source, Vector3d destination, final Vector3d wind,
                       final Cannon cannon) {
        BattleShip cannOwner = cannon.getOwner();

        // Side and id come from the cannon's owner, so the owner must be set before the cannon
        // fires; artillery passes 7 here where other types pass 0.
        BallisticProjectile missile = handler.world.getViewState().createScaledShot(source,
                wind, cannon,
                ballType,
                cannon.getType() == CannonType.ARTILLERY ? 7 : 0,
                radius, cannOwner.getSide(),
                (int) cannOwner.getId(), 1, traceColor);
        missile.setShellId(shellId);

        handler.onShotRecorded(missile);
        return missile;
    }
}
