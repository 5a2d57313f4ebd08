/*
 * Cannon with visual aids: a root object holding a recharge effect and a trajectory line, a sector
 * effect showing the angle band and charge, and an AimSight gui. update refreshes aim, recharge,
 * range lines and sector, in that order. setFiring and the visibility setters toggle these parts.
 */
package com.talbevan.aim;

import com.rensabex.core.Object3d;
import com.rensabex.effects.RechargeEffect;
import com.rensabex.effects.SectorEffect;
import com.talbevan.b.scene.ObjectGroup;
import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.gui.Color2;
import com.talbevan.piratesfight.client.gui.AimSight;

public class EffectCannon extends Cannon implements CannonListener
{

	protected Object3d			root				= new Object3d();

	protected RechargeEffect	rechargeEffect;

	/**
	 * The gui
	 */
	protected AimSight		gui;

	protected SectorEffect			sector;

	protected TrajectoryLine		rangeLines;

	/**
	 * initRecharge and initRange run before gui and sector are assigned, so overrides of them must
	 * not use those fields.
	 */
	public EffectCannon(int id, ObjectGroup objectGroup, CannonType type)
	{
		super(id, objectGroup, type);
		initRecharge();
		initRange();

		gui = new AimSight(this);
		sector = new SectorEffect(100, 200);
		sector.setLoadingColor(new Color2(1, 0, 0, 1));
		sector.setLoadedColor(new Color2(0, 1, 0, 1));

		sector.start();

		sector.setVisible(true);
	}

	public void update(long now, float delta)
	{
		updateAim(delta);
		updateRecharge(now, delta);
		updateRange(now, delta);
		if (sector != null)
		{
			// The sector spans the angle band centred on the aim angle; for example, angle 90 with
			// band 30 gives 75 to 105.
			sector.setAngles(getAngle() - getAngleBand() * 0.5f, getAngle() + getAngleBand() * 0.5f);
			sector.setLoad(chargeProgress(now));
			// Full opacity when isAimedAtPoint holds for the aim point, 0.3 otherwise.
			sector.setAlpha(isAimedAtPoint(getAimPoint()) ? 1 : 0.3f);
		}
	}

	public void updateView(long now, float delta)
	{
	};

	@Override
	public synchronized void setPosition(Vector3d position)
	{
		super.setPosition(position);
	}

	public void dispose()
	{
		root.remove();

		gui.remove();
	}

	public Object3d getObject3d()
	{
		return root;
	}

	@Override
	public void setFiring(boolean firing)
	{
		// Toggles only root and sector; the gui keeps its own visibility.
		this.root.setVisible(firing);
		sector.setVisible(firing);
	}

	public void setGuiVisible(boolean state)
	{
		gui.setVisible(state);
	}

	public void setRangeVisible(boolean state)
	{
		// updateRange overwrites this value on every update with the isAimedAtPoint result.
		rangeLines.setVisible(state);
	}

	public AimSight getGui()
	{
		return gui;
	}

	public SectorEffect getSector()
	{
		return sector;
	}

	public void removeGui()
	{
		gui.remove();
	}

	protected void initRecharge()
	{
		this.rechargeEffect = new RechargeEffect(type.getAngle());
		rechargeEffect.setParamf(0, 1);
		rechargeEffect.start();

		root.addChild(rechargeEffect);
	}

	protected void initRange()
	{
		rangeLines = new TrajectoryLine(this);
		root.addChild(rangeLines);
	}

	protected void updateRange(long now, float delta)
	{
		if (rangeLines != null)
		{
			rangeLines.setVisible(isAimedAtPoint(getAimPoint()));
			rangeLines.updateCurve(delta, now);
		}
	}

	protected void updateRecharge(long now, float delta)
	{
		if (rechargeEffect != null)
		{
			rechargeEffect.setRechargeState(chargeProgress(now));
		}
	}
}
