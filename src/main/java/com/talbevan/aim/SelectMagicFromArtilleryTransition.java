/*
 * Transition from autoCannon to its own auto magic state on USER_SELECT_MAGIC. Firing moves from
 * getShots to getTimer; unlike the other magic selections, the pointer line and range display are
 * left untouched.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class SelectMagicFromArtilleryTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	SelectMagicFromArtilleryTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
	}
}
