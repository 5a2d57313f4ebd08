/*
 * Base for aim transitions: a Handler2 that accepts a request only when it is one of the AimEvents
 * given at construction. The target chain is passed up as next.
 */
package com.talbevan.aim;

import com.talbevan.piratesfight.client.chain.Handler2;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;

abstract class AimTransition extends Handler2
{
	@Override
	public boolean accepts(Request2 request)
	{
		return accepts((AimEvent) request);
	}
	
	private AimEvent[] triggers;

	AimTransition(HandlerChain next, AimEvent... triggers)
	{
		super(next);
		this.triggers = triggers;
	}

	/**
	 * Linear scan by identity. An empty trigger list accepts nothing, and duplicate triggers
	 * change nothing.
	 */
	public boolean accepts(AimEvent tested)
	{
		boolean result = false;
		for (int i = 0; i < triggers.length; i++)
		{
			if (triggers[i] == tested)
			{
				result = true;
				break;
			}
		}
		return result;
	}
}
