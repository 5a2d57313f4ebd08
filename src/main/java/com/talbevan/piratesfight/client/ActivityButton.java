/*
 * Image button on a 3D activity's screen whose touch handling accepts every pointer, and on each
 * touch it disables itself and hides the activity's tooltip.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ActivityButton extends TouchableImage {

    final Activity3D activity;

    ActivityButton(Activity3D activity3D, String resource, float x, float y, float width, float height, boolean depthReversed, int layer, Anchor anchor) {
        super(resource, x, y, width, height, depthReversed, layer, anchor);
        activity = activity3D;
    }

    @Override
    public boolean accepts(PointerInfo pointer) {
        // The button switches itself off on the first accepted touch, so pressing it acts once
        // until something enables it again.
        setEnabled(false);
        activity.tooltip.hide();
        return true;
    }
}
