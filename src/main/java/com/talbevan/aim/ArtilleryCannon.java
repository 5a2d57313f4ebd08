/*
 * Cannon whose shots scatter randomly around the aim point. It rebuilds its shot preview on each
 * aim update.
 */
package com.talbevan.aim;

import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;

public class ArtilleryCannon extends BaseCannon
{
	private float	spreadRange;

	public ArtilleryCannon(ObjectGroup group)
	{
		super(0, group, CannonType.ARTILLERY);
	}

	@Override
	protected void updateAim(float delta)
	{
		impactPoint = getAimPoint();
		// The preview launches from the world position of goodsOffset, with the velocity that
		// solves a hit on impactPoint.
		shotPreview.setVelocity(solveShot(toWorld(goodsOffset), impactPoint));
		shotPreview.setPosition(toWorld(goodsOffset));
		shotPreview.setGravity(gravity);
	}

	@Override
	protected Vector3d spreadShot(Vector3d direction, Vector3d point)
	{
		// Offset length is uniform in [0, spreadRange) and direction uniform in [0, 2π). For
		// example, spreadRange 4 with random 0.5 gives a 2-unit offset; with spreadRange left at
		// 0, every shot lands on point.
		Vector3d ort_x = new Vector3d((float) Math.random() * spreadRange, 0.0f, 0.0f);
		return ort_x.rotateZ((float) Math.random() * 2 * (float) Math.PI).add(point);
	}

	public void setSpreadRange(float spreadRange)
	{
		this.spreadRange = spreadRange;
	}
}
