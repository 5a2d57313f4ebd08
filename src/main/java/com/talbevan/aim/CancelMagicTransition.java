/*
 * Transition out of directional magic on USER_CANCEL_MAGIC or SHOT. It re-enables firing on
 * getShots and disables it on getTimer, whichever event triggered it.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class CancelMagicTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	CancelMagicTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
	{
    super(next, triggers);
    owner = stateMachine;
		game = cannon;
	}

	@Override
	public void handle(Request2 request)
	{
		// Requests that are not AimEvents fail this cast.
		apply((AimEvent) request);
	}

	public void apply(AimEvent event)
	{
		game.getShots().setFiring(true);
		game.getTimer().setFiring(false);
	}
}
