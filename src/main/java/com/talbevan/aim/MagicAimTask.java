/*
 * Magic-mode task run by AimStateMachine.runState. It turns firing and range display on for
 * getTimer and points getShots at the tracker position. The aim point is the tracker aim scaled by
 * the target speed factor and clamped with the maximum target speed, or no aim point when the
 * tracker has none.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

class MagicAimTask implements Runnable
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	MagicAimTask(AimStateMachine stateMachine, ShipCannon cannon)
	{
		owner = stateMachine;
		game = cannon;
	}

	@Override
	public void run()
	{
		game.getTimer().setFiring(true);
		game.getTimer().setRangeVisible(true);
		game.getShots().setPosition(game.getTargetTracker().getPosition());
		if (game.getTargetTracker().getAim() != null)
		{
			game.getShots()
							.setAimPoint(
											game.getTargetTracker().getAim().clone()
															.scale(game.getAutoSightProperties().getTargetSpeedFactor())
															.clamp(0, game.getAutoSightProperties().getMaxTargetSpeed()));
		}
		else
		{
			game.getShots().setAimPoint((Vector2d)null);
		}
	}
}
