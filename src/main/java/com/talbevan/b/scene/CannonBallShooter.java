/*
 * Fires one regular cannonball. It describes the shot with the firing cannon's id, volley id and
 * shot count plus the owner's current ball subtype. It builds the shell through the owner's
 * wrapShot hook, spends one ball, then reports the shot to the stage.
 */
package com.talbevan.b.scene;

import com.talbevan.aim.AbstractTracer;
import com.talbevan.aim.Cannon;
import com.talbevan.aim.Shell;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;

class CannonBallShooter extends AbstractTracer {
	final ShipCannon owner;

	@Override
	public Shell traceStep(Vector3d origin, Vector3d destination, Vector3d direction, Cannon shooter) {
		ClientShoot clientShoot = new ClientShoot();
		clientShoot.setBallType(BallType.CANNON_BALL);
		clientShoot.setDestinationWorld(destination.clone());
		clientShoot.setCannonType(shooter.getType());
		// Ids come from the firing cannon itself, unlike ability shots, which use the ability's
		// cannon info id and shot id 0.
		clientShoot.setCannonId(shooter.getId());
		clientShoot.setVolleyId(shooter.getVolleyId());
		clientShoot.setShotId(shooter.getShotCount());
		clientShoot.setShotTime(owner.stage.getClientContext().getServerTime());
		clientShoot.setCannonBallSubType(owner.currentBall.getSubType());
		// Velocity factor and trace color are read from currentBall before consumeBall runs.
		Shell shot = owner.wrapShot(owner.stage.getViewState().createShot(origin, direction, shooter, BallType.CANNON_BALL, 0,
				owner.side, owner.id, owner.currentBall.getVelocityFactor(), owner.currentBall.getTraceColor()));
		// consumeBall can move currentBall to the next type with stock, so the following shot may
		// use a different ball.
		owner.consumeBall();
		owner.stage.showShoot(clientShoot);
		return shot;
	}

	CannonBallShooter(ShipCannon owner, ObjectGroup group) {
		super(group);
		this.owner = owner;
	}
}
