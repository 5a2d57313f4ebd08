/*
 * Transition from pointCannon to autoCannon on TARGET_SELECTED. It shows the pointer line and
 * switches getTimer firing off.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class TargetSelectTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	TargetSelectTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
		game.getPointerLine().setVisible(true);
		game.getTimer().setFiring(false);
	}
}
