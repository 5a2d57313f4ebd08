package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;

class Activity3DButton2 extends com.talbevan.piratesfight.client.gui.TouchableImage {

	Activity3DButton2(Activity3D activity3d, String s, float f, float f1, float f2,
			float f3, boolean flag, int i, Anchor anchor) {
		super(s, f, f1, f2, f3, flag, i, anchor);
		activity = activity3d;
	}

	@Override
	public boolean accepts(PointerInfo p1) {
		activity.selectionMade = true;
		activity.confirmSelection();

		return true;
	}

	final Activity3D activity;
}
