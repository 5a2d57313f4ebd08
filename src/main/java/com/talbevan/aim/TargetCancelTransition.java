/*
 * Transition from autoCannon to pointCannon on TARGET_CANCELED. It only hides the pointer line;
 * getShots is left to the artillery task run by runState.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class TargetCancelTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	TargetCancelTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
		game.getPointerLine().setVisible(false);
	}
}
