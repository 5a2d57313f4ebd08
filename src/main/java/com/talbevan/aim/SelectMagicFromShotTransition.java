/*
 * Transition from user-defined cannon to directional magic on USER_SELECT_MAGIC. Its body matches
 * SelectMagicTransition.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class SelectMagicFromShotTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	SelectMagicFromShotTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
		// Only a ready tracker gets a target. The target is the ship position plus ORT_X scaled to
		// half the getTimer range and rotated by the heading; for example, range 200 puts it 100
		// along ORT_X turned by the heading.
		if (game.getTargetTracker().isReady())
		{
			game.getTargetTracker().setTarget(
							game.getPosition().clone()
											.add(Vector3d.ORT_X.clone().scale(game.getTimer().getRange() * 0.5f).rotateZ(game.getHeading())));
		}
	}
}
