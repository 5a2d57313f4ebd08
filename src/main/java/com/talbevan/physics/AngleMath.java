/*
 * Float angle helpers in radians, mostly working on angles normalized to the range [0, 2π),
 * including shortest signed turns and arc tests that may wrap through 0.
 */
package com.talbevan.physics;

public class AngleMath
{
	public static float normalizeAngle(float alpha)
	{
		// Strips whole turns, then shifts negatives up: 7 becomes 0.717, and -1 stays -1 then
		// becomes 5.283.
		alpha = alpha - (int)(alpha / 6.2831855f) * 6.2831855f;
		if (alpha < 0f)
		{
			alpha += 6.2831855f;
		}
		return alpha;
	}

	/**
	 * Signed shortest turn from alpha1 to alpha2, negative when turning backwards: 0.1 to 6.2
	 * gives d1 6.1 and d2 0.183, so -0.183.
	 */
	public static float angleDelta(final float alpha1, final float alpha2)
	{
		final float alpha11 = normalizeAngle(alpha1);		
		final float alpha22 = normalizeAngle(alpha2);
		if (alpha22 > alpha11)
		{
			final float d1 = alpha22 - alpha11;
			final float d2 = alpha11 + (6.2831855f - alpha22);
			return d1 < d2 ? d1 : -d2;
		}
		else
		{
			final float d1 = alpha11 - alpha22;
			final float d2 = (6.2831855f - alpha11) + alpha22;
			return d1 < d2 ? -d1 : d2;
		}		
	}
	
	public static float absAngleDelta(final float alpha1, final float alpha2)
	{
		return Math.abs(angleDelta(alpha1,alpha2));
	}
	
	/**
	 * Zero counts as negative and returns -1.
	 */
	public static int sign(float val)
	{
		return val > 0 ? 1 : -1;
	}

	public static float radToDeg(float rad)
	{
		return 57.295776f * rad;
	}

	public static float degToRad(float deg)
	{
		return 0.017453292f * deg;
	}
	
	public static float mirrorAngle(float alpha)
	{
		return 6.2831855f - alpha;
	}
	
	public static float invertAngle(float alpha)
	{
		return 6.2831855f - alpha;
	}

	public static float clampValue(float val, float min, float max)
	{
		return val < min ? min : (val > max ? max : val);
	}
	
	public static boolean isAngleInRange(float angle, float from, float to)
	{
		// When from > to the arc wraps through 0, e.g. from 5.5 to 0.5; angle is expected already
		// normalized.
		if (from <= to)
		{
			return (angle >= from) && (angle <= to);
		}
		else
		{
			return ((angle >= from) && (angle < 6.2831855f)) ||
					((angle <= to) && (angle >= 0f));
		}
		
	}
	
	public static float closestAngle(float alpha, float from, float to)
	{
		float res = normalizeAngle(alpha);
		if (!isAngleInRange(res, from, to))
		{		
			// Deltas use the raw alpha, which angleDelta normalizes itself.
			float d1 = absAngleDelta(alpha, from);
			float d2 = absAngleDelta(alpha, to);
			res = d1 < d2 ? from : to;
		}
				
		return res;
	}
	
	/**
	 * The angle normalized when inside the arc, else the bound that is the shorter turn away.
	 */
	public static float nearestAngleInArc(float alpha, float aFrom, float aTo)
	{
		float _alpha = normalizeAngle(alpha);		
		return isAngleInRange(_alpha,aFrom,aTo) ?
				_alpha :
				(absAngleDelta(_alpha, aFrom) < absAngleDelta(_alpha, aTo) ? aFrom : aTo);
	}

	public static float square(float val)
	{
		return val * val;
	}
}
