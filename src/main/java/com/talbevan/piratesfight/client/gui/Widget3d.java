/*
 * Panel placed in 3D: it is positioned at pos with depth pos.z, carries its own GuiLayers group,
 * uses sprite mode FlatObject.BILLBOARD_TM, and is attached directly to the given Object3d.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.FlatObject;
import com.rensabex.core.Object3d;
import com.talbevan.physics.Vector3d;

public class Widget3d extends Panel {
	public Widget3d(Object3d parent, Vector3d pos, float width, float height, Anchor anchor) {
		super(pos.x, pos.y, width, height, true, 0, anchor);
		setDepth(pos.z);
		enabled = true;
		group = new GuiLayers(new DistanceApplier(0f), null, new UpdateManager(), new ModeApplier(0));
		sprite.setMode(FlatObject.BILLBOARD_TM);
		parent.addChild(getObject3d());
	}
}
