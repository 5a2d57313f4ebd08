/*
 * Transition from directional magic to auto-defined magic on TARGET_SELECTED. It only shows the
 * pointer line and leaves the firing flags as directional magic set them.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

class TargetSelectedMagicTransition extends AimTransition
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	TargetSelectedMagicTransition(AimStateMachine stateMachine, HandlerChain next, AimEvent[] triggers, ShipCannon cannon)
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
	}
}
