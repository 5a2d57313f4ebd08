/*
 * A touchable image that selects sight 0 on the owning Activity3D. accepts swaps in the selected
 * texture. onSelect restores the normal texture and calls selectSight(0) only when the pointer is
 * within bounds and the owner's sightLocked flag is not set.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class SightToggleButton extends TouchableImage {
	final Activity3D owner;
	
	SightToggleButton(Activity3D owner, String img, float x, float y, 
			float width, float height, boolean depthReversed, int layer, Anchor anchor) {
		super(img, x, y, width, height, depthReversed, layer, anchor);
		this.owner = owner;
	}
	
	@Override
	public boolean accepts(PointerInfo p) {
		// Returns true for every pointer, so the button claims any pointer that reaches it.
		setTextureName("battle/sight1_new_sel.png");
		return true;
	};
	
	@Override
	public boolean onSelect(PointerInfo p) {
		if (p.isWithinBounds() && !owner.sightLocked) {
			owner.selectSight(0);
		}
		// The normal texture is restored whether or not the sight was selected, and only then does
		// the superclass handle onSelect.
		setTextureName("battle/sight1_new.png");
		return super.onSelect(p);
	};
}
