/*
 * Transition from user-defined cannon back to pointCannon on SHOT. It only switches getTimer
 * firing off and leaves getShots for the artillery task to set on the next runState.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class ShotTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	ShotTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
		game.getTimer().setFiring(false);
	}
}
