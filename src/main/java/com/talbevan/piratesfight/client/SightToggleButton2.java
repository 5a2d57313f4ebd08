package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class SightToggleButton2 extends TouchableImage
{

	final Activity3D activity;

	SightToggleButton2(Activity3D activity3d, String s, float f0, float f1, float f2, float f3, boolean flag, int i, Anchor anchor)
	{
		super(s, f0, f1, f2, f3, flag, i, anchor);
		activity = activity3d;
	}

	/**
	 * Every touch is accepted, and the pressed texture is shown at once.
	 */
	@Override
	public boolean accepts(PointerInfo pointerinfo)
	{
		setTextureName("battle/sight2_new_sel.png");
		return true;
	}

	@Override
	public boolean onSelect(PointerInfo pointerinfo)
	{
		// The sight changes only if the release lands inside the button and the sight is not
		// locked. The texture resets either way.
		if (pointerinfo.isWithinBounds() && !activity.sightLocked)
		{
			// Sight 1 is the aim view; the drag aim starts again from the ship.
			activity.selectSight(1);
			activity.playerShip.getShotSight().reset();
		}
		setTextureName("battle/sight2_new.png");
		return super.onSelect(pointerinfo);
	}
}
