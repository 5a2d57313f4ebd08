/*
 * Transition from pointCannon to user-defined cannon on USER_DEFINED_ANGLE. It only switches
 * getTimer firing off and leaves getShots to the artillery task.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class UserAngleTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	UserAngleTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
