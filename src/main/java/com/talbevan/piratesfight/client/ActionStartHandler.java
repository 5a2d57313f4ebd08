/*
 * Touchable on-screen image that hands its touch-down straight to Activity3D, which owns the
 * tooltip and the press logic; the handler keeps no state of its own besides that activity
 * reference.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ActionStartHandler extends TouchableImage {

    final Activity3D activity;

    ActionStartHandler(Activity3D activity,
            String id,
            float x, float y, float width, float height,
            boolean enabled,
            int priority,
            Anchor anchor) {
        super(id, x, y, width, height, enabled, priority, anchor);
        this.activity = activity;
    }

    /**
     * Touch-down hides the hint and fires, as the fire button does.
     */
    @Override
    public boolean accepts(PointerInfo p) {
        activity.tooltip.hide();
        activity.onButtonPressed();
        // Accepted even while inputBlocked is set, since no check is made here.
        return true;
    }

}
