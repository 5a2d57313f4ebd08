/*
 * Cannon-mode task run by AimStateMachine.runState. It switches the getShots aimer on or off
 * depending on whether the target tracker is enabled. It then feeds the aimer either the ship
 * heading or the tracker position and its scaled aim.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ShipCannon;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

class ArtilleryAimTask implements Runnable
{
	final AimStateMachine	owner;
	final ShipCannon		game;

	ArtilleryAimTask(AimStateMachine stateMachine, ShipCannon cannon)
	{
		owner = stateMachine;
		game = cannon;
	}

	@Override
	public void run()
	{
		if (game.getTargetTracker().isEnabled())
		{
			game.getShots().setEnabled(true);
			game.getShots().setFiring(true);
			game.getTimer().setFiring(false);
			// A ready tracker means aiming by heading with no aim point; otherwise the aimer
			// follows the tracker's position.
			if (game.getTargetTracker().isReady())
			{
				game.getShots().setAngle(game.getHeading());
				game.getShots().setAimPoint((Vector2d)null);
			}
			else
			{
				game.getShots().setPosition(game.getTargetTracker().getPosition());
				if (game.getTargetTracker().getAim() != null)
				{
					// The tracker aim is multiplied by the target speed factor and then clamped
					// with 0 and the maximum target speed.
					game.getShots().setAimPoint(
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
		else
		{
			game.getShots().setFiring(false);
			game.getShots().setEnabled(false);
		}
	}
}
