/*
 * Builds and drives the aim state machine for one ShipCannon. The constructor creates seven
 * AimState nodes, each bound to one of two shared tasks, and then wires transitions onto them.
 * Each transition is added to its source state, names the target state as its next chain, and
 * lists the AimEvents that trigger it. Events enter through route or dispatch, and runState runs
 * the task of the routed state. Both hold stateLock, which callers can also take with acquire and
 * release to group several calls.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.chain.HandlerChain;
import com.talbevan.piratesfight.client.chain.Request2;
import com.talbevan.piratesfight.client.chain.Router;

import java.util.concurrent.locks.ReentrantLock;

public class AimStateMachine extends Router
{
	/**
	 * Reentrant, so a thread that already holds it through acquire can still call dispatch or
	 * runState without blocking itself.
	 */
	private ReentrantLock	stateLock	= new ReentrantLock();

	@Override
	public void route(Request2 request)
	{
		// Any Request2 that is not an AimEvent fails this cast with ClassCastException.
		dispatch((AimEvent) request);
	}

	public AimStateMachine(ShipCannon cannon)
	{
		/*
		 * states
		 */
		ArtilleryAimTask artillery = new ArtilleryAimTask(this, cannon);
		// Every cannon state runs this one artillery instance and every magic state runs this one
		// magic instance.
		MagicAimTask magic = new MagicAimTask(this, cannon);

		HandlerChain pointCannon = new AimState(this, AimMode.POINT_DEFINED_CANNON, artillery);
		HandlerChain userCannon = new AimState(this, AimMode.USER_DEFINED_CANNON, artillery);
		HandlerChain autoCannon = new AimState(this, AimMode.AUTO_DEFINED_CANNON, artillery);
		HandlerChain directionMagic = new AimState(this, AimMode.DIRECTION_DEFINED_MAGIC, magic);
		HandlerChain userMagic = new AimState(this, AimMode.USER_DEFINED_MAGIC, magic);
		HandlerChain autoMagic = new AimState(this, AimMode.AUTO_DEFINED_MAGIC, magic);

		// A separate node with the same mode as autoMagic. Because of it, cancelling magic that
		// was entered from autoCannon returns to autoCannon instead of pointCannon.
		HandlerChain autoMagic2 = new AimState(this, AimMode.AUTO_DEFINED_MAGIC, magic);

		/*
		 * initial state
		 */
		setResult(pointCannon);

		/*
		 * transitions
		 */
		pointCannon.addHandler(new UserAngleTransition(this, userCannon, new AimEvent[]
		{ AimEvent.USER_DEFINED_ANGLE }, cannon));

		userCannon.addHandler(new ShotTransition(this, pointCannon, new AimEvent[]
		{ AimEvent.SHOT }, cannon));

		pointCannon.addHandler(new TargetSelectTransition(this, autoCannon, new AimEvent[]
		{ AimEvent.TARGET_SELECTED }, cannon));

		autoCannon.addHandler(new TargetCancelTransition(this, pointCannon, new AimEvent[]
		{ AimEvent.TARGET_CANCELED }, cannon));

		pointCannon.addHandler(new SelectMagicTransition(this, directionMagic, new AimEvent[]
		{ AimEvent.USER_SELECT_MAGIC }, cannon));

		userCannon.addHandler(new SelectMagicFromShotTransition(this, directionMagic, new AimEvent[]
		{ AimEvent.USER_SELECT_MAGIC }, cannon));

		// cancel magic, shot
		directionMagic.addHandler(new CancelMagicTransition(this, pointCannon, new AimEvent[]
		{ AimEvent.USER_CANCEL_MAGIC, AimEvent.SHOT }, cannon));

		directionMagic.addHandler(new MagicAngleTransition(this, userMagic, new AimEvent[]
		{ AimEvent.USER_DEFINED_ANGLE }, cannon));

		// cancel magic, shot
		userMagic.addHandler(new MagicCancelShotTransition(this, pointCannon, new AimEvent[]
		{ AimEvent.USER_CANCEL_MAGIC, AimEvent.SHOT }, cannon));

		directionMagic.addHandler(new TargetSelectedMagicTransition(this, autoMagic, new AimEvent[]
		{ AimEvent.TARGET_SELECTED }, cannon));

		// cancel magic, shot
		autoMagic.addHandler(new MagicReturnTransition(this, pointCannon, new AimEvent[]
		{ AimEvent.USER_CANCEL_MAGIC, AimEvent.SHOT }, cannon));

		// select magic
		autoCannon.addHandler(new SelectMagicFromArtilleryTransition(this, autoMagic2, new AimEvent[]
		{ AimEvent.USER_SELECT_MAGIC }, cannon));
		// cancel magic, shot
		autoMagic2.addHandler(new MagicCancelArtilleryTransition(this, autoCannon, new AimEvent[]
		{ AimEvent.USER_CANCEL_MAGIC, AimEvent.SHOT }, cannon));

	}

	public void dispatch(AimEvent event)
	{
		try
		{
			stateLock.lock();
			super.route(event);
		}
		finally
		{
			stateLock.unlock();
		}
	}

	/**
	 * Runs the routed state's task under the lock, so it cannot overlap a transition made through
	 * dispatch.
	 */
	public void runState()
	{
		try
		{
			stateLock.lock();
			((AimState) routed).runAction();
		}
		finally
		{
			stateLock.unlock();
		}
	}

	/**
	 * Reads routed without taking stateLock. A caller that needs this value to stay consistent
	 * with a following dispatch can wrap both calls in acquire and release.
	 */
	public AimMode currentType()
	{
		return ((AimState) routed).getType();
	}

	public void acquire()
	{
		stateLock.lock();
	}

	public void release()
	{
		stateLock.unlock();
	}
}
