/*
 * Image button that, when touched, marks the activity's selection as made and then asks it to
 * confirm that selection.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;

class Activity3DButton2 extends com.talbevan.piratesfight.client.gui.TouchableImage {

	Activity3DButton2(Activity3D activity, String texture, float x, float y, float width,
			float height, boolean depthReversed, int layer, Anchor anchor) {
		super(texture, x, y, width, height, depthReversed, layer, anchor);
		this.activity = activity;
	}

	@Override
	public boolean accepts(PointerInfo pointer) {
		// Setting this flag also stops later short taps in Activity3DDragListener.onSelect from
		// picking ships or water.
		activity.selectionMade = true;
		activity.confirmSelection();

		return true;
	}

	final Activity3D activity;
}
