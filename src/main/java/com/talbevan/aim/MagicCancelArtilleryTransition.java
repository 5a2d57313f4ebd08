/*
 * Transition from the magic state entered via autoCannon back to autoCannon on USER_CANCEL_MAGIC
 * or SHOT. Firing returns to getShots and is switched off for getTimer, while the pointer line is
 * left as it is.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class MagicCancelArtilleryTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	MagicCancelArtilleryTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
	}
}
