/*
 * Fires a shot for the ability held by the owner's magicState whenever that ability's tryDecCount
 * succeeds, and returns null otherwise. A successful shot is reported with the ability subtype,
 * its cannon info id and a freshly incremented volley id, and is built as a cannonball. Unlike
 * AbilityShooter, it reads the ability from magicState on every call instead of a one-shot pending
 * slot, and sets no ball or cannon type on the report.
 */
package com.talbevan.b.scene;

import com.talbevan.aim.AbstractTracer;
import com.talbevan.aim.BallisticProjectile;
import com.talbevan.aim.Cannon;
import com.talbevan.aim.Shell;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.BallType;
import com.talbevan.piratesfight.client.bean.game.ClientShoot;

class SpecialShotShooter extends AbstractTracer {
	final ShipCannon owner;

	@Override
	public Shell traceStep(Vector3d origin, Vector3d destination, Vector3d direction,
			Cannon shooter) {
		BallisticProjectile res;
		// Requires setMagicState to have been called and the controller to hold an ability, since
		// both are dereferenced here.
		if (owner.magicState.getAbilityInfo().tryDecCount()) {
			ClientShoot clientShoot = new ClientShoot();
			clientShoot.setAbilitySubType(owner.magicState
					.getAbilityInfo().getSubType());
			clientShoot.setDestinationWorld(destination.clone());
			clientShoot.setCannonId(owner.magicState.getAbilityInfo().getCannonInfo().getCannonInfoId());
			clientShoot.setVolleyId(owner.magicState.getAbilityInfo().incAndGetVolleyId());
			clientShoot.setShotId(0);
			clientShoot.setShotTime(owner.stage.getClientContext().getServerTime());
			owner.stage.showShoot(clientShoot);
			res = owner.stage
					.getViewState()
					.createShot(origin, direction, shooter,
							BallType.CANNON_BALL, 7,
							owner.side, owner.id, 1.0f,
							owner.currentBall.getTraceColor());
		} else {
			res = null;
		}
		return res;
	}

	SpecialShotShooter(ShipCannon owner, ObjectGroup group) {
		super(group);
		this.owner = owner;
	}
}
