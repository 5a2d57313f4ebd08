/*
 * Transition from auto-defined magic to pointCannon on USER_CANCEL_MAGIC or SHOT. It hides the
 * pointer line, then moves firing back from getTimer to getShots.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class MagicReturnTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	MagicReturnTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
		game.getShots().setFiring(true);
		game.getTimer().setFiring(false);
	}
}
