/*
 * Cannon that fires each shell straight at its impact point with no spread, and hands every
 * non-null traced shell to shotSink.
 */
package com.talbevan.aim;

import android.os.SystemClock;

import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;

public class BaseCannon extends Cannon
{

	public BaseCannon(int index, ObjectGroup group, CannonType type)
	{
		super(index, group, type);
	}

	@Override
	protected void updateAim(float delta)
	{
		impactPoint = getAimPoint();
	}

	/**
	 * Resets the burst counters and fires the first shell at once. lastFireTime is set after tick,
	 * which overwrites the reloadTicks increment that tick just made. An automatic fire keeps a
	 * snapshot of aimPoint in aimOverride.
	 */
	@Override
	public synchronized void fire(boolean automatic)
	{
		if (automatic)
		{
			aimOverride = aimPoint.clone();
		}
		else
		{
			aimOverride = null;
		}
		shotCount++;
		cycleTicks = 0;
		fireCount = 0;
		tick();
		this.lastFireTime = SystemClock.elapsedRealtime();
	}

	@Override
	protected Vector3d spreadShot(Vector3d direction, Vector3d point)
	{
		return point.clone();
	}

	@Override
	protected void tick()
	{
		lastFireTime += (long) reloadTicks;
		fireCount++;
		Vector3d fireOrigin = getMuzzlePosition();
		Vector3d fireImpact = spreadShot(fireOrigin, getImpactPoint());
		Vector3d solve = solveShot(fireOrigin, fireImpact);

		// If trace yields null, no shell reaches shotSink on this tick.
		Shell shot = shotSolver.trace(fireOrigin, aimPoint, solve, this);
		if (shot != null)
		{
			shotSink.handleShell(shot);
		}
		cycleTicks++;
		// The automatic snapshot is dropped once fireCount reaches ammoCount.
		if (aimOverride != null && fireCount == ammoCount)
		{
			aimOverride = null;
		}
	}

	@Override
	public synchronized void aimAt(Vector3d hit, boolean recalculate)
	{
		aimPoint.set(hit);
		if (recalculate)
		{
			updateAim(10000000);
		}
	}
}
