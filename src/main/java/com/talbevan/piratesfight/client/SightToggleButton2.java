/*
 * Touchable button that switches the 3D activity to sight 1. It accepts every touch and shows a
 * highlighted texture while pressed. On select inside its bounds, unless the sight is locked, it
 * selects the sight and resets the ship's shot sight.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class SightToggleButton2 extends TouchableImage
{

	final Activity3D activity;

	SightToggleButton2(Activity3D activity, String texture, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor)
	{
		super(texture, x, y, width, height, depthReversed, layer, anchor);
		this.activity = activity;
	}

	@Override
	public boolean accepts(PointerInfo pointer)
	{
		setTextureName("battle/sight2_new_sel.png");
		return true;
	}

	@Override
	public boolean onSelect(PointerInfo pointer)
	{
		if (pointer.isWithinBounds() && !activity.sightLocked)
		{
			// Sight 1 is the aim view; the drag aim starts again from the ship.
			activity.selectSight(1);
			activity.playerShip.getShotSight().reset();
		}
		// The normal texture is restored whether or not the sight changed, so the highlight set in
		// accepts is always undone here.
		setTextureName("battle/sight2_new.png");
		return super.onSelect(pointer);
	}
}
