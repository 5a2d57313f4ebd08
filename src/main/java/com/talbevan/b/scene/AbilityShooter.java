/*
 * Turns a pending ability activation into at most one shot. It takes the owner's pendingAbility
 * and clears it. If the ability still grants a shot, it reports a ClientShoot to the stage and
 * builds a projectile scaled by the ability's ball radius. Otherwise it returns null and nothing
 * is reported.
 */
package com.talbevan.b.scene;

import com.talbevan.aim.AbstractTracer;
import com.talbevan.aim.BallisticProjectile;
import com.talbevan.aim.Cannon;
import com.talbevan.aim.Shell;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;

class AbilityShooter extends AbstractTracer {
	final ShipCannon owner;

	@Override
	public Shell traceStep(Vector3d origin, Vector3d destination, Vector3d direction, Cannon shooter) {
		BallisticProjectile res = null;
		AbilityInfo info = owner.pendingAbility;
		// Clearing before the check means one activation yields at most one shot; another
		// traceStep without a new activateAbility returns null.
		owner.pendingAbility = null;
		if (info != null && info.tryDecCount()) {
			ClientShoot clientShoot = new ClientShoot();
			clientShoot.setBallType(info.getBallType());
			clientShoot.setAbilitySubType(info.getSubType());
			clientShoot.setDestinationWorld(destination.clone());
			clientShoot.setCannonType(shooter.getType());
			clientShoot.setCannonId(info.getCannonInfo().getCannonInfoId());
			clientShoot.setVolleyId(info.incAndGetVolleyId());
			clientShoot.setShotId(0);
			clientShoot.setShotTime(owner.stage.getClientContext().getServerTime());
			owner.stage.showShoot(clientShoot);
			// Velocity factor is fixed at 1, but the trace color still comes from the owner's
			// current regular ball.
			res = owner.stage.getViewState().createScaledShot(origin, direction, shooter, info.getBallType(),
					0, info.getBallRadius(), owner.side, owner.id, 1f,
					owner.currentBall.getTraceColor());
		}
		return res;
	}

	AbilityShooter(ShipCannon owner, ObjectGroup group) {
		super(group);
		this.owner = owner;
	}
}
