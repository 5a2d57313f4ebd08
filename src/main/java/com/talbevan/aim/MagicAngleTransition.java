/*
 * Transition from direction-defined to user-defined magic on USER_DEFINED_ANGLE. getShots stops
 * firing, getTimer starts firing with its range shown, and the pointer line is hidden.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class MagicAngleTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	MagicAngleTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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

	/**
	 * The event argument is not read, so the same changes apply for every trigger.
	 */
	public void apply(AimEvent event)
	{
		game.getShots().setFiring(false);
		game.getTimer().setFiring(true);
		game.getPointerLine().setVisible(false);
		game.getTimer().setRangeVisible(true);
	}
}
