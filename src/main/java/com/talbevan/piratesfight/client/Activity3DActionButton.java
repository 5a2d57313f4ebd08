/*
 * Touch area whose accepts call always forwards the press to the owning activity's onButtonPressed
 * and returns true, so it claims every pointer offered to it.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

class Activity3DActionButton extends TouchableContainer {
	Activity3DActionButton(Activity3D activity, float x, float y, float width, float height,
			boolean isActive, int z, Anchor anchor) {
		super(x, y, width, height, isActive, z, anchor);
		this.activity = activity;
	}
	
	@Override
	public boolean accepts(PointerInfo pin) {
		activity.onButtonPressed();
		return true;
	}

	final Activity3D activity;
}
