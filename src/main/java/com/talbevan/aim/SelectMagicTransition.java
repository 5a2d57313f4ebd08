/*
 * Transition from pointCannon to directional magic on USER_SELECT_MAGIC. Firing moves from
 * getShots to getTimer with range shown, and the pointer line is hidden.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class SelectMagicTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	SelectMagicTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
	{
    super(next, triggers);
    owner = stateMachine;
		game = cannon;
	}

	@Override
	public void handle(Request2 request)
	{
		apply((AimEvent) request);
	}

	public void apply(AimEvent event)
	{
		game.getShots().setFiring(false);
		game.getTimer().setFiring(true);
		game.getPointerLine().setVisible(false);
		game.getTimer().setRangeVisible(true);
		// With a ready tracker, seeds a target half the getTimer range away along the heading; for
		// example, range 300 scales ORT_X by 150 before rotating it.
		if (game.getTargetTracker().isReady())
		{
			game.getTargetTracker().setTarget(
							game.getPosition().clone()
											.add(Vector3d.ORT_X.clone().scale(game.getTimer().getRange() * 0.5f).rotateZ(game.getHeading())));
		}
	}
}
