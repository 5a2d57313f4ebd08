/*
 * Transition from user-defined magic to pointCannon on USER_CANCEL_MAGIC or SHOT. Firing returns
 * to getShots, getTimer stops firing, and the pointer line is shown again.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class MagicCancelShotTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	MagicCancelShotTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
		game.getShots().setFiring(true);
		game.getTimer().setFiring(false);
		game.getPointerLine().setVisible(true);
	}
}
