/*
 * One node of the aim state machine. It is a handler chain that holds the outgoing transitions, is
 * tagged with an AimMode, and is bound to a Runnable that AimStateMachine.runState runs on the
 * routed state.
 */
package com.talbevan.aim;

import com.talbevan.piratesfight.client.chain.HandlerChain;

class AimState extends HandlerChain
{
	final AimStateMachine	owner;
	private AimMode	type;

	private Runnable		action;

	AimState(AimStateMachine stateMachine, AimMode type, Runnable action)
	{
    super();
    owner = stateMachine;
    this.type = type;
		this.action = action;
	}

	public void runAction()
	{
		action.run();
	}

	public AimMode getType() {
		return type;
	}
}
